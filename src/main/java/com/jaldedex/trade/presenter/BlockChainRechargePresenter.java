/*
 * Backs a blockchain recharge fragment with three independent requests. requestRecharge fetches a
 * deposit address for a pay id and chain type (id 141), requestPayDetail fetches channel tips (id
 * 121), and requestPayResult fetches the pay order (id 193). Each public method only builds
 * parameters and calls start. The matching private loader, registered in onCreate, subscribes on
 * the io scheduler, observes on the main thread and splits the result into a success and an error
 * callback on the fragment.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.BlockChainRechargeFragment;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BlockChainRechargePresenter extends RxPresenter<BlockChainRechargeFragment> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(193, (String observableParams, Object view, Object finishAction, Object errorAction) -> loadPayOrder(observableParams, view, finishAction, errorAction));
        restartable(121, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadChannelTips(observableParams, view, finishAction, errorAction));
        restartable(141, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadChainRecharge(observableParams, view, finishAction, errorAction));
    }

    @Override
    protected void onTakeView(BlockChainRechargeFragment blockChainRechargeFragment) {
        super.onTakeView(blockChainRechargeFragment);
    }

    /**
     * 获取充值链地址
     */
    public void requestRecharge(String payId, int chainType) {
        Map map = new HashMap();
        map.put("payId", payId);
        map.put("fundTerminal", "1");
        // chainType is sent as an int under the key protocol.
        map.put("protocol", chainType);
        start(141, map, null, null, null);
    }

    /**
     * Success goes to onBlockChainLoaded. On error stopRefresh is called before printing, so the
     * fragment's refresh ends even when the request fails.
     */
    private Disposable loadChainRecharge(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().authApi.getRechargeAddress(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                split(BlockChainRechargeFragment::onBlockChainLoaded, (view, throwable) -> {
                    view.stopRefresh();
                    throwable.printStackTrace();
                }));
    }

    /**
     * 加载充值记录
     */
    public void requestPayDetail(String payId) {
        Map map = new HashMap();
        map.put("payId", payId);
        start(121, map, null, null, null);
    }

    /**
     * Tips go to onTipsLoaded; errors are only printed, and the fragment gets no callback.
     */
    private Disposable loadChannelTips(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.getChannelTips(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                split(BlockChainRechargeFragment::onTipsLoaded, (view, throwable) -> throwable.printStackTrace()));
    }

    /**
     * 加载拉取充值结果
     */
    public void requestPayResult(String payId) {
        // The pay id is passed as a bare String, which is why the loader for 193 takes a String
        // and not a Map.
        start(193, payId, null, null, null);
    }

    /**
     * On error onLoadFailed is called before the trace is printed, so the fragment can leave its
     * loading state.
     */
    private Disposable loadPayOrder(String payId, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().orderApi.getPayOrder(payId).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                split(BlockChainRechargeFragment::onChannelPageLoaded, (view, throwable) -> {
                    view.onLoadFailed();
                    throwable.printStackTrace();
                }));
    }
}
