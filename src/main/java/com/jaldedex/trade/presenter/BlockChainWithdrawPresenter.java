/*
 * Serves a blockchain withdrawal fragment. It loads the withdrawable currencies, the balance for
 * each currency, fees, chain protocols, tips and limits, sends an SMS verification code and
 * submits the withdrawal. Each public method builds its parameters and calls start with an id.
 * onCreate maps every id to a private loader that makes one API call on the io scheduler, returns
 * on the main thread and splits the result into fragment callbacks. Two fields hold shared state:
 * currentTypeIndex, written by loadCurrencyInfo and read when its answer arrives, and
 * withdrawView, set in takeView and used when the SMS request fails outside the split.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.callback.EntityCallback;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.fragment.BlockchainWithdrawFragment;
import com.jaldedex.trade.mvp.entity.ChainAvailableEntity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class BlockChainWithdrawPresenter extends RxPresenter<BlockchainWithdrawFragment> {

    /**
     * Index of the currency whose balance was last requested; it is echoed back with the answer. A
     * second loadCurrencyInfo call before the first answer arrives overwrites it, so both answers
     * report the newer index.
     */
    private int currentTypeIndex = 0;
    /**
     * The fragment captured in takeView, so that handleError, which receives only a Throwable, can
     * still reach the view; it is null until takeView runs.
     */
    private BlockchainWithdrawFragment withdrawView;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(122, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadPayOutMethods(observableParams, view, finishAction, errorAction));
        // 149 runs loadChainAvailable, which fetches getChainAvailable. loadCurrencyInfo starts
        // it.
        restartable(149, (RequestBody observableParams, Object view, Object finishAction, Object errorAction) -> loadChainAvailable(observableParams, view, finishAction, errorAction));
        restartable(194, (String observableParams, Object view, Object finishAction, Object errorAction) -> loadChainProtocols(observableParams, view, finishAction, errorAction));
        restartable(121, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadChannelTips(observableParams, view, finishAction, errorAction));
        restartable(152, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadWithdrawFee(observableParams, view, finishAction, errorAction));
        // Parameter types are left inferred because loadNoAmountTips takes only Object arguments.
        restartable(150, (observableParams, view, finishAction, errorAction) -> loadNoAmountTips(observableParams, view, finishAction, errorAction));
        // 103 passes the EntityCallback from sendWithdrawSms through the view slot into
        // requestWithdrawSms.
        restartable(103, (RequestBody observableParams, EntityCallback view, Object finishAction, Object errorAction) -> requestWithdrawSms(observableParams, view, finishAction, errorAction));
        // Id 151 takes the encrypted form body built in requestWithdraw.
        restartable(151, (RequestBody observableParams, Object view, Object finishAction, Object errorAction) -> uploadWithdraw(observableParams, view, finishAction, errorAction));
    }

    /**
     * The dialog shows while the submission runs and is hidden in doFinally. The result goes to
     * onWithdrawResult, and errors are only printed.
     */
    private Disposable uploadWithdraw(RequestBody params, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().authApi.submitWithdraw(params).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(split(BlockchainWithdrawFragment::onWithdrawResult, (blockChainWithdrawFragment, throwable) -> throwable.printStackTrace()));
    }

    /**
     * 请求提币
     */
    public void requestWithdraw(String address, String amount, String currentType, String payChannelId, String vcode, int chainType) {
        Map map = new HashMap();
        // Every argument is put in as given; nothing here checks the address, amount or code.
        map.put("outCashAddress", address);
        // 提币数量
        map.put("digiccyAmount", amount);
        map.put("currentType", currentType);
        map.put("fundTerminal", "1");
        map.put("payChannelId", payChannelId);
        // 验证码
        map.put("vcode", vcode);
        // chainType is sent as an int under the key protocol, as in the recharge request.
        map.put("protocol", chainType);
        // The map is url-encoded, passed through DesCipher.encryptString, and the result becomes
        // the form body. sendWithdrawSms sends its url-encoded string without this step.
        String postStr = DesCipher.encryptString(ApiManager.urlString(map));
        start(151, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postStr), null, null, null);
    }

    @Override
    public void takeView(BlockchainWithdrawFragment blockChainWithdrawFragment) {
        // super runs first; then the fragment is kept for handleError.
        super.takeView(blockChainWithdrawFragment);
        this.withdrawView = blockChainWithdrawFragment;
    }

    /**
     * 某币种 提币可用余额
     */
    public void loadCurrencyInfo(String currentType, int index) {
        // Stored before the request so that both result paths can tell the fragment which entry
        // the answer belongs to. For example, loadCurrencyInfo(type, 2) leads to
        // onChainAvailableLoaded(2, entity).
        currentTypeIndex = index;
        Map map = new HashMap();
        map.put("currentType", currentType);
        // The body is encrypted in the same way as requestWithdraw's body.
        String postStr = DesCipher.encryptString(ApiManager.urlString(map));
        start(149, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postStr), null, null, null);
    }

    private Disposable loadChainAvailable(RequestBody params, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.getChainAvailable(params).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((fragment, entity) -> showChainAvailable(fragment, entity),
                        (fragment, throwable) -> handleWithdrawError(fragment, throwable)));
    }

    /**
     * currentTypeIndex is read when the answer is delivered, not when the request was made.
     */
    private void showChainAvailable(BlockchainWithdrawFragment fragment, ChainAvailableEntity entity) throws Exception {
        fragment.onChainAvailableLoaded(currentTypeIndex, entity);
    }

    private void handleWithdrawError(BlockchainWithdrawFragment fragment, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // A failure is reported as a null entity for the same index, so the fragment's handler
        // receives null in that case.
        fragment.onChainAvailableLoaded(currentTypeIndex, null);
    }

    /**
     * 查看提币详情
     */
    public void loadPayDetail(String payId) {
        Map map = new HashMap();
        map.put("payId", payId);
        // Id 121 runs loadChannelTips, which calls getChannelTips and hands the result to
        // onChannelTipsLoaded.
        start(121, map, null, null, null);
    }

    /**
     * Success goes to onProtocolLoaded. On error, hideUsdtViews is called on the fragment after
     * the trace is printed.
     */
    private Disposable loadChainProtocols(String payId, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().orderApi.getChainProtocols(payId).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(BlockchainWithdrawFragment::onProtocolLoaded, (view, throwable) -> {
                    throwable.printStackTrace();
                    view.hideUsdtViews();
                }));
    }

    private Disposable loadChannelTips(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.getChannelTips(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(BlockchainWithdrawFragment::onChannelTipsLoaded, (view, throwable) -> throwable.printStackTrace()));
    }

    /**
     * Starts request 194. The pay id string goes unchanged to getChainProtocols, and the answer
     * arrives in onProtocolLoaded.
     */
    public void loadPayStatus(String payId) {
        start(194, payId, null, null, null);
    }

    /**
     * 加载可提币币种列表信息
     */
    public void loadDefaultPayInfo() {
        // Passes an empty map rather than null, because loadPayOutMethods hands it straight to
        // getPayMethods.
        start(122, new HashMap(), null, null, null);
    }

    /**
     * The methods go to onPayOutMethodsLoaded; errors are only printed.
     */
    private Disposable loadPayOutMethods(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().authApi.getPayMethods(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(BlockchainWithdrawFragment::onPayOutMethodsLoaded, (view, throwable) -> throwable.printStackTrace()));
    }

    /**
     * 请求提币额度
     */
    public void loadWithdrawLimit() {
        // Params are null, which is fine because loadNoAmountTips ignores every argument.
        start(150, null, null, null, null);
    }

    /**
     * Calls getChainNoAmountTips with no parameters and hands the result to onTipsLoaded.
     */
    private Disposable loadNoAmountTips(Object obj, Object o, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().userApi.getChainNoAmountTips().subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(BlockchainWithdrawFragment::onTipsLoaded, (view, throwable) -> throwable.printStackTrace()));
    }

    /**
     * 加载某个币种具体信息
     */
    public void loadCurrencyDetail(String currentType) {
        Map map = new HashMap();
        map.put("currentType", currentType);
        // Id 152 runs loadWithdrawFee, so this map feeds getWithdrawFee and the answer arrives in
        // onFeeLoaded.
        start(152, map, null, null, null);
    }

    private Disposable loadWithdrawFee(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().authApi.getWithdrawFee(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(BlockchainWithdrawFragment::onFeeLoaded, (view, throwable) -> throwable.printStackTrace()));
    }


    /**
     * 请求短信验证码
     */
    public void sendWithdrawSms(EntityCallback entityCallback) {
        // The number comes from the stored user info. If it is null or empty, the method returns
        // without a request and without calling the callback.
        String phone = UserSession.getUserInfo().getPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Map map = new HashMap();
        map.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        // smsType is a fixed string, sent with the Base64-encoded phone number.
        map.put("smsType", "30");
        String postStr = ApiManager.urlString(map);
        start(103, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postStr), entityCallback, null, null);
    }

    /**
     * Shows the loading dialog during the request. A delivered result goes, together with the
     * caller's callback, to callbackResult. A delivered error calls onSmsRequestFailed on that
     * fragment, and an error outside the delivery goes to handleError.
     */
    private Disposable requestWithdrawSms(RequestBody body, EntityCallback entityCallback, Object obj, Object o) throws Exception {
        return ApiClient.getInstance3().userApi.getVerifyCode(body).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(delivery -> delivery.split((fragment, simpleCodeEntity) -> {
                    fragment.callbackResult(simpleCodeEntity, entityCallback);
                }, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.onSmsRequestFailed();
                }), this::handleError);
    }

    /**
     * Reaches the fragment through withdrawView because this consumer gets only the throwable, so
     * it relies on takeView having run first.
     */
    private void handleError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        withdrawView.onSmsRequestFailed();
    }
}
