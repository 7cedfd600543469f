/*
 * Shows the about-us text. It first renders whatever base info is cached in UserSession, then,
 * when online, asks the presenter for fresh info and displays it through showAboutUs. showAboutUs
 * also stores the result in the shared static fields UserSession.baseInfo and WebUrls.downloadUrl.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.ActivityAboutBinding;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.AboutPresenter;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(AboutPresenter.class)
public class AboutActivity extends BaseMvpActivity<AboutPresenter, ActivityAboutBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void loadData() {

        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }


        // The request starts before showLoading; the loading view is replaced only when
        // showAboutUs calls showContent.
        getPresenter().loadAboutInfo();  //获取公司信息

        mStatusView.showLoading();  // 正在加载界面
         setToolbar();

    }


   public void showAboutUs(BaseInfoEntity response){
       // showContent runs before any check, so the loading view clears even when the response is
       // null, failed or empty.
       mStatusView.showContent();

        if(response==null){
            return;
        }

        if(!"1".equals(response.getStatus())){
            return;
        }
        if(response.getData()==null){
            return;
        }

        // Caching happens before the empty-text check, so a response with no about text still
        // updates the stored base info and download URL.
        UserSession.baseInfo =response.getData();

        WebUrls.downloadUrl =response.getData().getAppDownUrl();

        String aboutInfo =response.getData().getAboutUsBody();

        if(TextUtils.isEmpty(aboutInfo)){
            return;
        }

        // The literal "\\n" matches a backslash followed by n, so each such two-character sequence
        // in the server text becomes a real line break.
        mBinding.aboutContentTv.setText(aboutInfo.replace("\\n","\n"));  // 替换换行符号

    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        mStatusView = mBinding.multipleStatusView;  //网络异常时候的工具类

        if (!NetWorkUtils.isNetWorkAvailable()) {   //断网后
            mStatusView.setOnRetryClickListener(mRetryClickListener);
            mStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Cached info lets the text show at once, even offline, when an earlier response was
        // stored.
        BaseInfoEntity.Data  aboutInfo= UserSession.baseInfo;
        if(aboutInfo==null){
            return;
        }

        if(TextUtils.isEmpty(aboutInfo.getAboutUsBody())){
            return;
        }

        mBinding.aboutContentTv.setText(aboutInfo.getAboutUsBody().replace("\\n","\n"));
    }



    @Override
    protected Toolbar setToolbar() {

        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable()?R.string.s_about_us:R.string.s_network_interruption));

        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);

        return mBinding.layoutToolbar.toolbar;
    }


}
