/*
 * Shows a themed loading dialog whose image spins while the dialog is visible. onCreate inflates
 * the layout and finds the image, onStart starts the rotate animation on it, and onStop clears it.
 * The back key cancels the dialog; touches outside it do not.
 */
package com.jaldedex.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jaldedex.trade.R;

public class LoadingDialog extends Dialog {

    private Context context;
    /**
     * Null until onCreate finds it. startRotation uses it without a check, so it depends on
     * onCreate having run first.
     */
    public ImageView loadingImage;
    private void stopRotation() {
        if (null != loadingImage) {
           loadingImage.clearAnimation();
        }
    }
    public void startRotation() {
        // The animation is loaded with the context kept by the constructor.
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.rotate_anim);
        // 使用ImageView显示动画
        if (null != animation) {
            loadingImage.startAnimation(animation);
        } else {
            loadingImage.setAnimation(animation);
            loadingImage.startAnimation(animation);
        }
    }

    public LoadingDialog(Context context, int theme) {
        super(context,theme);
        this.context = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading2);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        loadingImage = (ImageView) findViewById(R.id.iv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startRotation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRotation();
    }
}
