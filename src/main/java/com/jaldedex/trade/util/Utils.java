/*
 * Holds assorted UI and text helpers: clipboard copy, masking the middle of a phone number, a
 * one-second click throttle, checks for step-by-one or repeated-character strings, rendering a
 * View to a bitmap, stripping a few HTML tags, and widening paragraph gaps in a TextView with
 * image spans. Only the click throttle keeps state, the static lastClickTime, which every caller
 * in the process shares.
 */
package com.jaldedex.trade.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    // 点击成功的间隔时间
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    // 上一次点击的时间
    private static long lastClickTime;

    public static void copyToClipboard(Context mContext,CharSequence text){
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(clip);
        // 验证剪贴板中是否有内容
        if (!(cmb.hasPrimaryClip())) {
        } else {
            ClipData cdText = cmb.getPrimaryClip();
            ClipData.Item item = cdText.getItemAt(0);
            CharSequence sub = item.getText();
        }
    }

    // 加密手机号码
    public static String encryptionPhone(String phone){
        // Keeps the first three and last four digits of each run of eleven digits and masks the
        // middle four, so 13812345678 becomes 138****5678; text with no eleven-digit run comes
        // back unchanged.
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        return phone.replaceAll(regex, "$1****$2");
    }

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call;
     * every call resets lastClickTime, so taps 600 ms apart all return false after the first.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /*
     * 判断递增数是否有序排列
     * */
    public static boolean isOrdered(String sourceStr) {
        if(TextUtils.isEmpty(sourceStr)){
            return false;
        }

        char[] string = sourceStr.toCharArray();
        int length = sourceStr.length();
        int[] stringInt = new int[length];
        for (int i = 0; i < sourceStr.length(); i++) {
            // Each character must be a decimal digit, or parseInt throws NumberFormatException
            // before the length check.
            stringInt[i] = Integer.parseInt(String.valueOf(string[i]));
        }
        if (length < 3) {
            return false;
        }
        boolean bool = false;
        // 判断是否有序 ,中间的数字乘以二等于两边数字的和，index为1到length-2之间的数字
        for (int i = 1; i < length - 1; i++) {
            // Each inner digit must be exactly one step from both neighbours in the same
            // direction, so "123" and "987" are true while "124", "121" and "890" are false, since
            // there is no wrap from 9 to 0.
            if ((stringInt[i] * 2 == stringInt[i - 1] + stringInt[i + 1]) &&
                    (Math.abs(stringInt[i + 1] - stringInt[i]) == 1) &&
                    (stringInt[i + 1] - stringInt[i] == stringInt[i] - stringInt[i - 1])) {
                bool = true;
            } else {
                bool = false;
                break;
            }
        }
        return bool;
    }

    /*
     * 遍历判断字符串中的字符是否全部相同
     * */
    public static boolean isSameSymbol(String sourceStr) {
        if (TextUtils.isEmpty(sourceStr)) {
            return false;
        }

        if (1 == sourceStr.length()) {
            return true;
        }

        // Every later character is compared with the first, so "aaa" is true and "aab" is false.
        char temp = sourceStr.charAt(0);
        boolean result = true;
        for (int i = 1; i <= sourceStr.length() - 1; i++) {
            // 判断一字符串中的每一位是否相等 定位到字符
            if (temp != sourceStr.charAt(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 把View以bitmap方式返回(比较耗内存)
     */
    public static Bitmap loadBitmapFromView(View v){
        if(v == null){
            return null;
        }
        // Uses the view's current width and height and shifts by its scroll offsets so that the
        // visible part lands at the bitmap's origin; a view that has not been laid out has zero
        // size, which createBitmap rejects.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return bmp;
    }

    public static String replaceHtmlTag(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // Only these exact tags are handled: closing </p> and </br> become newlines, the others
        // are removed, and tags with attributes other than span pass through, so "<p>a<br/>b</p>"
        // becomes "ab\n".
        str = str.replaceAll("<p>","");
        str = str.replaceAll("</p>","\n");
        str = str.replaceAll("<span.*?>","");
        str = str.replaceAll("<span>","");
        str = str.replaceAll("</span>","");
        str = str.replaceAll("<br>","");
        str = str.replaceAll("</br>","\n");
        str = str.replaceAll("<br/>","");
        return str;
    }

    /**
     * 在每个换行处插入一个图片占位，用其高度来拉开段落间距
     *
     * @param desc  要填充的字符串
     * @param paragraphSpacing  段落的行间距大小
     * @param lineSpacingExtra  默认行间距大小
     */
    public static void setParagraphSpacing(Context appContext, TextView tv, String desc, int paragraphSpacing, int lineSpacingExtra) {
        // Text without a newline is set as it is; otherwise each "\n" becomes "\n\r", and the "\r"
        // is drawn as a tall, 1-pixel-wide image that opens the gap.
        if(!desc.contains("\n")){
            tv.setText(desc);
            return;
        }
        String sourceDesc = desc.replace("\n","\n\r");
        int index = sourceDesc.indexOf("\n\r");
        List<Integer> indexList = new ArrayList<>();
        indexList.add(index);
        // Steps two characters past each pair found, collecting the index of every "\n\r".
        while (index != -1) {
            index = index + 2;
            index = sourceDesc.indexOf("\n\r", index);
            if(index != -1)
            indexList.add(index);
        }
        float magicHeight = tv.getLineHeight();
        SpannableString spannableString = new SpannableString(sourceDesc);
        Drawable drawable = ContextCompat.getDrawable(appContext, R.drawable.paragraph_space);
        float density = appContext.getResources().getDisplayMetrics().density;
        // The height in pixels is (line height − lineSpacingExtra·density) / 1.2 +
        // (paragraphSpacing − lineSpacingExtra)·density; a line height of 60 at density 3 with
        // spacing 10 and extra 4 gives 48 / 1.2 + 18 = 58.
        drawable.setBounds(0, 0, 1, (int) ((magicHeight - lineSpacingExtra * density) / 1.2 + (paragraphSpacing - lineSpacingExtra) * density));
        for (int tabIndex : indexList) {
            // Each span covers the "\r" after a newline, and all the spans share this one Drawable
            // and its bounds.
            spannableString.setSpan(new ImageSpan(drawable), tabIndex + 1, tabIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    public static String getOaAppValue(){
        return "APP";
    }

}
