/*
 * EditText that hides its own text and draws a row of rounded boxes, one per allowed character.
 * Each filled box holds the typed character, or a dot for password input types. The length filter
 * and the box count both come from mMaxLength, and setMaxLength updates both. The selection is
 * pinned to the end, so input only appends or deletes at the end. The listener hears every change
 * and, separately, each change that brings the text to full length.
 */
package com.jaldedex.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 分格输入框（验证码/交易密码）：每位一格；inputType 为密码时显示圆点
 */
public class SeparatedEditText extends AppCompatEditText {

    /**
     * 输入回调：textChanged / onTextChanging 每次变化都回调，
     * textCompleted / onTextChanged 在输满时回调；按需实现
     */
    public interface TextChangedListener {

        default void textChanged(CharSequence changeText) {
        }

        default void textCompleted(CharSequence text) {
        }

        default void onTextChanging(CharSequence changeText) {
        }

        default void onTextChanged(CharSequence text) {
        }
    }

    private int mMaxLength = 6;
    private TextChangedListener mTextChangedListener;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number input is the default only when the layout does not set android:inputType itself,
        // so XML can choose a password type.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Without the background and cursor, only the boxes drawn in onDraw remain visible.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        // The filter enforces the same length used for the box count, so every character has a
        // box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(DensityUtil.dp2px(1));
        mBorderPaint.setColor(Color.parseColor("#DDDDDD"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        mTextChangedListener = listener;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        invalidate();
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造期间 listener 为空
        if (mTextChangedListener == null) {
            return;
        }
        CharSequence current = text.toString();
        mTextChangedListener.textChanged(current);
        mTextChangedListener.onTextChanging(current);
        // Completion fires every time the length equals the max, e.g. on the sixth character with
        // 6 boxes; deleting that character and typing it again fires completion again.
        if (current.length() == mMaxLength) {
            mTextChangedListener.textCompleted(current);
            mTextChangedListener.onTextChanged(current);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls back into this method with the end position. That position fails
            // the check, so the callback ends there.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画原文字，按格绘制
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = DensityUtil.dp2px(6);
        // Boxes are square, e.g. width 300, height 60, a gap of 18 px and 6 boxes give min(60,
        // (300 - 5 * 18) / 6) = min(60, 35) = 35 px.
        float box = Math.min(height, (width - gap * (mMaxLength - 1)) / mMaxLength);
        // Centres the row horizontally; in that example the leftover is (300 - 6 * 35 - 5 * 18) /
        // 2 = 0.
        float left = getPaddingLeft() + (width - box * mMaxLength - gap * (mMaxLength - 1)) / 2;
        float top = getPaddingTop() + (height - box) / 2;
        CharSequence text = getText() == null ? "" : getText();
        // Only the variation bits are compared, so both the number and text password variations
        // draw dots.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean password = variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        // Because ascent is negative and descent positive, this baseline centres the glyphs
        // vertically in the box.
        float baseline = top + box / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < mMaxLength; i++) {
            float x = left + i * (box + gap);
            mRect.set(x, top, x + box, top + box);
            canvas.drawRoundRect(mRect, DensityUtil.dp2px(4), DensityUtil.dp2px(4), mBorderPaint);
            // Boxes past the text length stay empty.
            if (i < text.length()) {
                if (password) {
                    canvas.drawCircle(mRect.centerX(), mRect.centerY(), DensityUtil.dp2px(5), mTextPaint);
                } else {
                    canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
                }
            }
        }
    }
}
