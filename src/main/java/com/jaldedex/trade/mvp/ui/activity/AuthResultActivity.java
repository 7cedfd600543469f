/*
 * Shows the screen reached after the identity-verification steps are submitted. It has a back
 * arrow and an OK button, and both end the flow the same way. Ending the flow asks App to finish
 * the four earlier auth screens, closes this one and posts "refresh_school_url" on the default
 * RxBus. When the view is built, account status is requested from the presenter, and
 * handleAccountStatus stores the reply in UserSession.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.AuthResultActivityBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.AuthResultPresenter;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.rxbus.RxBus;
import com.module.mvp.factory.RequiresPresenter;

/**
 * title: 提交成功
 */
@RequiresPresenter(AuthResultPresenter.class)
public class AuthResultActivity extends BaseToolbarActivity<AuthResultPresenter, AuthResultActivityBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(R.string.s_commit_success);
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow takes the same exit as the OK button in finishAuthFlow, so
        // either way the same four auth screens are closed and the same event is posted.
        if (item.getItemId() == android.R.id.home) {
            App.getInstance().finishActivity(AuthWriteInfoActivity.class);
            App.getInstance().finishActivity(AuthUploadCardActivity.class);
            App.getInstance().finishActivity(AuthGraphActivity.class);
            App.getInstance().finishActivity(AuthUploadHoldPhotoActivity.class);
            finish();
            RxBus.getDefault().post("refresh_school_url");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Account status is requested once, when the view is built.
        getPresenter().loadAccountStatus();
        mBinding.okTv.setOnClickListener(v->finishAuthFlow(v));
    }

    private void finishAuthFlow(View v) {
        App.getInstance().finishActivity(AuthWriteInfoActivity.class);
        App.getInstance().finishActivity(AuthUploadCardActivity.class);
        App.getInstance().finishActivity(AuthGraphActivity.class);
        App.getInstance().finishActivity(AuthUploadHoldPhotoActivity.class);
        finish();
        RxBus.getDefault().post("refresh_school_url");
    }

    public void handleAccountStatus(AccountStatusEntity entity) {
        // A null entity or missing data is ignored, and so is any status other than "1". Only
        // after both checks pass is the session's stored account status replaced.
        if (entity == null || entity.getData() == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        UserSession.updateAccountStatus(entity.getData());
    }
}
