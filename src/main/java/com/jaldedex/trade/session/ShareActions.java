/*
 * Process-wide helper, reached through getInstance, that saves or shares a rendered View or a link
 * and then closes the ConfigurableDialog that offered the action. Image actions first snapshot the
 * View into a Bitmap with Utils.loadBitmapFromView. Link and image shares go through WxShareUtils;
 * the friend variants pass 0 and the timeline variants pass 1 as the second argument.
 */
package com.jaldedex.trade.session;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.util.BitmapUtils;
import com.jaldedex.trade.util.Utils;
import com.jaldedex.trade.util.WxShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Global Share Actions.
 */
public class ShareActions {

    private static ShareActions instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ShareActions getInstance() {
        if (instance == null) {
            instance = new ShareActions();
        }
        return instance;
    }

    public void saveViewToGallery(final AppCompatActivity activity, final ConfigurableDialog dialog,
                                  final View shareView) {

        // Taken before the permission prompt, so the view is captured as it looked when the action
        // was chosen.
        final Bitmap bitmap = Utils.loadBitmapFromView(shareView);
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // RxPermissions emits one Boolean for the whole request, true only when
                        // both storage permissions are granted; on false nothing is saved.
                        if (!granted) {
                            return;
                        }
                        BitmapUtils.saveBitmapToGallery(activity, bitmap, "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Runs right after subscribing, so the dialog closes without waiting for the permission
        // result.
        dialog.dismiss();
    }

    public void shareLinkFriend(final AppCompatActivity activity, final ConfigurableDialog dialog,
                                String url, String title, String desc) {
        WxShareUtils.wxShareLink(activity, 0, url, title, desc);
        dialog.dismiss();
    }

    public void shareLinkTimeline(final AppCompatActivity activity, final ConfigurableDialog dialog,
                                  String url, String title, String desc) {
        WxShareUtils.wxShareLink(activity, 1, url, title, desc);
        dialog.dismiss();
    }

    public void shareImageFriend(final AppCompatActivity activity, final ConfigurableDialog dialog,
                                 final View shareView) {

        final Bitmap bitmap = Utils.loadBitmapFromView(shareView);
        WxShareUtils.wxShare(activity, 0, bitmap);
        // Recycled as soon as wxShare returns, so wxShare must be finished with the pixels by
        // then.
        bitmap.recycle();
        dialog.dismiss();
    }

    public void shareImageTimeline(final AppCompatActivity activity, final ConfigurableDialog dialog,
                                   final View shareView) {
        final Bitmap bitmap = Utils.loadBitmapFromView(shareView);
        // The same recycle rule as in shareImageFriend applies after the timeline share.
        WxShareUtils.wxShare(activity, 1, bitmap);
        bitmap.recycle();
        dialog.dismiss();
    }


}
