/*
 * Ties a presenter to the bottom sheet's lifecycle. The presenter is made in onCreate, receives
 * this fragment as its view from onViewCreated until onDestroyView, and is destroyed in onDestroy.
 * The view can be destroyed and recreated while the fragment lives, so takeView and dropView may
 * run more than once for one presenter.
 */
package com.module.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import com.module.mvp.factory.PresenterFactory;
import com.module.mvp.presenter.Presenter;

/**
 * BottomSheetDialogFragment with a presenter named by @RequiresPresenter: created in onCreate,
 * attached to this dialog while its view exists, destroyed in onDestroy.
 */
public abstract class MvpBottomSheetDialogFragment<P extends Presenter> extends BottomSheetDialogFragment {
    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the class carries no @RequiresPresenter; every later step checks for this.
        mPresenter = PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.create(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            // The view is attached only once the layout exists, so the presenter never sees this
            // fragment without a view.
            mPresenter.takeView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping before super lets the presenter's onDropView run while the view hierarchy is
        // still in place.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Runs after the last dropView, because onDestroyView comes before onDestroy in the
            // fragment lifecycle.
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
