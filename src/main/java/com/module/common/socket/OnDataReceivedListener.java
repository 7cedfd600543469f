package com.module.common.socket;

/**
 * 监听管理
 */

public interface OnDataReceivedListener {
    /**
     * Called with the model parsed from data returned by the server
     */
    void onReceiveData(SocketModel values);
    /**
     * Called when the connection to the server is established
     */
    void onConnected();

    /**
     * Called only on a close without error while no heartbeat is running.
     */
    void onDisconnected();
}
