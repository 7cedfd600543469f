/*
 * Single shared instance that receives JPush operation callbacks for tags, tag checks, aliases and
 * mobile numbers and writes each result to the log at info level; none of the methods use the
 * context or change any state.
 */
package com.jaldedex.trade.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 接收 JPush 标签、别名、手机号操作的回调结果。应用自身不设置标签和别名，这里只记录结果。
 */
public class PushResultDispatcher {

    private static final String TAG = "PushResultDispatcher";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PushResultDispatcher sInstance = new PushResultDispatcher();

    public static PushResultDispatcher getInstance() {
        return sInstance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "[onAliasOperatorResult] " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
    }
}
