/*
 * Runs a deposit screen where the user picks a payment channel and an amount, sees the converted
 * pay amount and any bonus, and submits a recharge through PaymentPresenter. newInstance puts the
 * channel list into the arguments. initViewCreated selects the first channel, builds the channel
 * and amount grids, and starts the exchange-rate and payment loads. The public result methods
 * (onExchangeRateLoaded, onChannelTipsLoaded, onPayJumpUrlLoaded, onRechargeFailed) set shared
 * fields such as exchangeRate and channelTips, which later text edits and the submit button read.
 * Amount presets and bonus rules come from the host RechargeActivity and are re-read whenever an
 * RxBus "refresh_recharge_activity_done" string arrives.
 */
package com.jaldedex.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.QrcodeRechargeBinding;
import com.jaldedex.trade.presenter.PaymentPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.ExchangerateEntity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.PayJumpUrlEntity;
import com.jaldedex.trade.mvp.entity.RechargeRangeEntity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.Utils;
import com.module.base.fragment.BaseFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ExactNumUtils;
import com.jaldedex.trade.util.MarketUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own click listener, watcher for the amount field and pull-to-refresh
 * listener, so all three kinds of events run through the methods below.
 */
@RequiresPresenter(PaymentPresenter.class)
public class QrcodeRechargeFragment extends BaseFragment<PaymentPresenter, QrcodeRechargeBinding>
        implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener {

    /**
     * Formats with the device locale's symbols and is used only for on-screen amounts;
     * requestRecharge builds its own Locale.US formatter for the value it sends.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private RechargeActivity activity;
    private List<RechargeRangeEntity.RangeData> rangeList = new ArrayList<>();
    private List<PayInMethodV2Entity.Channel> channelList = new ArrayList<>();
    /**
     * Time in epoch milliseconds of the last refresh that onRefresh let through; starting at 0
     * means the first pull always passes the 5-second gate.
     */
    private long lastRefreshTime = 0L;


    /**
     * payId, payUrl and currency describe the selected channel and are set in initViewCreated and
     * onChannelClick; submitting needs payId and payUrl to be non-empty.
     */
    private String payId;
    /**
     * Split on "/", with element 1 taken as unitName, so the value must contain a slash.
     */
    private String currency;
    private String payUrl;
    /**
     * Stays 0 until onExchangeRateLoaded succeeds, so until then converted amounts show as 0 and
     * onClick refuses to submit while the rate is 0 or less.
     */
    private double exchangeRate;
    private BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder> amountAdapter;
    private BaseQuickAdapter<PayInMethodV2Entity.Channel, BaseViewHolder> channelAdapter;
    /**
     * Suffix shown after every converted pay amount.
     */
    private String unitName;
    /**
     * The deposit limits are kept as strings; when a limit is empty onClick skips that bound.
     */
    private String maxDepositLimit;
    private String minDepositLimit;
    /**
     * Null until onChannelTipsLoaded gets a successful response; bindNoticeDialog and the
     * pending-order check in onClick read it.
     */
    private ChannelTipsEntity.Data channelTips;
    /**
     * Written by onTextChanged and read by afterTextChanged in the same edit, to mark input with
     * more than two decimals.
     */
    boolean overDecimal;
    /**
     * Copied from the activity's bonus info in refreshRangeData: "1" shows a preset's reward as
     * given and "2" shows amount times reward in the amount grid.
     */
    private String payMethodType;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode_recharge;
    }

    /**
     * Multiplies the raw amount by exchangeRate and formats it with two decimals and US symbols,
     * so the separator is always a dot on any device; "100" at rate 7.25 becomes "725.00". The
     * converted and raw amounts are both sent.
     */
    private void requestRecharge(String amount) {
        String amountStr = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(Double.parseDouble(amount) * exchangeRate);
        getPresenter().submitPayment(payId, amountStr, amount, payUrl);
    }


    /**
     * Opens the full tips text in a centred dialog that bindNoticeDialog fills; only the more_tv
     * click reaches this.
     */
    private void showTipsDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, dialog1) -> bindNoticeDialog(dialog, view, dialog1))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_notice_tip)
                .setHeightScale(0.8f)
                .setWidthScale(0f)
                .setDimAmount(0.5f)//设置黑暗度
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * The payment method travels as a Serializable under the "data" key, which initViewCreated
     * reads back; without it the screen is never bound.
     */
    public static QrcodeRechargeFragment newInstance(PayInMethodV2Entity.PaymentMethod data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        QrcodeRechargeFragment fragment = new QrcodeRechargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the visibility flag is used; the line count is passed through unread.
     */
    private void setMoreVisible(boolean visible, int lineCount) {
        if (visible) {
            mBinding.moreTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.moreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps a single selection by clearing every channel's flag and then marking the tapped one.
     * It copies that channel's id, URL, currency and limits into the shared fields, then reloads
     * the rate and payment data for it. exchangeRate keeps the old channel's value until the new
     * rate arrives.
     */
    private void onChannelClick(BaseQuickAdapter adapter, View view, int position) {
        if (channelList.isEmpty()) {
            return;
        }
        PayInMethodV2Entity.Channel channel = channelList.get(position);
        for (int i = 0; i < channelList.size(); i++) {
            channelList.get(i).setSelected(false);
        }
        channel.setSelected(true);
        adapter.notifyDataSetChanged();
        payId = channel.getPayId();
        payUrl = channel.getPayUrl();
        currency = channel.getCurreny();
        maxDepositLimit = channel.getMaxDepositLimit();
        minDepositLimit = channel.getMinDepositLimit();
        mBinding.amountEt.setHint(getString(R.string.s_suggest_recharge_amount, channel.getMinDepositLimit()));
        unitName = currency.split("/")[1];
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().loadExchangeRate(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().loadPayment(payId);
        }
    }

    /**
     * Marks the tapped preset and writes its amount into the field. That setText also runs
     * afterTextChanged, which redoes the highlight and the bonus. This method then sets the pay
     * amount itself: preset "50" at rate 3.2 gives "160.00" before MarketUtil.subZeroAndDot.
     */
    private void onAmountClick(BaseQuickAdapter adapter, View view, int position) {
        if (rangeList.isEmpty()) {
            return;
        }
        RechargeRangeEntity.RangeData amountData = rangeList.get(position);
        for (int i = 0; i < rangeList.size(); i++) {
            rangeList.get(i).setDefault(false);
        }
        amountData.setDefault(true);
        adapter.notifyDataSetChanged();
        // A preset with an empty amount changes the highlight but leaves the field, button and pay
        // amount as they were.
        if (!TextUtils.isEmpty(amountData.getAmount())) {
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1))
                    .setUseShape();
            mBinding.okSb.setEnabled(true);
            mBinding.amountEt.setText(amountData.getAmount());
            // Puts the caret after the inserted amount so further typing appends to it.
            mBinding.amountEt.setSelection(amountData.getAmount().length());

            double amountNum = Double.parseDouble(mBinding.amountEt.getText().toString());
            // Like decimalFormat, "#0.00" keeps a required integer digit, so 0.5 formats as "0.50"
            // before subZeroAndDot.
            DecimalFormat df = new DecimalFormat("#0.00");
            String amountStr1 = df.format(amountNum * exchangeRate);
            mBinding.payAmountTv.setText(String.format("%s %s", MarketUtil.subZeroAndDot(amountStr1), unitName));
        }
    }


    /**
     * Fills the shared ok/cancel layout for a pending buy order: ok goes through openPayAddress to
     * that order's pay address, and cancel only closes the dialog.
     */
    private void bindNoDealOrderDialog(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC otc, View view, ConfigurableDialog dialog1) {

        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(R.string.s_you_have_no_deal_order);
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_go_to_deal);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        cancelTv.setText(getString(R.string.s_cancle));
        okTv.setOnClickListener(v -> {
            openPayAddress(dialog, otc, v);
        });
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Closes the dialog before opening the web page. Clearing the field afterwards runs
     * afterTextChanged, which resets the pay amount, the bonus and the disabled button.
     */
    private void openPayAddress(ConfigurableDialog dialog, ChannelTipsEntity.Data.InAmountLogOTC otc, View v) {
        dialog.dismiss();
        WebActivity.startWebActivity(getmContext(), otc.getPayAddress(), "");
        mBinding.amountEt.setText("");
    }

    /**
     * Same steps as openPayAddress, but the target is the jump URL carried in the payment
     * response.
     */
    private void openJumpUrl(ConfigurableDialog dialog, PayJumpUrlEntity entity, View v) {
        dialog.dismiss();
        WebActivity.startWebActivity(getmContext(), entity.getData().getJumpUrl(), "");
        mBinding.amountEt.setText("");
    }

    /**
     * Uses the same layout and texts as bindNoDealOrderDialog; only the ok target differs, and it
     * goes through openJumpUrl.
     */
    private void bindJumpUrlDialog(ConfigurableDialog dialog, PayJumpUrlEntity entity, View view, ConfigurableDialog dialog1) {

        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(R.string.s_you_have_no_deal_order);
        TextView okTv = view.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_go_to_deal);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        cancelTv.setText(getString(R.string.s_cancle));
        okTv.setOnClickListener(v -> {
            openJumpUrl(dialog, entity, v);
        });
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Both the agree button and the close icon only dismiss the dialog. The body scrolls inside
     * its view, and its text is the tips with HTML tags handled by Utils.replaceHtmlTag. Empty
     * tips leave the body empty. This reads channelTips, which onChannelTipsLoaded sets.
     */
    private void bindNoticeDialog(ConfigurableDialog dialog, View view, ConfigurableDialog dialog1) {


        View agreeView = view.findViewById(R.id.agree_sb);
        agreeView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        View closeView = view.findViewById(R.id.close_iv);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView content = view.findViewById(R.id.content_tv);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        String htmlContent = "";
        if (!TextUtils.isEmpty(channelTips.getTips())) {
            htmlContent = Utils.replaceHtmlTag(channelTips.getTips());
        }

        Utils.setParagraphSpacing(mContext, content, htmlContent, 10, 2);
    }

    /**
     * A status other than "1" shows the server message as a toast. Null data leaves the previous
     * channelTips in place. Empty tips hide the note section; otherwise the inline copy is filled,
     * and its ellipsis listener decides whether the more link shows.
     */
    public void onChannelTipsLoaded(ChannelTipsEntity data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        if (data.getData() == null) {
            return;
        }
        channelTips = data.getData();
        if (TextUtils.isEmpty(channelTips.getTips())) {
            mBinding.noteTipRl.setVisibility(View.GONE);
        } else {
            mBinding.noteTipRl.setVisibility(View.VISIBLE);
            String htmlContent = Utils.replaceHtmlTag(channelTips.getTips());

            Utils.setParagraphSpacing(mContext, mBinding.contentTv, htmlContent, 10, 2);
        }
    }

    /**
     * Stops the refresh spinner before any early return, so a failed or empty response still ends
     * the pull. On success it stores the rate and shows the symbol and rate; the part of the
     * symbol before "/" becomes the currency label. It then converts whatever is in the field:
     * "10" at rate 0.5 shows "5.00" before subZeroAndDot.
     */
    public void onExchangeRateLoaded(ExchangerateEntity data) {
        mBinding.refreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        if (data.getData() == null || TextUtils.isEmpty(data.getData().getSymbol())) {
            return;
        }
        exchangeRate = data.getData().getExchangerate();
        mBinding.exchangeRateTv.setText(String.format("%s %s", data.getData().getSymbol(), exchangeRate));

        String[] currenyArr = data.getData().getSymbol().split("/");
        mBinding.currenyTv.setText(currenyArr[0]);
        String amountStr = mBinding.amountEt.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            mBinding.payAmountTv.setText(String.format("%s %s", "0", unitName));
        } else {
            double amountNum = Double.parseDouble(amountStr) * exchangeRate;
            mBinding.payAmountTv.setText(String.format("%s %s", MarketUtil.subZeroAndDot(decimalFormat.format(amountNum)), unitName));
        }
    }

    /**
     * Lets the presenter stop the pull-to-refresh spinner without delivering data.
     */
    public void hideRefresh() {
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The length after the last dot counts the dot itself, so 4 or more means at least three
     * decimals: "1.234" has length 5 and dot index 1, giving 4 and setting the flag. Text with no
     * dot leaves the flag as it was.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            int dotIndex = s.toString().lastIndexOf(".");
            int decimalLength = s.length() - dotIndex;
            if (decimalLength >= 4) {
                overDecimal = true;
            } else {
                overDecimal = false;
            }
        }
    }

    /**
     * Runs on every edit, including the ones this class makes through setText. It syncs the preset
     * highlight, resets the screen for empty input, trims extra decimals, adds a leading zero,
     * then sets the pay amount and the bonus.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String amountStr = s.toString();


        // Highlights by exact string match only, so typing "100" lights the "100" preset but
        // "100.0" lights none.
        for (RechargeRangeEntity.RangeData amountData : rangeList) {
            if (amountStr.equals(amountData.getAmount())) {
                amountData.setDefault(true);
            } else {
                amountData.setDefault(false);
            }
            amountAdapter.notifyDataSetChanged();
        }


        // Empty input shows the default bonus text, a pay amount of 0 and a grey disabled submit
        // button, then stops before any parsing.
        if (TextUtils.isEmpty(amountStr)) {
            mBinding.giveCashTv.setText(R.string.s_default_text);
            mBinding.payAmountTv.setText(String.format("%s %s", "0", unitName));
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            mBinding.okSb.setEnabled(false);
            return;
        }
        mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        mBinding.okSb.setEnabled(true);


        // Drops the last character, so "1.234" becomes "1.23". That setText runs this watcher
        // again with the shorter text before this call goes on.
        if (overDecimal) {
            mBinding.amountEt.setText(amountStr.substring(0, s.toString().length() - 1));
            mBinding.amountEt.setSelection(mBinding.amountEt.getText().length());
        }

        // Input starting with a dot gets a leading zero, so ".5" becomes "0.5"; the setText again
        // runs the watcher with the corrected text.
        if (amountStr.startsWith(".")) {
            amountStr = "0" + s.toString();
            mBinding.amountEt.setText(amountStr);
            try {
                mBinding.amountEt.setSelection(amountStr.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //判断赠送金额-开始

        double amountNum = Double.parseDouble(mBinding.amountEt.getText().toString());

        // The amount is read back from the field rather than from the watcher's argument, so it
        // reflects any trimming or leading zero applied above.
        double amountNum1 = amountNum * exchangeRate;
        mBinding.payAmountTv.setText(String.format("%s %s",
                MarketUtil.subZeroAndDot(decimalFormat.format(amountNum1)), unitName));

        // Bonus is computed only while the host activity has a campaign enabled. Type "1" searches
        // the presets for the first one whose amount divides the input a whole number of times,
        // and multiplies its reward by that count. With a preset of 100 and reward 5, an input of
        // 300 gives ratio 3 and a bonus of 15.
        if (activity.isActivityEnabled()) {
            RechargeRangeEntity.ActivityInfo activityInfo = activity.getActivityInfo2();
            boolean find = false;
            if ("1".equals(activityInfo.getType()) && rangeList != null) {
                for (RechargeRangeEntity.RangeData data : rangeList) {
                    double ratio = amountNum / Double.parseDouble(data.getAmount());
                    if (ExactNumUtils.isIntegerForDouble(ratio)) {
                        find = true;
                        double giveCashNum = ratio * Double.parseDouble(data.getReward());
                        mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(decimalFormat.format(giveCashNum))));
                        break;
                    }
                }
            }

            // Tiered groups apply to type "2", or to type "1" when no preset divided the input. A
            // group with both bounds matches min <= amount < max; a group with only a min is
            // open-ended. The first match wins and its bonus is amount times ratio: 200 in a
            // 100–500 group at 0.02 gives 4.
            if (!find || "2".equals(activityInfo.getType())) {
                if (activityInfo.getRechargeReward() != null) {
                    List<RechargeRangeEntity.Groups> groupList = activityInfo.getRechargeReward().getGroups();
                    for (int i = 0; i < groupList.size(); i++) {
                        if (!TextUtils.isEmpty(groupList.get(i).getMinRecharge()) && !TextUtils.isEmpty(groupList.get(i).getMaxRecharge()) &&
                                (amountNum >= Double.parseDouble(groupList.get(i).getMinRecharge())) && amountNum < Double.parseDouble(groupList.get(i).getMaxRecharge())) {
                            find = true;
                            double giveCashNum = Double.parseDouble(amountStr) * Double.parseDouble(groupList.get(i).getRatio());
                            mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(decimalFormat.format(giveCashNum))));
                            break;
                        }

                        if (!TextUtils.isEmpty(groupList.get(i).getMinRecharge()) && TextUtils.isEmpty(groupList.get(i).getMaxRecharge()) &&
                                (amountNum >= Double.parseDouble(groupList.get(i).getMinRecharge()))) {
                            find = true;
                            double giveCashNum = Double.parseDouble(amountStr) * Double.parseDouble(groupList.get(i).getRatio());
                            mBinding.giveCashTv.setText(getString(R.string.s_give_cash_unit, MarketUtil.subZeroAndDot(decimalFormat.format(giveCashNum))));
                            break;
                        }
                    }
                }
            }

            // Without a matching preset or tier, the bonus line falls back to the default text.
            if (!find) {

                mBinding.giveCashTv.setText(R.string.s_default_text);
            }
        }
    }


    /**
     * Shows the campaign section only while it is enabled and takes the activity's preset list as
     * rangeList, which afterTextChanged then reads. When the field has text, the default flags are
     * reset to match it; with an empty field the activity's own defaults remain. payMethodType
     * changes only while a campaign is enabled.
     */
    public void refreshRangeData() {
        mBinding.rechargeActivityRl.setVisibility(activity.isActivityEnabled() ? View.VISIBLE : View.GONE);
        rangeList = activity.getRangeList();

        //遍历rangelist, 对比输入框已输入的金额，并对rangelist默认选项赋值
        String amountStr = mBinding.amountEt.getText().toString().trim();
        if (!TextUtils.isEmpty(amountStr)) {
            for (RechargeRangeEntity.RangeData amountData1 : rangeList) {
                if (amountStr.equals(amountData1.getAmount())) {
                    amountData1.setDefault(true);
                } else {
                    amountData1.setDefault(false);
                }
            }
        }


        amountAdapter.setNewData(rangeList);

        if (activity.isActivityEnabled()) {
            payMethodType = activity.getActivityInfo2().getType();
        }
    }

    /**
     * Returns before wiring anything if there is no host, no arguments or no channels, leaving the
     * screen unbound. amountAdapter is created before the text watcher is added and before
     * refreshRangeData runs, because both use it.
     */
    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        activity = (RechargeActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        PayInMethodV2Entity.PaymentMethod data = (PayInMethodV2Entity.PaymentMethod) getArguments()
                .getSerializable("data");
        if (data == null || data.getChannels() == null || data.getChannels().isEmpty()) {
            return;
        }
        PayInMethodV2Entity.Channel channel = data.getChannels().get(0);
        if (channel == null) {
            return;
        }
        channel.setSelected(true);
        payId = channel.getPayId();
        payUrl = channel.getPayUrl();
        currency = channel.getCurreny();
        maxDepositLimit = channel.getMaxDepositLimit();
        minDepositLimit = channel.getMinDepositLimit();
        mBinding.amountEt.setHint(getString(R.string.s_suggest_recharge_amount, channel.getMinDepositLimit()));
        unitName = currency.split("/")[1];

        // Only pull-to-refresh is used; load-more is turned off and onLoadMore is empty.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // Truncated inline tips reveal the more link, which opens the full text in showTipsDialog.
        mBinding.contentTv.setOnEllipsisListener((visible, lineCount) -> {
            setMoreVisible(visible, lineCount);
        });

        channelList = data.getChannels();
        // Each cell shows the channel's name and icon; a blue border marks the selected channel
        // and a grey one the others.
        channelAdapter = new BaseQuickAdapter<PayInMethodV2Entity.Channel, BaseViewHolder>(R.layout.item_pay_channel, channelList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PayInMethodV2Entity.Channel item) {
                if (item == null) {
                    return;
                }
                TextView channelTv = helper.getView(R.id.channel_tv);
                channelTv.setText(item.getName());

                ImageView channelImg = helper.getView(R.id.channel_iv);
                GlideImageLoader.displayImage(mContext, item.getIco(), channelImg, false, true);

                FrameLayout channelLayout = helper.getView(R.id.channel_layout);
                if (item.isSelected()) {
                    channelLayout.setBackground(getAppDrawable(R.drawable.bg_corner_2_border_blue));
                } else {
                    channelLayout.setBackground(getAppDrawable(R.drawable.bg_corner_2_border_grey));
                }
            }
        };
        mBinding.channelRv.setAdapter(channelAdapter);
        // Two channel columns with 22.5dp converted to pixels; the amount grid below uses 3
        // columns with a spacing value of 14 passed as is.
        mBinding.channelRv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(22.5f), false));
        channelAdapter.setOnItemClickListener((adapter, view1, pos) -> {
            onChannelClick(adapter, view1, pos);
        });

        // Starts on the empty field list; refreshRangeData swaps in the activity's presets through
        // setNewData.
        amountAdapter = new BaseQuickAdapter<RechargeRangeEntity.RangeData, BaseViewHolder>(R.layout.item_recharge_amount, rangeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RechargeRangeEntity.RangeData item) {
                if (item == null || TextUtils.isEmpty(item.getAmount())) {
                    return;
                }
                TextView amountTv = helper.getView(R.id.amount_tv);
                // A reward label depends on payMethodType: "1" shows the reward as given, and "2"
                // shows amount times reward through ExactNumUtils.mul, so amount 100 with reward
                // 0.05 shows 5. Any other type shows "0".
                if (TextUtils.isEmpty(item.getReward())) {
                    amountTv.setText(item.getAmount());
                } else {
                    String rewardNum = "0";
                    if ("1".equals(payMethodType)) {
                        rewardNum = MarketUtil.subZeroAndDot(item.getReward());
                    } else if ("2".equals(payMethodType)) {
                        rewardNum = MarketUtil.subZeroAndDot(ExactNumUtils.mul(item.getAmount(), item.getReward()).toPlainString());
                    }
                    amountTv.setText(getString(R.string.s_give_cash, item.getAmount(), rewardNum));
                }

                if (item.isDefault()) {
                    amountTv.setTextColor(getAppColor(R.color.white));
                    amountTv.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_selected));
                } else {
                    amountTv.setTextColor(getAppColor(R.color.C6));
                    amountTv.setBackground(getAppDrawable(R.drawable.bg_recharge_amount_normal));
                }

            }
        };
        mBinding.amountRv.setAdapter(amountAdapter);
        mBinding.amountRv.addItemDecoration(new GridSpacingItemDecoration(3, 14, false));
        amountAdapter.setOnItemClickListener((adapter, view1, pos) -> {
            onAmountClick(adapter, view1, pos);
        });

        mBinding.moreTv.setOnClickListener(this);
        mBinding.amountEt.addTextChangedListener(this);
        mBinding.okSb.setOnClickListener(this);

        // onRefresh posts "refresh_recharge_activity"; this subscriber reacts only to the
        // "refresh_recharge_activity_done" string by re-reading presets and bonus info.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("refresh_recharge_activity_done")) {
                    refreshRangeData();
                }
            }

        });
        // Syncs presets from the activity once, then loads the first channel's rate and payment
        // data.
        refreshRangeData();

        if (!TextUtils.isEmpty(currency)) {
            getPresenter().loadExchangeRate(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().loadPayment(payId);
        }
    }

    /**
     * The ok button checks, in order: a selected channel, a positive rate, a non-empty amount, the
     * min and max limits, and any pending buy order. Each failure shows a message and stops.
     * Limits are compared as doubles, so min "10" rejects "5" and max "1000" rejects "1500".
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok_sb:
                if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(payUrl)) {
                    showToast(getString(R.string.s_payid_is_empty));
                    return;
                }
                if (exchangeRate <= 0) {
                    showToast(getString(R.string.s_rate_is_empty));
                    return;
                }
                String amount = mBinding.amountEt.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast(getString(R.string.plz_input_amount));
                    return;
                }
                if (!TextUtils.isEmpty(minDepositLimit) && Double.parseDouble(minDepositLimit) > Double.parseDouble(amount)) {
                    ToastUtils.showSingleToast(getString(R.string.the_smallest_amount_is, minDepositLimit));
                    return;
                }
                if (!TextUtils.isEmpty(maxDepositLimit) && Double.parseDouble(maxDepositLimit) < Double.parseDouble(amount)) {
                    ToastUtils.showSingleToast(getString(R.string.the_largest_amount_is, maxDepositLimit));
                    return;
                }

                // Any tips log entry with status 0 blocks submission. The first such entry opens
                // the pending-order dialog, which cannot be dismissed by tapping outside.
                if (channelTips != null && channelTips.getInAmountLogOTC() != null && channelTips.getInAmountLogOTC().size() > 0) {
                    for (ChannelTipsEntity.Data.InAmountLogOTC otc : channelTips.getInAmountLogOTC()) {
                        if (otc.getStatus() == 0) {
                            //有买币待处理订单
                            ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
                            dialog.setViewBinder((view, dialog1) -> bindNoDealOrderDialog(dialog, otc, view, dialog1))
                                    .setGravity(Gravity.CENTER)
                                    .setCancelOutside(false)
                                    .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                                    .setHeightScale(0.7f)
                                    .setDimAmount(0.5f)//设置黑暗度
                                    .setTag("CommonDialog")
                                    .show2()
                                    .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
                            return;
                        }
                    }
                }

                requestRecharge(amount);
                break;

            case R.id.more_tv:
                showTipsDialog();
                break;
        }


    }

    /**
     * Throttles pulls to one per 5 seconds: a pull 3000 ms after an accepted one just stops the
     * spinner. An accepted pull sets the presenter's refresh flag, reloads the rate and payment
     * data, and asks the activity to refresh its campaign data.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        long now = System.currentTimeMillis();
        long diff = now - lastRefreshTime;
        if (diff < 5 * 1000) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        lastRefreshTime = now;
        getPresenter().setRefresh(true);
        if (!TextUtils.isEmpty(currency)) {
            getPresenter().loadExchangeRate(currency);
        }
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().loadPayment(payId);
        }
        RxBus.getDefault().post("refresh_recharge_activity");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Reloads payment data for the current channel each time the fragment becomes visible again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().loadPayment(payId);
        }
    }

    /**
     * Status "600" opens the go-to-deal dialog, whose ok button follows the jump URL. Status "1"
     * with data opens the jump URL at once and clears the field. Any other status shows the server
     * message.
     */
    public void onPayJumpUrlLoaded(PayJumpUrlEntity data) {
        if (data == null) {
            return;
        }

        if ("600".equals(data.getStatus())) {
            ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
            dialog.setViewBinder((view, dialog1) -> bindJumpUrlDialog(dialog, data, view, dialog1))
                    .setGravity(Gravity.CENTER)
                    .setCancelOutside(false)
                    .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                    .setHeightScale(0.7f)
                    .setDimAmount(0.5f)//设置黑暗度
                    .setTag("CommonDialog")
                    .show2()
                    .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
            return;
        }

        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }

        if (data.getData() == null) {
            return;
        }

        WebActivity.startWebActivity(getmContext(), data.getData().getJumpUrl(), "");
        mBinding.amountEt.setText("");
    }

    /**
     * Shows a fixed failure message; the field and the selection are left unchanged.
     */
    public void onRechargeFailed() {
        ToastUtils.showSingleToast(R.string.s_otc_recharge_failed);
    }
}
