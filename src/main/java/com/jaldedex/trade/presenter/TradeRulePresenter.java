/*
 * Fetches the trading rules for one symbol and shows them on VarietiesRuleFragment. queryTradeRule
 * puts the symbol in a map and starts id 34, whose factory passes it to getTradeRule.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.VarietiesRuleFragment;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TradeRulePresenter extends RxPresenter<VarietiesRuleFragment> {


    // 交易规则
    public void queryTradeRule(String symbol) {
        int what = 34;
        Map<String, String> data = new HashMap<String, String>();
        data.put("symbol", symbol);
        start(what, data, null, null,
                null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // 交易规则
        restartable(34, (Map data, Object url, Object type, Object total) -> {
            return requestTradeRule(data, url, type, total);
        });
    }

    private Disposable requestTradeRule(Map<String, Object> data, Object url, Object type, Object total) throws
            Exception {

        // Rule details go to showRuleDetail. On failure the trace is printed and the fragment
        // receives no callback.
        return ApiClient.getInstance().tradeApi.getTradeRule(data).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(split((varietiesRuleFragment, ruleDetailEntity) -> {
                            varietiesRuleFragment.showRuleDetail(ruleDetailEntity);

                        },
                        (varietiesRuleFragment, e) -> {
                            e.printStackTrace();
                        }));
    }

}
