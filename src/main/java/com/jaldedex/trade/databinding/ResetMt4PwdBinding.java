/*
 * Gives typed, non-null references to the views of the activity_reset_mt4_pwd layout: two
 * EditTexts with their title TextViews, a SuperButton, another TextView, a MultipleStatusView, and
 * the included toolbar as a LayoutToolbarBinding. Callers either wrap an already inflated root
 * with bind or inflate the layout through the inflate family. Each path ends in a ViewDataBinding
 * call keyed by the same layout resource, and DataBindingUtil's default component is used when
 * none is given. The class is abstract, so the instance comes from a subclass whose call to the
 * protected constructor fills each final field once.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public abstract class ResetMt4PwdBinding extends android.databinding.ViewDataBinding {

    /**
     * Bind a view to an instance of this layout.
     *
     * @param view The view for binding.
     * @return An instance of the binding for the supplied root view.
     */
    public static ResetMt4PwdBinding bind(@NonNull View view) {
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
    public static ResetMt4PwdBinding bindWithComponent(@NonNull View view,
                                                       @Nullable Object component) {
        // The layout id selects which binding the base class builds. The cast relies on view being
        // the root of an inflated activity_reset_mt4_pwd layout.
        return (ResetMt4PwdBinding) bind(component, view, R.layout.activity_reset_mt4_pwd);
    }

    // views
    @NonNull
    public final EditText accountEt;
    @NonNull
    public final TextView accountTitle;
    @NonNull
    public final EditText codeEt;
    @NonNull
    public final TextView codeTitleTv;
    /**
     * Holds the included toolbar's binding rather than a view. Its views are reached through that
     * binding.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    /**
     * Field types are what the layout holds, whatever the names suggest: okTv is a SuperButton and
     * sendCodeSb is a TextView.
     */
    @NonNull
    public final SuperButton okTv;
    @NonNull
    public final TextView sendCodeSb;

    /**
     * Parameters follow the field order, alphabetical by name. accountEt and codeEt are both
     * EditTexts, so a subclass that swaps them still compiles but reads each input from the other
     * field.
     */
    protected ResetMt4PwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText accountEt
            , android.widget.TextView accountTitle
            , android.widget.EditText codeEt
            , android.widget.TextView codeTitleTv
            , com.jaldedex.trade.databinding.LayoutToolbarBinding layoutToolbar
            , com.jaldedex.trade.widget.MultipleStatusView multipleStatusView
            , com.module.common.widget.superview.SuperButton okTv
            , android.widget.TextView sendCodeSb
    ) {
        // The base constructor has to run first. It records the component, root and observable
        // field count before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEt = accountEt;
        this.accountTitle = accountTitle;
        this.codeEt = codeEt;
        this.codeTitleTv = codeTitleTv;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.okTv = okTv;
        this.sendCodeSb = sendCodeSb;
    }

    @NonNull
    public static ResetMt4PwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflateWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetMt4PwdBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached and ignores parent
        // layout parameters. The caller must attach getRoot() itself.
        return (ResetMt4PwdBinding) inflateWithRootAndComponent(inflater, null, false, component);
    }

    @NonNull
    public static ResetMt4PwdBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // With a non-null root, the new view takes its layout parameters from root. attachToRoot
        // true also adds the view to root.
        return inflateWithRootAndComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetMt4PwdBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot,
                                                                 @Nullable Object component) {
        // This call and bindWithComponent must name the same layout resource, or bind and inflate
        // would give bindings for different layouts.
        return (ResetMt4PwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_mt4_pwd,
                root, attachToRoot, component);
    }

}
