/*
 * Adds no behavior of its own; it exposes CustomRoundAngleImageView in this package with only the
 * inflation constructor.
 */
package com.jaldedex.trade.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldedex.trade.widget.CustomRoundAngleImageView;

/**
 * 圆角图片
 */
public class RoundedImageView extends CustomRoundAngleImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
