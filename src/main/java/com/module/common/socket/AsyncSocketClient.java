package com.module.common.socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.module.common.util.ByteUtils;
import com.module.common.util.LogUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * socket连接
 */
public class AsyncSocketClient implements ICommunicator, CompletedCallback {

    private final MyHandler mHandler = new MyHandler(this);

    class MyHandler extends Handler {
        //弱引用客户端，避免无法回收
        WeakReference<AsyncSocketClient> mClient;

        MyHandler(AsyncSocketClient client) {
            mClient = new WeakReference<>(client);
        }

        @Override
        public void handleMessage(Message msg) {
            AsyncSocketClient client = mClient.get();
            if (client == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    removeMessages(0);
                    client.connection();
                    break;
                case 1:
                    AsyncSocketClient.this.parsedData((byte[]) msg.obj);
                    // A parsed packet is no longer kept.
                    socketAllInfo.remove(msg.arg1);
                    Log.i(TAG, "onReceiveData");
                    break;
            }

        }
    }

    private static final String TAG = "AsyncSocketClient";
    private static int mapPos = 0;
    private static volatile AsyncSocketClient service = null;
    private static volatile boolean isHeartbeat = false;
    private static volatile boolean isConnection = false;

    ///////// 解析专用 ////////
    static final int boolLength = 1;
    static final int byteLength = 1;
    static final int charLength = 1;
    static final int shortLength = 2;
    static final int intLength = 4;
    static final int longLength = 8;
    static final int floatLength = 4;
    static final int doubleLength = 8;

    public static Map<Integer, byte[]> socketAllInfo = new ConcurrentHashMap<>();

    public static AsyncSocketClient getInstance() {
        if (service == null) {
            synchronized (AsyncSocketClient.class) {
                if (service == null) {
                    service = new AsyncSocketClient();
                }
            }
        }
        return service;
    }

    private OnDataReceivedListener listener;
    private AsyncSocket socket;
    private AsyncServer client;
    private String address;
    private int port;
    private byte[] heartbeat;
    private byte[] sendbeat;
    private Runnable heartbeatRunner;


    SocketModel socketModel = new SocketModel();

    private void reconnect() {

        Log.d(TAG, "Message reconnect");

        if (socket != null) {
            socket.getServer().stop();
        }
        mHandler.removeCallbacksAndMessages(null);

        //设定5秒
        mHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void connection() {
        if (isConnection) {
            LogUtils.v("------------------------------------" + isConnection + client);
            return;
        }

        if (client == null) {
            LogUtils.v("------------------------------------" + isConnection + client);
            return;
        }
        client.connectSocket(address, port, new ConnectCallback() {
            @Override
            public void onConnectCompleted(Exception e, final AsyncSocket asyncSocket) {

                if (e != null) {
                    reconnect();
                    return;
                }
                isConnection = true;

                socket = asyncSocket;
                // A reconnect stopped the old socket's heartbeat, so sendData starts one for this one.
                isHeartbeat = false;

                heartbeatRunner = new Runnable() {
                    @Override
                    public void run() {

                        // HeartBeat For Every 5 seconds
                        byte[] heartbeatBytes = heartbeat;
                        ByteBuffer buffer = ByteBufferList.obtain(heartbeatBytes.length);
                        buffer.put(heartbeatBytes);
                        buffer.flip();
                        ByteBufferList mBB = new ByteBufferList();
                        mBB.add(buffer);
                        asyncSocket.write(mBB);


                        asyncSocket.getServer().postDelayed(this, 5000);

                        LogUtils.d(TAG, "heartbeat");

                    }
                };

                onConnectCompletedCallBack(asyncSocket);

                Log.i(TAG,
                        "Connected to " + AsyncSocketClient.this.address + ":" + AsyncSocketClient.this.port);

                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    @Override
    public synchronized void disconnect() {
        Log.i(TAG, "Disconnect");

        isHeartbeat = false;

        if (socket != null) {
            socket.getServer().stop();
        }

        mHandler.removeCallbacksAndMessages(null);

        isConnection = false;

        if (socket != null) {
            socket.end();
            socket.close();
        }

        service = null;

        socketAllInfo.clear();
        mapPos = 0;
    }

    @Override
    public boolean isConnection() {
        return isConnection;
    }

    @Override
    public void onCompleted(Exception ex) {
        if (listener != null) {
            if (ex == null) {
                Log.d(TAG, "Successfully wrote message");
                if (!isHeartbeat) {
                    isHeartbeat = true;
                    if (heartbeatRunner != null) {
                        heartbeatRunner.run();
                    }
                }
            } else {
                Log.d(TAG, "Message lost");
            }
        }
    }

    /**
     * 连接回调
     */
    public void onConnectCompletedCallBack(AsyncSocket asyncSocket) {
        //报文发送
        sendData(sendbeat);

        //接收数据
        asyncSocket.setDataCallback(new DataCallback() {
            @Override
            public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                if (bb == null) {
                    return;
                }

                byte[] messageInfo = bb.getAllByteArray();
                if (messageInfo.length == 0) {
                    return;
                }

                socketAllInfo.put(mapPos, messageInfo);
                mapPos++;
                mHandler.obtainMessage(1, mapPos - 1, 0, messageInfo).sendToTarget();

                LogUtils.d(TAG, messageInfo + ":" + messageInfo.length);
            }
        });

        //连接断开回调
        asyncSocket.setClosedCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                Log.i(TAG, "Successfully closed connection");
                isConnection = false;

                if (listener != null && e == null && !isHeartbeat) {
                    listener.onDisconnected();
                }

                if (e != null) {
                    //异常断开时重连
                    reconnect();
                }

                //心跳运行中时重连
                if (isHeartbeat) {
                    reconnect();
                }
            }
        });

        //被动断开连接时
        asyncSocket.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception ex) {
                Log.i(TAG, "Successfully end connection");
                isConnection = false;

                if (ex != null) {
                    //异常断开时重连
                    reconnect();
                }

                //心跳运行中时重连
                if (isHeartbeat) {
                    reconnect();
                }
            }
        });

    }

    /**
     * 解析data数据
     */
    public void parsedData(byte[] data) {
        try {
            if (data.length < 9) {
                return;
            }

            byte[] lines = new byte[9];
            System.arraycopy(data, 0, lines, 0, 9);
            final String head = new String(lines, "UTF-8");
            if (!head.equals("NiuGuWang")) {
                return;
            }

            //intSerial(4)
            byte[] intSerialArray = new byte[4];
            System.arraycopy(data, 9, intSerialArray, 0, intLength);
            int intSerial = ByteUtils.byteToInt(intSerialArray);

            //intCommand(4)
            byte[] intCommandArray = new byte[4];
            System.arraycopy(data, 13, intCommandArray, 0, intLength);
            int intCommand = ByteUtils.byteToInt(intCommandArray);

            LogUtils.v("socket----------" + intCommand);

            switch (intCommand) {

                case 11:
                    LogUtils.v("socket----------" + 11);
                    break;

                case 108:
                    byte[] openstatusArray = new byte[4];
                    System.arraycopy(data, 17, openstatusArray, 0, intLength);
                    int openstatus = ByteUtils.byteToInt(openstatusArray);
                    socketModel.setOpenstatus(openstatus);

                    byte[] tradestatusArray = new byte[4];
                    System.arraycopy(data, 21, tradestatusArray, 0, intLength);
                    int tradestatus = ByteUtils.byteToInt(tradestatusArray);
                    socketModel.setTradestatus(tradestatus);

                    byte[] contractidArray = new byte[4];
                    System.arraycopy(data, 25, contractidArray, 0, intLength);
                    int contractid = ByteUtils.byteToInt(contractidArray);
                    socketModel.setContractid(contractid);

                    //--var---------------
                    byte[] nowvLengthArray = new byte[4];
                    System.arraycopy(data, 29, nowvLengthArray, 0, intLength);
                    int nowvLength = ByteUtils.byteToInt(nowvLengthArray);

                    if (!fitsIn(data, 33, nowvLength)) {
                        return;
                    }
                    byte[] nowvArray = new byte[nowvLength];
                    System.arraycopy(data, 33, nowvArray, 0, nowvLength);
                    String nowv = new String(nowvArray, "UTF-8");
                    nowv = nowv.replace("\u0000", "");
                    socketModel.setNowv(nowv);
                    //--var----end------
                    //limit 为相对于第 13 字节的偏移
                    int limit = 20 + nowvLength;

                    //--var---------------
                    byte[] highpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, highpLengthArray, 0, intLength);
                    int highpLength = ByteUtils.byteToInt(highpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, highpLength)) {
                        return;
                    }
                    byte[] highpArray = new byte[highpLength];
                    System.arraycopy(data, limit + 13, highpArray, 0, highpLength);
                    String highp = new String(highpArray, "UTF-8");
                    highp = highp.replace("\u0000", "");
                    socketModel.setHighp(highp);
                    //--var----end------
                    limit = limit + highpLength;
                    //--var---------------
                    byte[] openpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, openpLengthArray, 0, intLength);
                    int openpLength = ByteUtils.byteToInt(openpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, openpLength)) {
                        return;
                    }
                    byte[] openpArray = new byte[openpLength];
                    System.arraycopy(data, limit + 13, openpArray, 0, openpLength);
                    String openp = new String(openpArray, "UTF-8");
                    openp = openp.replace("\u0000", "");
                    socketModel.setOpenp(openp);
                    //--var----end------
                    limit = limit + openpLength;
                    //--var---------------
                    byte[] lowpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, lowpLengthArray, 0, intLength);
                    int lowpLength = ByteUtils.byteToInt(lowpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, lowpLength)) {
                        return;
                    }
                    byte[] lowpArray = new byte[lowpLength];
                    System.arraycopy(data, limit + 13, lowpArray, 0, lowpLength);
                    String lowp = new String(lowpArray, "UTF-8");
                    lowp = lowp.replace("\u0000", "");
                    socketModel.setLowp(lowp);
                    //--var----end------
                    limit = limit + lowpLength;

                    //--var---------------
                    byte[] precloseLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, precloseLengthArray, 0, intLength);
                    int precloseLength = ByteUtils.byteToInt(precloseLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, precloseLength)) {
                        return;
                    }
                    byte[] precloseArray = new byte[precloseLength];
                    System.arraycopy(data, limit + 13, precloseArray, 0, precloseLength);
                    String preclose = new String(precloseArray, "UTF-8");
                    preclose = preclose.replace("\u0000", "");
                    socketModel.setPreclose(preclose);
                    //--var----end------
                    limit = limit + precloseLength;

                    //--var---------------
                    byte[] updownLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, updownLengthArray, 0, intLength);
                    int updownLength = ByteUtils.byteToInt(updownLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, updownLength)) {
                        return;
                    }
                    byte[] updownArray = new byte[updownLength];
                    System.arraycopy(data, limit + 13, updownArray, 0, updownLength);
                    String updown = new String(updownArray, "UTF-8");
                    updown = updown.replace("\u0000", "");
                    socketModel.setUpdown(updown);
                    //--var----end------
                    limit = limit + updownLength;

                    //--var---------------
                    byte[] updownrateLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, updownrateLengthArray, 0, intLength);
                    int updownrateLength = ByteUtils.byteToInt(updownrateLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, updownrateLength)) {
                        return;
                    }
                    byte[] updownrateArray = new byte[updownrateLength];
                    System.arraycopy(data, limit + 13, updownrateArray, 0, updownrateLength);
                    String updownrate = new String(updownrateArray, "UTF-8");
                    updownrate = updownrate.replace("\u0000", "");
                    socketModel.setUpdownrate(updownrate);

                    //--var----end------
                    limit = limit + updownrateLength;

                    byte[] bidpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, bidpLengthArray, 0, intLength);
                    int bidpLength = ByteUtils.byteToInt(bidpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, bidpLength)) {
                        return;
                    }
                    byte[] bidpArray = new byte[bidpLength];
                    System.arraycopy(data, limit + 13, bidpArray, 0, bidpLength);
                    String bidp = new String(bidpArray, "UTF-8");
                    bidp = bidp.replace("\u0000", "");
                    socketModel.setBidp(bidp);
                    //--var----end------
                    limit = limit + bidpLength;

                    //--var---------------
                    byte[] askpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, askpLengthArray, 0, intLength);
                    int askpLength = ByteUtils.byteToInt(askpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, askpLength)) {
                        return;
                    }
                    byte[] askpArray = new byte[askpLength];
                    System.arraycopy(data, limit + 13, askpArray, 0, askpLength);
                    String askp = new String(askpArray, "UTF-8");
                    askp = askp.replace("\u0000", "");
                    socketModel.setAskp(askp);
                    //--var----end------
                    limit = limit + askpLength;
                    //--var---------------
                    byte[] bidsLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, bidsLengthArray, 0, intLength);
                    int bidsLength = ByteUtils.byteToInt(bidsLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, bidsLength)) {
                        return;
                    }
                    byte[] bidsArray = new byte[bidsLength];
                    System.arraycopy(data, limit + 13, bidsArray, 0, bidsLength);
                    String bids = new String(bidsArray, "UTF-8");
                    bids = bids.replace("\u0000", "");
                    socketModel.setBids(bids);
                    //--var----end------
                    limit = limit + bidsLength;
                    //--var---------------
                    byte[] asksLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, asksLengthArray, 0, intLength);
                    int asksLength = ByteUtils.byteToInt(asksLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, asksLength)) {
                        return;
                    }
                    byte[] asksArray = new byte[asksLength];
                    System.arraycopy(data, limit + 13, asksArray, 0, asksLength);
                    String asks = new String(asksArray, "UTF-8");
                    asks = asks.replace("\u0000", "");
                    socketModel.setAsks(asks);
                    //--var----end------
                    limit = limit + asksLength;
                    //--var---------------
                    byte[] curpLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, curpLengthArray, 0, intLength);
                    int curpLength = ByteUtils.byteToInt(curpLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, curpLength)) {
                        return;
                    }
                    byte[] curpArray = new byte[curpLength];
                    System.arraycopy(data, limit + 13, curpArray, 0, curpLength);
                    String curp = new String(curpArray, "UTF-8");
                    curp = curp.replace("\u0000", "");
                    socketModel.setCurp(curp);

                    //--var----end------
                    limit = limit + curpLength;
                    //--var---------------
                    byte[] curvalueLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, curvalueLengthArray, 0, intLength);
                    int curvalueLength = ByteUtils.byteToInt(curvalueLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, curvalueLength)) {
                        return;
                    }
                    byte[] curvalueArray = new byte[curvalueLength];
                    System.arraycopy(data, limit + 13, curvalueArray, 0, curvalueLength);
                    String curvalue = new String(curvalueArray, "UTF-8");
                    curvalue = curvalue.replace("\u0000", "");
                    socketModel.setCurvalue(curvalue);

                    //--var----end------
                    limit = limit + curvalueLength;
                    //--var---------------
                    byte[] curvolumeLengthArray = new byte[4];
                    System.arraycopy(data, limit + 13, curvolumeLengthArray, 0, intLength);
                    int curvolumeLength = ByteUtils.byteToInt(curvolumeLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, curvolumeLength)) {
                        return;
                    }
                    byte[] curvolumeArray = new byte[curvolumeLength];
                    System.arraycopy(data, limit + 13, curvolumeArray, 0, curvolumeLength);
                    String curvolume = new String(curvolumeArray, "UTF-8");
                    curvolume = curvolume.replace("\u0000", "");
                    socketModel.setCurvolume(curvolume);
                    //--var----end------
                    limit = limit + curvolumeLength;
                    //--var---------------

                    byte[] timesLengthArray = new byte[4];
                    if (limit + 13 > data.length) {
                        return;
                    }
                    System.arraycopy(data, limit + 13, timesLengthArray, 0, intLength);
                    int timesLength = ByteUtils.byteToInt(timesLengthArray);
                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, timesLength)) {
                        return;
                    }
                    byte[] timesArray = new byte[timesLength];
                    System.arraycopy(data, limit+13, timesArray, 0, timesLength);
                    String times = new String(timesArray, "UTF-8");
                    times = times.replace("\u0000", "");
                    socketModel.setTimes(times);
                    limit = limit + timesLength;

                    byte[] shareCountArray = new byte[4];
                    System.arraycopy(data, limit + 13, shareCountArray, 0, intLength);
                    int shareCount = ByteUtils.byteToInt(shareCountArray);
                    socketModel.setShareCount(shareCount);
                    limit = limit + intLength;

                    byte[] tradesizeLengthArray = new byte[4];
                    if (limit + 13 > data.length) {
                        return;
                    }
                    System.arraycopy(data, limit + 13, tradesizeLengthArray, 0, intLength);
                    int tradesizeLength = ByteUtils.byteToInt(tradesizeLengthArray);

                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, tradesizeLength)) {
                        return;
                    }
                    byte[] tradesizeArray = new byte[tradesizeLength];
                    System.arraycopy(data, limit + 13, tradesizeArray, 0, tradesizeLength);
                    String tradesize = new String(tradesizeArray, "UTF-8");
                    tradesize = tradesize.replace("\u0000", "");
                    socketModel.setTradesize(tradesize);
                    //--var----end------
                    limit = limit + tradesizeLength;
                    //--var---------------
                    byte[] fluctuateLengthArray = new byte[4];
                    if (limit + 13 > data.length) {
                        return;
                    }
                    System.arraycopy(data, limit+13, fluctuateLengthArray, 0, intLength);
                    int fluctuateLength = ByteUtils.byteToInt(fluctuateLengthArray);
                    limit = limit + intLength;
                    if (!fitsIn(data, limit + 13, fluctuateLength)) {
                        return;
                    }
                    byte[] fluctuateArray = new byte[fluctuateLength];
                    System.arraycopy(data, limit+13, fluctuateArray, 0, fluctuateLength);
                    String fluctuate = new String(fluctuateArray, "UTF-8");
                    fluctuate = fluctuate.replace("\u0000", "");
                    socketModel.setFluctuate(fluctuate);
                    //--var----end------
                    limit = limit + fluctuateLength;
                    //--var---------------

                    byte[] changespeedLengthArray = new byte[4];
                    //扣除  最后数据若不存在跳过
                    if (limit + 13 > data.length) {
                        return;
                    }
                    System.arraycopy(data, limit+13, changespeedLengthArray, 0, intLength);
                    int changespeedLength = ByteUtils.byteToInt(changespeedLengthArray);
                    if (!fitsIn(data, limit + intLength + 13, changespeedLength)) {
                        return;
                    }
                    byte[] changespeedArray = new byte[changespeedLength];
                    System.arraycopy(data, limit+13 + intLength, changespeedArray, 0, changespeedLength);
                    String changespeed = new String(changespeedArray, "UTF-8");
                    changespeed = changespeed.replace("\u0000", "");
                    socketModel.setChangespeed(changespeed);
                    LogUtils.v("tempInnerCode---" + socketModel.toString());


                    if (listener != null) {
                        listener.onReceiveData(socketModel);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean fitsIn(byte[] data, int offset, int length) {
        return length >= 0 && offset >= 0 && offset <= data.length
                && length <= data.length - offset;
    }


    @Override
    public void pause() {
        if (socket != null && socket.isOpen()) {
            socket.pause();
        }
    }

    @Override
    public void resume() {
        if (socket != null && socket.isPaused()) {
            socket.resume();
        }
    }

    @Override
    public void sendData(byte[] data) {
        Log.d(TAG, "sendData：" + data);
        if (socket != null) {
            Util.writeAll(socket, data, this);
            if (!isHeartbeat) {
                isHeartbeat = true;
                if (heartbeatRunner != null) {
                    heartbeatRunner.run();
                }
            }
        }
    }

    @Override
    public void setEndpoint(String address, int port, byte[] heartbeat, final byte[] sendbeat) {
        Log.i(TAG, "Connecting to " + address + ":" + port);

        socketAllInfo.clear();
        mapPos = 0;

        this.address = address;
        this.port = port;
        this.heartbeat = heartbeat;
        this.sendbeat = sendbeat;

        client = AsyncServer.getDefault();
    }

    @Override
    public void setListener(OnDataReceivedListener listener) {
        this.listener = listener;
    }
}
