/*
 * Runs a reset-by-code screen for an account typed as an email or a phone number. Tapping send
 * first calls the presenter's checkAccount; onCheckAccountResult then asks for a code, and
 * onSendCodeResult starts a 60-second countdown that keeps the send button disabled. A combined
 * text stream enables the submit button only while both fields hold text, and submitting passes
 * the typed code to the presenter. Each on...Result handler treats any status other than "1" as a
 * failure and shows the entity's message. onResetResult closes the screen on success.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ResetMt4PwdBinding;
import com.jaldedex.trade.presenter.ResetPasswordPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.KeyboardUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.RegexUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 重置mt4密码页面
 */
@RequiresPresenter(ResetPasswordPresenter.class)
public class ResetMT4PwdActivity extends BaseMvpActivity<ResetPasswordPresenter, ResetMt4PwdBinding> implements View.OnClickListener {

    /**
     * Created in initView and nulled in onDestroy, so the callbacks that start it rely on initView
     * having run.
     */
    private SmsCountDownTimer countDownTimer;

    //--------------------------------------MVP-----------------------------------------
    public void onCheckAccountResult(BaseEntity ui) {
        // A null reply is ignored with no toast, and the send button stays enabled.
        if (ui == null) return;
        if (!"1".equals(ui.getStatus())) {
            ToastUtils.showSingleToast(ui.getMessage());
            return;
        }
        final String account = mBinding.accountEt.getText().toString();
        // The field is read again here, so text edited after the check is what gets sent. An empty
        // field stops silently.
        if (TextUtils.isEmpty(account)) return;
        // Input matching RegexUtils.isEmail is sent with "29" and any other input with "25".
        if (RegexUtils.isEmail(account)) {
            //邮箱
            getPresenter().sendSmsCode(account,"29");
        }else {
            //手机号
            getPresenter().sendSmsCode(account,"25");
        }
    }

    public void onSendCodeResult(BaseEntity<Integer> ui) {
        if (ui == null) return;
        if (!"1".equals(ui.getStatus())) {
            ToastUtils.showSingleToast(ui.getMessage());
            return;
        }
        ToastUtils.showSingleToast(getString(R.string.s_smscode_send_success));
        //发送计时
        countDownTimer.start();
        // Disabled right after start. The timer's onFinish is the only code in this class that
        // enables the button again.
        mBinding.sendCodeSb.setEnabled(false);
    }

    public void onResetResult(BaseEntity<Object> ui) {
        if (ui == null) return;
        if (!"1".equals(ui.getStatus())) {
            ToastUtils.showSingleToast(ui.getMessage());
            return;
        }
        ToastUtils.showSingleToast(R.string.s_sms_to_you);
        finish();
    }
    //--------------------------------------MVP-----------------------------------------

    //更新提交按钮的状态
    private void updateSubmitButton(Boolean enabled) throws Exception {
        // Only repaints when the state really changes, which avoids rebuilding the shape on every
        // keystroke.
        if (enabled != mBinding.okTv.isEnabled()) {
            mBinding.okTv.setEnabled(enabled);
            mBinding.okTv.setShapeSolidColor(ContextCompat.getColor(this,
                    enabled ? R.color.C1 : R.color.C6)).setUseShape();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The timer runs 60000 ms with a 1000 ms tick, so the label counts down about 60 times
        // before onFinish.
        countDownTimer = new SmsCountDownTimer(1000 * 60, 1000);
        mBinding.okTv.setOnClickListener(this);
        mBinding.sendCodeSb.setOnClickListener(this);
        statusView = mBinding.multipleStatusView;
        // When offline, the error layout fills the screen and retryListener handles retries.
        // initData leaves this state in place because it returns before showContent.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // combineLatest emits only after both streams have emitted. RxBinding's textChanges emits
        // the current text on subscribe, so the button state is set at once, e.g. "a" and "" gives
        // false.
        Disposable disposable = Observable.combineLatest(RxTextView.textChanges(mBinding.accountEt),
                RxTextView.textChanges(mBinding.codeEt), (sequence, sequence1) ->
                        !TextUtils.isEmpty(sequence) && !TextUtils.isEmpty(sequence1))
                .subscribe(this::updateSubmitButton);
        getPresenter().add(disposable);
        //自动弹出键盘
        KeyboardUtil.autoShowKeyborad(this, mBinding.accountEt);
    }

    @Override
    protected void initData() {
        //判断网络
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            // Returning here skips showContent and setToolbar, so the offline error view stays up.
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_mt4_pwd;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title becomes the network-interruption text when offline at the moment the toolbar
        // is set.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable()
                ? R.string.s_reset_mt4_pwd : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ok_tv) {
            String smsCode = mBinding.codeEt.getText().toString();
            getPresenter().start(191, smsCode, null, null,null);
        } else if (i == R.id.cancle_tv) {
            finish();
        } else if (i == R.id.send_code_sb) {
            String registerAccount = mBinding.accountEt.getText().toString();
            // An empty account does nothing, with no message.
            if (TextUtils.isEmpty(registerAccount)) {
                return;
            }
            getPresenter().checkAccount(registerAccount);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // cancel does not run onFinish, so it is called by hand to restore the label and
            // re-enable the button before the reference is dropped.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private class SmsCountDownTimer extends CountDownTimer {
        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBinding.sendCodeSb.setText(getString(R.string.s_again_send));
            mBinding.sendCodeSb.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, e.g. 59400 ms shows 59.
            mBinding.sendCodeSb.setText(getString(R.string.s_second, millisUntilFinished / 1000));
        }
    }
}
