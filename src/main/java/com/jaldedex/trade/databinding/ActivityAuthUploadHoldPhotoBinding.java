/*
 * Gives typed, non-null references to the views of the activity_auth_upload_hold_photo layout,
 * including the nested binding of its included toolbar, so callers never look views up by id. Each
 * inflate and bind overload that takes no binding component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which passes
 * R.layout.activity_auth_upload_hold_photo to ViewDataBinding. The class is abstract: a concrete
 * subclass locates the views and hands them to the protected constructor, which stores each one
 * once.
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

public abstract class ActivityAuthUploadHoldPhotoBinding extends ViewDataBinding {
    @NonNull
    public final TextView exampleTv;

    @NonNull
    public final RoundedImageView holdPhotoImg;

    /**
     * This is the binding of the included toolbar layout, not a plain view; reach the toolbar's
     * children through its own fields.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final SuperButton submitSb;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDiv;

    /**
     * The concrete subclass calls this after it has located every view. _localFieldCount goes
     * straight to ViewDataBinding, and each argument is stored in the final field of the same
     * name.
     */
    protected ActivityAuthUploadHoldPhotoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView exampleTv, RoundedImageView holdPhotoImg,
        LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
        SuperButton submitSb, TextView tvTip, TextView tvTitle, View vDiv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exampleTv = exampleTv;
        this.holdPhotoImg = holdPhotoImg;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.submitSb = submitSb;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vDiv = vDiv;
    }

    @NonNull
    public static ActivityAuthUploadHoldPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthUploadHoldPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthUploadHoldPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityAuthUploadHoldPhotoBinding>inflateInternal(inflater, R.layout.activity_auth_upload_hold_photo, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAuthUploadHoldPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityAuthUploadHoldPhotoBinding>inflateInternal(inflater, R.layout.activity_auth_upload_hold_photo, root, attachToRoot, _bindingComponent);
    }

    public static ActivityAuthUploadHoldPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthUploadHoldPhotoBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Wraps a view tree already inflated from this layout; the layout id lets the library pick
        // the matching binding class before the cast.
        return (ActivityAuthUploadHoldPhotoBinding)bind(_bindingComponent, view, R.layout.activity_auth_upload_hold_photo);
    }
}
