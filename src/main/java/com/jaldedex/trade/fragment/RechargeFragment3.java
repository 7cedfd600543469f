/*
 * Runs a deposit screen for one payment method, using the first channel of the method passed in as
 * an argument: its pay id, pay URL, currency and deposit limits. The user either taps a preset
 * amount, taken from the host RechargeActivity and shown in a three-column grid, or types an
 * amount. Each edit re-marks the matching preset, converts the amount with the stored exchange
 * rate and, when the host activity has a promotion, works out the bonus. Presenter results come
 * back through the public show and handle methods and fill the rate and tips fields. The OK click
 * reads those fields, checks limits and pending orders, then submits. Pull-to-refresh is throttled
 * and also asks, over RxBus, for the promotion data to reload.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentDigitalRechargeBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.RechargePresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.ExchangerateEntity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.RechargeRangeEntity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.Utils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.module.base.fragment.BaseFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ExactNumUtils;
import com.jaldedex.trade.util.MarketUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.mvp.factory.RequiresPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Declares RechargePresenter as the presenter type, matching the first BaseFragment type argument
 * that getPresenter() calls use.
 */
@RequiresPresenter(RechargePresenter.class)
public class RechargeFragment3 extends BaseFragment<RechargePresenter, FragmentDigitalRechargeBinding>
        implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener {

    /**
     * Set in initViewCreated; updateRangeList and afterTextChanged read the promotion state and
     * preset list from it, so they rely on that setup having run.
     */
    private RechargeActivity activity;
    /**
     * Copied from the first channel. payId and payUrl must both be non-empty for the OK click to
     * submit. The limits are decimal strings parsed on each click, and an empty one means no check
     * on that side.
     */
    private String payId, payUrl, currency, maxDepositLimit, minDepositLimit;

    /**
     * Formats to two decimals with US symbols, so the separator is a dot whatever the device
     * locale; e.g. 2 × 6.5 formats as "13.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder> amountAdapter;
    /**
     * updateRangeList swaps this for the activity's list and hands the same list to the adapter,
     * so clicks, the text watcher and the grid all index one list.
     */
    private List<RechargeRangeEntity.RangeData> rangeList = new ArrayList<>();

    /**
     * Filled by showExchangeRate. Until then it is 0, so converted amounts show 0 and the OK click
     * stops with the rate-empty toast.
     */
    private double exchangeRate;
    /**
     * Set in onTextChanged when three or more characters follow the last dot; afterTextChanged
     * then drops the last character. "1.234" gives 5 − 1 = 4, so true; "1.23" gives 3, so false.
     */
    boolean decimalOverflow;

    /**
     * Promotion type copied from the activity. "1" shows the reward as the gift, "2" shows amount
     * × reward, and any other value shows "0".
     */
    private String rechargeType;
    /**
     * Stored by showChannelTips; the OK click scans its OTC log and the notice dialog reads its
     * tips text.
     */
    private ChannelTipsEntity.Data tipsData;

    /**
     * Time in milliseconds of the last refresh that onRefresh accepted, used for the 5-second
     * throttle.
     */
    private long lastRefreshTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_digital_recharge;
    }

    /**
     * Stores the method as a Serializable under "data"; initViewCreated reads it back by the same
     * key.
     */
    public static RechargeFragment3 newInstance(PayInMethodV2Entity.PaymentMethod method) {
        RechargeFragment3 fragment = new RechargeFragment3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", method);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        
        // Assumes the host is a RechargeActivity; on a null host the method returns before any
        // listener or adapter is set up.
        activity = (RechargeActivity) getActivity();
        if (activity == null) return;

        if (getArguments() == null) return;
        PayInMethodV2Entity.PaymentMethod paymentMethod =
                (PayInMethodV2Entity.PaymentMethod) getArguments().getSerializable("data");
        // A missing method, channel list or first channel ends setup here, so amountAdapter and
        // the listeners stay unset.
        if (paymentMethod == null || paymentMethod.getChannels() == null || paymentMethod.getChannels().isEmpty())
            return;
        final PayInMethodV2Entity.Channel channel = paymentMethod.getChannels().get(0);
        if (channel == null) return;
        payId = channel.getPayId();
        payUrl = channel.getPayUrl();
        currency = channel.getCurreny();
        maxDepositLimit = channel.getMaxDepositLimit();
        minDepositLimit = channel.getMinDepositLimit();

        // The hint puts the channel's minimum deposit into the suggestion string.
        mBinding.amountEt.setHint(getString(R.string.s_suggest_recharge_amount, channel.getMinDepositLimit()));

        mBinding.refreshLayout.setEnableRefresh(true);
        // Only pull-down is used; load-more stays off, which is why onLoadMore is empty.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // The tips view reports whether its text is cut off, and the "more" link follows that.
        mBinding.contentTv.setOnEllipsisListener((isEllipsis, lineCount) -> setTipsVisibility(isEllipsis, lineCount));

        amountAdapter = new BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder>(
                R.layout.item_recharge_amount, rangeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RechargeRangeEntity.RangeData item) {
                // Items with no amount are not bound, so the view keeps whatever it showed before.
                if (item == null || TextUtils.isEmpty(item.getAmount())) return;
                TextView textView = helper.getView(R.id.amount_tv);

                if (TextUtils.isEmpty(item.getReward())) {
                    textView.setText(item.getAmount());
                } else {
                    String gift;
                    if ("1".equals(rechargeType)) {
                        gift = MarketUtil.subZeroAndDot(item.getReward());
                    } else if ("2".equals(rechargeType)) {
                        // Type "2" shows amount × reward; e.g. amount "100" with reward "0.05"
                        // gives a gift of 5.
                        gift = MarketUtil.subZeroAndDot(ExactNumUtils.mul(item.getAmount(), item.getReward()).toPlainString());
                    } else {
                        gift = "0";
                    }
                    textView.setText(getString(R.string.s_give_cash, item.getAmount(), gift));
                }

                // isDefault marks the selected preset; only that item gets white text on the
                // selected background.
                if (item.isDefault()) {
                    textView.setTextColor(getAppColor(R.color.white));
                    textView.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_selected));
                } else {
                    textView.setTextColor(getAppColor(R.color.C6));
                    textView.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_normal));
                }
            }
        };
        mBinding.amountRv.setAdapter(amountAdapter);
        // 每行3个，间距14，不含边缘
        mBinding.amountRv.addItemDecoration(new GridSpacingItemDecoration(3, 14, false));
        // Tapping a preset fills the amount field through onRangeItemClick.
        amountAdapter.setOnItemClickListener((adapter, view1, position) -> onRangeItemClick(adapter, view1, position));
        mBinding.moreTv.setOnClickListener(this);
        mBinding.amountEt.addTextChangedListener(this);
        mBinding.okSb.setOnClickListener(this);

        // onRefresh posts "refresh_recharge_activity". When the "refresh_recharge_activity_done"
        // string arrives, the presets and promotion are reloaded from the activity.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("refresh_recharge_activity_done")) {
                    updateRangeList();
                }
            }
        });

        // Loads presets first, then queries the rate and pay info only for values the channel
        // supplied.
        updateRangeList();
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().queryCurrency(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().queryPay(payId);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        long currentTime = System.currentTimeMillis();
        // A pull within 5000 ms of the last accepted one just closes the spinner; e.g. accepted at
        // 0, rejected at 3000, accepted at 6000.
        if (currentTime - lastRefreshTime < 5000) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        lastRefreshTime = currentTime;

        // Puts the presenter in silent mode before the refresh-triggered queries.
        getPresenter().setSilent(true);
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().queryCurrency(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().queryPay(payId);
        }
        RxBus.getDefault().post("refresh_recharge_activity");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Shows the promotion block only if the activity has one enabled, and adopts the activity's
     * preset list. If the field already holds text, the matching preset is flagged; with an empty
     * field the flags stay as delivered. rechargeType changes only when the promotion is enabled,
     * so it otherwise keeps its previous value.
     */
    public void updateRangeList() {
        mBinding.rechargeActivityRl.setVisibility(activity.isActivityEnabled() ? View.VISIBLE : View.GONE);
        rangeList = activity.getRangeList();
        String amount = mBinding.amountEt.getText().toString().trim();
        if (!TextUtils.isEmpty(amount)) {
            for (RechargeRangeEntity.RangeData item : rangeList) {
                if (amount.equals(item.getAmount())) {
                    item.setDefault(true);
                } else {
                    item.setDefault(false);
                }
            }
        }
        amountAdapter.setNewData(rangeList);
        if (activity.isActivityEnabled()) {
            rechargeType = activity.getActivityInfo2().getType();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Re-queries pay info every time the fragment becomes visible again, not only at creation.
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().queryPay(payId);
        }
    }

    /**
     * Clears every flag, flags the tapped item and redraws the grid. If the item has an amount, it
     * enables OK, writes the amount into the field and shows the converted total; e.g. "100" at
     * rate 0.14 shows 14.00.
     */
    private void onRangeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (rangeList.isEmpty()) return;
        RechargeRangeEntity.RangeData rangeData = rangeList.get(position);
        for (int i = 0; i < rangeList.size(); i++) {
            rangeList.get(i).setDefault(false);
        }
        rangeData.setDefault(true);
        adapter.notifyDataSetChanged();

        // A preset without an amount stays highlighted but leaves the field and button unchanged.
        if (TextUtils.isEmpty(rangeData.getAmount())) return;
        mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        mBinding.okSb.setEnabled(true);
        // setText fires afterTextChanged, which re-flags this item and computes the bonus; the
        // cursor is then moved to the end.
        mBinding.amountEt.setText(rangeData.getAmount());
        mBinding.amountEt.setSelection(rangeData.getAmount().length());
        double amount = Double.parseDouble(mBinding.amountEt.getText().toString());
        mBinding.payAmountTv.setText(getString(R.string.s_usdt, MarketUtil.subZeroAndDot(amountFormat.format(amount * exchangeRate))));
    }

    /**
     * lineCount is not used; only the ellipsis state decides whether "more" shows.
     */
    private void setTipsVisibility(boolean isEllipsis, int lineCount) {
        if (isEllipsis) {
            mBinding.moreTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.moreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_sb:
                // Checks run in order: channel ids, rate, non-empty amount, min and max limits,
                // pending OTC orders, then the special channel. The first failure stops the click.
                if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(payUrl)) {
                    showToast(getString(R.string.s_payid_is_empty));
                    return;
                }
                if (exchangeRate <= 0) {
                    showToast(getString(R.string.s_rate_is_empty));
                    return;
                }
                String amountStr = mBinding.amountEt.getText().toString();
                if (TextUtils.isEmpty(amountStr)) {
                    showToast(getString(R.string.plz_input_amount));
                    return;
                }
                if (!TextUtils.isEmpty(minDepositLimit)) {
                    // Limits are inclusive: with min "100", typing 100 passes and 50 shows the
                    // minimum toast.
                    if (Double.parseDouble(minDepositLimit) > Double.parseDouble(amountStr)) {
                        ToastUtils.showSingleToast(getString(R.string.the_smallest_amount_is, minDepositLimit));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(maxDepositLimit)) {
                    if (Double.parseDouble(maxDepositLimit) < Double.parseDouble(amountStr)) {
                        ToastUtils.showSingleToast(getString(R.string.the_largest_amount_is, maxDepositLimit));
                        return;
                    }
                }

                // The first OTC log entry with status 0 opens a dialog and blocks submission; its
                // go button opens that entry's pay address.
                if (tipsData != null && tipsData.getInAmountLogOTC() != null && tipsData.getInAmountLogOTC().size() > 0) {
                    for (ChannelTipsEntity.Data.InAmountLogOTC inAmountLogOTC : tipsData.getInAmountLogOTC()) {
                        if (inAmountLogOTC.getStatus() == 0) {
                            ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
                            dialog.setViewBinder((vr, boundDialog) -> bindNoDealOtcDialog(dialog, inAmountLogOTC, vr, boundDialog))
                                    .setGravity(Gravity.CENTER)
                                    .setCancelOutside(false)
                                    .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                                    .setHeightScale(0.7f)
                                    .setDimAmount(0.5f)
                                    .setTag("CommonDialog")
                                    .show2()
                                    .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
                            return;
                        }
                    }
                }

                // For pay id "6009", submission waits for the agree button in the web explanation
                // dialog.
                if (TextUtils.equals("6009", payId)) {
                    showOtcWebTipDialog(amountStr);
                    return;
                }

                submitRecharge(amountStr);
                break;

            case R.id.more_tv:
                showMoreTipsDialog();
                break;
        }
    }

    /**
     * bindNoticeDialog reads tipsData, so this relies on showChannelTips having stored it.
     */
    private void showMoreTipsDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((vr, boundDialog) -> bindNoticeDialog(dialog, vr, boundDialog))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_notice_tip)
                .setHeightScale(0.8f)
                .setWidthScale(0)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    private void showOtcWebTipDialog(final String amountStr) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        // amountStr is captured when the dialog opens, and that captured value is what
        // confirmFastRecharge submits.
        dialog.setViewBinder((vr, boundDialog) -> bindOtcWebTipDialog(amountStr, dialog, vr, boundDialog))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_notice_otc_web_tip)
                .setHeightScale(0.8f)
                .setWidthScale(0)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    private void bindOtcWebTipDialog(String amountStr, ConfigurableDialog dialog, View rootView, ConfigurableDialog boundDialog) {
        // Agree submits and closes; the close icon only dismisses without submitting.
        rootView.findViewById(R.id.agree_sb).setOnClickListener(v -> confirmFastRecharge(amountStr, dialog, v));
        rootView.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        ((TextView) rootView.findViewById(R.id.title_tv)).setText(R.string.s_usdt_fast_recharge_explain);
        FrameLayout frameLayout = rootView.findViewById(R.id.contentView);

        // Hosts a web page for WebUrls.RECHARGE_EXPLAIN_URL inside the dialog's content frame,
        // filling it in both directions.
        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient())
                .createAgentWeb()
                .ready()
                .go(WebUrls.RECHARGE_EXPLAIN_URL);
        WebView mWebView = agentWeb.getWebCreator().getWebView();

        // Clears the cache and sets LOAD_NO_CACHE, so the explanation page is fetched fresh on
        // every open.
        mWebView.clearCache(true);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);


    }

    private void confirmFastRecharge(String amountStr, ConfigurableDialog dialog, View v) {
        submitRecharge(amountStr);
        dialog.dismiss();
    }

    private void bindNoticeDialog(ConfigurableDialog dialog, View contentView, ConfigurableDialog boundDialog) {
        contentView.findViewById(R.id.agree_sb).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        TextView contentTv = ((TextView) contentView.findViewById(R.id.content_tv));
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Falls back to an empty string when tips are empty, then strips HTML tags before applying
        // paragraph spacing.
        String s = "";
        if (!TextUtils.isEmpty(tipsData.getTips())) {
            s = Utils.replaceHtmlTag(tipsData.getTips());
        }
        Utils.setParagraphSpacing(mContext, contentTv, s, 10, 2);
    }

    /**
     * Used when a submit returns status "600". Go-to-deal opens the URL in the entity's data as a
     * String and clears the amount.
     */
    private void bindNoDealDialog(ConfigurableDialog dialog, BaseEntity baseEntity, View contentView, ConfigurableDialog boundDialog) {
        TextView contentTv = ((TextView) contentView.findViewById(R.id.content_tv));
        contentTv.setText(R.string.s_you_have_no_deal_order);
        TextView okTv = ((TextView) contentView.findViewById(R.id.ok_tv));
        okTv.setText(R.string.s_go_to_deal);
        TextView cancelTv = ((TextView) contentView.findViewById(R.id.cancel_tv));
        cancelTv.setText(getString(R.string.s_cancle));

        okTv.setOnClickListener(v -> openEntityWebPage(dialog, baseEntity, v));
        cancelTv.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Same layout and texts as bindNoDealDialog, but go-to-deal opens the pending OTC entry's pay
     * address.
     */
    private void bindNoDealOtcDialog(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC inAmountLogOTC, View contentView, ConfigurableDialog boundDialog) {
        TextView contentTv = ((TextView) contentView.findViewById(R.id.content_tv));
        contentTv.setText(R.string.s_you_have_no_deal_order);
        TextView okTv = ((TextView) contentView.findViewById(R.id.ok_tv));
        okTv.setText(R.string.s_go_to_deal);
        TextView cancelTv = ((TextView) contentView.findViewById(R.id.cancel_tv));
        cancelTv.setText(getString(R.string.s_cancle));

        okTv.setOnClickListener(v -> openOtcAddress(dialog, inAmountLogOTC, v));
        cancelTv.setOnClickListener(v -> dialog.dismiss());
    }

    private void openOtcAddress(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC inAmountLogOTC, View v) {
        dialog.dismiss();
        WebActivity.startWebActivity(getmContext(), inAmountLogOTC.getPayAddress(), "");
        // Clearing the field runs afterTextChanged's empty branch, which greys out and disables
        // OK.
        mBinding.amountEt.setText("");
    }

    private void openEntityWebPage(ConfigurableDialog dialog, BaseEntity baseEntity, View v) {
        dialog.dismiss();
        WebActivity.startWebActivity(getmContext(), (String) baseEntity.getData(), "");
        mBinding.amountEt.setText("");
    }

    /**
     * money is amount × rate at two decimals; e.g. "200" at rate 0.14 gives "28.00". The presenter
     * receives the pay id, the converted money, the raw amount and the pay URL.
     */
    private void submitRecharge(String amount) {
        String money = amountFormat.format(Double.parseDouble(amount) * exchangeRate);
        getPresenter().submitRecharge(payId, money, amount, payUrl);
    }

    /**
     * A null result is ignored. Status "600" opens the pending-order dialog, and any other status
     * besides "1" toasts the message. A "1" with data opens that URL and clears the field.
     */
    public void handleRechargeResult(BaseEntity<String> baseEntity) {
        if (baseEntity == null) return;
        if ("600".equals(baseEntity.getStatus())) {
            ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
            dialog.setViewBinder((vr, boundDialog) -> bindNoDealDialog(dialog, baseEntity, vr, boundDialog))
                    .setGravity(Gravity.CENTER)
                    .setCancelOutside(false)
                    .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                    .setHeightScale(0.7f)
                    .setDimAmount(0.5f)
                    .setTag("CommonDialog")
                    .show2()
                    .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
            return;
        }

        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        }

        if (baseEntity.getData() == null) return;
        WebActivity.startWebActivity(getmContext(), baseEntity.getData(), "");
        mBinding.amountEt.setText("");
    }

    public void showRechargeFailed() {
        ToastUtils.showSingleToast(R.string.s_otc_recharge_failed);
    }

    /**
     * tipsData is replaced only on status "1" with data; an empty tips text hides the note block.
     */
    public void showChannelTips(ChannelTipsEntity entity) {
        if (entity == null) return;
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }

        if (entity.getData() == null) return;
        tipsData = entity.getData();
        if (TextUtils.isEmpty(tipsData.getTips())) {
            mBinding.noteTipRl.setVisibility(View.GONE);
        } else {
            mBinding.noteTipRl.setVisibility(View.VISIBLE);
            String s = Utils.replaceHtmlTag(tipsData.getTips());
            Utils.setParagraphSpacing(mContext, mBinding.contentTv, s, 10, 2);
        }
    }

    public void showExchangeRate(ExchangerateEntity entity) {
        // The spinner is closed first, so it stops even when the response is null or failed.
        mBinding.refreshLayout.finishRefresh();
        if (entity == null) return;

        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }

        if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getSymbol()))
            return;
        // The rate is stored before the display updates. The currency label is the part of the
        // symbol before "/", so "ABC/XYZ" shows "ABC".
        exchangeRate = entity.getData().getExchangerate();
        mBinding.exchangeRateTv.setText(String.format("%s %s", entity.getData().getSymbol(), exchangeRate));
        String[] split = entity.getData().getSymbol().split("/");
        mBinding.currenyTv.setText(split[0]);
        // Recomputes the converted total for text typed before the rate arrived; an empty field
        // shows 0.
        String amountStr = mBinding.amountEt.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            mBinding.payAmountTv.setText(getString(R.string.s_usdt, "0"));
            return;
        }
        double usdt = Double.parseDouble(amountStr) * exchangeRate;
        mBinding.payAmountTv.setText(getString(R.string.s_usdt, MarketUtil.subZeroAndDot(amountFormat.format(usdt))));
    }

    public void onRefreshFinished() {
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag changes only when the text contains a dot; without one it keeps its previous
        // value.
        if (s.toString().contains(".")) {
            if (s.length() - s.toString().lastIndexOf(".") >= 4) {
                decimalOverflow = true;
            } else {
                decimalOverflow = false;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        for (RechargeRangeEntity.RangeData item : rangeList) {
            if (text.equals(item.getAmount())) {
                item.setDefault(true);
            } else {
                item.setDefault(false);
            }
            amountAdapter.notifyDataSetChanged();
        }

        // An empty field resets the bonus and total and disables OK before any parsing.
        if (TextUtils.isEmpty(text)) {
            mBinding.giveCashTv.setText(R.string.s_default_text);
            mBinding.payAmountTv.setText(getString(R.string.s_usdt, "0"));
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            mBinding.okSb.setEnabled(false);
            return;
        }

        mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        mBinding.okSb.setEnabled(true);

        if (decimalOverflow) {
            // This setText runs the watcher again on the shortened text; the steps below read the
            // field back rather than using text.
            mBinding.amountEt.setText(text.substring(0, s.toString().length() - 1));
            mBinding.amountEt.setSelection(mBinding.amountEt.getText().length());
        }
        //第一个字符如果是"."就在前面加一个0
        if (text.startsWith(".")) {
            // ".5" becomes "0.5" so it parses and displays as a normal number.
            String s1 = "0" + s.toString();
            mBinding.amountEt.setText(s1);
            try {
                mBinding.amountEt.setSelection(s1.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reads the field back so the trimmed or zero-prefixed value is the one converted.
        double amount = Double.parseDouble(mBinding.amountEt.getText().toString());
        double payAmount = amount * exchangeRate;
        mBinding.payAmountTv.setText(getString(R.string.s_usdt, MarketUtil.subZeroAndDot(amountFormat.format(payAmount))));

        if (activity.isActivityEnabled()) {
            RechargeRangeEntity.ActivityInfo activityInfo = activity.getActivityInfo2();
            boolean isFixedGiftFound = false;
            // Uses the first preset whose amount divides the typed amount a whole number of times;
            // e.g. preset 100 with reward 8 and typed 300 gives multiple 3 and gift 24.
            if ("1".equals(activityInfo.getType())) {  //固定金额赠送彩金
                if (rangeList != null) {
                    for (RechargeRangeEntity.RangeData item : rangeList) {
                        if (TextUtils.isEmpty(item.getAmount()) || TextUtils.isEmpty(item.getReward())) continue;
                        double multiple = amount / Double.parseDouble(item.getAmount());
                        if (ExactNumUtils.isIntegerForDouble(multiple)) {
                            isFixedGiftFound = true;
                            double gift = multiple * Double.parseDouble(item.getReward());
                            mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit,
                                    MarketUtil.subZeroAndDot(amountFormat.format(gift))));
                            break;
                        }
                    }
                }
            }

            // 按充值区间比例赠送彩金
            boolean isGiftFound = false;
            // Falls back to the groups when no fixed match exists, and always uses them for type
            // "2". Each group covers [min, max), and a group with a min but no max is open-ended.
            // With [0,500) at 0.02 and 500+ at 0.05, typing 300 gives 6 and 800 gives 40. The
            // first matching group in list order wins.
            if (!isFixedGiftFound || "2".equals(activityInfo.getType())) {
                if (activityInfo.getRechargeReward() != null) {
                    List<RechargeRangeEntity.Groups> groups = activityInfo.getRechargeReward().getGroups();
                    for (int i = 0; i < groups.size(); i++) {
                        if (TextUtils.isEmpty(groups.get(i).getMinRecharge())
                                || TextUtils.isEmpty(groups.get(i).getMaxRecharge())
                                || amount < Double.parseDouble(groups.get(i).getMinRecharge())
                                || amount >= Double.parseDouble(groups.get(i).getMaxRecharge())) {
                            if (!TextUtils.isEmpty(groups.get(i).getMinRecharge())
                                    && TextUtils.isEmpty(groups.get(i).getMaxRecharge())
                                    && amount >= Double.parseDouble(groups.get(i).getMinRecharge())) {
                                double gift = amount * Double.parseDouble(groups.get(i).getRatio());
                                mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit,
                                        MarketUtil.subZeroAndDot(amountFormat.format(gift))));
                                isGiftFound = true;
                                break;
                            }
                        } else {
                            double gift = amount * Double.parseDouble(groups.get(i).getRatio());
                            mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit,
                                    MarketUtil.subZeroAndDot(amountFormat.format(gift))));
                            isGiftFound = true;
                            break;
                        }
                    }
                }
            }

            // With no fixed or range match, the bonus text returns to its default.
            if (!isFixedGiftFound && !isGiftFound) {
                mBinding.giveCashTv.setText(R.string.s_default_text);
            }
        }
    }

}
