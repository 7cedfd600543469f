/*
 * Final step of registration and of login-password reset: it takes the account and the
 * already-verified code from the code screen, collects a new password and sends it through the
 * presenter. start packs account, code and type into the intent, and initView reads them back.
 * initView also wires both password fields to one shared text watcher and shows the confirm row
 * only for the reset flows. afterTextChanged enables submit only when the needed fields are
 * filled, and onClick validates the input and calls register or resetPassword. The presenter's
 * reply returns through onRegisterResult or onResetResult, which close the earlier screens of the
 * flow.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.SetPwdBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.SetPasswordPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.RegisterEntity;
import com.jaldedex.trade.mvp.entity.UserInfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.RegexUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(SetPasswordPresenter.class)
public class SetPwdActivity extends BaseMvpActivity<SetPasswordPresenter, SetPwdBinding> implements TextWatcher,View.OnClickListener {


    /**
     * Account and the code verified on the previous screen; both are sent with the new password,
     * and onClick does nothing while either is empty.
     */
    private String account,code;
    /**
     * Flow selector using the same numbers as SmsCodeActivity's TYPE_ constants: 0 registers, any
     * other value resets; it stays 0 when the extra is absent.
     */
    private int type;

    public static void start(Context context,String account,String code,int type){
        Intent intent=new Intent(context,SetPwdActivity.class);
        intent.putExtra("account",account);
        intent.putExtra("code",code);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * With no network this only toasts and leaves the error view up; otherwise it shows the
     * content and redraws the toolbar so its title drops the interruption text.
     */
    @Override
    protected void checkNetwork() {
        if(!NetWorkUtils.isNetWorkAvailable()){
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    public void readIntentExtras() {
        if (getIntent() == null){
            return;
        }
        account=getIntent().getStringExtra("account");
        code=getIntent().getStringExtra("code");
        type=getIntent().getIntExtra("type",0);
    }

    /**
     * Only status "1" with non-null data counts as success; any other status toasts the server
     * message and keeps the user here. On success the token is stored in UserSession, and the
     * login, register and code screens are finished along with this one.
     */
    public void onRegisterResult(RegisterEntity response){
        if(response==null){
            return;
        }
        if(!"1".equals(response.getStatus())){
            ToastUtils.showSingleToast(response.getMessage());
            return;
        }
        if (response.getData()==null){
            return;
        }
        ToastUtils.showSingleToast(getString(R.string.s_register_success));
        UserSession.setUserToken(response.getData().getUserToken());

        App.getInstance2().finishActivity(LoginActivity.class);
        App.getInstance2().finishActivity(RegisterActivity.class);
        App.getInstance2().finishActivity(SmsCodeActivity.class);
        finish();
    }
    /**
     * 重置密码结果
     */
    public void onResetResult(BaseEntity<UserInfoEntity> response){
        if(response==null){
            return;
        }
        // The server message is toasted for both outcomes; only status "1" goes on to the data
        // check.
        if("1".equals(response.getStatus())){
            ToastUtils.showSingleToast(response.getMessage());
        }else{
            ToastUtils.showSingleToast(response.getMessage());
            return;
        }
        if (response.getData()==null){
            return;
        }
        // Success closes the screens of the reset chain, clears the stored session and sends the
        // user to log in again.
        App.getInstance2().finishActivity(InputAccountActivity.class);
        App.getInstance2().finishActivity(SmsCodeActivity.class);
        App.getInstance2().finishActivity(PwdManageActivity.class);
        App.getInstance2().finishActivity(SetActivity.class);
        App.getInstance2().finishActivity(this);
        UserSession.clearSession();
        LoginActivity.start(mContext);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of whichever field fired, since pwdEt and surePwdEt share this watcher; pwd1 and
        // pwd2 are reread so both eye icons stay in step.
        String pwd=s.toString();
        String pwd1 = ((SetPwdBinding) mBinding).pwdEt.getText().toString();
        String pwd2 = ((SetPwdBinding) mBinding).surePwdEt.getText().toString();

        if(TextUtils.isEmpty(pwd1)){
            ((SetPwdBinding) mBinding).eyeIv.setVisibility(View.GONE);
        }else {
            ((SetPwdBinding) mBinding).eyeIv.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(pwd2)){
            ((SetPwdBinding) mBinding).eyeIv2.setVisibility(View.GONE);
        }else {
            ((SetPwdBinding) mBinding).eyeIv2.setVisibility(View.VISIBLE);
        }

        // Registration has only the first field visible, so the edited text alone decides the
        // button; C17 goes with disabled and C1 with enabled.
        if( type == 0){ //注册
            if(TextUtils.isEmpty(pwd)){
                ((SetPwdBinding) mBinding).commitSb.setEnabled(false);
                ((SetPwdBinding) mBinding).commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            }else {
                ((SetPwdBinding) mBinding).commitSb.setEnabled(true);
                ((SetPwdBinding) mBinding).commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
            }
        }else { //忘记密码、找回密码
            // Reset flows need both fields filled, e.g. pwd1 "abc" with pwd2 empty keeps the
            // button disabled.
            if(TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)){
                ((SetPwdBinding) mBinding).commitSb.setEnabled(false);
                ((SetPwdBinding) mBinding).commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            }else {
                ((SetPwdBinding) mBinding).commitSb.setEnabled(true);
                ((SetPwdBinding) mBinding).commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras must be read first because the type branch below depends on them.
        readIntentExtras();
        ((SetPwdBinding) mBinding).pwdEt.addTextChangedListener(this);
        ((SetPwdBinding) mBinding).surePwdEt.addTextChangedListener(this);

        ((SetPwdBinding) mBinding).commitSb.setOnClickListener(this);
        ((SetPwdBinding) mBinding).eyeIv.setOnClickListener(this);
        ((SetPwdBinding) mBinding).eyeIv2.setOnClickListener(this);

        // Only types 0, 1 and 3 set a title and confirm-row visibility; any other value keeps the
        // layout defaults.
        if(type == 0){
            ((SetPwdBinding) mBinding).titleTv.setText(getString(R.string.s_register));
            ((SetPwdBinding) mBinding).surePwdLl.setVisibility(View.GONE);
        }else if(type == 1){
            ((SetPwdBinding) mBinding).titleTv.setText(getString(R.string.s_forget_pwd));
            ((SetPwdBinding) mBinding).surePwdLl.setVisibility(View.VISIBLE);
        }else if(type == 3){
            ((SetPwdBinding) mBinding).titleTv.setText(getString(R.string.s_find_pwd));
            ((SetPwdBinding) mBinding).surePwdLl.setVisibility(View.VISIBLE);
        }

        // statusView is the field checkNetwork later uses; with no network the full-screen error
        // layout replaces the content and its retry goes to retryListener.
        statusView = ((SetPwdBinding) mBinding).multipleStatusView;
        if(!NetWorkUtils.isNetWorkAvailable()){
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_sb:{
                String pwd1=((SetPwdBinding)mBinding).pwdEt.getText().toString();
                String pwd2=((SetPwdBinding)mBinding).surePwdEt.getText().toString();

                // Empty input or a missing account or code ends silently, with no toast.
                if(TextUtils.isEmpty(pwd1)){
                    return;
                }else if(TextUtils.isEmpty(account) || TextUtils.isEmpty(code)){
                    return;
                }
                // Register checks length before format: "abc1234" (7 chars) gets the length toast,
                // and an 8+ char value must still pass RegexUtils.isPassword before register runs.
                if(type == 0){ //注册
                    if(pwd1.length() < 8){
                        ToastUtils.showSingleToast(getString(R.string.s_pwd_length_not_enough));
                    }else if(!RegexUtils.isPassword(pwd1)){
                        ToastUtils.showSingleToast(getString(R.string.s_pwd_format_error_tip));
                    }else {
                        getPresenter().register(account,pwd1,code);
                    }
                }else {
                    // Reset flows check that the fields match before format, e.g. "Abcd1234"
                    // against "Abcd123" gives the mismatch toast; there is no length check on this
                    // path.
                    if(!pwd1.equals(pwd2)){
                        ToastUtils.showSingleToast(getString(R.string.s_login_pwd_diff));
                    }else if(!RegexUtils.isPassword(pwd1)){
                        ToastUtils.showSingleToast(getString(R.string.s_pwd_format_error_tip));
                    }else {
                        getPresenter().resetPassword(pwd1,account,code);
                    }
                }
            }break;
            case R.id.eye_iv:{
                // Plain text uses the HideReturnsTransformationMethod singleton, so an identity
                // check tells the current mode; a tap flips between masked (hide icon) and plain
                // (exhibition icon).
                if(((SetPwdBinding) mBinding).pwdEt.getTransformationMethod() == HideReturnsTransformationMethod
                        .getInstance()){
                    ((SetPwdBinding) mBinding).pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((SetPwdBinding) mBinding).eyeIv.setImageResource(R.mipmap.hide);
                }else {
                    ((SetPwdBinding) mBinding).pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((SetPwdBinding) mBinding).eyeIv.setImageResource(R.mipmap.exhibition);
                }
            }break;
            case R.id.eye_iv2:{
                if(((SetPwdBinding) mBinding).surePwdEt.getTransformationMethod() == HideReturnsTransformationMethod
                        .getInstance()){
                    ((SetPwdBinding) mBinding).surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((SetPwdBinding) mBinding).eyeIv2.setImageResource(R.mipmap.hide);
                }else {
                    ((SetPwdBinding) mBinding).surePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((SetPwdBinding) mBinding).eyeIv2.setImageResource(R.mipmap.exhibition);
                }
            }break;
        }
    }

    /**
     * The toolbar title is blank online and shows the interruption text offline.
     */
    @Override
    protected Toolbar setToolbar() {
        ((SetPwdBinding)mBinding).layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? "" : getString(R.string.s_network_interruption));
        ((SetPwdBinding)mBinding).layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return ((SetPwdBinding)mBinding).layoutToolbar.toolbar;
    }
}
