/*
 * Loads user details for UserInfoActivity. loadUserDetail builds an encrypted form body and starts
 * id 4, and the factory registered in onCreate posts it through getUserInfo and passes the result
 * to showUserInfo.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.UserInfoActivity;
import com.jaldedex.trade.util.ApiManager;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class UserDetailPresenter extends RxPresenter<UserInfoActivity> {

    private UserInfoActivity activity;

    public void loadUserDetail() {
        // clientType "app" is the only field. ApiManager.urlString turns the map into a string,
        // DesCipher.encryptString encrypts it, and the result is sent as a form-urlencoded UTF-8
        // body.
        int what = 4;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("clientType", "app");
        String urlString = ApiManager.urlString(map);
        String requestStr = DesCipher.encryptString(urlString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, requestBody, null, null,
                null);
    }

    @Override
    protected void onTakeView(UserInfoActivity userInfoActivity) {
        super.onTakeView(userInfoActivity);
        this.activity = userInfoActivity;

    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // 用户详细信息
        restartable(4, (RequestBody requestBody, Object data, Object url, Object type) ->
                        ApiClient.getInstance().userApi.getUserInfo(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                split((userInfoActivity, entity) -> {
                                    userInfoActivity.showUserInfo(entity);
                                }, (userInfoActivity, e) -> {
                                    // Failures are only printed; showUserInfo is not called.
                                    e.printStackTrace();
                                })));
    }
}
