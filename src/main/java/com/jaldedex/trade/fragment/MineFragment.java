/*
 * Builds the account page of the app and keeps it in step with the user's login and verification
 * state. Whenever the page becomes visible or is pulled to refresh, it asks HomePresenter for a
 * general banner and the quote status. When a user is logged in, it also asks for account status,
 * user details, unread count, contact text and a banner for verified users. Each public
 * onXxxLoaded callback stores its result in a field or in UserSession, then most of them call
 * refreshView, which picks the visible blocks from login state and the ostatus code. Click
 * handlers read the same UserSession state to decide whether to open a screen, a web page, a
 * dialog or a toast.
 */
package com.jaldedex.trade.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentMineBinding;
import com.jaldedex.trade.presenter.HomePresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BannerActivityEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.QuoteStatusEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.mvp.ui.activity.CollectActivity;
import com.jaldedex.trade.mvp.ui.activity.FeedbackActivity;
import com.jaldedex.trade.mvp.ui.activity.FlowAccountActivity;
import com.jaldedex.trade.mvp.ui.activity.FundManagerActivity;
import com.jaldedex.trade.mvp.ui.activity.NoticeActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.SetActivity;
import com.jaldedex.trade.mvp.ui.activity.TradeRuleListActivity;
import com.jaldedex.trade.mvp.ui.activity.UserInfoActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.ToolUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DateUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The HomePresenter named in the annotation is reached through getPresenter(). The type argument
 * of onActivityBannerLoaded matches the "1" and "2" values passed to loadBannerActivity, which
 * tells the two banner fields apart.
 */
@RequiresPresenter(HomePresenter.class)
public class MineFragment extends DataBindingFragment<HomePresenter, FragmentMineBinding> implements OnRefreshListener {
    //当前用户信息
    private UserDetailInfoEntity.Data userDetail;
    /**
     * Banner of type "1". It is drawn when the user is logged out, or logged in with ostatus 0, 1,
     * 11 or 12. A "302" response for type "1" sets it to null.
     */
    private BannerActivityEntity.Data activityBanner;
    /**
     * Banner of type "2". It is drawn only for ostatus "3". It is cleared by the sign_out event
     * and by a "302" response for type "2".
     */
    private BannerActivityEntity.Data authBanner;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    //申请拨号权限后显示拨打客服的提示框
    private void onCallClick(View v) {
        // Does the same thing as onPhoneClick. The confirm dialog appears only after the
        // CALL_PHONE permission is granted.
        requestCallPermission();
    }

    @Override
    protected void initViewCreated(View rootView, Bundle savedInstanceState) {
        // binding, activity, statusView and clickListener are not declared in this class, so they
        // come from DataBindingFragment and its parents.
        super.initViewCreated(rootView, savedInstanceState);
        //给根布局加上状态栏高度的padding值
        StatusBarUtil.setPaddingSmart(activity, binding.layoutRoot);
        // Only pull-to-refresh is used. Because this class is the listener, a pull lands in
        // onRefresh.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.customerTv.setOnClickListener(new ClickProxy(v -> onServiceClick(v)));
        binding.newsRl.setOnClickListener(new ClickProxy(v -> onNoticeClick(v)));
        binding.rechargeTv.setOnClickListener(new ClickProxy(v -> onRechargeClick(v)));
        binding.outTv.setOnClickListener(new ClickProxy(v -> onWithdrawClick(v)));
        binding.fundManagementTv.setOnClickListener(new ClickProxy(v -> onFundClick(v)));
        binding.flowTv.setOnClickListener(new ClickProxy(v -> onFlowClick(v)));
        binding.ruleRl.setOnClickListener(new ClickProxy(v -> onTradeRuleClick(v)));
        binding.setRl.setOnClickListener(new ClickProxy(v -> onSettingsClick(v)));
        binding.collectRl.setOnClickListener(new ClickProxy(v -> onCollectClick(v)));
        binding.loginRl.setOnClickListener(new ClickProxy(v -> onUserInfoClick(v)));
        binding.helpRl.setOnClickListener(new ClickProxy(v -> onFeedbackClick(v)));
        // This entry does not navigate anywhere; it only shows a single toast.
        binding.toastTv.setOnClickListener(new ClickProxy(v -> ToastUtils.showSingleToast(R.string.s_urged_to_expedite)));
        binding.customerServiceTv.setOnClickListener(new ClickProxy(v -> onCallClick(v)));
        binding.customerServiceTv2.setOnClickListener(new ClickProxy(v -> onPhoneClick(v)));
        binding.goAlterTv.setOnClickListener(new ClickProxy(v -> onAccountStatusClick(v)));
        binding.noviceGuideRl.setOnClickListener(new ClickProxy(v -> openHelpPage(v)));
        binding.activityLayout.setOnClickListener(new ClickProxy(v -> onBannerClick(v)));
        binding.seniorMarketRl.setOnClickListener(new ClickProxy(v -> openAgreement(v)));
        binding.welfareCenterRl.setOnClickListener(new ClickProxy(v -> openRules(v)));
        binding.userAuthTv.setOnClickListener(new ClickProxy(v -> onAuthStatusClick(v)));
        binding.copyWeixixnTv.setOnClickListener(new ClickProxy(v -> showWeChatDialog(v)));
        //注册被踢出的监听
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String code) {
                if (TextUtils.equals(code, "sign_out")) {
                    UserSession.userToken = "";
                    authBanner = null;
                    refreshView();
                }
            }
        });
        // onRetry and onQuoteStatusLoaded both use statusView, so it must be set here before
        // either of them can run.
        statusView =  binding.multipleStatusView;
        // With no network at creation, the full-screen error layout is shown and its retry button
        // is wired to clickListener.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The cached user from UserSession is drawn right away. Fresh data then arrives through
        // onUserDetailLoaded, which redraws the page.
        if (UserSession.isLoggedIn()) {
            userDetail = UserSession.getUserInfo();
            refreshView();
        }
    }

    @Override
    protected void onRetry() {
        // Retry re-checks the network first. If it is up, it shows the loading state and sends the
        // same request set as onSupportVisible. The loading state ends when onQuoteStatusLoaded
        // calls showContent.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showLoading();
        onSupportVisible();
    }

    @Override
    public void onSupportVisible() {
        // Runs each time the fragment becomes visible, so every return to this page sends all the
        // requests again.
        super.onSupportVisible();
        //如果强更过了，就需要去显示更新弹窗
        if (UpdateManager.getInstance().forced) {
            UpdateManager.getInstance().checkUpdate(activity);
        }

        //加载显示未登录时可获取的数据
        getPresenter().loadBannerActivity("1");
        getPresenter().loadQuoteStatus();
        //已经登录
        if (UserSession.isLoggedIn()) {
            //获取账号状态
            getPresenter().loadAccountStatus();
            //获取个人信息
            getPresenter().loadUserDetail();
            //获取未读消息数量
            getPresenter().loadUnreadCount();
            //获取客服联系信息
            getPresenter().loadContactInfo();
            //获取已认证时的广告
            getPresenter().loadBannerActivity("2");
        } else {
            // A logged-out user gets no later callback that redraws everything, so the page is
            // drawn now with whatever activityBanner holds. A banner response arriving later
            // redraws it again.
            refreshView();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        //判断，未登录，显示原始页面（提示去登录页面）
        if (!UserSession.isLoggedIn()) {
            // Logged-out layout: default avatar, placeholder shown, login prompt text, and all
            // verification views hidden. After that, only the banner block is decided.
            GlideImageLoader.displayImage(activity, R.mipmap.default_head, binding.avatarIv);
            binding.placeholderV.setVisibility(View.VISIBLE);
            binding.nicknameTv.setText(R.string.s_login_or_register);
            binding.accountTv.setText(getString(R.string.s_register_welfare));
            //取消未读消息
            binding.unreadNewTv.setVisibility(View.GONE);
            //显示免费获取
            binding.freeGetTv.setVisibility(View.VISIBLE);
            binding.userAuthTv.setVisibility(View.GONE);
            binding.copyWeixixnTv.setVisibility(View.GONE);
            binding.authLayout.setVisibility(View.GONE);
            // With no banner there is nothing for the activity block to show, so the method stops
            // before any date parsing.
            if (this.activityBanner == null) {
                binding.activityLayout.setVisibility(View.GONE);
                return;
            }
            GlideImageLoader.displayImage(activity, this.activityBanner.getImg(), binding.activityBgIv, false, true);
            if (!TextUtils.isEmpty(this.activityBanner.getText())) {
                // The banner text is read as two lines separated by "\n". Line one is the subtitle
                // and line two is the title, with every "%@" replaced by a space. Text without a
                // second line leaves the title empty.
                String[] split = this.activityBanner.getText().split("\n");
                binding.subTitleTv.setText(split[0]);
                binding.titleTv.setVisibility(View.GONE);
                binding.titleTv2.setVisibility(View.VISIBLE);
                binding.titleTv2.setText(split.length > 1 ? split[1].replaceAll("%@", " ") : "");
                // substring(5) drops the first five characters. The first replaceFirst turns the
                // next hyphen into 月 and the second turns the following one into 日. If no hyphen
                // is left, the rest of the string stays unchanged. The begin and end dates must
                // each be at least five characters long for substring(5) to succeed.
                String before = this.activityBanner.getBeginDate().substring(5).replaceFirst("-", "月").replaceFirst("-", "日");
                String after = this.activityBanner.getEndDate().substring(5).replaceFirst("-", "月").replaceFirst("-", "日");
                // Both shortened dates are filled into the s_activitys_time template. The tip line
                // is also restyled here, because the verified-user branch gives it a different
                // colour, weight and size.
                binding.tipTv.setText(getString(R.string.s_activitys_time, before, after));
                binding.tipTv.setTextColor(getAppColor(R.color.white));
                binding.tipTv.setTypeface(Typeface.DEFAULT);
                binding.tipTv.setTextSize(10);
            }
            // This first parse, done with the app's DateUtil, decides whether the begin date is
            // usable. A null result hides the block before the timestamps are taken.
            Date startLocalDate = DateUtil.str2Date(this.activityBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format));
            if (null == startLocalDate) {
                binding.activityLayout.setVisibility(View.GONE);
                return;
            }
            //获取开始时间的时间戳
            Long startTime = DateUtils.str2Date(this.activityBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format)).getTime();
            //获取结束时间的时间戳
            Long endTime = DateUtils.str2Date(this.activityBanner.getEndDate() + getString(R.string.s_end_hour_minute_second), getString(R.string.s_date_format)).getTime();

            Long currentTime = System.currentTimeMillis();
            //当前时间是否在活动有效期内
            if (currentTime >= startTime && currentTime <= endTime) {
                binding.activityLayout.setVisibility(View.VISIBLE);
            } else {
                binding.activityLayout.setVisibility(View.GONE);
            }
            // Returning here keeps the logged-out page from running into the logged-in drawing
            // below.
            return;
        }

        //已经登录
        //如果未获取到用户信息，就再获取一次
        if (userDetail == null) {
            // Logged in but with no user details yet: the page asks for them and stops.
            // onUserDetailLoaded stores the result and calls refreshView again.
            getPresenter().loadUserDetail();
            return;
        }

        //显示头像
        GlideImageLoader.displayImage(activity, userDetail.getHeadpicUrl(), binding.avatarIv, R.mipmap.default_head, R.mipmap.default_head, false, true, true, false, false);
        //显示用户名
        binding.nicknameTv.setText(userDetail.getNickname());

        //显示用户手机号
        if (TextUtils.isEmpty(userDetail.getPhone()) == false) {
            // The masked form keeps the first three characters and everything from index 7 on, for
            // example 12345678901 becomes 123****8901. The phone value needs at least seven
            // characters.
            String mobile = userDetail.getPhone();
            binding.accountTv.setText(String.format("%s****%s", mobile.substring(0, 3), mobile.substring(7)));
        }

        //账号状态未获取时先隐藏认证相关的视图
        if (UserSession.accountStatus == null) {
            binding.authLayout.setVisibility(View.GONE);
            binding.copyWeixixnTv.setVisibility(View.GONE);
            binding.userAuthTv.setVisibility(View.GONE);
            //获取账号状态
            getPresenter().loadAccountStatus();
            return;
        }
        binding.placeholderV.setVisibility(View.GONE);
        binding.userAuthTv.setVisibility(View.VISIBLE);
        binding.copyWeixixnTv.setVisibility(View.VISIBLE);
        //显示认证提示框
        if ("3".equals(UserSession.accountStatus.getOstatus())) {
            binding.userAuthTv.setText(Html.fromHtml(getString(R.string.s_already_auth)));
            binding.userAuthTv.setCompoundDrawablesWithIntrinsicBounds(getAppDrawable(R.mipmap.ic_certified), null, null, null);
        } else {
            binding.userAuthTv.setText(Html.fromHtml(getString(R.string.s_go_auth_get_cash_gif)));
            binding.userAuthTv.setCompoundDrawablesWithIntrinsicBounds(getAppDrawable(R.mipmap.ic_samll_gold), null, null, null);
        }
        //显示是否认证的状态块
        binding.authLayout.setVisibility(View.VISIBLE);
        // ostatus falls into four groups. 0, 1, 11 and 12 show the not-verified card. 2 shows the
        // waiting card. 3 hides the block. Any other code shows the not-passed card.
        if ("0".equals(UserSession.accountStatus.getOstatus()) ||
                "1".equals(UserSession.accountStatus.getOstatus()) ||
                "11".equals(UserSession.accountStatus.getOstatus()) ||
                "12".equals(UserSession.accountStatus.getOstatus())) {
            binding.notAuthRl.setVisibility(View.VISIBLE);
            binding.notPassAuthRl.setVisibility(View.GONE);
            binding.waitPassAuthRl.setVisibility(View.GONE);
            binding.authStatusImg.setImageResource(R.mipmap.mine_banner1);
            // These two click listeners are attached only in this branch, on each redraw that
            // lands here. Under other codes the views are hidden, or keep a listener set by an
            // earlier redraw.
            binding.notAuthRl.setOnClickListener(new ClickProxy(v -> onCardClick(v)));
            binding.authStatusImg.setOnClickListener(new ClickProxy(v -> onGoldClick(v)));
        } else {
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                binding.notAuthRl.setVisibility(View.GONE);
                binding.waitPassAuthRl.setVisibility(View.VISIBLE);
                binding.authStatusImg.setImageResource(R.mipmap.mine_banner3);
                binding.notPassAuthRl.setVisibility(View.GONE);
            } else if ("3".equals(UserSession.accountStatus.getOstatus())) {
                binding.authLayout.setVisibility(View.GONE);
            } else {
                binding.notAuthRl.setVisibility(View.GONE);
                binding.waitPassAuthRl.setVisibility(View.GONE);
                binding.notPassAuthRl.setVisibility(View.VISIBLE);
                binding.authStatusImg.setImageResource(R.mipmap.mine_banner2);
                // The codes 4, 5 and 15 pick which verification step the label names. Any other
                // code in this branch leaves the label's earlier text in place.
                if ("4".equals(UserSession.accountStatus.getOstatus())) {
                    binding.realNameAuthTv.setText(R.string.s_cardno_auth);
                } else if ("5".equals(UserSession.accountStatus.getOstatus())) {
                    binding.realNameAuthTv.setText(R.string.s_autograph_auth);
                } else if ("15".equals(UserSession.accountStatus.getOstatus())) {
                    binding.realNameAuthTv.setText(R.string.s_hold_cardno_auth);
                }
            }
        }
        // For every code outside 3, 0, 1, 11 and 12, the verification block stays visible and the
        // banner block is hidden, so these two blocks share one slot.
        if (UserSession.accountStatus == null ||
                !("3".equals(UserSession.accountStatus.getOstatus()) || "0".equals(UserSession.accountStatus.getOstatus()) ||
                        "1".equals(UserSession.accountStatus.getOstatus()) || "11".equals(UserSession.accountStatus.getOstatus()) ||
                        "12".equals(UserSession.accountStatus.getOstatus()))) {
            binding.authLayout.setVisibility(View.VISIBLE);
            //把活动块占位隐藏
            binding.activityLayout.setVisibility(View.GONE);
            return;
        }
        //单独处理已认证的情况，显示广告提示
        if ("3".equals(UserSession.accountStatus.getOstatus())) {
            //如果没有活动就不显示活动块
            if (this.authBanner == null) {
                binding.authLayout.setVisibility(View.GONE);
                binding.activityLayout.setVisibility(View.GONE);
                return;
            }
            binding.authLayout.setVisibility(View.GONE);
            //设置活动内容
            GlideImageLoader.displayImage(activity, this.authBanner.getImg(), binding.activityBgIv, false, true);
            if (!TextUtils.isEmpty(this.authBanner.getText())) {
                // Unlike the type "1" banner, line two goes to titleTv as it is, with no "%@"
                // replacement, and titleTv2 is hidden.
                String[] split = this.authBanner.getText().split("\n");
                binding.subTitleTv.setText(split[0]);
                binding.titleTv.setVisibility(View.VISIBLE);
                binding.titleTv2.setVisibility(View.GONE);
                binding.titleTv.setText(split.length > 1 ? split[1] : "");
                //不显示日期
                binding.tipTv.setText(getString(R.string.s_max_subsidy, authBanner.getAmount()));
                binding.tipTv.setTextColor(getAppColor(R.color.C20));
                binding.tipTv.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tipTv.setTextSize(12);
            }

            // Here both the null check and the timestamps use DateUtils. The window check is the
            // same inclusive comparison as in the logged-out branch.
            Date startLocalDate = DateUtils.str2Date(authBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format));
            if (null == startLocalDate) {
                binding.activityLayout.setVisibility(View.GONE);
                return;
            }
            //获取开始时间的时间戳
            Long startTime = DateUtils.str2Date(authBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format)).getTime();
            //获取结束时间的时间戳
            Long endTime = DateUtils.str2Date(authBanner.getEndDate() + getString(R.string.s_end_hour_minute_second), getString(R.string.s_date_format)).getTime();

            Long currentTime = System.currentTimeMillis();
            //当前时间是否在活动有效期内
            if (currentTime >= startTime && currentTime <= endTime) {
                binding.activityLayout.setVisibility(View.VISIBLE);
            } else {
                binding.activityLayout.setVisibility(View.GONE);
            }
            return;
        }
        //如果没有活动就不显示活动块
        if (this.activityBanner == null) {
            binding.activityLayout.setVisibility(View.GONE);
            binding.authLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.authLayout.setVisibility(View.GONE);
        //设置活动内容
        GlideImageLoader.displayImage(activity, this.activityBanner.getImg(), binding.activityBgIv, false, true);
        if (!TextUtils.isEmpty(this.activityBanner.getText())) {
            String[] split = this.activityBanner.getText().split("\n");
            binding.subTitleTv.setText(split[0]);
            binding.titleTv.setVisibility(View.GONE);
            binding.titleTv2.setVisibility(View.VISIBLE);
            binding.titleTv2.setText(split.length > 1 ? split[1].replaceAll("%@", " ") : "");
            // Same formatting as in the logged-out branch, except the month and day markers come
            // from the s_month and s_day resources instead of literal characters.
            String before = this.activityBanner.getBeginDate().substring(5).replaceFirst("-", getString(R.string.s_month)).replaceFirst("-", getString(R.string.s_day));
            String after = this.activityBanner.getEndDate().substring(5).replaceFirst("-", getString(R.string.s_month)).replaceFirst("-", getString(R.string.s_day));
            binding.tipTv.setText(getString(R.string.s_activitys_time, before, after));
            binding.tipTv.setTextColor(getAppColor(R.color.white));
            binding.tipTv.setTypeface(Typeface.DEFAULT);
            binding.tipTv.setTextSize(10);
        }
        // The begin date is parsed with DateUtil, and a null result hides the block before the
        // DateUtils timestamps are taken.
        Date startLocalDate = DateUtil.str2Date(this.activityBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format));
        if (null == startLocalDate) {
            binding.activityLayout.setVisibility(View.GONE);
            return;
        }
        //获取开始时间的时间戳
        Long startTime = DateUtils.str2Date(this.activityBanner.getBeginDate() + getString(R.string.s_start_hour_minute_second), getString(R.string.s_date_format)).getTime();
        //获取结束时间的时间戳
        Long endTime = DateUtils.str2Date(this.activityBanner.getEndDate() + getString(R.string.s_end_hour_minute_second), getString(R.string.s_date_format)).getTime();

        Long currentTime = System.currentTimeMillis();
        //当前时间是否在活动有效期内
        if (currentTime >= startTime && currentTime <= endTime) {
            binding.activityLayout.setVisibility(View.VISIBLE);
        } else {
            binding.activityLayout.setVisibility(View.GONE);
        }
    }

    //对接口返回的接口进行处理，显示当前的数据状态
    public void onUserDetailLoaded(UserDetailInfoEntity response) {
        // The refresh spinner is stopped first, so it ends even when the response is null or
        // unsuccessful.
        binding.refreshLayout.finishRefresh();
        if (response == null) {
            return;
        }
        // A status of "1" means success in every callback here. Any other status leaves the page
        // as it was.
        if (!"1".equals(response.getStatus())) {
            return;
        }
        userDetail = response.getData();
        // The details are stored in UserSession. UserSession.pendingLogout takes the value of
        // isHasRecharge, and then the page is redrawn.
        UserSession.setUserInfo(userDetail);
        UserSession.pendingLogout = userDetail.isHasRecharge();
        refreshView();
    }

    public void onAccountStatusLoaded(AccountStatusEntity response) {
        // This also stops the spinner first, because onRefresh requests both the details and the
        // status.
        binding.refreshLayout.finishRefresh();
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        // Null data is skipped, so a partial response cannot replace the account status already
        // held in UserSession.
        if (response.getData() == null) {
            return;
        }

        // refreshView reads the status back from UserSession.accountStatus, so the session update
        // must come before the redraw.
        UserSession.updateAccountStatus(response.getData());
        //刷新界面
        refreshView();
    }

    /**
     * This callback does not touch the refresh spinner or redraw the page; it only updates the
     * badge.
     */
    public void onUnreadCountLoaded(BaseEntity<Integer> response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        // A positive count shows the badge with its number and posts set_have_unread_news on
        // RxBus. Zero or a negative count hides the badge and posts set_no_unread_news.
        if (response.getData() > 0) {
            binding.unreadNewTv.setVisibility(View.VISIBLE);
            binding.unreadNewTv.setText(String.valueOf(response.getData()));
            //拥有新消息了，通知主页下标
            RxBus.getDefault().post("set_have_unread_news");
        } else {
            binding.unreadNewTv.setVisibility(View.GONE);
            //没有新消息了，通知主页下标
            RxBus.getDefault().post("set_no_unread_news");
        }
    }

    public void onQuoteStatusLoaded(QuoteStatusEntity response) {
        // Any quote status response, even a failed one, switches statusView back to content, which
        // ends the loading or no-network view.
        statusView.showContent();
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        // Data status "1" shows the free-get label. A later logged-out refreshView sets it visible
        // again whatever this response said.
        if ("1".equals(response.getData().getStatus())) {
            binding.freeGetTv.setVisibility(View.VISIBLE);
        } else {
            binding.freeGetTv.setVisibility(View.GONE);
        }
        // UserSession.pendingAuth is set from isHasAdvanced on each successful response.
        UserSession.pendingAuth = response.getData().isHasAdvanced();
    }

    public void onContactInfoLoaded(BaseEntity<String> response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        // An empty contact text keeps whatever welfareDescTv showed before.
        if (TextUtils.isEmpty(response.getData()) == false) {
            binding.welfareDescTv.setText(response.getData());
        }
    }

    //显示广告样式的底图
    public void onActivityBannerLoaded(BannerActivityEntity response, String type) {
        if (response == null) {
            return;
        }
        // A "302" clears the banner for its type and returns without redrawing, so the change
        // shows on the next refreshView.
        if ("302".equals(response.getStatus())) {
            if ("1".equals(type)) {
                activityBanner = null;
            } else if ("2".equals(type)) {
                authBanner = null;
            }
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        // Any type other than "1" or "2" stores nothing, but the page is still redrawn.
        if ("1".equals(type)) {
            activityBanner = response.getData();
        } else if ("2".equals(type)) {
            authBanner = response.getData();
        }
        //请求完毕，刷新界面
        refreshView();
    }

    //点击底部广告，打开内嵌WebView
    private void onBannerClick(View view) {
        //如果banner存在且未登陆
        if (!UserSession.isLoggedIn() && (this.activityBanner != null)) {
            // The banner's h5 address goes through WebUrls.appendUserParams before the web screen
            // opens, with an empty title argument.
            WebActivity.startWebActivity(activity, WebUrls.appendUserParams(this.activityBanner.getH5()), "");
            return;
        }
        //如果未获取到账号状态
        if (UserSession.accountStatus == null) {
            return;
        }
        //如果已认证且authBanner存在
        if ("3".equals(UserSession.accountStatus.getOstatus()) && this.authBanner != null) {
            WebActivity.startWebActivity(activity, WebUrls.appendUserParams(this.authBanner.getH5()), "");
            return;
        }
        //判断，已登录时的点击跳转
        if ("0".equals(UserSession.accountStatus.getOstatus()) ||
                "1".equals(UserSession.accountStatus.getOstatus()) ||
                "11".equals(UserSession.accountStatus.getOstatus()) ||
                "12".equals(UserSession.accountStatus.getOstatus())) {
            if (this.activityBanner != null) {
                WebActivity.startWebActivity(activity, WebUrls.appendUserParams(this.activityBanner.getH5()), "");
            }
        }
    }

    //显示拨号提示框，选择了确定就进行拨打电话
    private void showCallConfirmDialog(VoidCallback callback) {
        // bindCallDialogView reads the contact number from UserSession.baseInfo, so no dialog is
        // built without it or without a callback.
        if (UserSession.baseInfo == null || null == callback) {
            return;
        }
        // The dialog is centred, cannot be dismissed by tapping outside, uses dialog_ok_cancle,
        // has a 0.7 height scale and 0.5 dim, and carries the tag "CommonDialog". It is shown only
        // if it is not already added.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, binder) -> {
            bindCallDialogView(callback, dialog, view, binder);
        }).setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f).setDimAmount(0.5f).setTag("CommonDialog").setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    //显示未认证的点击
    public void showAuthPromptDialog(VoidCallback callback) {
        // bindAuthPromptView reads ostatus to choose its text, so a known account status is
        // required before the dialog is built.
        if (UserSession.accountStatus == null || null == callback) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, binder) -> {
            bindAuthPromptView(callback, dialog, view, binder);
        }).setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f).setDimAmount(0.5f)
                .setTag("CommonDialog").setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    //申请拨打电话权限，通过后弹出拨号确认框
    private void requestCallPermission() {
        // RxPermissions delivers one Boolean to onNext. onError and onComplete are empty, so an
        // error produces neither the dialog nor a toast.
        new RxPermissions(activity).request("android.permission.CALL_PHONE").subscribe(new Observer<Boolean>() {
            // The number is read from UserSession.baseInfo when the call is placed, not when the
            // dialog opens, and nothing happens if baseInfo is null by then.
            private void callService() {
                if (UserSession.baseInfo != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + UserSession.baseInfo.getContactNumber()));
                    MineFragment.this.activity.startActivity(intent);
                }
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    // The confirm dialog's OK button runs callService. A denial only shows the
                    // toast asking the user to turn the permission on.
                    MineFragment.this.showCallConfirmDialog(() -> callService());
                } else {
                    ToastUtils.showSingleToast(R.string.s_turn_on_phone_permissions);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    private void onServiceClick(View view) {
        // Both baseInfo and its online service address are required; otherwise the tap is ignored.
        if (UserSession.baseInfo == null || UserSession.baseInfo.getOnlineService() == null) {
            return;
        }
        //打开在线客服
        WebActivity.startWebActivity(activity, UserSession.baseInfo.getOnlineService(), "");
    }

    private void onCollectClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        startActivity(new Intent(activity, CollectActivity.class));
    }

    private void onFundClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        // When UserSession.accountFrozen is true, the fund screen opens straight away. Otherwise
        // the click passes through the account-status checks below.
        if (UserSession.accountFrozen) {
            //进入资金管理页面
            startActivity(new Intent(activity, FundManagerActivity.class));
        } else {
            //未获取到账号状态就不处理
            if (UserSession.accountStatus == null) {
                return;
            }
            //判断是否在审核中
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                return;
            }
            //进入到未认证的提示框
            showAuthPromptDialog(() -> {
                UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
            });
        }
    }

    private void onNoticeClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        startActivity(new Intent(activity, NoticeActivity.class));
    }

    private void onFlowClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        // Uses the same gate as onFundClick, but the target is the flow account screen.
        if (UserSession.accountFrozen) {
            //进入流水账户页面
            startActivity(new Intent(activity, FlowAccountActivity.class));
        } else {
            //未获取到账号状态就不处理
            if (UserSession.accountStatus == null) {
                return;
            }
            //判断是否在审核中
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                return;
            }
            //进入到未认证的提示框
            showAuthPromptDialog(() -> {
                UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
            });
        }
    }

    private void onWithdrawClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        // Uses the same gate as onFundClick; the withdraw screen is started with the argument 0.
        if (UserSession.accountFrozen) {
            //进入出金页面
            WithdrawActivity.start(activity, 0);
        } else {
            //未获取到账号状态就不处理
            if (UserSession.accountStatus == null) {
                return;
            }
            //判断是否在审核中
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                return;
            }
            //进入到未认证的提示框
            showAuthPromptDialog(() -> {
                UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
            });
        }
    }

    private void onFeedbackClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        startActivity(new Intent(activity, FeedbackActivity.class));
    }

    //打开新手指引
    private void openHelpPage(View v) {
        // The guide address is opened as it stands, without appendUserParams, unlike the market
        // and activity-list pages.
        WebActivity.startWebActivity(activity, WebUrls.beginnersGuideUrl, "");
    }

    private void openAgreement(View v) {
        WebActivity.startWebActivity(activity, WebUrls.appendUserParams(WebUrls.advancedMarketUrl), "");
    }

    //打开活动列表
    private void openRules(View v) {
        WebActivity.startWebActivity(activity, WebUrls.appendUserParams(WebUrls.activityListUrl), "");
    }

    private void onUserInfoClick(View v) {
        //判断，先验证用户是否登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        startActivity(new Intent(activity, UserInfoActivity.class));
    }

    private void onSettingsClick(View v) {
        // Settings and trade rules open without a login check.
        startActivity(new Intent(activity, SetActivity.class));
    }

    private void onTradeRuleClick(View v) {
        startActivity(new Intent(activity, TradeRuleListActivity.class));
    }

    private void onRechargeAuthRequired() {
        // Runs from the prompt's confirm button and reads accountStatus at that moment.
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    //根据账号状态跳转
    private void onAccountStatusClick(View v) {
        //如果未获取到账号状态
        if (UserSession.accountStatus == null) {
            // Every ostatus value is passed through, and UserSession.navigateByAuthStatus chooses
            // the destination.
            return;
        }
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    //未认证时点击认证提示跳转
    private void onAuthStatusClick(View v) {
        // Code "3" is skipped, so tapping the certified label does nothing.
        if (UserSession.accountStatus != null && !"3".equals(UserSession.accountStatus.getOstatus())) {
            UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
        }
    }

    //去实名认证
    private void onCardClick(View v) {
        //如果未获取到账号状态
        if (UserSession.accountStatus == null) {
            // This handler is attached only when the code is 0, 1, 11 or 12, and it hands the
            // current code to navigateByAuthStatus.
            return;
        }
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    //点击认证状态图片
    private void onGoldClick(View v) {
        //如果未获取到账号状态
        if (UserSession.accountStatus == null) {
            // Attached in the same refreshView branch as onCardClick and routes the same way.
            return;
        }
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    private void onRechargeClick(View v) {
        //先判断是否处于登录
        if (UserSession.requireLogin(activity)) {
            return;
        }
        // Uses the same gate as onFundClick. Its confirm action runs through
        // onRechargeAuthRequired.
        if (UserSession.accountFrozen) {
            // 跳转入金页面
            RechargeActivity.start(activity);
            return;
        }
        //未获取到账号状态就不处理
        if (UserSession.accountStatus == null) {
            return;
        }
        //判断是否在审核中
        if ("2".equals(UserSession.accountStatus.getOstatus())) {
            ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
            return;
        }
        //进入到未认证的提示框
        showAuthPromptDialog(() -> {
            onRechargeAuthRequired();
        });
    }

    private void onPhoneClick(View v) {
        // Same permission-then-confirm path as onCallClick.
        requestCallPermission();
    }

    //显示微信号的提示框
    private void showWeChatDialog(View view) {
        if (UserSession.baseInfo == null) {
            return;
        }
        // Unlike the other two dialogs, show2 is called inside the builder chain, before setStyle.
        // This dialog also uses the dialog_simple_ok_cancel layout.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view1, binder) -> {
            fillCopyDialog(dialog, view1, binder);
        }).setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                .setHeightScale(0.7f).setDimAmount(0.5f).setTag("CommonDialog").show2()
                .setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    //填充复制微信内容的dialog
    private void fillCopyDialog(ConfigurableDialog self, View view, ConfigurableDialog binder) {
        // The content comes from getContactFormat, but the copy button copies getWeChatNo, so the
        // text shown and the text copied come from two different fields.
        TextView content = view.findViewById(R.id.content_tv);
        content.setText(UserSession.baseInfo.getContactFormat());
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_key_copy);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // In this layout the cancel button id is cancel_tv, while dialog_ok_cancle uses cancle_tv.
        cancelTv.setText(getString(R.string.s_cancle));
        okTv.setOnClickListener(v -> copyWeChatNo(self, v));
        cancelTv.setOnClickListener(v -> self.dismiss());
    }

    private void copyWeChatNo(ConfigurableDialog dialog, View v) {
        //复制微信号到剪切版，弹窗弹走
        ToolUtil.copyText(activity, UserSession.baseInfo.getWeChatNo(), "");
        dialog.dismiss();
    }

    private void bindCallDialogView(VoidCallback callback, ConfigurableDialog self, View view, ConfigurableDialog dialog) {
        // The title is hidden and the centred content shows the same contact number that
        // callService later dials.
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_call);
        TextView cancleTv = view.findViewById(R.id.cancle_tv);
        cancleTv.setText(getString(R.string.s_cancle));
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(UserSession.baseInfo.getContactNumber());
        contentTv.setGravity(Gravity.CENTER);
        okTv.setOnClickListener(v -> {
            // The callback runs before the dismiss, so the call is started while the dialog is
            // still showing.
            callback.onDone();
            self.dismiss();
        });
        cancleTv.setOnClickListener(v -> {
            self.dismiss();
        });
    }

    //填充未认证提示框的内容
    private void bindAuthPromptView(VoidCallback callback, ConfigurableDialog self, View view, ConfigurableDialog dialog) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(getString(R.string.s_go_auth));
        TextView cancleTv = view.findViewById(R.id.cancle_tv);
        cancleTv.setText(getString(R.string.s_cancle));
        TextView contentTv = view.findViewById(R.id.content_tv);
        // The default is the not-verified message with the go-verify button. Codes 4, 5 and 15,
        // the same set that selects the not-passed card in refreshView, switch to the not-passed
        // text and the s_go label.
        String content = getString(R.string.s_not_auth);
        if ("4".equals(UserSession.accountStatus.getOstatus()) || "5".equals(UserSession.accountStatus.getOstatus()) || "15".equals(UserSession.accountStatus.getOstatus())) {
            content = getString(R.string.s_auth_not_pass);
            okTv.setText(getString(R.string.s_go));
        }
        contentTv.setText(content);
        contentTv.setGravity(Gravity.CENTER);
        okTv.setOnClickListener(v -> {
            callback.onDone();
            self.dismiss();
        });
        cancleTv.setOnClickListener(v -> {
            self.dismiss();
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner stops immediately, without waiting for responses. Unlike onSupportVisible, a
        // pull does not request the unread count or run the forced update check.
        binding.refreshLayout.finishRefresh();
        //获取广告
        getPresenter().loadBannerActivity("1");
        getPresenter().loadQuoteStatus();
        //已经登录
        if (UserSession.isLoggedIn()) {
            //获取个人信息
            getPresenter().loadUserDetail();
            //获取账号状态
            getPresenter().loadAccountStatus();
            //获取客服联系信息
            getPresenter().loadContactInfo();
            //获取已认证时的广告
            getPresenter().loadBannerActivity("2");
        } else {
            refreshView();
        }
    }
}
