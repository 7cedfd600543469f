/*
 * Runs the settings screen: colour choice, the fast-trade switch, the customer-service call, the
 * about page, the password entry and sign-out. Several actions share one gate: login through
 * UserSession.requireLogin, then UserSession.accountFrozen, then accountStatus.getOstatus().
 * Status "2" only shows a wait toast, and other statuses open the auth dialog. The colour label is
 * looked up in the same array that SelectMarketColorActivity lists. A picked index comes back
 * through onActivityResult, is stored in AppPrefs and is announced on RxBus. onBaseInfoLoaded
 * fills UserSession.baseInfo, which the call dialog and the about page both need.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.SetBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.SettingPresenter;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.AndroidUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

@RequiresPresenter(SettingPresenter.class)
public class SetActivity extends BaseToolbarActivity<SettingPresenter, SetBinding> implements View.OnClickListener {

    /**
     * Indexed by AppPrefs.getColorPosition(), which must stay inside the array's range or get
     * throws.
     */
    private List<String> colorNames;

    /**
     * Created lazily on the first call dialog and reused afterwards, so the dismiss handlers can
     * reach it.
     */
    private ConfigurableDialog telDialog;

    /**
     * Sends the JPush registration ID to deleteJPushToken on the io scheduler. The reply is
     * ignored, and errors are only printed, so sign-out never waits on this call.
     */
    private void uploadPushToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("jpushToken", JPushInterface.getRegistrationID(mContext));
        ApiClient.getInstance3().userApi.deleteJPushToken(params)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * A true result from requireLogin counts as logged out. Only a logged-in user with
     * accountFrozen true gets the new switch state saved. In every other branch the switch is put
     * back to off, except when accountStatus is still null.
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // 是否已登录
        boolean isLoggedIn = !UserSession.requireLogin(mContext);
        if (!isLoggedIn) {
            if (isChecked) {
                // Reverted with setCheckedNoEvent, like the branch below.
                mBinding.tradeSc.setCheckedNoEvent(false);
            }
            return;
        }
        if (!UserSession.accountFrozen) {
            if (null == UserSession.accountStatus) {
                // With no status loaded, the switch stays as the user set it and nothing is saved.
                return;
            } else {
                if ("2".equals(UserSession.accountStatus.getOstatus())) {
                    // 账号审核中
                    ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                } else {
                    showAuthRequiredDialog();
                }
                // setCheckedNoEvent does not call this listener again.
                mBinding.tradeSc.setCheckedNoEvent(false);
            }
            return;
        }
        AppPrefs.setFastTrade(isChecked);
    }

    /** <> 拨号确认 <></> */
    private void onDialConfirmClicked(View v) {
        // The permission is requested again even after onCallPermissionResult, and ACTION_CALL
        // dials baseInfo's contact number only when it is granted.
        new RxPermissions(SetActivity.this).request(Manifest.permission.CALL_PHONE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + UserSession.baseInfo.getContactNumber()));
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showSingleToast(R.string.s_turn_on_phone_permissions);
                    }
                });

        // The dialog is dismissed whatever the permission outcome.
        if (null != telDialog) {
            telDialog.dismiss();
        }
    }

    /** <> 拨号取消 <></> */
    private void onDialCancelClicked(View v) {
        if (null != telDialog) {
            telDialog.dismiss();
        }
    }

    private void setupCallDialog(View view, ConfigurableDialog dlg) {
        TextView tv = view.findViewById(R.id.tel_tv);
        // The label and the number are joined with no separator.
        tv.setText(getString(R.string.s_call) + UserSession.baseInfo.getContactNumber());
        tv.setOnClickListener(this::onDialConfirmClicked);
        view.findViewById(R.id.cancle_tv).setOnClickListener(this::onDialCancelClicked);
    }

    private void showCallDialog() {
        // Without baseInfo there is no number to show, so no dialog opens.
        if (null == UserSession.baseInfo) return;

        if (telDialog == null) {
            telDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        // The same instance is reconfigured on each call before showing.
        telDialog.setViewBinder(this::setupCallDialog)
                .setGravity(Gravity.BOTTOM)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_tel)
                .setHeightScale(1.0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        // Skips show2 when the dialog is already on screen, so repeated taps do not stack it.
        if (telDialog != null && !telDialog.isVisible()) {
            telDialog.show2();
        }
    }

    /**
     * Handles the CALL_PHONE request made by a tap on contract_rl.
     */
    private void onCallPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            showCallDialog();
        } else {
            ToastUtils.showSingleToast(R.string.s_turn_on_phone_permissions);
        }
    }

    private void onAuthConfirmClicked(ConfigurableDialog dlg, View v) {
        // Reads accountStatus again, so it must still be non-null. showAuthRequiredDialog checks
        // this before opening.
        UserSession.navigateByAuthStatus(mContext, UserSession.accountStatus.getOstatus());
        dlg.dismiss();
    }

    private void showAuthPrompt(ConfigurableDialog dlg, View view, ConfigurableDialog dialog2) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(getString(R.string.s_go_auth));
        TextView cancleTv = view.findViewById(R.id.cancle_tv);
        cancleTv.setText(getString(R.string.s_cancle));
        TextView contentTv = view.findViewById(R.id.content_tv);
        String content = getString(R.string.s_not_auth);
        // Statuses "4", "5" and "15" switch the text to auth-not-passed and the button to go. Any
        // other status keeps the not-authenticated text.
        if ("4".equals(UserSession.accountStatus.getOstatus()) ||
                "5".equals(UserSession.accountStatus.getOstatus()) ||
                "15".equals(UserSession.accountStatus.getOstatus())) {
            content = getString(R.string.s_auth_not_pass);
            okTv.setText(getString(R.string.s_go));
        }
        contentTv.setText(content);
        contentTv.setGravity(Gravity.CENTER);
        okTv.setOnClickListener(v -> onAuthConfirmClicked(dlg, v));
        cancleTv.setOnClickListener(v -> {
            dlg.dismiss();
        });
    }

    public void onEmptyResult(BaseEntity<Object> ui) {
    }

    /**
     * The stored values are replaced only on status "1" with data. Any other reply leaves the
     * previous baseInfo and download URL.
     */
    public void onBaseInfoLoaded(BaseInfoEntity ui) {
        if (null == ui) return;
        if (!"1".equals(ui.getStatus())) return;
        if (null == ui.getData()) return;
        UserSession.baseInfo = ui.getData();
        WebUrls.downloadUrl = ui.getData().getAppDownUrl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getPresenter().loadSettings();
        colorNames = Arrays.asList(getResources().getStringArray(R.array.market_color_arrays));
        // Needs the array loaded on the line above.
        mBinding.colorTv.setText(colorNames.get(AppPrefs.getColorPosition()));
        mBinding.exitTv.setOnClickListener(this);
        mBinding.pwdManageRl.setOnClickListener(this);
        mBinding.tradeSc.setOnCheckedChangeListener(this::onPushSwitchChanged);
        // setChecked runs after the listener is attached, so when it changes the state it also
        // passes through onPushSwitchChanged.
        if (UserSession.isLoggedIn() && UserSession.accountFrozen) {
            mBinding.tradeSc.setChecked(AppPrefs.isFastTrade());
        }
        mBinding.versionNameTv.setText(AndroidUtils.getAppVersionName(mContext));
        mBinding.contractRl.setOnClickListener(this);
        mBinding.aboutRl.setOnClickListener(this);
        mBinding.setColorRl.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(R.string.s_setting_center);
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    public void showAuthRequiredDialog() {
        if (null == UserSession.accountStatus) return;

        // A new dialog is built on each call, and it cannot be closed by tapping outside.
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, dlg) -> showAuthPrompt(dialog, v, dlg))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the stored colour unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0x2710:
                // Defaults to row 0 when the extra is missing. The value is saved, read back for
                // the label, and then the "rxbus_code_up_down_color" event is posted.
                int colorPos = data.getIntExtra("position", 0);
                AppPrefs.setColorPosition(colorPos);
                mBinding.colorTv.setText(colorNames.get(AppPrefs.getColorPosition()));
                RxBus.getDefault().post("rxbus_code_up_down_color");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.exit_tv) {
            ToastUtils.showCustomLayoutToast(R.layout.view_login_success_toast, getString(R.string.s_logout_success));
            // The presenter sign-out and the token deletion start before the local session is
            // cleared. accountStatus is nulled separately, then "sign_out" goes out on RxBus and
            // image caches are cleared.
            getPresenter().signOut();
            uploadPushToken();
            // 删除本地缓存的用户信息
            UserSession.clearSession();
            UserSession.accountStatus = null;
            RxBus.getDefault().post("sign_out");
            GlideImageLoader.clearMemoryCache(mContext);
            GlideImageLoader.clearDiskCache(mContext);
            mBinding.exitTv.setVisibility(View.GONE);
            finish();
        } else if (i == R.id.pwd_manage_rl) {
            // Returns when login is required, using the same gate order as the fast-trade switch.
            if (UserSession.requireLogin(mContext)) return;

            if (!UserSession.accountFrozen) {
                if (null == UserSession.accountStatus) {
                    return;
                } else {
                    if ("2".equals(UserSession.accountStatus.getOstatus())) {
                        // 账号审核中
                        ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                    } else {
                        showAuthRequiredDialog();
                    }
                }
                return;
            }
            // Reached only when logged in with accountFrozen true.
            startActivity(new Intent(mContext, PwdManageActivity.class));
        } else if (i == R.id.contract_rl) {
            // 客户服务
            new RxPermissions(SetActivity.this).request(Manifest.permission.CALL_PHONE).subscribe(isGranted ->
                    onCallPermissionResult(isGranted));
        } else if (i == R.id.about_rl) {
            // Without baseInfo the settings are requested again and the tap does nothing more, so
            // the user has to tap again.
            if (null == UserSession.baseInfo) {
                getPresenter().loadSettings();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // "\\s*" removes every whitespace run, e.g. "400 12 34" becomes "4001234".
            params.put("phone", UserSession.baseInfo.getContactNumber().trim().replaceAll("\\s*", ""));
            params.put("version", "1.8.5");
            // certification is 1 only for a logged-in user whose ostatus is "3". Every other case
            // sends 0.
            if (UserSession.isLoggedIn()) {
                if (null == UserSession.accountStatus) {
                    params.put("certification", 0);
                } else {
                    if ("3".equals(UserSession.accountStatus.getOstatus())) {
                        params.put("certification", 1);
                    } else {
                        params.put("certification", 0);
                    }
                }
            } else {
                params.put("certification", 0);
            }

            if (UserSession.isLoggedIn()) {
                params.put("userToken", UserSession.userToken);
            }
            params.put("ip", AppSessionManager.getClientIp());
            // The about URL is the base URL plus the query built from these params.
            String url = WebUrls.aboutUsUrl + WebUrls.buildQueryString(params);
            WebActivity.startWebActivity(mContext, url, "");
        } else if (i == R.id.set_color_rl) {
            Intent intent = new Intent(mContext, SelectMarketColorActivity.class);
            intent.putExtra("position", AppPrefs.getColorPosition());
            // Passes the current index so the picker ticks it. The reply comes back with request
            // code 0x2710.
            startActivityForResult(intent, 0x2710);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, because the login state can change while another screen is
        // open.
        if (UserSession.isLoggedIn()) {
            mBinding.exitTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.exitTv.setVisibility(View.GONE);
        }
    }
}
