package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.fragment.SimulateTradeOrderFragment;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.SetStopProfitLossActivity;
import com.jaldedex.trade.mvp.ui.activity.SimulationActivity;
import com.jaldedex.trade.mvp.ui.activity.TradeFilterActivity;
import com.jaldedex.trade.mvp.ui.activity.TradeRuleDetailActivity;
import com.jaldedex.trade.mvp.ui.activity.TradeRuleListActivity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ApiManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

/**
 * Stop profit / loss of a position, positions, entry orders and history on the Orders tab,
 * the simulation account, the trade rules.
 */
public class OrderJobTest extends JobTest {

    /** A request body as the app sends it: the signed-in token and the pairs, DES-encrypted. */
    static RequestBody body(String... kv) {
        Map<String, Object> map = new HashMap<>();
        map.put("usertoken", UserSession.userToken);
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                DesCipher.encryptString(ApiManager.urlString(map)));
    }

    /** Places an order on the real account as the trade screens send it. */
    static void place(String... kv) {
        assertEquals("1", ApiClient.getInstance().tradeApi.submitTrade(body(kv)).blockingFirst().getStatus());
    }

    /** Places an order on the simulated account (the simulation server's order call). */
    static void placeSimulated(String... kv) {
        assertEquals("1", ApiClient.getInstance().marketApi.cancelOrder(body(kv)).blockingFirst().getStatus());
    }

    /** The Orders tab of the main screen, opened through its starter. */
    static RealTradeOrderFragment orders() {
        return fragment(openMain(3), RealTradeOrderFragment.class);
    }

    /** The row of the Orders tab's page (0 positions, 1 entry orders, 2 history) showing the text. */
    static View row(RealTradeOrderFragment orders, int page, String text) {
        RecyclerView list = orders.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Answers the confirm dialog the Orders tab's pages show. */
    static void confirm(RealTradeOrderFragment orders) {
        waitFor("the confirm dialog", () -> orders.getChildFragmentManager().findFragmentByTag("CommonDialog") != null);
        DialogFragment dialog = (DialogFragment) orders.getChildFragmentManager().findFragmentByTag("CommonDialog");
        dialog.getView().findViewById(R.id.ok_tv).performClick();
    }

    /**
     * From a real position's row, a take-profit under the allowed bound is refused with the
     * screen's message, then both prices are saved; a simulated position saves its stop loss
     * (the empty take-profit goes as "--") to the simulation server.
     */
    @Test
    public void stopProfitLossIsSavedForRealAndSimulatedPositions() {
        signIn();
        place("contractid", "1", "bstype", "1", "ordertype", "2", "quantity", "1", "margin", "1000.00");
        RealTradeOrderFragment orders = orders();
        waitFor("the position", () -> row(orders, 0, "EURUSD") != null);
        row(orders, 0, "EURUSD").findViewById(R.id.cut_sb).performClick();
        SetStopProfitLossActivity real = open(SetStopProfitLossActivity.class, nextStarted());
        waitFor("the bounds", () -> textOf(real, R.id.stop_profit_price_tv).startsWith("价格 ≥ 1.08"));

        type(real, R.id.stop_profit_et, "1.0");
        real.findViewById(R.id.toolbar_tv_right).performClick();
        assertTrue(lastToast(), lastToast().startsWith("止盈价须高于1.08"));
        type(real, R.id.stop_profit_et, "1.2");
        type(real, R.id.stop_loss_et, "1");
        real.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the save", real::isFinishing);
        assertEquals("设置成功", lastToast());
        assertTrue(requested("Trade/ModifyStopProfitLoss", "stopprofit=1.2", "stoploss=1"));

        placeSimulated("contractid", "4", "bstype", "2", "ordertype", "2", "quantity", "0.5", "margin", "1000.00");
        String posid = ApiClient.getInstance().marketApi.queryShareEntries(body()).blockingFirst().getData().getPoslist().get(0).getPosid();
        SetStopProfitLossActivity.start(orders.getActivity(), posid, "1000.00", "XAUUSD", "现货黄金", true);
        SetStopProfitLossActivity simulated = open(SetStopProfitLossActivity.class, nextStarted());
        waitFor("the bounds", () -> textOf(simulated, R.id.stop_loss_price_tv).startsWith("价格 ≥ 23"));
        type(simulated, R.id.stop_loss_et, "2400");
        simulated.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the save", simulated::isFinishing);
        assertTrue(requested("Simulate/SetStopProfitLoss", "posid=" + posid, "stopprofit=--", "stoploss=2400"));
    }

    /**
     * Two positions and an entry order placed show on their pages; closing a position
     * moves it to the history and changes the balance; cancelling the entry order removes it.
     */
    @Test
    public void ordersTabShowsPositionsEntryOrdersAndHistory() {
        signIn();
        place("contractid", "1", "bstype", "1", "ordertype", "2", "quantity", "1", "margin", "1000.00");
        place("contractid", "4", "bstype", "2", "ordertype", "2", "quantity", "0.5", "margin", "1000.00");
        place("contractid", "2", "bstype", "1", "ordertype", "1", "price", "1.20000", "quantity", "0.1", "margin", "100.00");
        RealTradeOrderFragment orders = orders();
        waitFor("the positions", () -> row(orders, 0, "EURUSD") != null && row(orders, 0, "XAUUSD") != null);
        waitFor("the balance", () -> "2000.00".equals(textOf(orders.getView(), R.id.already_amount_tv)));
        assertEquals("10000.00", textOf(orders.getView(), R.id.balance_tv));

        row(orders, 0, "EURUSD").findViewById(R.id.close_sb).performClick();
        confirm(orders);
        waitFor("the close", () -> row(orders, 0, "EURUSD") == null);
        assertEquals("平仓成功", lastToast());
        waitFor("the new balance", () -> "1000.00".equals(textOf(orders.getView(), R.id.already_amount_tv)));
        String balance = ApiClient.getInstance().tradeApi.getUserBalance(body()).blockingFirst().getData().getBalance();
        assertNotEquals("10000.00", balance);
        assertEquals(balance, textOf(orders.getView(), R.id.balance_tv));

        findText(orders.getView(), "历史").performClick();
        waitFor("the history", () -> row(orders, 2, "EURUSD") != null);
        assertNull(row(orders, 2, "XAUUSD"));

        findText(orders.getView(), "挂单").performClick();
        waitFor("the entry order", () -> row(orders, 1, "GBPUSD") != null);
        row(orders, 1, "GBPUSD").findViewById(R.id.close_sb).performClick();
        waitFor("the cancel", () -> row(orders, 1, "GBPUSD") == null);
        assertEquals("撤单成功", lastToast());
    }

    /**
     * The date filter: "last 7 days" runs from six days ago to today (seven days, as
     * "last 30 days" runs from 29 days ago), and the history query carries those dates.
     */
    @Test
    public void filterPresetReachesTheHistoryQuery() {
        signIn();
        RealTradeOrderFragment orders = orders();
        findText(orders.getView(), "历史").performClick();
        settle(300);
        orders.getView().findViewById(R.id.filter_tv).performClick();
        Intent request = nextStarted();
        TradeFilterActivity filter = open(TradeFilterActivity.class, request);
        RecyclerView presets = filter.findViewById(R.id.date_rv);
        presets.getChildAt(2).findViewById(R.id.date_sb).performClick();
        filter.findViewById(R.id.ok_sb).performClick();
        assertTrue(filter.isFinishing());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -6);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(day.format(from.getTime()), result.getStringExtra("starTime"));
        assertEquals(day.format(Calendar.getInstance().getTime()), result.getStringExtra("endTime"));

        shadowOf(orders.getActivity()).receiveResult(request, Activity.RESULT_OK, result);
        settle(300);
        assertEquals("已筛选", textOf(orders.getView(), R.id.filter_tv));
        waitFor("the filtered query", () -> requested("Trade/QueryTransactionHistory",
                "startdate=" + day.format(from.getTime())));
    }

    /** The simulation entry on Home opens the simulated quotes (no favourites tab) and orders with their own balance. */
    @Test
    public void simulationAccountShowsItsQuotesAndOrders() {
        signIn();
        placeSimulated("contractid", "4", "bstype", "2", "ordertype", "2", "quantity", "0.5", "margin", "1000.00");
        MainActivity main = openMain(0);
        Intent[] started = new Intent[1];
        waitFor("the simulation screen", () -> {
            main.findViewById(R.id.simulation_trade_tv).performClick();
            return (started[0] = nextStarted()) != null;
        });
        SimulationActivity simulation = open(SimulationActivity.class, started[0]);
        QuotationFragment quotes = (QuotationFragment) simulation.getSupportFragmentManager().getFragments().get(0);
        waitFor("the quote tabs", () -> texts(quotes.getView().findViewById(R.id.tablayout)).contains("能源"));
        assertEquals("外汇 | 贵金属 | 能源 | ", texts(quotes.getView().findViewById(R.id.tablayout)));

        findText(simulation, "模拟订单").performClick();
        SimulateTradeOrderFragment orders = (SimulateTradeOrderFragment) simulation.getSupportFragmentManager().getFragments().get(1);
        waitFor("the simulated balance", () -> "100000.00".equals(textOf(orders.getView(), R.id.balance_tv)) && "1000.00".equals(textOf(orders.getView(), R.id.already_amount_tv)));
        RecyclerView positions = orders.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        waitFor("the simulated position", () -> findText(positions, "XAUUSD") != null);
    }

    /** Mine's rules entry, opened offline, lists the contracts' rules on retry; a row opens its detail with the trading times. */
    @Test
    public void tradeRulesListAndDetail() {
        openMain(4).findViewById(R.id.rule_rl).performClick();
        TradeRuleListActivity list = openOfflineThenRetry(TradeRuleListActivity.class, nextStarted());
        RecyclerView rules = list.findViewById(R.id.recycler_view);
        waitFor("the rules", () -> rules.isShown() && rules.getChildCount() == 6);
        assertEquals("USOIL | 美国原油 | 5 | 0.5 | ", texts(rules.getChildAt(5)));
        rules.getChildAt(5).performClick();
        TradeRuleDetailActivity detail = open(TradeRuleDetailActivity.class, nextStarted());
        waitFor("the rule", () -> texts(detail.getWindow().getDecorView()).contains("最小交易手数 | 0.5"));
        assertTrue(requested("Trade/GetTradeRule", "symbol=USOIL"));
        assertTrue(findText(detail, "USOIL美国原油") != null);
        assertTrue(findText(detail, "06:05--23:59\n00:00--05:55") != null);
    }
}
