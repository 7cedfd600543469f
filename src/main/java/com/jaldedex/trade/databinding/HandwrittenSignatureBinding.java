/*
 * Gives typed, non-null references to the six views of the activity_handwritten_signature layout:
 * two SuperButtons, a ConstraintLayout header, a close ImageView, a SignView and a TextView.
 * Callers either wrap an already inflated root with bind or inflate the layout through the inflate
 * family. Each path ends in a ViewDataBinding call keyed by the same layout resource, and
 * DataBindingUtil's default component is used when the caller passes none. The class is abstract,
 * so the instance returned is a subclass whose constructor call fills every final view field once.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;

public abstract class HandwrittenSignatureBinding extends android.databinding.ViewDataBinding {

    /**
     * Bind a view to an instance of this layout.
     *
     * @param view The view for binding.
     * @return An instance of the binding for the supplied root view.
     */
    public static HandwrittenSignatureBinding bind(@NonNull View view) {
        // Fills in the default component, so bind(view) equals bindWithComponent(view,
        // DataBindingUtil.getDefaultComponent()).
        return bindWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to an instance of this layout.
     *
     * @param view The view for binding.
     * @return An instance of the binding for the supplied root view.
     */
    @Deprecated
    public static HandwrittenSignatureBinding bindWithComponent(@NonNull View view,
                                                                @Nullable Object component) {
        // The layout id selects which binding the base class builds. The cast relies on view being
        // the root of an inflated activity_handwritten_signature layout.
        return (HandwrittenSignatureBinding) bind(component, view,
                R.layout.activity_handwritten_signature);
    }

    // views
    @NonNull
    public final com.module.common.widget.superview.SuperButton clearSb;
    @NonNull
    public final android.support.constraint.ConstraintLayout headerLayout;
    @NonNull
    public final com.module.common.widget.superview.SuperButton okSb;
    @NonNull
    public final android.widget.ImageView signCloseIv;
    /**
     * The drawing surface itself is a SignView, held with its concrete type so callers can use its
     * own methods without a cast.
     */
    @NonNull
    public final com.jaldedex.trade.widget.SignView signView;
    @NonNull
    public final android.widget.TextView tipTv;

    /**
     * Parameters follow the field order, alphabetical by name. clearSb and okSb are both
     * SuperButtons, so a subclass that swaps them still compiles but wires each field to the other
     * button.
     */
    protected HandwrittenSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.module.common.widget.superview.SuperButton clearSb
            , android.support.constraint.ConstraintLayout headerLayout
            , com.module.common.widget.superview.SuperButton okSb
            , android.widget.ImageView signCloseIv
            , com.jaldedex.trade.widget.SignView signView
            , android.widget.TextView tipTv
    ) {
        // The base constructor has to run first. It records the component, root and observable
        // field count before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearSb = clearSb;
        this.headerLayout = headerLayout;
        this.okSb = okSb;
        this.signCloseIv = signCloseIv;
        this.signView = signView;
        this.tipTv = tipTv;
    }

    @NonNull
    public static HandwrittenSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflateWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HandwrittenSignatureBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached and ignores parent
        // layout parameters. The caller must attach getRoot() itself.
        return (HandwrittenSignatureBinding) inflateWithRootAndComponent(inflater, null, false, component);
    }

    @NonNull
    public static HandwrittenSignatureBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // With a non-null root, the new view takes its layout parameters from root. attachToRoot
        // true also adds the view to root.
        return inflateWithRootAndComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HandwrittenSignatureBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root,
                                                                          boolean attachToRoot,
                                                                          @Nullable Object component) {
        // This call and bindWithComponent must name the same layout resource, or the two paths
        // would yield bindings for different layouts.
        return (HandwrittenSignatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_handwritten_signature,
                root, attachToRoot, component);
    }

}
