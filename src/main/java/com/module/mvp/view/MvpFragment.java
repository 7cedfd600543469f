package com.module.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.module.mvp.factory.PresenterFactory;
import com.module.mvp.fragmentation.ISupportFragment;
import com.module.mvp.presenter.Presenter;

/**
 * Fragment with a presenter named by @RequiresPresenter: created in onCreate, attached to this
 * fragment while its view exists, destroyed in onDestroy.
 * <p>
 * It also reports when it becomes visible to the user (resumed, not hidden, the current page of
 * a pager, and inside a visible parent): onLazyInitView the first time, then onSupportVisible and
 * onSupportInvisible on every change.
 */
public abstract class MvpFragment<P extends Presenter> extends Fragment implements ISupportFragment {
    private P mPresenter;
    private boolean mSupportVisible = false;
    private boolean mLazyInited = false;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mPresenter = PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.create(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * @return the presenter, or null when the class carries no @RequiresPresenter
     */
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * The first time the fragment becomes visible, before onSupportVisible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof MvpFragment) || ((MvpFragment) parent).mSupportVisible);
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Child fragments follow this fragment's visibility.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof MvpFragment) {
                ((MvpFragment) child).updateSupportVisible();
            }
        }
    }
}
