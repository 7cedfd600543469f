/*
 * Collects a phone number or email address for one of three account flows and drives a two-step
 * request chain before handing off to code entry. A valid submit stores the text in checkedAccount
 * and asks the presenter to check the account. A successful check in onAccountChecked requests an
 * SMS code. A successful send in onCodeSent opens SmsCodeActivity with that same account and the
 * flow type. In the password-recovery flow, an email entered by a user whose profile has no email
 * opens a dialog that offers email binding instead.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.InputAccountBinding;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.AccountCodePresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.EditUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.util.RegexUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.disposables.Disposable;

/**
 * 名称：输入账号
 */

@RequiresPresenter(AccountCodePresenter.class)
public class InputAccountActivity extends BaseToolbarActivity<AccountCodePresenter, InputAccountBinding> implements View.OnClickListener {

    //绑定邮箱
    private ConfigurableDialog bindDialog;

    /*
    账户类型
    1：忘记密码
    2：身份验证
    3：找回密码
     */
    private int accountType = 1;

    //提交校验的账号
    private String checkedAccount;


    /**
     * The flow type is sent as the "type" extra, and initView falls back to 1 when it is absent.
     */
    public static void start(Context context, int accountType) {
        Intent intent = new Intent(context, InputAccountActivity.class);
        intent.putExtra("type", accountType);
        context.startActivity(intent);
    }

    /**
     * The dialog's dismiss listener clears bindDialog, so this only closes it.
     */
    private void onCancelClick(View view) {
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }


    /**
     * Opens email binding before dismissing, so the dialog is closed whether or not the new screen
     * opens over it.
     */
    private void onBindClick(View view) {
        BindingEmailActivity.launch(mContext);
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }
    /**
     * Fills the shared ok/cancel layout: the title is hidden, the message asks the user to bind an
     * email, and the two buttons are relabelled cancel and bind now.
     */
    private void bindDialogView(View convertView, ConfigurableDialog dialog) {
        TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) convertView.findViewById(R.id.content_tv);
        TextView cancelButton = (TextView) convertView.findViewById(R.id.cancle_tv);
        TextView okButton = (TextView) convertView.findViewById(R.id.ok_tv);

        cancelButton.setText(getString(R.string.s_cancle));
        okButton.setText(R.string.s_bind_now);
        titleTv.setVisibility(View.GONE);
        contentTv.setText(R.string.s_email_no_bind_plz_to_bind);

        //设置视图之间点击事件。
        convertView.findViewById(R.id.cancle_tv).setOnClickListener(v -> onCancelClick(v));

        // Looks the view up again by id instead of reusing okButton; both point to the same view.
        convertView.findViewById(R.id.ok_tv).setOnClickListener(v -> onBindClick(v));

    }

    /**
     * Clearing the reference makes the next showBindDialog build a new dialog.
     */
    private void onDialogDismiss(ConfigurableDialog dialog) {
        bindDialog = null;
    }

    /**
     * Reuses an existing dialog but configures it again on every call. The isAdded check stops a
     * second tap from showing a fragment that is already on screen.
     */
    public void showBindDialog(){
        if (bindDialog == null) {
            bindDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }

        bindDialog.setViewBinder((convertView, dialog) -> bindDialogView(convertView, dialog))
                .setDismissListener(dialog -> onDialogDismiss(dialog))
                .setGravity(Gravity.CENTER)//设置Dialog对齐方式
                .setLayoutRes(R.layout.dialog_ok_cancle)//设置自定义布局
                .setHeightScale(0.8f)//设置屏幕高度缩放比例
                .setDimAmount(0.5f)//设置灰度深浅
                .setTag("CommonDialog")//设置Dialog Tag
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);//设置Dialog样式

        // The null check cannot fail here because the dialog was just created if it was missing.
        if (bindDialog != null && !bindDialog.isAdded()) {
            bindDialog.show2();
        }
    }

    /**
     * The submit button is enabled with colour C1, or disabled with colour C17.
     */
    private void updateSubmitState(Boolean enabled) throws Exception {
        mBinding.commitSb.setEnabled(enabled);
        mBinding.commitSb.setShapeSolidColor(getAppColor(enabled ? R.color.C1 : R.color.C17))
                .setUseShape();
    }

    /**
     * When the field gains focus with text in it, the cursor moves to the end; an empty field is
     * left as is.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            String account = mBinding.accountEt.getText().toString();
            if(TextUtils.isEmpty(account)){
                return;
            }
            //将光标设置在最后一个位置
            EditUtil.setSelection(mBinding.accountEt,account.length());
        }

    }

    /**
     * 账号校验返回，成功后请求验证码
     */
    public void onAccountChecked(BaseEntity result) {
        // Step one of two. The SMS request uses the account that was submitted for the check, and
        // an empty account ends the flow silently.
        if (result == null) return;

        // Any status other than "1" shows the server message and stops the chain.
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }

        // Reads the account saved at submit time, not the current field text, so later edits do
        // not change what is sent.
        String account = checkedAccount;
        if (TextUtils.isEmpty(account)) {
            return;
        }

        getPresenter().sendSmsCode(account, accountType);
    }

    /**
     * 接收到获取短信证码返回
     */
    public void onCodeSent(BaseEntity<Integer> result) {
        // Step two: only a "1" status moves on to the code-entry screen.
        if (result == null) return;

        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }

        String account = checkedAccount;
        if (TextUtils.isEmpty(account)) {
            return;
        }

        // Passes the same account and flow type on, so the next screen continues the same flow.
        SmsCodeActivity.start(mContext, account, accountType);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an intent nothing is set up, including the listeners below.
        if (getIntent() == null) return;

        accountType = getIntent().getIntExtra("type", 1);

        StatusBarUtil.setColor(mContext, getAppColor(R.color.white), 0);
        mBinding.commitSb.setOnClickListener(new ClickProxy(this));
        // RxBinding's textChanges emits the current text as soon as it is subscribed. The button
        // therefore starts disabled for an empty field and switches to enabled once any character
        // is typed.
        Disposable disposable = RxTextView.textChanges(mBinding.accountEt)
                .map(charSequence -> !TextUtils.isEmpty(charSequence))
                .subscribe(enabled -> updateSubmitState(enabled));
        // Handing the subscription to the presenter keeps it from being lost once initView ends.
        getPresenter().add(disposable);

        //判断输入框焦点
        mBinding.accountEt.setOnFocusChangeListener((v, hasFocus) ->
                onInputFocusChanged(v, hasFocus));

        // Type 1 starts with an empty field. Types 2 and 3 pre-fill the mobile saved by AppPrefs
        // and put the cursor after it, and other values only skip the title text.
        if (accountType == 1) {
            mBinding.titleTv.setText(getString(R.string.s_forget_pwd));
            mBinding.accountEt.setText("");

        } else if (accountType == 2) {
            mBinding.titleTv.setText(getString(R.string.s_identity_verification));

            //读取保存的账号
            String account = AppPrefs.getMobile();
            if (!TextUtils.isEmpty(account)) {
                mBinding.accountEt.setText(account);
                //将光标设置在最后一个位置
                EditUtil.setSelection(mBinding.accountEt,account.length());
            }

        }else if (accountType == 3  ) {
            mBinding.titleTv.setText(getString(R.string.s_find_pwd));
            //读取保存的账号
            String account = AppPrefs.getMobile();
            if (!TextUtils.isEmpty(account)) {
                mBinding.accountEt.setText(account);
                //将光标设置在最后一个位置
                EditUtil.setSelection(mBinding.accountEt,account.length());
            }

        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The network check runs before the click is looked at, so an offline tap never reaches
        // validation.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        if (id == R.id.commit_sb) {
            String account = mBinding.accountEt.getText().toString();
            // Recovery flow with an email address, for a logged-in user whose profile email is
            // empty, opens the bind dialog and stops there.
            if(accountType == 3 && RegexUtils.isEmail(account)&& UserSession.getUserInfo() != null&&TextUtils.isEmpty(UserSession.getUserInfo().getEmail())){
                showBindDialog();
                return;
            }

            // A phone number must start with 1, be numeric and have 11 digits. "12345678901"
            // passes; "1234567890", with 10 digits, falls through to the email test and, failing
            // that, shows the format toast.
            if (account.startsWith("1") && RegexUtils.isNumeric(account) && account.length() == 11) {
                checkedAccount = account;
                getPresenter().checkAccount(account, accountType);
                return;

            } else if (RegexUtils.isEmail(account)) {
                // An email takes the same check path as a phone number.
                checkedAccount = account;
                getPresenter().checkAccount(account, accountType);
            } else {
                ToastUtils.showSingleToast(R.string.s_incorrect_phone_or_email_format);
            }

        }
    }

    @Override
    protected Toolbar setToolbar() {
        // Clears the shared toolbar's title and sets the back icon; the screen title is shown in
        // titleTv instead.
        mBinding.layoutToolbar.titleTv.setText("");
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout resource for this screen.
        return R.layout.activity_intput_account;
    }
}
