package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.DigitalRechargeResultActivity;
import com.module.base.presenter.BaseActivityPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

public class DigitalRechargeResultPresenter extends BaseActivityPresenter<DigitalRechargeResultActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(66, (data1, data2, data3, data4) -> requestBaseInfo(data1, data2, data3, data4));

    }

    public void queryBaseInfo() {
        int what = 66;
        // getBaseInfo takes no parameters, so all four start arguments are null and the factory
        // ignores them.
        start(what, null, null, null,
                null);
    }

    private c_2 requestBaseInfo(Object data1, Object data2, Object data3, Object data4) throws
            Exception {
        return ApiClient.getInstance().reportApi.getBaseInfo().subscribeOn(b_2.c()).
                compose(deliverFirst()).observeOn(a_2.c()).
                subscribe(split((digitalRechargeResultActivity, baseInfoEntity) -> digitalRechargeResultActivity.onRechargeInfoLoaded(baseInfoEntity), (digitalRechargeResultActivity, e) -> {
                    // On failure onRechargeInfoLoaded is never called, and the error is only
                    // logged.
                    e.printStackTrace();
                }));
    }
}
