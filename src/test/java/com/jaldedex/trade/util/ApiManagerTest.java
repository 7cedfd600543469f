/*
 * Checks ApiManager.urlString on an ordered map: each non-null pair becomes "&key=value" in
 * insertion order, null entries are skipped, and a null map gives an empty string.
 */
package com.jaldedex.trade.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ApiManagerTest {

    @Test
    public void urlStringPrefixesEveryPairAndSkipsNulls() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("symbol", "EURUSD");
        map.put("skip", null);
        map.put("count", 1000);
        assertEquals("&symbol=EURUSD&count=1000", ApiManager.urlString(map));
        assertEquals("", ApiManager.urlString(null));
    }
}
