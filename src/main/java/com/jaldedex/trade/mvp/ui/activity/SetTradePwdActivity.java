/*
 * Two-step trade-password entry: the screen first runs with no stored password to collect and
 * validate a code. It then starts a second copy of itself carrying that code as firstPwd and asks
 * for it again. Which step is shown depends only on whether firstPwd is empty, and setToolbar
 * picks the title and button text from it. In step two a match calls the presenter's setTradePwd,
 * and onSetTradePwdResult records the outcome in UserSession and closes the flow's screens.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivitySetTradePwdBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.SetTradePwdPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.Utils;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(SetTradePwdPresenter.class)
public class SetTradePwdActivity extends BaseMvpActivity<SetTradePwdPresenter, ActivitySetTradePwdBinding> implements TextWatcher, View.OnClickListener {

    /**
     * Password from step one; empty or absent means this instance is step one.
     */
    private String firstPwd;

    public static void start(Context context,String pwd){
        Intent intent=new Intent(context,SetTradePwdActivity.class);
        intent.putExtra("pwd",pwd);
        context.startActivity(intent);
    }

    @Override
    protected void checkNetwork() {
        if(!NetWorkUtils.isNetWorkAvailable()){
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    /**
     * Only status "1" counts as success, and the returned data is then kept as
     * UserSession.tradeToken; failure toasts the message and sets hasTradePassword to false.
     */
    public void onSetTradePwdResult(BaseEntity<String> data){
        if(data==null){
            return;
        }
        if(!"1".equals(data.getStatus())){
            ToastUtils.showSingleToast(data.getMessage());
            UserSession.hasTradePassword = false;
            return;
        }
        UserSession.hasTradePassword = true;
        UserSession.tradeToken = data.getData();

        ToastUtils.showSingleToast(R.string.s_set_trade_pwd_success);//设置交易密码成功
        // Step one launched step two without finishing, so it is still beneath this screen; it is
        // closed here by class, together with the code and account screens.
        App.getInstance2().finishActivity(SetTradePwdActivity.class);
        App.getInstance2().finishActivity(SmsCodeActivity.class);
        App.getInstance2().finishActivity(InputAccountActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_trade_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent() !=null){
            firstPwd=getIntent().getStringExtra("pwd");
        }
        ((ActivitySetTradePwdBinding) mBinding).separatedEditText.addTextChangedListener(this);

        ((ActivitySetTradePwdBinding) mBinding).commit.setOnClickListener(this);

        statusView=((ActivitySetTradePwdBinding) mBinding).status;
        if(!NetWorkUtils.isNetWorkAvailable()){
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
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
        String pwd=s.toString();
        // Commit stays disabled with the C17 fill while the field is empty.
        if(TextUtils.isEmpty(pwd)){
            ((ActivitySetTradePwdBinding) mBinding).commit.setShapeSolidColor(getResources().getColor(R.color.C17)).setUseShape();
            ((ActivitySetTradePwdBinding) mBinding).commit.setEnabled(false);
        }else{
            ((ActivitySetTradePwdBinding) mBinding).commit.setShapeSolidColor(getResources().getColor(R.color.C1)).setUseShape();
            ((ActivitySetTradePwdBinding) mBinding).commit.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_sb: {
                String pwd = ((ActivitySetTradePwdBinding) mBinding).separatedEditText.getText().toString();
                // Step one: each rule failure toasts, clears the field and stops. E.g. "12345" has
                // 5 characters, under 6, so it is rejected before the Utils checks; a 6+ char code
                // that fails neither isOrdered nor isSameSymbol moves on.
                if (TextUtils.isEmpty(firstPwd)){
                    if (TextUtils.isEmpty(pwd)){
                        ToastUtils.showSingleToast(getString(R.string.s_pl_input_pwd));
                    }else{
                        if (pwd.length() < 6){
                            ToastUtils.showSingleToast(getString(R.string.s_pwd_length_not_enough));
                            ((ActivitySetTradePwdBinding) mBinding).separatedEditText.clearText();
                            return;
                        }
                        if (Utils.isOrdered(pwd)){
                            ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule1));
                            ((ActivitySetTradePwdBinding) mBinding).separatedEditText.clearText();
                            return;
                        }
                        if (Utils.isSameSymbol(pwd)){
                            ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule2));
                            ((ActivitySetTradePwdBinding) mBinding).separatedEditText.clearText();
                            return;
                        }

                        // Opens step two as a new instance with this code as its firstPwd; this
                        // instance stays open.
                        start(mContext, pwd);
                    }
                }else{
                    if (TextUtils.isEmpty(pwd)){
                        ToastUtils.showSingleToast(getString(R.string.s_pl_input_pwd));
                    }else{
                        // Step two only compares with firstPwd, because the rules were applied in
                        // step one; a mismatch clears the field for retyping.
                        if (pwd.equals(firstPwd)){
                            getPresenter().setTradePwd(pwd);
                        }else{
                            ToastUtils.showSingleToast(getString(R.string.s_login_pwd_diff));
                            ((ActivitySetTradePwdBinding) mBinding).separatedEditText.clearText();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    protected Toolbar setToolbar() {
        String titleStr;
        // Step one shows the set title with a next button; step two shows the confirm title and
        // button.
        if (TextUtils.isEmpty(firstPwd)) {
            titleStr = getString(R.string.s_set_trade_pwd);
            ((ActivitySetTradePwdBinding) mBinding).commit.setText(getString(R.string.s_next));
        } else {
            titleStr = getString(R.string.s_confirm_trade_pwd);
            ((ActivitySetTradePwdBinding) mBinding).commit.setText(getString(R.string.s_confirm));
        }
        ((ActivitySetTradePwdBinding) mBinding).title.setText(titleStr);
        ((ActivitySetTradePwdBinding) mBinding).toolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? "" : getString(R.string.s_network_interruption));
        ((ActivitySetTradePwdBinding) mBinding).toolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return ((ActivitySetTradePwdBinding) mBinding).toolbar.toolbar;
    }
}
