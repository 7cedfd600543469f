/*
 * Builds Glide requests behind the image-loader client interface. Each display call gets a
 * RequestManager through Glide.with for the given Context, Activity or Fragment, so the load
 * follows that owner's lifecycle, then loads a url, path or resource id, adds options and ends in
 * into() on an ImageView or a callback target. Option chains used by several overloads sit in the
 * private static helpers at the end, and BlurTransformation supplies the blur. The client has no
 * fields; cache and pause calls act on Glide's singleton or on the owner's RequestManager.
 */
package com.module.common.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.module.common.imageloader.listener.IGetBitmapListener;
import com.module.common.imageloader.listener.IGetDrawableListener;
import com.module.common.imageloader.listener.IImageLoaderListener;
import com.module.common.imageloader.listener.ImageSize;
import com.module.common.imageloader.okhttp.OnGlideImageViewListener;
import com.module.common.imageloader.okhttp.OnProgressListener;

import java.io.File;
import java.security.MessageDigest;

import io.reactivex.schedulers.Schedulers;

/**
 * IImageLoaderClient on Glide. The two ints after the ImageView are the placeholder and error
 * drawables, as ImageLoader passes them.
 */
public class GlideImageLoaderClient implements IImageLoaderClient {

    /**
     * Glide.get creates the Glide singleton on its first call, applying the app module's options
     * such as the disk cache, so calling it here does that work before the first image is
     * requested.
     */
    @Override
    public void init(Context context) {
        Glide.get(context);
    }

    /**
     * Only the memory cache is cleared; the disk cache and requests held by a lifecycle owner are
     * left alone, and like clearMemoryCache this must run on the main thread.
     */
    @Override
    public void destroy(Context context) {
        clearMemoryCache(context);
    }

    @Override
    public File getCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Cancels the load aimed at img and releases what it shows, so a reused ImageView starts
     * clean; the first argument only chooses the RequestManager.
     */
    @Override
    public void clear(Context context, ImageView img) {
        Glide.with(context).clear(img);
    }

    @Override
    public void clear(Activity activity, ImageView img) {
        Glide.with(activity).clear(img);
    }

    @Override
    public void clear(Fragment fragment, ImageView img) {
        Glide.with(fragment).clear(img);
    }

    /**
     * Glide.clearMemory asserts that it runs on the main thread, so calling this from a background
     * thread throws.
     */
    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Returns at once: the clearing runs later on an RxJava io thread, and the caller is not told
     * when it finishes.
     */
    @Override
    public void clearDiskCache(Context context) {
        // Glide clears the disk cache only off the main thread.
        Schedulers.io().scheduleDirect(() -> Glide.get(context).clearDiskCache());
    }

    /**
     * Blocks until the cached bitmap is read, so it must not run on the main thread.
     *
     * @return the bitmap, or null when the url is not cached
     */
    @Override
    public Bitmap getBitmapFromCache(Context context, String url) {
        // onlyRetrieveFromCache(true) turns a cache miss into a failed load instead of a download,
        // and submit().get() waits for it; every exception, including an interrupt or a decode
        // failure, lands in the catch and also yields null.
        try {
            return Glide.with(context).asBitmap().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void getBitmapFromCache(Context context, String url, IGetBitmapListener listener) {
        // The SimpleTarget is bound to no view and, made without a size, asks for the image at its
        // original size; only onResourceReady calls the listener, so on a miss or other failure
        // the listener is never called.
        Glide.with(context).asBitmap().load(url).onlyRetrieveFromCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmap(resource);
            }
        });
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void displayImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        // Both outcomes go through the RequestListener built by listener(), which reports to
        // imageLoaderListener and then lets Glide set the result or error on the view.
        Glide.with(context).load(url).listener(listener(url, imageView, imageLoaderListener)).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // placeholderRes shows from the start of the load until the image arrives, and errorRes
        // replaces it if the load fails.
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, boolean skipMemoryCache) {
        Glide.with(context).load(url).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, boolean skipMemoryCache) {
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, BitmapTransformation bitmapTransformation) {
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes).transform(bitmapTransformation).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, ImageSize imageSize) {
        // override makes Glide size the decode for imageSize's width and height in pixels instead
        // of the ImageView's measured size, e.g. 200 by 100 even inside a full-width view.
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes)
                .override(imageSize.getWidth(), imageSize.getHeight()).into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, IImageLoaderListener imageLoaderListener) {
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes)
                .listener(listener(url, imageView, imageLoaderListener)).into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, String path, ImageView img, int placeholderRes, int errorRes, int radius) {
        // RoundedCorners takes its radius in pixels, not dp, so callers convert before passing it.
        withPlaceholders(Glide.with(context).load(path), placeholderRes, errorRes).transform(new RoundedCorners(radius)).into(img);
    }

    @Override
    public void displayCircleImage(Context context, String path, ImageView img, int placeholderRes, int errorRes) {
        // circleCrop center-crops the image into a circle whose diameter is the smaller target
        // side, leaving the corners transparent.
        withPlaceholders(Glide.with(context).load(path), placeholderRes, errorRes).circleCrop().into(img);
    }

    @Override
    public void displayBlurImage(Context context, String path, ImageView img, int placeholderRes, int errorRes, int radius) {
        // BlurTransformation raises a radius under 1 to 1, and a radius of 1 gives back the image
        // unblurred.
        withPlaceholders(Glide.with(context).load(path), placeholderRes, errorRes).transform(new BlurTransformation(radius)).into(img);
    }

    @Override
    public void displayBlurImage(Context context, int resId, ImageView img, int radius) {
        // This resource overload sets no placeholder or error drawable.
        Glide.with(context).load(resId).transform(new BlurTransformation(radius)).into(img);
    }

    @Override
    public void displayBlurImage(Context context, String path, int radius, IGetDrawableListener listener) {
        // The blurred Drawable goes to the listener instead of a view; the target asks for the
        // original size, and no callback comes if the load fails.
        Glide.with(context).load(path).transform(new BlurTransformation(radius)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onDrawable(resource);
            }
        });
    }

    /**
     * Fragment overloads tie the request to the support Fragment's lifecycle, so Glide pauses it
     * when the fragment stops and clears it when the fragment is destroyed.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        Glide.with(fragment).load(url).listener(listener(url, imageView, imageLoaderListener)).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, int placeholderRes, int errorRes) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, int placeholderRes, int errorRes, ImageSize imageSize) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes)
                .override(imageSize.getWidth(), imageSize.getHeight()).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, int placeholderRes, int errorRes, boolean skipMemoryCache) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, int placeholderRes, int errorRes, BitmapTransformation bitmapTransformation) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes).transform(bitmapTransformation).into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, int placeholderRes, int errorRes, IImageLoaderListener imageLoaderListener) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes)
                .listener(listener(url, imageView, imageLoaderListener)).into(imageView);
    }

    @Override
    public void displayRoundImage(Fragment fragment, String path, ImageView img, int placeholderRes, int errorRes, int radius) {
        withPlaceholders(Glide.with(fragment).load(path), placeholderRes, errorRes).transform(new RoundedCorners(radius)).into(img);
    }

    @Override
    public void displayCircleImage(Fragment fragment, String path, ImageView img, int placeholderRes, int errorRes) {
        withPlaceholders(Glide.with(fragment).load(path), placeholderRes, errorRes).circleCrop().into(img);
    }

    @Override
    public void displayBlurImage(Fragment fragment, String path, ImageView img, int placeholderRes, int errorRes, int radius) {
        withPlaceholders(Glide.with(fragment).load(path), placeholderRes, errorRes).transform(new BlurTransformation(radius)).into(img);
    }

    @Override
    public void displayImageThumbnail(Context context, String url, float fractional, ImageView view) {
        // thumbnail(fractional) first loads the same url at that fraction of the target size, e.g.
        // 0.25 on a 400-pixel view gives a 100-pixel preview; Glide rejects a value outside 0 to 1
        // with IllegalArgumentException.
        Glide.with(context).load(url).thumbnail(fractional).into(view);
    }

    @Override
    public void displayImageThumbnail(Activity activity, String url, float fractional, ImageView view) {
        Glide.with(activity).load(url).thumbnail(fractional).into(view);
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String url, float fractional, ImageView view) {
        Glide.with(fragment).load(url).thumbnail(fractional).into(view);
    }

    @Override
    public void displayImageThumbnail(Context context, String thumbUrl, String url, int width, ImageView imageView) {
        // thumbnailFirst builds both requests from this one RequestManager, so the preview and the
        // full image share the owner's lifecycle.
        thumbnailFirst(Glide.with(context), thumbUrl, url, width).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String thumbUrl, String url, int width, ImageView imageView) {
        thumbnailFirst(Glide.with(fragment), thumbUrl, url, width).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Activity activity, String thumbUrl, String url, int width, ImageView imageView) {
        thumbnailFirst(Glide.with(activity), thumbUrl, url, width).into(imageView);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Fragment fragment, String url, ImageView mView, int placeholderRes, int errorRes, OnProgressListener progress) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Context context, String url, ImageView mView, int placeholderRes, int errorRes, OnProgressListener progress) {
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Activity activity, String url, ImageView mView, int placeholderRes, int errorRes, OnProgressListener progress) {
        withPlaceholders(Glide.with(activity).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageProgress(Activity activity, String url, ImageView mView, int placeholderRes, int errorRes, OnGlideImageViewListener listener) {
        withPlaceholders(Glide.with(activity).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageProgress(Context context, String url, ImageView mView, int placeholderRes, int errorRes, OnGlideImageViewListener listener) {
        withPlaceholders(Glide.with(context).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String url, ImageView mView, int placeholderRes, int errorRes, OnGlideImageViewListener listener) {
        withPlaceholders(Glide.with(fragment).load(url), placeholderRes, errorRes).into(mView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String url, ImageView mView) {
        // No network fetch is made; a miss fails the load and, with no error or placeholder
        // drawable set, the view is left empty.
        Glide.with(fragment).load(url).onlyRetrieveFromCache(true).into(mView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context context, String url, ImageView mView) {
        Glide.with(context).load(url).onlyRetrieveFromCache(true).into(mView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Activity activity, String url, ImageView mView) {
        Glide.with(activity).load(url).onlyRetrieveFromCache(true).into(mView);
    }

    @Override
    public void disPlayImageErrorReload(Context context, String url, String errorUrl, ImageView mView) {
        RequestManager manager = Glide.with(context);
        // error(RequestBuilder) starts the errorUrl load into the same view only after the url
        // load fails; if that one fails too, nothing further is tried, and both share the
        // manager's lifecycle.
        manager.load(url).error(manager.load(errorUrl)).into(mView);
    }

    @Override
    public void disPlayImageErrorReload(Activity activity, String url, String errorUrl, ImageView mView) {
        RequestManager manager = Glide.with(activity);
        manager.load(url).error(manager.load(errorUrl)).into(mView);
    }

    @Override
    public void disPlayImageErrorReload(Fragment fragment, String url, String errorUrl, ImageView mView) {
        RequestManager manager = Glide.with(fragment);
        manager.load(url).error(manager.load(errorUrl)).into(mView);
    }

    @Override
    public void glidePauseRequests(Fragment fragment) {
        // pauseRequests stops this manager's unfinished loads without dropping finished ones; they
        // restart on glideResumeRequests for the same owner or when the owner's lifecycle starts
        // again, since Glide resumes a manager on start.
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void glideResumeRequests(Fragment fragment) {
        // Resumes only the loads on the RequestManager that Glide.with gives for this owner, so it
        // must match the owner used for the pause.
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Activity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Activity activity, String path, ImageView img) {
        // disallowHardwareConfig keeps the bitmap out of hardware memory, which Glide may
        // otherwise use on Android 8.0 and later; hardware bitmaps cannot have their pixels read
        // or be drawn on a software Canvas.
        Glide.with(activity).load(path).disallowHardwareConfig().into(img);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Context context, String path, ImageView img) {
        Glide.with(context).load(path).disallowHardwareConfig().into(img);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Fragment fragment, String path, ImageView img) {
        Glide.with(fragment).load(path).disallowHardwareConfig().into(img);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Activity activity, String path, ImageView img, boolean skipMemoryCache, boolean enableHardwareBitmaps) {
        skipMemoryCache(Glide.with(activity).load(path), skipMemoryCache, enableHardwareBitmaps).into(img);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Context context, String url, ImageView mView, boolean skipMemoryCache, boolean enableHardwareBitmaps) {
        skipMemoryCache(Glide.with(context).load(url), skipMemoryCache, enableHardwareBitmaps).into(mView);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Fragment fragment, String url, ImageView mView, boolean skipMemoryCache, boolean enableHardwareBitmaps) {
        skipMemoryCache(Glide.with(fragment).load(url), skipMemoryCache, enableHardwareBitmaps).into(mView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Context context, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        // The raw TransitionOptions is applied without a type check, so it must be one made for
        // Drawable, such as DrawableTransitionOptions, to match load(uri).
        Glide.with(context).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Activity context, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        Glide.with(context).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Fragment fragment, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        Glide.with(fragment).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Activity activity, String path, DiskCacheStrategy diskCacheStrategy, ImageView img) {
        // The given strategy replaces Glide's default for this request only, e.g.
        // DiskCacheStrategy.NONE neither reads nor writes the disk cache.
        Glide.with(activity).load(path).diskCacheStrategy(diskCacheStrategy).into(img);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Context context, String path, DiskCacheStrategy diskCacheStrategy, ImageView img) {
        Glide.with(context).load(path).diskCacheStrategy(diskCacheStrategy).into(img);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Fragment fragment, String path, DiskCacheStrategy diskCacheStrategy, ImageView img) {
        Glide.with(fragment).load(path).diskCacheStrategy(diskCacheStrategy).into(img);
    }

    @Override
    public void displayImageInResource(Context context, int mRes, ImageView img) {
        Glide.with(context).load(mRes).into(img);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int mRes, ImageView img) {
        Glide.with(fragment).load(mRes).into(img);
    }

    @Override
    public void displayImageInResource(Context context, int mRes, ImageView img, int placeholderRes, int errorRes) {
        withPlaceholders(Glide.with(context).load(mRes), placeholderRes, errorRes).into(img);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int mRes, ImageView img, int placeholderRes, int errorRes) {
        withPlaceholders(Glide.with(fragment).load(mRes), placeholderRes, errorRes).into(img);
    }

    @Override
    public void displayImageInResource(Context context, int mRes, ImageView img, BitmapTransformation bitmapTransform) {
        // The BitmapTransformation runs on the decoded resource image; no placeholder or error
        // drawable is set here.
        Glide.with(context).load(mRes).transform(bitmapTransform).into(img);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int mRes, ImageView img, BitmapTransformation bitmapTransform) {
        Glide.with(fragment).load(mRes).transform(bitmapTransform).into(img);
    }

    @Override
    public void displayImageInResource(Context context, int mRes, ImageView img, int placeholderRes, int errorRes, BitmapTransformation bitmapTransform) {
        withPlaceholders(Glide.with(context).load(mRes), placeholderRes, errorRes).transform(bitmapTransform).into(img);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int mRes, ImageView img, int placeholderRes, int errorRes, BitmapTransformation bitmapTransform) {
        withPlaceholders(Glide.with(fragment).load(mRes), placeholderRes, errorRes).transform(bitmapTransform).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageInResourceTransform(Context context, int mRes, ImageView img, Transformation transformation, int errorRes) {
        // The cast to Transformation<Bitmap> is unchecked, so the caller must pass a
        // transformation that works on Bitmap; errorRes is set but no placeholder.
        Glide.with(context).load(mRes).transform((Transformation<Bitmap>) transformation).error(errorRes).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageInResourceTransform(Fragment fragment, int mRes, ImageView img, Transformation transformation, int errorRes) {
        Glide.with(fragment).load(mRes).transform((Transformation<Bitmap>) transformation).error(errorRes).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageInResourceTransform(Activity activity, int mRes, ImageView img, Transformation transformation, int errorRes) {
        Glide.with(activity).load(mRes).transform((Transformation<Bitmap>) transformation).error(errorRes).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByNet(Context context, String path, ImageView img, int placeholderRes, int errorRes, Transformation transformation) {
        // Same unchecked cast as displayImageInResourceTransform, here with both placeholder and
        // error drawables.
        withPlaceholders(Glide.with(context).load(path), placeholderRes, errorRes).transform((Transformation<Bitmap>) transformation).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByNet(Fragment fragment, String path, ImageView img, int placeholderRes, int errorRes, Transformation transformation) {
        withPlaceholders(Glide.with(fragment).load(path), placeholderRes, errorRes).transform((Transformation<Bitmap>) transformation).into(img);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByNet(Activity activity, String path, ImageView img, int placeholderRes, int errorRes, Transformation transformation) {
        withPlaceholders(Glide.with(activity).load(path), placeholderRes, errorRes).transform((Transformation<Bitmap>) transformation).into(img);
    }

    /**
     * Glide treats a resource id of 0 as no drawable, so passing 0 leaves that slot empty; the
     * error drawable also shows when the url or path is null and no fallback is set.
     */
    private static RequestBuilder<Drawable> withPlaceholders(RequestBuilder<Drawable> request, int placeholderRes, int errorRes) {
        return request.placeholder(placeholderRes).error(errorRes);
    }

    /**
     * For example skipMemoryCache true with enableHardwareBitmaps false skips the memory cache and
     * forbids hardware bitmaps, while false and true leave the request at Glide's defaults.
     */
    private static RequestBuilder<Drawable> skipMemoryCache(RequestBuilder<Drawable> request, boolean skipMemoryCache, boolean enableHardwareBitmaps) {
        request = request.skipMemoryCache(skipMemoryCache);
        return enableHardwareBitmaps ? request : request.disallowHardwareConfig();
    }

    // The small image at thumbUrl shows until the one at url is ready.
    private static RequestBuilder<Drawable> thumbnailFirst(RequestManager manager, String thumbUrl, String url, int width) {
        // override with one int sets both width and height to it, so width 120 asks for a
        // thumbnail fitted to a 120 by 120 box.
        return manager.load(url).thumbnail(manager.load(thumbUrl).override(width));
    }

    private static RequestListener<Drawable> listener(String url, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        // Both callbacks return false, meaning not handled, so Glide still puts the image or error
        // drawable into the target after the listener runs; the GlideException given on failure
        // may be null.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageLoaderListener.onLoadingFailed(url, imageView, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoaderListener.onLoadingComplete(url, imageView);
                return false;
            }
        };
    }

    /**
     * Blurs by shrinking the image by the radius and scaling it back with filtering.
     */
    private static final class BlurTransformation extends BitmapTransformation {
        /**
         * Glide keys its memory and disk caches on the transformation, so ID and mRadius feed
         * equals, hashCode and updateDiskCacheKey; blurs with the same radius share cache entries
         * and different radii do not.
         */
        private static final String ID = "com.module.common.imageloader.GlideImageLoaderClient.BlurTransformation";
        private final int mRadius;

        BlurTransformation(int radius) {
            // Clamping to at least 1 keeps the divisions in transform away from zero, e.g. a
            // radius of 0 or -5 becomes 1.
            mRadius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Integer division shrinks by the radius: a 400 by 300 bitmap with radius 8 becomes 50
            // by 37, and max(1, ...) stops a radius larger than a side from giving 0, which
            // createScaledBitmap would reject.
            int width = Math.max(1, toTransform.getWidth() / mRadius);
            int height = Math.max(1, toTransform.getHeight() / mRadius);
            // The true flag turns on bilinear filtering, which averages pixels on the way down and
            // smooths them on the way up; that smoothing is the blur.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // The result has the source bitmap's own size, so a larger radius stretches coarser
            // pixels back to full size.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends on mRadius alone, matching hashCode and the disk cache key, so two
            // blurs of radius 5 count as the same key.
            return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
        }

        @Override
        public int hashCode() {
            // For example radius 5 hashes to ID.hashCode() + 5.
            return ID.hashCode() + mRadius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // CHARSET is the UTF-8 constant inherited from Glide's Key interface; the key text is
            // ID followed by the radius, such as ID plus "5".
            messageDigest.update((ID + mRadius).getBytes(CHARSET));
        }
    }
}
