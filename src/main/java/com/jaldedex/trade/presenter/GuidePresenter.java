/*
 * Presenter for GuideActivity that registers no requests; onCreate only calls the superclass.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.mvp.ui.activity.GuideActivity;
import com.module.mvp.presenter.RxPresenter;

public class GuidePresenter extends RxPresenter<GuideActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
}
