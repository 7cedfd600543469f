/*
 * Binds an email address to the account in two steps: a verification code is requested for a
 * validated address, then the address and code are submitted together through
 * BindingEmailPresenter. The presenter reports back through showSendCodeResult and onBindResult,
 * where status "1" means success and any other status shows the server message. After a code is
 * sent, SendCodeTimer disables the send button and counts down for a minute. A text watcher on
 * both fields keeps the submit button enabled only while both fields are filled.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.BindingEmailBinding;
import com.jaldedex.trade.presenter.BindingEmailPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.RegexUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

/**
 * Description 绑定邮箱界面
 */
@RequiresPresenter(BindingEmailPresenter.class)
public class BindingEmailActivity extends BaseMvpActivity<BindingEmailPresenter, BindingEmailBinding> implements TextWatcher, View.OnClickListener {

    /**
     * Created in initView and started only after a successful send; onDestroy cancels it and sets
     * it to null.
     */
    private SendCodeTimer codeTimer;

    @Override
    protected Toolbar setToolbar() {
        // When offline the title shows the interruption text, and loadData calls this again once
        // the network is back so the title switches to the bind-email text.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_bind_email
                : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BindingEmailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_email;
    }

    @Override
    protected void loadData() {
        // When still offline this only shows a toast, so the error layout set in initView stays
        // up.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        multipleStatusView.showContent();
        setToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The timer runs for 60000 ms and ticks every 1000 ms, so the button counts down about 60
        // seconds.
        codeTimer = new SendCodeTimer(60 * 1000, 1000);
        mBinding.sendCodeTv.setOnClickListener(this);
        mBinding.commitSb.setOnClickListener(this);
        // Both fields share one watcher, so afterTextChanged always rechecks both values,
        // whichever field changed.
        mBinding.emailEt.addTextChangedListener(this);
        mBinding.codeEt.addTextChangedListener(this);
        multipleStatusView = mBinding.multipleStatusView;
        // Offline at creation, the error layout fills the screen and its retry button goes to the
        // inherited retryListener.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 发送验证码结果
     */
    public void showSendCodeResult(BaseEntity<Integer> result) {
        // A null result is ignored. A failed send leaves the button enabled so the user can try
        // again.
        if (result == null) return;
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        ToastUtils.showSingleToast(getString(R.string.s_smscode_send_success));
        codeTimer.start();
        // The button stays disabled until SendCodeTimer.onFinish enables it again.
        mBinding.sendCodeTv.setEnabled(false);
    }

    /**
     * 绑定邮箱结果,成功后关闭界面
     */
    public void onBindResult(BaseEntity<Object> result) {
        if (result == null) return;
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        // Only a successful bind closes the screen. A failure keeps the typed values so they can
        // be corrected.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The address must be non-empty and must pass RegexUtils.isEmail before the presenter is
        // asked to send a code.
        if (id == R.id.send_code_tv) {
            String email = mBinding.emailEt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showSingleToast(getString(R.string.s_pl_input_email));
            } else if (!RegexUtils.isEmail(email)) {
                ToastUtils.showSingleToast(getString(R.string.s_email_format_error));
            } else {
                getPresenter().sendSmsCode(email);
            }
        } else if (id == R.id.commit_sb) {
            // Submitting checks only that both fields are non-empty. The address format is checked
            // only when a code is sent.
            String email = mBinding.emailEt.getText().toString();
            String code = mBinding.codeEt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showSingleToast(getString(R.string.s_pl_input_email));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showSingleToast(getString(R.string.s_pl_input_phone));
                return;
            }
            getPresenter().verifyEmailCode(email, code);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed here, so a field that holds only spaces keeps the button disabled
        // and drawn in C17.
        String email = mBinding.emailEt.getText().toString().trim();
        String code = mBinding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            mBinding.commitSb.setEnabled(false);
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
        } else {
            mBinding.commitSb.setEnabled(true);
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        }
    }

    @Override
    protected void onDestroy() {
        // cancel stops further ticks, and onFinish is called directly so the button text is reset
        // and the button is enabled again.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
            codeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 发送验证码的倒数计时器类
     */
    private class SendCodeTimer extends CountDownTimer {
        /**
         * millisInFuture    total countdown time in milliseconds
         * countDownInterval interval between {@link #onTick(long)} callbacks in milliseconds
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59400 ms left shows as 59.
            mBinding.sendCodeTv.setText(getString(R.string.s_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Runs when the countdown ends and from onDestroy, putting the resend text back and
            // enabling the button.
            mBinding.sendCodeTv.setText(getString(R.string.s_again_send));
            mBinding.sendCodeTv.setEnabled(true);
        }
    }
}
