/*
 * Callback for an outcome that either delivers a BaseEntity to onSuccess or a Throwable to
 * onFailure.
 */
package com.jaldedex.trade.callback;

import com.jaldedex.trade.mvp.entity.BaseEntity;

/**
 * @ClassName: ResultCallback
 * @PackageName: com.jaldedex.trade.callback
 */
public interface ResultCallback {
    void onSuccess(BaseEntity baseEntity);

    void onFailure(Throwable e);
}
