/*
 * A started service that listens for connectivity changes while it is alive and turns the active
 * network type into a state code: 2 for mobile, 1 for Wi-Fi, -1 for none. Each code is
 * re-broadcast under a custom action and also passed to a static listener shared by every
 * instance. The receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired. Two private helpers compute a byte rate from the TrafficStats counters and
 * format it as text.
 */
package com.module.common.util.network;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.IBinder;

public class NetworkService extends Service {

    /**
     * Baselines of the device-wide transmit and receive byte counters, read at construction and
     * moved forward by each getNetSpeed call.
     */
    private long total_tdata;
    private long total_rdata;
    /**
     * Divisor for the byte delta; at 1, the returned speed is simply the bytes counted since the
     * previous call.
     */
    private int count = 1;
    private String seep;
    public static BroadcastReceiverListener mListener;

    public NetworkService() {
        total_tdata = TrafficStats.getTotalTxBytes();
        total_rdata = TrafficStats.getTotalRxBytes();
    }

    /**
     * Wi-Fi measures transmitted bytes and any other type measures received bytes. Example:
     * baseline 1000, counter now 3048 gives 2048, and the baseline becomes 3048.
     */
    private int getNetSpeed(int type) {

        long data = 0;
        if (type == ConnectivityManager.TYPE_WIFI) {
            data = TrafficStats.getTotalTxBytes() - total_tdata;
            total_tdata = TrafficStats.getTotalTxBytes();
        } else {
            data = TrafficStats.getTotalRxBytes() - total_rdata;
            total_rdata = TrafficStats.getTotalRxBytes();
        }
        int speed = (int) (data / count);
        return speed;
    }

    /**
     * Uses integer division, and the thresholds are strict. Example: 2048 gives "2Kb/s", while
     * exactly 1048576 is not above 1024*1024 and gives "1024Kb/s".
     */
    private String getStringNetSpeed(int speed) {

        if (speed > 1024 * 1024) {
            seep = speed / 1024 / 1024 + "Mb/s";
        } else if (speed > 1024) {
            seep = speed / 1024 + "Kb/s";
        } else {
            seep = speed + "b/s";
        }
        return seep;
    }

    /**
     * 创建广播
     *
     * @param netState 2移动数据，1无线数据，-1无网络
     */
    private void networkBroadCast(Context context, Intent intent, int netState) {
        // The incoming intent is reused, so its action is overwritten before it is sent on with
        // the state extra.
        intent.setAction("com.network.state.action");
        intent.putExtra("network_state", netState);
        context.sendBroadcast(intent);
        // The listener is static, so the most recently set listener receives every state change
        // from any instance.
        if (mListener != null) {
            mListener.currentNetworkState(netState);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager == null) {
                networkBroadCast(context, intent, -1);
                return;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                networkBroadCast(context, intent, -1);
                return;
            }

            // Types other than mobile and Wi-Fi fall through the switch, so no broadcast and no
            // listener call is made.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    networkBroadCast(context, intent, 2);
                    break;

                case ConnectivityManager.TYPE_WIFI:
                    networkBroadCast(context, intent, 1);
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service has to be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * A second call replaces the first listener, and passing null stops the callbacks.
     */
    public static void setListener(BroadcastReceiverListener listener) {
        mListener = listener;
    }

    public interface BroadcastReceiverListener {

        /**
         * 当前网络连接状态
         *
         * @param netState 2移动数据，1无线数据，-1无网络
         */
        void currentNetworkState(int netState);
    }

}
