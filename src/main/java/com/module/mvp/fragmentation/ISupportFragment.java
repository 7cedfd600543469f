package com.module.mvp.fragmentation;

/**
 * A fragment the activity's fragment-stack helpers (loadMultipleRootFragment, showHideFragment)
 * can show and hide. MvpFragment implements it.
 */
public interface ISupportFragment {
}
