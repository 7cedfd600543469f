/*
 * Exposes the included toolbar's binding and a WebView from activity_video_web, plus static
 * factories to create them. Overloads without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated ones. Those call inflateInternal or bind with this
 * layout id and cast the result.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaldedex.trade.R;

public abstract class VideoWebBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final WebView webView;

    /**
     * The WebView and the toolbar binding are stored as passed; _localFieldCount goes to the base
     * class.
     */
    protected VideoWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layoutToolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.webView = webView;
    }

    @NonNull
    public static VideoWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, so there is no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static VideoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The unchecked cast relies on the binding built for this layout id being a subclass of
        // this type.
        return (VideoWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_web, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static VideoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root gets no layout params from a container.
        return (VideoWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_web, null, false, bindingComponent);
    }

    public static VideoWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from this layout id.
        return (VideoWebBinding)bind(bindingComponent, view, R.layout.activity_video_web);
    }
}
