/*
 * Shows the confirmation screen after an appointment request. It fills in the service contact and
 * WeChat account from the session, lets the user copy the WeChat number, and closes when the
 * acknowledge button is tapped.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.BigAppointmentBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.ToolUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.mvp.presenter.RxPresenter;

public class BigVAppointmentActivity extends BaseMvpActivity<RxPresenter, BigAppointmentBinding> {

    /**
     * Launches the screen with the name that initView inserts into the success tip.
     */
    public static void start(Context context,String name){
        Intent intent = new Intent(context,BigVAppointmentActivity.class);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_vappointment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String serviceName = "";
        String wechat = "";
        // When the session has no base info, the contact and WeChat number stay empty strings, so
        // the texts still format and the copy button copies an empty string.
        if(UserSession.baseInfo!=null){
            serviceName = UserSession.baseInfo.getContactFormat();
            wechat = UserSession.baseInfo.getWeChatNo();
        }
        mBinding.cusAccTv.setText(getString(R.string.s_weixin_cus_account,serviceName));

        // A separate copy is needed because wechat is reassigned above, and a lambda can only
        // capture effectively final locals.
        String finalWechat = wechat;
        mBinding.copyTv.setOnClickListener(new ClickProxy((v)->copyWeChatNo(finalWechat,v)));
        mBinding.tipTv.setText(getString(R.string.s_apply_success_tip,name,serviceName));

        mBinding.knowSb.setOnClickListener(new ClickProxy(v->onBackClicked(v)));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void copyWeChatNo(String finalWechat, View v) {
        ToolUtil.copyText(mContext,finalWechat,"");
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_apply_success) : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
