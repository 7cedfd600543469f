/*
 * Binds a bank card: the user types a bank name, account, phone number and SMS code, requests the
 * code through the presenter, then submits all four. A shared text watcher enables the submit
 * button only when all four fields are filled. After a code is sent, a 60-second countdown locks
 * the send-code button. A successful bind broadcasts an RxBus event and closes the screen, and
 * presenter results come back through onSendCodeResult and onBindResult.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.BindingBankBinding;
import com.jaldedex.trade.presenter.BindingBankPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.rxbus.RxBus;
import com.module.common.util.RegexUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(BindingBankPresenter.class)
public class BindingBankActivity extends BaseMvpActivity<BindingBankPresenter, BindingBankBinding> implements View.OnClickListener, TextWatcher {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_bank;
    }

    @Override
    protected void loadData() {
        // Without a network it only shows a toast and returns, so the no-network view set up in
        // initView stays visible.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));

            return;
        }

        mStatusView.showContent();
        setToolbar();
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_bind_bankaccount) : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * Null responses are ignored, and any status other than "1" shows the server message and
     * leaves the send button usable for another try. Only "1" starts the countdown and disables
     * the button.
     */
    public void onSendCodeResult(BaseEntity<Integer> baseEntity) {
        if (baseEntity == null) {
            return;
        }
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        }

        ToastUtils.showSingleToast(getString(R.string.s_get_smscode_success));
        countDownTimer.start();
        mBinding.sendCodeTv.setEnabled(false);
    }

    public void onBindResult(BaseEntity<Object> baseEntity) {
        if (baseEntity == null) {
            return;
        }
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        }

        ToastUtils.showSingleToast(getString(R.string.s_bind_bank_success));

        // Subscribers on the default RxBus react to this exact string, so changing its text breaks
        // them.
        RxBus.getDefault().post("rxbus_code_bind_card_success");

        this.finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * All four inputs share this watcher, so each edit re-reads every field rather than just the
     * one that changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String bankName = mBinding.bankNameEt.getText().toString();
        String bankAccount = mBinding.bankAccountEt.getText().toString();
        String phone = mBinding.phoneEt.getText().toString();
        String code = mBinding.codeEt.getText().toString();
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankAccount) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            mBinding.commitSb.setEnabled(false);
            mBinding.commitSb.setShapeSolidColor(getResources().getColor(R.color.C17)).setUseShape();
        } else {
            mBinding.commitSb.setEnabled(true);
            mBinding.commitSb.setShapeSolidColor(getResources().getColor(R.color.C1)).setUseShape();
        }
    }

    private SmsCountDownTimer countDownTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 60,000 ms in total with a tick every 1,000 ms, so after a successful send the button
        // stays locked for about a minute.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);

        mBinding.bankNameEt.addTextChangedListener(this);
        mBinding.bankAccountEt.addTextChangedListener(this);
        mBinding.phoneEt.addTextChangedListener(this);
        mBinding.codeEt.addTextChangedListener(this);
        mBinding.sendCodeTv.setOnClickListener(this);
        mBinding.commitSb.setOnClickListener(this);


        mStatusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            mStatusView.setOnRetryClickListener(mRetryListener);
            mStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_tv:
                String phone = mBinding.phoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_phone));
                    return;
                }
                // Only this basic mobile-number format check runs before the code is requested.
                // The fixed value 21 is passed to the presenter unchanged.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showSingleToast(getString(R.string.s_phone_format_error));
                    return;
                }
                getPresenter().sendSmsCode(phone, 21);
                break;
            case R.id.commit_sb:
                String bankName = mBinding.bankNameEt.getText().toString();
                String bankAccount = mBinding.bankAccountEt.getText().toString();
                String phoneForBind = mBinding.phoneEt.getText().toString();
                String codeForBind = mBinding.codeEt.getText().toString();
                // Each field is checked again even though the button stays disabled until all are
                // filled, and the first empty one stops the submission with its own toast. The
                // phone format is not checked again here.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_bankname));
                    return;
                }
                if (TextUtils.isEmpty(bankAccount)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_bankaccount));
                    return;
                }
                if (TextUtils.isEmpty(phoneForBind)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(codeForBind)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_code));
                    return;
                }

                getPresenter().bindBank(bankName, bankAccount, phoneForBind, codeForBind);
                break;
        }
    }

    /**
     * onTick shows the whole seconds left by integer division, so 59,400 ms left displays 59.
     * onFinish restores the resend label and re-enables the button.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBinding.sendCodeTv.setText(getString(R.string.s_again_send));
            mBinding.sendCodeTv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.sendCodeTv.setText(getString(R.string.s_second, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no more ticks reach the views, calls onFinish by hand to reset the
        // button, and nulls the field so this block runs only once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
