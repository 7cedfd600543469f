/*
 * Code-entry screen shared by registration, forgotten and lost login passwords and trade-password
 * identity checks, picked by the type extra. Verification fires when the code reaches 6 characters
 * for an email account or 4 for a phone. onVerifyResult then forwards to SetTradePwdActivity or
 * SetPwdActivity. A 60-second CodeCountDownTimer shows the remaining time in the tip text and,
 * when done, turns it into a resend link. The resend reply comes back through onSendResult, which
 * restarts the countdown.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivitySmsCodeBinding;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.presenter.SmsCodePresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.Utils;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.RegexUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.textview.Link;
import com.module.common.widget.textview.LinkBuilder;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(SmsCodePresenter.class)
public class SmsCodeActivity extends BaseMvpActivity<SmsCodePresenter, ActivitySmsCodeBinding> implements TextWatcher {

    /**
     * These values travel as the type extra and on into SetPwdActivity, which branches on the same
     * numbers.
     */
    public static final int TYPE_REGISTER = 0; //注册
    public static final int TYPE_FORGET_PWD = 1; //忘记密码
    public static final int TYPE_IDENTITY_VERIFY = 2; //身份验证 找回交易密码
    public static final int TYPE_FIND_PWD = 3; //找回登录密码


    /**
     * Created and started in initView, cancelled and set to null in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    private String phone;
    /**
     * Set when afterTextChanged trims an over-long code, so the callback caused by that trim does
     * not verify.
     */
    private boolean ignoreChange;
    private int type;
    /**
     * Decided once from the phone extra by RegexUtils.isEmail; it sets the field's max length
     * outside registration and the length that triggers verification.
     */
    private boolean isEmail;

    /**
     * Uses mBinding, so it must run after the binding exists, as it does at the start of initView.
     */
    private void readArgs() {
        if (getIntent() == null) {
            return;
        }
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 0);
        isEmail = RegexUtils.isEmail(phone);
        if (type == TYPE_REGISTER) {
            ((ActivitySmsCodeBinding) mBinding).separatedEditText.setMaxLength(4);
        } else {
            if (isEmail){
                ((ActivitySmsCodeBinding) mBinding).separatedEditText.setMaxLength(6);//邮箱6位
            }else{
                ((ActivitySmsCodeBinding) mBinding).separatedEditText.setMaxLength(4);//手机的4位
            }
        }
    }

    public static void start(Context context, String phone, int type) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code;
    }
    /**
     * Tapping the code field copies a non-empty code to the clipboard.
     */
    private void onCodeClick(View view) {
        String code = ((ActivitySmsCodeBinding) mBinding).separatedEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Utils.copyToClipboard(mContext, code);
        ToastUtils.showSingleToast(R.string.copy_success);
    }

    @Override
    protected void checkNetwork() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString().trim();

        if (TextUtils.isEmpty(code)) {
            return;
        }

        // Over-long input loses its last character and returns. E.g. a phone code "12345" becomes
        // "1234"; the deletion triggers this watcher again, and ignoreChange makes that pass
        // return before verifying.
        if (isEmail){
            if (code.length() > 6) {
                ignoreChange = true;
                s.delete(s.length() - 1, s.length());
                return;
            }
        }else{
            if (code.length() > 4) {
                ignoreChange = true;
                s.delete(s.length() - 1, s.length());
                return;
            }
        }

        if (ignoreChange) {
            ignoreChange = false;
            return;
        }
        // Verification runs only at the exact length, so partial codes send nothing.
        if (isEmail){
            if (code.length() == 6) {
                getPresenter().verifySmsCode(phone, code, type);
            }
        }else{
            if (code.length() == 4) {
                getPresenter().verifySmsCode(phone, code, type);
            }
        }
    }

    /**
     * Failure clears the field for a fresh try; for registration it also passes a failure label to
     * AppSessionManager.oaRegister.
     */
    public void onVerifyResult(BaseEntity<Integer> response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            if (type == TYPE_REGISTER) { //注册
                AppSessionManager.oaRegister(phone, "APP-用户注册验证手机验证码失败");
            }
            ToastUtils.showSingleToast(response.getMessage());

            ((ActivitySmsCodeBinding) mBinding).separatedEditText.clearText();
            return;
        }

        // The entered code is read here so SetPwdActivity can submit it with the new password.
        String code = ((ActivitySmsCodeBinding) mBinding).separatedEditText.getText().toString();
        if (type == TYPE_IDENTITY_VERIFY) { //找回交易密码
            // An empty pwd opens SetTradePwdActivity in its first step.
            SetTradePwdActivity.start(mContext, "");
        } else { //注册、忘记密码、找回登录密码
            AppSessionManager.oaRegister(phone, "APP-用户注册验证手机验证码正确");
            // Passing type on keeps SetPwdActivity's choice between register and reset.
            SetPwdActivity.start(mContext, phone, code,type);
        }
    }


    /**
     * On status "1" the countdown restarts, replacing the resend link with the timer text.
     */
    public void onSendResult(BaseEntity<Integer> response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            ToastUtils.showSingleToast(response.getMessage());
            return;
        }
        AppSessionManager.oaRegister(phone, "APP-用户注册获取手机验证码");
        countDownTimer.start();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        readArgs();
        StatusBarUtil.setColor(mContext, getAppColor(R.color.white), 0);
        // 60000 ms in total, one tick every 1000 ms.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
        ((ActivitySmsCodeBinding) mBinding).separatedEditText.addTextChangedListener(this);
        ((ActivitySmsCodeBinding) mBinding).separatedEditText.setOnClickListener(view -> onCodeClick(view));//复制验证码
        if(type == TYPE_REGISTER){
            ((ActivitySmsCodeBinding) mBinding).titleTv.setText(getString(R.string.s_register));
        }else if(type == TYPE_FORGET_PWD){
            ((ActivitySmsCodeBinding) mBinding).titleTv.setText(getString(R.string.s_forget_pwd));
        }else if(type == TYPE_IDENTITY_VERIFY){
            ((ActivitySmsCodeBinding) mBinding).titleTv.setText(getString(R.string.s_identity_verification));
        }else if(type == TYPE_FIND_PWD){
            ((ActivitySmsCodeBinding) mBinding).titleTv.setText(getString(R.string.s_find_pwd));
        }
        // The countdown starts without a send request from this screen, so the resend link appears
        // only after a minute.
        countDownTimer.start();

        statusView = ((ActivitySmsCodeBinding) mBinding).multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDestroy() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // After cancel stops the ticks, this explicit onFinish call redraws the tip as the
            // resend link before the timer is dropped.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The link text is ignored; with no phone nothing is sent, otherwise the presenter sends a
         * new code for the same type.
         */
        private void resendCode(String text) {
            if (!TextUtils.isEmpty(phone)) {
                getPresenter().sendSmsCode(phone, type);
            }
        }

        @Override
        public void onFinish() {
            // Replaces the countdown tip with the resend text and a clickable link.
            Link link = new Link(getString(R.string.s_again_send))
                    .setUnderlined(false)
                    .setTextColor(getAppColor(R.color.C1))
                    .setUnderlined(false)
                    .setOnClickListener(text -> resendCode(text));
            LinkBuilder.on(((ActivitySmsCodeBinding) mBinding).tipTv)
                    .setText(getString(R.string.s_sms_send_and_write))
                    .addLink(link).build();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The phone is highlighted but not clickable; the seconds come from integer division,
            // e.g. 45300 ms left shows 45.
            Link link = new Link(phone)
                    .setUnderlined(false)
                    .setTextColor(getAppColor(R.color.C1))
                    .setUnderlined(false);
            LinkBuilder.on(((ActivitySmsCodeBinding) mBinding).tipTv)
                    .setText(getString(R.string.s_verify_code_send_to , phone , millisUntilFinished/1000))
                    .addLink(link).build();
        }
    }

    @Override
    protected Toolbar setToolbar() {
        ((ActivitySmsCodeBinding) mBinding).layoutToolbar.titleTv.setText("");
        ((ActivitySmsCodeBinding) mBinding).layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return ((ActivitySmsCodeBinding) mBinding).layoutToolbar.toolbar;
    }

}
