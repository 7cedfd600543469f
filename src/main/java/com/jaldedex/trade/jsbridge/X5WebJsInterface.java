/*
 * Receives calls from JavaScript in a page shown by X5WebViewActivity and turns them into
 * navigation on that activity, using the same message formats as WebJsInterface. routerToClient
 * parses a JSON string and branches on its "page" field to open the login, auth-status, deposit or
 * trading screens. Parse errors and missing fields are caught and printed, skipping every
 * remaining step of that call. It offers only jumpHome, onResult and routerToClient.
 */
package com.jaldedex.trade.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jaldedex.trade.App;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.tencentx5.X5WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class X5WebJsInterface {

    /**
     * Hosting activity; every action here starts or finishes screens on it.
     */
    private X5WebViewActivity activity;


    public X5WebJsInterface(X5WebViewActivity activity) {
        this.activity = activity;
    }


    /**
     * Opens MainActivity and finishes this screen so Back does not return to the page.
     */
    @JavascriptInterface
    public void jumpHome() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * "2" only closes this screen; "1" also closes any RechargeActivity through App's registry and
     * opens MainActivity; other values, null included, are ignored.
     */
    @JavascriptInterface
    public void onResult(final String type) {
        if ("2".equals(type)) {
            activity.finish();
        } else if ("1".equals(type)) {
            App.getInstance2().finishActivity(RechargeActivity.class);
            activity.finish();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }




    /** 路由跳转
     * {
     "page": "login"
     "params":   跳转传递参数
     }
     */
    @JavascriptInterface
    public void routerToClient(final String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "page" throws here, so no branch runs.
            String page = jsonObject.getString("page");
            if ("login".equals(page)) {
                LoginActivity.start(activity);
            } else if("auther".equals(page)){
                // "params" is read as a string and parsed a second time as its own JSON object.
                String params = jsonObject.getString("params");
                JSONObject jsonObject1 = new JSONObject(params);
                String ostatus = jsonObject1.getString("ostatus");
                UserSession.navigateByAuthStatus(activity, ostatus);
            }else if("desposit".equals(page)){//充值
                RechargeActivity.start(activity);
            }else if("tading".equals(page)){
                String params = jsonObject.getString("params");
                JSONObject jsonObject1 = new JSONObject(params);
                String contractId = jsonObject1.getString("contractId");
                String typeid = jsonObject1.getString("typeid");
                String symbol = jsonObject1.getString("symbol");
                String symbolname = jsonObject1.getString("symbolname");

                Map<String,Object> params2 = new HashMap<>();
                params2.put("typeid",typeid);
                // The JSON field contractId goes into the map under lowercase "contractid", the
                // key FastTradeActivity.launch receives.
                params2.put("contractid",contractId);
                params2.put("symbol",symbol);
                params2.put("symbolname",symbolname);
                FastTradeActivity.launch(activity,params2);
            } else if ("share".equals(page)) {
                if (activity != null) {
                    String params = jsonObject.getString("params");
                    JSONObject jsonObject1 = new JSONObject(params);
                    String amount = jsonObject1.getString("amount");
                }
            }else if("refreshActivitys".equals(page)){
            }else if ("playPhone".equals(page)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
