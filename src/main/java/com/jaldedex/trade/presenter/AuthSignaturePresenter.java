/*
 * Drives AuthGraphActivity's signature step through two requests: loadUserInfo builds an encrypted
 * form body and starts id 4, and uploadSignature builds a parameter map and starts id 2. onCreate
 * binds id 2 to sendSignature and id 4 to fetchUserInfo, and these ids are what pair each start
 * call with its request. Replies return on the main thread to onAuthSubmitted or
 * onUserDetailLoaded, while errors are only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.AuthGraphActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AuthSignaturePresenter extends RxPresenter<AuthGraphActivity> {

    public void loadUserInfo() {
        // The single clientType pair is turned into a query string by ApiManager, encrypted by
        // DesCipher, and sent as a url-encoded form body.
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", "app");
        final String postUrl = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(postUrl);
        start(4, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void uploadSignature(final String name, final String imgSuffix) {
        Map<String, String> params = new HashMap<>();
        // The value is a comma followed by imgSuffix, then URL-encoded, so imgSuffix "abc" gives
        // "%2Cabc"; a null imgSuffix yields ",null" before encoding.
        params.put("Signed", urlEncode("," + imgSuffix));
        // Signame is left out of the map entirely when name is null or empty.
        if (!TextUtils.isEmpty(name)) {
            params.put("Signame", name);
        }
        start(2, params, null, null, null);
    }

    public static String urlEncode(String astr) {
        try {
            return URLEncoder.encode(astr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 is reported as unsupported, in which case the Signed value
        // becomes null.
        return null;
    }

    private Disposable sendSignature(HashMap<String, String> params, Object arg, Object obj, Object obj2) throws Exception {
        // The subscribeOn(mainThread) placed after doOnSubscribe makes the loading dialog appear
        // on the main thread while the request itself stays on io; doFinally hides the dialog
        // after success, error or disposal.
        return ApiClient.getInstance3().userApi.setSignedPhoto(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(result -> result.split((view, entity) -> view.onAuthSubmitted(entity), (view, e) -> e.printStackTrace())
                        , e -> e.printStackTrace());
    }

    private Disposable fetchUserInfo(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().userApi.getUserInfo(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view, entity) -> view.onUserDetailLoaded(entity), (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(2, (HashMap params, Object obj, Object obj2, Object obj3) -> sendSignature(params, obj, obj2, obj3));
        restartable(4, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> fetchUserInfo(reqBody, obj1, obj2, obj3));
    }
}
