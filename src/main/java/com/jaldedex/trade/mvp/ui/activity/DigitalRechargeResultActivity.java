/*
 * Confirms a submitted digital-currency recharge and shows a tip with the contact text taken from
 * the user's base info. A cached UserSession.baseInfo is used directly; otherwise the presenter
 * queries it. A successful answer fills the tip and updates the shared session and download URL.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.DigitalRechargeResultBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.DigitalRechargeResultPresenter;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.module.base.activity.BaseToolbarActivity;
import com.module.mvp.factory.RequiresPresenter;

/**
 * Description 数字币交易提交申请成功后界面
 */
@RequiresPresenter(DigitalRechargeResultPresenter.class)
public class DigitalRechargeResultActivity extends BaseToolbarActivity<DigitalRechargeResultPresenter, DigitalRechargeResultBinding> {

    /**
     * Set after the first failed query so that at most one retry is made.
     */
    private boolean mBaseInfoRetried;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DigitalRechargeResultActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_digital_recharge_result;
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.toolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.toolbar.toolbar;
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cached value avoids a request; only when it is null is the query issued.
        BaseInfoEntity.Data info = UserSession.baseInfo;
        if (info != null) mBinding.tip.setText(getString(R.string.s_otc_recharge_apply_success_tip, info.getContactFormat()));
        else getPresenter().queryBaseInfo();
        mBinding.ok.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 基本信息查询结果
     */
    public void onRechargeInfoLoaded(BaseInfoEntity result) {
        if (result == null) return;
        if (!"1".equals(result.getStatus())) {
            // Any status other than "1" re-issues the query immediately, but only once per screen.
            if (mBaseInfoRetried) return;
            mBaseInfoRetried = true;
            getPresenter().queryBaseInfo();
            return;
        }
        if (result.getData() == null) return;
        // A successful response refreshes the shared session copy and WebUrls.downloadUrl, not
        // only this screen.
        UserSession.baseInfo = result.getData();
        WebUrls.downloadUrl = result.getData().getAppDownUrl();
        mBinding.tip.setText(getString(R.string.s_otc_recharge_apply_success_tip, result.getData().getContactFormat()));
    }
}
