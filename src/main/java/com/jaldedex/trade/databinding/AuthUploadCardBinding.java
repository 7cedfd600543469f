/*
 * Declares typed handles to the views of R.layout.activity_auth_upload_card and the static entry
 * points that produce them. The inflateView overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bindView overloads attach to a view already inflated
 * from it through bind. Each shorter overload passes DataBindingUtil.getDefaultComponent() to a
 * longer one. Every result is cast to this class, so the binding produced for that layout has to
 * extend it; a concrete subclass fills the final fields once through the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.jaldedex.trade.widget.roundedimageview.RoundedImageView;
import com.module.common.widget.superview.SuperButton;

public abstract class AuthUploadCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView exampleTv;
    @NonNull
    public final RoundedImageView frontImg;
    /**
     * Holds the binding of the included toolbar layout rather than a view, so the toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final RoundedImageView reverseImg;
    @NonNull
    public final SuperButton submitSb;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView titleTv;
    /**
     * _localFieldCount tells the base class how many observable slots to track;
     * AuthUploadCardBindingImpl passes 1, for the toolbar.
     */
    protected AuthUploadCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView exampleTv,
        RoundedImageView frontImg, LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
        RoundedImageView reverseImg, SuperButton submitSb, TextView tipTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exampleTv = exampleTv;
        this.frontImg = frontImg;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.reverseImg = reverseImg;
        this.submitSb = submitSb;
        this.tipTv = tipTv;
        this.titleTv = titleTv;
    }
    @NonNull
    public static AuthUploadCardBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AuthUploadCardBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AuthUploadCardBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the inflated view is
        // not added to it.
        return (AuthUploadCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_upload_card, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AuthUploadCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root has no parent and takes no
        // layout parameters from a container.
        return (AuthUploadCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_upload_card, null, false, component);
    }
    public static AuthUploadCardBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthUploadCardBinding bindView(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a tree inflated from activity_auth_upload_card,
        // the layout ID passed here.
        return (AuthUploadCardBinding)bind(component, view, R.layout.activity_auth_upload_card);
    }
}
