/*
 * Common base for the app's activities: it fixes the presenter type P and the binding type V and
 * drives a screen setup that subclasses fill in. onCreate records the subclass name for logging,
 * sets mContext, sets the content from getLayoutId either through data binding (kept in mBinding)
 * or plain setContentView, and then always calls initView. Each lifecycle override is wrapped in
 * timestamped debug logs. Saving and restoring state are handed to the onSave and onRestore hooks
 * after the framework has done its own part. It also offers resource and screen-size helpers, one
 * tracked loading dialog and a toast helper.
 */
package com.module.base.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.Gravity;

import com.module.base.R;
import com.module.base.databinding.ViewstubDialogLoadingOneBinding;
import com.module.base.dialog.LoadingDialogFragment;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DimenUtils;
import com.module.common.util.IMEUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.Presenter;
import com.module.mvp.view.MvpActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名称：BaseActivity
 * 类描述：所有Activity的父类
 */
public abstract class BaseActivity<P extends Presenter, V extends ViewDataBinding> extends MvpActivity<P> {


    static {
        // As a static block this runs once, when the class is loaded, before any subclass instance
        // exists; it lets AppCompat load vector drawables that are referenced through other
        // drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set to the runtime subclass name at the start of onCreate and used as the log tag; it is
     * empty before that.
     */
    protected String className = "";
    /**
     * Points to this activity once onCreate has run; the resource helpers below resolve through
     * it, so they only work after onCreate.
     */
    protected AppCompatActivity mContext;

    /**
     * Stays null when getLayoutId returns 0 or isHasBinding returns false.
     */
    protected V mBinding;
    /**
     * Only used to stamp the lifecycle log lines.
     */
    protected SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The loading dialog currently shown; showLoading replaces it and that dialog's onDestory
     * callback clears it.
     */
    private LoadingDialogFragment mLoadingDialog;

    /**
     * @return 使用默认配置的资源
     */
    @Override
    public Resources getResources() {
        // Every call builds a default Configuration and pushes it into the Resources before
        // returning them, so values read through here use defaults such as a font scale of 1
        // whatever the device setting is; getDimensionPixelSize and showLoading read through this
        // path.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Filled before super.onCreate so that the very first log line already carries the class
        // name as its tag.
        className = getClass().getName();
        LogUtils.d(className, "Activity  " + className + "正在执行onCreate  被创建了 " + "  时间:" + formatter.format(new Date()));
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated and before initView, so subclass code in initView can
        // already use mContext and the resource helpers; initView also runs when getLayoutId
        // returns 0 and no content was set.
        mContext = this;
        // 设置 layout
        if (getLayoutId() != 0) {
            // 使用DataBinding
            if (isHasBinding()) {
                // The generated binding is kept in mBinding; the plain branch below leaves
                // mBinding null, so subclasses returning false from isHasBinding get null from
                // getBinding.
                mBinding = DataBindingUtil.setContentView(this, getLayoutId());
            } else {
                // 传统方式
                setContentView(getLayoutId());
            }
        }
        // 初始化布局
        initView(savedInstanceState);
        LogUtils.d(className, "Activity  " + className + "完成执行onCreate " + "  时间:" + formatter.format(new Date()));

    }

    /**
     * 是否使用DataBinding 设置布局
     *
     * @return
     */
    protected boolean isHasBinding() {
        // Defaults to true; subclasses that look up their views with findViewById override it to
        // return false so plain setContentView is used.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.d(className, "Activity  " + className + "正在执行onRestoreInstanceState  正在恢复数据 " + "  时间:" + formatter.format(new Date()));
        super.onRestoreInstanceState(savedInstanceState);
        // 必须 放在super.onRestoreInstanceState(savedInstanceState); 后面
        onRestore(savedInstanceState);
        LogUtils.d(className, "Activity  " + className + "完成恢复数据 " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onResume() {
        LogUtils.d(className, "Activity  " + className + "正在执行onResume  正要已经出现 " + "  时间:" + formatter.format(new Date()));
        super.onResume();
        LogUtils.d(className, "Activity  " + className + "完成执行onResume " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.d(className, "Activity  " + className + "正在执行onSaveInstanceState  正在保存数据 " + "  时间:" + formatter.format(new Date()));
        super.onSaveInstanceState(outState);
        // onSave runs after super, so the subclass writes its keys into the same outState the
        // framework has already filled.
        onSave(outState);
        LogUtils.d(className, "Activity  " + className + "完成保存数据 " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onStart() {
        LogUtils.d(className, "Activity  " + className + "正在执行onStart  正在显示出来 " + "  时间:" + formatter.format(new Date()));
        super.onStart();
        LogUtils.d(className, "Activity  " + className + "完成执行onStart " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onPause() {
        LogUtils.d(className, "Activity  " + className + "正在执行onPause  看不到了 " + "  时间:" + formatter.format(new Date()));
        super.onPause();
        // The keyboard is hidden here only when the activity is really closing, not on a plain
        // pause such as another screen coming on top.
        if (isFinishing()) {
            IMEUtils.hideSoftInput(mContext);
        }
        LogUtils.d(className, "Activity  " + className + "完成执行onResume " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onStop() {
        LogUtils.d(className, "Activity  " + className + "正在执行onStop  退出前台了 " + "  时间:" + formatter.format(new Date()));
        super.onStop();
        LogUtils.d(className, "Activity  " + className + "完成执行onStop " + "  时间:" + formatter.format(new Date()));
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(className, "Activity  " + className + "正在执行onDestroy  被销毁了 " + "  时间:" + formatter.format(new Date()));
        super.onDestroy();
        IMEUtils.hideSoftInput(mContext);
        LogUtils.d(className, "Activity  " + className + "完成执行onDestroy" + "  时间:" + formatter.format(new Date()));
        // Runs after super.onDestroy and the keyboard hiding, so every subclass is unregistered
        // from the default RxBus without doing it itself.
        RxBus.getDefault().unregister(this);
    }

    /**
     * 初始化界面
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);


    /**
     * @return 设置 layoutId
     */
    @LayoutRes
    protected abstract int getLayoutId();


    // 数据存储
    protected void onSave(@NonNull Bundle outState) {
    }

    protected void onRestore(@NonNull Bundle outState) {
    }

    public int getAppColor(@ColorRes int id) {
        // Resolves through mContext, so calling it before onCreate fails; the same holds for
        // getAppDrawable.
        return ContextCompat.getColor(mContext, id);
    }

    public Drawable getAppDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    /**
     * @param id 获取像素
     * @return
     */
    public int getDimensionPixelSize(@DimenRes int id) {
        // Goes through the overridden getResources, so the configuration is set back to defaults
        // before the size is read.
        return getResources().getDimensionPixelSize(id);
    }

    public AppCompatActivity getmContext() {
        return mContext;
    }

    public V getBinding() {
        return mBinding;
    }

    public int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        return DimenUtils.getScreenHeight();
    }

    public void showLoading(int type) {
        // Each call dismisses any previous dialog and builds a new one. The reference is
        // cleared again only through the onDestory callback below.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The dialog takes 0.3 of the width with a height rate of 0, has no dim behind it, is
        // centered and cannot be closed by touching outside; corner radius and background color
        // come from this module's resources.
        mLoadingDialog = LoadingDialogFragment.create()
                .setDialogType(type)
                .setmDialogWidthRate(0.3f)
                .setmDialogHeightRate(0.0f)
                .setmDimAmount(0.0f)
                .setmRadius(getResources().getDimensionPixelSize(R.dimen.d12_dip))
                .setmBackgroundColor(getAppColor(R.color.C2))
                .setmGravity(Gravity.CENTER)
                .setmCancelOutside(false)
                .setOnDialogCallback(new LoadingDialogFragment.SimpleOnDialogCallback() {

                    @Override
                    public void onDataBindingOne(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {
                        ViewstubDialogLoadingOneBinding binding = (ViewstubDialogLoadingOneBinding) viewDataBinding;

                    }

                    @Override
                    public void onDestory(LoadingDialogFragment dialogFragment) {
                        // The identity check keeps a late callback from an older dialog from
                        // clearing a newer one: after two showLoading calls, the first dialog's
                        // onDestory sees mLoadingDialog pointing at the second and leaves it set.
                        if (mLoadingDialog == dialogFragment) {
                            mLoadingDialog = null;
                        }
                    }
                });
        mLoadingDialog.showDialogFragment(getSupportFragmentManager());
    }

    public void hideLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        // When the activity is finishing, dismiss is skipped; in both cases the field is left for
        // the dialog's onDestory callback to clear.
        if (!isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showSingleToast(msg);
    }
}
