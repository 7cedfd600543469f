package com.module.base.presenter;

import com.module.mvp.presenter.RxPresenter;

/**
 * Presenter base for the module's fragment bases.
 *
 * @param <V> the view type
 */
public class BaseFragmentPresenter<V> extends RxPresenter<V> {
}
