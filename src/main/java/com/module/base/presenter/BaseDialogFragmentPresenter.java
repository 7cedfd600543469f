package com.module.base.presenter;

import com.module.mvp.presenter.RxPresenter;

/**
 * Presenter base for the module's dialog fragment bases.
 *
 * @param <V> the view type
 */
public class BaseDialogFragmentPresenter<V> extends RxPresenter<V> {
}
