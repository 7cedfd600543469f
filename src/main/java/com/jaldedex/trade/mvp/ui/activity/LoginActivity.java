/*
 * Runs the password login screen: validates the input, sends the login request and stores the
 * session on success. Both text fields feed a combined stream that shows the eye icon for a
 * non-empty password and enables the submit button only when both fields have text. On submit, the
 * account must be an 11-digit number starting with 1 or an email, and the password must pass
 * RegexUtils.isPassword. The account is then saved and the presenter logs in. onLoginResult hides
 * the loading dialog, sends a tracking event, stores the token, syncs user info, posts a login
 * event on RxBus, and closes both the register screen and this one.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.LoginBinding;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.LoginPresenter;
import com.jaldedex.trade.mvp.entity.LoginEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.EditUtil;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.rxbus.RxBus;
import com.module.common.util.RegexUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.textview.Link;
import com.module.common.widget.textview.LinkBuilder;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 名称：登录
 */

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseToolbarActivity<LoginPresenter, LoginBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on every change to either field. The eye icon is hidden while the password is empty,
     * and the result is true only when both fields have text.
     */
    private Boolean checkInputs(CharSequence account, CharSequence pwd) throws Exception {

        if (TextUtils.isEmpty(pwd)) {
            mBinding.eyeIv.setVisibility(View.GONE);

        } else {
            mBinding.eyeIv.setVisibility(View.VISIBLE);
        }

        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd);
    }

    /**
     * The login button is enabled with colour C1, or disabled with colour C17.
     */
    private void updateLoginButton(Boolean enabled) throws Exception {
        mBinding.commitSb.setEnabled(enabled);
        mBinding.commitSb.setShapeSolidColor(getAppColor(enabled ? R.color.C1 : R.color.C17))
                .setUseShape();
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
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
     * The tapped text is ignored; the registration agreement page opens with an empty title.
     */
    private void openAgreement(String link){
        WebActivity.startWebActivity(mContext, WebUrls.registerUrl,"");
    }

    public void onLoginResult(LoginEntity result) {
        // The loading dialog is hidden first, so it goes away on success and on failure alike.
        LoadingUtil.hideLoadingDialog();

        // Only status "1" counts as success. Any other status shows the server message and logs
        // the failure with the current account text.
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            //发送埋点
            AppSessionManager.oaLogin(mBinding.accountEt.getText().toString(),"APP-用户登录验证密码错误");
            return;
        }

        ToastUtils.showCustomLayoutToast(R.layout.view_login_success_toast,getString(R.string.s_login_success));

        //发送埋点
        AppSessionManager.oaLogin(mBinding.accountEt.getText().toString(),"APP-用户登录验证密码正确");

        // If no data comes back, the success toast and event have already been sent but no token
        // is stored and this screen stays open.
        LoginEntity.Data dataBean = result.getData();
        if (dataBean == null) {
            return;
        }
        //保存登录凭证
        UserSession.setUserToken(dataBean.getUserToken());
        // The token is stored before the user info sync and the RxBus broadcast.
        AppSessionManager.syncUserInfo();
        RxBus.getDefault().post("rxbus_code_user_login_in");

        //关闭注册
        App.getInstance2().finishActivity(RegisterActivity.class);
        // Closes the login screen after the register screen has been closed.
        finish();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, getAppColor(R.color.white),0);

        mBinding.resetPwdTv.setOnClickListener(this);
        mBinding.commitSb.setOnClickListener(new ClickProxy(this));
        mBinding.eyeIv.setOnClickListener(this);
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this);

        // combineLatest waits for one value from each field, and textChanges emits the current
        // text on subscribe, so the button state is set as soon as the screen opens.
        Disposable disposable = Observable.combineLatest(
                RxTextView.textChanges(mBinding.accountEt),
                RxTextView.textChanges(mBinding.pwdEt),
                (account, code) -> checkInputs(account, code)).subscribe(this::updateLoginButton);
        // The subscription is handed to the presenter.
        getPresenter().add(disposable);

        //判断输入框焦点
        mBinding.accountEt.setOnFocusChangeListener((v, hasFocus) ->
                onUsernameFocusChanged(v, hasFocus));

        //读取保存的账号
        String account = AppPrefs.getMobile();
        // Pre-fills the account last saved by a submit and moves the cursor to its end.
        if(!TextUtils.isEmpty(account)){
            mBinding.accountEt.setText(account);
            //将光标设置在最后一个位置
            EditUtil.setSelection(mBinding.accountEt,account.length());
        }

        // Only the agreement phrase inside the sentence is clickable. A transparent highlight
        // colour and zero highlight alpha stop any visible flash when it is tapped.
        Link link = new Link(getString(R.string.s_click_agreement))
                .setUnderlined(false)
                .setTextColor(getAppColor(R.color.C1))
                .setTextColorOfHighlightedLink(getAppColor(R.color.transparent))
                .setHighlightAlpha(0)
                .setOnClickListener(text -> openAgreement(text));

        mBinding.agreementTv.setHighlightColor(getAppColor(R.color.transparent));
        LinkBuilder.on(mBinding.agreementTv)
                .setText(getString(R.string.s_login_agreement))
                .addLink(link)
                .build();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The offline check covers every button handled here, including the eye toggle, register
        // and reset password.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_error));
            return;
        }

        if (id == R.id.commit_sb) {

            String account = mBinding.accountEt.getText().toString();
            String pwd = mBinding.pwdEt.getText().toString();

            // An empty field ends the tap silently, without a toast.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) return;

            // A numeric account must start with 1 and have exactly 11 digits. "12345678901" passes
            // and "22345678901" shows the format error. A non-numeric account must be an email.
            if (RegexUtils.isNumeric(account)) {
                if (!account.startsWith("1") || account.length() != 11) {
                    ToastUtils.showSingleToast(getString(R.string.s_account_format_error));
                    return;
                }
            }else if (!RegexUtils.isEmail(account)){
                ToastUtils.showSingleToast(getString(R.string.s_account_format_error));
                return;
            }

            // The account is saved to AppPrefs only after the password passes, and before the
            // login result is known.
            if (!RegexUtils.isPassword(pwd)) {
                ToastUtils.showSingleToast(getString(R.string.s_pwd_format_error_tip));
                return;
            }

            //保存账号数据
            AppPrefs.setMobile(account);

            //登录
            getPresenter().login(account, pwd);

        } else if (id == R.id.toolbar_tv_right) {

            // Opens the registration screen.
            RegisterActivity.start(mContext);

        } else if (id == R.id.reset_pwd_tv) {

            // Type 1 starts InputAccountActivity in its forgot-password flow.
            InputAccountActivity.start(mContext, 1);

        }else if(id == R.id.eye_iv){
            // Toggles by comparing the current transformation with the shared instance. Any other
            // state, such as the initial masked one, is treated as hidden and switches to visible.
            if (mBinding.pwdEt.getTransformationMethod() ==
                    HideReturnsTransformationMethod.getInstance()) {
                //设置密码为不可见
                mBinding.pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

                mBinding.eyeIv.setImageResource(R.mipmap.hide);

            } else {
                //设置密码为可见
                mBinding.pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.eyeIv.setImageResource(R.mipmap.exhibition);

            }
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // Clears the title, sets the back icon and turns the right-hand toolbar text into a
        // register link in colour C1.
        mBinding.layoutToolbar.titleTv.setText("");
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        mBinding.layoutToolbar.toolbarTvRight.setText(getString(R.string.s_register));
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getAppColor(R.color.C1));
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout resource for this screen.
        return R.layout.activity_login;
    }


}
