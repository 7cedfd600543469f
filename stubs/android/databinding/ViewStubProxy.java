// Stand-in for the data-binding runtime (com.android.databinding:library 3.x): wraps a ViewStub and binds its layout once it is inflated.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Until the stub is inflated only getViewStub is useful; afterwards getBinding returns the binding
 * of the inflated layout, built with the containing binding's component.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource());
                // A stub inflates once; it is gone from the hierarchy now.
                mViewStub = null;
                if (mViewDataBinding != null) {
                    mContainingBinding.requestRebind();
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }
}
