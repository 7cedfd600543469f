/*
 * Shows one image from a list in full screen with an "index / total" label. The starting image is
 * the "url" extra, matched against the "imgs" array to find its index. A tap on or outside the
 * photo closes the screen. A mainly horizontal fling of more than 50 pixels steps to the previous
 * or next image in the array, stopping at either end.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityPhotoViewBinding;
import com.module.base.activity.BaseActivity;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.StatusBarUtil;
import com.module.mvp.presenter.RxPresenter;

/**
 * 图片预览
 */
public class PhotoViewActivity extends BaseActivity<RxPresenter, ActivityPhotoViewBinding> {

    /**
     * Changes on every fling that moves between images.
     */
    private String currentUrl;
    private String[] imageUrls;
    /**
     * Stays 0 when the starting URL is not found in the array.
     */
    private int currentIndex;

    public static void start(Context context, String url, String[] imgs) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgs", imgs);
        context.startActivity(intent);
    }

    private void onOutsideTap(ImageView view){
        this.finish();
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }


    // event1 is the starting event, event2 is the current event
    private boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
                                  float velocityY) {
        float curX = event2.getX();
        float preX = event1.getX();
        // Only counts as a swipe when the horizontal distance is larger than the vertical one.
        if(Math.abs(event2.getX() - event1.getX()) > Math.abs(event2.getY() - event1.getY())) {
            //左右滑动
            if (curX - preX > 50) { //向右
                // Moving right goes back one image; at index 0 nothing changes. For example, index
                // 2 becomes 1 and the label shows 2 of the total.
                if (this.currentIndex <= imageUrls.length - 1 && this.currentIndex >= 1 ) { //判断是左边界情况
                    currentUrl = imageUrls[--currentIndex];
                    GlideImageLoader.displayImage(mContext, currentUrl, mBinding.ivPhoto);
                    mBinding.indexTv.setText(getString(R.string.s_img_index, this.currentIndex + 1, this.imageUrls.length));
                }return false;

            } else if (curX - preX < -50) { //向左
                // Moving left goes forward; at the last index, for example 2 of 3 images, nothing
                // changes.
                if (this.currentIndex < imageUrls.length - 1) { //判断是右边界情况
                    currentUrl = imageUrls[++currentIndex];
                    GlideImageLoader.displayImage(mContext, currentUrl, mBinding.ivPhoto);
                    mBinding.indexTv.setText(getString(R.string.s_img_index, this.currentIndex + 1, this.imageUrls.length));
                }return false;
            }
        }
        // Every path returns false.
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(mContext);
        currentUrl = getIntent().getStringExtra("url");
        imageUrls = getIntent().getStringArrayExtra("imgs");
        // Without an image array, nothing is shown and no tap or fling listeners are set.
        if (imageUrls == null) {
            return;
        }
        for (int i = 0; i < imageUrls.length; i++) {
            // The first matching entry sets the starting index.
            if (currentUrl.equals(imageUrls[i])) {
                currentIndex = i;
                break;
            }
        }
        mBinding.indexTv.setText(getString(R.string.s_img_index, this.currentIndex + 1, this.imageUrls.length));
        GlideImageLoader.displayImage(mContext, currentUrl, mBinding.ivPhoto);

        mBinding.ivPhoto.setOnOutsidePhotoTapListener(v -> onOutsideTap(v));
        mBinding.ivPhoto.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        mBinding.ivPhoto.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> onFling(e1, e2, velocityX, velocityY));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }
}
