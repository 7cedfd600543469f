/*
 * Fetches the trading rule for one symbol and shows it on TradeRuleDetailActivity.
 * requestTradeRule wraps the symbol in a map and starts request 34, which onCreate maps to
 * loadTradeRuleDetail; that loader calls getTradeRule on the io scheduler. A loading dialog covers
 * the request, and the result is delivered on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.widget.Toast;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.TradeRuleDetailActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TradeRuleDetailPresenter extends RxPresenter<TradeRuleDetailActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(34, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadTradeRuleDetail(observableParams, view, finishAction, errorAction));
    }

    /**
     * 请求展示交易规则详情
     */
    public void requestTradeRule(String symbol) {
        Map map = new HashMap();
        map.put("symbol", symbol);
        // The id must be 34 to reach loadTradeRuleDetail.
        start(34, map, null, null, null);
    }

    private Disposable loadTradeRuleDetail(Map map, Object obj, Object o, Object obj2) throws Exception {
        // On error showRuleDetail is not called; the error is printed and shown to the user as a toast.
        // doFinally still hides the loading dialog.
        return ApiClient.getInstance3().tradeApi.getTradeRule(map).subscribeOn(Schedulers.io()).compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity())).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(split(TradeRuleDetailActivity::showRuleDetail, (activity, throwable) -> {
                    throwable.printStackTrace();
                    // The activity delivered by split serves as the Context for the toast, and the
                    // throwable's message is shown as it is.
                    Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

}
