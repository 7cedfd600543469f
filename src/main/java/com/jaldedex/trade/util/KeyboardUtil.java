/*
 * Makes an EditText focusable, focuses it and asks the input method to show the soft keyboard for
 * it.
 */
package com.jaldedex.trade.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具。
 */
public class KeyboardUtil {

    /**
     * 让输入框获得焦点并弹出软键盘。
     */
    public static void autoShowKeyborad(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The window soft-input mode also asks for a visible keyboard. showSoftInput acts on the
        // focused view, which is why focus is requested first.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
