/*
 * Declares typed view fields for the activity_big_vappointment layout and the static entry points
 * that create a binding for it. Each overload without a component argument passes
 * DataBindingUtil's default component on to the deprecated overload that takes one. That overload
 * calls inflateInternal with the layout id and casts the result; bind follows the same path for a
 * view tree that already exists.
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
import com.module.common.widget.superview.SuperButton;

public abstract class BigAppointmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView copyTv;
    @NonNull
    public final TextView cusAccTv;
    @NonNull
    public final SuperButton knowSb;
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final TextView tipTv;

    /**
     * Stores the references in the order a subclass passes them; layoutToolbar is the binding of
     * an included layout, not a plain view.
     */
    protected BigAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView copyTv, TextView cusAccTv, SuperButton knowSb, LayoutToolbarBinding layoutToolbar
        , MultipleStatusView multipleStatusView, TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyTv = copyTv;
        this.cusAccTv = cusAccTv;
        this.knowSb = knowSb;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.tipTv = tipTv;
    }

    @NonNull
    public static BigAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static BigAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BigAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding built for this layout id is a subclass of this
        // type; root and attachToRoot pass to the inflater unchanged.
        return (BigAppointmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_big_vappointment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static BigAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the returned root view stands alone.
        return (BigAppointmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_big_vappointment, null, false, bindingComponent);
    }

    public static BigAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BigAppointmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view tree by this layout id and casts it to this
        // type.
        return (BigAppointmentBinding)bind(bindingComponent, view, R.layout.activity_big_vappointment);
    }
}
