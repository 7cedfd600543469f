package com.module.base.presenter;

import com.module.mvp.presenter.RxPresenter;

/**
 * Presenter base for the module's activity bases.
 *
 * @param <V> the view type
 */
public class BaseActivityPresenter<V> extends RxPresenter<V> {
}
