/*
 * Takes an 11-digit phone number for registration and moves to SMS code entry once the server
 * accepts the number and sends a code. The submit button is enabled only while the phone field is
 * non-empty, driven by an RxTextView subscription handed to the presenter. Submitting checks the
 * number locally and then calls checkAccount. onPhoneCheckResult and onSmsCodeSent handle the two
 * responses, and each stops with a toast when the status is not 1. The toolbar's right text opens
 * login, and the agreement text opens the registration terms page.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.ActivityRegisterBinding;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.presenter.RegisterPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.EditUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.util.RegexUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.textview.Link;
import com.module.common.widget.textview.LinkBuilder;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.disposables.Disposable;

/**
 * 注册
 */
@RequiresPresenter(RegisterPresenter.class)
public class RegisterActivity extends BaseToolbarActivity<RegisterPresenter, ActivityRegisterBinding>
        implements View.OnClickListener {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setColor(mContext, getAppColor(R.color.white), 0); //设置状态栏颜色
        mBinding.commitSb.setOnClickListener(new ClickProxy(this));
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this);
        // Each text change is mapped to whether the field is non-empty, and that value toggles the
        // submit button. The disposable is passed to the presenter through add.
        Disposable accountDisposable = RxTextView.textChanges(mBinding.accountEt)
                .map(charSequence -> !TextUtils.isEmpty(charSequence)).subscribe(
                        this::setCommitEnabled);
        getPresenter().add(accountDisposable);
        mBinding.accountEt.setOnFocusChangeListener(this::onPhoneFocusChanged);
    
    
        // Clearing the field, focusing it and forcing the soft keyboard visible lets the user type
        // the number as soon as the screen opens.
        mBinding.accountEt.setText("");
        mBinding.accountEt.setFocusable(true);
        mBinding.accountEt.setFocusableInTouchMode(true);
        mBinding.accountEt.requestFocus();
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //linkBuilder
        Link link;
        // The link uses C1 with a transparent highlight and zero highlight alpha, and the
        // TextView's own highlight color is also transparent, so a tap shows no highlight box.
        link = new Link(getString(R.string.s_click_agreement))
                .setUnderlined(false)
                .setTextColor(getAppColor(R.color.C1))//设置颜色
                .setTextColorOfHighlightedLink(getAppColor(R.color.transparent))
                .setHighlightAlpha(0)
                .setOnClickListener(this::openAgreement);
    
        mBinding.agreementTv.setHighlightColor(getAppColor(R.color.transparent));
        LinkBuilder.on(mBinding.agreementTv)
                .setText(getString(R.string.s_register_agreement))
                .addLink(link)
                .build();
    }
    
    /**
     * Declared as throwing Exception so that it fits the RxJava Consumer signature used at
     * subscribe. Enabled uses fill C1 and disabled uses C17; setUseShape applies the new fill.
     */
    private void setCommitEnabled(Boolean enabled) throws Exception {
        mBinding.commitSb.setEnabled(enabled);
        mBinding.commitSb.setShapeSolidColor(getAppColor(enabled ? R.color.C1 : R.color.C17))
                .setUseShape();
    }
    /**
     * When the field gains focus, the cursor moves to the end of any existing text; an empty field
     * is left as it is.
     */
    private void onPhoneFocusChanged(View view, boolean focused) {
        if (focused) {
            String phone = mBinding.accountEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            EditUtil.setSelection(mBinding.accountEt, phone.length());
        }
    }

    private void openAgreement(String url) {
        WebActivity.startWebActivity(mContext, WebUrls.registerUrl, "");
    }

    /**
     * Second step of the flow: commit, then checkAccount, then this, then sendSmsCode, then
     * onSmsCodeSent. The phone number is read from the field again, so what gets sent is the
     * current text.
     */
    public void onPhoneCheckResult(BaseEntity entity) {
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        String phone = mBinding.accountEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getPresenter().sendSmsCode(phone);
    }

    /**
     * As in onPhoneCheckResult, the number is read again from the field, and an empty field stops
     * the flow before SmsCodeActivity opens.
     */
    public void onSmsCodeSent(BaseEntity<Integer> entity) {
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        String phone = mBinding.accountEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        AppSessionManager.oaRegister(phone, "APP-用户注册获取手机验证码");
        SmsCodeActivity.start(mContext, phone, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The network check comes first, so with no connection both the submit button and the
        // login text only show a toast.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_error));
            return;
        }
        if (id == R.id.commit_sb) {
            String phone = mBinding.accountEt.getText().toString();
            // The number must start with 1, contain only digits and be exactly 11 characters long.
            // For example, 13812345678 passes, while 2381234567 fails both the first-digit rule
            // and the length rule.
            if (!phone.startsWith("1")
                    || !RegexUtils.isNumeric(phone)
                    || phone.length() != 11) {
                ToastUtils.showSingleToast(R.string.s_incorrect_phone_format);
                return;
            }
            getPresenter().checkAccount(phone);
        } else if (id == R.id.toolbar_tv_right) {
            LoginActivity.start(mContext);
        }
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText("");
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        mBinding.layoutToolbar.toolbarTvRight.setText(getString(R.string.s_login));
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getAppColor(R.color.C1));
        return mBinding.layoutToolbar.toolbar;
    }
}
