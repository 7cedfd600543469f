/*
 * Base fragment for the MVP layer: it logs the start and end of every lifecycle callback with its
 * class name and a timestamp, then delegates to the superclass. The content view is inflated from
 * getLayoutId, either through data binding into mBinding or as a plain View, depending on
 * isHasBinding. Subclasses extend it through empty hooks called at fixed points: initViewCreated
 * after onViewCreated, initSaveInstanceState after the state is saved, and initLazyInitView before
 * isInited is set. It also clears the options menu, unregisters from RxBus on detach and offers
 * screen, resource and toast helpers.
 */
package com.module.base.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.module.common.rxbus.RxBus;
import com.module.common.util.DimenUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.Presenter;
import com.module.mvp.view.MvpFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFragment<P extends Presenter,B extends ViewDataBinding> extends MvpFragment<P> {
    /**
     * Assigned in onAttach by casting the host context, so it is null before attach, and a host
     * that is not an AppCompatActivity throws ClassCastException there.
     */
    protected AppCompatActivity mContext;
    /**
     * Empty until onAttach fills it with the fully qualified class name, so it serves as the log
     * tag for every later callback.
     */
    protected String className="";
    /**
     * Each fragment has its own formatter, used only to stamp the lifecycle log lines in
     * year-month-day hour:minute:second form.
     */
    protected SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set true only at the end of onLazyInitView, after initLazyInitView has run, and never reset
     * in this class.
     */
    protected boolean isInited=false;//懒加载

    public boolean isInited() {
        return isInited;
    }
    /**
     * Holds a value only when isHasBinding returns true; for plain-inflated subclasses it stays
     * null and getBinding returns null.
     */
    protected B mBinding;

    /**
     * Filled only by the plain-inflation branch of onCreateView; with data binding it stays null.
     */
    @Nullable
    protected View view;

    public B getBinding() {
        return mBinding;
    }

    public AppCompatActivity getmContext() {
        return mContext;
    }

    @Override
    public void onAttach(Context context) {
        className=getClass().getName();
        LogUtils.d(className,"Fragment  "+className+"正在执行onAttach  被创建了   时间:" + formatter.format(new Date()));
        super.onAttach(context);
        // The cast follows super.onAttach, so mContext and the helpers that rely on it are usable
        // from onCreate onward.
        mContext = ((AppCompatActivity) context);
        LogUtils.d(className,"Fragment  "+className+"完成执行onAttach   时间:" + formatter.format(new Date()));
    }

    /**
     * Used by both branches of onCreateView, so the same id serves as a binding layout or a plain
     * layout.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onCreate  被创建了   时间:" + formatter.format(new Date()));
        super.onCreate(savedInstanceState);
        // Turning on options-menu callbacks makes onCreateOptionsMenu run, and that method clears
        // the menu.
        setHasOptionsMenu(true);
        LogUtils.d(className,"Fragment  "+className+"完成执行onCreate   时间:" + formatter.format(new Date()));
    }
    protected boolean isHasBinding(){
        return true;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onCreateView  被创建了   时间:" + formatter.format(new Date()));
        if (isHasBinding()){
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return mBinding.getRoot();
        }else{
             view = inflater.inflate(getLayoutId(), container, false);
             return view;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onViewCreated  被创建了   时间:" + formatter.format(new Date()));
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook runs after super.onViewCreated, with the view already returned from
        // onCreateView and passed in here.
        initViewCreated(view, savedInstanceState);
        LogUtils.d(className,"Fragment  "+className+"完成执行onViewCreated   时间:" + formatter.format(new Date()));
    }

    protected void initViewCreated(View view, Bundle savedInstanceState){}

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onViewStateRestored  被创建了   时间:" + formatter.format(new Date()));
        super.onViewStateRestored(savedInstanceState);
        LogUtils.d(className,"Fragment  "+className+"完成执行onViewStateRestored   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onActivityCreated  被创建了   时间:" + formatter.format(new Date()));
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(className,"Fragment  "+className+"完成执行onActivityCreated   时间:" + formatter.format(new Date()));
    }

     @Override
    public void onStart() {
         LogUtils.d(className,"Fragment  "+className+"正在执行onStart  被创建了   时间:" + formatter.format(new Date()));
         super.onStart();
         LogUtils.d(className,"Fragment  "+className+"完成执行onStart   时间:" + formatter.format(new Date()));
    }

      @Override
    public void onResume() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onResume  被创建了   时间:" + formatter.format(new Date()));
        super.onResume();
        LogUtils.d(className,"Fragment  "+className+"完成执行onResume   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onStop() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onStop  被创建了   时间:" + formatter.format(new Date()));
        super.onStop();
        LogUtils.d(className,"Fragment  "+className+"完成执行onStop   时间:" + formatter.format(new Date()));
    }
     @Override public void onSaveInstanceState(@NonNull Bundle outState) {
         LogUtils.d(className,"Fragment  "+className+"正在执行onSaveInstanceState  被创建了   时间:" + formatter.format(new Date()));
         super.onSaveInstanceState(outState);
         // The subclass hook runs after the framework has written its own state, so anything it
         // puts into outState is added to the same bundle.
         initSaveInstanceState(outState);
         LogUtils.d(className,"Fragment  "+className+"完成执行onSaveInstanceState   时间:" + formatter.format(new Date()));
    }
    protected void initSaveInstanceState(@NonNull Bundle outState){}

    @Override
    public void onPause() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onPause  被创建了   时间:" + formatter.format(new Date()));
        super.onPause();
        LogUtils.d(className,"Fragment  "+className+"完成执行onPause   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onDestroyView  被创建了   时间:" + formatter.format(new Date()));
        super.onDestroyView();
        LogUtils.d(className,"Fragment  "+className+"完成执行onDestroyView   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDestroy() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onDestroy  被创建了   时间:" + formatter.format(new Date()));
        super.onDestroy();
        LogUtils.d(className,"Fragment  "+className+"完成执行onDestroy   时间:" + formatter.format(new Date()));
    }
    @Override
    public void onDetach() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onDetach  被创建了   时间:" + formatter.format(new Date()));
        super.onDetach();
        LogUtils.d(className,"Fragment  "+className+"完成执行onDetach   时间:" + formatter.format(new Date()));
        // Unregistration is the last step of onDetach and runs after the closing log line.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onCreateOptionsMenu  被创建了   时间:" + formatter.format(new Date()));
            super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu right after super removes every item already in it, so an override
        // that calls super and then inflates its own menu starts from an empty menu.
        menu.clear();
        LogUtils.d(className,"Fragment  "+className+"完成执行onCreateOptionsMenu   时间:" + formatter.format(new Date()));
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onHiddenChanged  被创建了   时间:" + formatter.format(new Date()));
        super.onHiddenChanged(hidden);
        LogUtils.d(className,"Fragment  "+className+"完成执行onHiddenChanged   时间:" + formatter.format(new Date()));
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d(className,"Fragment  "+className+"正在执行setUserVisibleHint  被创建了   时间:" + formatter.format(new Date()));
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(className,"Fragment  "+className+"完成执行setUserVisibleHint   时间:" + formatter.format(new Date()));
    }
    @Override
    public void onSupportVisible() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onSupportVisible  被创建了   时间:" + formatter.format(new Date()));
        super.onSupportVisible();
        LogUtils.d(className,"Fragment  "+className+"完成执行onSupportVisible   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className,"Fragment  "+className+"正在执行onLazyInitView  被创建了   时间:" + formatter.format(new Date()));
        super.onLazyInitView(savedInstanceState);
        // The hook runs before isInited is set, so isInited() still returns false while
        // initLazyInitView executes.
        initLazyInitView(savedInstanceState);
        isInited=true;
        LogUtils.d(className,"Fragment  "+className+"完成执行onLazyInitView   时间:" + formatter.format(new Date()));
    }
    protected void initLazyInitView(Bundle savedInstanceState){}

    @Override
    public void onSupportInvisible() {
        LogUtils.d(className,"Fragment  "+className+"正在执行onSupportInvisible  被创建了   时间:" + formatter.format(new Date()));
        super.onSupportInvisible();
        LogUtils.d(className,"Fragment  "+className+"完成执行onSupportInvisible   时间:" + formatter.format(new Date()));
    }


    /*公共方法*/
    public int getScreenWidth(){
        // Delegates to DimenUtils, so the value does not depend on this fragment being attached.
        return DimenUtils.getScreenWidth();
    }
    public int getScreenHeight(){
        return DimenUtils.getScreenHeight();
    }
    public int getScreenOrientation(){
        // Returns one of the Configuration orientation constants for the current resources.
        return  getResources().getConfiguration().orientation;
    }
    /**
     * convenience method for getResources().getColor()
     */
    public int getAppColor(int id) {
        // Both color and drawable lookups resolve through mContext, so they need the fragment to
        // have gone through onAttach first.
        return ContextCompat.getColor(mContext, id);
    }
    /**
     * convenience method for getResources().getDrawable()
     */
    public Drawable getAppDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }
    /**
     * convenience method for getResources().getDimensionPixelSize()
     */
    public int getDimensionPixelSize(int id) {
        // Returns the dimension converted to whole pixels for the current display.
        return getResources().getDimensionPixelSize(id);
    }
    public void showToast(String text) {
        // Null or empty text is dropped silently instead of showing a blank toast.
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.showSingleToast(text);
    }

}
