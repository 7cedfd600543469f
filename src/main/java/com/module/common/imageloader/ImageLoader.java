/*
 * A process-wide singleton facade that implements IImageLoaderClient and passes its interface
 * calls on to one delegate held in `client`. The calls cover loading images, reading and clearing
 * caches, and pausing or resuming requests. The private constructor starts the delegate as a
 * GlideImageLoaderClient, and setImageLoaderClient can swap it at run time. Each forwarding method
 * checks the delegate for null first, so once destroy or a null swap has cleared it, calls do
 * nothing and the two value-returning methods return null. destroy also drops the static instance,
 * so the next getInstance builds a fresh facade with a new default delegate.
 */
package com.module.common.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.module.common.imageloader.listener.IGetBitmapListener;
import com.module.common.imageloader.listener.IGetDrawableListener;
import com.module.common.imageloader.listener.IImageLoaderListener;
import com.module.common.imageloader.listener.ImageSize;
import com.module.common.imageloader.okhttp.OnGlideImageViewListener;
import com.module.common.imageloader.okhttp.OnProgressListener;

import java.io.File;

/**
 * 图片加载入口，所有请求转发给当前设置的 IImageLoaderClient
 */
public class ImageLoader implements IImageLoaderClient {
    /**
     * Declared volatile so the double-checked locking in getInstance is sound: a thread that reads
     * a non-null reference without taking the lock also sees the fully constructed object. destroy
     * resets this field to null, which makes the next getInstance call create a new instance.
     */
    private static volatile ImageLoader instance = null;

    /**
     * The single delegate that receives every forwarded call. It is null after destroy, or after
     * setImageLoaderClient is given null, and every method below treats that null as "do nothing".
     */
    private IImageLoaderClient client;

    // 默认GlideImageLoaderClient
    private ImageLoader() {
        // Only the constructor installs the default delegate, and it does not call init on it. A
        // delegate installed through setImageLoaderClient does get init(context).
        client = new GlideImageLoaderClient();
    }

    /**
     * Lazy singleton using double-checked locking on the class object, so the facade and its
     * default delegate are not built until the first caller asks for them.
     */
    public static ImageLoader getInstance() {
        // This unsynchronized check is the fast path. Once the instance exists, callers never take
        // the lock.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                // Checked again inside the lock because two threads can both pass the outer check.
                // Only the first thread to enter the block constructs the object, and the second
                // finds it set and reuses it.
                if (null == instance) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing and does not forward to the delegate. The facade has no setup of its own, and
     * delegates are initialised only by setImageLoaderClient.
     */
    @Override
    public void init(Context context) {
    }

    // ====================================普通加载图片========================================

    /**
     * 显示图片
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     */
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView) {
        // The guard used by every forwarding method. When no delegate is set, the request is
        // dropped silently and the ImageView keeps whatever it already shows.
        if (null != client) {
            client.displayImage(mContext, imageUrl, imageView);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView) {
        // Same forwarding as the Context overload. The fragment is passed through unchanged as the
        // owner argument, and the delegate decides how to use it.
        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView);
        }
    }

    /**
     * 显示资源图片
     * @param resId 资源resId
     * @param imageView 加载对象
     */
    @Override
    public void displayImage(Context mContext, int resId, ImageView imageView) {
        if (null != client) {
            // Resource-id variant. The int parameter type, not the name, sets it apart from the
            // String overload. displayImageInResource below also takes a resource id but goes to a
            // different delegate method.
            client.displayImage(mContext, resId, imageView);
        }
    }

    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, boolean isCache) {
        if (null != client) {
            // isCache is passed on untouched, so its meaning is set entirely by the delegate's
            // matching overload.
            client.displayImage(mContext, imageUrl, imageView, isCache);
        }
    }

    // ====================================默认占位图/加载失败图片========================================

    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            // defaultImageRes and errorImageRes are resource ids passed in this order. Both are
            // int, so swapping them still compiles but shows the wrong drawable.
            client.displayImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, defaultImageRes, errorImageRes);
        }
    }

    /**
     * 显示图片
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     * @param defaultImageRes 默认加载的图片
     * @param errorImageRes 加载失败的图片
     * @param cacheMemory 是否缓存内存
     */
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, boolean cacheMemory) {
        if (null != client) {
            // Among the six-argument Context overloads of displayImage, only the static type of
            // the last argument chooses the delegate method. That type is boolean here, and
            // IImageLoaderListener, ImageSize or BitmapTransformation in the other overloads.
            client.displayImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, cacheMemory);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl,
                             ImageView imageView, int defaultImageRes, int errorImageRes,
                             boolean cacheMemory) {

        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, cacheMemory);
        }

    }

    /**
     * 监听加载事件
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     * @param listener 加载回调
     */
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, IImageLoaderListener listener) {
        if (null != client) {
            // The listener is handed to the delegate as is. When no delegate is set it is never
            // called, so callers waiting on it get no result and no error.
            client.displayImage(mContext, imageUrl, imageView, listener);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, IImageLoaderListener listener) {
        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, listener);
        }
    }

    /**
     * 显示图片
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     * @param defaultImageRes 默认加载的图片
     * @param errorImageRes 加载失败的图片
     * @param listener 加载监听
     */
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes,
                             int errorImageRes, IImageLoaderListener listener) {
        if (null != client) {
            // Combines the placeholder and error ids with a listener. It is the Context
            // counterpart of the Fragment overload that follows.
            client.displayImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, listener);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int defaultImageRes,
                             int errorImageRes, IImageLoaderListener listener) {
        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, listener);
        }
    }

    /**
     * 显示缩略图
     * @param imageUrl 图片路径
     * @param targetSize 缩略图大小
     * @param imageView 加载对象
     */
    @Override
    public void displayImageThumbnail(Context mContext, String imageUrl, float targetSize, ImageView imageView) {
        if (null != client) {
            // In this overload targetSize is a float, whereas the front/back thumbnail overloads
            // take an int. A call written with a literal such as 0.5f only binds to this one.
            client.displayImageThumbnail(mContext, imageUrl, targetSize, imageView);
        }
    }

    @Override
    public void displayImageThumbnail(Activity activity, String imageUrl, float targetSize, ImageView imageView) {
        if (null != client) {
            // An Activity is also a Context. This separate overload makes a call that passes an
            // Activity reach the delegate's Activity method instead of its Context one.
            client.displayImageThumbnail(activity, imageUrl, targetSize, imageView);
        }
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String imageUrl, float targetSize, ImageView imageView) {
        if (null != client) {
            client.displayImageThumbnail(fragment, imageUrl, targetSize, imageView);
        }
    }

    /**
     * 显示缩略图
     * @param front 图片路径
     * @param back 备用路径
     * @param targetSize 缩略图大小
     * @param imageView 加载对象
     */
    @Override
    public void displayImageThumbnail(Context mContext, String front, String back, int targetSize, ImageView imageView) {
        if (null != client) {
            // Takes two paths, front and back, passed in that order with an int target size. The
            // delegate decides how the second path is used.
            client.displayImageThumbnail(mContext, front, back, targetSize, imageView);
        }
    }

    @Override
    public void displayImageThumbnail(Activity activity, String front, String back, int targetSize, ImageView imageView) {
        if (null != client) {
            client.displayImageThumbnail(activity, front, back, targetSize, imageView);
        }
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String front, String back, int targetSize, ImageView imageView) {
        if (null != client) {
            client.displayImageThumbnail(fragment, front, back, targetSize, imageView);
        }
    }

    // 显示图片
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, ImageSize targetSize) {
        if (null != client) {
            // ImageSize carries the target dimensions as an object. The delegate receives it
            // unchanged together with the placeholder and error ids.
            client.displayImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, targetSize);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, ImageSize targetSize) {
        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, targetSize);
        }
    }

    /**
     * 按磁盘缓存策略显示图片
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     * @param diskCache 磁盘缓存策略
     */
    @Override
    public void displayImageByDiskCacheStrategy(Context mContext, String imageUrl, DiskCacheStrategy diskCache, ImageView imageView) {
        if (null != client) {
            // The Glide DiskCacheStrategy is passed straight to the delegate. Note that the
            // argument order here puts the strategy before the ImageView.
            client.displayImageByDiskCacheStrategy(mContext, imageUrl, diskCache, imageView);
        }
    }

    @Override
    public void displayImageByDiskCacheStrategy(Activity activity, String imageUrl, DiskCacheStrategy diskCache, ImageView imageView) {
        if (null != client) {
            client.displayImageByDiskCacheStrategy(activity, imageUrl, diskCache, imageView);
        }
    }

    @Override
    public void displayImageByDiskCacheStrategy(Fragment fragment, String imageUrl, DiskCacheStrategy diskCache, ImageView imageView) {
        if (null != client) {
            client.displayImageByDiskCacheStrategy(fragment, imageUrl, diskCache, imageView);
        }
    }

    // 加载网络图片并做变换
    @Override
    public void displayImageByNet(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, Transformation transformation) {
        if (null != client) {
            // Takes the general Glide Transformation as a raw type. The displayImage overloads
            // below instead take a BitmapTransformation.
            client.displayImageByNet(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, transformation);
        }
    }

    @Override
    public void displayImageByNet(Activity activity, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, Transformation transformation) {
        if (null != client) {
            client.displayImageByNet(activity, imageUrl, imageView, defaultImageRes, errorImageRes, transformation);
        }
    }

    @Override
    public void displayImageByNet(Fragment fragment, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, Transformation transformation) {
        if (null != client) {
            client.displayImageByNet(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, transformation);
        }
    }

    // 加载带形状的图片
    @Override
    public void displayImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes, BitmapTransformation transformations) {
        // There is no Activity overload for this signature. A call passing an Activity therefore
        // binds to this Context version at compile time.
        if (null != client) {
            client.displayImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, transformations);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl,
                             ImageView imageView, int defaultImageRes, int errorImageRes,
                             BitmapTransformation transformations) {

        if (null != client) {
            client.displayImage(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, transformations);
        }

    }

    // 转场动画
    @Override
    public void displayImageByTransition(Context mContext, String imageUrl, TransitionOptions animationObject, ImageView imageView) {
        if (null != client) {
            // TransitionOptions is a raw type here, so any Glide transition object is accepted and
            // forwarded without type checking.
            client.displayImageByTransition(mContext, imageUrl, animationObject, imageView);
        }
    }

    @Override
    public void displayImageByTransition(Activity activity, String imageUrl, TransitionOptions animationObject, ImageView imageView) {
        if (null != client) {
            client.displayImageByTransition(activity, imageUrl, animationObject, imageView);
        }
    }

    @Override
    public void displayImageByTransition(Fragment fragment, String imageUrl, TransitionOptions animationObject, ImageView imageView) {
        if (null != client) {
            client.displayImageByTransition(fragment, imageUrl, animationObject, imageView);
        }
    }

    /**
     * 显示资源图片
     * @param resId 资源resId
     * @param imageView 加载对象
     */
    @Override
    public void displayImageInResource(Context mContext, int resId, ImageView imageView) {
        if (null != client) {
            // Forwards to the delegate's displayImageInResource, which is separate from the
            // delegate's displayImage(Context, int, ImageView) even though the argument lists
            // match.
            client.displayImageInResource(mContext, resId, imageView);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView) {
        if (null != client) {
            client.displayImageInResource(fragment, resId, imageView);
        }
    }

    @Override
    public void displayImageInResource(Context mContext, int resId, ImageView imageView, BitmapTransformation transformations) {
        if (null != client) {
            // Adds a BitmapTransformation to the resource load. It is forwarded as is with the
            // resource id and target view.
            client.displayImageInResource(mContext, resId, imageView, transformations);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, BitmapTransformation transformations) {
        if (null != client) {
            client.displayImageInResource(fragment, resId, imageView, transformations);
        }
    }

    /**
     * 显示图片
     * @param resId 资源resId
     * @param imageView 加载对象
     */
    @Override
    public void displayImageInResource(Context mContext, int resId, ImageView imageView, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            // This placeholder/error variant for resource ids mirrors the URL-based overload with
            // the same trailing int pair.
            client.displayImageInResource(mContext, resId, imageView, defaultImageRes, errorImageRes);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            client.displayImageInResource(fragment, resId, imageView, defaultImageRes, errorImageRes);
        }
    }

    /**
     * 显示图片
     * @param resId 资源resId
     * @param imageView 加载对象
     * @param defaultImageRes 默认加载的图片
     * @param errorImageRes 加载失败的图片
     * @param transformations 处理形状
     */
    @Override
    public void displayImageInResource(Context mContext, int resId, ImageView imageView, int defaultImageRes, int errorImageRes, BitmapTransformation transformations) {
        if (null != client) {
            // The richest resource-id variant, with placeholder, error image and shape
            // transformation all passed through in the declared order.
            client.displayImageInResource(mContext, resId, imageView, defaultImageRes, errorImageRes, transformations);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int defaultImageRes, int errorImageRes, BitmapTransformation transformations) {
        if (null != client) {
            client.displayImageInResource(fragment, resId, imageView, defaultImageRes, errorImageRes, transformations);
        }
    }

    @Override
    public void displayImageInResourceTransform(Context mContext, int resId, ImageView imageView, Transformation asBitmap, int errorImageRes) {
        if (null != client) {
            // The transformation parameter is named asBitmap but typed as the raw Transformation.
            // The error id comes last, and there is no placeholder argument.
            client.displayImageInResourceTransform(mContext, resId, imageView, asBitmap, errorImageRes);
        }
    }

    @Override
    public void displayImageInResourceTransform(Activity activity, int resId, ImageView imageView, Transformation asBitmap, int errorImageRes) {
        if (null != client) {
            client.displayImageInResourceTransform(activity, resId, imageView, asBitmap, errorImageRes);
        }
    }

    @Override
    public void displayImageInResourceTransform(Fragment fragment, int resId, ImageView imageView, Transformation asBitmap, int errorImageRes) {
        if (null != client) {
            client.displayImageInResourceTransform(fragment, resId, imageView, asBitmap, errorImageRes);
        }
    }

    // ====================================加载带形状的图片========================================

    @Override
    public void displayCircleImage(Context mContext, String imageUrl, ImageView imageView, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            // Circle-cropped loading. Any cropping happens in the delegate, and the facade only
            // forwards the URL and the two resource ids.
            client.displayCircleImage(mContext, imageUrl, imageView, defaultImageRes, errorImageRes);
        }
    }

    @Override
    public void displayCircleImage(Fragment fragment, String mCurrentImgUrl, ImageView mImgLogo, int defaultImageRes, int errorImageRes) {
        if (null != client) {
            // The parameter names differ from the Context overload, but the values are forwarded
            // in the same positions: URL, view, placeholder, error.
            client.displayCircleImage(fragment, mCurrentImgUrl, mImgLogo, defaultImageRes, errorImageRes);
        }
    }

    @Override
    public void displayRoundImage(Context mContext, String imageUrl, final ImageView target, int defaultImageRes, int errorImageRes, int roundedCornersRadius) {
        if (null != client) {
            // roundedCornersRadius is forwarded as a plain int. Its unit and how it is applied
            // belong to the delegate.
            client.displayRoundImage(mContext, imageUrl, target, defaultImageRes, errorImageRes, roundedCornersRadius);
        }
    }

    @Override
    public void displayRoundImage(Fragment fragment, String imageUrl, final ImageView target, int defaultImageRes, int errorImageRes, int roundedCornersRadius) {
        if (null != client) {
            client.displayRoundImage(fragment, imageUrl, target, defaultImageRes, errorImageRes, roundedCornersRadius);
        }
    }

    /**
     * 加载失败时改用备用地址
     * @param url 图片路径
     * @param errorUrl 备用路径
     * @param imageView target
     */
    @Override
    public void disPlayImageErrorReload(Context mContext, String url, String errorUrl, ImageView imageView) {
        if (null != client) {
            // url is the main path and errorUrl the backup. Both are Strings, so passing them in
            // the wrong order compiles without warning.
            client.disPlayImageErrorReload(mContext, url, errorUrl, imageView);
        }
    }

    @Override
    public void disPlayImageErrorReload(Activity activity, String url, String errorUrl, ImageView imageView) {
        if (null != client) {
            client.disPlayImageErrorReload(activity, url, errorUrl, imageView);
        }
    }

    @Override
    public void disPlayImageErrorReload(Fragment fragment, String url, String errorUrl, ImageView imageView) {
        if (null != client) {
            client.disPlayImageErrorReload(fragment, url, errorUrl, imageView);
        }
    }

    /**
     * 设置正在加载的图片
     * @param imageView 加载对象
     * @param imageUrl 图片路径
     * @param defaultImageRes 默认加载的图片
     * @param errorImageRes 加载失败的图片
     * @param glideImageLoaderListener 进度监听回调
     */
    @Override
    public void disPlayImageProgress(Context mContext, String imageUrl, final ImageView imageView, int defaultImageRes, int errorImageRes, OnGlideImageViewListener glideImageLoaderListener) {
        if (null != client) {
            // Progress reporting goes through OnGlideImageViewListener. The ByOnProgressListener
            // variants below take OnProgressListener instead, and the two are separate delegate
            // methods.
            client.disPlayImageProgress(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, glideImageLoaderListener);
        }
    }

    @Override
    public void disPlayImageProgress(Activity activity, String imageUrl, final ImageView imageView, int defaultImageRes, int errorImageRes, OnGlideImageViewListener glideImageLoaderListener) {
        if (null != client) {
            client.disPlayImageProgress(activity, imageUrl, imageView, defaultImageRes, errorImageRes, glideImageLoaderListener);
        }
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String imageUrl, final ImageView imageView, int defaultImageRes, int errorImageRes, OnGlideImageViewListener glideImageLoaderListener) {
        if (null != client) {
            client.disPlayImageProgress(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, glideImageLoaderListener);
        }
    }

    /**
     * 设置正在加载的图片
     * @param imageView 加载对象
     * @param imageUrl 图片路径
     * @param defaultImageRes 默认加载的图片
     * @param errorImageRes 加载失败的图片
     * @param onProgressListener 进度监听回调
     */
    @Override
    public void disPlayImageProgressByOnProgressListener(Context mContext, String imageUrl, final ImageView imageView, int defaultImageRes, int errorImageRes, OnProgressListener onProgressListener) {
        if (null != client) {
            // Same request shape as disPlayImageProgress, but with an OnProgressListener. With no
            // delegate set the listener never fires.
            client.disPlayImageProgressByOnProgressListener(mContext, imageUrl, imageView, defaultImageRes, errorImageRes, onProgressListener);
        }
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(
            Activity activity,
            String imageUrl,
            final ImageView imageView,
            int defaultImageRes,
            int errorImageRes,
            OnProgressListener onProgressListener) {

        if (null != client) {
            client.disPlayImageProgressByOnProgressListener(activity, imageUrl, imageView, defaultImageRes, errorImageRes, onProgressListener);
        }

    }

    @Override
    public void disPlayImageProgressByOnProgressListener(
            Fragment fragment,
            String imageUrl,
            final ImageView imageView,
            int defaultImageRes,
            int errorImageRes,
            OnProgressListener onProgressListener) {

        if (null != client) {
            client.disPlayImageProgressByOnProgressListener(fragment, imageUrl, imageView, defaultImageRes, errorImageRes, onProgressListener);
        }

    }

    /**
     * 允许跳过 SkipMemoryCache
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     * @param skipflag 是否跳过内存缓存
     * @param diskCacheStratey 磁盘缓存标志
     */
    @Override
    public void disPlayImageSkipMemoryCache(Context mContext, String imageUrl, ImageView imageView, boolean skipflag, boolean diskCacheStratey) {
        if (null != client) {
            // The two boolean flags are passed in order: skipflag, then diskCacheStratey. Swapping
            // the arguments compiles silently and changes which cache is affected.
            client.disPlayImageSkipMemoryCache(mContext, imageUrl, imageView, skipflag, diskCacheStratey);
        }
    }

    @Override
    public void disPlayImageSkipMemoryCache(
            Activity activity,
            String imageUrl,
            ImageView imageView,
            boolean skipflag,
            boolean diskCacheStratey) {

        if (null != client) {
            client.disPlayImageSkipMemoryCache(activity, imageUrl, imageView, skipflag, diskCacheStratey);
        }

    }

    @Override
    public void disPlayImageSkipMemoryCache(
            Fragment fragment,
            String imageUrl,
            ImageView imageView,
            boolean skipflag,
            boolean diskCacheStratey) {

        if (null != client) {
            client.disPlayImageSkipMemoryCache(fragment, imageUrl, imageView, skipflag, diskCacheStratey);
        }

    }

    /**
     * 设置只从缓存中取图片
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context mContext, String imageUrl, final ImageView imageView) {
        if (null != client) {
            // Whether a cache miss leaves the view empty or shows something else is decided by the
            // delegate. The facade adds no fallback.
            client.disPlayImageOnlyRetrieveFromCache(mContext, imageUrl, imageView);
        }
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(
            Activity activity,
            String imageUrl,
            final ImageView imageView) {

        if (null != client) {
            client.disPlayImageOnlyRetrieveFromCache(activity, imageUrl, imageView);
        }

    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(
            Fragment fragment,
            String imageUrl,
            final ImageView imageView) {

        if (null != client) {
            client.disPlayImageOnlyRetrieveFromCache(fragment, imageUrl, imageView);
        }

    }

    /**
     * 不用硬件配置
     * @param imageUrl 图片路径
     * @param imageView 加载对象
     */
    @Override
    public void disPlayImagedisallowHardwareConfig(Context mContext, String imageUrl, ImageView imageView) {
        if (null != client) {
            // Forwards unchanged. The facade sets no bitmap config itself.
            client.disPlayImagedisallowHardwareConfig(mContext, imageUrl, imageView);
        }
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(
            Activity activity,
            String imageUrl,
            ImageView imageView) {

        if (null != client) {
            client.disPlayImagedisallowHardwareConfig(activity, imageUrl, imageView);
        }

    }

    @Override
    public void disPlayImagedisallowHardwareConfig(
            Fragment fragment,
            String imageUrl,
            ImageView imageView) {

        if (null != client) {
            client.disPlayImagedisallowHardwareConfig(fragment, imageUrl, imageView);
        }

    }

    // ====================================清除资源回收========================================

    /**
     * 清除资源回收
     * @param mImageView target
     */
    @Override
    public void clear(Context mContext, ImageView mImageView) {
        if (null != client) {
            // Clears the request for one ImageView through the delegate. With no delegate set
            // nothing is cancelled, so a load already started by an earlier delegate is left
            // alone.
            client.clear(mContext, mImageView);
        }
    }

    @Override
    public void clear(Activity activity, ImageView mImageView) {
        if (null != client) {
            client.clear(activity, mImageView);
        }
    }

    @Override
    public void clear(Fragment fragment, ImageView mImageView) {
        if (null != client) {
            client.clear(fragment, mImageView);
        }
    }

    // ====================================高斯模糊背景 ========================================

    @Override
    public void displayBlurImage(Context mContext, int resId, ImageView mIvBg, int radius) {
        if (null != client) {
            // Resource-id blur. radius is forwarded unchanged. The URL overloads name the same
            // position radius or blurValue.
            client.displayBlurImage(mContext, resId, mIvBg, radius);
        }
    }

    @Override
    public void displayBlurImage(Context context, String url, int blurValue, final IGetDrawableListener listener) {
        if (null != client) {
            // This overload takes no ImageView. Its result can only come back through the
            // IGetDrawableListener, which is never called when the delegate is null.
            client.displayBlurImage(context, url, blurValue, listener);
        }
    }

    @Override
    public void displayBlurImage(Context mContext, String url, final ImageView mIvBg, int defaultImageRes, int errorImageRes, int radius) {
        if (null != client) {
            // URL blur with placeholder and error ids. The blur strength is the last argument.
            client.displayBlurImage(mContext, url, mIvBg, defaultImageRes, errorImageRes, radius);
        }
    }

    @Override
    public void displayBlurImage(Fragment fragment, String imgDomainImgUrl, final ImageView mIvBg, int defaultImageRes, int errorImageRes, int blurValue) {
        if (null != client) {
            // The Fragment counterpart. The URL parameter is named imgDomainImgUrl but is
            // forwarded in the ordinary URL position.
            client.displayBlurImage(fragment, imgDomainImgUrl, mIvBg, defaultImageRes, errorImageRes, blurValue);
        }
    }

    // ====================================获取缓存存储地址========================================

    /**
     * 获取缓存存储地址
     */
    @Override
    public File getCacheDir(Context mContext) {
        if (null != client) {
            // Returns whatever File the delegate reports for this context.
            return client.getCacheDir(mContext);
        }
        // With no delegate set the cache directory is null, so callers must check before using it
        // as a path.
        return null;
    }

    // ====================================获取缓存========================================

    @Override
    public void getBitmapFromCache(Context context, String urlFull, IGetBitmapListener listener) {
        if (null != client) {
            // Asynchronous lookup. The bitmap, if any, reaches the caller only through the
            // listener.
            client.getBitmapFromCache(context, urlFull, listener);
        }
    }

    @Override
    public Bitmap getBitmapFromCache(Context mContext, String urlFull) {
        if (null != client) {
            // Synchronous lookup that returns the delegate's Bitmap directly, with no callback
            // involved.
            return client.getBitmapFromCache(mContext, urlFull);
        }

        // Returned when no delegate is set. The caller cannot tell this case apart from a null
        // that the delegate itself returns.
        return null;
    }

    // 清除内存缓存 内存回收
    @Override
    public void clearMemoryCache(Context context) {
        if (null != client) {
            // setImageLoaderClient also calls this on the outgoing delegate before replacing it.
            client.clearMemoryCache(context);
        }
    }

    // 清除磁盘缓存
    @Override
    public void clearDiskCache(Context context) {
        if (null != client) {
            // Forwards the disk-cache wipe for the given context, leaving the memory cache to
            // clearMemoryCache.
            client.clearDiskCache(context);
        }
    }

    // onPause Requests 暂停请求
    @Override
    public void glidePauseRequests(Context context) {
        if (null != client) {
            // Pausing is forwarded per owner type: Context, Activity or Fragment. Each
            // glideResumeRequests overload below mirrors one pause overload.
            client.glidePauseRequests(context);
        }
    }

    @Override
    public void glidePauseRequests(Activity activity) {
        if (null != client) {
            // Activity variant of the pause call, passing the activity itself to the delegate.
            client.glidePauseRequests(activity);
        }
    }

    @Override
    public void glidePauseRequests(Fragment fragment) {
        if (null != client) {
            // Fragment variant of the pause call.
            client.glidePauseRequests(fragment);
        }
    }

    // onResume Requests 恢复请求
    @Override
    public void glideResumeRequests(Context context) {
        if (null != client) {
            // Resume counterpart of the Context pause call above.
            client.glideResumeRequests(context);
        }
    }

    @Override
    public void glideResumeRequests(Activity activity) {
        if (null != client) {
            // Activity resume, matching glidePauseRequests(Activity).
            client.glideResumeRequests(activity);
        }
    }

    @Override
    public void glideResumeRequests(Fragment fragment) {
        if (null != client) {
            // Fragment resume, matching glidePauseRequests(Fragment).
            client.glideResumeRequests(fragment);
        }
    }

    /**
     * Not part of the interface. The current delegate's memory cache is cleared first, and then
     * the new one is installed and initialised. Passing the current instance again clears its
     * memory cache but skips init. Passing null clears the old cache and leaves the facade with no
     * delegate, so later calls become no-ops. The outgoing delegate is not destroyed.
     */
    public void setImageLoaderClient(Context context, IImageLoaderClient client){
        // The old delegate's memory cache is cleared even when the same instance is passed back
        // in.
        if(null != this.client){
            this.client.clearMemoryCache(context);
        }

        // Reference comparison. Only a different object, or null, replaces the delegate.
        if(this.client != client){
            this.client = client;
            if(null != this.client){
                // init runs only for a newly installed non-null delegate, so reinstalling the same
                // instance never initialises it twice.
                this.client.init(context);
            }
        }
    }

    @Override
    public void destroy(Context context) {
        // The delegate is destroyed and then dropped, so calls made afterwards on this old
        // instance pass through the null guards and do nothing.
        if(null != client){
            client.destroy(context);
            client = null;
        }
        // Cleared even when no delegate was set. A later getInstance call then builds a new facade
        // with a fresh default delegate, while any reference still held to this object keeps
        // pointing to the emptied one.
        instance = null;
    }
}
