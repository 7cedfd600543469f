/*
 * A deposit screen for one payment channel: the user picks a preset amount tier or types an
 * amount, sees the fiat total at the loaded exchange rate and any bonus from the active promotion,
 * and submits. initViewCreated reads the channel from the arguments, builds the tier grid and
 * starts the exchange-rate and pay-order requests. The presenter answers through
 * onExchangeRateLoaded and onChannelTipsLoaded, which fill the shared fields exchangeRate and
 * tipsData. afterTextChanged recomputes totals and bonus on each edit, and onClick reads those
 * fields before it calls submitRecharge.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.UnionpayRechargeBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.PayPresenter2;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.ExchangerateEntity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.RechargeRangeEntity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.Utils;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment bound to PayPresenter2. It listens to its own amount field, buttons and
 * pull-to-refresh, and reads tier and promotion data from the hosting RechargeActivity.
 */
@RequiresPresenter(PayPresenter2.class)
public class RechargeFragment2 extends BaseFragment<PayPresenter2, UnionpayRechargeBinding> implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener {

    private String payId; //支付通道编号
    private String payH5Url; //跳转Url
    private RechargeActivity activity;
    private String currency;
    private ChannelTipsEntity.Data tipsData;

    /**
     * Always gives two decimals with a '.' separator whatever the device locale, e.g. 3.5 becomes
     * "3.50". Totals shown on screen and the amount sent to the presenter both go through it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private String unitSymbol;
    private BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder> amountAdapter;
    private List<RechargeRangeEntity.RangeData> rangeList = new ArrayList<>(); // 充值范围列表
    private String payType; // 1:打赏;2:倍数
    /**
     * Stays 0 until onExchangeRateLoaded succeeds. onClick rejects any value <= 0, so nothing can
     * be submitted before a rate arrives.
     */
    private double exchangeRate; // 汇率（1u兑换多少法币）
    private String minDepositLimit; // 最小限制(u)
    private String maxDepositLimit; // 最大限制(u)

    /**
     * The payment method travels as a Serializable under "data". initViewCreated reads it back and
     * uses only its first channel.
     */
    public static RechargeFragment2 newInstance(PayInMethodV2Entity.PaymentMethod item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        RechargeFragment2 rechargeFragment = new RechargeFragment2();
        rechargeFragment.setArguments(bundle);
        return rechargeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unionpay_recharge;
    }


    /**
     * Shows the "more" link when the tips text reports an ellipsis count. Only the visibility flag
     * is applied here.
     */
    private void setTipsVisible(boolean visible, int maxLine) {
        if (visible) {
            mBinding.moreTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.moreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Selecting a tier clears the selected flag on every item and then marks only the tapped one.
     * setText below fires afterTextChanged on this fragment, which also recalculates the bonus
     * line.
     */
    private void onAmountItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (rangeList.isEmpty()) return;
        RechargeRangeEntity.RangeData rangeData = rangeList.get(position);
        for (int i = 0; i < rangeList.size(); i++) {
            RechargeRangeEntity.RangeData item = rangeList.get(i);
            item.setDefault(false);
        }
        rangeData.setDefault(true);
        adapter.notifyDataSetChanged();
        // A tier with no amount only moves the highlight. It leaves the input and the submit
        // button unchanged.
        if (!TextUtils.isEmpty(rangeData.getAmount())) {
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
            mBinding.okSb.setEnabled(true);
            mBinding.amountEt.setText(rangeData.getAmount());
            mBinding.amountEt.setSelection(rangeData.getAmount().length());
            // Re-parses the field rather than the tier string, so it uses whatever text ends up in
            // the field after setText. Example: tier "100" at rate 7.2 shows "720.00" passed
            // through subZeroAndDot, followed by unitSymbol.
            double payAmount = Double.parseDouble(mBinding.amountEt.getText().toString()); // 充值金额(u)

            String payAmountStr = decimalFormat.format(payAmount * exchangeRate); // 实际支付法币格式化
            mBinding.payAmountTv.setText(String.format("%s %s", MarketUtil.subZeroAndDot(payAmountStr), unitSymbol));
        }
    }

    /**
     * Closes the dialog and opens the order's payAddress in a web page. Clearing the input then
     * runs the empty branch of afterTextChanged, which greys out and disables the submit button.
     */
    private void openDealPage(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC bean, View v) {
        dialog.dismiss();
        WebActivity.startWebActivity(getmContext(), bean.getPayAddress(), "");
        mBinding.amountEt.setText("");
    }

    /**
     * Fills the generic ok/cancel layout for a pending deal order. OK leads to openDealPage, and
     * cancel only dismisses.
     */
    private void showNoDealDialog(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC bean, View v, ConfigurableDialog bindDialog) {
        TextView contentTv = (TextView) v.findViewById(R.id.content_tv);
        contentTv.setText(R.string.s_you_have_no_deal_order);
        TextView okTv = (TextView) v.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_go_to_deal);
        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
        cancelTv.setText(getString(R.string.s_cancle));
        okTv.setOnClickListener(i -> this.openDealPage(dialog, bean, i));
        cancelTv.setOnClickListener(i -> dialog.dismiss());
    }

    /**
     * Reads tipsData, so it relies on onChannelTipsLoaded having stored the channel tips first.
     * The content view scrolls because long notices may exceed the dialog's 0.8 height scale.
     */
    private void fillTipsDialog(ConfigurableDialog dialog, View v, ConfigurableDialog bindDialog) {
        View oneButton = v.findViewById(R.id.agree_sb);
        oneButton.setOnClickListener(i -> dialog.dismiss());
        View closeIv = v.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(i -> dialog.dismiss());
        TextView contentTv = (TextView) v.findViewById(R.id.content_tv);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        String tip = "";
        if (!TextUtils.isEmpty(tipsData.getTips())) {
            tip = Utils.replaceHtmlTag(tipsData.getTips());
        }
        Utils.setParagraphSpacing(mContext, contentTv, tip, 10, 2);
    }

    /**
     * The user types the deposit amount in the base unit, and the fiat value is derived here.
     * Example: "100" at rate 7.25 gives payAmount "725.00", which is sent together with the raw
     * input, payId and payH5Url.
     */
    private void submitRecharge(String rechargeAmount) {
        String payAmount = decimalFormat.format(Double.parseDouble(rechargeAmount) * exchangeRate);
        getPresenter().openPayWeb(mContext, payId, payAmount, rechargeAmount, payH5Url);
    }

    /**
     * The notice dialog centres itself, takes 80% of the height and dims the background to half.
     */
    private void showNoticeDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, bindDialog) -> {
            this.fillTipsDialog(dialog, v, bindDialog);
        }).setGravity(Gravity.CENTER).setLayoutRes(R.layout.dialog_notice_tip).setHeightScale(0.8f).setWidthScale(0f).setDimAmount(0.5f).setTag("CommonDialog").show2().setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    @Override
    public void onClick(View view) {
        // Checks run in a fixed order: channel data, then rate, then empty input, then min and max
        // limits, then pending orders. The first failure shows a message and stops, so
        // submitRecharge runs only after every check passes.
        if (view.getId() == R.id.ok_sb) {
            if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(payH5Url)) {
                showToast(getString(R.string.s_payid_is_empty));
                return;
            }
            if (exchangeRate <= 0) {
                showToast(getString(R.string.s_rate_is_empty));
                return;
            }
            String input = mBinding.amountEt.getText().toString();
            if (TextUtils.isEmpty(input)) {
                showToast(getString(R.string.plz_input_amount));
                return;
            }
            // Limits are compared as doubles. An empty limit is skipped, so a channel without one
            // has no bound on that side. Example: min "10" and input "5" give the smallest-amount
            // toast.
            if (!TextUtils.isEmpty(minDepositLimit) && Double.parseDouble(minDepositLimit) > Double.parseDouble(input)) {
                ToastUtils.showSingleToast(getString(R.string.the_smallest_amount_is, minDepositLimit));
                return;
            }
            if (!TextUtils.isEmpty(maxDepositLimit) && Double.parseDouble(maxDepositLimit) < Double.parseDouble(input)) {
                ToastUtils.showSingleToast(getString(R.string.the_largest_amount_is, maxDepositLimit));
                return;
            }
            // A pending order with status 0 blocks the new deposit. The user is shown a dialog
            // that cannot be dismissed by tapping outside and is pointed at the existing order,
            // and only the first such order is offered.
            if (tipsData != null && tipsData.getInAmountLogOTC() != null && tipsData.getInAmountLogOTC().size() > 0) {
                for (ChannelTipsEntity.Data.InAmountLogOTC i : tipsData.getInAmountLogOTC()
                ) {
                    if (i.getStatus() == 0) {
                        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
                        dialog.setViewBinder((v, bindDialog) -> {
                            this.showNoDealDialog(dialog, i, v, bindDialog);
                        }).setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_simple_ok_cancel).setHeightScale(0.7f).setDimAmount(0.5f).setTag("CommonDialog").show2().setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.AlphaDialog);
                        return;
                    }
                }
            }
            submitRecharge(input);
        } else if (view.getId() == R.id.more_tv) {
            showNoticeDialog();
        }
    }

    /**
     * Timestamp of the last refresh that was accepted, used for the five-second throttle in
     * onRefresh.
     */
    private long lastRefreshTime = 0; // 上次刷新时间戳

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 频率限制：5秒内不可重复刷新
        long currentTime = System.currentTimeMillis();
        // Example: a pull 3000 ms after the last accepted one only stops the spinner. One at 6000
        // ms reloads and moves lastRefreshTime forward.
        if (currentTime - lastRefreshTime < 5000) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        lastRefreshTime = currentTime; // 更新刷新时间

        // Marks the following presenter requests as a silent refresh.
        getPresenter().setSilentRefresh(true);

        // 重新加载数据
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().loadExchangeRate(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().requestPayOrder(payId);
        }
        // Asks other listeners to refresh activity data. When "refresh_recharge_activity_done"
        // comes back, the subscription in initViewCreated redraws the tiers.
        RxBus.getDefault().post("refresh_recharge_activity");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Asks for the pay order again each time the fragment becomes visible, so the pending-order
     * data can change between visits.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!TextUtils.isEmpty(payId)) {
            getPresenter().requestPayOrder(payId);
        }
    }

    /**
     * Set in onTextChanged and read in afterTextChanged within the same edit.
     */
    boolean decimalOverflow; // 小数位是否超过两位

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 超过两位小数，截断后两位
        if (s.toString().contains(".")) {
            // Counts the dot and the characters after it. "1.23" gives 3 and is allowed, while
            // "1.234" gives 4 and sets the flag.
            int precision = s.length() - s.toString().lastIndexOf(".");
            decimalOverflow = precision >= 4;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Matching uses exact string equality, so typing "100" selects tier "100" but "100.0"
        // selects nothing.
        for (RechargeRangeEntity.RangeData i : rangeList
        ) {
            if (text.equals(i.getAmount())) {
                i.setDefault(true);
            } else {
                i.setDefault(false);
            }
            amountAdapter.notifyDataSetChanged();
        }

        // Empty input resets the bonus text, shows a zero total and disables submit. Returning
        // here also keeps the empty string away from parseDouble.
        if (TextUtils.isEmpty(text)) {
            mBinding.giveCashTv.setText(R.string.s_default_text);
            mBinding.payAmountTv.setText(String.format("%s %s", "0", unitSymbol));
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            mBinding.okSb.setEnabled(false);
            return;
        }
        mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        mBinding.okSb.setEnabled(true);

        // 超过两位小数,截断后两位
        if (decimalOverflow) {
            // Drops the last character. setText re-enters this listener with the shortened text,
            // and the cursor is then moved to the end.
            mBinding.amountEt.setText(text.substring(0, s.toString().length() - 1));
            mBinding.amountEt.setSelection(mBinding.amountEt.getText().length());
        }

        // 如果输入.则前面加0
        if (text.startsWith(".")) {
            // ".5" becomes "0.5". As with the truncation above, setText re-runs this listener on
            // the corrected text.
            String preFixText = "0" + s.toString();
            mBinding.amountEt.setText(preFixText);
            try {
                mBinding.amountEt.setSelection(preFixText.length()); //这里设置光标
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 充值金额(u)
        double payAmount = Double.parseDouble(mBinding.amountEt.getText().toString());

        // 实际支付法币
        double payAmountCurrency = payAmount * exchangeRate;
        // Shows the fiat total. Example: an input of 12.5 at rate 7 gives "87.50" passed through
        // subZeroAndDot, followed by unitSymbol.
        mBinding.payAmountTv.setText(String.format("%s %s", MarketUtil.subZeroAndDot(decimalFormat.format(payAmountCurrency)), unitSymbol));

        // 判断是否开启活动
        if (!activity.isActivityEnabled()) return;

        // Bonus rules come from the activity. Type "1" is the reward-per-tier mode and type "2" is
        // the multiple mode, which together decide which of the two blocks below applies.
        RechargeRangeEntity.ActivityInfo activityInfo2 = activity.getActivityInfo2();

        boolean rangeModeEnabled = false;

        // 打赏模式：输入金额为某档位金额的整数倍时，按倍数计算赠送
        if ("1".equals(activityInfo2.getType()) && rangeList != null) {
            for (RechargeRangeEntity.RangeData i : rangeList
            ) {
                if (TextUtils.isEmpty(i.getAmount()) || TextUtils.isEmpty(i.getReward())) continue;
                // Example: input 300 against a tier of amount 100 and reward 5 gives a quotient of
                // 3. If ExactNumUtils.isIntegerForDouble accepts it, the bonus is 3 × 5 = 15. The
                // first matching tier in list order wins.
                double mv100 = payAmount / Double.parseDouble(i.getAmount());
                if (ExactNumUtils.isIntegerForDouble(mv100)) {
                    double giveNum = mv100 * Double.parseDouble(i.getReward());
                    String ceil = decimalFormat.format(giveNum);
                    mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(ceil)));
                    rangeModeEnabled = true;
                    break;
                }
            }
        }

        boolean overlayModelEnabled = false; // 叠加模式
        // The ratio groups apply when type is "2", or when no tier multiple matched, and only if
        // rechargeReward exists.
        if ((!rangeModeEnabled || "2".equals(activityInfo2.getType())) && activityInfo2.getRechargeReward() != null) {
            List<RechargeRangeEntity.Groups> groups = activityInfo2.getRechargeReward().getGroups();
            for (int i = 0; i < groups.size(); i++) {
                // A group with both bounds covers min inclusive to max exclusive. Example: min
                // 100, max 500 and ratio 0.1 give a bonus of 15 for an input of 150. A group with
                // no max is open-ended, and the first group that fits wins.
                if (!TextUtils.isEmpty(groups.get(i).getMinRecharge()) &&
                        !TextUtils.isEmpty(groups.get(i).getMaxRecharge()) &&
                        payAmount >= Double.parseDouble(groups.get(i).getMinRecharge()) &&
                        payAmount < Double.parseDouble(groups.get(i).getMaxRecharge())) {
                    // 充值多少赠送多少（叠加模式）
                    double giveCash = payAmount * Double.parseDouble(groups.get(i).getRatio());
                    mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(decimalFormat.format(giveCash))));
                    overlayModelEnabled = true;
                    break;
                } else if (!TextUtils.isEmpty(groups.get(i).getMinRecharge()) &&
                        TextUtils.isEmpty(groups.get(i).getMaxRecharge()) &&
                        payAmount >= Double.parseDouble(groups.get(i).getMinRecharge())) {
                    double giveCash = payAmount * Double.parseDouble(groups.get(i).getRatio());
                    mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(decimalFormat.format(giveCash))));
                    overlayModelEnabled = true;
                    break;
                }
            }
        }

        // 离开此范围
        if (!rangeModeEnabled && !overlayModelEnabled) {
            // Neither mode matched, so the bonus line falls back to the default text instead of
            // keeping a stale value.
            mBinding.giveCashTv.setText(R.string.s_default_text);
        }
    }

    /**
     * 刷新范围档位
     */
    public void refreshRanges() {
        // The activity banner follows the activity flag, and rangeList is swapped for the
        // activity's current list.
        boolean enable = activity.isActivityEnabled();
        mBinding.rechargeActivityRl.setVisibility(enable ? View.VISIBLE : View.GONE);
        rangeList = activity.getRangeList();

        String strCur = mBinding.amountEt.getText().toString().trim();
        // Re-marks the selected tier against the current input. When the input is empty, the flags
        // already stored on the items are left as they are.
        if (!TextUtils.isEmpty(strCur)) {
            for (RechargeRangeEntity.RangeData i : rangeList) {
                if (strCur.equals(i.getAmount())) {
                    i.setDefault(true);
                } else {
                    i.setDefault(false);
                }
            }
        }
        amountAdapter.setNewData(rangeList);
        if (activity.isActivityEnabled()) {
            // payType, which the adapter uses to label rewards, is updated only while the activity
            // is enabled.
            payType = activity.getActivityInfo2().getType();
        }
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // Any early return below leaves payId empty, so the submit button only shows the
        // missing-channel message.
        activity = (RechargeActivity) getActivity();
        if (activity == null) return;
        if (getArguments() == null) return;
        PayInMethodV2Entity.PaymentMethod item = (PayInMethodV2Entity.PaymentMethod) getArguments().getSerializable("data");
        if (item == null || item.getChannels() == null || item.getChannels().isEmpty()) return;
        PayInMethodV2Entity.Channel channelItem = item.getChannels().get(0);
        if (channelItem == null) return;
        payId = channelItem.getPayId();
        payH5Url = channelItem.getPayH5Url();
        currency = channelItem.getCurreny();
        maxDepositLimit = channelItem.getMaxDepositLimit();
        minDepositLimit = channelItem.getMinDepositLimit();

        mBinding.amountEt.setHint(getString(R.string.s_suggest_recharge_amount, channelItem.getMinDepositLimit()));
        // currency must have the form "A/B". The part after the slash, "B", becomes the unit
        // symbol. Without a slash the symbol is left empty.
        unitSymbol = currency != null && currency.contains("/") ? currency.split("/", -1)[1] : "";

        mBinding.refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used. onLoadMore is left empty because paging is switched off
        // here.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        mBinding.contentTv.setOnEllipsisListener((v, ellipsisCount) -> {
            this.setTipsVisible(v, ellipsisCount);
        });

        // Each cell shows the tier amount, plus a reward when one is set. Type "1" shows the
        // reward as given, type "2" shows amount × reward computed with ExactNumUtils.mul (e.g.
        // 100 × 0.05 = 5), and any other type shows "0". Selected cells are drawn with white text
        // on the selected background.
        amountAdapter = new BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder>(R.layout.item_recharge_amount, rangeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, RechargeRangeEntity.RangeData item) {
                if (item != null && !TextUtils.isEmpty(item.getAmount())) {
                    TextView amountTv = (TextView) holder.getView(R.id.amount_tv);
                    if (TextUtils.isEmpty(item.getReward())) {
                        amountTv.setText(item.getAmount());
                    } else {
                        String reward;
                        if ("1".equals(payType)) { // 打赏
                            reward = MarketUtil.subZeroAndDot(item.getReward());
                        } else if ("2".equals(payType)) { // 倍数
                            BigDecimal rewardValue = ExactNumUtils.mul(item.getAmount(), item.getReward());
                            reward = MarketUtil.subZeroAndDot(rewardValue.toPlainString());
                        } else { // 默认
                            reward = "0";
                        }

                        amountTv.setText(getString(R.string.s_give_cash, item.getAmount(), reward));
                    }

                    if (item.isDefault()) {
                        amountTv.setTextColor(getAppColor(R.color.white));
                        amountTv.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_selected));
                    } else {
                        amountTv.setTextColor(getAppColor(R.color.C6));
                        amountTv.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_normal));
                    }
                }
            }
        };

        mBinding.amountRv.setAdapter(amountAdapter);
        // Three-column grid with 14 spacing.
        mBinding.amountRv.addItemDecoration(new GridSpacingItemDecoration(3, 14, false));
        amountAdapter.setOnItemClickListener((adapter, v, position) -> onAmountItemClick(adapter, v, position));

        mBinding.moreTv.setOnClickListener(this);
        mBinding.amountEt.addTextChangedListener(this);
        mBinding.okSb.setOnClickListener(this);

        // 刷新
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String tag) {
                if (tag.equals("refresh_recharge_activity_done")) {
                    refreshRanges();
                }
            }
        });

        // Tiers are drawn from activity data first. The rate and pay-order requests then fill in
        // totals and tips when their replies arrive.
        refreshRanges(); // 渲染充值档位
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().loadExchangeRate(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().requestPayOrder(payId);
        }
    }

    /**
     * Reply to the channel-tips request. A status other than "1" shows the server message, and
     * only a success with data replaces tipsData, which onClick and the notice dialog read.
     */
    public void onChannelTipsLoaded(ChannelTipsEntity respBean) {
        if (respBean == null) return;
        if (!"1".equals(respBean.getStatus())) {
            ToastUtils.showSingleToast(respBean.getMessage());
            return;
        }
        if (respBean.getData() == null) return;

        tipsData = respBean.getData();
        if (TextUtils.isEmpty(tipsData.getTips())) {
            mBinding.noteTipRl.setVisibility(View.GONE); // 隐藏提示note
        } else {
            mBinding.noteTipRl.setVisibility(View.VISIBLE);
            String tip = Utils.replaceHtmlTag(tipsData.getTips());
            Utils.setParagraphSpacing(mContext, mBinding.contentTv, tip, 10, 2);
        }
    }

    public void onExchangeRateLoaded(ExchangerateEntity respBean) {
        // Stops the spinner before any checks, so the refresh indicator ends even when the reply
        // is empty or an error.
        mBinding.refreshLayout.finishRefresh();
        if (respBean == null) {
            return;
        }
        if (!"1".equals(respBean.getStatus())) {
            ToastUtils.showSingleToast(respBean.getMessage());
            return;
        }
        if (respBean.getData() != null && !TextUtils.isEmpty(respBean.getData().getSymbol())) {
            // The rate is updated only when the reply carries a non-empty symbol, otherwise the
            // previous rate stays in use. The currency label shows the part of the symbol before
            // the slash.
            exchangeRate = respBean.getData().getExchangerate();
            mBinding.exchangeRateTv.setText(String.format("%s %s", respBean.getData().getSymbol(), exchangeRate));
            String[] strSymbol = respBean.getData().getSymbol().split("/");
            mBinding.currenyTv.setText(strSymbol[0]);

            String payAmountStr = mBinding.amountEt.getText().toString(); // 充值金额(u)
            // Recomputes the total for text typed before the rate arrived, e.g. 10 at a new rate
            // of 7.1 shows "71.00" passed through subZeroAndDot.
            if (TextUtils.isEmpty(payAmountStr)) {
                mBinding.payAmountTv.setText(String.format("%s %s", "0", unitSymbol));
                return;
            }
            double payAmount = Double.parseDouble(payAmountStr);
            double payAmountCurrency = payAmount * exchangeRate; // 实际支付法币
            mBinding.payAmountTv.setText(String.format("%s %s", MarketUtil.subZeroAndDot(decimalFormat.format(payAmountCurrency)), unitSymbol));
        }

    }

    /**
     * Lets the presenter end the refresh spinner on paths that do not pass through
     * onExchangeRateLoaded.
     */
    public void stopRefreshing() {
        mBinding.refreshLayout.finishRefresh();
    }
}
