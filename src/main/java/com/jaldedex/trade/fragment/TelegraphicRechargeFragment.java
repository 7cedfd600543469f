/*
 * Screen for depositing by bank wire. It shows the receiving bank details, which can be copied by
 * tapping them, and collects the remitting bank, an amount and a receipt photo, which it hands to
 * PayPresenter.submitPayProof. newInstance stores a payment method in the arguments;
 * initViewCreated reads the pay id and deposit limits from its first channel, wires the listeners
 * and the two text watchers, and queries bank info and pay details. The public methods
 * showBankInfo, onChannelTipsLoaded and onRechargeSubmitted apply responses only when their status
 * is "1". The submit button is enabled only while bank, amount and imagePath are all non-empty;
 * that rule is re-checked by both watchers and by the image picker result.
 */
package com.jaldedex.trade.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentTelegraphicRechargeBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.PayPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.TelegraphicTransferEntity;
import com.jaldedex.trade.util.Glide4Engine;
import com.jaldedex.trade.util.Utils;
import com.module.base.fragment.BaseFragment;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RequiresPresenter(PayPresenter.class)
public class TelegraphicRechargeFragment extends BaseFragment<PayPresenter, FragmentTelegraphicRechargeBinding> implements View.OnClickListener, OnRefreshLoadMoreListener {


    private final static int REQUEST_CODE = 1;

    /**
     * Tip text after HTML tags are stripped in onChannelTipsLoaded; empty when the channel has no
     * tips. It stays null until that response arrives and is reused each time the notice dialog
     * opens.
     */
    private String tips;

    /**
     * Local path of the chosen receipt image. An empty or null value means no receipt, which keeps
     * the submit button disabled and blocks submission; it is reset to "" after a successful
     * submit.
     */
    private String imagePath;
    private String payId;
    /**
     * The deposit limits stay strings and are parsed as doubles only when the user submits; an
     * empty limit skips that bound entirely.
     */
    private String maxDepositLimit;
    private String minDepositLimit;
    /**
     * Written in onTextChanged and read in the afterTextChanged that follows, so that the decimal
     * check runs before the text is trimmed.
     */
    boolean decimalOverflow;

    /**
     * The method is stored under the "data" key, which initViewCreated reads back; only its first
     * channel is ever used.
     */
    public static TelegraphicRechargeFragment newInstance(PayInMethodV2Entity.PaymentMethod paymentMethod) {
        Bundle args = new Bundle();
        args.putSerializable("data", paymentMethod);
        TelegraphicRechargeFragment fragment = new TelegraphicRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示提示
     */
    private void showNoticeDialog() {
        // The dialog content is bound when it is shown, so it displays whatever tips holds at that
        // moment, which may be null if the tips have not loaded yet.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((view,dg) -> bindNoticeDialog(dialog,view,dg))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_notice_tip)
                .setHeightScale(0.8f)
                .setWidthScale(0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    private void bindNoticeDialog(ConfigurableDialog dialog, View view, ConfigurableDialog dg) {
        view.findViewById(R.id.agree_sb).setOnClickListener(view1 -> dialog.dismiss());
        view.findViewById(R.id.close_iv).setOnClickListener(view1 -> dialog.dismiss());
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(tips)) {
            // The result is written back into the field, so each opening of the dialog strips tags
            // from the already-stripped stored text again.
            tips = Utils.replaceHtmlTag(tips);
        }
        Utils.setParagraphSpacing(mContext, contentTv, tips, 10, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_telegraphic_recharge;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // Each early return below leaves the fragment with no listeners, no text watchers and no
        // queries: the bank fields cannot be copied and the submit button is never wired.
        if (getArguments() == null) return;
        PayInMethodV2Entity.PaymentMethod paymentMethod = (PayInMethodV2Entity.PaymentMethod) getArguments().getSerializable("data");
        if (paymentMethod == null || paymentMethod.getChannels() == null || paymentMethod.getChannels().isEmpty())
            return;
        // Only the first channel is used; any other channels in the list are ignored.
        PayInMethodV2Entity.Channel channel = paymentMethod.getChannels().get(0);
        if (channel == null) {
            return;
        }
        payId = channel.getPayId();
        maxDepositLimit = channel.getMaxDepositLimit();
        minDepositLimit = channel.getMinDepositLimit();

        // Pull-to-refresh reloads the data, while load-more is switched off, which is why
        // onLoadMore is empty.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        mBinding.selectImg.setOnClickListener(this);
        mBinding.moreTv.setOnClickListener(this);
        mBinding.commitSb.setOnClickListener(this);
        // These six bank-detail views have no case of their own in onClick, so their taps fall to
        // the default branch, which copies their text.
        mBinding.nameTv.setOnClickListener(this);
        mBinding.payeeCountryTv.setOnClickListener(this);
        mBinding.payeeAddressTv.setOnClickListener(this);
        mBinding.bankNameTv.setOnClickListener(this);
        mBinding.bankAccountTv.setOnClickListener(this);
        mBinding.bankAddressTv.setOnClickListener(this);
        mBinding.swiftCodeTv.setOnClickListener(this);

        mBinding.remittanceAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before,
                                      int count) {
                // Counts the dot and everything after it. For example "12.345" has length 6 and
                // the dot at index 2, giving 4, which flags overflow; "12.34" gives 3 and passes.
                // This allows at most two decimals.
                if (s.toString().contains(".")) {
                    int decimalLength = s.length() - s.toString().lastIndexOf(".");
                    decimalOverflow = decimalLength >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the amount, the bank name and imagePath are all
                // non-empty; otherwise it is greyed out and disabled.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mBinding.remittanceBankEt.getText().toString()) && !TextUtils.isEmpty(imagePath)) {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
                    mBinding.commitSb.setEnabled(true);
                } else {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
                    mBinding.commitSb.setEnabled(false);
                }
                if (decimalOverflow) {
                    // Drops the last typed character, for example "12.345" becomes "12.34".
                    // setText fires this watcher again, which recomputes the flag on the shorter
                    // text; the cursor is then moved to the end.
                    mBinding.remittanceAmountEt.setText(s.toString().substring(0, s.toString().length() - 1));
                    mBinding.remittanceAmountEt.setSelection(mBinding.remittanceAmountEt.getText().length());
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5". This keeps the text
                // parseable by Double.parseDouble at submit time.
                if (s.toString().startsWith(".")) {
                    String num = "0" + s.toString();
                    mBinding.remittanceAmountEt.setText(num);
                    try {
                        mBinding.remittanceAmountEt.setSelection(num.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Applies the same three-field enable rule when the bank name changes; this field has no
        // format checks.
        mBinding.remittanceBankEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mBinding.remittanceAmountEt.getText().toString()) && !TextUtils.isEmpty(imagePath)) {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
                    mBinding.commitSb.setEnabled(true);
                } else {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
                    mBinding.commitSb.setEnabled(false);
                }
            }
        });
        // Without a pay id no bank details or tips are requested and the screen stays empty.
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().queryBankInfo(payId);
            getPresenter().queryPayDetail(payId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE must match the code passed to forResult() in the picker chain in onClick.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // The picker allows only one image, so the first path is the whole selection.
            if (mSelected != null && !mSelected.isEmpty()) {
                imagePath = mSelected.get(0);
                // Re-checks the enable rule now that a receipt exists, because neither text
                // watcher fires on image selection.
                if (!TextUtils.isEmpty(mBinding.remittanceBankEt.getText().toString()) && !TextUtils.isEmpty(mBinding.remittanceAmountEt.getText().toString()) && !TextUtils.isEmpty(imagePath)) {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
                    mBinding.commitSb.setEnabled(true);
                } else {
                    mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
                    mBinding.commitSb.setEnabled(false);
                }
                // An empty path keeps the placeholder and hint texts visible and only shows a
                // failure toast.
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showSingleToast(R.string.get_image_path_failed);
                    return;
                }
                // Shows the chosen image in place of the placeholder and hides the three upload
                // hints; onRechargeSubmitted restores them.
                GlideImageLoader.displayImage(mContext, imagePath, mBinding.selectImg);
                mBinding.cameraTv.setVisibility(View.GONE);
                mBinding.uploadTipTv.setVisibility(View.GONE);
                mBinding.uploadTip2Tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_tv:
                //查看更多
                showNoticeDialog();
                break;
            case R.id.select_img:
                //选择图片
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Opens a single-image picker with camera capture enabled;
                                    // photos taken with the camera are shared through the app's
                                    // FileProvider authority. The result comes back to
                                    // onActivityResult under REQUEST_CODE.
                                    Matisse.from(TelegraphicRechargeFragment.this)
                                            .choose(MimeType.ofImage())
                                            .countable(true)
                                            .maxSelectable(1)
                                            .capture(true)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.jaldedex.trade.fileprovider"))
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .restrictOrientation(1)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new Glide4Engine())    // for glide-V4
                                            .forResult(REQUEST_CODE);
                                } else {
                                    ToastUtils.showSingleToast(getString(R.string.permission_request_denied));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.commit_sb:
                //提交
                String inputRechargeBank = mBinding.remittanceBankEt.getText().toString();
                String inputAmount = mBinding.remittanceAmountEt.getText().toString();
                if (TextUtils.isEmpty(inputRechargeBank)) {
                    ToastUtils.showSingleToast(R.string.plz_input_income_bank);
                    return;
                } else if (TextUtils.isEmpty(inputAmount)) {
                    ToastUtils.showSingleToast(R.string.plz_input_income_amount);
                    return;
                } else if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showSingleToast(R.string.plz_upload_credit);
                    return;
                } else if (!TextUtils.isEmpty(minDepositLimit) && Double.parseDouble(minDepositLimit) > Double.parseDouble(inputAmount)) {
                    ToastUtils.showSingleToast(getString(R.string.the_smallest_amount_is, minDepositLimit));
                    return;
                } else if (!TextUtils.isEmpty(maxDepositLimit) && Double.parseDouble(maxDepositLimit) < Double.parseDouble(inputAmount)) {
                    ToastUtils.showSingleToast(getString(R.string.the_largest_amount_is, maxDepositLimit));
                    return;
                } else if (TextUtils.isEmpty(payId)) {
                    ToastUtils.showSingleToast(R.string.payid_not_exist);
                    return;
                }
                // Reached only when every check has passed.
                getPresenter().submitPayProof(imagePath, inputRechargeBank, inputAmount, payId);
                break;
            default:
                //复制
                ClipboardManager cmb = (ClipboardManager) getmContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, ((TextView) view).getText().toString());
                cmb.setPrimaryClip(clip);
                ToastUtils.showSingleToast(R.string.copy_success);
                break;
        }
    }

    public void finishRefreshing() {
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Posts a string event on RxBus and then re-queries. The spinner is stopped by
        // showBankInfo or by finishRefreshing, not here.
        RxBus.getDefault().post("refresh_recharge_activity");
        if (!TextUtils.isEmpty(payId)) {
            getPresenter().queryBankInfo(payId);
            getPresenter().queryPayDetail(payId);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public void onChannelTipsLoaded(ChannelTipsEntity channelTips) {
        if (channelTips == null) {
            return;
        }
        // Any status other than "1" shows the server message and leaves the current tips
        // unchanged.
        if (!"1".equals(channelTips.getStatus())) {
            ToastUtils.showSingleToast(channelTips.getMessage());
            return;
        }
        if (channelTips.getData() == null) {
            return;
        }
        // With no tips the note section is hidden and tips is set to "", so the notice dialog then
        // shows empty text.
        if (TextUtils.isEmpty(channelTips.getData().getTips())) {
            tips = "";
            mBinding.noteTipLl.setVisibility(View.GONE);
        } else {
            mBinding.noteTipLl.setVisibility(View.VISIBLE);
            tips = channelTips.getData().getTips();
            tips = Utils.replaceHtmlTag(tips);
            Utils.setParagraphSpacing(mContext, mBinding.contentTv, tips, 10, 2);
        }


    }

    public void onRechargeSubmitted(BaseEntity<Object> baseEntity) {
        if (baseEntity == null) {
            return;
        }
        // On failure the inputs and the chosen image are kept so the user can retry.
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        }
        ToastUtils.showSingleToast(baseEntity.getMessage());
        // Clears the form after a successful submit. Setting the texts to "" fires the watchers,
        // which disable the submit button because the fields are now empty.
        imagePath = "";
        mBinding.remittanceAmountEt.setText("");
        mBinding.remittanceBankEt.setText("");
        // Restores the placeholder image and the upload hints that onActivityResult hid.
        mBinding.selectImg.setImageDrawable(getResources().getDrawable(R.drawable.bg_remittance_certificate));
        mBinding.cameraTv.setVisibility(View.VISIBLE);
        mBinding.uploadTipTv.setVisibility(View.VISIBLE);
        mBinding.uploadTip2Tv.setVisibility(View.VISIBLE);
    }

    public void showBankInfo(TelegraphicTransferEntity telegraphicTransferEntity) {
        // Stops the refresh spinner before any early return, so a null or failed response still
        // ends the refresh.
        mBinding.refreshLayout.finishRefresh();
        if (telegraphicTransferEntity == null) {
            return;
        }
        if (!"1".equals(telegraphicTransferEntity.getStatus())) {
            ToastUtils.showSingleToast(telegraphicTransferEntity.getMessage());
            return;
        }
        if (telegraphicTransferEntity.getData() == null) {
            return;
        }
        // The fields are written only when an account name is present; otherwise the previously
        // shown details remain.
        if (!TextUtils.isEmpty(telegraphicTransferEntity.getData().getAccountName())) {
            mBinding.nameTv.setText(telegraphicTransferEntity.getData().getAccountName());
            mBinding.payeeCountryTv.setText(telegraphicTransferEntity.getData().getBankCountry());
            mBinding.payeeAddressTv.setText(telegraphicTransferEntity.getData().getAccountAddress());
            mBinding.bankNameTv.setText(telegraphicTransferEntity.getData().getBankName());
            mBinding.bankAccountTv.setText(telegraphicTransferEntity.getData().getAccountNumber());
            mBinding.bankAddressTv.setText(telegraphicTransferEntity.getData().getBankAddress());
            mBinding.swiftCodeTv.setText(telegraphicTransferEntity.getData().getBankSwift());
        }
    }
}
