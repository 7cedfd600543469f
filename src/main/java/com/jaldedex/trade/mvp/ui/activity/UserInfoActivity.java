/*
 * Shows the signed-in user's profile and routes to the screens that edit it. initView wires the
 * click targets, shows the no-network state if offline, and paints the cached user from
 * UserSession right away. onResume clears userInfo and asks the presenter to reload; showUserInfo
 * stores a successful response's data and repaints. refreshUserInfoView switches between the
 * verified layout (status "3") and a not-verified prompt, then sets the go-auth entry from
 * UserSession.accountStatus. onClick dispatches by view id, and most of its targets do nothing
 * until userInfo is loaded.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityUserInfoBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.UserDetailPresenter;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.ToastUtils;
import com.module.common.widget.textview.Link;
import com.module.common.widget.textview.LinkBuilder;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(UserDetailPresenter.class)
public class UserInfoActivity extends BaseMvpActivity<UserDetailPresenter, ActivityUserInfoBinding> implements View.OnClickListener {

    /**
     * Profile currently on screen. It is null from each onResume until a successful response
     * arrives, and clicks that need it are ignored during that gap.
     */
    private UserDetailInfoEntity.Data userInfo;

    /**
     * 打开实名认证跟踪页
     */
    private void openRealNameAuth(String value) {
        // The clicked link text is ignored. Navigation depends only on the loaded user's ostatus.
        if (userInfo == null) {
            return;
        }
        UserSession.navigateByAuthStatus(mContext, userInfo.getOstatus());
    }

    private void refreshUserInfoView() {
        if (userInfo == null) {
            return;
        }
        // showRl is made visible first. The ostatus check below then keeps it for verified users
        // (status "3") or swaps it for notAuthRl.
        mBinding.showRl.setVisibility(View.VISIBLE);
        // Line breaks are removed so the nickname stays on a single line.
        mBinding.nicknameTv.setText(userInfo.getNickname().replaceAll("\n", ""));
        GlideImageLoader.displayImage(mContext, userInfo.getHeadpicUrl(), mBinding.avatarIv, R.mipmap.default_head, R.mipmap.default_head);
        //判断是否是实名认证成功的用户
        if ("3".equals(userInfo.getOstatus())) {
            mBinding.showRl.setVisibility(View.VISIBLE);
            mBinding.notAuthRl.setVisibility(View.GONE);

            //姓名
            mBinding.nameTv.setText(userInfo.getName());

            //设置手机号码
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                // Only numbers of exactly 11 characters are masked: the first three, four stars,
                // then the last four. "13812345678" becomes "138****5678". Other lengths leave
                // phoneTv unchanged.
                if (userInfo.getPhone().length() == 11) {
                    String phone = userInfo.getPhone();
                    phone = String.format("%s****%s", phone.substring(0, 3), phone.substring(7));
                    mBinding.phoneTv.setText(phone);
                }
            }

            //设置银行卡号
            if (TextUtils.isEmpty(userInfo.getBankAccount())) {
                mBinding.arrow5.setVisibility(View.GONE);
                mBinding.bankNumTv.setText("");
                mBinding.bindingBankNumTv.setVisibility(View.VISIBLE);
            } else {
                mBinding.arrow5.setVisibility(View.VISIBLE);
                mBinding.bindingBankNumTv.setVisibility(View.GONE);
                // Shows the bank type name plus only the last four characters of the account. An
                // account ending "…5678" shows as "<type> 5678".
                mBinding.bankNumTv.setText(userInfo.getBankTypeName() + " " + userInfo.getBankAccount().substring(userInfo.getBankAccount().length() - 4));
            }

            //设置邮箱
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                mBinding.bindingEmailTv.setVisibility(View.VISIBLE);
                mBinding.emailTv.setVisibility(View.GONE);
                mBinding.arrow3.setVisibility(View.GONE);
            } else {
                mBinding.emailTv.setVisibility(View.VISIBLE);
                mBinding.arrow3.setVisibility(View.VISIBLE);
                mBinding.bindingEmailTv.setVisibility(View.GONE);
                mBinding.emailTv.setText(userInfo.getEmail());
            }

            //身份证号码
            mBinding.cardNumTv.setText(userInfo.getIdCardNo());

            //设置mt4账号
            if (TextUtils.isEmpty(userInfo.getCfdMt4LoginId())) {
                // With no MT4 login id the row is hidden, and onClick also ignores mt4_rl in that
                // case.
                mBinding.mt4Rl.setVisibility(View.GONE);
            } else {
                mBinding.mt4Rl.setVisibility(View.VISIBLE);
                mBinding.mt4Tv.setText(userInfo.getCfdMt4LoginId());
            }
        } else {
            mBinding.showRl.setVisibility(View.GONE);
            mBinding.notAuthRl.setVisibility(View.VISIBLE);
            // For users who are not verified, the s_realname_auth phrase inside the s_auth_tip
            // text becomes a colored link. Tapping it calls openRealNameAuth.
            Link link = new Link(getString(R.string.s_realname_auth)).setUnderlined(false).setTextColor(getAppColor(R.color.C1)).
                    setUnderlined(false).setOnClickListener(value -> openRealNameAuth(value));
            LinkBuilder.on(mBinding.authTv).setText(getString(R.string.s_auth_tip)).addLink(link).build();
        }

        // The go-auth row depends on the session's account status, not on userInfo. When that
        // status is null, the row keeps whatever visibility it already had.
        if (UserSession.accountStatus == null) {
            return;
        }
        // 账户状态为 0、1、11、12 时显示去认证入口
        if ("0".equals(UserSession.accountStatus.getOstatus()) || "1".equals(UserSession.accountStatus.getOstatus()) ||
                "11".equals(UserSession.accountStatus.getOstatus()) || "12".equals(UserSession.accountStatus.getOstatus())) {
            mBinding.goAuthRl.setVisibility(View.VISIBLE);
        } else {
            mBinding.goAuthRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        // Loading is shown before the reload is requested. setToolbar restores the normal title
        // now that the network is back.
        multipleStatusView.showLoading();
        getPresenter().loadUserDetail();
        setToolbar();
    }

    public void showUserInfo(UserDetailInfoEntity userDetailInfo) {
        // The content view is shown before any checks. A null or non-"1" response therefore still
        // ends the loading state, but userInfo and the views stay as they were, with no message.
        multipleStatusView.showContent();
        if (userDetailInfo == null) {
            return;
        }
        if (!"1".equals(userDetailInfo.getStatus())) {
            return;
        }
        userInfo = userDetailInfo.getData();
        Log.d("headUrl", userInfo == null ? "null" : String.valueOf(userInfo.getHeadpicUrl()));
        refreshUserInfoView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.editLl.setOnClickListener(this);
        mBinding.goAuthRl.setOnClickListener(this);
        mBinding.bindingEmailTipTv.setOnClickListener(this);
        mBinding.bindingEmailTv.setOnClickListener(this);
        mBinding.bindingBankNumTv.setOnClickListener(this);
        mBinding.bankNumRl.setOnClickListener(this);
        mBinding.emailRl.setOnClickListener(this);
        mBinding.mt4Rl.setOnClickListener(this);
        mBinding.emailAccountTv.setOnClickListener(this);
        mBinding.arrow.setOnClickListener(this);

        multipleStatusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            multipleStatusView.setOnRetryClickListener(retryClickListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The session's cached profile is painted immediately so the page is not blank. onResume,
        // which runs after this, then requests fresh data.
        userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            refreshUserInfoView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_mine) : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_ll) {
            if (userInfo == null) {
                return;
            }
            // The current nickname and avatar URL are passed so the editor opens prefilled.
            EditUserInfoActivity.start(mContext, userInfo.getNickname(), userInfo.getHeadpicUrl());
        } else if (id == R.id.binding_bank_num_tv) {
            // Binding a new card does not need userInfo, so there is no null guard here.
            startActivity(new Intent(mContext,BindingBankActivity.class));
        } else if (id == R.id.bank_num_rl) {
            if (userInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(userInfo.getBankAccount())) {
                return;
            }
            // Changing a card is offered only when an account is already bound.
            AlterBankActivity.launch(mContext, userInfo.getBankAccount());
        } else if (id == R.id.email_rl || id == R.id.binding_email_tip_tv || id == R.id.binding_email_tv || id == R.id.email_account_tv || id == R.id.arrow) {
            if (userInfo == null) {
                return;
            }
            BindingEmailActivity.launch(mContext);
        } else if (id == R.id.go_auth_rl) {
            // Uses the session's account status rather than userInfo, the same source that decides
            // whether this row is visible.
            UserSession.navigateByAuthStatus(mContext, UserSession.accountStatus.getOstatus());
        } else if (id == R.id.mt4_rl) {
            if (userInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(userInfo.getCfdMt4LoginId())) {
                return;
            }
            // MT4 password reset opens only for users who have an MT4 login id.
            startActivity(new Intent(mContext,ResetMT4PwdActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the edit, bank and email screens, so
        // their changes are fetched. Clearing userInfo first makes the guarded clicks wait for the
        // new data. No network check is made here.
        userInfo = null;
        getPresenter().loadUserDetail();
    }
}
