/*
 * Runs deposit, withdrawal, fund records and transfer for the demo account against the test
 * server. Four shared helpers carry most tests. fromMine opens MainActivity on the Mine tab and
 * polls UserSession.accountFrozen before tapping an entry. tap waits for a text and climbs to its
 * first clickable ancestor. balance() asks the trade API directly, so each test checks the
 * server-side effect and not only the screen. The refusal tests assert the toast and that
 * sent(...) returns null for the path that would have received the form.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.fragment.FlowAccountFragment;
import com.jaldedex.trade.fragment.WithdrawFragment;
import com.jaldedex.trade.mvp.ui.activity.FlowAccountActivity;
import com.jaldedex.trade.mvp.ui.activity.FundManagerActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawResultActivity;
import com.jaldedex.trade.mvp.ui.fragment.QrcodeRechargeFragment;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.MyBase64;
import com.jaldedex.trade.widget.wheelview.WheelView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The identity-verified demo account (10,000 real balance): deposit, withdraw,
 * fund records and transfer, each opened from its entry on the Mine tab.
 */
public class FundsJobTest extends JobTest {

    /** Opens the Mine tab and taps the entry once the account status has arrived. */
    private static void fromMine(int id) {
        MainActivity.startWithIndex(RuntimeEnvironment.getApplication(), 4);
        MainActivity main = opened(MainActivity.class);
        // The test polls this flag as its sign that the account status has loaded, and only then
        // taps the entry.
        waitFor("the account status", () -> UserSession.accountFrozen);
        main.findViewById(id).performClick();
    }

    /** Taps the shown text's clickable view (a tab title, a list row). */
    private static void tap(AppCompatActivity activity, String text) {
        waitFor(text, () -> findText(activity, text) != null);
        // The view is looked up again after the wait because the lambda's result is not kept. The
        // loop below climbs parents because a title's own view may not be the clickable one.
        View v = findText(activity, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle(300);
    }

    private static String balance() {
        // An empty body with no media type is posted. The returned balance is a two-decimal
        // string, such as "10000.00".
        return ApiClient.getInstance().tradeApi.getUserBalance(RequestBody.create(null, "")).blockingFirst().getData().getBalance();
    }

    /** From the Mine tab to the QR tab of the deposit screen, where the amount is typed and sent. */
    private static RechargeActivity qrDeposit(String amount) {
        signIn();
        fromMine(R.id.recharge_tv);
        RechargeActivity recharge = opened(RechargeActivity.class);
        // Switches to the QR tab, then checks that the bank-transfer and wire tabs are listed
        // beside it.
        tap(recharge, "扫码支付");
        assertNotNull(findText(recharge, "网银支付"));
        assertNotNull(findText(recharge, "电汇"));
        View qr = fragment(recharge, QrcodeRechargeFragment.class).getView();
        // Waits until the channel's exchange rate is shown before typing, so the amount is entered
        // on a loaded page.
        waitFor("the rate", () -> textOf(qr, R.id.exchange_rate_tv).contains("7.2"));
        ((TextView) qr.findViewById(R.id.amount_et)).setText(amount);
        qr.findViewById(R.id.ok_sb).performClick();
        settle(300);
        return recharge;
    }

    /** From the Mine tab to the bank withdrawal page, once it shows the available balance. */
    private static View withdrawPage() {
        fromMine(R.id.out_tv);
        WithdrawActivity withdraw = opened(WithdrawActivity.class);
        assertNotNull(findText(withdraw, "链上提币"));
        View page = fragment(withdraw, WithdrawFragment.class).getView();
        // The page formats the balance as "10000.0USD", unlike the "10000.00" string that
        // balance() returns.
        waitFor("the balance", () -> "10000.0USD".equals(textOf(page, R.id.rotatable_text)));
        return page;
    }

    @Test
    public void depositOnTheQrTab() {
        qrDeposit("100");
        // The deposit leaves for a WebActivity whose web_url ends in the pay page.
        Intent web = startedIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/web/pay.html"));
        String paid = sent("Pay/JumpUrl");
        assertTrue(paid, paid.contains("payAmount=100") && paid.contains("payid=7001"));
        // The test server credits the JumpUrl deposit, so 10000 + 100 gives "10100.00".
        assertEquals("10100.00", balance());
    }

    @Test
    public void amountUnderTheChannelMinimumIsRefused() {
        // 20 is below the channel minimum of 50. The toast is built from the format string with
        // "50", no JumpUrl form is sent, and the balance stays at 10000.00.
        RechargeActivity recharge = qrDeposit("20");
        assertEquals(recharge.getString(R.string.the_smallest_amount_is, "50"), lastToast());
        assertNull(sent("Pay/JumpUrl"));
        assertEquals("10000.00", balance());
    }

    @Test
    public void withdrawToTheBoundCard() {
        signIn();
        // 出金要先绑卡：短信验证码，再加卡（BindingBankPresenter 的报文）
        Map<String, Object> card = new HashMap<>();
        card.put("account", String.valueOf(MyBase64.encode(DEMO_ACCOUNT.getBytes())));
        ApiClient.getInstance().userApi.getVerifyCode(form("&account=" + card.get("account") + "&smsType=21")).blockingFirst();
        card.put("banktypename", "招商银行");
        card.put("bankaccount", "6225880012345678");
        card.put("code", server.smsCode(DEMO_ACCOUNT));
        // The collected fields are joined by ApiManager.urlString and encrypted with DesCipher
        // before form wraps them. BindingJobTest, by contrast, passes form a plain string.
        ApiClient.getInstance().userApi.addBank(form(DesCipher.encryptString(ApiManager.urlString(card)))).blockingFirst();

        View page = withdrawPage();
        // Bank name plus the last four digits of 6225880012345678 gives "招商银行 5678".
        waitFor("the card", () -> "招商银行 5678".equals(textOf(page, R.id.bank_num_tip)));
        ((TextView) page.findViewById(R.id.amount_edit)).setText("300");
        page.findViewById(R.id.commit_sb).performClick();
        Intent result = startedIntent();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is 0, so reading 1 proves the result screen was given its type.
        assertEquals(1, result.getIntExtra("type", 0));
        String sentForm = sent("Pay/SubmitWithdraw");
        assertTrue(sentForm, sentForm.contains("amount=300") && sentForm.contains("walletbankId=1"));
        // 10000 - 300 = 9700, so the withdrawal is taken from the balance straight away.
        assertEquals("9700.00", balance());
    }

    @Test
    public void amountOverTheBalanceIsRefused() {
        signIn();
        View page = withdrawPage();
        ((TextView) page.findViewById(R.id.amount_edit)).setText("10000.5");
        page.findViewById(R.id.commit_sb).performClick();
        settle(300);
        assertEquals(page.getContext().getString(R.string.more_enable_amount), lastToast());
        assertNull(sent("Pay/SubmitWithdraw"));
    }

    @Test
    public void recordsOfEachKind() {
        signIn();
        for (String amount : new String[]{"100", "250"}) {
            // Two deposits made through the API, 100 and 250, which the records screen must total
            // as 350.00.
            ApiClient.getInstance().ipApi.getPayJumpUrl(ApiHosts.userBaseUrl + "Pay/JumpUrl?payAmount=" + amount).blockingFirst();
        }
        // 交易账户 -> 钱包 50，再从钱包转回 20（FundManagerPresenter 的报文）
        ApiClient.getInstance().orderApi.transfer(Map.of("applicantId", "1", "receiverId", "2", "amount", "50")).blockingFirst();
        // A transfer of 50 out and 20 back. The transfers tab lists them as "-50.00USD" and
        // "+20.00USD".
        ApiClient.getInstance().orderApi.transfer(Map.of("applicantId", "2", "receiverId", "1", "amount", "20")).blockingFirst();
        fromMine(R.id.flow_tv);
        FlowAccountActivity flows = opened(FlowAccountActivity.class);
        waitFor("the deposits", () -> findText(flows, "100.00USD") != null && findText(flows, "250.00USD") != null);
        assertNotNull(findText(flows, "350.00"));
        tap(flows, "转账");
        waitFor("the transfers", () -> findText(flows, "-50.00USD") != null && findText(flows, "+20.00USD") != null);
        tap(flows, "资金流水");
        waitFor("the flows", () -> findText(flows, "入金到账") != null);
        // 点一条流水，弹出它的说明
        tap(flows, "资金划转");
        // The explanation is a DialogFragment found by its "CommonDialog" tag. Its content text
        // comes from the FlowAlertInfo reply.
        DialogFragment tip = (DialogFragment) flows.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals("资金划转实时到账", ((TextView) tip.getDialog().findViewById(R.id.content_tv)).getText().toString());
        // The request for the explanation carries a numeric flowId.
        assertTrue(sent("Wallet/FlowAlertInfo").matches(".*flowId=\\d+.*"));
    }

    @Test
    public void endBeforeStartIsRefused() {
        signIn();
        fromMine(R.id.flow_tv);
        FlowAccountActivity flows = opened(FlowAccountActivity.class);
        fragment(flows, FlowAccountFragment.class).getView().findViewById(R.id.time_choose_tv).performClick();
        settle(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.end_time_rl).performClick();
        // 结束日期的年份滚轮往下拖一行：早于开始日期（今天）一年
        View year = picker.findViewById(R.id.timepicker);
        while (!(year instanceof WheelView)) year = ((ViewGroup) year).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The row height assumes five visible rows. The gesture presses on row 2, moves to row 3
        // over 500 ms and lifts at 1000 ms. That drags the wheel down one row, and settle(1000)
        // lets the scroll finish before OK is tapped.
        float row = year.getHeight() / 5f;
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row * 2, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, row * 3, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, row * 3, 0));
        settle(1000);
        picker.findViewById(R.id.ok_tv).performClick();
        settle(300);
        assertEquals(flows.getString(R.string.s_endtime_must_large_than_begintime), lastToast());
        // The refused range keeps the picker open, so the dates can be corrected.
        assertTrue(picker.isShowing());
    }

    @Test
    public void transferBetweenAccounts() {
        signIn();
        fromMine(R.id.fundManagement_tv);
        FundManagerActivity fund = opened(FundManagerActivity.class);
        // Waits for the accounts to load: the trading account is the source and the wallet is the
        // target.
        waitFor("the accounts", () -> "交易账户".equals(textOf(fund, R.id.out_account_tv)));
        assertEquals("钱包", textOf(fund, R.id.in_amount_tv));
        // 可划转金额，点“全部”填入
        assertEquals("10000.00", textOf(fund, R.id.out_amount_tv));
        // "全部" copies the transferable amount into the amount field, giving "10000.00".
        fund.findViewById(R.id.out_all).performClick();
        assertEquals("10000.00", textOf(fund, R.id.amount_et));
        ((TextView) fund.findViewById(R.id.amount_et)).setText("50");
        fund.findViewById(R.id.commit_sb).performClick();
        waitFor("the transfer", fund::isFinishing);
        String sentForm = sent("Order/Transfer");
        assertTrue(sentForm, sentForm.contains("applicantId=1") && sentForm.contains("receiverId=2") && sentForm.contains("amount=50"));
        // 10000 - 50 = 9950, so the server applied the transfer from account 1 to account 2.
        assertEquals("9950.00", balance());
    }

    @Test
    public void emptyAmountIsRefused() {
        signIn();
        fromMine(R.id.fundManagement_tv);
        FundManagerActivity fund = opened(FundManagerActivity.class);
        // Commit with the amount field left empty shows the enter-amount toast, keeps the screen
        // open and sends no Transfer form.
        fund.findViewById(R.id.commit_sb).performClick();
        settle(300);
        assertEquals(fund.getString(R.string.plz_input_amount), lastToast());
        assertFalse(fund.isFinishing());
        assertNull(sent("Order/Transfer"));
    }
}
