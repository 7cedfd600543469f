/*
 * Concrete binding for activity_edit_user_info: it locates the layout's views once at construction
 * and tracks whether a rebind is pending. The layout binds no variables, so its only observed
 * field is the included toolbar binding in slot 0. executeBindings clears the flags and forwards
 * to the toolbar. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach into the
 * toolbar binding, keeping the two in step.
 */
package com.jaldedex.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldedex.trade.R;

public class ActivityEditUserInfoBindingImpl extends ActivityEditUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots are mapped: 0 is the root, 1 is the layout_toolbar include declared under index 0,
    // and 2 to 5 are the id'd views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_iv, 2);
    sViewsWithIds.put(R.id.arrow, 3);
    sViewsWithIds.put(R.id.nickname_title_tv, 4);
    sViewsWithIds.put(R.id.nickname_et, 5);
  }
  // bit 0: layoutToolbar changed, bit 1: invalidateAll
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityEditUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityEditUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the one observed field, the toolbar binding, which case 0
    // in onFieldChange handles. Array indexes must agree with sViewsWithIds; for example,
    // R.id.nickname_et maps to 5, which is why bindings[5] is cast to EditText.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[3]
      , (com.module.common.widget.superview.CircleImageView) bindings[2]
      , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.EditText) bindings[5]
      , (android.widget.TextView) bindings[4]
      );
    // Registers the toolbar as a child binding so that its rebind requests go through this
    // binding.
    setContainedBinding(this.layoutToolbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1; a later toolbar change adds bit 0, which would give 0x3.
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
            return onChangeLayoutToolbar((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutToolbar(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
    // Only fieldId 0, the catch-all for any property change, marks the toolbar dirty; other ids
    // return false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are reset before the toolbar executes, so a change that arrives during execution
      // marks the binding dirty again.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutToolbar);
  }
}
