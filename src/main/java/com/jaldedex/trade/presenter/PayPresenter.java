/*
 * Supports TelegraphicRechargeFragment's bank transfer recharge: fetching bank details and channel
 * tips for a payment id, and uploading the transfer receipt. submitPayProof compresses the receipt
 * image off the main thread. uploadPayImage then builds a multipart form with the image and
 * transfer fields, plus a separate fundTerminal map. start passes both to uploadPayProof, which
 * posts them with a loading dialog. Results reach showBankInfo, onChannelTipsLoaded and
 * onRechargeSubmitted on the fragment.
 */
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class PayPresenter extends RxPresenter<TelegraphicRechargeFragment> {
    /**
     * Each id selects the factory registered under it in onCreate.
     */
    private static final int UPLOAD_TELEGRAPHIC_REQ = 109;
    private static final int PAY_DETAIL_QUERY = 121;
    private static final int BANK_INFO_REQ = 187;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(BANK_INFO_REQ, this::fetchBankInfo);
        restartable(PAY_DETAIL_QUERY, this::loadPayDetail);
        restartable(UPLOAD_TELEGRAPHIC_REQ, this::uploadPayProof);
    }

    public void queryBankInfo(String payId) {
        Map<String, Object> params = new HashMap<>();
        // For example, payId "A1" becomes {payId=A1} as the factory's first argument.
        params.put("payId", payId);
        start(BANK_INFO_REQ, params, null, null, null);
    }

    private Disposable fetchBankInfo(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().authApi.getBankInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(TelegraphicRechargeFragment::showBankInfo, (f, throwable) -> {
                    // Bank info failures end the fragment's refresh state before logging; channel
                    // tips failures below are only logged.
                    f.finishRefreshing();
                    throwable.printStackTrace();
                }));
    }

    private Disposable loadPayDetail(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getChannelTips(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(TelegraphicRechargeFragment::onChannelTipsLoaded, (f, throwable) -> throwable.printStackTrace()));
    }

    public void queryPayDetail(String payId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payId", payId);
        start(PAY_DETAIL_QUERY, params, null, null, null);
    }

    public void submitPayProof(String filepath, String bankName, String amount, String payId) {
        // A null or empty path returns at once, without compressing, uploading or notifying the
        // fragment.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        // There is no deliverFirst or split here. Compressed files go straight to uploadPayImage
        // on the io thread. A compression error is only printed, so the fragment is not told.
        add(Flowable.just(filepath).observeOn(Schedulers.io())
                .map(path1 -> Luban.with(AppUtils.getAppContext())
                        .load(path1)
                        .ignoreBy(100)
                        .get())
                .subscribe(paths -> uploadPayImage(payId, bankName, amount, paths), Throwable::printStackTrace));
    }

    private void uploadPayImage(String payId, String bankName, String amount, List<File> files) throws Exception {
        // Only the first compressed file is sent, as image/png. If the list is empty, get(0)
        // throws inside onNext, and RxJava routes that to the printStackTrace consumer.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files.get(0));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The image goes under formFile; payId, tTBankName and payAmount follow as plain text
        // parts.
        builder.addFormDataPart("formFile", files.get(0).getName(), requestBody)
                .addFormDataPart("payId", payId)
                .addFormDataPart("tTBankName", bankName)
                .addFormDataPart("payAmount", amount)
                .build();
        MultipartBody body = builder.build();
        Map<String, String> params = new HashMap<>();
        // fundTerminal is fixed at "1" and travels as the factory's second argument, separate from
        // the multipart body.
        params.put("fundTerminal", "1");
        start(UPLOAD_TELEGRAPHIC_REQ, body, params, null, null);
    }

    private Disposable uploadPayProof(MultipartBody requestBody, Map<String, String> params, Object o3, Object o4) throws Exception {

        // start is reached from the io thread, so the subscribeOn(mainThread) below doOnSubscribe
        // is what puts the loading dialog on the main thread. The upload itself runs on io.
        return ApiClient.getInstance3().authApi.submitTelegraphicRecharge(params, requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(TelegraphicRechargeFragment::onRechargeSubmitted, (f, throwable) -> {
                    // Every failure shows the same no-network hint, whatever the actual cause.
                    ToastUtils.showSingleToast(R.string.mv_no_network_view_hint);
                    throwable.printStackTrace();
                }));
    }
}
