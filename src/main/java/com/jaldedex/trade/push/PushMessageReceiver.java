/*
 * Receives callbacks from the cn.jpush push service and, above all, routes a tapped notification
 * to a screen. onNotifyMessageOpened parses the notification's JSON extras into NoticeEntity.Info,
 * reports the extras id to the server through uploadClientId, then picks a target by the path
 * string: MainActivity tabs, notice pages, fast trade, meeting room, recharge or a web page. When
 * the target activity already exists, it is started again and an RxBus event names the part to
 * show; otherwise it is started at the matching index. Tag, alias and mobile-number results go to
 * PushResultDispatcher; the other callbacks only log.
 */
package com.jaldedex.trade.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.mvp.entity.NoticeEntity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.mvp.ui.activity.NoticeActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.module.common.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    /**
     * 上传推送消息中的 id（以 cid 字段提交到服务器）
     * @param s 需要上传的id
     */
    public void uploadClientId(String s) {
        // Sends the id as field cid; the request runs on the RxJava io scheduler and both outcomes
        // are only logged, so the caller returns at once without waiting.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", s);
        ApiClient.getInstance3()
                .userApi.receivePush(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(responseBody -> {
                    Log.d("receivePush", responseBody.getMessage());
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);

        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Any failure while parsing or routing, such as null extras, a missing path object or bad
        // params JSON, is caught by the Throwable handler below and stops routing at that step
        // without crashing the receiver.
        try {
            String extras = notificationMessage.notificationExtras;

            Gson gson = new Gson();
            NoticeEntity.Info info = gson.fromJson(extras, NoticeEntity.Info.class);
            String pushExtrasId = info.getId();//extras中的id
            NoticeEntity.Path pathObj = info.getPathObj();
            String path = pathObj.getPath();

            // The upload starts before routing, so it is sent even when the path is unknown or
            // routing later fails.
            uploadClientId(pushExtrasId);//点击通知后上传pushExtrasId
            // Example: path "1" with MainActivity alive calls startWithIndex(context, 0) and then
            // posts "switchQuotationFragment"; without it, startWithIndex(context, 1) is called
            // and nothing is posted.
            if ("1".equals(path)) {
                //报价
                if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                    MainActivity.startWithIndex(context, 0);
                    RxBus.getDefault().post("switchQuotationFragment");
                } else {
                    MainActivity.startWithIndex(context, 1);
                }
            } else if ("2".equals(path)) {
                //交易
                if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                    MainActivity.startWithIndex(context, 0);
                    RxBus.getDefault().post("switch_order_fragment");
                } else {
                    MainActivity.startWithIndex(context, 3);
                }

                // Params are parsed after navigation has started, so bad params JSON only loses
                // the sub-tab switch; a "tab" value such as 2 is posted together with
                // "tag_switch_order".
                JSONObject params = new JSONObject(pathObj.getParams());
                if (params.has("tab")) {//跳转下页面
                    int tabSwitchType = params.getInt("tab");
                    RxBus.getDefault().post(tabSwitchType, "tag_switch_order");
                }
            } else if ("3".equals(path)) {
                //信息
                if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                    MainActivity.startWithIndex(context, 0);
                    RxBus.getDefault().post("rxbus_code_to_info_page");
                } else {
                    MainActivity.startWithIndex(context, 2);
                }
            } else if ("6".equals(path)) {
                if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                    // Starting an activity from this receiver's context needs
                    // FLAG_ACTIVITY_NEW_TASK; the event then selects the first notice page, while
                    // the else branch opens page 0 directly.
                    context.startActivity(new Intent(context, NoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    RxBus.getDefault().post("switch_notice_fragment1");
                } else {
                    NoticeActivity.start(context, 0);
                }
            } else if ("7".equals(path)) {
                // Same pattern for the second notice page, but keyed on whether NoticeActivity
                // itself exists; the direct start uses page 1.
                if (App.getInstance2().isHaveActivity(NoticeActivity.class)) {
                    context.startActivity(new Intent(context, NoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    RxBus.getDefault().post("switch_notice_fragment2");
                } else {
                    NoticeActivity.start(context, 1);
                }
            } else if ("8".equals(path)) {
                // getString throws when a key is missing, so the fast-trade screen opens only when
                // all four values are present; isSimulation is always false here.
                JSONObject params = new JSONObject(pathObj.getParams());
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("typeid", params.getString("contractTypeId"));
                map.put("contractid", params.getString("contractId"));
                map.put("symbol", params.getString("symbol"));
                map.put("symbolname", params.getString("symbolName"));
                map.put("isSimulation", false);
                FastTradeActivity.launch(context, map);

            }else if ("9".equals(path)) {
                //首页
                if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                    // Both branches start index 0; only an existing MainActivity also gets the
                    // home switch event.
                    MainActivity.startWithIndex(context, 0);
                    RxBus.getDefault().post("switch_home_fragment");
                } else {
                    MainActivity.startWithIndex(context, 0);
                }
            }

            else if ("10".equals(path)) {
                // The meeting room is opened with autoPlay set to true.
                context.startActivity(new Intent(context, MeetingRoomActivity.class).putExtra("autoPlay", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } else if ("11".equals(path)) {//充值
                context.startActivity(new Intent(context, RechargeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if ("99".equals(path)) {//自定义
                String url = pathObj.getUrl();
                // An empty url ends handling with nothing opened.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // URLs containing any of the listed WebUrls paths get user parameters added by
                // appendUserParams before opening; other URLs open unchanged.
                if (url.contains(WebUrls.bigVUrl)
                        || url.contains(WebUrls.newUserActivityUrl)
                        || url.contains(WebUrls.activityListUrl)
                        || url.contains(WebUrls.tradingStrategiesUrl)
                        || url.contains(WebUrls.privilegeUrl)
                        || url.contains(WebUrls.advancedMarketUrl)
                        || url.contains(WebUrls.schoolUrl)
                        || url.contains(WebUrls.subsidiesUrl)
                        || url.contains(WebUrls.courseUrl)
                        || url.contains(WebUrls.quizUrl)
                        || url.contains(WebUrls.grantsUrl)) {

                    url = WebUrls.appendUserParams(url);
                }
                WebActivity.startWebActivity(context, url, "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // Only logs which of the three button extras arrived; any other value is logged as
        // undefined.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Hands the result to PushResultDispatcher first, then lets the base receiver run its own
        // handling; the three methods below follow the same order.
        PushResultDispatcher.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    // 自定义消息的处理预留位置，目前只读取前台状态
    private void handleCustomMessage(Context context, CustomMessage customMessage) {
        boolean isForeground = MainActivity.isForeground;
    }
}
