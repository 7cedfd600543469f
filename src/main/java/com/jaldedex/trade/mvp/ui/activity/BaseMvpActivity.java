package com.jaldedex.trade.mvp.ui.activity;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.base.activity.BaseToolbarActivity;
import com.module.mvp.presenter.Presenter;

/**
 * Base of the app's toolbar screens with a status view (loading / error / content). A screen keeps
 * its MultipleStatusView in one of the status fields and gives one of the retry listeners to the
 * status view; a retry click runs the reload hook the screen overrides.
 */
public abstract class BaseMvpActivity<P extends Presenter, V extends ViewDataBinding> extends BaseToolbarActivity<P, V> {

    // The same status view under the names the screens use.
    protected MultipleStatusView mStatusView;
    protected MultipleStatusView statusView;
    protected MultipleStatusView multipleStatusView;
    protected MultipleStatusView loadingLayout;

    /**
     * Any view given this listener triggers the reload hooks. Which view was clicked is ignored.
     */
    protected View.OnClickListener mRetryClickListener = v -> onRetryClick(v);
    protected View.OnClickListener mRetryListener = mRetryClickListener;
    protected View.OnClickListener retryClickListener = mRetryClickListener;
    protected View.OnClickListener retryListener = mRetryClickListener;
    protected View.OnClickListener onRetryClickListener = mRetryClickListener;

    // Each screen overrides one of the hooks, so running all of them runs that one.
    private void onRetryClick(View v) {
        loadData();
        initData();
        checkNetwork();
        retryLoad();
        onRetry();
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void checkNetwork() {
    }

    protected void retryLoad() {
    }

    protected void onRetry() {
    }
}
