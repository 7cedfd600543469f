/*
 * Draws one month straight onto the canvas as a 7-by-7 grid: weekday names fill the top row, and
 * days run Sunday to Saturday below. A tap is turned back into a day with the same grid arithmetic
 * onDraw uses. A day outside the selectable range is ignored; any other day becomes the selection
 * and is reported to OnSingleChooseListener. Horizontal flings call nextMonth or lastMonth, which
 * stay inside the browsable month range and notify OnPagerChangeListener. The setters only store
 * values, so call init() after them.
 */
package com.jaldedex.trade.widget.calendar.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jaldedex.trade.widget.picker.model.CalendarSelection;

import java.util.Calendar;

/**
 * 月历：一页显示一个月（周日开头），点选某天；可前后翻月。日期字符串用点分隔，如 "2020.1"、"2020.1.31"
 */
public class CalendarView extends View {

    /**
     * 翻页后回调 {年, 月}
     */
    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    /**
     * 点选某天
     */
    public interface OnSingleChooseListener {
        void onSingleChoose(View view, CalendarSelection date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    // 可翻到的月份范围，{年, 月}
    private int[] mStartMonth = {1900, 1};
    private int[] mEndMonth = {2100, 12};
    // 可点选的日期范围，{年, 月, 日}
    private int[] mStartDate = {1900, 1, 1};
    private int[] mEndDate = {2100, 12, 31};
    // 当前显示的月份
    private int[] mCurrentMonth;
    /**
     * Null until setSingleDate or a tap. onDraw marks it only when it has at least three parts and
     * matches the shown month.
     */
    private int[] mSelectedDate;
    private OnPagerChangeListener mOnPagerChangeListener;
    private OnSingleChooseListener mOnSingleChooseListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setColor(Color.parseColor("#3F7FFC"));
        Calendar today = Calendar.getInstance();
        mCurrentMonth = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1};
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector get the rest of the gesture. Otherwise
                // onTouchEvent would return false and no tap or fling would follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings change the month, and a leftward fling (negative
                // velocityX) goes to the next month.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        nextMonth();
                    } else {
                        lastMonth();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Splits on dots and parses each part, so "2020.5" gives {2020, 5}. The array length follows
     * the input, and a non-numeric part throws NumberFormatException.
     */
    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /**
     * 可翻到的起止月份，如 "2010.1"、"2030.12"
     */
    public CalendarView setStartEndDate(String startMonth, String endMonth) {
        // Month arrays need at least two parts and date arrays three, because moveTo and isEnabled
        // read those indices.
        mStartMonth = parse(startMonth);
        mEndMonth = parse(endMonth);
        return this;
    }

    /**
     * 可点选的起止日期，如 "2010.1.1"、"2030.12.31"；范围外的日期灰显不可选
     */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        mStartDate = parse(startDate);
        mEndDate = parse(endDate);
        return this;
    }

    /**
     * 初始显示的月份，如 "2020.5"
     */
    public CalendarView setInitDate(String month) {
        mCurrentMonth = parse(month);
        return this;
    }

    /**
     * 选中的日期，如 "2020.5.20"
     */
    public CalendarView setSingleDate(String date) {
        mSelectedDate = parse(date);
        return this;
    }

    /**
     * Only requests a redraw, so call it after the chained setters.
     */
    public void init() {
        invalidate();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mOnSingleChooseListener = listener;
    }

    /**
     * 下个月
     */
    public void nextMonth() {
        int year = mCurrentMonth[0];
        int month = mCurrentMonth[1] + 1;
        if (month > 12) {
            month = 1;
            year++;
        }
        moveTo(year, month);
    }

    /**
     * 上个月
     */
    public void lastMonth() {
        int year = mCurrentMonth[0];
        int month = mCurrentMonth[1] - 1;
        if (month < 1) {
            month = 12;
            year--;
        }
        moveTo(year, month);
    }

    private void moveTo(int year, int month) {
        // year*12+month numbers months consecutively: 2020.12 is 24252 and 2021.1 is 24253, so one
        // comparison checks year and month together. Out of range, nothing changes and no listener
        // is called.
        int key = year * 12 + month;
        if (key < mStartMonth[0] * 12 + mStartMonth[1] || key > mEndMonth[0] * 12 + mEndMonth[1]) {
            return;
        }
        mCurrentMonth = new int[]{year, month};
        invalidate();
        if (mOnPagerChangeListener != null) {
            mOnPagerChangeListener.onPagerChanged(new int[]{year, month});
        }
    }

    private static int key(int year, int month, int day) {
        // Days stay below 32, so this keeps dates in order: 2020.1.31 gives 775743 and 2020.2.1
        // gives 775745.
        return (year * 12 + month) * 32 + day;
    }

    private boolean isEnabled(int year, int month, int day) {
        int key = key(year, month, day);
        return key >= key(mStartDate[0], mStartDate[1], mStartDate[2]) && key <= key(mEndDate[0], mEndDate[1], mEndDate[2]);
    }

    private Calendar firstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time fields so only the year, month and day set below count. Calendar
        // months are 0-based, hence the -1.
        calendar.clear();
        calendar.set(mCurrentMonth[0], mCurrentMonth[1] - 1, 1);
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There are seven equal rows. Row 0 holds the weekday names, and rows 1 to 6 fit the most
        // a month needs: offset 6 plus 31 days reaches cell 36, which is row 5.
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        // Ascent is negative, so subtracting this half-sum centres the text vertically on the
        // given y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 - textOffset, mTextPaint);
        }
        Calendar calendar = firstDayOfMonth();
        // DAY_OF_WEEK is 1 for Sunday, so offset is the column of day 1; a month starting on
        // Wednesday gets 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // Example with offset 3: day 1 is cell 3 (column 3, grid row 1), and day 31 is cell 33
            // (column 5, grid row 5).
            int cell = offset + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = cellHeight * (cell / 7 + 1.5f);
            boolean selected = mSelectedDate != null && mSelectedDate.length >= 3 && mSelectedDate[0] == mCurrentMonth[0]
                    && mSelectedDate[1] == mCurrentMonth[1] && mSelectedDate[2] == day;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mSelectedPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(isEnabled(mCurrentMonth[0], mCurrentMonth[1], day)
                        ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
        }
    }

    private void onTap(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        // This is the inverse of onDraw's layout. The -1 drops the weekday row, so a tap there
        // gives row -1 and is ignored.
        int row = (int) (y / (getHeight() / 7f)) - 1;
        if (row < 0 || column < 0 || column > 6) {
            return;
        }
        Calendar calendar = firstDayOfMonth();
        // cell = row*7 + column, then day = cell - offset + 1. With offset 3, row 0 column 3 gives
        // day 1, while column 1 gives -1, which is rejected below.
        int day = row * 7 + column - (calendar.get(Calendar.DAY_OF_WEEK) - 1) + 1;
        if (day < 1 || day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                || !isEnabled(mCurrentMonth[0], mCurrentMonth[1], day)) {
            return;
        }
        mSelectedDate = new int[]{mCurrentMonth[0], mCurrentMonth[1], day};
        invalidate();
        if (mOnSingleChooseListener != null) {
            mOnSingleChooseListener.onSingleChoose(this, new CalendarSelection(mCurrentMonth[0], mCurrentMonth[1], day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
