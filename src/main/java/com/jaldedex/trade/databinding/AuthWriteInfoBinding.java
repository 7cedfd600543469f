/*
 * Gives typed, non-null references to the views of the activity_auth_write_info layout, so screen
 * code reaches them without looking them up by id. The included toolbar is held as its own
 * LayoutToolbarBinding rather than as a view. Callers get an instance in one of two ways: bind
 * wraps a view that is already inflated, and the inflate family inflates the layout first. Both
 * ways end in one ViewDataBinding call keyed by the same layout resource, and DataBindingUtil's
 * default component is filled in wherever the caller gives none. The class is abstract, so the
 * object returned is a subclass that hands the views to the protected constructor, which stores
 * each one in a final field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public abstract class AuthWriteInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Bind a view to an instance of this layout.
     *
     * @param view The view for binding.
     * @return An instance of the binding for the supplied root view.
     */
    public static AuthWriteInfoBinding bind(@NonNull View view) {
        // Fills in the default component, so bind(view) gives the same result as
        // bindWithComponent(view, DataBindingUtil.getDefaultComponent()).
        return bindWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to an instance of this layout.
     *
     * @param view The view for binding.
     * @return An instance of the binding for the supplied root view.
     */
    @Deprecated
    public static AuthWriteInfoBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object component) {
        // The layout id tells the base class which binding to build for the view. The cast to this
        // type relies on view being the root of an inflated activity_auth_write_info layout, not a
        // child view or a view from another layout.
        return (AuthWriteInfoBinding) bind(component, view, R.layout.activity_auth_write_info);
    }

    // views
    @NonNull
    public final android.widget.EditText cardEt;
    @NonNull
    public final TextView cardTitleTv;
    @NonNull
    public final ImageView checkIv;
    @NonNull
    public final TextView checkTv;
    @NonNull
    public final SuperButton commitSb;
    @NonNull
    public final RelativeLayout experienceRl;
    @NonNull
    public final TextView experienceTitleTv;
    @NonNull
    public final TextView experienceTv;
    @NonNull
    public final RelativeLayout industryRl;
    @NonNull
    public final TextView industryTitleTv;
    @NonNull
    public final TextView industryTv;
    /**
     * Holds the binding of the included toolbar layout, not a view. The toolbar's own views are
     * reached through that binding's fields.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final LinearLayout lly;
    @NonNull
    public final RelativeLayout marriageRl;
    @NonNull
    public final TextView marriageTitleTv;
    @NonNull
    public final TextView marriageTv;
    @NonNull
    public final RelativeLayout memberRl;
    @NonNull
    public final TextView memberTitleTv;
    @NonNull
    public final TextView memberTv;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final TextView nameTitleTv;
    @NonNull
    public final RelativeLayout networthRl;
    @NonNull
    public final TextView networthTitleTv;
    @NonNull
    public final TextView networthTv;
    @NonNull
    public final RelativeLayout occupationRl;
    @NonNull
    public final TextView occupationTitleTv;
    @NonNull
    public final TextView occupationTv;
    @NonNull
    public final RelativeLayout targetRl;
    @NonNull
    public final TextView targetTitleTv;
    @NonNull
    public final TextView targetTv;

    /**
     * Views arrive in the same order as the fields, which is alphabetical by field name, and each
     * is stored unchanged. Many parameters share the TextView, RelativeLayout or EditText type, so
     * a subclass that swaps two of them still compiles but points the fields at the wrong views.
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected AuthWriteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText cardEt
            , android.widget.TextView cardTitleTv
            , android.widget.ImageView checkIv
            , android.widget.TextView checkTv
            , com.module.common.widget.superview.SuperButton commitSb
            , android.widget.RelativeLayout experienceRl
            , android.widget.TextView experienceTitleTv
            , android.widget.TextView experienceTv
            , android.widget.RelativeLayout industryRl
            , android.widget.TextView industryTitleTv
            , android.widget.TextView industryTv
            , com.jaldedex.trade.databinding.LayoutToolbarBinding layoutToolbar
            , android.widget.LinearLayout lly
            , android.widget.RelativeLayout marriageRl
            , android.widget.TextView marriageTitleTv
            , android.widget.TextView marriageTv
            , android.widget.RelativeLayout memberRl
            , android.widget.TextView memberTitleTv
            , android.widget.TextView memberTv
            , com.jaldedex.trade.widget.MultipleStatusView multipleStatusView
            , android.widget.EditText nameEt
            , android.widget.TextView nameTitleTv
            , android.widget.RelativeLayout networthRl
            , android.widget.TextView networthTitleTv
            , android.widget.TextView networthTv
            , android.widget.RelativeLayout occupationRl
            , android.widget.TextView occupationTitleTv
            , android.widget.TextView occupationTv
            , android.widget.RelativeLayout targetRl
            , android.widget.TextView targetTitleTv
            , android.widget.TextView targetTv
    ) {
        // The base constructor has to run first. It records the component, the root view and the
        // field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardEt = cardEt;
        this.cardTitleTv = cardTitleTv;
        this.checkIv = checkIv;
        this.checkTv = checkTv;
        this.commitSb = commitSb;
        this.experienceRl = experienceRl;
        this.experienceTitleTv = experienceTitleTv;
        this.experienceTv = experienceTv;
        this.industryRl = industryRl;
        this.industryTitleTv = industryTitleTv;
        this.industryTv = industryTv;
        this.layoutToolbar = layoutToolbar;
        this.lly = lly;
        this.marriageRl = marriageRl;
        this.marriageTitleTv = marriageTitleTv;
        this.marriageTv = marriageTv;
        this.memberRl = memberRl;
        this.memberTitleTv = memberTitleTv;
        this.memberTv = memberTv;
        this.multipleStatusView = multipleStatusView;
        this.nameEt = nameEt;
        this.nameTitleTv = nameTitleTv;
        this.networthRl = networthRl;
        this.networthTitleTv = networthTitleTv;
        this.networthTv = networthTv;
        this.occupationRl = occupationRl;
        this.occupationTitleTv = occupationTitleTv;
        this.occupationTv = occupationTv;
        this.targetRl = targetRl;
        this.targetTitleTv = targetTitleTv;
        this.targetTv = targetTv;
    }

    @NonNull
    public static AuthWriteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, so the view is inflated with no parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthWriteInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // A null root with attachToRoot false inflates the layout detached. Layout parameters that
        // would come from a parent are not applied, and the caller must add getRoot() to a view
        // tree itself.
        return (AuthWriteInfoBinding) inflateWithRootAndComponent(inflater, null, false, component);
    }

    @NonNull
    public static AuthWriteInfoBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters for
        // the new view. With true, the new view is also added to root.
        return inflateWithRootAndComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthWriteInfoBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot,
                                                                   @Nullable Object component) {
        // Both this call and bindWithComponent name R.layout.activity_auth_write_info. They must
        // keep naming the same layout, or the bind and inflate paths would give bindings for
        // different layouts.
        return (AuthWriteInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_write_info,
                root, attachToRoot, component);
    }

}
