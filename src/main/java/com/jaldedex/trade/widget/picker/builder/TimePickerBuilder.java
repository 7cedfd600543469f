/*
 * Collects options for a time picker and hands them to TimePickerDialog, which reads the public
 * fields directly when build() is called. Each setter stores its value and returns this for
 * chaining. Setters for arrays and Calendars store the given reference, not a copy. The dialog
 * keeps this object and reads some fields again while it runs, such as the listeners, labels and
 * centerLabel.
 */
package com.jaldedex.trade.widget.picker.builder;

import android.content.Context;
import android.view.View;

import com.jaldedex.trade.widget.picker.view.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器的参数
 */
public class TimePickerBuilder {

    /**
     * 点确定（或 returnData）时回调选中的时间
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * 滚轮停下时回调当前时间
     */
    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    /**
     * 自定义布局加载后回调
     */
    public interface CustomListener {
        void customLayout(View v);
    }

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /**
     * May stay null; the dialog checks it before calling it on every wheel stop.
     */
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * 0 selects the built-in top bar; any other value is inflated as a custom layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    // 年 月 日 时 分 秒 是否显示
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Units for each wheel, in the same order as type; null or empty means no unit is shown.
     */
    public String[] labels = new String[]{"", "", "", "", "", ""};
    /**
     * Starting time; null leaves the dialog at the current time. The dialog copies its millis, so
     * later changes to this Calendar are not seen.
     */
    public Calendar date;
    /**
     * A null start or end falls back to the dialog's own default bounds. A non-null one is used by
     * the dialog as its bound directly.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Wheel text size in sp. The dialog converts it to px once and uses that for both the wheels
     * and the unit labels.
     */
    public int contentTextSize = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean centerLabel = true;
    public boolean cyclic = false;
    /**
     * Passed to setCanceledOnTouchOutside on the dialog.
     */
    public boolean outSideCancelable = true;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    /**
     * Title text size in sp.
     */
    public int titleSize = 18;
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /**
     * The array must have at least six entries, since the dialog reads indices 0 to 5.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * Always builds a fresh six-entry array in wheel order.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * true 时单位只在中间显示一次，false 时每项都带单位
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /**
     * 各滚轮文字不做水平偏移
     */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 自定义布局：滚轮放进其中 id 为 timepicker 的 LinearLayout
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        // The custom layout replaces the built-in top bar, so no submit view is passed to
        // OnTimeSelectListener. customListener receives the inflated view once the dialog is
        // built.
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /**
     * 总是以对话框显示
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Each call builds a new dialog and view tree from the current field values.
     */
    public TimePickerDialog build() {
        return new TimePickerDialog(this);
    }
}
