/*
 * Keeps the signed-in user's session in static fields and persists the tokens and user info
 * through SpUtils, so loadSession can restore them after a restart and clearSession removes them.
 * Being logged in means only that userToken is non-empty. It also routes authentication status
 * codes to the matching verification screen, and derives the frozen and trade-password flags from
 * the account status.
 */
package com.jaldedex.trade.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.mvp.ui.activity.AuthGraphActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadCardActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadHoldPhotoActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthWriteInfoActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.module.common.util.SpUtils;
import com.module.common.util.ToastUtils;

public class UserSession
{
    /**
     * Fixed client identifiers exposed as string constants.
     */
    public static final String appId = "303";
    public static final String appVersion = "1.8.5";
    public static final String platformId = "4";
    public static final String channel = "official";
    public static final String versionCode = "18";

    public static final String appKey = "YOUR_APP_KEY";

    /**
     * Set only by updateAccountStatus and reset to false by clearSession.
     */
    public static boolean accountFrozen;
    public static AccountStatusEntity.Data accountStatus;
    public static BaseInfoEntity.Data baseInfo;
    public static boolean hasTradePassword;
    public static boolean pendingAuth;
    public static boolean pendingLogout;
    public static String tradeToken = "";
    private static UserDetailInfoEntity.Data userInfo;
    public static String userToken = "";

    /**
     * Also removes the stored "pwd_time" entry. accountStatus and baseInfo are left as they are.
     */
    public static void clearSession()
    {
        SpUtils.remove(new String[]{"userinfo", "usertoken", "tradeToken", "pwd_time"});
        userInfo = null;
        userToken = "";
        tradeToken = "";
        accountFrozen = false;
        hasTradePassword = false;
        pendingLogout = false;
        pendingAuth = false;
    }

    /**
     * Reads from storage on every call and overwrites the cached field, so it reflects the last
     * setUserInfo even across processes.
     */
    public static UserDetailInfoEntity.Data getUserInfo()
    {
        userInfo = (UserDetailInfoEntity.Data)SpUtils.get("userinfo");
        return userInfo;
    }

    public static boolean isLoggedIn()
    {
        return !TextUtils.isEmpty(userToken);
    }

    public static void loadSession()
    {
        userToken = SpUtils.get("usertoken", "");
        tradeToken = SpUtils.get("tradeToken", "");
        userInfo = (UserDetailInfoEntity.Data)SpUtils.get("userinfo");
    }

    /**
     * Empty or unknown codes do nothing. "0"/"1" open the info form, "4"/"11" the card upload,
     * "5"/"12"/"13" the graph screen and "15" the hold-photo upload, while "2" only shows a
     * waiting toast.
     */
    public static void navigateByAuthStatus(Context context, String status)
    {
        Intent intent;
        if (!TextUtils.isEmpty(status))
        {
            switch (status)
            {
                default:
                    break;

                case "0":
                case "1":
                    intent = new Intent(context, AuthWriteInfoActivity.class);
                    context.startActivity(intent);
                    break;
                case "4":
                case "11":
                {
                    intent = new Intent(context, AuthUploadCardActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case "5":
                case "12":
                case "13":
                {
                    intent = new Intent(context, AuthGraphActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case "15":
                {
                    intent = new Intent(context, AuthUploadHoldPhotoActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case "2":
                {
                    ToastUtils.showSingleToast(R.string.s_wait_auth);
                    break;
                }
            }
        }
    }

    /**
     * Returns true when it has redirected to login, so callers can stop the action they were about
     * to take.
     */
    public static boolean requireLogin(Context context)
    {
        if (TextUtils.isEmpty(userToken))
        {
            LoginActivity.start(context);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Null or empty tokens are ignored, so this cannot clear a token; clearSession does that.
     */
    public static void setTradeToken(String token)
    {
        if (!TextUtils.isEmpty(token))
        {
            tradeToken = token;
            SpUtils.put("tradeToken", tradeToken);
        }
    }

    /**
     * A null argument leaves both the cached and the stored user info unchanged.
     */
    public static void setUserInfo(UserDetailInfoEntity.Data info)
    {
        if (info != null)
        {
            userInfo = info;
            SpUtils.put("userinfo", userInfo);
        }
    }

    public static void setUserToken(String token)
    {
        if (!TextUtils.isEmpty(token))
        {
            userToken = token;
            SpUtils.put("usertoken", userToken);
        }
    }

    /**
     * data must be non-null. An ostatus of "3" marks the account frozen, and a hasTradePwd of "1"
     * means a trade password is set.
     */
    public static void updateAccountStatus(AccountStatusEntity.Data data)
    {
        accountStatus = data;
        accountFrozen = "3".equals(data.getOstatus());
        hasTradePassword = "1".equals(accountStatus.getHasTradePwd());
    }
}
