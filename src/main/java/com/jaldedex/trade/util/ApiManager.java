/*
 * Builds query strings from maps by plain concatenation, with no URL encoding and entries in the
 * map's iteration order.
 */
package com.jaldedex.trade.util;

import java.util.Map;

public class ApiManager {

    /**
     * A null or empty map returns baseUrl unchanged. Otherwise the first pair gets '?' and the
     * rest '&', so base plus {page=1, size=20} gives base?page=1&size=20, and a null value is
     * written as the text null.
     */
    public static String getUrl(Map<String, String> parameters, String baseUrl) {
        String url = baseUrl;
        if (parameters != null) {
            StringBuffer sb = null;
            for (String name : parameters.keySet()) {
                String value = parameters.get(name);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(name).append("=").append(value);
            }
            if (sb != null) {
                url += sb.toString();
            }
        }
        return url;
    }

    /**
     * Each entry with a non-null value is prefixed by '&', so {a=1, b=null} yields &a=1; a null or
     * empty map yields an empty string.
     */
    public static String urlString(Map<String, Object> map) {
        StringBuilder stringBuilder = new StringBuilder();
        if ((map != null) && (map.size() > 0)) {
            for (Map.Entry localEntry : map.entrySet()) {
                if (localEntry.getValue() != null) {
                    stringBuilder.append("&");
                    stringBuilder.append((String) localEntry.getKey()).append("=").append(localEntry.getValue().toString());
                }
            }
        }
        return stringBuilder.substring(0);
    }

}
