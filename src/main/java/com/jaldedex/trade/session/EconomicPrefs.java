/*
 * Persists two strings, economic areas and economic stars, through SpUtils; each getter returns ""
 * when nothing has been stored.
 */
package com.jaldedex.trade.session;

import com.module.common.util.SpUtils;

public class EconomicPrefs {
	
	public static String getEconomicAreas(){
		return SpUtils.getInstance().getString("economicAreas","");
	}
	
	public static void setEconomicAreas(String areas) {
		SpUtils.put("economicAreas", areas);
	}

	
	public static String getEconomicStars(){
		return SpUtils.getInstance().getString("economicStars","");
	}
	
	public static void setEconomicStars(String areas) {
		SpUtils.put("economicStars", areas);
	}
}
