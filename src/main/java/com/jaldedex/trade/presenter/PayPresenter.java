package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.TelegraphicRechargeFragment;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AppUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.l;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.a0;
import f.g0;
import f.z;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class PayPresenter extends RxPresenter<TelegraphicRechargeFragment> {
    private static final int UPLOAD_TELEGRAPHIC_REQ = 109;
    private static final int PAY_DETAIL_QUERY = 121;
    private static final int PAY_STATUS_REQ = 187;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(PAY_STATUS_REQ, this::fetchPayStatus);
        restartable(PAY_DETAIL_QUERY, this::loadPayDetail);
        restartable(UPLOAD_TELEGRAPHIC_REQ, this::uploadPayProof);
    }

    public void queryPayStatus(String payId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payId", payId);
        start(PAY_STATUS_REQ, params, null, null, null);
    }

    private c_2 fetchPayStatus(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().authApi.getBankInfo(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(TelegraphicRechargeFragment::showBankInfo, (f, throwable) -> {
                    f.finishRefreshing();
                    throwable.printStackTrace();
                }));
    }

    private c_2 loadPayDetail(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getPayChannelTips(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(TelegraphicRechargeFragment::onChannelTipsLoaded, (f, throwable) -> throwable.printStackTrace()));
    }

    public void queryPayDetail(String payId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payId", payId);
        start(PAY_DETAIL_QUERY, params, null, null, null);
    }

    public void submitPayProof(String filepath, String bankName, String amount, String payId) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        add(l.t3(filepath).j4(b_2.c())
                .I3(path1 -> Luban.with(AppUtils.getAppContext())
                        .load(path1)
                        .ignoreBy(100)
                        .get())
                .e6(paths -> uploadPayImage(payId, bankName, amount, paths), Throwable::printStackTrace));
    }

    private void uploadPayImage(String payId, String bankName, String amount, List<File> files) throws Exception {
        g0 requestBody = g0.create(z.c("image/png"), files.get(0));
        a0.a_2 builder = new a0.a_2().g(a0.e);
        builder.b("formFile", files.get(0).getName(), requestBody)
                .a("payId", payId)
                .a("tTBankName", bankName)
                .a("payAmount", amount)
                .f();
        a0 body = builder.f();
        Map<String, String> params = new HashMap<>();
        params.put("fundTerminal", "1");
        start(UPLOAD_TELEGRAPHIC_REQ, body, params, null, null);
    }

    private c_2 uploadPayProof(a0 requestBody, Map<String, String> params, Object o3, Object o4) throws Exception {

        return ApiClient.getInstance3().authApi.submitTelegraphicRecharge(params, requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(TelegraphicRechargeFragment::onRechargeSubmitted, (f, throwable) -> {
                    ToastUtils.showSingleToast(R.string.mv_no_network_view_hint);
                    throwable.printStackTrace();
                }));
    }
}
