/*
 * Binds the views of a feedback layout whose root LinearLayout includes a toolbar layout. At
 * construction, mapBindings walks the root once and fills an 11-slot array: slot 0 is the root,
 * slot 1 is the toolbar's binding via sIncludes, and slots 2 to 10 are the views listed in
 * sViewsWithIds. The toolbar binding is the one observed local field, and its change sets dirty
 * flag 0x1 through onFieldChange. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach into it. No variables are held, so a rebind only clears the
 * flags and runs the toolbar's pending bindings.
 */
package com.jaldedex.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 11 matches the slot count given to mapBindings. The include is registered under
        // index 0, the root, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        // Each id maps to its slot in the bindings array, which the private constructor casts. For
        // example, R.id.commit_sb is slot 10 and becomes the SuperButton argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.multiple_status_view, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.title_tag_tv, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.tags_tv, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.more_iv, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.suggest_et, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.num_tv, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.img_rv, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.contact_et, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.commit_sb, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFeedbackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included toolbar, watched as local field 0.
        super(bindingComponent, root, 1
            , (com.module.common.widget.superview.SuperButton) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Once linked, a rebind requested by the toolbar binding is forwarded to this binding.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is assigned, not ORed, so a pending toolbar bit is dropped; the
                // toolbar's own invalidateAll on the next line covers it.
                mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutToolbarChanged(com.jaldedex.trade.databinding.LayoutToolbarBinding layoutToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Setting bit 0x1 under the lock and returning true makes ViewDataBinding schedule
                // a rebind; any other field id returns false.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so a change arriving
            // during executeBindingsOn sets fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
