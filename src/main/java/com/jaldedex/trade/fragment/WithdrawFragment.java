/*
 * Drives a withdrawal screen that sends a USD amount to the user's default bank card. On creation
 * and on pull-to-refresh it starts FundPresenter queries. The public handlers onPayMethodsLoaded,
 * onBankListLoaded, onChainAvailableLoaded, onChannelTipsLoaded, onAvailableAmountLoaded and
 * onWithdrawResult take the results and fill shared fields: channel id, limits, available balance,
 * bank id, payout methods and per-method chain availability. onClick reads all of these to check
 * the typed amount before building the encrypted request. Chain availability is fetched one payout
 * method at a time, with each result triggering the query for the next index.
 */
package com.jaldedex.trade.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.databinding.NormalWithdrawBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.FundPresenter;
import com.jaldedex.trade.mvp.entity.BankInfoEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ChainAvailableEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.GetavailEntity;
import com.jaldedex.trade.mvp.entity.PayOutMethodEntity;
import com.jaldedex.trade.mvp.ui.activity.BindingBankActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawResultActivity;
import com.jaldedex.trade.util.ApiManager;
import com.module.base.fragment.BaseFragment;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.mvp.factory.RequiresPresenter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(FundPresenter.class)
public class WithdrawFragment extends BaseFragment<FundPresenter, NormalWithdrawBinding>
        implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener {


    /**
     * Id of the payout entry whose pay type is "50"; sent as payChannelId and used to query
     * channel tips.
     */
    private String payChannelId;

    /**
     * Kept as strings from the server and parsed only at submit time; an empty value skips that
     * limit check.
     */
    private String minWithdrawLimit;
    private String maxWithdrawLimit;
    /**
     * Balance from the fund-terminal entry with id "1", matching the fundTerminal value "1" sent
     * in the request; stays 0 until loaded, so any positive amount fails the balance check before
     * then.
     */
    private double availableAmount;
    /**
     * HTML notice text, shared by the inline note and the full notice dialog.
     */
    private String tips = "";

    /**
     * Set only from a bank entry flagged default; while empty, submitting shows the bind-card
     * prompt instead of sending.
     */
    private String walletBankId;


    /**
     * Pay-type "52" methods that still pass the chain check, in the order queried; entries are
     * removed by onChainAvailableLoaded as checks fail.
     */
    private List<PayOutMethodEntity.Data> payMethods = new ArrayList<>();
    /**
     * Keyed by the shortened method name (BTC, ETH, USDT, or the raw name otherwise), so lookups
     * in onClick must use the same names.
     */
    private Map<String, ChainAvailableEntity.Data> chainAvailability = new HashMap<>();

    /**
     * Full-height notice dialog that shows the tips text; both the close icon and the agree button
     * only dismiss it.
     */
    private void showWithdrawNoticeDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, configurableDialog) -> fillNoticeDialog(dialog, view, configurableDialog))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_notice_tip)
                .setHeightScale(0.8f)
                .setWidthScale(0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * Confirmation dialog that cannot be dismissed by tapping outside; the callback runs only when
     * the user taps continue.
     */
    private void showRiskDialog(VoidCallback callback) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, configurableDialog) -> fillRiskDialog(dialog, callback, view, configurableDialog))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_new_ok_cancel)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
    }

    /**
     * Shows the "more" link only while the note text is cut off, so the full tips are reachable
     * through the notice dialog.
     */
    private void setMoreVisible(boolean showMore, int amount) {
        if (showMore) {
            mBinding.moreText.setVisibility(View.VISIBLE);
        } else {
            mBinding.moreText.setVisibility(View.GONE);
        }
    }

    /**
     * Form body fields: currency fixed to USD, the default card's id, the raw typed amount,
     * fundTerminal "1" and the channel id; the map is serialized by ApiManager.urlString and then
     * passed through DesCipher.encryptString before wrapping.
     */
    private void requestWithdraw(String amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("currentType", "USD");
        map.put("walletbankId", walletBankId);
        map.put("amount", amount);
        map.put("fundTerminal", 1 + "");
        map.put("payChannelId", payChannelId);
        String json = DesCipher.encryptString(ApiManager.urlString(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), json);

        getPresenter().start(20, body, null, null, null);
    }

    private void openBindingBank(View v) {
        startActivity(new Intent(mContext, BindingBankActivity.class));
    }

    private void bindCardAndDismiss(ConfigurableDialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(mContext, BindingBankActivity.class));
    }

    /**
     * Fills the bind-card prompt: "bind now" dismisses and opens BindingBankActivity, cancel only
     * dismisses.
     */
    private void fillBindCardDialog(ConfigurableDialog dialog, View v, ConfigurableDialog configurableDialog) {
        TextView contentText = v.findViewById(R.id.content_tv);
        contentText.setText(R.string.not_bind_card_plz_bind_firstly);
        TextView bindButton = v.findViewById(R.id.ok_tv);
        bindButton.setText(R.string.s_bind_now);
        TextView cancelButton = v.findViewById(R.id.cancel_tv);
        cancelButton.setText(getString(R.string.s_cancle));
        bindButton.setOnClickListener((view) -> bindCardAndDismiss(dialog, view));
        cancelButton.setOnClickListener((view) -> dialog.dismiss());
    }

    private void fillNoticeDialog(ConfigurableDialog dialog, View view, ConfigurableDialog configurableDialog) {
        view.findViewById(R.id.close_iv).setOnClickListener((v) -> dialog.dismiss());
        view.findViewById(R.id.agree_sb).setOnClickListener((v) -> dialog.dismiss());
        TextView title = view.findViewById(R.id.title_tv);
        TextView content = view.findViewById(R.id.content_tv);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        title.setText(R.string.s_withdraw_know_title);
        // Renders the same tips string as the inline note, but scrollable because the dialog has a
        // fixed height.
        content.setText(Html.fromHtml(tips));

    }

    private void fillRiskDialog(ConfigurableDialog dialog, VoidCallback callback, View view, ConfigurableDialog configurableDialog) {
        TextView title = view.findViewById(R.id.title_tv);
        title.setText(getString(R.string.s_risk_tip));
        TextView contentText = view.findViewById(R.id.content_tv);

        contentText.setText(getString(R.string.s_withdraw_warn_tip));
        contentText.setGravity(Gravity.CENTER);
        TextView okBtn = view.findViewById(R.id.ok_tv);
        okBtn.setText(R.string.s_continue_withdraw);
        TextView cancelBtn = view.findViewById(R.id.cancel_tv);
        cancelBtn.setText(getString(R.string.s_cancle));
        cancelBtn.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        // The callback runs before dismissal, so the withdrawal request is sent even if dismissing
        // fails.
        okBtn.setOnClickListener((v) -> {
            if (callback != null) {
                callback.onDone();
            }
            dialog.dismiss();
        });
    }


    /**
     * Shown from onClick when no default card id is known.
     */
    private void showBindCardPrompt() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view, configurableDialog) -> fillBindCardDialog(dialog, view, configurableDialog))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_simple_ok_cancel)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_withdraw;
    }


    /**
     * Takes the payout-method list: the "50" entry supplies channel id and limits; "52" entries
     * are shortened and appended for the chain checks.
     */
    public void onPayMethodsLoaded(PayOutMethodEntity result) {
        // Stops the refresh spinner first so it ends even on the early returns below.
        mBinding.refreshLayout.finishRefresh();
        if (result == null || result.getData() == null ||
                result.getData().isEmpty()) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        // If several "50" entries arrive, the last one wins for channel id and limits.
        for (PayOutMethodEntity.Data data : result.getData()) {
            if (TextUtils.equals(data.getPayType(), "50")) {//法币
                payChannelId = data.getPayId();
                maxWithdrawLimit = data.getMaxWithdrawLimit();
                minWithdrawLimit = data.getMinWithdrawLimit();
                mBinding.amountEdit.setHint(getString(R.string.s_suggest_withdrawal_amount, minWithdrawLimit));
            } else if (TextUtils.equals(data.getPayType(), "52")) {//数字货币
                // Names containing BTC, ETH or USDT are cut to that token, e.g. "USDT-TRC20"
                // becomes "USDT"; queryCurrentType and chainAvailability then use the short name.
                if (data.getName().contains("BTC")) {
                    data.setName("BTC");
                } else if (data.getName().contains("ETH")) {
                    data.setName("ETH");
                } else if (data.getName().contains("USDT")) {
                    data.setName("USDT");
                }
                payMethods.add(data);
            }
        }
        // Channel tips are fetched only when a "50" entry supplied a channel id.
        if (!TextUtils.isEmpty(payChannelId)) {
            getPresenter().queryPayOrder(payChannelId);
        }
        // Starts the sequential chain check at index 0; onChainAvailableLoaded carries it through
        // the rest of the list.
        if (payMethods.size() > 0) {
            //get chain available
            getPresenter().queryCurrentType(payMethods.get(0).getName(), 0);
        }
    }

    /**
     * On status "1" clears the input, reloads everything through onRefresh and opens the result
     * screen; any other status only shows the server message.
     */
    public void onWithdrawResult(BaseEntity result) {
        if(result == null){
            return ;
        }

        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        mBinding.amountEdit.setText("");
        onRefresh(mBinding.refreshLayout);
        WithdrawResultActivity.start(mContext,1);
    }

    /**
     * Set by onTextChanged when three or more digits follow the last ".", and read by
     * afterTextChanged to drop the last typed character.
     */
    boolean tooManyDecimals;

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input disables the submit button and greys it (C17); any text re-enables it in C1.
        if (TextUtils.isEmpty(s.toString())) {

            mBinding.commitButton.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
            mBinding.commitButton.setEnabled(false);
            return;
        }
        mBinding.commitButton.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        mBinding.commitButton.setEnabled(true);
        // Trimming calls setText, which re-enters this watcher; e.g. "1.234" has 5 - 1 = 4 ≥ 4, is
        // cut to "1.23", whose 4 - 1 = 3 clears the flag and stops the loop.
        if (tooManyDecimals) {
            mBinding.amountEdit.setText(s.toString().substring(0, s.toString().length() - 1));
            mBinding.amountEdit.setSelection(mBinding.amountEdit.getText().length());
        }
        // A leading point gets a zero prepended, e.g. ".5" becomes "0.5", with the cursor moved to
        // the end.
        if (s.toString().startsWith(".")) {
            String ss = "0" + s.toString();
            mBinding.amountEdit.setText(ss);
            try {
                mBinding.amountEdit.setSelection(ss.length());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Pull-to-refresh only; load-more is off and onLoadMore is empty.
     */
    @Override
    protected void initViewCreated(View rootView, Bundle savedInstanceState) {
        super.initViewCreated(rootView, savedInstanceState);

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        mBinding.outAllText.setOnClickListener(this);
        mBinding.commitButton.setOnClickListener(this);
        mBinding.amountEdit.addTextChangedListener(this);
        mBinding.moreText.setOnClickListener(this);

        // The lambda's amount argument is passed on but not used by setMoreVisible.
        mBinding.contentText.setOnEllipsisListener((isEllipsized, amount) -> setMoreVisible(isEllipsized, amount));

        // Bank-bind success reloads only the card list; the refresh event reloads the balance and
        // restarts the chain check from index 0 without clearing earlier results.
        RxBus.getDefault().subscribe(mContext, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String aBoolean) {
                if (TextUtils.equals("rxbus_code_bind_card_success", aBoolean)) {
                    getPresenter().queryBankType();
                } else if (TextUtils.equals("rxbus_code_normal_withdraw_refresh", aBoolean)) {
                    getPresenter().queryFundTerminal();
                    if (payMethods.size() > 0) {
                        getPresenter().queryCurrentType(payMethods.get(0).getName(), 0);
                    }
                }
            }
        });
        // Initial load; onRefresh repeats the same three queries.
        getPresenter().queryCurrency();
        getPresenter().queryFundTerminal();
        getPresenter().queryBankType();
    }

    /**
     * Handles submit, "withdraw all" and the "more" link by view id.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.commit_sb) {
            // Set when any remaining method's availability passes ExactNumUtils.compare2 of its
            // final drawable amount against its lower bound; the user is then told to withdraw
            // on-chain first and nothing is sent.
            boolean hasFirstChain = false;
            if (payMethods.size() > 0) {
                for (PayOutMethodEntity.Data data : payMethods) {
                    if (data != null) {
                        ChainAvailableEntity.Data data1 = chainAvailability.get(data.getName());
                        if (data1 != null) {
                            if (ExactNumUtils.compare2(data1.getCanDrawDigiccyFinally(), data1.getDrawDiggccyLower())) {
                                hasFirstChain = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (hasFirstChain) {
                ToastUtils.showSingleToast(R.string.s_first_chain_withdraw);
                return;
            }
            // Checks run in order: empty, above balance, below minimum, above maximum, no card;
            // the first failure shows a toast and stops.
            String amount = mBinding.amountEdit.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showSingleToast(R.string.plz_input_amount);
                return;
            }
            if (Double.parseDouble(amount) > availableAmount) {
                ToastUtils.showSingleToast(R.string.more_enable_amount);
                return;
            }
            if (!TextUtils.isEmpty(minWithdrawLimit) && Double.parseDouble(minWithdrawLimit) > Double.parseDouble(amount)) {
                ToastUtils.showSingleToast(getString(R.string.withdraw_amount_cannot_less_than, minWithdrawLimit));
                return;
            }
            if (!TextUtils.isEmpty(maxWithdrawLimit) && Double.parseDouble(maxWithdrawLimit) < Double.parseDouble(amount)) {
                ToastUtils.showSingleToast(getString(R.string.withdraw_amount_cannot_more_than, maxWithdrawLimit));
                return;
            }

            if (TextUtils.isEmpty(walletBankId)) {
                showBindCardPrompt();
                return;
            }

            // The cast requires this fragment to be hosted in WithdrawActivity; when canWithdraw
            // is set, the risk dialog must be confirmed before the request goes out.
            if (((WithdrawActivity) getActivity()).canWithdraw) {
                showRiskDialog(() -> {
                    //按照原流程进行提现
                    requestWithdraw(amount);
                });
            } else {
                // Builds the same body as requestWithdraw and sends it at once, with no risk
                // dialog.
                Map<String, Object> map = new HashMap<>();
                map.put("currentType", "USD");
                map.put("walletbankId", walletBankId);
                map.put("amount", amount);
                map.put("fundTerminal", 1 + "");
                map.put("payChannelId", payChannelId);
                String json = DesCipher.encryptString(ApiManager.urlString(map));
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), json);

                getPresenter().start(20, body, null, null, null);
            }
        } else if (id == R.id.out_all) {
            // "%s" on a double uses Double.toString, so 12.5 fills "12.5" and 100 fills "100.0".
            String amount = String.format("%s", availableAmount);
            mBinding.amountEdit.setText(amount);
            mBinding.amountEdit.setSelection(amount.length());
        }else if (id == R.id.more_tv){
            showWithdrawNoticeDialog();
        }
    }

    /**
     * Replaces both collections so payout methods appended by onPayMethodsLoaded do not pile up
     * across refreshes, and stale availability is dropped.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        payMethods = new ArrayList<>();
        chainAvailability = new HashMap<>();
        getPresenter().setSilent(true);
        getPresenter().queryCurrency();
        getPresenter().queryFundTerminal();
        getPresenter().queryBankType();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * The flag is only recalculated while the text has a "."; e.g. "3.14" gives 4 - 1 = 3, so it
     * is false.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            tooManyDecimals = s.length() - s.toString().lastIndexOf(".") >= 4;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * An empty list turns the card label into a "bind now" link; otherwise the default card's id
     * and masked number are shown.
     */
    public void onBankListLoaded(BaseEntity<List<BankInfoEntity>> result) {
        if (result == null || result.getData() == null) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            return;
        }
        List<BankInfoEntity> list = result.getData();
        if (list == null || list.isEmpty()) {
            mBinding.bankNumTip.setTextColor(getAppColor(R.color.C1));
            mBinding.bankNumTip.setText(R.string.s_bind_now);
            mBinding.bankNumTip.setOnClickListener(this::openBindingBank);
            Drawable drawable = getResources().getDrawable(R.mipmap.my_more_3);
            mBinding.bankNumTip.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Every entry flagged "1" overwrites walletBankId, so the last default wins; with no
            // default the id keeps its earlier value.
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getIsDefault())) {
                    BankInfoEntity info = list.get(i);
                    walletBankId = info.getWalletbankId();
                    mBinding.bankNumTip.setTextColor(getAppColor(R.color.C4));
                    if (!TextUtils.isEmpty(info.getBankAccount())) {
                        if (info.getBankAccount().length() > 4) {
                            // Shows the bank type name and the last four digits, e.g. account
                            // "6222001234" gives "<type name> 1234"; accounts of four or fewer
                            // characters leave the text unchanged.
                            String bankId = info.getBankTypeName() + " " + info.getBankAccount().substring(info.getBankAccount().length() - 4);
                            mBinding.bankNumTip.setText(bankId);
                        }
                    }
                }
            }
            // Clears the bind link and arrow that an earlier empty list may have set.
            mBinding.bankNumTip.setOnClickListener(null);
            mBinding.bankNumTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * One step of the sequential chain check: pass stores the result and moves to the next index;
     * failure removes the method and re-queries the same index, which now holds the following one.
     */
    public void onChainAvailableLoaded(int typeIndex, ChainAvailableEntity result) {
        if (typeIndex < 0 || typeIndex >= payMethods.size()) {
            return;
        }
        // Worked out before any removal, so a failed last entry triggers no further query.
        boolean isLast = typeIndex == payMethods.size() - 1;
        if (result != null && result.getData() != null && TextUtils.equals("1", result.getStatus()) ) {
            // Passes when ExactNumUtils.compare says the final drawable amount compares true
            // against "0".
            if (ExactNumUtils.compare(result.getData().getCanDrawDigiccyFinally(), "0")) {
                chainAvailability.put(payMethods.get(typeIndex).getName(), result.getData());
                if (!isLast) {
                    getPresenter().queryCurrentType(payMethods.get(typeIndex + 1).getName(), typeIndex + 1);
                }
            }else{
                // E.g. [BTC, ETH, USDT] with BTC failing becomes [ETH, USDT], and index 0 is
                // queried again for ETH.
                payMethods.remove(typeIndex);
                if (!isLast) {
                    getPresenter().queryCurrentType(payMethods.get(typeIndex).getName(), typeIndex);
                }
            }
        }else{
            // A missing result or a status other than "1" is treated like a failed check.
            payMethods.remove(typeIndex);
            if (!isLast) {
                getPresenter().queryCurrentType(payMethods.get(typeIndex).getName(), typeIndex);
            }
        }
    }

    /**
     * Stores the tips even when empty, so the notice dialog reflects the latest response.
     */
    public void onChannelTipsLoaded(ChannelTipsEntity result) {
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        if (result.getData() == null) {
            return;
        }
        tips = result.getData().getTips();

        // Empty tips hide the whole note area, including the "more" link.
        if (TextUtils.isEmpty(tips)) {
            mBinding.noteTipLayout.setVisibility(View.GONE);
        } else {
            mBinding.noteTipLayout.setVisibility(View.VISIBLE);
            mBinding.contentText.setText(Html.fromHtml(tips));
        }
    }

    /**
     * A status other than "1" shows the server message; missing data or an empty terminal list
     * keeps the previous balance.
     */
    public void onAvailableAmountLoaded(GetavailEntity result) {
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        if (result.getData() == null) {
            return;
        }
        List<GetavailEntity.Fundterminal> list = result.getData().getFundterminal();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first entry with id "1" is used; if none matches, the earlier balance is kept
        // but still redisplayed.
        for (GetavailEntity.Fundterminal terminal : list) {
            if ("1".equals(terminal.getId())) {
                availableAmount = Double.parseDouble(terminal.getAmount());
                break;
            }
        }
        // Formatted with Double.toString then "USD", e.g. 250.0 shows "250.0USD".
        mBinding.rotatableText.setText(String.format("%sUSD", availableAmount));
    }
}
