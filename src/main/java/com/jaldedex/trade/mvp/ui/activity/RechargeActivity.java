/*
 * Shows the deposit screen. A recharge-range response decides whether a promotion banner appears,
 * and a payment-methods response builds one tab per supported pay type. With no network, initView
 * shows an error view with a retry listener; loadData checks the network again, refreshes the
 * toolbar and reloads the range. onRangeLoaded handles each range response and starts the
 * payment-methods request only the first time, guarded by payMethodsRequested, a flag that
 * requestPayMethods also checks. The loading dialog opened before a range load is closed by the
 * payment-methods result, by its failure, or by a later range result.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.ActivityRechargeBinding;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.fragment.BlockChainRechargeFragment;
import com.jaldedex.trade.fragment.RechargeFragment2;
import com.jaldedex.trade.fragment.RechargeFragment3;
import com.jaldedex.trade.mvp.ui.fragment.QrcodeRechargeFragment;
import com.jaldedex.trade.fragment.TelegraphicRechargeFragment;
import com.jaldedex.trade.presenter.RechargePresenter2;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.RechargeRangeEntity;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法入金
 */
@RequiresPresenter(RechargePresenter2.class)
public class RechargeActivity extends BaseMvpActivity<RechargePresenter2, ActivityRechargeBinding> {

    /**
     * activityInfo and rangeList hold the last status-1 range response and are read through
     * getActivityInfo2 and getRangeList. A later null or non-1 response resets isActivity but
     * leaves these two unchanged.
     */
    private RechargeRangeEntity.ActivityInfo activityInfo;
    private List<RechargeRangeEntity.RangeData> rangeList;
    private boolean isActivity = false;
    private String rewardLink; //充值活动的跳转链接
    /**
     * Set just before the first loadPayMethods call, so payment methods are requested at most once
     * per activity instance, whether the request comes from onRangeLoaded or from
     * requestPayMethods.
     */
    private boolean payMethodsRequested = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title and right-hand text reflect the network state at the moment of the call. When
        // offline, the right text is empty, so there is no funding-records entry to tap.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_deposit : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbarTvRight.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_funding_records) : "");
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getResources().getColor(R.color.C1));
        mBinding.layoutToolbar.toolbarTvRight.setTextSize(14f);
        //设置返回键图标
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
    
    private void onFundingRecordsClick(View view) {
        FlowAccountActivity.start(mContext, 0);
    }


    @Override
    protected void loadData() {
        // When offline, only a toast is shown and the error view stays. When online, the toolbar
        // is rebuilt with the online texts, the content view replaces the error view and the range
        // load starts.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        setToolbar();
        statusView.showContent();
        LoadingUtil.showLoadingDialog(this);
        getPresenter().loadRechargeRange();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        
        // Posting refresh_recharge_activity reloads the range without opening a loading dialog.
        // Once payment methods have been requested, the following onRangeLoaded only hides the
        // dialog and does not rebuild the tabs.
        RxBus.getDefault().subscribe(RechargeActivity.this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                if (o.equals("refresh_recharge_activity")) {
                    getPresenter().loadRechargeRange();
                }
            }
        });
        
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this::onFundingRecordsClick);
        mBinding.activityRiv.setOnClickListener(this::onBannerClick);

        statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryClickListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            LoadingUtil.showLoadingDialog(this);
            getPresenter().loadRechargeRange();
        }
    }
    
    private void onBannerClick(View view) {
        String link = WebUrls.appendUserParams(rewardLink);
        WebActivity.startWebActivity(mContext, link, "");
    }
    
    /**
     * The banner is shown only when the response has status 1, non-null data, a range list and
     * activity info of type 1 or 2; every other case, including a null entity, hides it. Type 1
     * takes its image and link from the first-recharge reward, and type 2 from the recharge
     * reward. refresh_recharge_activity_done is posted whatever the outcome.
     */
    public void onRangeLoaded(RechargeRangeEntity entity) {
        if (entity == null) {
            isActivity = false;
        } else if ("1".equals(entity.getStatus()) && entity.getData() != null) {
            rangeList = entity.getData().getRange();
            activityInfo = entity.getData().getActivityInfo();
        
            if (rangeList != null && activityInfo != null
                    && ("1".equals(activityInfo.getType()) || "2".equals(activityInfo.getType()))) {
                isActivity = true;
                mBinding.activityRiv.setVisibility(View.VISIBLE);
                // Posted so that the width is read after the banner, just made visible, has been
                // laid out.
                mBinding.activityRiv.post(() -> {
                    adjustBannerHeight();
                });
            
                String imgUrl = activityInfo.getType().equals("1") ? activityInfo.getFirstRechargeReward().getImageUrl()
                        : activityInfo.getRechargeReward().getImageUrl();
                rewardLink = activityInfo.getType().equals("1") ? activityInfo.getFirstRechargeReward().getLink()
                        : activityInfo.getRechargeReward().getLink();
                GlideImageLoader.displayImage(mContext, imgUrl, mBinding.activityRiv, false, true);
            
            } else {
                isActivity = false;
            }
        } else {
            isActivity = false;
        }
        if (!isActivity) {
            mBinding.activityRiv.setVisibility(View.GONE);
        }
        RxBus.getDefault().post("refresh_recharge_activity_done");
        // The first range result starts the payment-methods request and keeps the loading dialog
        // up until that request ends. Later range results only close the dialog.
        if (payMethodsRequested) {
            LoadingUtil.hideLoadingDialog();
        } else {
            payMethodsRequested = true;
            getPresenter().loadPayMethods();
        }
    }

    /**
     * A null entity, a non-1 status (its message is shown as a toast) or an empty method list
     * leaves the tabs untouched. Otherwise each non-null method maps by payType to a fragment: 1,
     * 3, 4, 5 and 6 each get their own fragment class, and other types are skipped. Titles and
     * fragments are added in pairs, so index i in one list matches index i in the other.
     */
    public void onPayMethodsLoaded(PayInMethodV2Entity entity) {
        LoadingUtil.hideLoadingDialog();
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        if (entity.getData() == null || entity.getData().getPaymentMethods() == null || entity.getData().getPaymentMethods().isEmpty()) {
            return;
        }
        List<String> strings = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        
        //循环让服务器传的数据支持动态tab
        for (PayInMethodV2Entity.PaymentMethod item : entity.getData().getPaymentMethods()) {
            if (item == null) {
                continue;
            }
            switch (item.getPayType()) {
                case "1":
                    strings.add(item.getPayTypeDesc());
                    fragments.add(RechargeFragment2.newInstance(item));
                    break;
                case "3":
                    strings.add(item.getPayTypeDesc());
                    fragments.add(TelegraphicRechargeFragment.newInstance(item));
                    break;
                case "4":
                    strings.add(item.getPayTypeDesc());
                    fragments.add(RechargeFragment3.newInstance(item));
                    break;
                case "5":
                    strings.add(item.getPayTypeDesc());
                    fragments.add(QrcodeRechargeFragment.newInstance(item));
                    break;
                case "6":
                    strings.add(item.getPayTypeDesc());
                    fragments.add(BlockChainRechargeFragment.newInstance(item));
                    break;
                default:
            }
        }
        if (strings.isEmpty() || fragments.isEmpty()) {
            return;
        }

        TabPagerAdapter2 tabPagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        mBinding.viewpager.setAdapter(tabPagerAdapter);
        mBinding.tab.setViewPager(mBinding.viewpager);
        mBinding.tab.setCurrentTab(0);
        mBinding.viewpager.setCurrentItem(0);
        // Setting the limit to the page count keeps every payment fragment alive, so switching
        // tabs never recreates one; with five methods the limit is 5.
        mBinding.viewpager.setOffscreenPageLimit(fragments.size());
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void onPayMethodsFailed() {
        LoadingUtil.hideLoadingDialog();
    }

    public boolean isActivityEnabled() {
        return isActivity;
    }
    
    /**
     * Sizes the banner to a 343:120 ratio plus 5dp. If the view is not yet measured, the width
     * falls back to the screen width minus 32dp. For example, a width of 686px gives 686*120/343 =
     * 240, plus dp2px(5). Multiplying before dividing keeps integer precision, and a non-positive
     * width leaves the height unchanged.
     */
    private void adjustBannerHeight() {
        int availableWidth = mBinding.activityRiv.getWidth();
        if (availableWidth <= 0) {
            availableWidth = (int) (DensityUtil.getWidth(mContext) - DensityUtil.dp2px(32));
        }
        if (availableWidth <= 0) {
            return;
        }
        int targetHeight = availableWidth * 120 / 343 + DensityUtil.dp2px(5) ;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.activityRiv.getLayoutParams();
        params.height = targetHeight ;
        mBinding.activityRiv.setLayoutParams(params);
    }
    
    public List<RechargeRangeEntity.RangeData> getRangeList() {
        return rangeList;
    }
    
    public RechargeRangeEntity.ActivityInfo getActivityInfo2() {
        return activityInfo;
    }

    /**
     * If payment methods were already requested, this only closes the loading dialog, so calling
     * it again never sends a duplicate request.
     */
    public void requestPayMethods() {
        if (payMethodsRequested) {
            LoadingUtil.hideLoadingDialog();
            return;
        }
        payMethodsRequested = true;
        getPresenter().loadPayMethods();
    }
}
