/*
 * Holds chart indicator settings in static maps that the whole process shares, keyed by the
 * TARGET_* ids: default parameters, current values, allowed min/max ranges and labels.
 * initTargetData must run first to fill the maps. readTargetData then writes saved values and
 * selected indices from the "target_save" shared preferences into them, and saveTargetData writes
 * them back as comma-joined strings. VOL has no entries in any of the maps.
 */
package com.module.common.widget.quoteimage.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class TargetManager {
	/**
	 * The ids double as map keys and as positions in TARGET_STR, whose eight labels follow the
	 * same order.
	 */
	public static final int TARGET_MA = 0;
	public static final int TARGET_BOLL = 1;
	public static final int TARGET_VOL = 2;
	public static final int TARGET_MACD = 3;
	public static final int TARGET_KDJ = 4;
	public static final int TARGET_RSI = 5;
	public static final int TARGET_BIAS = 6;
	public static final int TARGET_CCI = 7;
	private static final String TARGET_SAVE = "target_save";
	/**
	 * These indices start at 0 (MA) until readTargetData loads stored values.
	 */
	public static int TARGET_HEADER_INDEX;
	public static int TARGET_FOOTER_INDEX;
	public static int TARGET_SET_INDEX;
	/**
	 * The default is KDJ; it is stored under "targetKL".
	 */
	public static int KL_INDEX = TARGET_KDJ;
	/**
	 * The default is VOL; it is stored under "targetCFQ".
	 */
	public static int CFQ_INDEX = TARGET_VOL;
	public static final String[] TARGET_STR = { "MA(均线)", "BOLL(布林通道)",
			"VOL(成交量)", "MACD(移动平均线)", "KDJ(随机指标)", "RSI(相对强弱指标)",
			"BIAS(乖离率)", "CCI(顺势指标)" };
	// 各指标参数的取值范围
	public static Map<Integer, String[][]> target_maxmin = new HashMap<Integer, String[][]>();
	// 各指标参数的默认值
	public static Map<Integer, String[]> target_default = new HashMap<Integer, String[]>();
	// 各指标参数的当前值
	public static Map<Integer, String[]> target_value = new HashMap<Integer, String[]>();
	// 各指标参数的说明文字
	public static Map<Integer, String[]> target_info = new HashMap<Integer, String[]>();

	// 获取默认TARGETVALUE
	private static void getDefaultValue(Map<Integer, String[]> tempValue) {
		// Fresh arrays are built on each call, so target_default and target_value never share
		// arrays, and editing current values leaves the defaults intact.
		String[] ma = { "5", "10", "20" };
		String[] boll = { "26", "2" };
		String[] macd = { "12", "26", "9" };
		String[] kdj = { "9", "3", "3" };
		String[] rsi = { "6", "12", "24" };
		String[] bias = { "6", "12", "24" };
		String[] cci = { "14" };
		tempValue.put(TARGET_MA, ma);
		tempValue.put(TARGET_BOLL, boll);
		tempValue.put(TARGET_MACD, macd);
		tempValue.put(TARGET_KDJ, kdj);
		tempValue.put(TARGET_RSI, rsi);
		tempValue.put(TARGET_BIAS, bias);
		tempValue.put(TARGET_CCI, cci);
	}

	/**
	 * A null array returns null; otherwise the values are joined with commas, so {"12","26","9"}
	 * gives "12,26,9".
	 */
	private static String getTargetStr(String[] tempString) {
		if (tempString == null)
			return null;

		StringBuffer sb = new StringBuffer();
		try {
			int size = tempString.length;
			for (int i = 0; i < size; i++) {
				sb.append(tempString[i]);
				if (i < size - 1)
					sb.append(",");
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}

	/**
	 * These are exactly the three targets that get label entries in target_info.
	 */
	public static boolean isShowInfo(int target) {
		return target == TARGET_BOLL || target == TARGET_MACD
				|| target == TARGET_CCI;
	}

	/**
	 * The maps are cleared and refilled rather than replaced, so existing references see the new
	 * contents. Current values go back to the defaults.
	 */
	public static void initTargetData() {
		if (target_default == null)
			target_default = new HashMap<Integer, String[]>();
		target_default.clear();
		getDefaultValue(target_default);

		if (target_value == null)
			target_value = new HashMap<Integer, String[]>();
		target_value.clear();
		getDefaultValue(target_value);

		if (target_maxmin == null)
			target_maxmin = new HashMap<Integer, String[][]>();
		target_maxmin.clear();

		// Each inner pair is {min, max} for one parameter, in the same order as the defaults.
		String[][] ma = { { "1", "240" }, { "1", "240" }, { "1", "240" } };
		String[][] boll = { { "5", "100" }, { "1", " 10" } };
		String[][] macd = { { "5 ", "40" }, { "10", "100" }, { "2 ", "40" } };
		String[][] kdj = { { "1", "100" }, { "2", " 40" }, { "2", " 40" } };
		String[][] rsi = { { "2", "100" }, { "2", "100" }, { "2", "100" } };
		String[][] bias = { { "2", "100" }, { "2", "100" }, { "2", "100" } };
		String[][] cci = { { "2", "100" } };

		target_maxmin.put(TARGET_MA, ma);
		target_maxmin.put(TARGET_BOLL, boll);
		target_maxmin.put(TARGET_MACD, macd);
		target_maxmin.put(TARGET_KDJ, kdj);
		target_maxmin.put(TARGET_RSI, rsi);
		target_maxmin.put(TARGET_BIAS, bias);
		target_maxmin.put(TARGET_CCI, cci);

		if (target_info == null)
			target_info = new HashMap<Integer, String[]>();
		target_info.clear();

		String[] BOLL_INFO = { "标准差", "宽度    " };
		String[] MACD_INFO = { "短期", "长期", "  M   " };
		String[] CCI_INFO = { "N " };

		target_info.put(TARGET_BOLL, BOLL_INFO);
		target_info.put(TARGET_MACD, MACD_INFO);
		target_info.put(TARGET_CCI, CCI_INFO);
	}

	public static void readTargetData(Context tempContext) {
		SharedPreferences menu = tempContext.getSharedPreferences(TARGET_SAVE,
				Context.MODE_PRIVATE);

		// The empty default means nothing was saved, and splitTargetStr then keeps the current
		// values.
		String ma = menu.getString("" + TARGET_MA, "");
		String boll = menu.getString("" + TARGET_BOLL, "");
		String macd = menu.getString("" + TARGET_MACD, "");
		String kdj = menu.getString("" + TARGET_KDJ, "");
		String rsi = menu.getString("" + TARGET_RSI, "");
		String bias = menu.getString("" + TARGET_BIAS, "");
		String cci = menu.getString("" + TARGET_CCI, "");

		int kl = menu.getInt("targetKL", -1);
		int footer = menu.getInt("targetFooter", -1);
		int header = menu.getInt("targetHeader", -1);
		int set = menu.getInt("targetCFQ", -1);

		// A negative value means the key is absent, so the static value stays.
		if (kl >= 0)
			KL_INDEX = kl;
		if (footer >= 0)
			TARGET_FOOTER_INDEX = footer;
		if (header >= 0)
			TARGET_HEADER_INDEX = header;
		if (set >= 0)
			CFQ_INDEX = set;

		// This relies on initTargetData having filled target_value; without it, the split has no
		// array to write into.
		splitTargetStr(ma, TARGET_MA);
		splitTargetStr(boll, TARGET_BOLL);
		splitTargetStr(macd, TARGET_MACD);
		splitTargetStr(kdj, TARGET_KDJ);
		splitTargetStr(rsi, TARGET_RSI);
		splitTargetStr(bias, TARGET_BIAS);
		splitTargetStr(cci, TARGET_CCI);
	}

	public static void saveTargetData(Context tempContext) {
		SharedPreferences menu = tempContext.getSharedPreferences(TARGET_SAVE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = menu.edit();
		String ma = getTargetStr(target_value.get(TARGET_MA));
		String boll = getTargetStr(target_value.get(TARGET_BOLL));
		String macd = getTargetStr(target_value.get(TARGET_MACD));
		String kdj = getTargetStr(target_value.get(TARGET_KDJ));
		String rsi = getTargetStr(target_value.get(TARGET_RSI));
		String bias = getTargetStr(target_value.get(TARGET_BIAS));
		String cci = getTargetStr(target_value.get(TARGET_CCI));

		editor.putString("" + TARGET_MA, ma);
		editor.putString("" + TARGET_BOLL, boll);
		editor.putString("" + TARGET_MACD, macd);
		editor.putString("" + TARGET_KDJ, kdj);
		editor.putString("" + TARGET_RSI, rsi);
		editor.putString("" + TARGET_BIAS, bias);
		editor.putString("" + TARGET_CCI, cci);

		editor.putInt("targetKL", KL_INDEX);
		editor.putInt("targetFooter", TARGET_FOOTER_INDEX);
		editor.putInt("targetHeader", TARGET_HEADER_INDEX);
		editor.putInt("targetCFQ", CFQ_INDEX);

		// commit writes synchronously before returning.
		editor.commit();
	}

	public static void splitTargetStr(String tempString, int target) {
		// A null or empty string leaves the current values unchanged.
		if (tempString == null || "".equals(tempString))
			return;

		try {
			String[] temp = tempString.split(",");
			String[] temp2 = target_value.get(target);
			// Values are copied by position into the existing array, so a shorter list leaves the
			// trailing values. For example, "7" into MA {5,10,20} gives {7,10,20}. A longer list
			// throws once past the end; this is caught and printed after the earlier positions
			// were written.
			for (int i = 0; i < temp.length; i++) {
				temp2[i] = temp[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
