// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview): a tap on the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * @param x where the tap fell across the photo, from 0 to 1
     * @param y where the tap fell down the photo, from 0 to 1
     */
    void onPhotoTap(ImageView view, float x, float y);
}
