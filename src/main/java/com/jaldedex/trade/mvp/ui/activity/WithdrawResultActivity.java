/*
 * Shows the outcome of a withdrawal request, chosen by the "type" extra. A value of 1 gives the
 * success text, icon and confirm label; any other value gives the failure text, icon and a
 * resubmit label. The button closes the screen in both cases.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityWithdrawResultBinding;
import com.module.base.activity.BaseToolbarActivity;
import com.module.mvp.presenter.RxPresenter;

public class WithdrawResultActivity extends BaseToolbarActivity<RxPresenter, ActivityWithdrawResultBinding> {
    /**
     * Type 1 means success. Any other value, including a missing extra (read as 2), selects the
     * failure layout.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, WithdrawResultActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private int resultType;

    /**
     * Both branches call finish, so the resubmit button closes this screen just as confirm does.
     */
    private void onConfirmClick(View view) {
        if (resultType == 1) {
            mContext.finish();
        } else {
            mContext.finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resultType = getIntent().getIntExtra("type", 2);
        if (resultType == 1) {
            mBinding.tipTv.setText(R.string.s_withdraw_result_success);
            // The icon goes in the top drawable slot, so it appears above the tip text.
            mBinding.tipTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_apply_success), null, null);
            mBinding.resultTipTv.setText(R.string.s_withdraw_result_success_tip);
            mBinding.nextSb.setText(R.string.s_confirm);
        } else {
            mBinding.tipTv.setText(R.string.s_withdraw_result_fail);
            mBinding.tipTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_apply_fail), null, null);
            mBinding.resultTipTv.setText(R.string.s_withdraw_result_fail_tip);
            mBinding.nextSb.setText(R.string.s_withdraw_recommit);
        }

        mBinding.nextSb.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(R.string.s_withdraw_result);
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }
}
