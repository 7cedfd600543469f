package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.SeniorTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.SimulationActivity;
import com.module.chart.BaseChartView;
import com.module.chart.ChartAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The fast trade screen with its K-line and order limits, the pending-order screen.
 */
public class TradeJobTest extends JobTest {

    /** The trade screen of a contract, opened through its starter as the quote rows do. */
    static FastTradeActivity trade(String contractId, String symbol, boolean simulation) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("typeid", "1");
        extras.put("contractid", contractId);
        extras.put("symbol", symbol);
        extras.put("symbolname", "");
        extras.put("isSimulation", simulation);
        FastTradeActivity.launch(RuntimeEnvironment.getApplication(), extras);
        FastTradeActivity activity = open(FastTradeActivity.class, nextStarted());
        waitFor("the contract limits", () -> textOf(activity, R.id.total_actv).contains("."));
        return activity;
    }

    /** The shown dialog with the tag, or null. */
    static View dialog(FragmentActivity activity, String tag) {
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null || !d.isVisible() ? null : d.getView();
    }

    /** Types the quantity, taps buy or sell and answers the confirm dialog. */
    static void order(FastTradeActivity activity, String quantity, boolean buy) {
        type(activity, R.id.trade_num_et, quantity);
        activity.findViewById(buy ? R.id.buy_sb : R.id.sell_sb).performClick();
        waitFor("the confirm dialog", () -> dialog(activity, "CommonDialog") != null);
        View confirm = dialog(activity, "CommonDialog");
        assertTrue(texts(confirm), texts(confirm).contains(quantity + "手"));
        confirm.findViewById(R.id.ok_sb).performClick();
    }

    /** The number of candles the K-line chart holds. */
    static int candles(FastTradeActivity activity) {
        try {
            Field adapter = BaseChartView.class.getDeclaredField("mAdapter");
            adapter.setAccessible(true);
            return ((ChartAdapter) adapter.get(activity.findViewById(R.id.chartview))).getCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The chart gets its candles (and new ones for another interval); the favourite button
     * takes the symbol out of the favourites; a real buy order reaches the trade server and shows
     * the success dialog; a simulated sell order goes to the simulation server and returns to the
     * simulation screen. A server error on either order is reported, and the screen stays for another try.
     */
    @Test
    public void fastTradePlacesRealAndSimulatedOrders() {
        signIn();
        FastTradeActivity real = trade("1", "EURUSD", false);
        waitFor("the candles", () -> candles(real) >= 300);
        assertTrue(textOf(real, R.id.buy_sb).startsWith("买入 1.08"));
        View quarter = findText(real, "15分");
        ((View) quarter.getParent()).performClick();
        waitFor("the 15-minute candles", () -> requested("Candle/GetCandleLines", "interval=15m") && candles(real) >= 300);
        // EURUSD is a favourite: the button takes it out
        waitFor("the favourite state", () -> "已自选".equals(textOf(real, R.id.optional_tv)));
        real.findViewById(R.id.optional_tv).performClick();
        waitFor("the removal", () -> "加自选".equals(textOf(real, R.id.optional_tv)));
        assertTrue(requested("Optional/RemoveOptional", "symbol=EURUSD"));

        // a server error is reported and the screen stays; the order is placed again
        server.failNext("Trade/SubmitTrade", 1);
        order(real, "0.05", true);
        waitFor("the network error", () -> "网络错误".equals(lastToast()));
        assertFalse(real.isFinishing());
        settle(500); // ClickProxy takes one tap each half second
        order(real, "0.05", true);
        waitFor("the success dialog", () -> dialog(real, "CommonDialog") != null
                && dialog(real, "CommonDialog").findViewById(R.id.look_order_tv) != null);
        assertTrue(requested("Trade/SubmitTrade", "bstype=1", "contractid=1", "quantity=0.05", "margin=50.00"));

        FastTradeActivity simulated = trade("4", "XAUUSD", true);
        server.failNext("Simulate/CancelOrder", 1);
        ShadowToast.reset();
        order(simulated, "0.02", false);
        waitFor("the network error", () -> "网络错误".equals(lastToast()));
        assertFalse(simulated.isFinishing());
        settle(500);
        order(simulated, "0.02", false);
        waitFor("the simulation screen", simulated::isFinishing);
        assertEquals("下单成功", lastToast());
        assertEquals(SimulationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(requested("Simulate/CancelOrder", "bstype=2", "contractid=4", "quantity=0.02", "margin=40.00"));
    }

    /**
     * The order limits (USOIL: step 0.5, at most 30 lots, 500 margin a lot, 10,000 available):
     * no quantity, a quantity off the step, over the maximum, under the minimum, margin over the balance.
     */
    @Test
    public void orderLimitsShowTheirMessages() {
        signIn();
        FastTradeActivity oil = trade("6", "USOIL", false);
        type(oil, R.id.trade_num_et, "");
        oil.findViewById(R.id.buy_sb).performClick();
        assertEquals("请输入手数", lastToast());

        // off the step: the field drops the last digit, without a message
        type(oil, R.id.trade_num_et, "1.2");
        assertEquals("1.", textOf(oil, R.id.trade_num_et));
        type(oil, R.id.trade_num_et, "31");
        assertEquals("3", textOf(oil, R.id.trade_num_et));
        assertEquals("最大手数为30", lastToast());
        type(oil, R.id.trade_num_et, "0.2");
        settle(500); // the button takes one tap in 500 ms
        oil.findViewById(R.id.buy_sb).performClick();
        assertEquals("最小手数为0.5", lastToast());

        type(oil, R.id.trade_num_et, "21");
        assertEquals("总计($)：10500.00", textOf(oil, R.id.total_actv));
        settle(500);
        oil.findViewById(R.id.buy_sb).performClick();
        waitFor("the balance dialog", () -> dialog(oil, "CommonDialog") != null);
        assertTrue(texts(dialog(oil, "CommonDialog")).contains("可用余额不足"));
        assertFalse(requested("Trade/SubmitTrade"));
    }

    /**
     * From the trade screen's pending-order button, a buy limit order with its price reaches the
     * trade server; a price above the allowed bound shows the message the screen checks for.
     */
    @Test
    public void pendingLimitOrderReachesTheServer() {
        signIn();
        trade("1", "EURUSD", false).findViewById(R.id.wait_order_tv).performClick();
        SeniorTradeActivity senior = open(SeniorTradeActivity.class, nextStarted());
        waitFor("the contract limits", () -> textOf(senior, R.id.total_title_actv).contains("."));
        senior.findViewById(R.id.wait_order_tv).performClick();
        settle(300);
        senior.findViewById(R.id.limited_price_tv).performClick();
        waitFor("the price bound", () -> textOf(senior, R.id.enter_price_hint_tv).startsWith("价格 ≤ 1.08"));

        type(senior, R.id.input_price_et, "1.2");
        assertTrue(lastToast(), lastToast().startsWith("价格须低于1.08"));
        type(senior, R.id.input_price_et, "1.05");
        type(senior, R.id.trade_num_et, "0.1");
        senior.findViewById(R.id.order_sb).performClick();
        waitFor("the confirm dialog", () -> dialog(senior, "CommonDialog") != null);
        dialog(senior, "CommonDialog").findViewById(R.id.ok_sb).performClick();
        waitFor("the success dialog", () -> dialog(senior, "CommonDialog") != null
                && dialog(senior, "CommonDialog").findViewById(R.id.look_order_tv) != null);
        assertTrue(requested("Trade/SubmitTrade", "ordertype=1", "price=1.05", "quantity=0.1", "bstype=1"));
    }
}
