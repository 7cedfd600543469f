/*
 * Collects a user's real-name details and hands them to the presenter as one map: the name, the
 * card number, seven answers picked from bottom wheel dialogs, and an agreement toggle. Each
 * picker writes its label into its row and its chosen position into params. Edits to the two text
 * fields, picker choices and the agreement toggle all call updateSubmitButton, which keeps submit
 * disabled while anything is missing. submit checks every item again in order before calling
 * submitAuthInfo, and handleSubmitResult moves on to AuthUploadCardActivity when the status is
 * "1". Back and the toolbar home button both ask for confirmation before leaving.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.AuthWriteInfoBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.AuthWriteInfoPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.wheelview.WheelView;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(AuthWriteInfoPresenter.class)
public class AuthWriteInfoActivity extends BaseMvpActivity<AuthWriteInfoPresenter, AuthWriteInfoBinding> implements View.OnClickListener, TextWatcher {

    /**
     * Request body built up field by field. applyChoice stores each picker position under that
     * row's key, and submit adds the name and card number just before sending. Keys are never
     * removed, so a later choice on the same row overwrites the earlier value.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Option labels for the seven pickers, loaded from string-array resources in
     * optionStringArrays. onClick pairs each array with its picker type number, 0 to 6.
     */
    private String[] memberNumOptions;

    private String[] marriageOptions;

    private String[] occupationOptions;

    private String[] industryOptions;

    private String[] netWorthOptions;

    private String[] targetOptions;

    private String[] experienceOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_write_info;
    }

    /**
     * Without a network it only shows a toast and returns, leaving whatever status view initView
     * set up. With a network it shows the content and calls setToolbar again.
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }

        mStatusView.showContent();
        setToolbar();
    }

    @Override
    protected Toolbar setToolbar() {

        // The title depends on the network state at the moment of the call, which is why loadData
        // calls this again once its network check passes.
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_realname_auth) : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * The button is enabled and coloured C1 only when both text fields are non-empty, no picker
     * row still reads the s_pl_select placeholder text, and agreed is true. Otherwise it is
     * disabled and coloured C17.
     */
    public void updateSubmitButton() {
        if (TextUtils.isEmpty(mBinding.nameEt.getText().toString())
                || TextUtils.isEmpty(mBinding.cardEt.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.memberTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.marriageTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.occupationTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.industryTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.networthTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.targetTv.getText().toString())
                || getString(R.string.s_pl_select).equals(mBinding.experienceTv.getText().toString())
                || !agreed) {
            mBinding.commitSb.setEnabled(false);
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
        } else {
            mBinding.commitSb.setEnabled(true);
            mBinding.commitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        }
    }

    /**
     * Agreement checkbox state, flipped by taps on check_iv or check_tv in onClick. Both
     * updateSubmitButton and submit require it to be true.
     */
    private boolean agreed;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The name and card fields share this watcher, so an edit to either one re-evaluates the
     * submit button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, getAppColor(R.color.white), 0);

        // Loads the option arrays before the click listeners below are attached, so a picker row
        // cannot be tapped before its array exists.
        optionStringArrays();

        mBinding.marriageRl.setOnClickListener(this);
        mBinding.memberRl.setOnClickListener(this);
        mBinding.occupationRl.setOnClickListener(this);
        mBinding.industryRl.setOnClickListener(this);
        mBinding.networthRl.setOnClickListener(this);
        mBinding.targetRl.setOnClickListener(this);
        mBinding.experienceRl.setOnClickListener(this);
        mBinding.commitSb.setOnClickListener(this);
        mBinding.checkIv.setOnClickListener(this);
        mBinding.checkTv.setOnClickListener(this);
        mBinding.nameEt.addTextChangedListener(this);
        mBinding.cardEt.addTextChangedListener(this);


        // loadData calls showContent on the status view assigned here. Without a network the
        // full-size no-network layout is shown instead, and its retry goes to mRetryListener.
        mStatusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            mStatusView.setOnRetryClickListener(mRetryListener);
            mStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void optionStringArrays() {
        memberNumOptions = getResources().getStringArray(R.array.family_count);
        marriageOptions = getResources().getStringArray(R.array.marriage);
        occupationOptions = getResources().getStringArray(R.array.occupation);
        industryOptions = getResources().getStringArray(R.array.industry);
        netWorthOptions = getResources().getStringArray(R.array.net_value);
        targetOptions = getResources().getStringArray(R.array.target);
        experienceOptions = getResources().getStringArray(R.array.experience);
        certificateTypeOptions = getResources().getStringArray(R.array.certificates_type);
    }

    /**
     * 显示选择
     */
    public void showOptionPicker(final int pos, final String[] datas) {
        // Clears any pending done tap left from a previously opened picker, so the new dialog
        // starts with nothing pending.
        pickerPending = false;
        final ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog
                .setViewBinder((vb, d) -> setupWheelDialog(datas, pos, dialog, vb, d))
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_single_wheel_choose)
                .setHeightScale(1)
                .setWidthScale(0)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded())
            dialog.show2();

    }

    /**
     * Set by the done button. It tells endSelect that a scroll which finishes should be applied,
     * because done was tapped while the wheel was still moving. endSelect clears it, so a scroll
     * ending with no done tap is ignored.
     */
    boolean pickerPending = false;

    /**
     * Fills the wheel with the options preceded by the s_pl_select placeholder, so each wheel
     * position equals the option index plus one. For example, with three options the wheel holds
     * four items, and picking the first real option gives position 1.
     */
    private void setupWheelDialog(String[] stringArray, int type, ConfigurableDialog dialog, View contentView, ConfigurableDialog _dialog) {
        WheelView wheelview = contentView.findViewById(R.id.wheelview);
        // The list is copied into an ArrayList because Arrays.asList is fixed-size and would
        // reject the add at index 0.
        List<String> data = new ArrayList<>(Arrays.asList(stringArray));
        data.add(0, getString(R.string.s_pl_select));
        wheelview.setData(data);
        wheelview.setDefault(0);
        wheelview.setCyclic(false);

        wheelview.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int i, String s) {
                // Scroll endings without a pending done tap return here, so simply scrolling the
                // wheel changes nothing.
                if (!pickerPending) {
                    return;
                }
                pickerPending = false;
                String selectText = wheelview.getSelectedText();
                int id = wheelview.getSelected();
                // Index 0 is the placeholder and leaves the earlier choice as it was.
                if (id != 0) {
                    applyChoice(type, selectText, id);
                }

                dialog.dismiss();
            }

            @Override
            public void selecting(int i, String s) {

            }
        });

        contentView.findViewById(R.id.done_tv).setOnClickListener((v) -> onWheelDone(wheelview, dialog, type, v));
    }

    /**
     * If the wheel is still scrolling, this only marks the choice as pending and leaves endSelect
     * to apply it and dismiss when the scroll stops. Position 0, the placeholder, dismisses
     * without changing anything. Any other position is applied at once.
     */
    private void onWheelDone(WheelView wheelview, ConfigurableDialog dialog, int type, View v) {
        pickerPending = true;
        if (wheelview.isScrolling()) {
            return;
        }

        if (wheelview.getSelected() == 0) {
            dialog.dismiss();
            return;
        }
        applyChoice(type, wheelview.getSelectedText(), wheelview.getSelected());
        dialog.dismiss();
    }

    /**
     * Writes the chosen label into the row for this picker type, sets its text colour to C4, and
     * stores the wheel position as a string under that row's request key. For example, position 2
     * on the marriage picker (type 1) stores "2" under hyzk. A type outside 0 to 6 changes nothing
     * but still refreshes the button.
     */
    private void applyChoice(int type, String selectText, int id) {
        switch (type) {
            case 0:
                mBinding.memberTv.setText(selectText);
                mBinding.memberTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("jtcynum", id + "");
                break;
            case 1:
                mBinding.marriageTv.setText(selectText);
                mBinding.marriageTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("hyzk", id + "");
                break;
            case 2:
                mBinding.occupationTv.setText(selectText);
                mBinding.occupationTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("profession", id + "");
                break;
            case 3:
                mBinding.industryTv.setText(selectText);
                mBinding.industryTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("industry", id + "");
                break;
            case 4:
                mBinding.networthTv.setText(selectText);
                mBinding.networthTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("assets", id + "");
                break;
            case 5:
                mBinding.targetTv.setText(selectText);
                mBinding.targetTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("tzmb", id + "");
                break;
            case 6:
                mBinding.experienceTv.setText(selectText);
                mBinding.experienceTv.setTextColor(getResources().getColor(R.color.C4));
                params.put("tzjy", id + "");
                break;

        }
        updateSubmitButton();
    }

    /**
     * Validates in the order of the form rows and stops at the first missing item with that item's
     * own toast. The name and card number go into params as they pass, so they can already be in
     * the map when a later check stops the submission.
     */
    private void submit() {
        String name = mBinding.nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSingleToast(getString(R.string.s_pl_input_name));
            return;
        }
        params.put("name", name);
        String card = mBinding.cardEt.getText().toString();
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showSingleToast(getString(R.string.s_pl_input_card_no));
            return;
        }
        params.put("sfzzmnum", card);

        if (getString(R.string.s_pl_select).equals(mBinding.memberTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_member_num));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.marriageTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_marriage_status));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.occupationTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_occupation));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.industryTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_industry));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.networthTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_total_networth));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.targetTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_invest_target));
            return;
        }

        if (getString(R.string.s_pl_select).equals(mBinding.experienceTv.getText().toString())) {
            ToastUtils.showSingleToast(getString(R.string.s_select_invest_experience));
            return;
        }


        if (!agreed) {
            ToastUtils.showSingleToast(getString(R.string.s_pl_check));
            return;
        }

        // Sends the whole accumulated map, including all seven picker positions stored by
        // applyChoice.
        getPresenter().submitAuthInfo(params);
    }

    /**
     * A null response is ignored. Any status other than the string "1" shows the server message
     * and keeps the user on the form. "1" opens AuthUploadCardActivity and finishes this screen,
     * so back does not return to it.
     */
    public void handleSubmitResult(BaseEntity<Object> baseEntity) {
        if (baseEntity == null) {
            return;
        }
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        } else {
            startActivity(new Intent(mContext, AuthUploadCardActivity.class));
            this.finish();
        }
    }

    /**
     * The system back action goes to the exit confirmation instead of closing the screen directly.
     */
    @Override
    public void onBackPressedSupport() {
        showExitDialog();
    }

    /**
     * Each picker row opens the wheel with its own type number and option array. These numbers
     * must match the cases in applyChoice, or a choice would land in the wrong row and key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_rl:
                showOptionPicker(0, memberNumOptions);
                break;
            case R.id.marriage_rl:
                showOptionPicker(1, marriageOptions);
                break;
            case R.id.occupation_rl:
                showOptionPicker(2, occupationOptions);
                break;
            case R.id.industry_rl:
                showOptionPicker(3, industryOptions);
                break;
            case R.id.networth_rl:
                showOptionPicker(4, netWorthOptions);
                break;
            case R.id.target_rl:
                showOptionPicker(5, targetOptions);
                break;
            case R.id.experience_rl:
                showOptionPicker(6, experienceOptions);
                break;
            case R.id.commit_sb:
                submit();
                break;
            // The icon and its label toggle the same agreement flag, and the icon image is
            // switched to match the flag.
            case R.id.check_iv:
            case R.id.check_tv:
                if (agreed) {
                    agreed = false;
                    mBinding.checkIv.setImageResource(R.mipmap.no_tick);
                } else {
                    agreed = true;
                    mBinding.checkIv.setImageResource(R.mipmap.fight_gou);
                }
                updateSubmitButton();
                break;
        }
    }

    /**
     * The toolbar navigation button (android.R.id.home) shows the same exit confirmation as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private String[] certificateTypeOptions;

    /**
     * setCancelOutside(false) is passed, so a touch outside the dialog is not meant to close it
     * and the user chooses one of its two buttons.
     */
    private void showExitDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());

        dialog.setViewBinder((v, d) -> setupExitDialog(dialog, v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_new_ok_cancel)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * The ok button, labelled to continue, only dismisses the dialog and keeps the form. The
     * cancel button, labelled as a refusal, dismisses the dialog and finishes the activity through
     * exitActivity.
     */
    private void setupExitDialog(ConfigurableDialog dialog, View v, ConfigurableDialog d) {
        ((TextView) v.findViewById(R.id.title_tv)).setText(R.string.s_sure_to_stop_auth);
        TextView contentTv = v.findViewById(R.id.content_tv);
        contentTv.setText(R.string.s_remind_to_auth);
        contentTv.setGravity(Gravity.CENTER);
        TextView okTv = v.findViewById(R.id.ok_tv);
        okTv.setText(getString(R.string.s_continue_auth));
        TextView cancelTv = v.findViewById(R.id.cancel_tv);
        cancelTv.setText(R.string.s_refuse);
        okTv.setOnClickListener((vv) -> dialog.dismiss());
        cancelTv.setOnClickListener((vv) -> exitActivity(dialog, vv));
    }

    private void exitActivity(ConfigurableDialog dialog, View vv) {
        dialog.dismiss();
        finish();
    }

    class TextListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TextListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.name_tv, item);
        }
    }
}
