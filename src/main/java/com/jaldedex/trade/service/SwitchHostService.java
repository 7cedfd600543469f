/*
 * Keeps the app on a reachable API host. Every 300 seconds, on one background thread, it requests
 * checkdomain.html on the current user base URL. When that call throws or returns a non-success
 * status, it takes the next entry from its host list, makes it the API host and refreshes the web
 * URLs. On Android O and later it runs as a foreground service with a low-importance notification.
 * The scheduler and client are created in onCreate, which must run before onStartCommand or
 * checkDomain, and the scheduler stops in onDestroy.
 */
package com.jaldedex.trade.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.mvp.entity.HostEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SwitchHostService extends Service {

    public final String TAG = "SwitchHostService";

    public static final String CHANNEL_ID = "service_01";

    private List<HostEntity> hosts = new ArrayList<>();

    public ScheduledExecutorService scheduler;

    private OkHttpClient client;

    /**
     * From O on, startForegroundService is needed, and it obliges onCreate to call startForeground
     * soon after; older versions use a plain start.
     */
    public static void start(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, SwitchHostService.class));
        } else {
            context.startService(new Intent(context, SwitchHostService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service works only when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) App.getInstance2().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            final Notification notification = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID).build();
            // The channel is created just above because it must exist before a notification posted
            // on it is shown.
            startForeground(100, notification);
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        client = new OkHttpClient();
    }

    @Override
    public void onDestroy() {
        scheduler.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // The first check runs at once, then 300 seconds after each one ends; each start command
        // adds another such task to the same thread.
        scheduler.scheduleWithFixedDelay(this::checkDomain, 0, 300, TimeUnit.SECONDS);
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkDomain() {
        Log.d(TAG, "checkdomain  service");

        // Checks the current domain; when it does not answer, the next host in the list is used
        String url = ApiHosts.userBaseUrl + "checkdomain.html";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful()) {
                return;
            }
        } catch (Exception e) {
            Log.d(TAG, "checkdomain failed: " + e.getMessage());
        }
        if (!hosts.isEmpty()) {
            // remove(0) consumes the host, so successive failures walk down the list; with an
            // empty list the host stays as it is.
            ApiHosts.updateHost(hosts.remove(0).getHost());
            WebUrls.refreshUrlHosts();
        }
    }
}
