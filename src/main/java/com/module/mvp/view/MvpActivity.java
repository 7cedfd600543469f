package com.module.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.module.mvp.factory.PresenterFactory;
import com.module.mvp.fragmentation.ISupportFragment;
import com.module.mvp.presenter.Presenter;

/**
 * Activity with a presenter named by @RequiresPresenter: created in onCreate (with the view
 * attached), destroyed in onDestroy. Also holds the fragment-stack helpers the screens use.
 */
public abstract class MvpActivity<P extends Presenter> extends AppCompatActivity {
    private P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.create(savedInstanceState);
            mPresenter.takeView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.dropView();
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

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back press: pops the fragment back stack, or finishes the activity when it is empty.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * Adds the fragments to the container at once and shows the one at showPosition, the others
     * hidden. Copies the fragment manager restored after a restart are replaced by the given ones.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            String tag = fragment.getClass().getName();
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(containerId, fragment, tag);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Shows the fragment and hides the others in its container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(show);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != show && fragment.getId() == show.getId() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
