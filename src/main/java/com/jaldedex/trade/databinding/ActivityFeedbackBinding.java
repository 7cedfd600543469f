/*
 * Holds typed references to the feedback layout's views and offers static inflate and bind entry
 * points for R.layout.activity_feedback. A subclass constructor fills the fields once. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those pass this layout id to the library and cast the result to
 * this class.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

/**
 * Binding for R.layout.activity_feedback: the suggestion and contact inputs, the picked images,
 * the tag picker and the commit button.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final SuperButton commitSb;

    @NonNull
    public final EditText contactEt;

    @NonNull
    public final RecyclerView imageRv;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final MultipleStatusView loadingLayout;

    @NonNull
    public final TextView imageCountTv;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final TextView tagsTv;

    @NonNull
    public final TextView titleTagTv;

    /**
     * Parameters are positional and several share a type: contactEt and suggestEt are both
     * EditText, and numTv, tagsTv and titleTagTv are TextView. A subclass that swaps two of them
     * still compiles but wires the wrong view.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SuperButton commitSb, EditText contactEt, RecyclerView imgRv,
        LayoutToolbarBinding layoutToolbar, ImageView moreIv,
        MultipleStatusView multipleStatusView, TextView numTv, EditText suggestEt, TextView tagsTv,
        TextView titleTagTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitSb = commitSb;
        this.contactEt = contactEt;
        // Some names change on the way in: imgRv becomes imageRv, multipleStatusView becomes
        // loadingLayout, numTv becomes imageCountTv and suggestEt becomes contentEt.
        this.imageRv = imgRv;
        this.layoutToolbar = layoutToolbar;
        this.moreIv = moreIv;
        this.loadingLayout = multipleStatusView;
        this.imageCountTv = numTv;
        this.contentEt = suggestEt;
        this.tagsTv = tagsTv;
        this.titleTagTv = titleTagTv;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns a binding whose root is not attached to
        // any view group.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, _bindingComponent);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from activity_feedback.
        return (ActivityFeedbackBinding)bind(_bindingComponent, view, R.layout.activity_feedback);
    }
}
