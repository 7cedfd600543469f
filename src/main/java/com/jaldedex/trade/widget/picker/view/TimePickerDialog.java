/*
 * Builds a bottom panel inside a Dialog, with one WheelView for each field the builder enables,
 * and keeps the chosen time in mDate. updateWheels writes mDate into the wheels, and readWheels
 * reads the wheels back into mDate, clamping it to mStart..mEnd. onWheelSelected runs after each
 * wheel stops, and the submit button calls returnData and then dismiss. Hidden fields keep
 * whatever mDate holds, so the result is the initial time with only the shown fields replaced.
 */
package com.jaldedex.trade.widget.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.picker.builder.TimePickerBuilder;
import com.jaldedex.trade.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择对话框：年/月/日/时/分/秒滚轮（按 setType 显示），底部弹出
 */
public class TimePickerDialog {

    /**
     * Index order matches the builder's type and labels arrays: year, month, day, hour, minute,
     * second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    /**
     * Entries stay null for fields turned off in type, and every loop skips them.
     */
    private final WheelView[] mWheels = new WheelView[6];
    /**
     * Taken straight from the builder when given, so later changes to those Calendar objects also
     * move the bounds.
     */
    private final Calendar mStart;
    private final Calendar mEnd;
    // 当前选中的时间（隐藏的滚轮取这里的值）
    private final Calendar mDate = Calendar.getInstance();
    /**
     * Set only by the built-in top bar. With a custom layout it stays null, and returnData passes
     * null to the listener.
     */
    private View mSubmitView;

    public TimePickerDialog(TimePickerBuilder options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : defaultCalendar(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : defaultCalendar(2100, 11, 31);
        // mDate gets its own copy of the millis, so the wheels never change the builder's
        // Calendar.
        if (options.date != null) {
            mDate.setTimeInMillis(options.date.getTimeInMillis());
        }

        FrameLayout root = new FrameLayout(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // Being clickable makes the panel consume its own touches instead of letting them pass to
        // the root frame.
        mContainer.setClickable(true);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout wheelsLayout;
        View customView = null;
        if (options.layoutRes != 0) {
            // The layout must contain a LinearLayout with id timepicker. The wheels are added to
            // it, and it is forced horizontal below.
            customView = LayoutInflater.from(context).inflate(options.layoutRes, mContainer, false);
            mContainer.addView(customView);
            wheelsLayout = customView.findViewById(R.id.timepicker);
        } else {
            mContainer.addView(createTopBar(context));
            wheelsLayout = new LinearLayout(context);
            wheelsLayout.setBackgroundColor(options.bgColor);
            mContainer.addView(wheelsLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Adding the wheels also fills them from mDate, so they show the initial time before the
        // dialog exists.
        addWheels(context, wheelsLayout);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, so the custom view is already the dialog's content when the listener gets it.
        if (customView != null && options.customListener != null) {
            options.customListener.customLayout(customView);
        }
    }

    private static Calendar defaultCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is 0-based here, matching Calendar.MONTH.
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    /**
     * 默认顶栏：取消 / 标题 / 确定
     */
    private View createTopBar(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setBackgroundColor(mOptions.titleBgColor);
        topBar.setMinimumHeight((int) (44 * density));

        TextView cancel = new TextView(context);
        cancel.setText(mOptions.cancelText);
        cancel.setTextColor(mOptions.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, 0, padding, 0);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topBar.addView(cancel, cancelParams);

        TextView title = new TextView(context);
        title.setText(mOptions.titleText);
        title.setTextColor(mOptions.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.titleSize);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(title, titleParams);

        TextView submit = new TextView(context);
        submit.setText(mOptions.submitText);
        submit.setTextColor(mOptions.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding(padding, 0, padding, 0);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(submit, submitParams);
        mSubmitView = submit;
        return topBar;
    }

    private void addWheels(Context context, LinearLayout wheelsLayout) {
        // contentTextSize is in sp. The px result is used for the wheels and, through
        // COMPLEX_UNIT_PX, for the labels, so both match.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mOptions.type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(textSize);
            wheel.setTextColor(mOptions.textColorCenter, mOptions.textColorOut);
            wheel.setDividerColor(mOptions.dividerColor);
            wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
            wheel.setCyclic(mOptions.cyclic);
            wheel.setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    onWheelSelected(field);
                }

                @Override
                public void selecting(int id, String text) {
                }
            });
            mWheels[i] = wheel;
            // Width 0 with weight 1 splits the row equally among the visible wheels, while labels
            // take only their own width.
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // With centerLabel the unit is a fixed TextView beside the wheel; otherwise
            // updateWheels appends it to every item.
            if (mOptions.centerLabel && mOptions.labels[i] != null && !mOptions.labels[i].isEmpty()) {
                TextView label = new TextView(context);
                label.setText(mOptions.labels[i]);
                label.setTextColor(mOptions.textColorCenter);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                wheelsLayout.addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        updateWheels();
    }

    /**
     * 某滚轮停下：更新时间（年/月变了要重排天数），回调变化
     */
    private void onWheelSelected(int field) {
        readWheels();
        // The day count depends on year and month, so a stop on either rebuilds all wheels.
        // Equality with mStart or mEnd means readWheels clamped the time, so the wheels are reset
        // to show it. Example: with the start on 15 March, picking 10 March sets mDate to the
        // start, and the day wheel returns to 15.
        if (field <= 1 || mDate.getTimeInMillis() == mStart.getTimeInMillis()
                || mDate.getTimeInMillis() == mEnd.getTimeInMillis()) {
            updateWheels();
        }
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(mDate.getTime());
        }
    }

    /**
     * 第 field 个滚轮可选的值
     */
    private int[] range(int field) {
        // Only the year is bounded by mStart and mEnd here. Months and days outside the bounds
        // stay selectable and are clamped in readWheels.
        switch (field) {
            case 0:
                return new int[]{mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)};
            case 1:
                return new int[]{1, 12};
            case 2:
                return new int[]{1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)};
            case 3:
                return new int[]{0, 23};
            default:
                return new int[]{0, 59};
        }
    }

    private int valueOf(int field) {
        int value = mDate.get(FIELDS[field]);
        // Calendar.MONTH is 0-based, so +1 brings it into the wheel's 1..12 range.
        return field == 1 ? value + 1 : value;
    }

    /**
     * 按 mDate 重建各滚轮的内容和选中项
     */
    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int[] range = range(i);
            String label = mOptions.centerLabel || mOptions.labels[i] == null ? "" : mOptions.labels[i];
            List<String> items = new ArrayList<>();
            for (int v = range[0]; v <= range[1]; v++) {
                // The year stays plain, and other fields are zero-padded to two digits, so hour 5
                // becomes 05.
                items.add((i == 0 ? String.valueOf(v) : String.format("%02d", v)) + label);
            }
            wheel.setData(items);
            // The index is value minus range start, clamped into the list; year 2024 with a range
            // from 1900 is index 124.
            wheel.setDefault(Math.max(range[0], Math.min(range[1], valueOf(i))) - range[0]);
        }
    }

    /**
     * 从滚轮读回 mDate，并限制在起止时间内
     */
    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int value = range(i)[0] + mWheels[i].getSelected();
            if (i == 1) {
                // 换月前先把日设为 1，避免 31 日滚到下个月
                mDate.set(Calendar.DAY_OF_MONTH, 1);
                // Example: from 31 January, choosing February sets 1 February first. Setting
                // February on the 31st would roll into March.
                mDate.set(Calendar.MONTH, value - 1);
            } else if (i == 2) {
                // The day wheel may still hold 31 after a switch to a 30-day month, so it is
                // capped at the month's length.
                mDate.set(Calendar.DAY_OF_MONTH, Math.min(value, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                mDate.set(FIELDS[i], value);
            }
        }
        // Clamping comes after all fields are set, so a combination outside the range becomes
        // exactly mStart or mEnd.
        if (mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /**
     * Copies the millis and refreshes the wheels. mDate itself is not clamped until the next
     * readWheels; only the wheel index is.
     */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
    }

    /**
     * 把当前选中的时间回调给 OnTimeSelectListener
     */
    public void returnData() {
        // Reading first makes the result match the wheels even if no wheel has stopped since the
        // last read.
        readWheels();
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mDate.getTime(), mSubmitView);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The bottom panel that holds the top bar or custom view together with the wheels.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
