/*
 * Abstract base fragment that logs each lifecycle callback it overrides under the concrete
 * subclass's class name, inflates the subclass's layout, and exposes hooks for subclasses to
 * override. onAttach records the tag and the host activity, and onCreateView inflates
 * getLayoutId() either through data binding or as a plain view. onViewCreated, onLazyInitView and
 * onSaveInstanceState each forward to an init hook, and onDetach unregisters the fragment from
 * RxBus. The resource helpers read colors and drawables through the activity captured in onAttach,
 * so they need attachment to have happened first.
 */
package com.jaldedex.trade.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DimenUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.Presenter;
import com.module.mvp.view.MvpFragment;

public abstract class DataBindingFragment<P extends Presenter, B extends ViewDataBinding> extends MvpFragment<P> {

    protected MultipleStatusView statusView;
    /**
     * Set only when isHasBinding() returns false. In that case binding stays null, so exactly one
     * of rootView and binding holds the inflated layout.
     */
    protected View rootView;
    protected B binding;
    /**
     * Assigned in onAttach by casting the context, so a host that is not an AppCompatActivity
     * fails there with a ClassCastException. It is not cleared on detach.
     */
    protected AppCompatActivity activity;

    /**
     * Any view given this listener ends up calling onRetry(); the clicked view itself is ignored.
     */
    final View.OnClickListener clickListener = v -> onViewClicked(v);

    /**
     * Empty until onAttach assigns the subclass's class name. onAttach is the first callback
     * overridden here, so every later log line carries the real name.
     */
    protected String tag = "";

    private void onViewClicked(View v) {
        onRetry();
    }

    protected void onRetry() {

    }

    @Override
    public void onAttach(Context context) {
        // The assignment inside the argument list runs before the string is built, so this first
        // message already shows the class name.
        LogUtils.d(tag = getClass().getName(), "Fragment  " + tag + "正在执行" + "onAttach");
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onCreate");
        super.onCreate(savedInstanceState);
        // Without this flag the framework would not call onCreateOptionsMenu below at all.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onCreateView ");
        if (isHasBinding()) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching here as well would add it twice.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return binding.getRoot();
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }


    public AppCompatActivity getmContext() {
        return activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onCreateOptionsMenu ");
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item already inflated into the menu. A subclass that
        // wants menu items must add them after calling this method.
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view returned by onCreateView exists, so subclasses can
        // safely use binding or rootView inside initViewCreated.
        initViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onDestroyView");
        super.onDestroyView();
    }

    /**
     * 是否含有Binding
     */
    protected boolean isHasBinding() {
        // Default is data binding. A subclass returning false gets a plain inflated view in
        // rootView, and getBinding() then returns null.
        return true;
    }

    @Override
    public void onStart() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onPause ");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onDetach");
        super.onDetach();
        // Removes this fragment from the default RxBus on detach, so subclasses that register with
        // it need no cleanup of their own.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The hook runs after super has written the framework's state, so a subclass only adds its
        // own keys to outState.
        initSaveInstanceState(outState);
    }

    /**
     * 初始化含有savedInstanceState的状态数据
     *
     * @param outState 状态存储数据
     */
    protected void initSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onHiddenChanged");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "setUserVisibleHint  ");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSupportVisible() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onSupportVisible");
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onSupportInvisible");
        super.onSupportInvisible();
    }

    protected abstract int getLayoutId();

    protected void initViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Stays false until initLazyInitView has returned; it is not reset anywhere in this class.
     */
    protected boolean lazyInitialized = false;


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        LogUtils.d(tag, "Fragment  " + tag + "正在执行" + "onLazyInitView ");
        super.onLazyInitView(savedInstanceState);
        initLazyInitView(savedInstanceState);
        // Set only after the hook returns, so code running inside initLazyInitView still sees
        // false.
        lazyInitialized = true;
    }

    protected void initLazyInitView(Bundle savedInstanceState) {

    }


    // ======================================辅助方法========================================================================================================================================================

    /**
     * 获取app颜色
     */
    public int getAppColor(@ColorRes int color) {
        // Resolves against the activity captured in onAttach, so it must not be called before the
        // fragment is attached.
        return ContextCompat.getColor(activity, color);
    }

    /**
     * 获取app drawable
     */
    public Drawable getAppDrawable(@DrawableRes int drawable) {
        return ContextCompat.getDrawable(activity, drawable);
    }

    public B getBinding() {
        return binding;
    }

    public int getDimensionPixelSize(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public int getScreenHeight() {
        return DimenUtils.getScreenHeight();
    }

    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }

    public void showToast(String text) {
        // Null or empty text shows nothing instead of a blank toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showSingleToast(text);
    }
}
