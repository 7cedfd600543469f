/*
 * Base class for dialog fragments that inflates a layout chosen by the subclass, optionally
 * through data binding, and sizes and places the dialog window from a set of protected fields.
 * Each lifecycle callback logs its entry and exit with the class name and a timestamp. Subclass
 * hooks run at fixed points: initViewCreated after the view exists, initSaveInstanceState while
 * state is saved, and initValues on every start. onCreateDialog reads the cancel flag, while
 * initValues reads width rate, height rate, dim amount, orientation and gravity through
 * overridable getters, so a subclass can change either the fields or the getters. The host must be
 * an AppCompatActivity, since onAttach casts the context to it.
 */
package com.module.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.module.base.R;
import com.module.common.util.AndroidUtils;
import com.module.common.util.DimenUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.Presenter;
import com.module.mvp.view.MvpDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义的DialogFragment的基类
 */
public abstract class BaseDialogFragment<P extends Presenter, B extends ViewDataBinding> extends MvpDialogFragment<P> {
    /**
     * Set in onCreateView only when isHasBinding() returns true; otherwise it stays null and the
     * inflated root is kept in view instead.
     */
    protected B mBinding;//Fragment的绑定器
    /**
     * The host activity, cast in onAttach and used for colors, drawables, the content resolver and
     * the notch checks, so it is null before attach.
     */
    protected AppCompatActivity mContext;
    protected View view;
    protected String className = "";
    /**
     * Used only to timestamp the lifecycle log lines.
     */
    protected SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Becomes true in onViewCreated only after initViewCreated returns, so it marks that the
     * subclass hook has finished.
     */
    protected boolean isInited = false;

    /**
     * Read in onCreateDialog and applied to both cancelable and cancel-on-touch-outside, so
     * changing it after the dialog is built does not affect that dialog.
     */
    protected boolean mCancelOutside = true;
    /**
     * Fraction of the screen width when above zero; 0 means wrap content and -1 means match
     * parent. In landscape the stored value is bypassed because getDialogWidthRate returns 0.5.
     */
    protected float mDialogWidthRate = 0;
    /**
     * Same encoding as the width rate, applied to the screen height: above zero is a fraction, 0
     * wraps, -1 matches parent.
     */
    protected float mDialogHeightRate = 0;
    protected float mDimAmount = 0.5f;
    /**
     * LinearLayout.VERTICAL (1) or -1 size the width straight from the rate;
     * LinearLayout.HORIZONTAL (0) takes the landscape path with the fixed 0.5 rate and the notch
     * deduction.
     */
    protected int mOrientation = LinearLayout.VERTICAL;
    /**
     * This class does not apply this value or mRadius itself; subclasses read them, as
     * LoadingDialogFragment does for its card view.
     */
    protected int mBackgroundColor = Color.TRANSPARENT;
    protected int mRadius = 0;
    protected int mGravity = Gravity.CENTER;


    /**
     * 必须重写
     * 加载View的布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 是否声明并绑定Binding
     * 子类如果不需要使用Binding，则可以重写该方法
     */
    protected boolean isHasBinding() {
        // When overridden to return false, onCreateView inflates without binding and mBinding
        // stays null, so such subclasses must use view instead.
        return true;
    }

    /**
     * 更新InstanceState
     * 当被销毁时更新数据在onSaveInstanceState中执行
     * <p>
     * 子类如果不需要更新InstanceState，则可以重写该方法
     */
    protected void initSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * 当View被创建完毕后
     * 这里一般是初始化数据
     * <p>
     * 子类如果需要初始化数据，则必须重写该方法，
     */
    protected void initViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * 对不同屏幕尺寸和不同设备的适配处理
     * 方向: 1为竖屏, -1为居中, 0为横屏
     */
    protected void initValues() {
        // Assumes the dialog already exists; this runs from onStart, after onCreateDialog has
        // built it.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.AlphaDialog);
        WindowManager.LayoutParams param = window.getAttributes();
        param.dimAmount = getDimAmount();
        // A width rate that is not above zero, 0 or -1 (for example -0.5) leaves param.width as
        // the window already had it.
        if (getDialogWidthRate() > 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (getOrientation() == LinearLayout.VERTICAL || getOrientation() == -1) {
                // For example, a 1080-pixel-wide screen with rate 0.8 gives a width of 864 pixels.
                param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate());
            } else if (getOrientation() == LinearLayout.HORIZONTAL) {
                //横屏时需扣除刘海屏占用的宽度
                int notchValue = Settings.Secure.getInt(mContext.getContentResolver(), "display_notch_status", 0);
                // Four vendor checks, each pairing a notch probe with a manufacturer test, are
                // tried in order and the first match wins; matched branches subtract the status
                // bar height as the notch width. Example: a 2340-pixel-wide landscape screen at
                // the fixed 0.5 rate gives 1170, minus an 80-pixel status bar gives 1090.
                if (DimenUtils.hasNotchAtHuawei(mContext) && AndroidUtils.isHuawei()) {//华为刘海屏处理
                    // A setting value other than 0 or 1 matches neither branch and leaves the
                    // width unchanged.
                    if (notchValue == 0) {
                        //华为刘海屏，并未做隐藏处理
                        param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate());
                    } else if (notchValue == 1) {
                        //华为刘海屏，已做隐藏处理
                        param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate()) - DimenUtils.getStatusBarHeight(mContext);
                    }
                } else if (DimenUtils.hasNotchAtVivo(mContext) && AndroidUtils.isVivo()) {//VIVO刘海屏处理
                    param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate()) - DimenUtils.getStatusBarHeight(mContext);//VIVO
                } else if (DimenUtils.hasNotchAtOPPO(mContext) && AndroidUtils.isOppo()) {//OPPO刘海屏处理
                    param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate()) - DimenUtils.getStatusBarHeight(mContext);//OPPO
                } else if (DimenUtils.hasNotchAtXIAOMI(mContext) && AndroidUtils.isXiaomi()) {//小米刘海屏处理
                    param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate()) - DimenUtils.getStatusBarHeight(mContext);
                } else {
                    // No notch is recognised, so the plain fraction is used, the same as in
                    // portrait.
                    param.width = Math.round(((float) dm.widthPixels) * getDialogWidthRate());
                }
            }
        } else if (getDialogWidthRate() == 0) {
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (getDialogWidthRate() == -1) {
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // Height gets no orientation or notch adjustment; for example, a 1920-pixel-high screen at
        // 0.5 gives 960.
        if (getDialogHeightRate() > 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            param.height = Math.round(((float) dm.heightPixels) * getDialogHeightRate());
        } else if (getDialogHeightRate() == 0) {
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (getDialogHeightRate() == -1) {
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        param.gravity = getGravity();
        // Writes the edited size, dim amount and gravity back to the window so they take effect.
        window.setAttributes(param);
        // A transparent window background lets the layout's own background and corners show
        // without the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onActivityCreated  被创建了   时间:" + formatter.format(new Date()));
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onActivityCreated   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onAttach(Context context) {
        // Set before the first log call so every lifecycle log line, starting here, carries the
        // concrete subclass name.
        className = this.getClass().getName();
        LogUtils.d(className, "Fragment  " + className + "正在执行onAttach  被创建了   时间:" + formatter.format(new Date()));
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mContext = (AppCompatActivity) context;
        LogUtils.d(className, "Fragment  " + className + "完成执行onAttach   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreate  被创建了   时间:" + formatter.format(new Date()));
        super.onCreate(savedInstanceState);
        // Enables the onCreateOptionsMenu callback below for this fragment.
        setHasOptionsMenu(true);
        LogUtils.d(className, "Fragment  " + className + "完成执行onCreate   时间:" + formatter.format(new Date()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both flags come from the same value, so a dialog that ignores outside touches also
        // ignores the back key, and the reverse.
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        dialog.setCancelable(getCancelOutside());
        // Must run before the dialog's content is set, which DialogFragment does later in its
        // lifecycle; it removes the title area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreateOptionsMenu  被创建了   时间:" + formatter.format(new Date()));
        super.onCreateOptionsMenu(menu, inflater);

        // Removes every item already in the menu passed in, after the superclass has had its turn.
        menu.clear();
        LogUtils.d(className, "Fragment  " + className + "完成执行onCreateOptionsMenu   时间:" + formatter.format(new Date()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreateView  被创建了   时间:" + formatter.format(new Date()));
        // Exactly one of mBinding and view is filled, depending on this flag.
        if (isHasBinding()) {
            //关联Binding
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return mBinding.getRoot();
        } else {
            return view = inflater.inflate(getLayoutId(), container, false);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDestroy  被创建了   时间:" + formatter.format(new Date()));
        super.onDestroy();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDestroy   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDestroyView  被创建了   时间:" + formatter.format(new Date()));
        super.onDestroyView();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDestroyView   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDetach() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDetach  被创建了   时间:" + formatter.format(new Date()));
        super.onDetach();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDetach   时间:" + formatter.format(new Date()));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onHiddenChanged  被创建了   时间:" + formatter.format(new Date()));
        super.onHiddenChanged(hidden);
        LogUtils.d(className, "Fragment  " + className + "完成执行onHiddenChanged   时间:" + formatter.format(new Date()));
    }


    @Override
    public void onPause() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onPause  被创建了   时间:" + formatter.format(new Date()));
        super.onPause();
        LogUtils.d(className, "Fragment  " + className + "完成执行onPause   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onResume() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onResume  被创建了   时间:" + formatter.format(new Date()));
        super.onResume();
        LogUtils.d(className, "Fragment  " + className + "完成执行onResume   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onSaveInstanceState  被创建了   时间:" + formatter.format(new Date()));
        super.onSaveInstanceState(outState);
        // Runs after super so the subclass writes into the same bundle the framework has already
        // filled.
        initSaveInstanceState(outState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onSaveInstanceState   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onStart() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onStart  被创建了   时间:" + formatter.format(new Date()));
        super.onStart();
        // Runs on every start, after super.onStart, so size, dim and gravity are applied again
        // each time the dialog returns to the foreground, picking up any field changes made in
        // between.
        initValues();
        LogUtils.d(className, "Fragment  " + className + "完成执行onStart   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onStop() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onStop  被创建了   时间:" + formatter.format(new Date()));
        super.onStop();
        LogUtils.d(className, "Fragment  " + className + "完成执行onStop   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onViewCreated  被创建了   时间:" + formatter.format(new Date()));
        super.onViewCreated(view, savedInstanceState);
        initViewCreated(view, savedInstanceState);
        // Set only after the hook returns, so if initViewCreated throws, the flag stays false.
        isInited = true;
        LogUtils.d(className, "Fragment  " + className + "完成执行onViewCreated   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onViewStateRestored  被创建了   时间:" + formatter.format(new Date()));
        super.onViewStateRestored(savedInstanceState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onViewStateRestored   时间:" + formatter.format(new Date()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d(className, "Fragment  " + className + "正在执行setUserVisibleHint  被创建了   时间:" + formatter.format(new Date()));
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(className, "Fragment  " + className + "完成执行setUserVisibleHint   时间:" + formatter.format(new Date()));
    }

    /**
     * 添加显示Fragment
     */
    public void showDialogFragment(FragmentManager manager) {
        // If the fragment is already added it is only shown; otherwise it is added under a tag
        // shared by every instance of this class.
        FragmentTransaction ft = manager.beginTransaction();
        if (!isAdded()) {
            ft.add(this, "fragment_name");
        }
        ft.show(this);
        // Allows committing even after the host has saved its state, at the cost that the
        // transaction can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示一个单一的Toast
     */
    public void showToast(String content) {
        ToastUtils.showSingleToast(content);
    }

    public int getAppColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    public Drawable getAppDrawable(int drawableId) {
        return ContextCompat.getDrawable(mContext, drawableId);
    }

    public AppCompatActivity getmContext() {
        return mContext;
    }

    public int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        return DimenUtils.getScreenHeight();
    }

    /**
     * Returns Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2), an encoding
     * different from mOrientation, where 1 is vertical and 0 horizontal.
     */
    public int getScreenOrientation() {
        Configuration configuration = getResources().getConfiguration();//获取设置的配置信息
        return configuration.orientation;//获取屏幕方向
    }

    public int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public B getBinding() {
        return mBinding;
    }

    protected boolean getCancelOutside() {
        return mCancelOutside;
    }

    /**
     * HORIZONTAL always yields 0.5, so in landscape initValues never reaches the wrap or match
     * branches; any other orientation value returns the stored rate.
     */
    protected float getDialogWidthRate() {
        //横屏时宽度比例固定为0.5
        if (getOrientation() == LinearLayout.VERTICAL || getOrientation() == -1) {
            return mDialogWidthRate;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            return 0.5f;
        }
        return mDialogWidthRate;
    }


    protected float getDialogHeightRate() {
        return mDialogHeightRate;
    }

    protected float getDimAmount() {
        return mDimAmount;
    }

    protected int getOrientation() {
        return mOrientation;
    }

    protected int getmBackgroundColor() {
        return mBackgroundColor;
    }

    protected int getmRadius() {
        return mRadius;
    }

    protected int getGravity() {
        return mGravity;
    }
}
