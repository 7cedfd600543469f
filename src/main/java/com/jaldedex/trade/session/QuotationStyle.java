/*
 * Picks colours and drawables for quotation display from the scheme number that
 * AppPrefs.getColorPosition returns. Schemes 0, 1 and 2 each have a case, and any other number
 * gets the scheme-0 result. The "up" and "change" families swap resources between schemes: scheme
 * 0 uses C3 for up and C2 for change, scheme 1 the reverse, and scheme 2 C2 and C1. getDownColor
 * and getDownDrawable ignore the scheme. getChangeColorFor and getChangeDrawableFor read the sign
 * of a change string to choose between these families. Resources resolve through the application
 * context, so no activity is needed.
 */
package com.jaldedex.trade.session;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.module.common.util.AppUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * Quotations red or green style.
 *
 */
public class QuotationStyle {


    /**
     * Scheme 0 gives C3 and schemes 1 and 2 give C2; e.g. after setColorPosition(1) this returns
     * C2.
     */
    @ColorInt
    public static int getUpColor() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3);
            case 1:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2);
            case 2:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2);
        }
        return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3);
    }

    /**
     * Same choice as getUpColor, using the _70 variant of each colour.
     */
    @ColorInt
    public static int getUpColorAlpha70() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3_70);
            case 1:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2_70);
            case 2:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2_70);
        }
        return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3_70);
    }


    /**
     * Scheme 0 and any unlisted position fall through to bg_market_green; schemes 1 and 2 give
     * bg_market_red.
     */
    public static int getMarketBackgroundRes() {
        switch (AppPrefs.getColorPosition()) {
            case 1:
                return R.drawable.bg_market_red;
            case 2:
                return R.drawable.bg_market_red;
        }
        return R.drawable.bg_market_green;
    }

    /**
     * Same choice as getMarketBackgroundRes, using the _70 drawables.
     */
    public static int getMarketBackgroundResAlpha70() {
        switch (AppPrefs.getColorPosition()) {
            case 1:
                return R.drawable.bg_market_red_70;
            case 2:
                return R.drawable.bg_market_red_70;
        }
        return R.drawable.bg_market_green_70;
    }

    /**
     * Partner of getMarketBackgroundRes: bg_market_red for scheme 0, bg_market_green for 1 and
     * bg_market_blue for 2, so the two calls never return the same drawable for one position.
     */
    public static int getMarketAltBackgroundRes() {
        switch (AppPrefs.getColorPosition()) {
            case 1:
                return R.drawable.bg_market_green;
            case 2:
                return R.drawable.bg_market_blue;
        }
        return R.drawable.bg_market_red;
    }

    /**
     * The _70 counterpart of getMarketAltBackgroundRes, with the same per-scheme choice.
     */
    public static int getMarketAltBackgroundResAlpha70() {
        switch (AppPrefs.getColorPosition()) {
            case 1:
                return R.drawable.bg_market_green_70;
            case 2:
                return R.drawable.bg_market_blue_70;
        }
        return R.drawable.bg_market_red_70;
    }

    /**
     * Builds a new drawable on each call that runs from the full up colour to its _0 variant in
     * the given orientation, with 2 dp corners converted to pixels.
     */
    public static GradientDrawable createUpGradient(GradientDrawable.Orientation orientation) {
        // Seeded with the scheme-0 pair, so positions outside 0 to 2 keep it when no case matches.
        int colors[] = {ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3),
                ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3_0)};
        switch (AppPrefs.getColorPosition()) {
            case 0:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3_0);
                break;
            case 1:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2_0);
                break;
            case 2:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2_0);
                break;
        }
        // GradientDrawable takes the colours in array order, so index 0 sits at the start of the
        // orientation.
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        // 设置四个角的弧度
        gradient.setCornerRadius(DensityUtil.dp2px(2));
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradient;
    }

    /**
     * Scheme 0 gives bg_quotation_green; schemes 1 and 2 give bg_quotation_red.
     */
    public static Drawable getUpDrawable() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_green);
            case 1:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_red);
            case 2:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_red);
        }
        return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_green);
    }

    /**
     * Fixed to C2 whatever the scheme; the ...For methods below use it for empty or "--" strings.
     */
    @ColorInt
    public static int getDownColor() {
        return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2);
    }

    public static Drawable getDownDrawable() {
        return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_red);
    }

    /**
     * Scheme 0 gives C2, scheme 1 gives C3 and scheme 2 gives C1.
     */
    @ColorInt
    public static int getChangeColor() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2);
            case 1:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3);
            case 2:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C1);
        }
        return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2);
    }

    /**
     * The _70 counterpart of getChangeColor, with the same per-scheme choice.
     */
    @ColorInt
    public static int getChangeColorAlpha70() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2_70);
            case 1:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C3_70);
            case 2:
                return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C1_70);
        }
        return ContextCompat.getColor(App.getInstance2().getApplicationContext(), R.color.C2_70);
    }

    /**
     * Mirror of createUpGradient with the colours in reverse order: it runs from the _0 variant to
     * the full change colour.
     */
    public static GradientDrawable createChangeGradient(GradientDrawable.Orientation orientation) {
        int colors[] = {ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2_0),
                ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2)};
        switch (AppPrefs.getColorPosition()) {
            case 0:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2_0);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C2);
                break;
            case 1:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3_0);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C3);
                break;
            case 2:
                colors[0] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C1_0);
                colors[1] = ContextCompat.getColor(AppUtils.getAppContext(), R.color.C1);
                break;
        }
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        gradient.setCornerRadius(DensityUtil.dp2px(2));
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradient;
    }


    /**
     * Gives bg_quotation_red for scheme 0, bg_quotation_green for 1 and bg_quotation_blue for 2.
     */
    public static Drawable getChangeDrawable() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_red);
            case 1:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_green);
            case 2:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_blue);
        }
        return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.drawable.bg_quotation_red);
    }

    /**
     * Chooses a colour from the text of a change value. With scheme 0, "+1.25%" starts with "+"
     * and gets the change colour C2; "-0.80%" gets the up colour C3; "0.00%" has no sign and also
     * gets C2; "" or "--" gets the down colour C2.
     */
    @ColorInt
    public static int getChangeColorFor(String change) {
        // Null or empty input returns before startsWith is called, so no NullPointerException
        // occurs.
        if (TextUtils.isEmpty(change))
            return getDownColor();
        if (change.equals("--"))
            return getDownColor();

        if (change.startsWith("+")) {
            return getChangeColor();
        } else if (change.startsWith("-")) {
            return getUpColor();
        } else {
            return getChangeColor();
        }
    }

    /**
     * Same sign rules as getChangeColorFor, returning drawables; with scheme 1, "+" gives
     * bg_quotation_green and "-" gives bg_quotation_red.
     */
    public static Drawable getChangeDrawableFor(String change) {
        if (TextUtils.isEmpty(change))
            return getDownDrawable();
        if (change.equals("--"))
            return getDownDrawable();

        if (change.startsWith("+")) {
            return getChangeDrawable();
        } else if (change.startsWith("-")) {
            return getUpDrawable();
        } else {
            return getChangeDrawable();
        }
    }

    /**
     * Returns a drawable, not a resource id: mipmap vs1, vs2 or vs3 for schemes 0, 1 and 2.
     */
    public static Drawable getTrendIconRes() {
        switch (AppPrefs.getColorPosition()) {
            case 0:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.mipmap.vs1);
            case 1:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.mipmap.vs2);
            case 2:
                return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.mipmap.vs3);
        }
        return ContextCompat.getDrawable(App.getInstance2().getApplicationContext(), R.mipmap.vs1);
    }

}
