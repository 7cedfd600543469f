/*
 * Shows one of four paged fund record lists: deposits, withdrawals, transfers or fund flow, chosen
 * by the int "type" argument set in newInstance. The lists can be filtered by status, by date
 * range and, for transfers, by transfer type. initViewCreated builds only the adapter and backing
 * list for that type and asks the presenter for the status list; onFundStatusLoaded then applies
 * the default status and requests page 1. Every filter change, pull-to-refresh and load-more calls
 * the matching presenter load method with pageNum, pageSize, yyyy-MM-dd dates (empty when unset),
 * statusValue and, for transfers, typeValue. Results come back through the public on...Loaded
 * callbacks, which stop the refresh indicator, hide the loading dialog and replace or append rows
 * depending on the shared pageNum.
 */
package com.jaldedex.trade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FlowAccountFragmentBinding;
import com.jaldedex.trade.presenter.FundFlowPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.FlowTipEntity;
import com.jaldedex.trade.mvp.entity.FoundFlowEntity;
import com.jaldedex.trade.mvp.entity.FundStatusEntity;
import com.jaldedex.trade.mvp.entity.InAmountEntity;
import com.jaldedex.trade.mvp.entity.OutAmountEntity;
import com.jaldedex.trade.mvp.entity.TransferLogEntity;
import com.jaldedex.trade.mvp.entity.TransferfundconfigResponse;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.ToolUtil;
import com.jaldedex.trade.widget.picker.builder.TimePickerBuilder;
import com.jaldedex.trade.widget.picker.view.TimePickerDialog;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.RegexUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.factory.RequiresPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * getPresenter() in the methods below returns the FundFlowPresenter named here, which is also the
 * first type argument of DataBindingFragment.
 */
@RequiresPresenter(FundFlowPresenter.class)
public class FlowAccountFragment extends DataBindingFragment<FundFlowPresenter, FlowAccountFragmentBinding> implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Filled by onFundStatusLoaded and handed to the status dialog; onClick re-marks each entry's
     * isDefault flag against statusValue before every showing so the current choice is
     * highlighted.
     */
    private List<FundStatusEntity> fundStatusList = new ArrayList<>();
    /**
     * Fixed for the fragment's life once read from the arguments; every branch below tests 0 to 3,
     * and any other value sets up no adapter and no list.
     */
    private int type;//0: 入账记录 1: 提款记录 2: 转账记录 3: 流水记录
    /**
     * Page counter starting at 1. Filter changes and refresh reset it to 1, and onLoadMore
     * increments it. The load callbacks read it to choose between finishRefresh and
     * finishLoadMore, and between replacing and appending rows.
     */
    private int pageNum = 1;
    /**
     * Together with pageNum and the server's recordCount, this decides when the last page has been
     * reached.
     */
    private final int pageSize = 10;
    /**
     * Only the list matching type is created in initViewCreated; the other three stay null, like
     * their adapters.
     */
    private List<InAmountEntity.Info> inAmounts;
    private List<OutAmountEntity.Info> outAmounts;
    private List<TransferLogEntity.Info> transferLogs;
    private List<FoundFlowEntity.Info> foundFlowList;
    /**
     * Created once on first use and reused; its view binder is replaced on every showing.
     */
    private ConfigurableDialog statusDialog;
    /**
     * Status filter sent with every list request. It is overwritten by the default entry in
     * onFundStatusLoaded and by the user's pick in onFundStatusSelected, and the transfer type
     * starts it at "-1".
     */
    private String statusValue = "0";
    /**
     * Transfer type id sent only with transfer log requests; "0" matches the All entry that
     * onTransferTypesLoaded inserts at index 0.
     */
    private String typeValue = "0";
    /**
     * Created only when type is 2, in initViewCreated.
     */
    private List<TransferfundconfigResponse.DataBean> transferTypes;
    private ConfigurableDialog flowTipDialog;
    /**
     * Reassigned by bindTimePicker each time the picker layout is bound, so they always point into
     * the current picker.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Rebuilt from scratch on every showTimePicker call.
     */
    private TimePickerDialog timePicker;
    /**
     * Working values that follow the wheel while the picker is open; they become the applied
     * filter only when applyTimeFilter copies them into beginDate and endDate.
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    /**
     * Applied date range used by every request; null means no bound on that side and is sent as an
     * empty string.
     */
    private Date beginDate;
    private Date endDate;
    /**
     * One inflated instance of each view is shared by whichever adapter is active. The footer is
     * therefore always removed before it is added, so it appears at most once.
     */
    private View emptyView;
    private View footerView;
    private InAmountAdapter inAmountAdapter;
    private OutAmountAdapter outAmountAdapter;
    private TransferLogAdapter transferLogAdapter;
    private FoundFlowAdapter foundFlowAdapter;

    /**
     * 应用时间筛选
     * @param date
     * @param view
     */
    private void applyTimeFilter(Date date, View view) {
        // Copies the working calendars into the applied dates. A null calendar skips the copy, and
        // resetTimeFilter also nulls the matching date, so after a reset both stay null.
        if (beginCalendar != null){
            beginDate = beginCalendar.getTime();
        }
        if (endCalendar != null){
            endDate = endCalendar.getTime();
        }
        if (beginDate != null && endDate != null){
            // An end earlier than the start shows a toast and returns before dismiss, so the
            // picker stays open for correction and nothing is reloaded.
            if (beginDate.getTime() > endDate.getTime()){
                ToastUtils.showSingleToast(R.string.s_endtime_must_large_than_begintime);
                return;
            }
        }
        // Label on the time filter: a single date, both dates as "begin\nend" on two lines in C1,
        // or the default hint in C4 when no range is set.
        String time = "";
        if (beginDate != null && endDate == null){
            time = formatDate(beginDate);
            binding.timeChooseTv.setTextColor(getAppColor(R.color.C1));
        }else if (beginDate == null && endDate != null){
            time = formatDate(endDate);
            binding.timeChooseTv.setTextColor(getAppColor(R.color.C1));
        }else if (beginDate != null && endDate != null){
            time = formatDate(beginDate) + "\n" + formatDate(endDate);
            binding.timeChooseTv.setTextColor(getAppColor(R.color.C1));
        }else{
            time = getString(R.string.s_time_filter);
            binding.timeChooseTv.setTextColor(getAppColor(R.color.C4));
        }
        binding.timeChooseTv.setText(time);
        binding.timeChooseTv.setTextSize(12);
        // A new range restarts at page 1: the current type's list is cleared, its footer is
        // removed and page 1 is requested with the new dates.
        pageNum = 1;
        if (type == 0){
            inAmounts.clear();
            inAmountAdapter.removeFooterView(footerView);
            getPresenter().loadInAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 1){
            outAmounts.clear();
            outAmountAdapter.removeFooterView(footerView);
            getPresenter().loadOutAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 2){
            transferLogs.clear();
            transferLogAdapter.removeFooterView(footerView);
            getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
        }else if (type == 3){
            foundFlowList.clear();
            foundFlowAdapter.removeFooterView(footerView);
            getPresenter().loadFoundFlow(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }
        // Reached only for a valid range, so an invalid one never closes the picker.
        timePicker.dismiss();
    }

    /**
     * 选择开始时间
     *
     * @param pickerLayout
     * @param startLine
     * @param endLine
     * @param beginTime
     * @param v
     */
    private void selectStartTime(LinearLayout pickerLayout, View startLine, View endLine, AtomicBoolean beginTime, View v) {
        // Shows the wheels, highlights the start field in C1 and dims the end field in C7. Setting
        // the flag to true makes onTimePicked write wheel changes into beginCalendar. The wheel is
        // then positioned on beginCalendar, or on the current time if none is set.
        pickerLayout.setVisibility(View.VISIBLE);
        startTimeView.setTextColor(getAppColor(R.color.C1));
        startLine.setBackgroundColor(getAppColor(R.color.C1));
        endTimeView.setTextColor(getAppColor(R.color.C7));
        endLine.setBackgroundColor(getAppColor(R.color.C7));
        beginTime.set(true);
        if (beginCalendar == null){
            beginCalendar = Calendar.getInstance();
        }
        startTimeView.setText(formatDate(beginCalendar.getTime()));
        timePicker.setDate(beginCalendar);
    }

    /**
     * 选择结束时间
     *
     * @param pickerLayout
     * @param startLine
     * @param endLine
     * @param beginTime
     * @param v
     */
    private void selectEndTime(LinearLayout pickerLayout, View startLine, View endLine, AtomicBoolean beginTime, View v) {
        pickerLayout.setVisibility(View.VISIBLE);
        startTimeView.setTextColor(getAppColor(R.color.C7));
        startLine.setBackgroundColor(getAppColor(R.color.C7));
        endTimeView.setTextColor(getAppColor(R.color.C1));
        endLine.setBackgroundColor(getAppColor(R.color.C1));
        beginTime.set(false);
        // With no end chosen yet, the end starts from the begin calendar, so the wheel opens at
        // the start date; with neither set, it opens at the current time.
        if (endCalendar == null){
            if (beginCalendar == null){
                endCalendar = Calendar.getInstance();
            }else{
                endCalendar = beginCalendar;
            }
        }
        endTimeView.setText(formatDate(endCalendar.getTime()));
        timePicker.setDate(endCalendar);
    }

    /**
     * 重置时间筛选
     *
     * @param startLine
     * @param endLine
     * @param pickerLayout
     * @param v
     */
    private void resetTimeFilter(View startLine, View endLine, LinearLayout pickerLayout, View v) {
        // Clears both working calendars and both applied dates. Nothing reloads here; a later
        // confirm reaches applyTimeFilter with both dates null, restores the hint label and
        // requests page 1 without dates.
        beginCalendar = null;
        endCalendar = null;
        beginDate = null;
        endDate = null;
        startTimeView.setText(R.string.s_begin_time);
        endTimeView.setText(R.string.s_end_time);
        startTimeView.setTextColor(getAppColor(R.color.C7));
        startLine.setBackgroundColor(getAppColor(R.color.C7));
        endTimeView.setTextColor(getAppColor(R.color.C7));
        endLine.setBackgroundColor(getAppColor(R.color.C7));
        // INVISIBLE rather than GONE keeps the space of the wheel area while hiding it until a
        // field is tapped again.
        pickerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 确定开始和结束时间筛选
     *
     * @param v
     */
    private void confirmTimeFilter(View v) {
        // Asks the picker to deliver its current date, which reaches applyTimeFilter through the
        // listener passed to TimePickerBuilder in showTimePicker.
        timePicker.returnData();
    }

    /**
     * 选择转账类型
     *
     * @param dialog
     * @param adapter
     * @param view
     * @param position
     */
    private void onTransferTypeSelected(ConfigurableDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        // onTransferTypesLoaded adds the All entry only together with at least one server entry,
        // so fewer than two entries means no types have been loaded and the tap is ignored.
        if (transferTypes.size() < 2){
            return;
        }
        // Radio-style selection: only the tapped row stays checked, and TransferTypeAdapter
        // colours it C1 on its next bind.
        for (int i = 0; i < transferTypes.size(); i++) {
            if (position == i){
                transferTypes.get(i).setChecked(true);
            }else{
                transferTypes.get(i).setChecked(false);
            }
        }
        // The id becomes the filter as text; the All entry has id 0, giving "0".
        typeValue = transferTypes.get(position).getId() + "";
        pageNum = 1;
        transferLogAdapter.removeFooterView(footerView);
        // Requests page 1 for the new type. The list is not cleared here; onTransferLogLoaded
        // replaces it when the page-1 result has rows.
        getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
        // Names of the form "X->Y" are shown as X over Y on two lines. The All entry ("0") gets
        // 14sp, and the two-line names get 12sp.
        binding.transferChooseTv.setText(transferTypes.get(position).getName().replace("->","\n"));
        binding.transferChooseTv.setTextColor(getAppColor(R.color.C1));
        if (TextUtils.equals("0",typeValue)){
            binding.transferChooseTv.setTextSize(14);
        }else{
            binding.transferChooseTv.setTextSize(12);
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * 绑定转账类型弹窗
     *
     * @param statueDialog
     * @param v
     * @param holder
     */
    private void bindTransferTypeDialog(ConfigurableDialog statueDialog, View v, ConfigurableDialog holder) {
        // A new adapter is built on each bind over the shared transferTypes list, so checked flags
        // carry over between showings.
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        BaseQuickAdapter transferTypeAdapter = new TransferTypeAdapter(R.layout.item_single_chose,transferTypes);
        recyclerView.setAdapter(transferTypeAdapter);
        transferTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTransferTypeSelected(statueDialog,adapter,view,position);
        });
        // Cancel only closes the dialog; typeValue and the list are unchanged.
        v.findViewById(R.id.cancle_tv).setOnClickListener(v1 -> {
            if (statueDialog != null){
                statueDialog.dismiss();
            }
        });
    }

    /**
     * 入账记录子项点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onInAmountChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks come from the tv5 and tv7 views that InAmountAdapter.convert registers. A
        // null item returns early.
        InAmountEntity.Info info = inAmountAdapter.getItem(position);
        if (info == null){
            return;
        }
        switch (view.getId()){
            case R.id.tv5:
                //热点钱包地址 复制
                if (!TextUtils.isEmpty(info.getHotPurseAddress())){
                    ToolUtil.copyText(activity,info.getHotPurseAddress(),"");
                }
                break;
            case R.id.tv7:
                //付款中 ，点击跳转到OTC去查看
                if (info.getStatusInt() == 0 && !TextUtils.isEmpty(info.getPayAddress())){
                    WebActivity.startWebActivity(activity, info.getPayAddress(), "");
                }
                break;
        }
    }

    /**
     * 提款记录子项点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onOutAmountChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv5 is registered by OutAmountAdapter, and it copies the wallet address when one is
        // present.
        OutAmountEntity.Info info = outAmountAdapter.getItem(position);
        if (info == null){
            return;
        }
        if (view.getId() == R.id.tv5){
            if (!TextUtils.isEmpty(info.getOutCashAddress())){
                ToolUtil.copyText(activity,info.getOutCashAddress(),"");
            }
        }
    }

    /**
     * 资金流水条目点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onFoundFlowClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row asks the presenter for that flow's tip text; the answer comes back through
        // onFlowTipLoaded, which shows the tip dialog.
        FoundFlowEntity.Info item = foundFlowList.get(position);
        getPresenter().loadFlowTip(item.getFlowId());
    }

    /**
     * 弹窗点击确定
     *
     * @param v
     */
    private void onFlowTipOkClick(View v) {
        flowTipDialog.dismiss();
    }

    /******************************************* DialogData  *******************************************/

    /**
     * 展示资金状态列表
     *
     * @param list
     */
    private void showFundStatusDialog(List<FundStatusEntity> list) {
        // The dialog is created once. Its binder is replaced on every call so it binds the list
        // passed now. The isAdded check keeps a dialog that is already attached from being shown a
        // second time.
        if (statusDialog == null) {
            statusDialog = ConfigurableDialog.create(getFragmentManager());
        }
        statusDialog.setViewBinder((v, holder) -> bindFundStatusDialog(list, v, holder))
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_fund_status_choose)
                .setHeightScale(1.0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (statusDialog != null && !statusDialog.isAdded()) {
            statusDialog.show2();
        }
    }

    /**
     * 展示时间选择器
     */
    private void showTimePicker() {
        // A mutable flag shared by the picker lambdas: true means the wheel edits the start field
        // and false the end field. It starts true to match the initial highlight set in
        // bindTimePicker.
        AtomicBoolean beginTime = new AtomicBoolean(true);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // beginCalendar must exist before setDate and bindTimePicker format it. As a result,
        // confirming without touching the start field filters from the current day, unless the
        // reset icon was used.
        if (beginCalendar == null){
            beginCalendar = Calendar.getInstance();
        }
        // Calendar months are zero-based, so 0 is January and 11 is December; the wheel range runs
        // from the first day of the lower year to the last day of the upper year.
        startDate.set(1990, 0, 1);
        endDate.set(2100, 11, 31);
        Dialog mDialog = null;
        // The six booleans match the six labels in order, so only the year, month and day wheels
        // are shown. The custom layout is bound by bindTimePicker, and every wheel change is
        // reported to onTimePicked.
        timePicker = new TimePickerBuilder(activity, (date, view) -> applyTimeFilter(date, view))
                .setDate(beginCalendar)
                .setRangeDate(startDate, endDate)
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_fund_time_choose, v -> bindTimePicker(beginTime, v))
                .setTimeSelectChangeListener(date -> onTimePicked(beginTime, date))
                .setContentTextSize(16)
                .setTextColorCenter(getAppColor(R.color.C1))
                .setTextColorOut(getAppColor(R.color.C6))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.s_year), getString(R.string.s_month), getString(R.string.s_day),
                        getString(R.string.s_hour), getString(R.string.s_min), getString(R.string.s_seconds))
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0,0,0,40,0,-40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.C7))
                .setOutSideCancelable(true)
                .build();
        // Makes the picker container full width and pinned to the bottom, with a slide animation
        // and a light 0.1 dim behind it.
        mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // 显示时间选择器
        timePicker.show();
    }

    /**
     * 绑定时间选择器
     * @param beginTime
     * @param v
     */
    private void bindTimePicker(AtomicBoolean beginTime, View v) {
        // The empty listeners make the title bar and ll2 consume taps instead of passing them to
        // the views behind them.
        v.findViewById(R.id.title_rl).setOnClickListener(v1 -> {});
        v.findViewById(R.id.ll2).setOnClickListener(v1 -> {});
        TextView okTv = v.findViewById(R.id.ok_tv);
        TextView cancleTv = v.findViewById(R.id.cancle_tv);
        ImageView delIv = v.findViewById(R.id.del_iv);
        // The time views are captured as fields because selectStartTime, selectEndTime,
        // onTimePicked and clearTimeFilter all update them later.
        startTimeView = v.findViewById(R.id.start_time_tv);
        endTimeView = v.findViewById(R.id.end_time_tv);
        View startLine = v.findViewById(R.id.time_v1);
        View endLine = v.findViewById(R.id.time_v2);
        LinearLayout pickerLayout = v.findViewById(R.id.timepicker);
        startTimeView.setTextColor(getAppColor(R.color.C1));
        startLine.setBackgroundColor(getAppColor(R.color.C1));
        endTimeView.setTextColor(getAppColor(R.color.C7));
        endLine.setBackgroundColor(getAppColor(R.color.C7));
        // The start label always shows a date because showTimePicker filled beginCalendar first;
        // the end label keeps its hint until an end date exists.
        startTimeView.setText(formatDate(beginCalendar.getTime()));
        endTimeView.setText(endCalendar == null ? getString(R.string.s_end_time) :formatDate(endCalendar.getTime()));
        v.findViewById(R.id.start_time_rl).setOnClickListener(v_ -> selectStartTime(pickerLayout, startLine, endLine, beginTime, v_));
        v.findViewById(R.id.end_time_rl).setOnClickListener(v_ -> selectEndTime(pickerLayout, startLine, endLine, beginTime, v_));
        delIv.setOnClickListener(v_ -> resetTimeFilter(startLine, endLine, pickerLayout, v_));
        // OK routes the chosen dates into applyTimeFilter through the picker. Cancel goes to
        // clearTimeFilter, which applies nothing.
        okTv.setOnClickListener(this::confirmTimeFilter);
        cancleTv.setOnClickListener(this::clearTimeFilter);
    }

    /**
     * Writes each wheel change into the field being edited. A fresh Calendar is made each time, so
     * after the first change endCalendar no longer shares the instance it may have taken from
     * beginCalendar.
     */
    private void onTimePicked(AtomicBoolean beginTime, Date date) {
        if (beginTime.get()){
            startTimeView.setText(formatDate(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            beginCalendar = calendar;
        }else{
            endTimeView.setText(formatDate(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            endCalendar = calendar;
        }
    }

    /**
     * Blanks both labels and closes without applying anything. The applied dates and the list are
     * untouched, and the working calendars keep their values for the next showing.
     */
    private void clearTimeFilter(View v) {
        startTimeView.setText("");
        endTimeView.setText("");
        timePicker.dismiss();
    }

    /**
     * 绑定资金状态弹窗数据
     *
     * @param list
     * @param v
     * @param holder
     */
    private void bindFundStatusDialog(List<FundStatusEntity> list, View v, ConfigurableDialog holder) {
        // The dialog title follows the record type; the list and the click handling are the same
        // for all four types.
        TextView titleTv = v.findViewById(R.id.title_tv);
        RecyclerView recyclerView = v.findViewById(R.id.statue_rv);
        TextView cancleTv = v.findViewById(R.id.cancle_tv);
        if (type == 0){
            titleTv.setText(R.string.s_select_deposit_status);
        }else if (type == 1){
            titleTv.setText(R.string.s_select_withdrawal_status);
        }else if (type == 2){
            titleTv.setText(R.string.s_select_transfer_type);
        }else if (type == 3){
            titleTv.setText(R.string.s_select_flowing_type);
        }
        // A new adapter on each bind shows the list as a 3-column grid with spacing 30; rows with
        // isDefault set are drawn highlighted.
        BaseQuickAdapter baseQuickAdapter = new FundStatusAdapter(R.layout.item_flow_statue);
        recyclerView.setAdapter(baseQuickAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,30,false));
        baseQuickAdapter.setNewData(list);
        // Taps arrive through the statue_sb child click registered in FundStatusAdapter.convert,
        // not through whole-row clicks.
        baseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> onFundStatusSelected(list, adapter, view, position));
        cancleTv.setOnClickListener(this::dismissStatusDialog);
    }

    /**
     * 关闭状态选择框
     *
     * @param v
     */
    private void dismissStatusDialog(View v) {
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
    }

    /**
     * 选择状态
     *
     * @param list
     * @param adapter
     * @param view
     * @param position
     */
    private void onFundStatusSelected(List<FundStatusEntity> list, BaseQuickAdapter adapter, View view, int position) {
        // The loading dialog opened here is hidden by the next load callback or by
        // onRequestFinished.
        LoadingUtil.showLoadingDialog(activity);
        FundStatusEntity entity = list.get(position);
        binding.statueChooseTv.setText(entity.getText());
        binding.statueChooseTv.setTextColor(getAppColor(R.color.C1));
        binding.statueChooseTv.setTextSize(12);
        // The new status becomes the filter, and page 1 of the current type is requested; the date
        // range and transfer type stay as they were.
        statusValue = entity.getValue();
        pageNum = 1;
        if (type == 0){
            inAmounts.clear();
            inAmountAdapter.removeFooterView(footerView);
            getPresenter().loadInAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 1){
            outAmounts.clear();
            outAmountAdapter.removeFooterView(footerView);
            getPresenter().loadOutAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 2){
            transferLogs.clear();
            transferLogAdapter.removeFooterView(footerView);
            getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
        }else if (type == 3){
            foundFlowList.clear();
            foundFlowAdapter.removeFooterView(footerView);
            getPresenter().loadFoundFlow(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }
        if (statusDialog != null){
            statusDialog.dismiss();
        }
    }

    /**
     * 弹窗提示框
     * @param list
     */
    private void showFlowTipDialog(List<FlowTipEntity.Data> list) {
        // A null list is ignored; for any other list the dialog is created once and its binder is
        // rebound.
        if (list == null){
            return;
        }
        if (flowTipDialog == null) {
            flowTipDialog = ConfigurableDialog.create(getFragmentManager());
        }
        // Centred and not closable by tapping outside, so the OK button wired in bindFlowTipDialog
        // is the way to close it.
        flowTipDialog.setViewBinder((v, holder) -> bindFlowTipDialog(list, v, holder))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_flow_credit_grant)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (flowTipDialog != null && !flowTipDialog.isAdded()) {
            flowTipDialog.show2();
        }
    }

    /**
     * 绑定提示框内容
     * @param list
     * @param v
     * @param holder
     */
    private void bindFlowTipDialog(List<FlowTipEntity.Data> list, View v, ConfigurableDialog holder) {
        TextView contentTv = v.findViewById(R.id.content_tv);
        TextView contentTv2 = v.findViewById(R.id.content_tv2);
        v.findViewById(R.id.ok_tv).setOnClickListener(this::onFlowTipOkClick);
        // One entry fills only the first text and hides the second, while two entries fill both.
        // Lists of other sizes leave both views as the layout defines them.
        if (list.size() == 1){
            contentTv.setText(list.get(0).getContent());
            contentTv2.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
        }else if (list.size() == 2){
            contentTv.setText(list.get(0).getContent());
            contentTv2.setText(list.get(1).getContent());
            contentTv2.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type stored under "type" is read back in initViewCreated, so the fragment must be
     * created here for the arguments to exist.
     */
    public static FlowAccountFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        FlowAccountFragment fragment = new FlowAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /******************************************* 请求回调  *******************************************/
    /**
     * 请求流水列表提示
     * @param data
     */
    public void onFlowTipLoaded(FlowTipEntity data) {
        // Only status "1" shows the dialog; any other status and a null response are ignored
        // without a message.
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            showFlowTipDialog(data.getData());
        }
    }

    /**
     * 请求完成
     */
    public void onRequestFinished() {
        // Stops whichever indicator matches the request in flight: refresh for page 1 and
        // load-more for later pages. It then hides the loading dialog.
        if (pageNum == 1){
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        LoadingUtil.hideLoadingDialog();
    }

    /**
     * 请求流水列表
     * @param data
     */
    public void onFoundFlowLoaded(FoundFlowEntity data) {
        // The indicator and loading dialog are settled before any checks, so a null or failed
        // response still stops the spinner.
        if (pageNum == 1){
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        LoadingUtil.hideLoadingDialog();
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (pageNum == 1){
                // Page 1 re-enables load-more. An empty result clears the adapter and shows the
                // shared empty view; otherwise it replaces the list.
                binding.refreshLayout.setEnableLoadMore(true);
                if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()){
                    foundFlowAdapter.setNewData(null);
                    foundFlowAdapter.setEmptyView(emptyView);
                }else{
                    foundFlowList.clear();
                    foundFlowList.addAll(data.getData().getList());
                    foundFlowAdapter.setNewData(foundFlowList);
                }
            }else{
                // An empty later page means there is nothing more to load, so the end footer is
                // shown and load-more is switched off.
                if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()){
                    foundFlowAdapter.removeFooterView(footerView);
                    foundFlowAdapter.addFooterView(footerView);
                    binding.refreshLayout.setEnableLoadMore(false);
                }else{
                    // Last-page check. For example, with pageNum 3, pageSize 10 and recordCount
                    // 25, 30 >= 25 holds, so the footer is added and load-more is disabled; the
                    // rows of this page are still appended below.
                    if (pageNum * pageSize >= data.getData().getRecordCount()){
                        foundFlowAdapter.removeFooterView(footerView);
                        foundFlowAdapter.addFooterView(footerView);
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    foundFlowList.addAll(data.getData().getList());
                    foundFlowAdapter.setNewData(foundFlowList);
                }
            }
        }
    }

    /**
     * 请求类型列表
     * @param data
     */
    public void onTransferTypesLoaded(TransferfundconfigResponse data) {
        // A null response is ignored and a failure shows the server message. An empty success
        // leaves the previous list, and a non-empty one replaces it.
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (data.getData() != null && !data.getData().isEmpty()){
                transferTypes.clear();
                transferTypes.addAll(data.getData());
                // A local All entry with id 0 is marked checked and put first, so typeValue "0"
                // starts as the visible choice.
                TransferfundconfigResponse.DataBean bean = new TransferfundconfigResponse.DataBean();
                bean.setId(0);
                bean.setName(getString(R.string.s_all));
                bean.setChecked(true);
                transferTypes.add(0,bean);
            }
        }else{
            ToastUtils.showSingleToast(data.getMessage());
        }
    }

    /**
     * 请求资金状态列表
     * @param data
     */
    public void onFundStatusLoaded(BaseEntity<List<FundStatusEntity>> data) {
        // The first entry flagged isDefault sets statusValue and the status label; if none is
        // flagged, the value set in initViewCreated stays.
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (data.getData() == null){
                return;
            }
            for (FundStatusEntity fundStatusEntity : data.getData()) {
                if (fundStatusEntity.isDefault()){
                    statusValue = fundStatusEntity.getValue();
                    binding.statueChooseTv.setText(fundStatusEntity.getText());
                    binding.statueChooseTv.setTextColor(getAppColor(R.color.C1));
                    binding.statueChooseTv.setTextSize(12);
                    break;
                }
            }
            // Entries are appended to fundStatusList, and then page 1 is requested with the chosen
            // status. This is the fragment's first list request after initViewCreated.
            fundStatusList.addAll(data.getData());
            if (type == 0){
                getPresenter().loadInAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
            }else if (type == 1){
                getPresenter().loadOutAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
            }else if (type == 2){
                getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
            }else if (type == 3){
                getPresenter().loadFoundFlow(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
            }
        }
    }

    @Override
    protected void initViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // The arguments come from newInstance; every later branch depends on this value.
        type = getArguments().getInt("type");
        if (type == 0){
            binding.statueChooseTv.setText(R.string.s_deposit_status);
            binding.amountTipTv.setText(R.string.s_deposit_total_usd);
            inAmountAdapter = new InAmountAdapter(R.layout.item_in_out_amount);
            inAmountAdapter.setOnItemChildClickListener((adapter, view1, position) -> onInAmountChildClick(adapter,view1,position));
        }else if (type == 1){
            binding.statueChooseTv.setText(R.string.s_withdrawal_status);
            binding.amountTipTv.setText(R.string.s_withdrawal_total_usd);
            outAmountAdapter  = new OutAmountAdapter(R.layout.item_in_out_amount);
            outAmountAdapter.setOnItemChildClickListener((adapter, view1, position) -> onOutAmountChildClick(adapter,view1,position));
        }else if (type == 2){
            // The transfer type starts with status "-1", loads the transfer type choices and shows
            // the extra transfer filter. No row click handler is set for it.
            statusValue = "-1";
            transferTypes = new ArrayList<>();
            getPresenter().loadTransferConfig();
            binding.statueChooseTv.setText(R.string.s_transfer_type);
            binding.amountTipTv.setText(R.string.s_transfer_num_tip);
            binding.transferChooseTv.setVisibility(View.VISIBLE);
            transferLogAdapter = new TransferLogAdapter(R.layout.item_flow_amount);
        }else if (type == 3){
            binding.statueChooseTv.setText(R.string.s_flowing_type);
            binding.amountRl.setVisibility(View.GONE);
            foundFlowAdapter = new FoundFlowAdapter(R.layout.item_flow_amount);
            foundFlowAdapter.setOnItemClickListener((adapter, view1, position) -> onFoundFlowClick(adapter,view1,position));
        }
        // Both views are inflated without a parent so the active adapter can attach them as its
        // empty view and footer.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.loading_empty_view_no_refresh,null);
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_common_footer,null);
        // The status request uses the one-based record type, so type 0 sends "1" and type 3 sends
        // "4".
        getPresenter().loadFlowList((type + 1) + "");
        binding.timeChooseTv.setOnClickListener(this);
        binding.statueChooseTv.setOnClickListener(this);
        binding.transferChooseTv.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // The list starts empty with the empty view until the status list arrives and triggers the
        // page-1 request.
        if (type == 0){
            inAmounts = new ArrayList<>();
            binding.recyclerView.setAdapter(inAmountAdapter);
            inAmountAdapter.setNewData(null);
            inAmountAdapter.setEmptyView(emptyView);
        }else if (type == 1){
            outAmounts = new ArrayList<>();
            binding.recyclerView.setAdapter(outAmountAdapter);
            outAmountAdapter.setNewData(null);
            outAmountAdapter.setEmptyView(emptyView);
        }else if (type == 2){
            transferLogs = new ArrayList<>();
            binding.recyclerView.setAdapter(transferLogAdapter);
            transferLogAdapter.setNewData(null);
            transferLogAdapter.setEmptyView(emptyView);
        }else if (type == 3){
            foundFlowList = new ArrayList<>();
            binding.recyclerView.setAdapter(foundFlowAdapter);
            foundFlowAdapter.setNewData(null);
            foundFlowAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * 请求转账记录
     * @param data
     */
    public void onTransferLogLoaded(TransferLogEntity data) {
        // The indicator and loading dialog are stopped first, so a null response still ends the
        // spinner.
        if (pageNum == 1){
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        LoadingUtil.hideLoadingDialog();
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (data.getData() != null){
                // The record count label is updated from any successful response with data,
                // including an empty page.
                binding.amountTv.setText(getString(R.string.s_count,data.getData().getRecordCount()));
            }
            if (pageNum == 1){
                binding.refreshLayout.setEnableLoadMore(true);
                if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty() ){
                    //空view
                    transferLogAdapter.setNewData(null);
                    transferLogAdapter.setEmptyView(emptyView);
                }else{
                    transferLogs.clear();
                    transferLogs.addAll(data.getData().getList());
                    transferLogAdapter.setNewData(transferLogs);
                }
            }else{
                // A later page with no rows ends paging: the footer is shown once and load-more is
                // turned off.
                if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()){
                    transferLogAdapter.removeFooterView(footerView);
                    transferLogAdapter.addFooterView(footerView);
                    binding.refreshLayout.setEnableLoadMore(false);
                }else{
                    // Same last-page rule as the fund flow list: pageNum * pageSize reaching
                    // recordCount ends paging after this page is appended.
                    if (pageNum * pageSize >= data.getData().getRecordCount()){
                        transferLogAdapter.removeFooterView(footerView);
                        transferLogAdapter.addFooterView(footerView);
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    transferLogs.addAll(data.getData().getList());
                    transferLogAdapter.setNewData(transferLogs);
                }
            }
        }
    }

    /**
     * 请求入账记录
     * @param data
     */
    public void onInAmountLoaded(InAmountEntity data) {
        // A missing data body returns after the spinner has stopped, leaving the rows and the
        // total unchanged.
        if (pageNum == 1){
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        LoadingUtil.hideLoadingDialog();
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (data.getData() == null){
                return;
            }
            // The deposit total label takes the server's ready-made string.
            binding.amountTv.setText(data.getData().getInAmountAll());
            if (pageNum == 1){
                binding.refreshLayout.setEnableLoadMore(true);
                if (data.getData().getList() == null || data.getData().getList().isEmpty() ){
                    //空view
                    inAmountAdapter.setNewData(null);
                    inAmountAdapter.setEmptyView(emptyView);
                }else{
                    inAmounts.clear();
                    inAmounts.addAll(data.getData().getList());
                    inAmountAdapter.setNewData(inAmounts);
                }
            }else{
                if (data.getData().getList() == null || data.getData().getList().isEmpty()){
                    inAmountAdapter.removeFooterView(footerView);
                    inAmountAdapter.addFooterView(footerView);
                    binding.refreshLayout.setEnableLoadMore(false);
                }else{
                    // For example, recordCount 10 at pageNum 1 fills one page, but load-more stays
                    // enabled on page 1. The next pull then fetches page 2, which is empty and
                    // ends paging through the branch above.
                    if (pageNum * pageSize >= data.getData().getRecordCount()){
                        inAmountAdapter.removeFooterView(footerView);
                        inAmountAdapter.addFooterView(footerView);
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    inAmounts.addAll(data.getData().getList());
                    inAmountAdapter.setNewData(inAmounts);
                }
            }
        }
    }

    /**
     * 请求提款记录
     * @param data
     */
    public void onOutAmountLoaded(OutAmountEntity data) {
        // Mirrors onInAmountLoaded for withdrawals, using the same footer and paging rules against
        // outAmounts.
        if (pageNum == 1){
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        LoadingUtil.hideLoadingDialog();
        if (data == null){
            return;
        }
        if ("1".equals(data.getStatus())){
            if (data.getData() == null){
                return;
            }
            // The withdrawal total label takes the server's ready-made string.
            binding.amountTv.setText(data.getData().getOutAmountAll());
            if (pageNum == 1){
                binding.refreshLayout.setEnableLoadMore(true);
                if (data.getData().getList() == null || data.getData().getList().isEmpty() ){
                    //空view
                    outAmountAdapter.setNewData(null);
                    outAmountAdapter.setEmptyView(emptyView);
                }else{
                    outAmounts.clear();
                    outAmounts.addAll(data.getData().getList());
                    outAmountAdapter.setNewData(outAmounts);
                }
            }else{
                if (data.getData().getList() == null || data.getData().getList().isEmpty()){
                    outAmountAdapter.removeFooterView(footerView);
                    outAmountAdapter.addFooterView(footerView);
                    binding.refreshLayout.setEnableLoadMore(false);
                }else{
                    // The last page is reached when pageNum * pageSize reaches recordCount; its
                    // rows are still appended.
                    if (pageNum * pageSize >= data.getData().getRecordCount()){
                        outAmountAdapter.removeFooterView(footerView);
                        outAmountAdapter.addFooterView(footerView);
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    outAmounts.addAll(data.getData().getList());
                    outAmountAdapter.setNewData(outAmounts);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by DataBindingFragment for the binding used throughout.
        return R.layout.fragment_flow_account;
    }

    /**
     * Builds a new formatter on each call using the device's default locale and time zone, so
     * request dates and labels are local calendar days; the debug log records the raw millis.
     */
    public String formatDate(Date date){
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    public void onClick(View v) {
        // The three filter labels share this listener and are told apart by view id.
        switch (v.getId()){
            case R.id.time_choose_tv:
                //弹窗时间选择器 主要选择开始和结束时间
                showTimePicker();
                break;
            case R.id.statue_choose_tv:
                //弹窗 选择状态
                for (FundStatusEntity data : fundStatusList){
                    if (statusValue.equals(data.getValue())){
                        data.setDefault(true);
                    }else{
                        data.setDefault(false);
                    }
                }
                showFundStatusDialog(fundStatusList);
                break;
            case R.id.tranfer_choose_tv:
                //弹窗 选择交易类型
                showTransferTypeDialog();
                break;
        }
    }

    /**
     * A new dialog is made on every tap; it is passed into the binder so that item selection and
     * cancel can dismiss it.
     */
    private void showTransferTypeDialog() {
        ConfigurableDialog transferTypeDialog = ConfigurableDialog.create(getFragmentManager());
        transferTypeDialog.setViewBinder((v, holder) -> bindTransferTypeDialog(transferTypeDialog,v,holder))
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_fund_transfer)
                .setHeightScale(1.0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The guard stops paging once the last page has been seen. pageNum is incremented before
        // the request so the callback treats the result as a later page and appends it.
        if (!binding.refreshLayout.isEnableLoadMore()){
            return;
        }
        pageNum++;
        if (type == 0){
            getPresenter().loadInAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 1){
            getPresenter().loadOutAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 2){
            getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
        }else if (type == 3){
            getPresenter().loadFoundFlow(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1, re-enables load-more and removes the end footer before
        // requesting. The page-1 handler then replaces the list.
        pageNum = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        if (type == 0){
            inAmountAdapter.removeAllFooterView();
            getPresenter().loadInAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 1){
            outAmountAdapter.removeAllFooterView();
            getPresenter().loadOutAmount(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }else if (type == 2){
            transferLogAdapter.removeAllFooterView();
            getPresenter().loadTransferLog(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),typeValue,statusValue);
        }else if (type == 3){
            foundFlowAdapter.removeAllFooterView();
            getPresenter().loadFoundFlow(pageNum,pageSize,beginDate == null ? "" :formatDate(beginDate),endDate == null ? "" :formatDate(endDate),statusValue);
        }
    }

    /**
     * Rows of transferTypes. setGone shows a view when passed true and hides it when passed false,
     * as the hot-wallet row handling in InAmountAdapter shows.
     */
    class TransferTypeAdapter extends BaseQuickAdapter<TransferfundconfigResponse.DataBean,BaseViewHolder> {

        public TransferTypeAdapter(int layoutResId, @Nullable List<TransferfundconfigResponse.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransferfundconfigResponse.DataBean item) {
            TextView textView = helper.getView(R.id.name_tv);
            textView.setText(item.getName());
            // Every row but the last keeps its divider.
            if (helper.getPosition() == getData().size() - 1){
                helper.setGone(R.id.split_view,false);
            }else{
                helper.setGone(R.id.split_view,true);
            }
            // Checked rows are C1 and the rest C4; onTransferTypeSelected keeps exactly one row
            // checked.
            if (item.isChecked()){
                textView.setTextColor(getAppColor(R.color.C1));
            }else{
                textView.setTextColor(getAppColor(R.color.C4));
            }
        }
    }

    /**
     * 资金流水适配器
     */
    class FoundFlowAdapter extends BaseQuickAdapter<FoundFlowEntity.Info, BaseViewHolder> {

        public FoundFlowAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FoundFlowEntity.Info item) {
            // tv3 is not used by fund flow rows, and the status drawable is cleared for reused
            // rows.
            helper.setText(R.id.tv1,item.getBizTypeDesc());//交易类型
            helper.setText(R.id.tv2,String.format("%s%s", item.getAmount(), item.getCurrentType()));//金额
            helper.setGone(R.id.tv3,false);
            helper.setText(R.id.tv4, item.getStatusDesc());//状态
            helper.setText(R.id.tv5, item.getBizTime());//时间
            ((TextView)helper.getView(R.id.tv4)).setCompoundDrawablesWithIntrinsicBounds(null, null , null ,null);
            // Status "3" is coloured C2, and every other status C6.
            if (TextUtils.equals(item.getStatus(),"3")){
                ((TextView)helper.getView(R.id.tv4)).setTextColor(getAppColor(R.color.C2));
            }else{
                ((TextView)helper.getView(R.id.tv4)).setTextColor(getAppColor(R.color.C6));
            }
            // A null amount returns before the sign check, so no amount colour is set for that
            // row.
            if (item.getAmount() == null){
                return;
            }
            TextView tv = helper.getView(R.id.tv2);
            // A leading "+" colours the amount C2 and anything else C4.
            if (item.getAmount().startsWith("+")){
                tv.setTextColor(getAppColor(R.color.C2));
            }else{
                tv.setTextColor(getAppColor(R.color.C4));
            }
        }
    }

    class TransferLogAdapter extends BaseQuickAdapter<TransferLogEntity.Info, BaseViewHolder> {

        public TransferLogAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransferLogEntity.Info item) {
            // The label is fixed, the amount gets a "USD" suffix, and the status text is shown as
            // the server sends it.
            helper.setText(R.id.tv1,R.string.s_exchange_amount);
            helper.setText(R.id.tv2,String.format("%sUSD", item.getAmount()));
            helper.setText(R.id.tv3, item.getDescription());
            helper.setText(R.id.tv4, item.getStatus());
            helper.setText(R.id.tv5, item.getApplicationTime());
            // A null amount returns before the drawable is cleared and the amount is coloured.
            if (item.getAmount() == null){
                return;
            }
            ((TextView)helper.getView(R.id.tv4)).setCompoundDrawablesWithIntrinsicBounds(null, null , null ,null);
            TextView tv = helper.getView(R.id.tv2);
            // Positive amounts are shown in C1 and all others in C4.
            if (item.getAmount().startsWith("+")){
                tv.setTextColor(getAppColor(R.color.C1));
            }else{
                tv.setTextColor(getAppColor(R.color.C4));
            }
        }
    }

    /**
     * 提款记录适配器
     */
    class OutAmountAdapter extends BaseQuickAdapter<OutAmountEntity.Info, BaseViewHolder> {

        public OutAmountAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OutAmountEntity.Info item) {
            // The amount and the fee are shown with a "USD" suffix added to whatever the server
            // sends.
            helper.setText(R.id.title_tv1,R.string.s_withdrawal_amount);
            helper.setText(R.id.tv1,item.getAmount() + "USD");
            helper.setText(R.id.title_tv2,R.string.s_handing_fee);
            helper.setText(R.id.tv2,item.getPayoutFee() + "USD");
            // A withdrawal to a wallet address shows ll3 with the address and hides the bank row
            // ll2.
            if (!TextUtils.isEmpty(item.getOutCashAddress())){//link钱包
                helper.setGone(R.id.ll2,false);
                helper.setGone(R.id.ll3,true);
                helper.setText(R.id.tv5, item.getOutCashAddress());
            }else{//银行卡 只显示银行名和后面4位数
                // Only the last 4 characters are shown, for example "6222001234" becomes "1234".
                // Accounts shorter than 4 characters hide both rows.
                if (!TextUtils.isEmpty(item.getBankAccount()) && item.getBankAccount().length() >= 4){
                    helper.setGone(R.id.ll2,true);
                    helper.setGone(R.id.ll3,false);
                    helper.setText(R.id.title_tv3,R.string.s_bank_name);
                    helper.setText(R.id.tv3, item.getAccountName());
                    helper.setText(R.id.title_tv4,R.string.s_bank_card_number);
                    helper.setText(R.id.tv4, item.getBankAccount().substring(item.getBankAccount().length() - 4));
                }else{
                    helper.setGone(R.id.ll2,false);
                    helper.setGone(R.id.ll3,false);
                }
            }
            helper.setText(R.id.tv6, item.getWithDrawalsTime());
            helper.setText(R.id.tv7, item.getStatusStr());
            TextView tv = helper.getView(R.id.tv7);
            // The status matching the s_handling string is coloured C1, and others C6.
            if (getString(R.string.s_handling).equals(item.getStatusStr())){
                tv.setTextColor(getAppColor(R.color.C1));
            }else{
                tv.setTextColor(getAppColor(R.color.C6));
            }
            // Registers tv5 so onOutAmountChildClick can copy the address.
            helper.addOnClickListener(R.id.tv5);
        }
    }

    /**
     * 入账记录适配器
     */
    class InAmountAdapter extends BaseQuickAdapter<InAmountEntity.Info, BaseViewHolder> {

        public InAmountAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, InAmountEntity.Info item) {
            // Deposits never use the bank row ll2.
            helper.setGone(R.id.ll2,false);
            helper.setText(R.id.title_tv1,R.string.s_deposit_amount);
            helper.setText(R.id.tv1,item.getAmount() + "USD");
            helper.setText(R.id.title_tv2,R.string.s_actual_arrival);
            // The "USD" suffix is added only when the receipt amount passes the positive money
            // check; other values are shown as they are.
            if (RegexUtils.isPositiveMoney(item.getReceiptAmount())){
                helper.setText(R.id.tv2,item.getReceiptAmount() + "USD");
            }else{
                helper.setText(R.id.tv2, item.getReceiptAmount());
            }
            helper.setText(R.id.tv6, item.getTradeTime());
            helper.setText(R.id.tv7, item.getStatus());
            TextView tv = helper.getView(R.id.tv7);
            // Status 0 is drawn in C1. With a pay address, the label also becomes the OTC hint,
            // which matches the tap handled in onInAmountChildClick.
            if (item.getStatusInt() == 0){
                tv.setTextColor(getAppColor(R.color.C1));
                if (!TextUtils.isEmpty(item.getPayAddress())){
                    tv.setText(getString(R.string.s_otc_to_check, item.getStatus()));
                }
            }else{
                tv.setTextColor(getAppColor(R.color.C6));
            }
            // The hot-wallet row is shown only when an address exists.
            if (TextUtils.isEmpty(item.getHotPurseAddress())){
                helper.setGone(R.id.ll3,false);
            }else{
                helper.setGone(R.id.ll3,true);
                helper.setText(R.id.tv5, item.getHotPurseAddress());
            }
            // Registers tv7 and tv5 for onInAmountChildClick; the tap on tv7 only acts for status
            // 0 with a pay address.
            helper.addOnClickListener(R.id.tv7);
            helper.addOnClickListener(R.id.tv5);
        }
    }

    /**
     * 资金状态适配器
     */
    class FundStatusAdapter extends BaseQuickAdapter<FundStatusEntity, BaseViewHolder> {

        public FundStatusAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FundStatusEntity item) {
            // Each status is a button, and its tap is routed through the statue_sb child click to
            // onFundStatusSelected.
            SuperButton statueSb = helper.getView(R.id.statue_sb);
            statueSb.setText(item.getText());
            helper.addOnClickListener(R.id.statue_sb);
            // The default entry is filled C1 with white text, and the others use a light C6_8 fill
            // with C6 text.
            if (item.isDefault()){
                statueSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
                statueSb.setTextColor(getAppColor(R.color.white));
            }else{
                statueSb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
                statueSb.setTextColor(getAppColor(R.color.C6));
            }
        }
    }
}
