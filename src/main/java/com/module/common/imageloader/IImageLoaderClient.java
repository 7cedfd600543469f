/*
 * Declares the contract of an image-loading client built on Glide types: calls that clear caches
 * or return bitmaps, and a large set of display methods that put an image from a URL string or an
 * int resource id into an ImageView. Most display operations come as overloads keyed by what
 * scopes the load, a Context, an Activity or a support-library Fragment, with extra parameters for
 * size, caching, transformations, transitions and callbacks. Parameter types tie implementations
 * to Glide and to the listener and okhttp packages of this module. Nothing in the interface itself
 * enforces an order of calls.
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
 * Because Activity is a subclass of Context, a call that passes an Activity resolves to the
 * Activity overload where one exists, and otherwise to the Context one. For example, displayImage
 * has no Activity form, so an Activity argument goes to the Context form. A Fragment here is
 * android.support.v4.app.Fragment, which is not a Context, so it needs its own overloads.
 */
public interface IImageLoaderClient {

    void init(Context context);

    void destroy(Context context);

    File getCacheDir(Context context);

    void clear(Context context, ImageView img);

    /**
     * Passing a literal null as the first argument to clear does not compile. Activity beats
     * Context as the more specific type, but Activity and Fragment are unrelated, so the call is
     * ambiguous.
     */
    void clear(Activity activity, ImageView img);

    void clear(Fragment fragment, ImageView img);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    /**
     * This form returns the Bitmap directly to the caller. The overload below returns nothing and
     * hands its result to an IGetBitmapListener instead.
     */
    Bitmap getBitmapFromCache(Context context, String url);

    void getBitmapFromCache(Context context, String url, IGetBitmapListener listener);

    /************************** 正常显示加载图片 ******************************/
    void displayImage(Context context, String url, ImageView imageView);

    /**
     * This form takes an int resource id where the neighbouring forms take a String url. Overload
     * resolution therefore depends on the static type of the second argument.
     */
    void displayImage(Context context, int resId, ImageView imageView);

    /**
     * The final modifier on parameters in an interface declaration has no effect on
     * implementations. Implementations may omit or add it freely.
     */
    void displayImage(Context context, String url, final ImageView imageView, IImageLoaderListener imageLoaderListener);

    void displayImage(Context context, String url, final ImageView imageView, final int width, final int height);

    void displayImage(Context context, final String url, ImageView imageView, boolean skipMemoryCache);

    void displayImage(Context context, String url, ImageView imageView, final int width, final int height, final boolean skipMemoryCache);

    /**
     * This form and the two below share the same leading parameters and differ only in the last
     * one. A null last argument is therefore ambiguous among BitmapTransformation, ImageSize and
     * IImageLoaderListener, and needs a cast.
     */
    void displayImage(Context context, String url, ImageView imageView, int width, int height, BitmapTransformation bitmapTransformation);

    void displayImage(Context context, String url, ImageView imageView, int width, int height, ImageSize imageSize);

    void displayImage(Context context, String url, ImageView imageView, int width, int height, IImageLoaderListener imageLoaderListener);

    /**
     * Three int parameters follow the ImageView: round, cornerType and bg_pic. The Fragment
     * variant takes width, height and round instead, so the two are not parallel.
     */
    void displayRoundImage(Context mContext, String path, ImageView img, int round, int cornerType, int bg_pic);

    void displayCircleImage(Context mContext, String path, ImageView img, int width, int height);

    void displayBlurImage(Context mContext, String path, ImageView img, int width, int height, int radius);

    void displayBlurImage(Context mContext, int resId, ImageView img, int radius);

    /**
     * No ImageView is passed to this form, so its only output path is the IGetDrawableListener.
     */
    void displayBlurImage(Context mContext, String path, int radius, IGetDrawableListener listener);
    //下面添加活动相关内容


    /************************** 根据fragment初始化glide **********************************/
    void displayImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView);

    void displayImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, IImageLoaderListener imageLoaderListener);

    void displayImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, int width, int height);

    /**
     * This is the Fragment counterpart of the Context form that ends in ImageSize. It takes the
     * same width and height pair.
     */
    void displayImage(android.support.v4.app.Fragment fragment, final String url, ImageView imageView, final int width, final int height, ImageSize imageSize);

    void displayImage(final android.support.v4.app.Fragment fragment, String url, ImageView imageView, final int width, final int height, boolean skipMemoryCache);

    void displayImage(final android.support.v4.app.Fragment fragment, String url, ImageView imageView, int width, int height, BitmapTransformation bitmapTransformation);

    void displayImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, int width, int height, IImageLoaderListener imageLoaderListener);

    void displayRoundImage(final android.support.v4.app.Fragment fragment, String path, ImageView img, int width, int height, int round);

    void displayCircleImage(android.support.v4.app.Fragment fragment, String path, ImageView img, int width, int height);

    void displayBlurImage(android.support.v4.app.Fragment fragment, String path, ImageView img, int width, int height, int radius);


    /****************************************************************************************/
    /**
     * 显示缩略图
     *
     * @param url
     * @param view
     */
    void displayImageThumbnail(Context context, String url, float fractional, ImageView view);

    void displayImageThumbnail(Activity activity, String url, float fractional, ImageView view);

    void displayImageThumbnail(android.support.v4.app.Fragment fragment, String url, float fractional, ImageView view);

    /**
     * Two URLs are passed here, thumbUrl and url, together with a single width. The float-based
     * overloads above take one URL and a fraction instead.
     */
    void displayImageThumbnail(Context context,final String thumbUrl,String url,int width,ImageView imageView);

    void displayImageThumbnail(Fragment fragment,final String thumbUrl,String url,int width,ImageView imageView);

    void displayImageThumbnail(Activity activity,final String thumbUrl,String url,int width,ImageView imageView);

    /**
     * The progress callback type comes from the okhttp package of this module. The three overloads
     * differ only in the scoping object.
     */
    void disPlayImageProgressByOnProgressListener(final Fragment fragment, String url, final ImageView mView, int width, int height, OnProgressListener progress);

    void disPlayImageProgressByOnProgressListener(final Context context, String url, final ImageView mView, final int width, final int height, OnProgressListener progress);

    void disPlayImageProgressByOnProgressListener(final Activity activity, String url, final ImageView mView, final int width, final int height, OnProgressListener progress);

    /***********************添加自定义回调监听代码********************************/

    public void disPlayImageProgress(Activity activity, final String url, final ImageView mView, int width, int height, OnGlideImageViewListener listener);

    /**
     * This form uses OnGlideImageViewListener in place of the OnProgressListener used by
     * disPlayImageProgressByOnProgressListener. The two method names must not be swapped, since
     * their listener types differ.
     */
    public void disPlayImageProgress(Context context, String url, final ImageView mView, final int width, final int height, OnGlideImageViewListener listener);

    public void disPlayImageProgress(Fragment fragment, String url, final ImageView mView, final int width, final int height, OnGlideImageViewListener listener);

    public void disPlayImageOnlyRetrieveFromCache(final Fragment fragment, String url, ImageView mView);

    public void disPlayImageOnlyRetrieveFromCache(Context context, String url, ImageView mView);

    public void disPlayImageOnlyRetrieveFromCache(Activity activity, String url, ImageView mView);

    /**
     * Each form takes a second URL, errorUrl, beside url. The Context, Activity and Fragment forms
     * share this shape.
     */
    public void disPlayImageErrorReload(Context context, final String url, final String errorUrl, final ImageView mView);

    public void disPlayImageErrorReload(Activity activity, final String url, final String errorUrl, final ImageView mView);

    public void disPlayImageErrorReload(Fragment fragment, final String url, final String errorUrl, final ImageView mView);

    /**
     * Each pause overload has a matching resume overload below.
     */
    void glidePauseRequests(Fragment fragment);

    /**
     * When an Activity is passed, the Activity overload is chosen over this Context one. Resuming
     * has to be called with an argument of the same static type to reach the matching resume
     * overload.
     */
    void glidePauseRequests(Context context);

    void glidePauseRequests(Activity activity);

    void glideResumeRequests(Fragment fragment);

    void glideResumeRequests(Context context);

    void glideResumeRequests(Activity activity);

    /**
     * 加载图片，不使用硬件位图配置
     *
     * @param activity
     * @param img
     */
    public void disPlayImagedisallowHardwareConfig(Activity activity, String path, ImageView img);

    /**
     * This form takes a String path with no size parameters. Its Activity and Fragment siblings
     * have the same shape.
     */
    public void disPlayImagedisallowHardwareConfig(Context context, String path, ImageView img);

    public void disPlayImagedisallowHardwareConfig(Fragment fragment, String path, ImageView img);

    /**
     * Two independent booleans follow the ImageView: skipMemoryCache and enableHardwareBitmaps.
     * Their order matters and the compiler cannot catch a swap.
     */
    public void disPlayImageSkipMemoryCache(Activity activity, String path, ImageView img, boolean skipMemoryCache, boolean enableHardwareBitmaps);

    public void disPlayImageSkipMemoryCache(Context context, String url, ImageView mView, boolean skipMemoryCache, boolean enableHardwareBitmaps);

    public void disPlayImageSkipMemoryCache(Fragment fragment, String url, ImageView mView, boolean skipMemoryCache, boolean enableHardwareBitmaps);

    /**
     * TransitionOptions is used as a raw type here, so any TransitionOptions subtype is accepted
     * without its generic arguments being checked.
     */
    void displayImageByTransition(Context context, String uri, TransitionOptions transitionOptions, ImageView imageView);

    void displayImageByTransition(Activity context, String uri, TransitionOptions transitionOptions, ImageView imageView);

    void displayImageByTransition(android.support.v4.app.Fragment fragment, String uri, TransitionOptions transitionOptions, ImageView imageView);

    /**
     * The caller chooses the Glide DiskCacheStrategy per call. Activity, Context and Fragment
     * forms exist for this method.
     */
    public void displayImageByDiskCacheStrategy(Activity activity, String path, DiskCacheStrategy diskCacheStrategy, ImageView img);

    public void displayImageByDiskCacheStrategy(Context mContext, String path, DiskCacheStrategy diskCacheStrategy, ImageView img);

    public void displayImageByDiskCacheStrategy(final Fragment fragment, String path, DiskCacheStrategy diskCacheStrategy, ImageView img);

    /**
     * Resource-based forms exist only for Context and Fragment, so an Activity argument resolves
     * to the Context overload.
     */
    public void displayImageInResource(Context mContext, int mRes, ImageView img);

    public void displayImageInResource(Fragment fragment, int mRes, ImageView img);

    public void displayImageInResource(Context mContext, int mRes, ImageView img,int width,int height);

    public void displayImageInResource(Fragment fragment, int mRes, ImageView img,int width,int height);

    /**
     * This takes a BitmapTransformation, which is a subtype of Glide's Transformation. The
     * displayImageInResourceTransform forms below take the wider Transformation plus a radius.
     */
    public void displayImageInResource(Context mContext, int mRes, ImageView img, BitmapTransformation bitmapTransform);

    public void displayImageInResource(Fragment fragment, int mRes, ImageView img, BitmapTransformation bitmapTransform);

    public void displayImageInResource(Context mContext, int mRes, ImageView img, int width, int height,BitmapTransformation bitmapTransform);

    public void displayImageInResource(Fragment fragment, int mRes, ImageView img, int width, int height,BitmapTransformation bitmapTransform);

    public void displayImageInResourceTransform(Context mContext, int mRes, ImageView img,Transformation transformation, int radius);

    public void displayImageInResourceTransform(Fragment fragment, int mRes, ImageView img,Transformation transformation,  int radius);

    public void displayImageInResourceTransform(Activity activity, int mRes, ImageView img,Transformation transformation,  int radius);

    /**
     * The last parameter is Glide's general Transformation, not BitmapTransformation. Any
     * Transformation implementation therefore fits, and width and height come before it.
     */
    public void displayImageByNet(Context mContext, String path, ImageView img, int width, int height, Transformation transformation);

    public void displayImageByNet(final Fragment fragment, String path, ImageView img, int width, int height, Transformation transformation);

    public void displayImageByNet(final Activity activity, String path, ImageView img, int width, int height, Transformation transformation);
}
