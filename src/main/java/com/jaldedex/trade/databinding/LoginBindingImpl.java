/*
 * Builds the concrete binding for activity_login. One pass over the inflated tree collects eleven
 * entries, and the constructor casts them into the parent's fields by slot number. After that, a
 * long bit mask guarded by this object's lock records whether a rebind is pending. Every
 * invalidate, pending check and lifecycle owner change is also passed to the included toolbar
 * binding. A rebind here only runs the toolbar binding's pending work.
 */
package com.jaldedex.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldedex.trade.R;

public class LoginBindingImpl extends LoginBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
      // Eleven slots: 0 is the root RelativeLayout, 1 is the toolbar include, and 2 to 10 are the
      // views with ids below.
      sIncludes = new ViewDataBinding.IncludedLayouts(11);
      // The toolbar include hangs off root index 0, takes array slot 1, and is inflated from
      // layout_toolbar.
      sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
      // Id-to-slot table read by mapBindings. For example, R.id.agreement_tv goes to slot 10,
      // which the constructor casts to agreementTv.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.title_tv, 2);
      sViewsWithIds.put(R.id.account_et, 3);
      sViewsWithIds.put(R.id.split_view1, 4);
      sViewsWithIds.put(R.id.pwd_rl, 5);
      sViewsWithIds.put(R.id.eye_iv, 6);
      sViewsWithIds.put(R.id.pwd_et, 7);
      sViewsWithIds.put(R.id.commit_sb, 8);
      sViewsWithIds.put(R.id.reset_pwd_tv, 9);
      sViewsWithIds.put(R.id.agreement_tv, 10);
  }
  
  @NonNull
  private final RelativeLayout mboundView0;

  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 11 must equal the IncludedLayouts size so that every slot the tables name exists
      // in the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The single local field is the toolbar binding, seen as id 0 in onFieldChange. Each cast
      // index comes from the static tables, for example slot 3 becomes accountEt.
      super(bindingComponent, root, 1
          , (com.jaldedex.trade.widget.ClearEditText) bindings[3]
          , (android.widget.TextView) bindings[10]
          , (com.module.common.widget.superview.SuperButton) bindings[8]
          , (android.widget.ImageView) bindings[6]
          , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
          , (android.widget.EditText) bindings[7]
          , (android.widget.RelativeLayout) bindings[5]
          , (android.widget.TextView) bindings[9]
          , (android.view.View) bindings[4]
          , (android.widget.TextView) bindings[2]
          );
      // Makes this binding the toolbar's container, so rebind requests from the toolbar come up
      // through this binding.
      this.setContainedBinding(this.layoutToolbar);
      this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
      // Removes the marker tag that mapBindings used to find the root layout.
      this.mboundView0.setTag(null);
      // Tags the root view with this binding so it can be found again from the view.
      setRootTag(root);
      // Placed last, so the first scheduled rebind runs with every field assigned.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Overwrites the mask with only 0x2, the bit mapped to null below, and drops the
              // all-ones initial value.
              mDirtyFlags = 0x2l;
      }
      // Runs outside the lock. The toolbar binding manages its own flags.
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
      // Pending work in the toolbar alone makes this method report true.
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
      // The toolbar binding gets the same lifecycle owner as this one.
      layoutToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              // Only local field 0, the toolbar, is handled. Other ids return false.
              return onLayoutToolbarChange((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
      }
      return false;
  }
  private boolean onLayoutToolbarChange(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
      // field id 0 means any property of the included binding changed
      if (fieldId == 0) {
          synchronized(this) {
                  // 0x1 is the toolbar's bit in the flag mapping. Returning true asks the base
                  // class to schedule a rebind.
                  mDirtyFlags |= 0x1l;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // Clearing first means a change during the toolbar's rebind sets new bits and triggers
          // another pass.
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
