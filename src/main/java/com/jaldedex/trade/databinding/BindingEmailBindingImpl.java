/*
 * Builds the concrete binding for activity_binding_email. It walks the inflated view tree once to
 * collect the views, passes them to the parent constructor, and then tracks pending rebinds in a
 * bit mask guarded by this object's lock. Invalidation, pending checks and lifecycle owner changes
 * are each passed on to the included toolbar binding. A rebind does nothing here except run the
 * toolbar binding's own pending work.
 */
package com.jaldedex.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;

public class BindingEmailBindingImpl extends BindingEmailBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
      // The binding array has nine slots: 0 is the root layout, 1 is the included toolbar, and 2
      // to 8 are the views with ids listed below.
      sIncludes = new ViewDataBinding.IncludedLayouts(9);
      // The include lives under the root view (index 0), is inflated from layout_toolbar, and its
      // binding goes into array slot 1.
      sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
      // Each id maps to the array slot that the private constructor casts. For example,
      // R.id.commit_sb maps to slot 8, which becomes commitSb.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.multiple_status_view, 2);
      sViewsWithIds.put(R.id.email_title, 3);
      sViewsWithIds.put(R.id.email_et, 4);
      sViewsWithIds.put(R.id.code_title_tv, 5);
      sViewsWithIds.put(R.id.send_code_tv, 6);
      sViewsWithIds.put(R.id.code_et, 7);
      sViewsWithIds.put(R.id.commit_sb, 8);
  }
  
  @NonNull
  private final LinearLayout mboundView0;

  public BindingEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills an array of 9 entries, matching the IncludedLayouts size, before the
      // delegating constructor receives it.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BindingEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the number of observed local fields. That one field is the toolbar binding,
      // handled as id 0 in onFieldChange. Each cast uses the slot number set in the static block.
      super(bindingComponent, root, 1
          , (android.widget.EditText) bindings[7]
          , (android.widget.TextView) bindings[5]
          , (com.module.common.widget.superview.SuperButton) bindings[8]
          , (android.widget.EditText) bindings[4]
          , (android.widget.TextView) bindings[3]
          , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
          , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
          , (android.widget.TextView) bindings[6]
          );
      // Makes this binding the toolbar binding's container, so the toolbar's rebind requests are
      // routed through this binding.
      this.setContainedBinding(this.layoutToolbar);
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // Clears the marker tag that mapBindings used to locate the root layout.
      this.mboundView0.setTag(null);
      // Stores this binding as the root view's tag, so later lookups from the view return this
      // binding.
      setRootTag(root);
      // This runs after every field is assigned, so the first rebind sees all views.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // 0x2 is the bit the flag mapping lists as null. Assigning it replaces any earlier
              // bits, including the all-ones start value.
              mDirtyFlags = 0x2l;
      }
      // Called after the lock is released. The toolbar binding keeps and clears its own flags.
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
      // Even when this binding's flags are zero, pending work in the toolbar alone still counts as
      // pending.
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
      // Passing the owner on lets the toolbar binding observe lifecycle-aware data with the same
      // owner as this binding.
      layoutToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              // Local field 0 is the toolbar binding. Any other id is reported as no change.
              return onLayoutToolbarChange((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
      }
      return false;
  }
  private boolean onLayoutToolbarChange(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
      // field id 0 means any property of the included binding changed
      if (fieldId == 0) {
          synchronized(this) {
                  // Sets 0x1, the toolbar's bit in the flag mapping. Returning true tells the base
                  // class that a rebind is needed.
                  mDirtyFlags |= 0x1l;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // Flags are cleared before the toolbar work runs, so a change that arrives during it
          // sets fresh bits and causes another pass.
          mDirtyFlags = 0;
      }
      executeBindingsOn(layoutToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layout_toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
