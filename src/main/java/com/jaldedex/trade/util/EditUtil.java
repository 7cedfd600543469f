/*
 * Sets an EditText cursor, logging instead of crashing when the position lies outside the text.
 */
package com.jaldedex.trade.util;

import android.widget.EditText;

public class EditUtil {

    /**
     * 适配闪退
     */
    public static void setSelection(EditText edittext, int last) {
        try {
            edittext.setSelection(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
