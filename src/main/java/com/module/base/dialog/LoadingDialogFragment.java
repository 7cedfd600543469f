/*
 * A loading dialog that shows one of five ViewStub-based layouts inside a card, configured through
 * create() and chained setters before it is shown. On each start, after the base class sizes the
 * window, setViewStub inflates the stub for mDialogType once and caches its root, then showHide
 * makes that root the only visible one and calls the type's init method. Only type one forwards
 * its stub binding to the registered callback, which is also told about onDestroy. Size, dim,
 * gravity and orientation setters take effect at the next start, the cancel flag only if set
 * before the dialog is built.
 */
package com.module.base.dialog;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.module.base.R;
import com.module.base.databinding.DialogLoadingBinding;
import com.module.base.databinding.ViewstubDialogLoadingOneBinding;
import com.module.base.presenter.BaseDialogFragmentPresenter;

public class LoadingDialogFragment extends BaseDialogFragment<BaseDialogFragmentPresenter, DialogLoadingBinding> {
    /**
     * Defaults to 0, so an unset type shows layout one.
     */
    private int mDialogType;
    protected OnDialogCallback mCallback;
    public static final int LOADINGDIALOG_TYPE_ONE = 0;
    public static final int LOADINGDIALOG_TYPE_TWO = 1;
    public static final int LOADINGDIALOG_TYPE_THREE = 2;
    public static final int LOADINGDIALOG_TYPE_FOUR = 3;
    /**
     * Value 5 rather than 4; showHide maps it to array slot 4.
     */
    public static final int LOADINGDIALOG_TYPE_FIVE = 5;
    /**
     * Holds the inflated root of each stub by slot, null until inflated; a ViewStub can be
     * inflated only once, so these entries guard the repeated onStart calls.
     */
    private View[] viewStubs = new View[5];


    public interface OnDialogCallback {
        void onDataBindingOne(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding);

        void onDataBindingTwo(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding);

        void onDataBindingThree(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding);

        void onDataBindingFour(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding);

        void onDataBindingFive(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding);

        void onDestory(LoadingDialogFragment dialogFragment);
    }

    /**
     * No-op implementation, so callers can override only the methods they need.
     */
    public static class SimpleOnDialogCallback implements OnDialogCallback {
        @Override
        public void onDataBindingOne(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {
        }

        @Override
        public void onDataBindingTwo(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {

        }

        @Override
        public void onDataBindingThree(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {

        }

        @Override
        public void onDataBindingFour(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {

        }

        @Override
        public void onDataBindingFive(LoadingDialogFragment dialogFragment, ViewDataBinding viewDataBinding) {

        }

        @Override
        public void onDestory(LoadingDialogFragment dialogFragment) {

        }
    }

    public static LoadingDialogFragment create() {
        return new LoadingDialogFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // Applied once when the view is created; later changes to the background color or radius
        // are not pushed to the card.
        mBinding.cardview.setCardBackgroundColor(mBackgroundColor);
        mBinding.cardview.setRadius(mRadius);
    }

    private void setViewStub(int type) {
        if (type == LOADINGDIALOG_TYPE_ONE) {
            if (viewStubs[0] == null) {
                viewStubs[0] = mBinding.dialogOne.getViewStub().inflate();
            }
        } else if (type == LOADINGDIALOG_TYPE_TWO) {
            if (viewStubs[1] == null) {
                viewStubs[1] = mBinding.dialogTwo.getViewStub().inflate();
            }
        } else if (type == LOADINGDIALOG_TYPE_THREE) {
            if (viewStubs[2] == null) {
                viewStubs[2] = mBinding.dialogThree.getViewStub().inflate();
            }
        } else if (type == LOADINGDIALOG_TYPE_FOUR) {
            if (viewStubs[3] == null) {
                viewStubs[3] = mBinding.dialogFour.getViewStub().inflate();
            }
        } else if (type == LOADINGDIALOG_TYPE_FIVE) {
            if (viewStubs[4] == null) {
                viewStubs[4] = mBinding.dialogFive.getViewStub().inflate();
            }
        }
        // Runs even when the stub was inflated on an earlier start, so visibility and the init
        // callback are repeated on each start.
        showHide(type);
    }

    private void showHide(int postion) {
        //类型五对应的ViewStub位于下标4
        int index = postion == LOADINGDIALOG_TYPE_FIVE ? 4 : postion;
        for (int i = 0; i < viewStubs.length; i++) {
            // Slots that were never inflated stay null and are skipped.
            if (viewStubs[i] != null) {
                if (index == i) {
                    viewStubs[i].setVisibility(View.VISIBLE);
                } else {
                    viewStubs[i].setVisibility(View.GONE);
                }
            }
        }
        if (postion == LOADINGDIALOG_TYPE_ONE) {
            initViewDialogOne();
        } else if (postion == LOADINGDIALOG_TYPE_TWO) {
            initViewDialogTwo();
        } else if (postion == LOADINGDIALOG_TYPE_THREE) {
            initViewDialogThree();
        } else if (postion == LOADINGDIALOG_TYPE_FOUR) {
            initViewDialogFour();
        } else if (postion == LOADINGDIALOG_TYPE_FIVE) {
            initViewDialogFive();
        }
    }

    private void initViewDialogFive() {

    }

    private void initViewDialogFour() {

    }

    private void initViewDialogThree() {

    }

    private void initViewDialogTwo() {

    }

    private void initViewDialogOne() {
        // The stub binding exists only after inflation; this runs after setViewStub has inflated
        // slot 0, and the cast requires the stub's layout to be the one that generates this
        // binding class.
        ViewstubDialogLoadingOneBinding viewstubDialogLoadingOneBinding = (ViewstubDialogLoadingOneBinding) mBinding.dialogOne.getBinding();
        if (mCallback != null) {
            mCallback.onDataBindingOne(this, viewstubDialogLoadingOneBinding);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the callback sees a fragment that is already destroyed.
        if (mCallback != null) {
            mCallback.onDestory(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the window already has its size before the stub content is
        // shown.
        setViewStub(mDialogType);
    }


    /**
     * Read at the next onStart, so calling it on a dialog that is showing switches layouts only
     * when the dialog starts again.
     */
    public LoadingDialogFragment setDialogType(int type) {
        this.mDialogType = type;
        return this;
    }

    public LoadingDialogFragment setOnDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
        return this;
    }

    public LoadingDialogFragment setmBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        return this;
    }

    public LoadingDialogFragment setmCancelOutside(boolean mCancelOutside) {
        this.mCancelOutside = mCancelOutside;
        return this;
    }

    public LoadingDialogFragment setmDialogHeightRate(float mDialogHeightRate) {
        this.mDialogHeightRate = mDialogHeightRate;
        return this;
    }

    public LoadingDialogFragment setmDialogWidthRate(float mDialogWidthRate) {
        this.mDialogWidthRate = mDialogWidthRate;
        return this;
    }

    public LoadingDialogFragment setmDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
        return this;
    }

    public LoadingDialogFragment setmGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }

    public LoadingDialogFragment setmOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
        return this;
    }

    public LoadingDialogFragment setmRadius(int mRadius) {
        this.mRadius = mRadius;
        return this;
    }
}
