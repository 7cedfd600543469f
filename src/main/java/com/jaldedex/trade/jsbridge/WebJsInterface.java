/*
 * Receives calls from JavaScript in a page shown by WebActivity and turns them into native actions
 * on that activity: navigation, closing, dialogs, gallery saves and bus events. Scripts pass plain
 * strings, which routerToClient and shareActivity parse as JSON and branch on a "page" or "type"
 * field. A parse error or missing field is caught and printed, so every step after the failing
 * read is skipped and nothing reaches the page. Unknown "page" or "type" values match no branch
 * and do nothing.
 */
package com.jaldedex.trade.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.jaldedex.trade.App;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.BitmapUtils;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ActivityManager;
import com.module.common.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsInterface {

    /**
     * Activity hosting the WebView; every action below starts, finishes or shows dialogs on it.
     */
    private WebActivity activity;


    public WebJsInterface(WebActivity activity) {
        this.activity = activity;
    }


    /**
     * Starts MainActivity, then finishes the web screen so Back does not return to it.
     */
    @JavascriptInterface
    public void jumpHome() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Type "2" only closes this screen; "1" also closes any RechargeActivity through App's
     * activity registry and opens MainActivity; other values, including null, fail both equals
     * checks and are ignored.
     */
    @JavascriptInterface
    public void onResult(final String type) {
        if ("2".equals(type)) {
            activity.finish();
        } else if ("1".equals(type)) {
            App.getInstance2().finishActivity(RechargeActivity.class);
            activity.finish();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }




    /** 路由跳转
     * {
     "page": "login"
     "params":   跳转传递参数
     }
     */
    @JavascriptInterface
    public void routerToClient(final String result) {
        // Logged before parsing, so payloads that fail to parse still appear under the tag
        // "WebView".
        LogUtils.d("WebView", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "page" field throws JSONException here, so no branch runs.
            String page = jsonObject.getString("page");
            if ("login".equals(page)) {
                LoginActivity.start(activity);
            } else if("auther".equals(page)){
                // "params" is read as a string and parsed again as its own JSON object;
                // UserSession picks the target screen from the auth status inside it.
                String params = jsonObject.getString("params");
                JSONObject jsonObject1 = new JSONObject(params);
                String ostatus = jsonObject1.getString("ostatus");
                UserSession.navigateByAuthStatus(activity, ostatus);
            }else if("desposit".equals(page)){//充值
                RechargeActivity.start(activity);
            }else if("tading".equals(page)){
                // All four fields are required; any missing one throws before FastTradeActivity is
                // launched.
                String params = jsonObject.getString("params");
                JSONObject jsonObject1 = new JSONObject(params);
                String contractId = jsonObject1.getString("contractId");
                String typeid = jsonObject1.getString("typeid");
                String symbol = jsonObject1.getString("symbol");
                String symbolname = jsonObject1.getString("symbolname");

                Map<String,Object> params2 = new HashMap<>();
                params2.put("typeid",typeid);
                // The JSON field contractId is stored under lowercase "contractid", e.g.
                // {"contractId":"7"} puts "7" under "contractid".
                params2.put("contractid",contractId);
                params2.put("symbol",symbol);
                params2.put("symbolname",symbolname);
                FastTradeActivity.launch(activity,params2);
            } else if ("share".equals(page)) {
                if (activity != null) {
                    String params = jsonObject.getString("params");
                    JSONObject jsonObject1 = new JSONObject(params);
                    // The amount string from params is shown as-is in the red envelope dialog.
                    String amount = jsonObject1.getString("amount");
                    activity.showRedEnvelopeDialog(amount);
                }
            }else if("refreshActivitys".equals(page)){
                // Only posts this string on RxBus; subscribers listening for
                // "refresh_home_activitys" do the refresh.
                RxBus.getDefault().post("refresh_home_activitys");
            }else if ("playPhone".equals(page)) {
                if(activity!= null){
                    activity.showTelDialog();
                }
            }else if ("finish".equals(page)) {
                if(activity!= null){
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImg(String img) {
        // Null or empty image data returns before decoding.
        if (TextUtils.isEmpty(img)) {
            return;
        }
        Bitmap bitmap = BitmapUtils.stringToBitmap(img);
        // Saves through ActivityManager's current activity rather than the held WebActivity,
        // passing "" as the last argument.
        BitmapUtils.saveBitmapToGallery(ActivityManager.getCurrentActivity(), bitmap, "");
    }



    /**
     * {
     "type": "link"   // link 链接  img 图片
     "params": "", //分享依据
     "title": "", //标题
     "subtitle": ""  //副标题
     }
     */
    @JavascriptInterface
    public void shareActivity(String result) {
        // For "link", params, title and subtitle must all be non-empty or no dialog appears; for
        // "img", only params must be non-empty.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if ("link".equals(type)) {
                String params = jsonObject.getString("params");
                String title = jsonObject.getString("title");
                String subtitle = jsonObject.getString("subtitle");
                if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
                    activity.showFriendLinkDialog(params, title, subtitle);
                }
            } else if ("img".equals(type)) {
                String params = jsonObject.getString("params");
                if (!TextUtils.isEmpty(params))
                    activity.showPosterDialog(params);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
