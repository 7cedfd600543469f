// Stand-in for PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes.photoview): a tap beside the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
