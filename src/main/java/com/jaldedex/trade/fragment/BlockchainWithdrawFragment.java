/*
 * Lets the user withdraw BTC, ETH or USDT to a chain address. On creation and on pull-to-refresh
 * it asks the presenter for payout methods and keeps those of pay type "52". It then requests
 * availability for one index at a time, and each response triggers the request for the next index.
 * After the last response it settles the selected coin and shows its limits, tips and fee, and for
 * USDT a row of protocol buttons. Submitting checks address and amount against the cached limits,
 * may show a risk dialog, then sends an SMS code and opens a code dialog whose confirm calls
 * requestWithdraw. payId and currencyName name the chosen coin, and three maps cache availability,
 * tips and fees.
 */
package com.jaldedex.trade.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentBlockchainWithdrawBinding;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.callback.EntityCallback;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.BlockChainWithdrawPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ChainAvailableEntity;
import com.jaldedex.trade.mvp.entity.ChainPayFeeEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.PayOutMethodEntity;
import com.jaldedex.trade.mvp.entity.WithdrawPayOutChannelPageEntity;
import com.jaldedex.trade.mvp.ui.activity.QrCaptureActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawResultActivity;
import com.jaldedex.trade.util.Utils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.module.base.fragment.BaseFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DimenUtils;
import com.module.common.util.ExactNumUtils;
import com.jaldedex.trade.util.MarketUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getPresenter() returns a BlockChainWithdrawPresenter. The fragment is also the click listener
 * for its views, the TextWatcher for the amount field and the pull-to-refresh listener.
 */
@RequiresPresenter(BlockChainWithdrawPresenter.class)
public class BlockchainWithdrawFragment extends
                                        BaseFragment<BlockChainWithdrawPresenter, FragmentBlockchainWithdrawBinding>
        implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener {
    /**
     * Request code passed to startActivityForResult when scanQrCode opens QrCaptureActivity.
     */
    public static final int REQUEST_CODE_SCAN = 100;
    /**
     * Payout methods of pay type "52" with normalized names. The list index is the typeIndex used
     * by onChainAvailableLoaded, and entries whose availability response fails are removed from
     * it. The list is replaced, not cleared, on each load or refresh.
     */
    private List<PayOutMethodEntity.Data> payOutMethods = new ArrayList<>();
    /**
     * Availability data keyed by normalized currency name, holding balance and lower and upper
     * limits. It is refilled by the availability chain and reset by onRefresh. Lookups by
     * currencyName in showCoinInfo, onClick and the coin dialog depend on it.
     */
    private Map<String, ChainAvailableEntity.Data> chainAvailableMap = new HashMap<>();
    /**
     * Tips text keyed by payId, filled by onChannelTipsLoaded. onRefresh does not reset it, so
     * refreshTipsAndFee and showNoticeDialog can reuse old entries.
     */
    private Map<String, String> tipsMap = new HashMap<>();
    /**
     * Fee data keyed by currency name, filled by onFeeLoaded. onRefresh does not reset it, so
     * switching coins shows a cached fee without a new request.
     */
    private Map<String, ChainPayFeeEntity.Data> feeMap = new HashMap<>();
    /**
     * payId of the selected coin. It survives onRefresh, so a previous choice is kept if the coin
     * is still available after reloading.
     */
    private String payId;
    /**
     * Name of the selected coin, for example "USDT". It is the key into chainAvailableMap and
     * feeMap, and it is sent with the withdraw request.
     */
    private String currencyName;
    /**
     * Last tips text received by either tips callback.
     */
    private String tipsText = "";
    /**
     * Amount read from the amount field at submit time. The SMS dialog's confirm button reads it
     * later, so the value sent is the one that passed validation.
     */
    private String amount;
    /**
     * Address read at submit time and kept for the later requestWithdraw call in the SMS dialog.
     */
    private String address;
    // 限制小数位数
    private boolean decimalOverflow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blockchain_withdraw;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViewCreated(View contentView, Bundle saveInstance) {
        super.initViewCreated(contentView, saveInstance);
        // Pull-to-refresh is on and load-more is off. onLoadMore is empty, so only onRefresh does
        // any work.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        mBinding.ivCode.setOnClickListener(this);
        mBinding.outAll.setOnClickListener(this);
        // The address watcher enables submit only when both address and amount are non-empty, and
        // shows the enabled state with color C1 and the disabled state with C17. The amount field
        // follows the same rule in this fragment's afterTextChanged, so typing in either field
        // re-evaluates the button.
        mBinding.addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17))
                                     .setUseShape();
                    mBinding.commitSb.setEnabled(false);
                } else if (!TextUtils.isEmpty(mBinding.amountEt.getText()
                                                               .toString())) {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1))
                                     .setUseShape();
                    mBinding.commitSb.setEnabled(true);
                } else {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17))
                                     .setUseShape();
                    mBinding.commitSb.setEnabled(false);
                }
            }
        });
        mBinding.amountEt.addTextChangedListener(this);
        mBinding.commitSb.setOnClickListener(this);
        mBinding.moreTv.setOnClickListener(this);
        // contentTv reports whether its text is ellipsized, and toggleTipsExpand shows the "more"
        // link only then.
        mBinding.contentTv.setOnEllipsisListener((isEllipsized, top) -> toggleTipsExpand(isEllipsized, top));
        // The form stays hidden until the availability chain finishes with at least one coin.
        showEmptyState();
        // Starts the load chain: payout methods, then availability per coin, then details for the
        // selected coin.
        getPresenter().loadDefaultPayInfo();
    }

    public void onPayOutMethodsLoaded(PayOutMethodEntity entity) {
        // The list is replaced before any early return, so an empty or failed response leaves no
        // stale methods.
        payOutMethods = new ArrayList<>();
        if (entity == null || entity.getData() == null || entity.getData()
                                                               .size() == 0) {
            showEmptyState();
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        // Any status other than the string "1" is treated as failure and shows the empty state.
        if (!TextUtils.equals("1", entity.getStatus())) {
            showEmptyState();
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        List<PayOutMethodEntity.Data> datas = entity.getData();
        for (PayOutMethodEntity.Data data : datas) {
            // Only pay type "52" is kept. A name that contains "BTC", "ETH" or "USDT" anywhere
            // becomes exactly that word, so it matches the fixed strings used for the USDT check,
            // the icons and the map keys. BTC is tested first, so a name containing both "BTC" and
            // "USDT" becomes "BTC".
            if (TextUtils.equals(data.getPayType(), "52")) {
                if (data.getName()
                        .contains("BTC")) {
                    data.setName("BTC");
                } else if (data.getName()
                               .contains("ETH")) {
                    data.setName("ETH");
                } else if (data.getName()
                               .contains("USDT")) {
                    data.setName("USDT");
                }
                payOutMethods.add(data);
            }
        }
        if (!payOutMethods.isEmpty()) {
            // Requests availability for index 0 only. Each response in onChainAvailableLoaded
            // requests the following index.
            getPresenter().loadCurrencyInfo(payOutMethods.get(0)
                                                         .getName(), 0);
        } else {
            showEmptyState();
            mBinding.refreshLayout.finishRefresh();
        }
    }

    public void onChainAvailableLoaded(int typeIndex, ChainAvailableEntity entity) {
        // Ignores an index that no longer fits the list, for example a late response after
        // onRefresh replaced it with an empty list.
        if (typeIndex < 0 || typeIndex >= payOutMethods.size()) {
            return;
        }
        // lastOne is computed before any removal, so removing the final entry still ends the
        // chain. For example, with [BTC, ETH, USDT], a failure at index 1 removes ETH and requests
        // index 1 again, which is now USDT. When that response arrives, 1 == size-1, so it is the
        // last one.
        boolean lastOne = typeIndex == payOutMethods.size() - 1;
        if (entity == null || entity.getData() == null || !TextUtils.equals("1", entity.getStatus())) {
            // A failed coin is dropped. The same index is requested again because the next coin
            // has shifted into it.
            payOutMethods.remove(typeIndex);
            if (!lastOne) {
                getPresenter().loadCurrencyInfo(payOutMethods.get(typeIndex)
                                                             .getName(), typeIndex);
            }
        } else {
            ChainAvailableEntity.Data data = entity.getData();
            // Balance and limits are passed through MarketUtil.subZeroAndDot before caching. The
            // hint, the balance text and the "all" button then show the returned strings.
            data.setCanDrawDigiccyFinally(MarketUtil.subZeroAndDot(data.getCanDrawDigiccyFinally()));
            data.setDrawDiggccyLower(MarketUtil.subZeroAndDot(data.getDrawDiggccyLower()));
            data.setDrawDiggccyUpper(MarketUtil.subZeroAndDot(data.getDrawDiggccyUpper()));
            chainAvailableMap.put(payOutMethods.get(typeIndex)
                                               .getName(), entity.getData());
            if (!lastOne) {
                getPresenter().loadCurrencyInfo(payOutMethods.get(typeIndex + 1)
                                                             .getName(), typeIndex + 1);
            }
        }
        // Only the last response finishes the refresh animation and settles which coin is shown.
        if (lastOne) {
            mBinding.refreshLayout.finishRefresh();
            // If every coin failed, the empty state stays and the withdraw limit is requested
            // instead.
            if (payOutMethods.isEmpty()) {
                showEmptyState();
                getPresenter().loadWithdrawLimit();
            } else {
                // A previous selection is kept only while its name still has availability data.
                // Otherwise the first remaining coin is selected.
                if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(currencyName)) {
                    payId = payOutMethods.get(0)
                                         .getPayId();
                    currencyName = payOutMethods.get(0)
                                                .getName();
                } else {
                    if (!chainAvailableMap.containsKey(currencyName)) {
                        payId = payOutMethods.get(0)
                                             .getPayId();
                        currencyName = payOutMethods.get(0)
                                                    .getName();
                    }
                }
                showCoinInfo();
                // Only USDT shows the protocol row and requests pay status for the selected payId.
                if (TextUtils.equals("USDT", currencyName)) {
                    mBinding.outChainTitle.setVisibility(View.VISIBLE);
                    mBinding.protocolHsv.setVisibility(View.VISIBLE);
                    mBinding.vDiv1.setVisibility(View.VISIBLE);
                    getPresenter().loadPayStatus(payId);
                } else {
                    mBinding.outChainTitle.setVisibility(View.GONE);
                    mBinding.protocolHsv.setVisibility(View.GONE);
                    mBinding.vDiv1.setVisibility(View.GONE);
                }
                // These are the same two requests refreshTipsAndFee makes when the tips or fee
                // cache has no entry.
                getPresenter().loadPayDetail(payId);
                getPresenter().loadCurrencyDetail(currencyName);
            }
        }
    }

    public void onTipsLoaded(BaseEntity<String> entity) {
        // A null response is ignored. A non-"1" status shows the server message as a toast.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        String data = entity.getData();
        if (data == null) {
            return;
        }
        // Empty tips hide the notice area. Non-empty tips are shown as plain text after the tags
        // are stripped.
        tipsText = data;
        if (TextUtils.isEmpty(tipsText)) {
            mBinding.noteTipRl.setVisibility(View.GONE);
        } else {
            mBinding.noteTipRl.setVisibility(View.VISIBLE);
            // Paragraph and </br> endings become newlines, while <br> and span tags are removed.
            // For example, "<p>A</p><p>B</p>" becomes "A\nB\n".
            String content = tipsText.replaceAll("<p>", "")
                                     .replaceAll("</p>", "\n")
                                     .replace("<span>", "")
                                     .replace("</span>", "")
                                     .replaceAll("<br>", "")
                                     .replaceAll("</br>", "\n");
            Utils.setParagraphSpacing(mContext, mBinding.contentTv, content, 10, 2);
        }
    }

    public void onFeeLoaded(ChainPayFeeEntity entity) {
        // A null response is ignored, and a non-"1" status shows the server message.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        // The fee is cached under the currency selected when the response arrives, so
        // refreshTipsAndFee can reuse it. The label shows the fee and its type.
        feeMap.put(currencyName, entity.getData());
        mBinding.feeTv.setText(getString(R.string.s_fee_amount, entity.getData()
                                                                      .getFee(), entity.getData()
                                                                                       .getCurrentType()));
    }

    public void onChannelTipsLoaded(ChannelTipsEntity entity) {
        // A null response or missing data is ignored, and a non-"1" status shows the server
        // message.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        // The tips are cached under the current payId for refreshTipsAndFee and showNoticeDialog.
        // Unlike onTipsLoaded, empty tips leave the notice area visible with empty content.
        tipsMap.put(payId, entity.getData()
                                 .getTips());
        tipsText = entity.getData()
                         .getTips();
        String content;
        if (TextUtils.isEmpty(tipsText)) {
            content = "";
        } else {
            content = tipsText.replaceAll("<p>", "")
                              .replaceAll("</p>", "\n")
                              .replace("<span>", "")
                              .replace("</span>", "")
                              .replaceAll("<br>", "")
                              .replaceAll("</br>", "\n");
        }
        Utils.setParagraphSpacing(mContext, mBinding.contentTv, content, 10, 2);
    }

    /**
     * Hides the form and the submit button and shows "none" as the coin. It also removes the coin
     * text's icon and click listeners, so the coin dialog cannot be opened without data.
     */
    private void showEmptyState() {
        mBinding.withdrawRl.setVisibility(View.GONE);
        mBinding.commitSb.setVisibility(View.GONE);
        mBinding.noWithdrawRl.setVisibility(View.VISIBLE);
        mBinding.coinTv.setText(R.string.s_none);
        mBinding.coinTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mBinding.coinTv.setOnClickListener(null);
        mBinding.coinTitle.setOnClickListener(null);
    }

    /**
     * Shows the form for currencyName and makes the coin label open the selector. It needs an
     * entry for currencyName in chainAvailableMap, and onChainAvailableLoaded calls it only after
     * settling the selection from the remaining coins.
     */
    private void showCoinInfo() {
        mBinding.withdrawRl.setVisibility(View.VISIBLE);
        mBinding.commitSb.setVisibility(View.VISIBLE);
        mBinding.noWithdrawRl.setVisibility(View.GONE);
        mBinding.coinTv.setText(currencyName);
        Drawable drawable = getAppDrawable(R.mipmap.icon_more_down_blue);
        mBinding.coinTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mBinding.coinTv.setOnClickListener(this);
        mBinding.coinTitle.setOnClickListener(this);
        ChainAvailableEntity.Data data = chainAvailableMap.get(currencyName);
        // The hint shows the lower limit. The balance label joins balance and name with no space,
        // for example "0.5" and "BTC" become "0.5BTC".
        mBinding.amountEt.setHint(getString(R.string.s_suggest_withdrawal_amount_currency, String.valueOf(data.getDrawDiggccyLower()), currencyName));
        mBinding.rotatableTv.setText(String.format("%s%s", data.getCanDrawDigiccyFinally(), currencyName));
    }

    /**
     * 申请提现返回
     */
    public void onWithdrawResult(BaseEntity entity) {
        // A null response is ignored.
        if (entity == null) {
            return;
        }
        // The SMS dialog is closed before the status is checked, so a failed request leaves the
        // user on the form with a toast.
        if (smsDialog != null && smsDialog.isVisible()) {
            smsDialog.dismiss();
            smsDialog = null;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        // On success the fields are cleared and the data reloaded through onRefresh. An RxBus
        // event is posted, and WithdrawResultActivity is opened with 1.
        mBinding.addressEt.setText("");
        mBinding.amountEt.setText("");
        onRefresh(mBinding.refreshLayout);
        RxBus.getDefault()
             .post("rxbus_code_normal_withdraw_refresh");
        WithdrawResultActivity.start(mContext, 1);
    }

    /**
     * The SMS code dialog currently shown. It is set to null when closed by its close button or by
     * onWithdrawResult.
     */
    private ConfigurableDialog smsDialog;
    /**
     * Countdown for the resend button in the SMS dialog. It is cancelled and replaced each time
     * the dialog binds, and stopped in onDestroy.
     */
    private SendCodeTimer sendCodeTimer;

    private void showSmsDialog() {
        smsDialog = ConfigurableDialog.create(getFragmentManager());
        smsDialog.setViewBinder((view, configurableDialog) -> {
                     view.findViewById(R.id.close_iv)
                         .setOnClickListener(v -> {
                             smsDialog.dismiss();
                             smsDialog = null;
                         });
                     TextView contentTv = view.findViewById(R.id.content_tv);
                     // The phone is masked by keeping the first three characters and everything
                     // from index 7 onward. For example, "12345678901" becomes "123****8901". This
                     // assumes the phone has at least seven characters.
                     String tell = UserSession.getUserInfo()
                                              .getPhone();
                     contentTv.setText(getString(R.string.s_sms_code_is_sent_to,
                             String.format("%s****%s", tell.substring(0, 3), tell.substring(7))));
                     TextView sendTv = view.findViewById(R.id.send_tv);
                     // The dialog opens right after a code was sent, so the 60-second countdown
                     // with one-second ticks starts at once and the resend button stays disabled.
                     if (sendCodeTimer != null) {
                         sendCodeTimer.cancel();
                     }
                     sendCodeTimer = new SendCodeTimer(60000, 1000, sendTv);
                     sendCodeTimer.disableSendButton();
                     sendCodeTimer.start();
                     // Resend disables the button first, so repeated taps do nothing while the
                     // request runs. On failure the button is re-enabled, and on success the
                     // countdown restarts.
                     sendTv.setOnClickListener(v -> {
                         // 获取验证码
                         sendCodeTimer.disableSendButton();
                         getPresenter().sendWithdrawSms(baseEntity -> {
                             if (!"1".equals(baseEntity.getStatus())) {
                                 ToastUtils.showSingleToast(baseEntity.getMessage());
                                 sendCodeTimer.enableSendButton();
                             } else {
                                 sendCodeTimer.disableSendButton();
                                 sendCodeTimer.start();
                             }
                         });
                     });
                     // 申请提现
                     EditText editTv = view.findViewById(R.id.edit_tv);
                     SuperButton confirmBtn = view.findViewById(R.id.confirm_btn);
                     // An empty code does nothing. Otherwise the address and amount stored at
                     // submit are sent, together with the coin, payId, code and selectedIndex,
                     // which holds the chosen protocol value.
                     confirmBtn.setOnClickListener(v -> {
                         String steCode = editTv.getText()
                                                .toString();
                         if (TextUtils.isEmpty(steCode)) {
                             return;
                         }
                         getPresenter().requestWithdraw(address, amount, currencyName, payId, steCode, selectedIndex);
                     });
                     // The confirm button is enabled only while the code field is non-empty. The
                     // subscription is passed to the presenter through add.
                     Disposable disposable2 = RxTextView.textChanges(editTv)
                                                        .map(item -> TextUtils.isEmpty(item) ? false : true)
                                                        .subscribe(item -> {
                                                            if (item) {
                                                                confirmBtn.setShapeSolidColor(getAppColor(R.color.C1))
                                                                          .setUseShape();
                                                                confirmBtn.setEnabled(true);
                                                            } else {
                                                                confirmBtn.setShapeSolidColor(getAppColor(R.color.C17))
                                                                          .setUseShape();
                                                                confirmBtn.setEnabled(false);
                                                            }
                                                        });
                     getPresenter().add(disposable2);
                 }
        ).setGravity(Gravity.CENTER)
                  .setLayoutRes(R.layout.dialog_verify_sms_code)
                  .setHeightScale(0.75f)
                  .setWidthScale(0)
                  .setDimAmount(0.5f)
                  .setCancelOutside(false)
                  .setTag("CommonDialog")
                  .show2()
                  .setStyle(DialogFragment.STYLE_NO_TITLE,
                          R.style.BottomDialog2);
    }

    /**
     * Buttons in the same order as protocols, so index i of each refers to the same protocol.
     */
    private SuperButton[] protocolButtons;
    /**
     * USDT protocol options from the last successful onProtocolLoaded.
     */
    private List<WithdrawPayOutChannelPageEntity.DataBean.ProtocolBean> protocols = new ArrayList<>();
    /**
     * Holds a protocol value, not a list position. It is sent as the last argument of
     * requestWithdraw and starts at 0 until buildProtocolButtons adjusts it.
     */
    private int selectedIndex = 0;

    /**
     * Name of the protocol whose value equals selectedIndex.
     */
    private String selectedName = "";

    public void onProtocolLoaded(WithdrawPayOutChannelPageEntity entity) {
        // A failed response hides the USDT protocol row. An empty protocol list returns early and
        // leaves existing buttons unchanged.
        if (!entity.isSuccess()) {
            hideUsdtViews();
            return;
        }
        if (entity.getData()
                  .getProtocol() == null || entity.getData()
                                                  .getProtocol()
                                                  .isEmpty()) {
            return;
        }
        protocols = entity.getData()
                          .getProtocol();
        buildProtocolButtons();
    }

    public void hideUsdtViews() {
        mBinding.outChainTitle.setVisibility(View.GONE);
        mBinding.protocolHsv.setVisibility(View.GONE);
        mBinding.vDiv1.setVisibility(View.GONE);
    }

    private void buildProtocolButtons() {
        // The buttons are rebuilt from scratch, and createProtocolButton adds each one to
        // protocolLayout itself. The list is non-empty here because onProtocolLoaded checks it,
        // and protocols.get(0) below depends on that.
        protocolButtons = new SuperButton[protocols.size()];
        mBinding.protocolLayout.removeAllViews();
        boolean offline = false;
        for (int i = 0; i < protocols.size(); i++) {
            // offline becomes true when some protocol's value equals the current selectedIndex.
            // That keeps the previous choice across reloads.
            if (selectedIndex == protocols.get(i)
                                          .getValue()) {
                offline = true;
                selectedName = protocols.get(i)
                                        .getName();
            }
            protocolButtons[i] = createProtocolButton(protocols.get(i)
                                                               .getName(),
                    protocols.get(i)
                             .getValue());
        }
        // If no value matched, the first protocol is selected and its button recolored. For
        // example, values [1, 2] with selectedIndex 0 give selectedIndex 1 and a highlighted first
        // button.
        if (!offline) {
            selectedIndex = protocols.get(0)
                                     .getValue();
            selectedName = protocols.get(0)
                                    .getName();
            protocolButtons[0].setTextColor(getAppColor(R.color.C1));
            protocolButtons[0].setShapeStrokeColor(getAppColor(R.color.C1))
                              .setUseShape();
        }
    }

    /**
     * 动态创建选择按钮
     */
    private SuperButton createProtocolButton(String name, int id) {
        // Creates a 70x25 dp button with a 10 dp right margin, highlighted with C1 when id equals
        // selectedIndex and otherwise drawn with C6. Tapping it calls selectProtocol with this
        // protocol's value and name.
        SuperButton result = new SuperButton(mContext);
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        result.setText(name);
        result.setGravity(Gravity.CENTER);
        result.setShapeCornersRadius(2)
              .setTextGravity(Gravity.CENTER)
              .setShapeSolidColor(getAppColor(R.color.white))
              .setShapeStrokeWidth(0.5f);
        if (selectedIndex == id) {
            result.setTextColor(getAppColor(R.color.C1));
            result.setShapeStrokeColor(getAppColor(R.color.C1));
        } else {
            result.setTextColor(getAppColor(R.color.C6));
            result.setShapeStrokeColor(getAppColor(R.color.C6));
        }
        result.setUseShape();
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(DimenUtils.dpToPxInt(70),
                DimenUtils.dpToPxInt(25));
        lllp.setMargins(0, 0, DimenUtils.dpToPxInt(10), 0);
        mBinding.protocolLayout.addView(result, lllp);

        result.setOnClickListener((v) -> {
            selectProtocol(id, name, v);
        });

        return result;
    }

    private void selectProtocol(int protocolId, String protocolName, View v) {
        // Tapping the selected protocol again does nothing.
        if (selectedIndex == protocolId) {
            return;
        }
        selectedIndex = protocolId;
        selectedName = protocolName;
        // Every button is recolored by comparing its protocol value with the new selection, so
        // exactly the buttons with a matching value use C1.
        for (int i = 0; i < protocols.size(); i++) {
            if (selectedIndex == protocols.get(i)
                                          .getValue()) {
                protocolButtons[i].setTextColor(getAppColor(R.color.C1));
                protocolButtons[i].setShapeStrokeColor(getAppColor(R.color.C1));
            } else {
                protocolButtons[i].setTextColor(getAppColor(R.color.C6));
                protocolButtons[i].setShapeStrokeColor(getAppColor(R.color.C6));
            }
            protocolButtons[i].setUseShape();
        }
    }

    @Override
    public void onClick(View view) {
        // Coin label and title open the same selector. The other cases scan, fill the full amount,
        // show the notice or submit.
        switch (view.getId()) {
            case R.id.iv_code:
                scanQrCode();
                break;
            case R.id.coin_tv:
            case R.id.coin_title:
                showCoinSelectDialog();
                break;
            case R.id.out_all:
                // Fills the amount with the whole available balance and puts the cursor at the
                // end. setText runs the amount watcher, so submit is enabled if an address is also
                // present.
                ChainAvailableEntity.Data maxData = chainAvailableMap.get(currencyName);
                if (maxData != null) {
                    String all = String.format("%s",
                            maxData.getCanDrawDigiccyFinally());
                    mBinding.amountEt.setText(all);
                    mBinding.amountEt.setSelection(all.length());
                }
                break;
            case R.id.more_tv:
                showNoticeDialog();
                break;
            case R.id.commit_sb:
                // Without availability data for the selected coin, submit does nothing.
                ChainAvailableEntity.Data chainAvailableData = chainAvailableMap.get(currencyName);
                if (chainAvailableData == null) {
                    return;
                }
                address = mBinding.addressEt.getText()
                                            .toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showSingleToast(R.string.plz_input_chain_address);
                    return;
                }
                amount = mBinding.amountEt.getText()
                                          .toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showSingleToast(R.string.plz_input_chain_amount);
                    return;
                }
                // Checks run in order: address, amount, then balance, lower limit and upper limit.
                // Each compare call is given the value that would be too large first: amount
                // against balance, lower limit against amount, amount against upper limit.
                if (ExactNumUtils.compare(amount, chainAvailableData.getCanDrawDigiccyFinally())) {
                    ToastUtils.showSingleToast(R.string.s_chain_withdraw_can_not_more_than_max);
                    return;
                }
                if (ExactNumUtils.compare(chainAvailableData.getDrawDiggccyLower(), amount)) {
                    ToastUtils.showSingleToast(getString(R.string.s_min_chain_withdraw_amount, String.valueOf(chainAvailableData.getDrawDiggccyLower()), currencyName));
                    return;
                }
                if (ExactNumUtils.compare(amount, chainAvailableData.getDrawDiggccyUpper())) {
                    ToastUtils.showSingleToast(getString(R.string.s_max_chain_withdraw_amount, String.valueOf(chainAvailableData.getDrawDiggccyUpper()), currencyName));
                    return;
                }
                // The host must be a WithdrawActivity. When its canWithdraw is true, a risk
                // warning must be confirmed before the SMS code is sent. Otherwise the code is
                // sent at once. Both paths open the SMS dialog on status "1".
                if (((WithdrawActivity) getActivity()).canWithdraw) {
                    showRiskConfirmDialog(() -> {
                        checkSmsVerification();
                    });
                } else {
                    getPresenter().sendWithdrawSms(baseEntity -> {
                        onPaymentChecked(baseEntity);
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void checkSmsVerification() {
        // Sends the withdraw SMS code and opens the code dialog if sending succeeds.
        getPresenter().sendWithdrawSms(baseEntity -> {
            onVerifyChecked(baseEntity);
        });
    }

    private void onVerifyChecked(BaseEntity baseEntity) {
        // A non-"1" status shows the server message, and any other status opens the code dialog.
        // onPaymentChecked behaves the same way.
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
        } else {
            showSmsDialog();
        }
    }

    private void onPaymentChecked(BaseEntity baseEntity) {
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
        } else {
            showSmsDialog();
        }
    }

    private void showRiskConfirmDialog(VoidCallback listener) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        // Cancel only dismisses. Continue runs the callback first and then dismisses, so the SMS
        // request starts before the dialog closes.
        dialog.setViewBinder((view, configurableDialog) -> {
                     ((TextView) view.findViewById(R.id.title_tv)).setText(getString(R.string.s_risk_tip));
                     TextView contentTv = view.findViewById(R.id.content_tv);
                     contentTv.setText(getString(R.string.s_withdraw_warn_tip));
                     contentTv.setGravity(Gravity.CENTER);
                     TextView okTv = view.findViewById(R.id.ok_tv);
                     okTv.setText(R.string.s_continue_withdraw);
                     TextView cancelTv = view.findViewById(R.id.cancel_tv);
                     cancelTv.setText(getString(R.string.s_cancle));
                     cancelTv.setOnClickListener(v -> {
                         dialog.dismiss();
                     });
                     okTv.setOnClickListener(v -> {
                         if (listener != null) {
                             listener.onDone();
                         }
                         dialog.dismiss();
                     });
                 }
        ).setGravity(Gravity.CENTER)
                  .setCancelOutside(false)
                  .setLayoutRes(R.layout.dialog_new_ok_cancel)
                  .setHeightScale(0.7f)
                  .setDimAmount(0.5f)
                  .setTag("CommonDialog")
                  .show2()
                  .setStyle(DialogFragment.STYLE_NO_TITLE,
                          R.style.BottomDialog2);
    }

    private void toggleTipsExpand(boolean isEllipsized, int top) {
        // The "more" link is shown only while the tips text is cut off.
        if (isEllipsized) {
            mBinding.moreTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.moreTv.setVisibility(View.GONE);
        }
    }

    private void showCoinSelectDialog() {
        // With no coins there is nothing to pick, so the dialog is not shown.
        if (payOutMethods == null || payOutMethods.size() == 0) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, configurableDialog) -> {
                     view.findViewById(R.id.cancel_tv)
                         .setOnClickListener(v -> {
                             dialog.dismiss();
                         });
                     RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                     recyclerView.setLayoutManager(new LinearLayoutManager(getmContext()));
                     recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(getAppColor(R.color.C7))
                                                                                                         .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                                                                                                         .margin(DensityUtil.dp2px(16.0f))
                                                                                                         .build());
                     // The adapter highlights the row whose payId matches the current selection.
                     CoinSelectAdapter coinSelectAdapter = new CoinSelectAdapter(payId);
                     coinSelectAdapter.setNewData(payOutMethods);
                     coinSelectAdapter.setOnItemClickListener((adapter, view1, position) -> {
                         // Coins without availability data cannot be selected, and the tap is
                         // ignored.
                         if (!chainAvailableMap.containsKey(payOutMethods.get(position)
                                                                         .getName())) {
                             return;
                         }
                         payId = payOutMethods.get(position)
                                              .getPayId();
                         currencyName = payOutMethods.get(position)
                                                     .getName();
                         // Updates the label, hint and balance as showCoinInfo does. The selector
                         // rows are re-highlighted before the dialog closes.
                         mBinding.coinTv.setText(currencyName);
                         ChainAvailableEntity.Data data = chainAvailableMap.get(currencyName);
                         mBinding.amountEt.setHint(getString(R.string.s_suggest_withdrawal_amount_currency, String.valueOf(data.getDrawDiggccyLower()), currencyName));
                         mBinding.rotatableTv.setText(String.format("%s%s", data.getCanDrawDigiccyFinally(), currencyName));
                         coinSelectAdapter.updateSelected(payId);
                         dialog.dismiss();
                         // Uses cached tips and fee for the new coin when present, and otherwise
                         // requests them.
                         refreshTipsAndFee();

                         // USDT shows the protocol row and requests pay status. Other coins hide
                         // the row.
                         if (TextUtils.equals("USDT", coinSelectAdapter.getData()
                                                                       .get(position)
                                                                       .getName())) {
                             mBinding.outChainTitle.setVisibility(View.VISIBLE);
                             mBinding.protocolHsv.setVisibility(View.VISIBLE);
                             mBinding.vDiv1.setVisibility(View.VISIBLE);
                             getPresenter().loadPayStatus(payId);
                         } else {
                             mBinding.outChainTitle.setVisibility(View.GONE);
                             mBinding.protocolHsv.setVisibility(View.GONE);
                             mBinding.vDiv1.setVisibility(View.GONE);
                         }
                     });
                     recyclerView.setAdapter(coinSelectAdapter);
                 }
        ).setGravity(Gravity.BOTTOM)
                  .setLayoutRes(R.layout.dialog_select_coin)
                  .setHeightScale(1.0f)
                  .setWidthScale(0.0f)
                  .setDimAmount(0.5f)
                  .setTag("CommonDialog")
                  .setStyle(DialogFragment.STYLE_NO_TITLE,
                          R.style.AlphaDialog);
        // show2 is called after setStyle in this dialog.
        dialog.show2();
    }

    private void refreshTipsAndFee() {
        // Cached tips are shown through Html.fromHtml. The fetch callbacks strip tags instead.
        if (tipsMap.containsKey(payId)) {
            mBinding.contentTv.setText(Html.fromHtml(tipsMap.get(payId)));
        } else {
            getPresenter().loadPayDetail(payId);
        }
        // A cached fee is shown directly. Otherwise loadCurrencyDetail fetches it.
        if (feeMap.containsKey(currencyName)) {
            mBinding.feeTv.setText(getString(R.string.s_fee_amount, feeMap.get(currencyName)
                                                                          .getFee(), feeMap.get(currencyName)
                                                                                           .getCurrentType()));
        } else {
            getPresenter().loadCurrencyDetail(currencyName);
        }
    }

    /**
     * Inner class, so it uses the fragment's getAppColor. selectedPayId starts as the payId given
     * at creation and changes only through updateSelected.
     */
    class CoinSelectAdapter extends BaseQuickAdapter<PayOutMethodEntity.Data, BaseViewHolder> {
        private String selectedPayId;

        CoinSelectAdapter(String payId) {
            super(R.layout.item_coin_select);
            selectedPayId = payId;
        }

        @Override
        protected void convert(BaseViewHolder helper, PayOutMethodEntity.Data item) {
            if (item == null) {
                return;
            }
            // The selected row gets background color C6_8 and other rows white, matched by payId.
            if (TextUtils.equals(selectedPayId, item.getPayId())) {
                helper.setBackgroundColor(R.id.layout_root, getAppColor(R.color.C6_8));
            } else {
                helper.setBackgroundColor(R.id.layout_root, getAppColor(R.color.white));
            }
            // -1 means no icon is known for the name. Names other than BTC, ETH and USDT get their
            // image cleared, so a recycled row does not keep an old icon.
            int res = -1;
            if (TextUtils.equals("BTC", item.getName())) {
                res = R.mipmap.btc;
            } else if (TextUtils.equals("ETH", item.getName())) {
                res = R.mipmap.eth;
            } else if (TextUtils.equals("USDT", item.getName())) {
                res = R.mipmap.usdt;
            }
            if (res != -1) {
                GlideImageLoader.displayImage(
                        mContext,
                        res,
                        (ImageView) helper.getView(R.id.icon_iv));
            } else {
                ((ImageView) helper.getView(R.id.icon_iv)).setImageDrawable(null);
            }

            helper.setText(R.id.name_tv, item.getName());
        }

        void updateSelected(String payId) {
            // Rebinds every row so only the newly selected one is highlighted.
            selectedPayId = payId;
            notifyDataSetChanged();
        }
    }

    private void showNoticeDialog() {
        // Both close and agree simply dismiss. The content scrolls and shows the cached tips for
        // the current payId with the same tag stripping as the tips callbacks, or stays empty if
        // none are cached.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, configurableDialog) -> {
                     view.findViewById(R.id.close_iv)
                         .setOnClickListener(v -> {
                             dialog.dismiss();
                         });
                     view.findViewById(R.id.agree_sb)
                         .setOnClickListener(v -> {
                             dialog.dismiss();
                         });
                     TextView titleTv = view.findViewById(R.id.title_tv);
                     TextView contentTv = view.findViewById(R.id.content_tv);
                     contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                     titleTv.setText(R.string.s_withdraw_know_title);
                     String content = tipsMap.get(payId);
                     if (TextUtils.isEmpty(content)) {
                         content = "";
                     } else {
                         content = content.replaceAll("<p>", "")
                                          .replaceAll("</p>", "\n")
                                          .replace("<span>", "")
                                          .replace("</span>", "")
                                          .replaceAll("<br>", "")
                                          .replaceAll("</br>", "\n");
                     }
                     Utils.setParagraphSpacing(mContext, contentTv, content, 10, 2);
                 }
        ).setGravity(Gravity.CENTER)
                  .setLayoutRes(R.layout.dialog_notice_tip)
                  .setHeightScale(0.8f)
                  .setWidthScale(0)
                  .setDimAmount(0.5f)
                  .setTag("CommonDialog")
                  .show2()
                  .setStyle(DialogFragment.STYLE_NO_TITLE,
                          R.style.AlphaDialog);
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode() {
        // Asks for camera permission. When it is granted, QrCaptureActivity is started for a
        // result with REQUEST_CODE_SCAN. When it is refused, a toast asks the user to allow the
        // camera.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                     .subscribe(new Observer<Boolean>() {
                         @Override
                         public void onSubscribe(Disposable d) {

                         }

                         @Override
                         public void onNext(Boolean aBoolean) {
                             if (aBoolean == true) {
                                 // 获取到权限
                                 try {
                                     Intent intent = new Intent(mContext, QrCaptureActivity.class);
                                     startActivityForResult(intent, REQUEST_CODE_SCAN);
                                 } catch (ActivityNotFoundException e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 ToastUtils.showSingleToast(getString(R.string.s_open_camera_authority));
                             }

                         }

                         @Override
                         public void onError(Throwable e) {
                         }

                         @Override
                         public void onComplete() {
                         }
                     });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Only the method list and availability map are replaced. payId, currencyName, the tips
        // and fee caches and the protocol state are kept, so onChainAvailableLoaded can restore
        // the previous coin.
        payOutMethods = new ArrayList<>();
        chainAvailableMap = new HashMap<>();
        getPresenter().loadDefaultPayInfo();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onDestroy() {
        // onFinish is called directly so the resend button is re-enabled, then the countdown is
        // cancelled and dropped.
        if (sendCodeTimer != null) {
            sendCodeTimer.onFinish();
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // decimalOverflow is set when the text from the last dot to the end is ten or more
        // characters, meaning nine or more digits after it. For example, "0.123456789" gives 11 -
        // 1 = 10, which is true.
        if (s.toString()
             .contains(".")) {
            decimalOverflow = s.length() - s.toString()
                                            .lastIndexOf(".") >= 10;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty amount disables submit and skips the decimal and leading-dot fixes.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17))
                             .setUseShape();
            mBinding.commitSb.setEnabled(false);
            return;
        }
        // Same rule as the address watcher: submit is enabled only when both fields have text.
        if (!TextUtils.isEmpty(mBinding.addressEt.getText()
                                                 .toString())) {
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1))
                             .setUseShape();
            mBinding.commitSb.setEnabled(true);
        } else {
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17))
                             .setUseShape();
            mBinding.commitSb.setEnabled(false);
        }
        // Drops the last character and moves the cursor to the end. setText runs this watcher
        // again, so "0.123456789" becomes "0.12345678", which allows at most eight decimals.
        if (decimalOverflow) {
            mBinding.amountEt.setText(s.toString()
                                       .substring(0, s.toString()
                                                      .length() - 1));
            mBinding.amountEt.setSelection(mBinding.amountEt.getText()
                                                            .length());
        }

        // A leading dot gets a "0" prefix, for example ".5" becomes "0.5", and the cursor moves to
        // the end. This setText also runs the watchers again.
        if (s.toString()
             .startsWith(".")) {
            String text = "0" + s.toString();
            mBinding.amountEt.setText(text);
            try {
                mBinding.amountEt.setSelection(text.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送验证码计时器
     */
    private class SendCodeTimer extends CountDownTimer {
        /**
         * The resend text view in the SMS dialog, updated on each tick and when the countdown
         * ends.
         */
        private TextView sendButton;

        SendCodeTimer(long millisInFuture, long countDownInterval, TextView v) {
            super(millisInFuture, countDownInterval);
            sendButton = v;
        }

        void disableSendButton() {
            // Only the enabled state and color change here. onTick supplies the countdown text.
            sendButton.setEnabled(false);
            sendButton.setTextColor(getAppColor(R.color.C6));
        }

        void enableSendButton() {
            // Shows the resend label in C1 and allows tapping again.
            sendButton.setEnabled(true);
            sendButton.setText(getString(R.string.s_again_send));
            sendButton.setTextColor(getAppColor(R.color.C1));
        }

        public TextView getSendButton() {
            return sendButton;
        }

        @Override
        public void onFinish() {
            enableSendButton();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated. For example, 59400 ms shows 59.
            sendButton.setText(getString(R.string.s_second, millisUntilFinished / 1000));
            Log.d("3333333", millisUntilFinished / 1000 + "s");
        }
    }

    public void onSmsRequestFailed() {
        // Shows a failure toast and re-enables resend if a countdown exists, so the user can
        // request a new code.
        ToastUtils.showSingleToast(R.string.s_failed);
        if (sendCodeTimer != null) {
            sendCodeTimer.enableSendButton();
        }
    }

    public void setAddress(String address) {
        // setText runs the address watcher, so the submit state is re-evaluated.
        mBinding.addressEt.setText(address);
    }

    public void callbackResult(BaseEntity<Integer> entity, EntityCallback callback) {
        // A null entity is dropped. Otherwise it is passed to the callback's onIntegerResult when
        // a callback is given.
        if (entity == null) {
            return;
        }
        if (callback != null) {
            callback.onIntegerResult(entity);
        }
    }
}
