/*
 * Base class for bottom-sheet dialog fragments that pairs a presenter type P with a data-binding
 * type B and logs the start and end of each lifecycle callback with a timestamp. onAttach records
 * the class name used as the log tag and keeps the host activity. onCreateView inflates
 * getLayoutId() either through DataBindingUtil or a plain inflater, and onViewCreated hands the
 * root to the initViewCreated hook. onCreateDialog applies the cancel flags, and onStart expands
 * the sheet and calls initValues to size, dim, place and make the window immersive. Subclasses
 * tune the look by assigning the protected fields or by overriding the matching getters, which are
 * the only places initValues reads them from.
 */
package com.module.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.module.base.R;
import com.module.common.util.DimenUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.Presenter;
import com.module.mvp.view.MvpBottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * desc ：Dialog的基类
 */
@SuppressWarnings("all")
public abstract class BaseBottomSheetDialogFragment<P extends Presenter, B extends ViewDataBinding> extends MvpBottomSheetDialogFragment<P> {
    //Dialog 是否初始化完成
    protected boolean isInited = false;
    //当前页面布局的根View，方便外界调用
    protected View view;
    //当前页面的DataBinding
    protected B mBinding;
    //保存类的名字，打印日志时使用
    protected String className = "";
    //当前上下文
    protected AppCompatActivity mContext;
    //日志中的时间格式
    protected SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 点击Dialog外部则关闭
    protected boolean mCancelOutside = true;
    /**
     * 下列选项是Dialog实时的状态，继承后可根据不同的要求实现の
     */
    // Dialog 宽度占父布局的比例：宽度
    protected float mDialogWidthRate = 0f;
    // Dialog 高度占父布局的比例：高度
    protected float mDialogHeightRate = 0f;
    // 背景蒙层的透明度
    protected float mDimAmount = 0.5f;
    // 展示的方向：1 和 -1 为竖直，0 为水平
    protected int mOrientation = 1;
    // 指定Dialog的背景颜色，0为默认背景色
    protected int mBackgroundColor = 0;
    // 指定圆角弧度
    protected int mRadius = 0;
    // 位置
    protected int mGravity = Gravity.CENTER;

    /**
     * Every subclass gets this fixed transparent bottom-sheet style as its dialog theme unless it
     * overrides getTheme again.
     */
    @Override
    public int getTheme() {
        return R.style.TransparentBottomSheetStyle;
    }

    //根节点
    protected abstract int getLayoutId();

    /**
     * With the default isHasBinding() of true, only mBinding is set and the field view stays null.
     * A subclass that returns false gets view set and mBinding left null. The root returned here
     * is the one that later reaches onViewCreated and initViewCreated.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreateView  被创建了" + "   时间:" + formatter.format(new Date()));
        if (isHasBinding()) {
            // mBinding 不为null, 表明是DataBinding
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return mBinding.getRoot();
        }
        // mBinding 为null, 表明是布局
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    /**
     * Returns null before onCreateView has run, and always returns null when isHasBinding() is
     * overridden to return false.
     */
    public B getBinding() {
        return mBinding;
    }

    /**
     * Hook that chooses the inflation path in onCreateView. Override it to return false for
     * layouts that are inflated without data binding; getBinding() then yields null.
     */
    protected boolean isHasBinding() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        // className is assigned inside the log call because onAttach is the first callback to set
        // it. Any callback that logs before this one, such as setUserVisibleHint, still uses the
        // empty initial tag.
        LogUtils.d(className = getClass().getName(), "Fragment  " + className + "正在执行onAttach  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onAttach(context);
        // Precondition: the host context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException. getAppColor and getAppDrawable resolve resources through this field.
        mContext = (AppCompatActivity) context;
        LogUtils.d(className, "Fragment  " + className + "完成执行onAttach   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onActivityCreated  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onActivityCreated   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreate  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);//配合 onCreateOptionsMenu 清空菜单
        LogUtils.d(className, "Fragment  " + className + "完成执行onCreate   时间:" + formatter.format(new Date()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // One flag drives both touch-outside and back-key cancelling, so a dialog cannot allow one
        // without the other. The value is read once when the dialog is built, so changing
        // mCancelOutside afterwards does not affect a dialog that already exists.
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        dialog.setCancelable(getCancelOutside());
        // Android requires a window feature to be requested before content is added, which is why
        // this call sits in onCreateDialog rather than in a later callback.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onStart  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onStart();
        // Assumes the superclass produced a BottomSheetDialog; any other dialog type fails this
        // cast. The sheet container is looked up by the design library's own id. If it is not
        // found, the expand step is skipped and the sheet keeps its default state.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //获取 BottomSheetBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            //设置滑动状态
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);   //展开
        }
        // Runs on every onStart, so the size, dim, gravity and listener are applied again each
        // time the fragment restarts, for example when the app returns from the background.
        initValues();
        LogUtils.d(className, "Fragment  " + className + "完成执行onStart   时间:" + formatter.format(new Date()));
    }

    /**
     * 初始化一些属性
     */
    protected void initValues() {
        // Width and height follow the same rules. A positive rate is a fraction of the display
        // size, 0 means WRAP_CONTENT and -1 means MATCH_PARENT. Any other negative value leaves
        // the window's existing size untouched. For example, widthPixels 1080 with a rate of 0.8
        // gives Math.round(864.0), which is 864.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //背景蒙层的透明度
        params.dimAmount = getDimAmount();
        // Dialog 宽度占父布局的比例：正数为比例小于1， 0为自适应， -1为填充
        if (getDialogWidthRate() > 0) {
            params.width = Math.round(getResources().getDisplayMetrics().widthPixels * getDialogWidthRate());
        } else if (getDialogWidthRate() == 0) {
            params.width = (int) (ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (getDialogWidthRate() == -1) {
            params.width = (int) (ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Dialog 高度占父布局的比例：正数为比例小于1， 0为自适应， -1为填充
        if (getDialogHeightRate() > 0) {
            // For example, heightPixels 1920 with a rate of 0.6 gives 1152. The height rate does
            // not depend on mOrientation.
            params.height = Math.round(getResources().getDisplayMetrics().heightPixels * getDialogHeightRate());
        } else if (getDialogHeightRate() == 0) {
            params.height = (int) (ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (getDialogHeightRate() == -1) {
            params.height = (int) (ViewGroup.LayoutParams.MATCH_PARENT);
        }

        params.gravity = getGravity();
        window.setAttributes(params);
        // A transparent window background means only the inflated layout's own drawing is visible
        // around the sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final View decorView = window.getDecorView();
        // 隐藏虚拟导航键和状态栏（增加沉浸式效果）
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                int uiOptions;
                // IMMERSIVE_STICKY exists only from API 19 (KITKAT). On it, the bars reappear
                // briefly on a swipe and then hide again. Older versions fall back to LOW_PROFILE,
                // which only dims the bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  //隐藏虚拟按键
                            | View.SYSTEM_UI_FLAG_FULLSCREEN  //隐藏状态栏
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  //隐藏虚拟按键
                            | View.SYSTEM_UI_FLAG_FULLSCREEN  //隐藏状态栏
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                decorView.setSystemUiVisibility(uiOptions);
            }
        });
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onViewCreated  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onViewCreated(view, savedInstanceState);
        initViewCreated(view, savedInstanceState);
        isInited = true;
        LogUtils.d(className, "Fragment  " + className + "完成执行onViewCreated   时间:" + formatter.format(new Date()));
    }

    /**
     * Receives the same root that onCreateView returned: the binding root or the plain inflated
     * view.
     */
    protected void initViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onViewStateRestored  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onViewStateRestored(savedInstanceState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onViewStateRestored   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onResume() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onResume  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onResume();
        LogUtils.d(className, "Fragment  " + className + "完成执行onResume   时间:" + formatter.format(new Date()));
    }

    /**
     * The framework can call this before onAttach, so its log lines may carry the empty className
     * tag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d(className, "Fragment  " + className + "正在执行setUserVisibleHint  被创建了" + "   时间:" + formatter.format(new Date()));
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(className, "Fragment  " + className + "完成执行setUserVisibleHint   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onHiddenChanged  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onHiddenChanged(hidden);
        LogUtils.d(className, "Fragment  " + className + "完成执行onHiddenChanged   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onPause() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onPause  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onPause();
        LogUtils.d(className, "Fragment  " + className + "完成执行onPause   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onStop() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onStop  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onStop();
        LogUtils.d(className, "Fragment  " + className + "完成执行onStop   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDestroyView  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onDestroyView();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDestroyView   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDestroy() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDestroy  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onDestroy();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDestroy   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onDetach() {
        LogUtils.d(className, "Fragment  " + className + "正在执行onDetach  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onDetach();
        LogUtils.d(className, "Fragment  " + className + "完成执行onDetach   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onCreateOptionsMenu  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items contributed by the host or by super, so no options
        // appear while this fragment takes part in the menu. It works together with
        // setHasOptionsMenu(true) in onCreate.
        menu.clear();
        LogUtils.d(className, "Fragment  " + className + "完成执行onCreateOptionsMenu   时间:" + formatter.format(new Date()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.d(className, "Fragment  " + className + "正在执行onSaveInstanceState  被创建了" + "   时间:" + formatter.format(new Date()));
        super.onSaveInstanceState(outState);
        // The subclass hook runs after super has written its own state, so subclass entries go
        // into the same Bundle after the framework's entries.
        initSaveInstanceState(outState);
        LogUtils.d(className, "Fragment  " + className + "完成执行onSaveInstanceState   时间:" + formatter.format(new Date()));
    }

    /**
     * 保存数据 基本类型
     */
    protected void initSaveInstanceState(@NonNull Bundle outState) {
    }
//=================================================================================================================

    /**
     * 是否点击Dialog外部关闭
     */
    protected boolean getCancelOutside() {
        return mCancelOutside;
    }

    /**
     * 背景蒙层的透明度
     */
    protected float getDimAmount() {
        return mDimAmount;
    }

    /**
     * Dialog 宽度占父布局的比例
     */
    protected float getDialogWidthRate() {
        // Orientation 1 or -1 uses mDialogWidthRate. Orientation 0 forces 0.5 and ignores the
        // field, so on a 1080-pixel-wide display the width becomes 540. Any other orientation
        // value falls back to the field.
        if (getOrientation() == 1 || getOrientation() == -1) {
            return mDialogWidthRate;
        } else if (getOrientation() == 0) {
            //这里是求的屏幕宽度的一半
            return 0.5f;
        } else return mDialogWidthRate;
    }

    /**
     * Dialog 高度占父布局的比例
     */
    protected float getDialogHeightRate() {
        // Unlike the width, the height rate does not depend on getOrientation().
        return mDialogHeightRate;
    }

    /**
     * 位置
     */
    protected int getGravity() {
        // Written directly into the window's params.gravity in initValues. The default of
        // Gravity.CENTER applies unless a subclass changes mGravity or overrides this method.
        return mGravity;
    }

    /**
     * 方向
     */
    protected int getOrientation() {
        return mOrientation;
    }

    protected int getmBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Returns null until onAttach has stored the host activity.
     */
    public AppCompatActivity getmContext() {
        return mContext;
    }

    protected int getmRadius() {
        return mRadius;
    }

    /**
     * 显示Dialog
     *
     * @param fragmentManager 管理类
     */
    public void showDialogFragment(FragmentManager fragmentManager) {
        // The add step runs only when the fragment is not yet added, because adding an
        // already-added fragment throws IllegalStateException. Every subclass uses the same tag,
        // so a lookup by tag cannot tell different dialogs apart. commitAllowingStateLoss avoids
        // the exception when the method is called after state is saved, but the transaction can
        // then be lost if the activity is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!isAdded()) {
            transaction.add(this, "fragment_name");
        }
        transaction.show(this);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示土司
     *
     * @param text
     */
    public void showToast(String text) {
        // Delegates to ToastUtils.showSingleToast with the given text; this class adds no logic of
        // its own.
        ToastUtils.showSingleToast(text);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        return DimenUtils.getScreenHeight();
    }

    /**
     * 获取当前屏幕方向
     */
    public int getScreenOrientation() {
        // Returns the Configuration orientation constant for portrait or landscape. It is
        // independent of the mOrientation field used for sizing.
        return getResources().getConfiguration().orientation;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }

    /**
     * Resource 获取颜色
     */
    public int getAppColor(@ColorRes int resource) {
        // Resolves against mContext rather than getContext(), so it requires onAttach to have run
        // first.
        return ContextCompat.getColor(mContext, resource);
    }

    /**
     * Resource 获取drawable
     */
    public Drawable getAppDrawable(@DrawableRes int resource) {
        return ContextCompat.getDrawable(mContext, resource);
    }

    /**
     * Resource 获取尺寸
     */
    public int getDimensionPixelSize(@DimenRes int resource) {
        // Uses the fragment's Resources, which are available only while the fragment is attached,
        // and returns the dimension converted to whole pixels.
        return getResources().getDimensionPixelSize(resource);
    }
}
