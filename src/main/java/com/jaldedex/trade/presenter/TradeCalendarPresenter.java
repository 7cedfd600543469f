/*
 * Loads economic calendar data for EconomicCalendarFragment in three views: a filtered range, a
 * single day and a week. queryCalendar picks the view by index and starts id 36, 37 or 38, and
 * onCreate registers each id with a success callback and an error callback. Every error callback
 * calls notifyRefreshDone, so the fragment's refresh state ends even when a request fails.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.EconomicCalendarFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class TradeCalendarPresenter extends RxPresenter<EconomicCalendarFragment> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The range request takes the map built in requestCalendarRange, with date, country and
        // star keys.
        restartableFirst(36, (Map<String, String> req, Object a, Object b, Object c) ->
                ApiClient.getInstance().reportApi.getCalendarRange(req).compose(HttpHelper.io_main()),
                (econCalendar, tradeCalendarResultModel) -> econCalendar.showEconomicData(tradeCalendarResultModel),
                (econCalendar, throwable) -> {
                    econCalendar.notifyRefreshDone();
                    throwable.printStackTrace();
                });

        // Day and week requests take only the date string passed as start.
        restartableFirst(37, (String date, Object a, Object b, Object c) -> ApiClient.getInstance().reportApi.getCalendarDay(date)
                        .compose(HttpHelper.io_main()),
                (econCalendar, tradeCalendarResultModel) -> econCalendar.showEconomicEvents(tradeCalendarResultModel),
                (econCalendar, throwable) -> {
                    econCalendar.notifyRefreshDone();
                    throwable.printStackTrace();
                });
        restartableFirst(38, (String date, Object a, Object b, Object c) -> ApiClient.getInstance().reportApi.getCalendarWeek(date)
                        .compose(HttpHelper.io_main()),
                (econCalendar, tradeCalendarResultModel) -> econCalendar.showEconomicHolidays(tradeCalendarResultModel),
                (econCalendar, throwable) -> {
                    econCalendar.notifyRefreshDone();
                    throwable.printStackTrace();
                });
    }

    /**
     * Index 0 uses all three filters, 1 and 2 use only start, and any other index starts nothing.
     */
    public void queryCalendar(int i, String start, String country, String star) {
        switch (i) {
            case 0:
                requestCalendarRange(start, country, star);
                break;
            case 1:
                requestCalendarDay(start);
                break;
            case 2:
                requestCalendarWeek(start);
        }

    }

    private void requestCalendarDay(String start) {
        start(37, start, null, null,
                null);
    }

    private void requestCalendarWeek(String start) {
        start(38, start, null, null,
                null);
    }

    // strips one trailing comma from the country and star filters
    private void requestCalendarRange(String start, String country, String star) {
        // country and star must not be null, since endsWith is called on them. Only one comma is
        // removed, so "US,," becomes "US,".
        if (country.endsWith(",")) {
            country = country.substring(0, country.length() - 1);
        }
        if (star.endsWith(",")) {
            star = star.substring(0, star.length() - 1);
        }
        int what = 36;
        Map<String, String> data = new HashMap<String, String>();
        data.put("date", start);
        data.put("country", country);
        data.put("star", star);
        start(what, data, null, null,
                null);
    }
}
