/*
 * Static entry points for image loading. Most overloads forward to the shared ImageLoader
 * instance, while the longest displayImage overload builds its Glide request here, taking the
 * placeholder, error image, memory caching, bitmap transformations and hardware bitmap use from
 * its arguments. The class holds no state.
 */
package com.module.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载的静态入口，常用的调用转给 ImageLoader。
 */
public final class GlideImageLoader {

    public static void displayImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(context, url, imageView);
    }

    public static void displayImage(Context context, int resId, ImageView imageView) {
        ImageLoader.getInstance().displayImage(context, resId, imageView);
    }

    /**
     * @param placeholderRes 加载中显示的图片
     * @param errorRes       加载失败显示的图片
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        ImageLoader.getInstance().displayImage(context, url, imageView, placeholderRes, errorRes);
    }

    public static void displayImage(Context context, String url, ImageView imageView, boolean skipMemoryCache, boolean enableHardwareBitmaps) {
        // Both flags are passed in the same order to ImageLoader's disPlayImageSkipMemoryCache.
        ImageLoader.getInstance().disPlayImageSkipMemoryCache(context, url, imageView, skipMemoryCache, enableHardwareBitmaps);
    }

    /**
     * 带占位图的加载，按开关依次做居中裁剪、适应居中、圆形裁剪。
     */
    @SuppressWarnings("unchecked")
    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes,
                                    boolean skipMemoryCache, boolean centerCrop, boolean circleCrop, boolean fitCenter,
                                    boolean enableHardwareBitmaps) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .skipMemoryCache(skipMemoryCache);
        // Transformations are gathered in the order centerCrop, fitCenter, circleCrop and run in
        // that order, so centerCrop plus circleCrop first crops to the view's box and then cuts a
        // circle from it.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (centerCrop) {
            transformations.add(new CenterCrop());
        }
        if (fitCenter) {
            transformations.add(new FitCenter());
        }
        if (circleCrop) {
            transformations.add(new CircleCrop());
        }
        // With no flag set, transform is not called and the request keeps the scale-type based
        // default that Glide applies for an ImageView.
        if (!transformations.isEmpty()) {
            // The raw Transformation array is why the method suppresses unchecked warnings.
            request = request.transform(transformations.toArray(new Transformation[0]));
        }
        if (!enableHardwareBitmaps) {
            // Only a false flag changes the request; true leaves Glide free to choose hardware
            // bitmaps.
            request = request.disallowHardwareConfig();
        }
        request.into(imageView);
    }

    public static void clearMemoryCache(Context context) {
        ImageLoader.getInstance().clearMemoryCache(context);
    }

    public static void clearDiskCache(Context context) {
        ImageLoader.getInstance().clearDiskCache(context);
    }
}
