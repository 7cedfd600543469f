/*
 * Runs the withdraw screen's network calls for a WithdrawFragment: submitting a withdrawal,
 * reading the available balance, listing banks, and fetching channel tips, pay methods and chain
 * availability. onCreate registers one request factory per id, and each public query method builds
 * its argument and calls start with the matching id, so the ids in both places must agree. Three
 * query methods send a form body made by turning a map into a string with ApiManager.urlString and
 * encrypting it with DesCipher.encryptString. Callers set typeIndex and silent, which are read
 * later when a response arrives or a request subscribes.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.WithdrawFragment;
import com.jaldedex.trade.mvp.entity.ChainAvailableEntity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class FundPresenter extends RxPresenter<WithdrawFragment> {

    /**
     * When true, showLoading skips the dialog. This affects only the pay-methods request under id
     * 122, and hideLoadingDialog still runs in its doFinally.
     */
    private boolean silent = false;
    /**
     * Holds the index from the last queryCurrentType call. deliverChains and deliverError read it
     * when a response arrives, not when the request was sent, so the reported index is whatever
     * the latest call stored.
     */
    private int typeIndex = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        // Each registration below pairs an id with a factory whose first parameter type must match
        // what the matching query method passes to start. For example, id 120 takes the
        // RequestBody built in queryBankType, and id 121 takes a plain map.
        super.onCreate(savedState);
        // observeOn here: the view callback runs on the main thread
        restartable(20, (RequestBody requestBody, Object data, Object url, Object type) ->
                        ApiClient.getInstance().authApi.submitWithdraw(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                                .doFinally(LoadingUtil::hideLoadingDialog)
                                .subscribe(split((withdrawFragment, fundBalanceEntity) -> {
                                            // The withdraw result reaches the fragment only on
                                            // success. The loading dialog is shown for every
                                            // submission regardless of silent, and doFinally hides
                                            // it on success, error or disposal.
                                            withdrawFragment.onWithdrawResult(fundBalanceEntity);
                                        },
                                        (withdrawFragment, e) -> {
                                            e.printStackTrace();
                                        })));
        //查询资金账户
        restartable(21, (RequestBody requestBody, Object data, Object url, Object type) ->
                        ApiClient.getInstance().userApi.getAvailable(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(split(
                                        (withdrawFragment, entity) -> withdrawFragment.onAvailableAmountLoaded(entity)
                                        , (withdrawFragment, e) -> {
                                            e.printStackTrace();
                                        })));
        //查询银行列表
        restartable(120, (RequestBody requestBody, Object data, Object url, Object type) ->
                        ApiClient.getInstance().userApi.getWalletBanks(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(split(
                                        (withdrawFragment, entity) -> withdrawFragment.onBankListLoaded(entity)
                                        , (withdrawFragment, e) -> {
                                            e.printStackTrace();
                                        })));

        //判断是否开启支付通道
        restartable(121, (Map<String, Object> data, Object url, Object type, Object total) ->
                        ApiClient.getInstance().userApi.getChannelTips(data).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(split(
                                        (withdrawFragment, entity) -> withdrawFragment.onChannelTipsLoaded(entity)
                                        , (withdrawFragment, e) -> {
                                            // Channel tips use the raw map from queryPayOrder
                                            // rather than an encrypted body. Failures are only
                                            // printed.
                                            e.printStackTrace();
                                        })));

        restartable(122, (Map data, Object url, Object type, Object total) -> requestChainOpen(data, url, type, total));

        //生成链地址
        restartable(149, (RequestBody requestBody, Object data, Object url, Object type) ->
                        ApiClient.getInstance().userApi.getChainAvailable(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(split(
                                        (withdrawFragment, chainAvailableEntity) -> deliverChains(withdrawFragment, chainAvailableEntity), (w, e) -> deliverError(w, e))));
    }

    /**
     * Fetches pay methods for the map from queryCurrency and delivers them to onPayMethodsLoaded.
     * The dialog follows silent through showLoading, while doFinally always calls
     * hideLoadingDialog. Errors are only printed.
     */
    private Disposable requestChainOpen(Map<String, Object> data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().authApi.getPayMethods(data).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split((withdrawFragment, payMethodsModel) -> withdrawFragment.onPayMethodsLoaded(payMethodsModel),
                        (accountDepositFragment, e) -> {
                            e.printStackTrace();
                        }));
    }

    /**
     * Forwards chain availability with the index stored by queryCurrentType.
     */
    private void deliverChains(WithdrawFragment withdrawFragment, ChainAvailableEntity chainAvailableEntity) throws Exception {
        withdrawFragment.onChainAvailableLoaded(typeIndex, chainAvailableEntity);
    }

    /**
     * On a chain-availability error, reports a null entity with the stored index, so
     * onChainAvailableLoaded must accept null.
     */
    private void deliverError(WithdrawFragment accountDepositFragment, Throwable e) throws Exception {
        e.printStackTrace();
        accountDepositFragment.onChainAvailableLoaded(typeIndex, null);
    }


    /**
     * The disposable is unused; the dialog is shown on the current activity only when silent is
     * false.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (!silent) {
            LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
        }
    }

    /**
     * Asks for the bank list with bankType 1, sent as an encrypted form body under id 120.
     */
    public void queryBankType() {
        int what = 120;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bankType", 1);
        String urlString = ApiManager.urlString(map);
        String requestStr = DesCipher.encryptString(urlString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, requestBody, null, null,
                null);
    }

    // 查询支付记录
    public void queryPayOrder(String payId) {
        // The id 121 factory takes a map and passes it straight to getChannelTips, so no
        // encryption is applied here.
        int what = 121;
        Map<String, String> data = new HashMap<String, String>();
        data.put("payId", payId);

        start(what, data, null, null,
                null);
    }

    // 查询资金账户
    public void queryFundTerminal() {
        // Queries the available balance with fundTerminal "1" under id 21, encrypted the same way
        // as queryBankType.
        int what = 21;
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("fundTerminal", "1");
        String urlString = ApiManager.urlString(data);
        String requestStr = DesCipher.encryptString(urlString);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, body, null, null,
                null);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    //生成链地址
    public void queryCurrentType(String currentType, int index) {
        // The index is stored before start so deliverChains can report it. For example,
        // queryCurrentType("BTC", 2) leads to onChainAvailableLoaded(2, entity) when the response
        // arrives.
        this.typeIndex = index;
        int what = 149;
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("currentType", currentType);
        String urlString = ApiManager.urlString(data);
        String requestStr = DesCipher.encryptString(urlString);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, body, null, null,
                null);
    }

    public void queryCurrency() {

        // Id 122 routes to requestChainOpen, which calls getPayMethods, so this query's result
        // arrives in onPayMethodsLoaded.
        int what = 122;
        Map<String, String> data = new HashMap<String, String>();
        data.put("os", "pc");
        data.put("currency", "CNY");
        start(what, data, null, null,
                null);
    }
}
