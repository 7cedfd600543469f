/*
 * Holds typed references to the views of activity_huanhai_college and offers the static factories
 * that build them. The views include a StandardGSYVideoPlayer, a Toolbar with its two icons and
 * title, and several text views. The one- and three-argument inflate and the one-argument bind
 * supply DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads call inflateInternal or bind with the layout id and cast the result to this type.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class CollegeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final StandardGSYVideoPlayer player;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarIvLeft;
    @NonNull
    public final ImageView toolbarIvRight;
    @NonNull
    public final TextView toolbarTvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvLive1;
    @NonNull
    public final TextView tvLive2;
    @NonNull
    public final TextView tvLive3;
    @NonNull
    public final TextView tvLive4;
    @NonNull
    public final TextView tvSlogan;
    @NonNull
    public final TextView tvTime;

    /**
     * Each field is assigned from the parameter of the same name; _localFieldCount goes to the
     * base class, which sizes its observer slots from it.
     */
    protected CollegeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTime, StandardGSYVideoPlayer player, Toolbar toolbar, ImageView toolbarIvLeft
        , ImageView toolbarIvRight, TextView toolbarTvTitle, TextView tvContent, TextView tvIntro
        , TextView tvLive1, TextView tvLive2, TextView tvLive3, TextView tvLive4, TextView tvSlogan
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTime = ivTime;
        this.player = player;
        this.toolbar = toolbar;
        this.toolbarIvLeft = toolbarIvLeft;
        this.toolbarIvRight = toolbarIvRight;
        this.toolbarTvTitle = toolbarTvTitle;
        this.tvContent = tvContent;
        this.tvIntro = tvIntro;
        this.tvLive1 = tvLive1;
        this.tvLive2 = tvLive2;
        this.tvLive3 = tvLive3;
        this.tvLive4 = tvLive4;
        this.tvSlogan = tvSlogan;
        this.tvTime = tvTime;
    }

    @NonNull
    public static CollegeBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, so no parent is given and attachToRoot is
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static CollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast without a check, so a binding of another type registered for this
        // layout id fails here with ClassCastException.
        return (CollegeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_huanhai_college, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root gets no layout params from a container.
        return (CollegeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_huanhai_college, null, false, bindingComponent);
    }

    public static CollegeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollegeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from this layout id.
        return (CollegeBinding)bind(bindingComponent, view, R.layout.activity_huanhai_college);
    }
}
