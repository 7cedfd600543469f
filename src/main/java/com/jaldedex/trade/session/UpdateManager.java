/*
 * Checks a remote endpoint for a newer app version, shows an update dialog, and downloads the APK
 * into the app's external downloads directory, then launches installation. Progress appears both
 * in the dialog's bar and in a status-bar notification. checkUpdate starts the flow.
 * handleVersionResponse compares versions and either opens the dialog through showUpdateDialog or
 * posts the "after_update_to_getpopup" bus event so later popups can proceed. A single shared
 * instance holds the dialog, progress bar and the forced, downloading and dismissed flags across
 * activities. Notification id 100 carries the start, progress and error states, and id 101 carries
 * the completion notice.
 */
package com.jaldedex.trade.session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.UpdataEntity;
import com.jaldedex.trade.push.NotificationBroadcastReceiver;
import com.jaldedex.trade.util.ApkUtil;
import com.module.common.rxbus.RxBus;
import com.module.common.util.AndroidUtils;
import com.module.common.util.AppUtils;
import com.module.common.util.DownloadUtils;
import com.module.common.widget.superview.SuperButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    /**
     * Current update dialog. The dismiss listener sets it to null, and so does a successful
     * download, so that showUpdateDialog builds a fresh one next time.
     */
    @Nullable
    public ConfigurableDialog dialog;
    /**
     * Copied from the server's isForced flag in handleVersionResponse.
     */
    public boolean forced;
    /**
     * While true, checkUpdate skips the network call and startDownload ignores further taps on the
     * update button.
     */
    private boolean downloading = false;
    /**
     * Set when the user closes the dialog; checkUpdate does nothing until reset clears it.
     */
    private boolean dismissed = false;
    @Nullable
    public static UpdateManager instance;
    /**
     * Bound from the dialog layout in bindDialogViews, so a download can only start once the
     * dialog view exists.
     */
    public NumberProgressBar progressBar;

    /**
     * Registers the "channel_id" channel that buildNotification uses on O and later; every notify
     * path calls this first because notifications posted to an unregistered channel are not shown
     * there.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(Context context, NotificationManager notificationManager) {
        CharSequence name = context.getString(R.string.s_version_update);
        NotificationChannel channel = new NotificationChannel("channel_id", name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setShowBadge(true);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{
                1000, 500, 2000
        });
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns a fixed path in the app-specific external downloads directory and deletes any file
     * already there, so a previous or partial APK is not reused. Returns null when that directory
     * is unavailable, which makes startDownload do nothing.
     */
    @Nullable
    private String getApkFilePath(Context context) {
        File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (filesDir != null) {
            String path = filesDir.getAbsolutePath() + "/rongshang.apk";
            File file = new File(path);
            if (file.exists()) file.delete();
            return path;
        } else {
            return null;
        }
    }

    /**
     * Below O the channel id is ignored, so an empty string is passed. No sound and alert-once let
     * repeated progress posts on the same id update silently.
     */
    private static NotificationCompat.Builder buildNotification(Context context, String message) {
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "channel_id" : "";
        return new NotificationCompat.Builder(context, channelId) // required, notificationChannelId
                .setSmallIcon(R.mipmap.app_icon) // required
                .setContentTitle(message)
                .setWhen(System.currentTimeMillis())
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(false);
    }

    /**
     * Lazily creates the shared instance, rechecking inside the lock so two racing callers still
     * get one object.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized(UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }

                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Acts only when status is "1" and both the link and version number are present; otherwise
     * neither the dialog nor the bus event happens. Exceptions thrown here, such as from
     * compareVersions, reach the error consumer in checkUpdate through RxJava's lambda observer.
     */
    private void handleVersionResponse(AppCompatActivity activity, UpdataEntity updataEntity) throws Exception {
        if ("1".equals(updataEntity.getStatus())) {
            UpdataEntity.VersionInfo versionInfo = updataEntity.getData();
            if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getDownloadLink()) && !TextUtils.isEmpty(versionInfo.getVersionNo())) {
                this.forced = "1".equals(versionInfo.getIsForced());
                // A strictly newer server version opens the dialog; an equal or older one lets the
                // queued popups continue.
                if (compareVersions(versionInfo.getVersionNo(), AndroidUtils.getAppVersionName(AppUtils.getAppContext())) > 0) {
                    this.showUpdateDialog(activity, versionInfo.getTitle(), versionInfo.getUpdateContent(), this.forced, versionInfo.getDownloadLink());
                } else {
                    RxBus.getDefault().post("after_update_to_getpopup");
                }
            }
        }
    }

    /**
     * Compares dot-separated numeric segments left to right. For example, "1.10.2" vs "1.9" gives
     * 1 because 10 > 9. "2.0" vs "2" gives 0, since the missing segment counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("[.]");
        String[] pb = b.split("[.]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Only ASCII letters are stripped, so "1.2b" compares as "1.2"; any other non-digit
            // such as '-' makes Long.parseLong throw.
            String sa = i < pa.length ? pa[i].replaceAll("[a-z]|[A-Z]", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("[a-z]|[A-Z]", "") : "";
            long na = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long nb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (na != nb) return na > nb ? 1 : -1;
        }
        return 0;
    }

    /**
     * Marks the session as dismissed and posts the bus event so follow-up popups are not blocked
     * by the closed dialog.
     */
    private void onCloseClicked(View v) {
        this.dismissed = true;
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        RxBus.getDefault().post("after_update_to_getpopup");
    }

    /**
     * Runs only when no download is in flight and a target path exists. The flag is set before
     * execute so a second tap during startup is ignored.
     */
    private void startDownload(String apkFilePath, String downUrl, AppCompatActivity activity, View v) {
        if (!this.downloading && !TextUtils.isEmpty(apkFilePath)) {
            this.downloading = true;
            this.progressBar.setVisibility(View.VISIBLE);
            DownloadUtils
                .with()
                .filePath(apkFilePath)
                .url(downUrl)
                .callback(new DownloadUtils.DownloadCallback() {
                    @Override
                    public void onCancel() {
                        // Clearing the flag on cancel or failure lets the user tap the update
                        // button again to retry; the error notice replaces the progress
                        // notification on id 100.
                        UpdateManager.this.downloading = false;
                        UpdateManager.this.showDownloadError(activity);
                    }

                    @Override
                    public void onFailed(@Nullable String message) {
                        UpdateManager.this.downloading = false;
                        UpdateManager.this.showDownloadError(activity);
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress is treated as a percentage against a fixed maximum of 100.
                        UpdateManager.this.progressBar.setProgress(progress);
                        UpdateManager.this.showDownloadProgress(activity, 100, progress);
                    }

                    @Override
                    public void onStart() {
                        UpdateManager.this.downloading = true;
                        UpdateManager.this.showDownloadStart(activity);
                    }

                    @Override
                    public void onSuccess(String absolutePath) {
                        UpdateManager.this.downloading = false;
                        UpdateManager.this.progressBar.setProgress(100);
                        UpdateManager.this.showDownloadDone(activity);
                        // Activity.isDestroyed exists only from API 17, hence the branch. The
                        // dialog is dismissed only while the activity is alive, and the reference
                        // is dropped so the next showUpdateDialog creates a new one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (UpdateManager.this.dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                UpdateManager.this.dialog.dismiss();
                                UpdateManager.this.dialog = null;
                            }
                        } else if (UpdateManager.this.dialog != null && !activity.isFinishing()) {
                            UpdateManager.this.dialog.dismiss();
                            UpdateManager.this.dialog = null;
                        }

                        File apkFile = new File(absolutePath);
                        // The authority string must match the FileProvider declared for the app so
                        // the installer can read the file.
                        ApkUtil.installApk(AppUtils.getAppContext(), "com.jaldedex.trade.fileprovider", apkFile);
                    }
                })
                .execute();
        }
    }

    /**
     * The close icon is hidden for forced updates, and showUpdateDialog makes the dialog
     * non-cancelable, so the update button is the only action left.
     */
    private void bindDialogViews(String title, String content, boolean isforce, String apkFilePath, String downUrl, AppCompatActivity activity, View view, ConfigurableDialog dialog) {
        this.progressBar = view.findViewById(R.id.numberProgressBar);
        SuperButton sbUpdate = view.findViewById(R.id.updata_sb);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        titleTv.setText(title);
        contentTv.setText(content);
        closeIv.setVisibility(isforce ? View.GONE : View.VISIBLE);
        closeIv.setOnClickListener((v) -> onCloseClicked(v));
        sbUpdate.setOnClickListener((v) -> startDownload(apkFilePath, downUrl, activity, v));
    }

    /**
     * Dropping the reference lets showUpdateDialog build a new dialog instead of reusing a
     * dismissed one.
     */
    private void onDialogDismissed(ConfigurableDialog dialog) {
        this.dialog = null;
    }

    /**
     * Passing max -1 would make the bar indeterminate; onProgress always passes 100.
     */
    private void showDownloadProgress(Context context, int max, int progress) {
        String message = context.getString(R.string.s_rshq_downloading);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager);
        }

        NotificationCompat.Builder builder = buildNotification(context, message)
            .setSound(null)
            .setProgress(max, progress, max == -1);
        notificationManager.notify(100, builder.build());
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Any error
     * posts the bus event so the popups waiting on the update check still run.
     */
    public void checkUpdate(AppCompatActivity activity) {
        if (!this.downloading) {
            if (!this.dismissed) {
                Map<String, String> map = new HashMap<>();
                map.put("source", "official");
                map.put("Id", "1");
                ApiClient
                    .getInstance3()
                    .reportApi
                    .getUpdateInfo(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((updataEntity) -> handleVersionResponse(activity, updataEntity), (throwable) -> {
                        throwable.printStackTrace();
                        RxBus.getDefault().post("after_update_to_getpopup");
                    });
            }
        }
    }

    /**
     * Always clears dismissed. The forced and downloading flags are cleared only when a dialog
     * reference exists.
     */
    public void reset() {
        this.dismissed = false;
        if (this.dialog != null) {
            if (this.dialog.isVisible()) this.dialog.dismiss();
            this.dialog = null;
            this.forced = false;
            this.downloading = false;
        }
    }

    /**
     * Cancels the progress notification on id 100 and posts a one-shot tappable notice on id 101
     * that broadcasts "notification_clicked" to NotificationBroadcastReceiver.
     */
    public void showDownloadDone(Context context) {
        String message = context.getString(R.string.s_rshq_download_done);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager);
        }

        Intent thisintent = new Intent(context, NotificationBroadcastReceiver.class);
        thisintent.setAction("notification_clicked");
        Context ctx = context;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, thisintent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = buildNotification(context, message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, builder.build());
    }

    /**
     * Uses id 100 so it replaces the start or progress notification, and it can be swiped away.
     */
    public void showDownloadError(Context context) {
        String message = context.getString(R.string.s_download_error);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager);
        }

        NotificationCompat.Builder builder = buildNotification(context, message)
            .setAutoCancel(true)
            .setOngoing(false);
        notificationManager.notify(100, builder.build());
    }

    public void showDownloadStart(Context context) {
        String message = context.getString(R.string.s_rshq_begin_download);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager);
        }

        NotificationCompat.Builder builder = buildNotification(context, message);
        notificationManager.notify(100, builder.build());
    }

    /**
     * Computes the APK path, deleting any old file, on every call. A dialog is built only when
     * none exists, so its title, content and URL come from the call that created it. It is shown
     * only when it is not already added and the activity is alive, with isDestroyed checked only
     * from API 17.
     */
    public void showUpdateDialog(AppCompatActivity activity, String title, String content, boolean isforce, String downUrl) {
        String apkFilePath = this.getApkFilePath(activity);
        if (this.dialog == null) {
            this.dialog = ConfigurableDialog.create(activity.getSupportFragmentManager());
            this.dialog.setViewBinder((view, dialog) -> bindDialogViews(title, content, isforce, apkFilePath, downUrl, activity, view, dialog))
                .setDismissListener(this::onDialogDismissed)
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_update)
                .setHeightScale(0.8f)
                .setDimAmount(0.5f)
                .setTag("UpdateDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
            this.dialog.setCancelable(false);
            this.dialog.setCancelOutside(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.dialog != null && !this.dialog.isAdded() && !activity.isFinishing() && !activity.isDestroyed()) {
                this.dialog.show2();
            }
        } else if (this.dialog != null && !this.dialog.isAdded() && !activity.isFinishing()) {
            this.dialog.show2();
        }
    }
}
