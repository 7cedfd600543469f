/*
 * Lets the user choose a date range for the trade list, either a preset from a grid or custom
 * start and end dates. checkedPosition holds the choice: 0 to 3 are presets (all, today, last 7
 * days, last 30 days) and -1 means custom dates, and choosing one kind clears the other. Custom
 * dates go through one reused date picker whose callback keeps the start before the end. OK turns
 * the choice into yyyy-MM-dd start and end strings and returns them with the position as the
 * activity result, while close returns nothing and may post a reset event on RxBus.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.TradeFilterBinding;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.widget.picker.builder.TimePickerBuilder;
import com.jaldedex.trade.widget.picker.view.TimePickerDialog;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.presenter.RxPresenter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TradeFilterActivity extends BaseMvpActivity<RxPresenter, TradeFilterBinding> implements View.OnClickListener {

    private BaseQuickAdapter<String, BaseViewHolder> statusAdapter;
    /**
     * Grid index the adapter highlights; -1 matches no cell.
     */
    private int checkedPosition = 0;
    /**
     * yyyy-MM-dd text of the custom bounds, or empty when unset.
     */
    private String startDate = "";
    private String endDate = "";
    private TimePickerDialog timePicker;
    /**
     * Tells onDatePicked which bound the shared picker is editing; onClick sets it before the
     * picker opens.
     */
    private boolean pickingStart = true;
    /**
     * Sent back with OK and checked on close; true from the start and after Reset, set false by OK
     * unless preset 0 is chosen.
     */
    private boolean isReset = true;

    /**
     * Choosing a preset discards any custom dates and returns both date buttons to their
     * placeholder text and grey style.
     */
    private void onStatusSelected(BaseQuickAdapter adapter, View view, int position) {
        checkedPosition = position;
        adapter.notifyDataSetChanged();

        startDate = "";
        endDate = "";
        mBinding.startTimeSb.setText(getString(R.string.s_begin_time));
        mBinding.endTimeSb.setText(getString(R.string.s_end_time));
        mBinding.startTimeSb.setTextColor(getAppColor(R.color.C6));
        mBinding.endTimeSb.setTextColor(getAppColor(R.color.C6));
        mBinding.startTimeSb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
        mBinding.endTimeSb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
    }

    /**
     * The start must be strictly before a set end and the end strictly after a set start, compared
     * with the other bound parsed from its yyyy-MM-dd text; a rejected pick shows a toast and
     * returns before dismiss, so the dialog stays open.
     */
    private void onDatePicked(Date date, View view) {
        if (pickingStart) {
            //开始时间须早于结束时间，否则提示
            if (!TextUtils.isEmpty(endDate) && date.getTime() >= DateUtil.str2Date(endDate, "yyyy-MM-dd").getTime()) {
                ToastUtils.showSingleToast(getString(R.string.s_end_date_more_than_start_date));
                return;
            }
            startDate = DateUtil.date2Str(date, "yyyy-MM-dd");
            mBinding.startTimeSb.setText(startDate);
            mBinding.startTimeSb.setTextColor(getAppColor(R.color.white));
            mBinding.startTimeSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        } else {
            //结束时间须晚于开始时间，否则提示
            if (!TextUtils.isEmpty(startDate) && date.getTime() <= DateUtil.str2Date(startDate, "yyyy-MM-dd").getTime()) {
                ToastUtils.showSingleToast(getString(R.string.s_end_date_more_than_start_date));
                return;
            }

            endDate = DateUtil.date2Str(date, "yyyy-MM-dd");
            mBinding.endTimeSb.setText(endDate);
            mBinding.endTimeSb.setTextColor(getAppColor(R.color.white));
            mBinding.endTimeSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        }
        // Any accepted custom date switches the selection to -1, so the grid redraws with no
        // preset highlighted.
        checkedPosition = -1;
        statusAdapter.notifyDataSetChanged();
        timePicker.dismiss();
    }

    /**
     * The picker is built on first use and reused; each call only moves its selection to the given
     * date, or to today when the date is empty.
     */
    public void showTimePicker(String selectedDate) {
        Calendar selectedDay = Calendar.getInstance();
        Calendar startDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDay.set(2010, 0, 1, 0, 0);
        endDay.set(2050, 11, 31, 0, 0);
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDay.set(selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH));
        } else {
            Calendar selectedCalendar = DateUtil.str2Calendar(selectedDate, "yyyy-MM-dd");
            selectedDay.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
        }

        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, this::onDatePicked)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.s_cancle))
                    .setSubmitText(getString(R.string.s_confirm))
                    .setContentTextSize(16).setTitleSize(16).setTitleText("")
                    .isCyclic(true)
                    .setOutSideCancelable(false)
                    .setTitleColor(getAppColor(R.color.C4)).setSubmitColor(Color.BLUE)
                    .setCancelColor(getAppColor(R.color.C6)).setTitleBgColor(getAppColor(R.color.C8))
                    .setBgColor(getAppColor(R.color.C8))
                    .setDate(selectedDay)
                    .setRangeDate(startDay, endDay)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(true).build();
            // The dialog is stretched to full width and pinned to the bottom with a slide
            // animation; this is skipped when the builder yields no dialog.
            Dialog dialog = timePicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timePicker.getDialogContainerLayout().setLayoutParams(params);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }
        timePicker.setDate(selectedDay);
        timePicker.show();
    }

    /**
     * Plays the bottom exit animation on every finish, including after OK and close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_bottom_silent, R.anim.anim_bottom_out);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A position of -1 means the caller's range was custom, so the date buttons are restored
        // from the passed strings; for presets they keep their layout text.
        checkedPosition = getIntent().getIntExtra("checkTimePosition", 0);
        if (checkedPosition == -1) {
            // getStringExtra can return null; TextUtils.isEmpty treats null like empty here and in
            // the OK branch.
            startDate = getIntent().getStringExtra("starTime");
            endDate = getIntent().getStringExtra("endTime");
            pickingStart = !TextUtils.isEmpty(startDate);
            mBinding.startTimeSb.setText(TextUtils.isEmpty(startDate) ? getString(R.string.s_begin_time) : startDate);
            mBinding.endTimeSb.setText(TextUtils.isEmpty(endDate) ? getString(R.string.s_end_time) : endDate);
            mBinding.startTimeSb.setTextColor(TextUtils.isEmpty(startDate) ? getAppColor(R.color.C6) : getAppColor(R.color.C1));
            mBinding.endTimeSb.setTextColor(TextUtils.isEmpty(endDate) ? getAppColor(R.color.C6) : getAppColor(R.color.C1));
        }
        // Grid entries come from a string array whose order must follow the switch cases in
        // onClick, with index 0 as all trades.
        List<String> timeList = Arrays.asList(getResources().getStringArray(R.array.order_time_status));
        statusAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_trade_order_date_filter, timeList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                SuperButton date_sb = helper.getView(R.id.date_sb);
                // A cell is highlighted when its position equals checkedPosition; each change
                // calls notifyDataSetChanged to redraw the whole grid.
                if (checkedPosition == helper.getAdapterPosition()) {
                    // 已选中
                    date_sb.setTextColor(getAppColor(R.color.C1));
                    date_sb.setShapeStrokeColor(getAppColor(R.color.C1));
                    date_sb.setShapeSolidColor(getAppColor(R.color.white)).setUseShape();
                } else {
                    date_sb.setTextColor(getAppColor(R.color.C6));
                    date_sb.setShapeStrokeColor(getAppColor(R.color.C6_8));
                    date_sb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
                }
                date_sb.setText(item);
                // Registers the button as a child view so its taps reach onStatusSelected through
                // the item-child listener.
                helper.addOnClickListener(R.id.date_sb);
            }
        };
        statusAdapter.setOnItemChildClickListener(this::onStatusSelected);

        // 16dp is converted to pixels for the grid spacing decoration, which is given 3 as its
        // first argument.
        int space = DensityUtil.dp2px(16.0F);
        mBinding.dateRv.setAdapter(statusAdapter);
        mBinding.dateRv.addItemDecoration(new GridSpacingItemDecoration(3, space, false));

        mBinding.startTimeSb.setOnClickListener(this);
        mBinding.endTimeSb.setOnClickListener(this);
        mBinding.resetSb.setOnClickListener(this);
        mBinding.okSb.setOnClickListener(this);
        mBinding.closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both date buttons share one picker, so pickingStart is set before it opens to tell
        // onDatePicked which bound to update.
        if (id == R.id.start_time_sb) {
            pickingStart = true;
            showTimePicker(startDate);
        } else if (id == R.id.end_time_sb) {
            pickingStart = false;
            showTimePicker(endDate);
        } else if (id == R.id.reset_sb) {
            // Reset only clears the screen back to preset 0; nothing is returned until OK is
            // pressed.
            isReset = true;
            startDate = "";
            endDate = "";
            checkedPosition = 0;
            statusAdapter.notifyDataSetChanged();
            mBinding.startTimeSb.setText(getString(R.string.s_begin_time));
            mBinding.endTimeSb.setText(getString(R.string.s_end_time));
            mBinding.startTimeSb.setTextColor(getAppColor(R.color.C6));
            mBinding.endTimeSb.setTextColor(getAppColor(R.color.C6));
            mBinding.startTimeSb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
            mBinding.endTimeSb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
        } else if (id == R.id.ok_sb) {
            isReset = false;
            String startTime = "";
            String endTime = "";
            // Day offsets count back from today inclusive: -6 gives today plus six earlier days, 7
            // in all, and -29 gives 30; the today preset uses the same date for both bounds.
            switch (checkedPosition) {
                // 今日
                case 1:
                    startTime = DateUtil.getCurDateStr("yyyy-MM-dd");
                    endTime = startTime;
                    break;
                // 近7日
                case 2:
                    startTime = DateUtil.date2Str(DateUtil.getdayDate(new Date(), -6), "yyyy-MM-dd");
                    endTime = DateUtil.getCurDateStr("yyyy-MM-dd");
                    break;
                // 近30日
                case 3:
                    startTime = DateUtil.date2Str(DateUtil.getdayDate(new Date(), -29), "yyyy-MM-dd");
                    endTime = DateUtil.getCurDateStr("yyyy-MM-dd");
                    break;
                // 全部交易
                case 0:
                    // The all-trades preset sends empty bounds with isReset true.
                    isReset = true;
                    break;
                case -1:
                    startTime = startDate;
                    endTime = endDate;
                    break;
            }
            Intent intent = new Intent();
            // Null or empty values are sent as "", so TradeActivity receives either a yyyy-MM-dd
            // string or "".
            intent.putExtra("starTime", TextUtils.isEmpty(startTime) ? "" : startTime);
            intent.putExtra("endTime", TextUtils.isEmpty(endTime) ? "" : endTime);
            intent.putExtra("checkedPosition", checkedPosition);
            intent.putExtra("isReset", isReset);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.close_iv) {
            // Close sets no result, so TradeActivity's onActivityResult, which needs RESULT_OK,
            // ignores it; the reset event is posted after finish is requested.
            finish();
            if (isReset) {
                RxBus.getDefault().post("reset_order_filter");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_filter;
    }

    @Override
    protected Toolbar setToolbar() {
        // This screen provides no toolbar.
        return null;
    }
}
