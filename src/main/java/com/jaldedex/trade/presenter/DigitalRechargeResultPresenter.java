/*
 * Loads base information for the recharge result screen and hands it to the attached
 * DigitalRechargeResultActivity. onCreate registers a request factory under id 66, and
 * queryBaseInfo starts that id; the factory calls getBaseInfo and delivers the result to
 * onRechargeInfoLoaded.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.DigitalRechargeResultActivity;
import com.module.base.presenter.BaseActivityPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DigitalRechargeResultPresenter extends BaseActivityPresenter<DigitalRechargeResultActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 66 must match the id queryBaseInfo passes to start, and the factory ignores all four
        // arguments.
        restartable(66, (data1, data2, data3, data4) -> requestBaseInfo(data1, data2, data3, data4));

    }

    public void queryBaseInfo() {
        int what = 66;
        start(what, null, null, null,
                null);
    }

    private Disposable requestBaseInfo(Object data1, Object data2, Object data3, Object data4) throws
            Exception {
        // Failures are only printed, so the activity gets no callback when the request fails.
        return ApiClient.getInstance().reportApi.getBaseInfo().subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(split((digitalRechargeResultActivity, baseInfoEntity) -> digitalRechargeResultActivity.onRechargeInfoLoaded(baseInfoEntity), (digitalRechargeResultActivity, e) -> {
                    e.printStackTrace();
                }));
    }
}
