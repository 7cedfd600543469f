package com.jaldedex.trade.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A DialogFragment that inflates getLayoutRes() and hands the view to bindView. Subclasses set the
 * size through widthScale/heightScale and may override the outside-cancel, tag and dim defaults.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Fractions of the screen size; 0 wraps the content and -1 fills the parent.
     */
    protected float widthScale;
    protected float heightScale;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(getCancelOutside());
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return "base_dialog";
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }
}
