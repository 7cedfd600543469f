package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.MarketOptionalFragment;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.jaldedex.trade.mvp.entity.MarketOptionalListEntity;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The quote tabs, the quote list of a tab with its live ticks, and editing the favourites.
 */
public class QuoteJobTest extends JobTest {

    /** The Quotes tab of the main screen, opened through its starter. */
    static QuotationFragment quotes() {
        return fragment(openMain(1), QuotationFragment.class);
    }

    /** The quote list of the tab at the given position (0 = favourites). */
    static MarketOptionalFragment page(QuotationFragment quotes, int position) {
        waitFor("the tabs", () -> quotes.getChildFragmentManager().getFragments().size() > position);
        for (Fragment f : quotes.getChildFragmentManager().getFragments()) {
            if (((MarketOptionalFragment) f).position == position) return (MarketOptionalFragment) f;
        }
        throw new AssertionError("no tab " + position);
    }

    static RecyclerView rows(MarketOptionalFragment page) {
        return page.getView().findViewById(R.id.market_rl);
    }

    /** The row of the list showing the symbol. */
    static View row(MarketOptionalFragment page, String symbol) {
        RecyclerView list = rows(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), symbol) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * One tab per contract type after the favourites; the edit button asks a signed-out
     * user to sign in and opens the favourites editor once signed in.
     */
    @Test
    public void quoteTabsFollowTheContractTypes() {
        QuotationFragment quotes = quotes();
        waitFor("the tabs", () -> texts(quotes.getView().findViewById(R.id.tablayout)).contains("能源"));
        assertEquals("自选 | 外汇 | 贵金属 | 能源 | ", texts(quotes.getView().findViewById(R.id.tablayout)));
        assertEquals(2, rows(page(quotes, 0)).getChildCount());
        assertEquals(3, rows(page(quotes, 1)).getChildCount());

        quotes.getView().findViewById(R.id.edit_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn();
        settle(500); // the button takes one tap in 500 ms
        quotes.getView().findViewById(R.id.edit_tv).performClick();
        assertEquals(EditOptionalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * An advanced account switches the list to change rates; a tick recomputes the rate
     * against the previous close (27.000 for XAGUSD, whose price opened with a gap); a row opens the trade screen.
     */
    @Test
    public void quoteListShowsTheRateAgainstThePreviousClose() {
        server.answer("Quote/Status", "{\"status\": \"1\", \"inMoneyVIP\": \"0\", \"hasAdvanced\": true, \"needAlter\": false}");
        signIn();
        QuotationFragment quotes = quotes();
        View switchButton = quotes.getView().findViewById(R.id.switch_iv);
        waitFor("the switch button", switchButton::isShown);
        switchButton.performClick();
        findText(quotes.getView().findViewById(R.id.tablayout), "贵金属").performClick();
        MarketOptionalFragment metals = page(quotes, 2);
        waitFor("the metals", () -> row(metals, "XAGUSD") != null && row(metals, "XAUUSD") != null);
        String ask = textOf(row(metals, "XAGUSD"), R.id.sell_tv2);
        waitFor("a tick", () -> !ask.equals(textOf(row(metals, "XAGUSD"), R.id.sell_tv2)));

        View silver = row(metals, "XAGUSD");
        double shown = Double.parseDouble(textOf(silver, R.id.sell_tv2));
        double rate = Double.parseDouble(textOf(silver, R.id.buy_tv2).replace("%", ""));
        // the shown rate keeps 2 decimals; divided by the open (about 28.5) it would be 0.3 lower
        assertEquals((shown - 27.0) / 27.0 * 100, rate, 0.05);

        silver.findViewById(R.id.market_list_cl2).performClick();
        Intent trade = nextStarted();
        assertEquals(FastTradeActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("XAGUSD", trade.getStringExtra("symbol"));
        assertFalse(trade.getBooleanExtra("isSimulation", true));
    }

    /** The symbols the favourites editor lists on its "all" page. */
    static String listed(EditOptionalActivity edit) {
        RecyclerView list = edit.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView symbol = list.getChildAt(i).findViewById(R.id.symbolname_actv);
            if (symbol != null) sb.append(symbol.getText()).append(' ');
        }
        return sb.toString().trim();
    }

    static void tap(EditOptionalActivity edit, String symbol) {
        RecyclerView list = edit.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), symbol) != null) list.getChildAt(i).performClick();
        }
        settle(100);
    }

    /** Search by symbol and by name, tick two symbols on and one off, save: the server keeps the new list. */
    @Test
    public void favouritesEditorSavesTheTickedSymbols() {
        signIn();
        quotes().getView().findViewById(R.id.edit_tv).performClick();
        EditOptionalActivity edit = open(EditOptionalActivity.class, nextStarted());
        waitFor("the favourites and the contracts", () -> edit.selectedSymbols.size() == 2 && listed(edit).split(" ").length == 6);

        edit.queryEditText.setText("xa");
        settle(100);
        assertEquals("XAUUSD XAGUSD", listed(edit));
        tap(edit, "XAGUSD");
        edit.queryEditText.setText("原油");
        settle(100);
        assertEquals("USOIL", listed(edit));
        tap(edit, "USOIL");
        edit.queryEditText.setText("");
        settle(100);
        tap(edit, "EURUSD");

        edit.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the save", edit::isFinishing);
        List<String> saved = new ArrayList<>();
        for (MarketOptionalListEntity.DataBean b : ApiClient.getInstance().quoteApi.getOptionalList().blockingFirst().getData()) {
            saved.add(b.getSymbol());
        }
        Collections.sort(saved);
        assertEquals(Arrays.asList("USOIL", "XAGUSD", "XAUUSD"), saved);
    }
}
