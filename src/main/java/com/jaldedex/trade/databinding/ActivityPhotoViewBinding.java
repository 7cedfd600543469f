/*
 * Gives typed access to the photo viewer's index text, zoomable PhotoView and FrameLayout
 * container, set once through the protected constructor. It also offers static inflate and bind
 * helpers for R.layout.activity_photo_view. The short helpers add DataBindingUtil's default
 * component and call the deprecated overloads, which hand this layout id to the library and return
 * the result typed as this class.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jaldedex.trade.R;

/**
 * Binding for R.layout.activity_photo_view: the zoomable photo and its page index.
 */
public abstract class ActivityPhotoViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView indexTv;

    @NonNull
    public final PhotoView ivPhoto;

    @NonNull
    public final FrameLayout rootView;

    protected ActivityPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView indexTv, PhotoView ivPhoto, FrameLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexTv = indexTv;
        this.ivPhoto = ivPhoto;
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters for
        // the new tree.
        return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, root, attachToRoot, _bindingComponent);
    }

    public static ActivityPhotoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhotoViewBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from activity_photo_view.
        return (ActivityPhotoViewBinding)bind(_bindingComponent, view, R.layout.activity_photo_view);
    }
}
