package com.module.common.socket;

/**
 * Call setEndpoint before connection(), or connection() returns without connecting. connection()
 * also does nothing while already connected, and the socket client retries a failed connect every
 * five seconds.
 */
public interface ICommunicator {

    /**
     * Sets the endpoint and the packets used for the connection.
     *
     * @param address  Server address
     * @param port     Server port number
     * @param heartbeat Heartbeat packet sent periodically
     * @param sendbeat  Packet sent once the connection is established
     */
    void setEndpoint(String address, int port, byte[] heartbeat, byte[] sendbeat);

    /**
     * Connect method
     */
    void connection();

    /**
     * Breaks off the connection method
     */
    void disconnect();


    /**
     * Whether the client is currently connected
     */
    boolean isConnection();

    /**
     * Pause the receiving data
     */
    void pause();

    /**
     * Resume receiving data
     */
    void resume();

    /**
     * Listening management,When the communication status or data changes will pass through the listening use
     */
    void setListener(OnDataReceivedListener listener);

    /**
     * @param data Data to send to the server
     */
    void sendData(byte[] data);

}
