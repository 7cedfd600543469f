/*
 * A fragment whose view is the layout whose id CodeUtils.setFragmentArgs stored in its arguments,
 * or else a black FrameLayout. It also keeps the callback passed to setAnalyzeCallback.
 */
package com.module.common.zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 扫码界面：显示（setFragmentArgs 给的）预览布局
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // -1 serves as the marker for no layout, so a layout id of -1 also falls back to the black
        // view.
        if (bundle != null && bundle.getInt(CodeUtils.LAYOUT_ID, -1) != -1) {
            return inflater.inflate(bundle.getInt(CodeUtils.LAYOUT_ID), container, false);
        }
        // 没有定制布局时用黑色占位作预览区
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
