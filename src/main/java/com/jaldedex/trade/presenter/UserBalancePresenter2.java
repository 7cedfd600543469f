/*
 * Fetches the current user's balance for RealTradeOrderFragment. loadUserBalance encrypts the user
 * token into a form body and starts id 146. requestUserBalance posts that body to tradeApi on an
 * io thread, composes HttpHelper.rxPoll(1L) after deliverFirst, and delivers results to
 * showBalance on the main thread while printing failures.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.util.ApiManager;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserBalancePresenter2 extends RxPresenter<RealTradeOrderFragment> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(146, this::requestUserBalance);
    }

    public void loadUserBalance() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The token is read from UserSession when this method runs and is fixed into the encrypted
        // body from then on.
        map.put("usertoken", UserSession.userToken);
        // The map is serialized by ApiManager.urlString and encrypted by DesCipher. Only the
        // encrypted text is sent, with the form-urlencoded content type.
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(146, requestBody, null, null, null);
    }

    private Disposable requestUserBalance(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .tradeApi
                .getUserBalance(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(RealTradeOrderFragment::showBalance, (realTradeOrderFragment, throwable) -> throwable.printStackTrace()));
    }
}
