/*
 * Typed holder for the dialog_loading layout: a CardView and five ViewStubProxy fields, one for
 * each view stub. The stubs are not inflated with the layout; each proxy wraps a ViewStub and,
 * once the caller inflates it, exposes the resulting view and its binding. One dialog shell can
 * therefore host any of five alternative contents. Instances come from the static inflate and bind
 * overloads, which resolve dialog_loading with the default binding component unless one is given.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;

public abstract class DialogLoadingBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ViewStubProxy dialogFive;

    @NonNull
    public final ViewStubProxy dialogFour;

    @NonNull
    public final ViewStubProxy dialogOne;

    @NonNull
    public final ViewStubProxy dialogThree;

    @NonNull
    public final ViewStubProxy dialogTwo;


    /**
     * The stub parameters follow the alphabetical order of the field names (Five, Four, One,
     * Three, Two), not the layout order, so the subclass passes slots 5, 4, 1, 3, 2 to match.
     */
    protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView cardview
    , ViewStubProxy dialogFive
    , ViewStubProxy dialogFour
    , ViewStubProxy dialogOne
    , ViewStubProxy dialogThree
    , ViewStubProxy dialogTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.dialogFive = dialogFive;
        this.dialogFour = dialogFour;
        this.dialogOne = dialogOne;
        this.dialogThree = dialogThree;
        this.dialogTwo = dialogTwo;
    }
    public static DialogLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated dialog_loading layout.
        return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
    }
    @Deprecated
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the new views are added to root, but the
        // returned binding still refers to the layout's own root.
        return (DialogLoadingBinding)inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
    }
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so any layout_ attributes on the layout's root get no parent
        // to apply them.
        return (DialogLoadingBinding)inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
    }
}
