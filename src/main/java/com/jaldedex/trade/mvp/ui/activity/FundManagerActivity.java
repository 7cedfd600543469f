/*
 * Fund transfer screen: on start it checks the network and either shows a retry status view or
 * asks the presenter for the transfer config and the user detail. The presenter reports back
 * through onConfigLoaded, which stores both account ids and the source's available amount, and
 * onUserInfoLoaded, which saves the user into the session. A commit click sends the entered amount
 * with both ids, and onTransferResult shows the server message and closes on status "1". A retry
 * click reaches loadData through the base class and repeats both requests.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityFundManagerBinding;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.TransferfundconfigResponse;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.presenter.FundManagerPresenter;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

/**
 * 资金划转：从转出账户划转到转入账户。
 */
@RequiresPresenter(FundManagerPresenter.class)
public class FundManagerActivity extends BaseMvpActivity<FundManagerPresenter, ActivityFundManagerBinding> {

    /**
     * Null until onConfigLoaded accepts a config; onCommitClick does nothing while either id is
     * null.
     */
    private String fromId;   // 转出账户
    private String toId;     // 转入账户
    /**
     * Text shown as the source's available amount and the value the all-out button copies into the
     * input.
     */
    private String outAmount; // 转出账户可划转金额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.commitSb.setOnClickListener(new ClickProxy(v -> onCommitClick(v)));
        // Fills the input with the full available amount and puts the cursor at its end; does
        // nothing before a config arrives.
        mBinding.outAll.setOnClickListener(v -> {
            if (outAmount != null) {
                mBinding.amountEt.setText(outAmount);
                mBinding.amountEt.setSelection(outAmount.length());
            }
        });

        multipleStatusView = mBinding.multipleStatusView;  //网络异常时候的工具类
        if (!NetWorkUtils.isNetWorkAvailable()) {   //断网后
            // retryListener comes from the base class, whose click runs every reload hook, which
            // on this screen means loadData.
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getPresenter().loadTransferConfig();
            getPresenter().loadUserDetail();
        }
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        // Switches back from the no-network view before repeating both requests.
        multipleStatusView.showContent();
        setToolbar();
        getPresenter().loadTransferConfig();
        getPresenter().loadUserDetail();
    }

    /**
     * 划转账户配置：第一个账户为转出账户，第二个为转入账户。
     */
    public void onConfigLoaded(TransferfundconfigResponse response) {
        // Needs at least two accounts; with a failing status, no data or fewer than two items, the
        // fields keep their previous values.
        if (!"1".equals(response.getStatus()) || response.getData() == null || response.getData().size() < 2) {
            return;
        }
        TransferfundconfigResponse.DataBean out = response.getData().get(0);
        TransferfundconfigResponse.DataBean in = response.getData().get(1);
        // Example: accounts with ids 3 and 7 become fromId "3" and toId "7", passed to
        // submitTransfer in that order.
        fromId = String.valueOf(out.getId());
        toId = String.valueOf(in.getId());
        mBinding.outAccountTv.setText(out.getName());
        outAmount = out.getAmount();
        mBinding.outAmountTv.setText(outAmount);
        mBinding.inAmountTv.setText(in.getName());
    }

    public void onUserInfoLoaded(UserDetailInfoEntity response) {
        if (!"1".equals(response.getStatus()) || response.getData() == null) {
            return;
        }
        UserSession.setUserInfo(response.getData());
    }

    private void onCommitClick(View v) {
        String amount = mBinding.amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showSingleToast(getString(R.string.plz_input_amount));
            return;
        }
        // 账户配置还没加载到
        if (fromId == null || toId == null) {
            return;
        }
        // The amount goes out as trimmed text; no numeric parse or comparison with outAmount is
        // done here.
        getPresenter().submitTransfer(fromId, toId, amount);
    }

    public void onTransferResult(BaseEntity<Object> response) {
        ToastUtils.showSingleToast(response.getMessage());
        // The message is shown for both outcomes; only status "1" closes the screen.
        if ("1".equals(response.getStatus())) {
            finish();
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // The title reflects the network state at the moment this runs.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_fund_management : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
