/*
 * Copies text to the system clipboard as a plain-text clip and then shows a toast, using the given
 * message or the copy_success string when the message is null or empty; one method takes the text
 * directly and the other reads it from a TextView.
 */
package com.jaldedex.trade.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.util.ToastUtils;

public class ToolUtil {

    public static void copyText(Context context, String originText, String msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied, but the toast is still shown.
        if (cmb != null) {
            ClipData mClipData = ClipData.newPlainText(null, originText);
            cmb.setPrimaryClip(mClipData);
        }
        ToastUtils.showSingleToast(TextUtils.isEmpty(msg) ? context.getString(R.string.copy_success) : msg);
    }

    public static void copyTextWithTextView(Context context, TextView tv, String msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData mClipData = ClipData.newPlainText(null, tv.getText().toString());
            cmb.setPrimaryClip(mClipData);
        }
        ToastUtils.showSingleToast(TextUtils.isEmpty(msg) ? context.getString(R.string.copy_success) : msg);
    }
}
