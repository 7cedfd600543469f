/*
 * Makes a Toolbar the support action bar for subclasses of BaseActivity. After the base onCreate,
 * the Toolbar returned by setToolbar, when not null, is installed with its built-in title hidden.
 * Selecting the home item runs onBackPressed.
 */
package com.module.base.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.module.mvp.presenter.Presenter;

/**
 * 类名称：BaseToolbarActivity
 * 类描述：带 Toolbar 的 Activity
 */
public abstract class BaseToolbarActivity<P extends Presenter, V extends ViewDataBinding> extends BaseActivity<P, V> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolbar 在 initView 之后调用，子类这时才拿得到 toolbar
        Toolbar toolbar = setToolbar();
        // A null result leaves the activity without this action bar, so getSupportActionBar is
        // only called right after one has been set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // 标题由布局里的 TextView 显示
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * @return 作为 ActionBar 的 Toolbar，没有则返回 null
     */
    protected abstract Toolbar setToolbar();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 导航按钮返回
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the home item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
