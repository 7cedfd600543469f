// Stand-in for the app's servers: the HTTP APIs under ApiHosts and the quote push socket, on 127.0.0.1 only.
package com.jaldedex.trade.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.util.MyBase64;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Answers every path with the status/message/data envelope ("1" = ok). Accounts, SMS codes,
 * favourites, positions, history, balances, the wallet, fund records, guesses, feedback and uploaded
 * pictures (served back under img/upload/) live in memory; fixed answers come from seed.json
 * ("answers", keyed by the path after /v1/api/). URLs look like http://127.0.0.1:PORT/user/v1/api/User/Login,
 * so the first segment tells which host a call was meant for ("strade" = the simulated account).
 */
public class StubServer extends Dispatcher {
    // MockWebServer logs every request at INFO; the level holds while this reference lives
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    // 服务端与 App 的 DesCipher 持有同一把密钥，用它解密请求体
    private static final String DES_KEY = "Jd7rAde5";
    private final MockWebServer mServer = new MockWebServer();
    private final ScheduledExecutorService mFeed = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-feed");
        t.setDaemon(true);
        return t;
    });
    private final Random mRandom = new Random();
    private JsonObject mSeed;
    private String mBase;
    private final Map<String, JsonObject> mUsers = new HashMap<>();
    private final Map<String, JsonObject> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    // 用户上传的图片（按地址路径）与本次请求的文件部分（按字段名）
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, byte[]> mParts = new HashMap<>();
    private final List<String> mRequests = new ArrayList<>();
    private final Map<String, Integer> mFailing = new HashMap<>();
    private int mSeq = 1000;

    /**
     * Starts the server and points every ApiHosts URL and the socket URL at it, then rebuilds the
     * API client. Runs and tests call this before the first request.
     */
    public static StubServer start() throws IOException {
        LOG.setLevel(Level.WARNING);
        StubServer s = new StubServer();
        s.mServer.setDispatcher(s);
        // Port 0 lets the system pick a free port, so each run gets its own address, and only the
        // loopback interface is listened on.
        s.mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = s.mBase = "http://127.0.0.1:" + s.mServer.getPort() + "/";
        Scanner in = new Scanner(StubServer.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // "{base}" and "{today}" are replaced in the raw text before parsing, so seeded URLs point
        // at this run's port and seeded dates fall on the current day.
        s.mSeed = new JsonParser().parse(in.next().replace("{base}", base).replace("{today}", today)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : s.mSeed.getAsJsonObject("users").entrySet()) {
            s.mUsers.put(e.getKey(), s.newUser(e.getKey(), e.getValue().getAsJsonObject()));
        }
        ApiHosts.newsBaseUrl = base + "news/v1/api/";
        ApiHosts.payBaseUrl = base + "pay/v1/api/";
        ApiHosts.payV2BaseUrl = base + "pay/v2/api/";
        ApiHosts.tradeBaseUrl = base + "trade/v1/api/";
        ApiHosts.userBaseUrl = base + "user/v1/api/";
        ApiHosts.hqBaseUrl = base + "hq/v1/api/";
        ApiHosts.tradeStrategyBaseUrl = base + "tradestrategy/v1/api/";
        ApiHosts.stradeBaseUrl = base + "strade/v1/api/";
        ApiHosts.activityBaseUrl = base + "activity/v1/api/";
        ApiHosts.pushSocketUrl = base.replace("http:", "ws:") + "push/";
        ApiClient.resetInstance();
        return s;
    }

    public void stop() throws IOException {
        mFeed.shutdownNow();
        mServer.shutdown();
    }

    /**
     * The last SMS code issued to an account (phone or e-mail), as a user would read it.
     */
    public synchronized String smsCode(String account) {
        return mCodes.get(account);
    }

    /**
     * Every API call so far, oldest first, as "host/path {params}" (e.g. "user/User/SignOut {usertoken=..}").
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    /**
     * Replaces the fixed answer (the data) of a path, given as JSON; "{base}" stands for the server's address.
     */
    public synchronized void answer(String path, String json) {
        mSeed.getAsJsonObject("answers").add(path, new JsonParser().parse(json.replace("{base}", mBase)));
    }

    /**
     * Answers the next calls of the path with a server error, as a server that hiccups does.
     */
    public synchronized void failNext(String path, int times) {
        mFailing.put(path, times);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = url.pathSegments();
        String host = seg.get(0);
        if ("push".equals(host)) {
            return new MockResponse().withWebSocketUpgrade(feed(url));
        }
        // Anything shorter than host/v1/api/name is not an API call; only pictures stored by keep
        // are served, and every other address gets a 404.
        if (seg.size() < 4) {
            // 用户上传的图片由本服务提供；其余图片与网页地址没有内容
            byte[] file = mFiles.get(url.encodedPath());
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
        }
        String path = String.join("/", seg.subList(3, seg.size()));
        Map<String, String> p = params(request);
        mRequests.add(host + "/" + path + " " + p);
        // The call is recorded before the failure check; failNext(path, 2) gives two 500 answers,
        // then the path answers normally again.
        Integer failing = mFailing.remove(path);
        if (failing != null) {
            if (failing > 1) mFailing.put(path, failing - 1);
            return new MockResponse().setResponseCode(500);
        }
        String token = p.get("usertoken");
        JsonObject user = mTokens.get(token);
        String account = b64(p.get("account"));
        JsonObject c = contract(p.containsKey("contractid") ? p.get("contractid") : p.get("symbol"));
        switch (path) {
            // 账户
            case "User/CheckAccount":
                // Type "0" asks that the account be free, so it fails when the account is found;
                // any other type fails when it is missing.
                if ("0".equals(p.get("type")) == (find(account) != null)) {
                    return fail("0".equals(p.get("type")) ? "该账号已注册" : "该账号未注册");
                }
                return ok(null);
            case "User/GetVerifycode":
                // E-mail codes get six digits and phone codes four; a new request replaces the
                // last code, and codeOk never removes one, so a code stays valid until replaced.
                mCodes.put(account, String.format(Locale.ROOT, account.contains("@") ? "%06d" : "%04d", mRandom.nextInt(account.contains("@") ? 1000000 : 10000)));
                return ok(60);
            case "User/CheckVerifyCode":
                return codeOk(account, p.get("code")) ? ok(1) : fail("验证码错误");
            case "User/Register":
                if (find(account) != null) return fail("该账号已注册");
                if (!codeOk(account, p.get("vcode"))) return fail("验证码错误");
                user = newUser(account, json("password", b64(p.get("passWord"))));
                mUsers.put(account, user);
                return ok(login(user));
            case "User/Login":
                user = find(b64(p.get("userName")));
                if (user == null || !user.get("password").getAsString().equals(p.get("passWord"))) return fail("账号或密码错误");
                return ok(login(user));
            case "User/ResetPassword":
                user = find(account);
                if (user == null) return fail("该账号未注册");
                if (!codeOk(account, p.get("code"))) return fail("验证码错误");
                user.addProperty("password", b64(p.get("newPwd")));
                return ok(user.get("info"));
            case "User/SignOut":
                mTokens.remove(token);
                return ok(null);

            // 行情
            case "Quote/GetDefaultSymbol":
                JsonArray quotes = new JsonArray();
                for (JsonElement s : mSeed.getAsJsonArray("defaultSymbols")) quotes.add(quote(contract(s.getAsString())));
                return ok(json("quote", quotes, "guessSymbol", quotes.get(0)));
            case "Contract/GetContractDataList":
                JsonArray list = new JsonArray();
                for (JsonElement e : mSeed.getAsJsonArray("contracts")) {
                    String type = p.get("contracttypeid");
                    if (type == null || type.isEmpty() || type.equals(e.getAsJsonObject().get("contractTypeId").getAsString())) {
                        list.add(quote(e.getAsJsonObject()));
                    }
                }
                return ok(list);
            case "Optional/GetOptionalList":
                JsonArray mine = new JsonArray();
                for (JsonElement s : favourites(user)) mine.add(quote(contract(s.getAsString())));
                return ok(mine);
            case "Candle/GetCandleLines":
                JsonObject lines = quote(c);
                // A request carrying endtime, which asks for older history, gets no bars; count is
                // capped at 300.
                lines.add("lineData", p.containsKey("endtime") ? new JsonArray() : bars(c, p.get("interval"), Math.min(300, Integer.parseInt(p.get("count")))));
                return ok(lines);
            case "Trade/GetSymbolPrice":
            case "Simulate/GetSymbolPrice":
                JsonObject price = quote(c);
                return ok(json("margin", price, "profit", price, "marginRate", "1"));

            // 不必登录：交易规则、财经日历、客户端地址、竞猜卡
            case "Trade/GetTradeRuleList":
                JsonArray rules = new JsonArray();
                for (JsonElement e : mSeed.getAsJsonArray("contracts")) rules.add(rule(e.getAsJsonObject()));
                return ok(json("vallist", rules));
            case "Trade/GetTradeRule":
                // 所问合约的规则，与规则列表同出合约数据；交易时段为种子里的通用时段
                if (c == null) return fail("合约不存在");
                JsonArray items = new JsonArray();
                for (String[] kv : new String[][]{{"合约单位", c.get("size").getAsString()}, {"最小交易手数", c.get("mintradesize").getAsString()},
                        {"最大交易手数", c.get("maxtradenum").getAsString()}, {"点差", rule(c).get("pointdiffer").getAsString()}, {"每手保证金", c.get("permargin").getAsString()}}) {
                    items.add(json("key", kv[0], "val", kv[1]));
                }
                return ok(json("list", items, "time", mSeed.get("tradeTime")));
            case "Calendar/GetCalendarRange":
            case "Calendar/GetCalendarDay":
            case "Calendar/GetCalendarWeek":
                return ok(calendar(path, p));
            case "Ip/GetClientIp":
                // 对端地址：MockWebServer 按连接的对端给处理线程命名（"MockWebServer /127.0.0.1:端口"）
                return ok(json("ip", Thread.currentThread().getName().replaceAll(".*/|:\\d+$", "")));
            case "Guess/GetGuess":
                // 本期竞猜；猜过的用户看到自己的方向，参与人数算上猜过的用户
                JsonObject guess = mSeed.getAsJsonObject("guess").deepCopy();
                int guessed = guess.get("userCount").getAsInt();
                for (JsonObject u : mUsers.values()) if (u.has("guess")) guessed++;
                guess.addProperty("userCount", "" + guessed);
                if (user != null && user.has("guess")) merge(guess, json("status", "1", "guessUpDown", user.get("guess")));
                return ok(guess);
        }
        // Seeded answers are looked up before the token check, so seeded paths answer without a
        // login; array answers are paged only when both pageIndex and pageSize are sent.
        JsonElement data = seed(path, p);
        if (data != null) {
            return ok(data.isJsonArray() ? page(data.getAsJsonArray(), p.get("pageIndex"), p.get("pageSize")) : data);
        }
        if (user == null) {
            return answer("-1", "请先登录", null);
        }
        JsonObject info = user.getAsJsonObject("info");
        // The same user keeps two separate accounts: strade calls use "sim" and every other host
        // uses "real".
        JsonObject acc = user.getAsJsonObject("strade".equals(host) ? "sim" : "real");
        JsonObject pos = item(acc.getAsJsonArray("positions"), "posid", p.get("posid"));
        switch (path) {
            case "User/GetUserInfo":
                return ok(info);
            case "User/AccountStatus":
                return ok(json("ostatus", info.get("ostatus"), "hasTradePwd", user.has("tradePwd") ? "1" : "0",
                        "tradePwdLocked", user.get("pwdErrors").getAsInt() >= 5 ? "1" : "0"));
            case "User/SetEmail":
                if (!codeOk(b64(p.get("email")), p.get("code"))) return fail("验证码错误");
                info.addProperty("email", b64(p.get("email")));
                return ok(null);
            case "User/AlterNickName":
                info.addProperty("nickname", p.get("nickName"));
                return ok(null);
            case "User/SetHeadpic":
                if (!mParts.containsKey("file")) return fail("请选择头像");
                info.addProperty("headpicUrl", keep(mParts.get("file")));
                return ok(null);
            case "User/ResetMt4AccountPwd":
                // 验证码须是发到本人手机或邮箱的那条
                if (!codeOk(info.get("phone").getAsString(), p.get("code")) && !codeOk(info.get("email").getAsString(), p.get("code"))) {
                    return fail("验证码错误");
                }
                return ok(null);
            case "Wallet/AddBank":
                if (!codeOk(account, p.get("code"))) return fail("验证码错误");
                info.addProperty("bankAccount", p.get("bankaccount"));
                info.addProperty("bankTypeName", p.get("banktypename"));
                return ok(null);
            case "Wallet/GetWalletBank":
                JsonArray banks = new JsonArray();
                if (info.has("bankAccount")) {
                    banks.add(merge(info.deepCopy(), json("walletbankId", "1", "isDefault", "1", "accountName", info.get("name"))));
                }
                return ok(banks);
            case "TradePassword/Set":
                user.addProperty("tradePwd", p.get("tradePwd"));
                user.addProperty("pwdErrors", 0);
                return ok(token);
            case "TradePassword/VaildPwd":
                int errors = user.get("pwdErrors").getAsInt();
                if (errors < 5 && p.get("tradePwd").equals(user.has("tradePwd") ? user.get("tradePwd").getAsString() : null)) {
                    user.addProperty("pwdErrors", 0);
                    return ok(json("tradeToken", token, "times", 5));
                }
                user.addProperty("pwdErrors", ++errors);
                // The fifth wrong password sets errors to 5 and answers "706" with times 0; from
                // then on even the right password fails, because the check needs errors below 5.
                return answer(errors >= 5 ? "706" : "0", errors >= 5 ? "交易密码已锁定" : "交易密码错误", json("times", 5 - errors));
            case "Optional/SaveOptionalSymbol":
                JsonArray saved = new JsonArray();
                for (String s : p.get("symbol").split(",")) if (!s.isEmpty()) saved.add(s);
                user.add("favourites", saved);
                return ok(null);
            case "Optional/AddOptional":
                if (!favourites(user).contains(c.get("symbol"))) favourites(user).add(c.get("symbol"));
                return ok(null);
            case "Optional/RemoveOptional":
                favourites(user).remove(c.get("symbol"));
                return ok(null);
            case "Optional/CheckInOptional":
                return ok(json("isExists", favourites(user).contains(c.get("symbol")) ? "1" : "0"));

            // 交易：trade 主机为实盘，strade 为模拟盘
            case "Trade/GetBuyPage":
            case "Simulate/QueryOrderDetail":
                return ok(merge(merge(mSeed.getAsJsonObject("buyPage").deepCopy(), quote(c)), json("canusedamount", money(free(acc)))));
            case "Trade/GetUserBalance":
            case "Simulate/GetUserAsset":
                double profit = profit(acc), margin = sum(acc.getAsJsonArray("positions"), "margin"), equity = acc.get("balance").getAsDouble() + profit;
                return ok(json("balance", money(acc.get("balance").getAsDouble()), "credit", "0.00", "dynamicprofit", money(profit),
                        "totalprofit", money(profit), "equity", money(equity), "totalmoney", money(equity), "margin", money(margin),
                        "freeMargin", money(equity - margin), "marginrate", margin == 0 ? "--" : money(equity / margin * 100) + "%",
                        "swap", "0.00", "warning", "50%"));
            case "Trade/SubmitTrade":
            case "Simulate/CancelOrder":
                // 限价单（ordertype 1）与止损单（3）进委托列表，不成交
                if ("1".equals(p.get("ordertype")) || "3".equals(p.get("ordertype"))) {
                    acc.getAsJsonArray("orders").add(merge(quote(c), json("orderno", "" + ++mSeq, "showno", "" + mSeq, "quantity", p.get("quantity"),
                            "direction", p.get("bstype"), "ordertype", p.get("ordertype"), "buyprice", p.get("price"), "margin", p.get("margin"),
                            "stopprofit", p.get("stopprofit"), "stoploss", p.get("stoploss"), "ordertime", now(), "canceltime", p.get("canceltime"))));
                    return answer("1", "挂单成功", null);
                }
                return open(acc, c, p.get("bstype"), p.get("quantity"), Double.parseDouble(p.get("margin")));
            case "Trade/QueryPositions":
            case "Simulate/QueryShareEntries":
                profit(acc);
                return ok(json("poslist", acc.get("positions")));
            case "Trade/QueryEntryOrders":
            case "Simulate/QueryTransactionHistoryByTime":
                return ok(json("orderlist", acc.get("orders")));
            case "Trade/CancelOrder":
            case "Simulate/QueryOrderStatus":
                JsonObject order = item(acc.getAsJsonArray("orders"), "orderno", p.get("orderno"));
                if (order == null) return fail("委托单不存在");
                acc.getAsJsonArray("orders").remove(order);
                return answer("1", "撤单成功", null);
            case "Trade/QueryTransactionHistory":
            case "Simulate/QueryTransactionHistory":
                return ok(json("list", page(acc.getAsJsonArray("history"), p.get("page"), p.get("pagesize"))));
            case "Trade/SubmitOrder":
            case "Simulate/ClosePosition":
            case "Trade/BuyPosition":
            case "Simulate/SellPosition":
                if (pos == null) return fail("持仓不存在");
                profit(acc);
                // Closing 0.5 of a 2-lot position gives part 0.25: the history row takes 25% of
                // the margin and profit, and the position keeps 1.5 lots and 75% of the margin.
                double part = Math.min(1, Double.parseDouble(p.get("quantity")) / pos.get("quantity").getAsDouble());
                JsonObject closed = merge(pos.deepCopy(), json("transid", "" + ++mSeq, "quantity", p.get("quantity"),
                        "margin", money(pos.get("margin").getAsDouble() * part), "profit", money(pos.get("profit").getAsDouble() * part),
                        "sellprice", pos.get("nowprice"), "opentime", pos.get("postime"), "closetime", now(), "closetype", "手动平仓"));
                if (part < 1) {
                    merge(pos, json("quantity", pos.get("quantity").getAsBigDecimal().subtract(new BigDecimal(p.get("quantity"))).toPlainString(),
                            "margin", money(pos.get("margin").getAsDouble() * (1 - part))));
                } else {
                    acc.getAsJsonArray("positions").remove(pos);
                }
                acc.addProperty("balance", acc.get("balance").getAsDouble() + closed.get("profit").getAsDouble());
                prepend(acc, "history", closed);
                if (path.endsWith("BuyPosition") || path.endsWith("SellPosition")) {
                    // 反手：平仓后按同样手数与保证金反向开仓
                    return open(acc, contract(pos.get("contractid").getAsString()), "1".equals(pos.get("direction").getAsString()) ? "2" : "1",
                            p.get("quantity"), closed.get("margin").getAsDouble());
                }
                return answer("1", "平仓成功", null);
            case "Trade/GetPositionDetail":
            case "Simulate/GetShowSettings":
                if (pos == null) return fail("持仓不存在");
                profit(acc);
                return ok(merge(merge(mSeed.getAsJsonObject("buyPage").deepCopy(), pos), json("bidprice", pos.get("bidPrice"), "askprice", pos.get("askPrice"))));
            case "Trade/ModifyStopProfitLoss":
            case "Simulate/SetStopProfitLoss":
                if (pos == null) return fail("持仓不存在");
                pos.addProperty("stopprofit", "--".equals(p.get("stopprofit")) ? "" : p.get("stopprofit"));
                pos.addProperty("stoploss", "--".equals(p.get("stoploss")) ? "" : p.get("stoploss"));
                return ok(null);

            // 出入金：只动实盘余额
            case "Wallet/GetAvailable":
                String available = money(free(acc));
                JsonArray terminals = new JsonArray();
                terminals.add(json("id", "1", "name", "交易账户", "amount", available));
                return ok(merge(mSeed.getAsJsonObject("available").deepCopy(), json("amount", available, "fundterminal", terminals)));
            case "Pay/Recharge":
            case "Pay/JumpUrl":
            case "Pay/SubmitTelegraphicRecharge":
                // The amount is credited at once and recorded as successful; no payment takes
                // place.
                double amount = Double.parseDouble(p.get("payAmount"));
                acc.addProperty("balance", acc.get("balance").getAsDouble() + amount);
                info.addProperty("hasRecharge", true);
                prepend(user, "deposits", json("amount", money(amount), "receiptAmount", money(amount), "tradeTime", now(),
                        "status", "成功", "statusInt", 1, "payCurrency", "USD"));
                flow(user, "1", "入金到账", amount, "1");
                String done = mBase + "web/pay.html";
                return ok(path.endsWith("JumpUrl") ? json("jumpUrl", done) : done);
            case "Pay/SubmitWithdraw":
                if (p.containsKey("vcode") && !codeOk(info.get("phone").getAsString(), p.get("vcode"))) return fail("验证码错误");
                amount = Double.parseDouble(p.containsKey("amount") ? p.get("amount") : p.get("digiccyAmount"));
                if (amount > free(acc)) return fail("可提现金额不足");
                // The balance drops immediately, while the withdrawal record stays "处理中" with
                // status 0, since nothing here ever completes it.
                acc.addProperty("balance", acc.get("balance").getAsDouble() - amount);
                prepend(user, "withdrawals", json("amount", money(amount), "withDrawalsTime", now(), "statusStr", "处理中", "statusInt", 0,
                        "bankAccount", info.get("bankAccount"), "accountName", info.get("name"), "outCashAddress", p.get("outCashAddress"),
                        "digiccyAmount", p.get("digiccyAmount"), "payoutFee", "0.00"));
                flow(user, "2", "出金申请", -amount, "0");
                return ok(null);
            // 资金划转：账户 1 为交易账户，2 为钱包（Order/GetTransferConfig）；划转类型记为转出账户的 id
            case "Order/GetTransferConfig":
                JsonArray accounts = new JsonArray();
                accounts.add(json("id", 1, "name", "交易账户", "amount", money(free(acc))));
                accounts.add(json("id", 2, "name", "钱包", "amount", money(user.get("wallet").getAsDouble())));
                return ok(accounts);
            case "Order/Transfer":
                amount = Double.parseDouble(p.get("amount"));
                boolean out = "1".equals(p.get("applicantId"));
                if (amount <= 0 || amount > (out ? free(acc) : user.get("wallet").getAsDouble())) return fail("可划转金额不足");
                acc.addProperty("balance", acc.get("balance").getAsDouble() + (out ? -amount : amount));
                user.addProperty("wallet", user.get("wallet").getAsDouble() + (out ? amount : -amount));
                prepend(user, "transfers", json("type", p.get("applicantId"), "amount", (out ? "-" : "+") + money(amount),
                        "description", out ? "交易账户->钱包" : "钱包->交易账户", "status", "成功", "statusInt", 1, "applicationTime", now()));
                flow(user, "3", "资金划转", out ? -amount : amount, "1");
                return answer("1", "划转成功", null);
            // 资金记录：按 App 送来的日期范围与状态（划转记录为类型，资金流水为业务类型）筛选
            case "Wallet/InAmountlog":
            case "Wallet/OutAmountlog":
                boolean in = path.endsWith("InAmountlog");
                JsonArray log = filter(user.getAsJsonArray(in ? "deposits" : "withdrawals"), in ? "tradeTime" : "withDrawalsTime", p, "statusInt", p.get("status"));
                return ok(json(in ? "inAmountAll" : "outAmountAll", money(sum(log, "amount")), "recordCount", log.size(),
                        "list", page(log, p.get("pageIndex"), p.get("pageSize"))));
            case "Wallet/TransferFundsLog":
                // status 为划转类型（"0" 为全部），transferStatus 为状态
                log = filter(user.getAsJsonArray("transfers"), "applicationTime", p,
                        "type", "0".equals(p.get("status")) ? "" : p.get("status"), "statusInt", p.get("transferStatus"));
                return ok(json("recordCount", log.size(), "list", page(log, p.get("pageIndex"), p.get("pageSize"))));
            case "Wallet/FundMoneyFlowLog":
                log = filter(user.getAsJsonArray("flows"), "bizTime", p, "bizType", p.get("bizType"));
                return ok(json("amountAll", money(sum(log, "amount")), "recordCount", log.size(), "list", page(log, p.get("pageIndex"), p.get("pageSize"))));
            case "Wallet/JudgeHavePos":
                // 有持仓时出金前先确认风险提示
                return ok(new JsonPrimitive(acc.getAsJsonArray("positions").size() > 0));
            // 链上提币：可提数量为交易账户的可用余额，按币种汇率折算
            case "Wallet/GetChainAvailable":
                JsonObject chain = mSeed.getAsJsonObject("chainAvailable").deepCopy();
                String coins = money(free(acc) / chain.get("currencyExchangeRat").getAsDouble());
                return ok(merge(chain, json("canDrawDigiccyFinally", coins, "canDrawDigiccyMax", coins)));
            case "Order/GetChainProtocols":
                chain = mSeed.getAsJsonObject("chainProtocols").deepCopy();
                String drawable = money(free(acc));
                chain.addProperty("canDrawAmount", drawable);
                for (JsonElement e : chain.getAsJsonArray("protocol")) e.getAsJsonObject().addProperty("canDrawAmount", drawable);
                return ok(chain);
            case "Pay/GetRechargeAddress":
                // 链上入金地址：每个用户、每条链协议一个，附二维码图片
                String address = String.format(Locale.ROOT, "TX%s%031d", p.get("protocol"), info.get("userId").getAsLong());
                return ok(json("address", address, "imageStr", "data:image/png;base64," + Base64.getEncoder().encodeToString(qr(address))));
            case "Guess/SubmitGuessDirection":
                if (!mSeed.getAsJsonObject("guess").get("id").getAsString().equals(p.get("id"))) return fail("本期竞猜已结束");
                if (user.has("guess")) return answer("201", "您已参与本期竞猜", null);
                user.addProperty("guess", p.get("type"));
                return ok(null);
            // 意见反馈：连同图片记在用户名下，客服自动回复一条
            case "Setting/FeedBack":
                JsonArray urls = new JsonArray();
                for (JsonElement e : new JsonParser().parse(p.getOrDefault("imgs", "[]")).getAsJsonArray()) {
                    urls.add(keep(Base64.getMimeDecoder().decode(e.getAsString())));
                }
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
                user.getAsJsonArray("feedbacks").add(json("content", p.get("content"), "dateTime", time, "shortDateTime", time.substring(5, 16),
                        "imgUrls", urls, "isUser", new JsonPrimitive(true), "feedBackType", p.get("feedBackType"), "contactPhone", p.get("contactPhone")));
                user.getAsJsonArray("feedbacks").add(json("content", "您的反馈已收到，感谢支持。", "dateTime", time, "shortDateTime", time.substring(5, 16),
                        "isUser", new JsonPrimitive(false)));
                return ok(null);
            case "Notification/GetFeddbackList":
                // dateTime 之前的最后 pageSize 条，旧的在前。记录时刻到毫秒：取自记录的 dateTime 不含该条，
                // App 首次以当前时刻（到秒）查询时含这一秒内的
                String until = p.get("dateTime").length() > 19 ? p.get("dateTime") : p.get("dateTime") + "~";
                JsonArray before = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("feedbacks")) {
                    if (e.getAsJsonObject().get("dateTime").getAsString().compareTo(until) < 0) before.add(e);
                }
                JsonArray last = new JsonArray();
                for (int i = Math.max(0, before.size() - Integer.parseInt(p.get("pageSize"))); i < before.size(); i++) last.add(before.get(i));
                return ok(last);
            // 收藏：资讯按 id 记在用户名下
            case "Collect/GetCollectStatus":
                return ok(new JsonPrimitive(item(user.getAsJsonArray("collects"), "id", p.get("id")) != null));
            case "Collect/AddCollect":
                if (item(user.getAsJsonArray("collects"), "id", p.get("id")) == null) prepend(user, "collects", news(p.get("id")));
                return ok(null);
            case "Collect/RemoveCollect":
                user.getAsJsonArray("collects").remove(item(user.getAsJsonArray("collects"), "id", p.get("id")));
                return ok(null);
            case "Collect/GetCollectList":
                return ok(json("count", user.getAsJsonArray("collects").size(), "list", page(user.getAsJsonArray("collects"), p.get("pageIndex"), p.get("pageSize"))));
            case "Pay/UnbindBankCard":
                info.remove("bankAccount");
                info.remove("bankTypeName");
                return ok(null);
            case "Account/SetBasicInfo":
                info.addProperty("name", p.get("name"));
                info.addProperty("idCardNo", p.get("sfzzmnum"));
                break;
        }
        // 实名认证各步提交后，认证状态前进到种子里给的下一步
        JsonElement next = mSeed.getAsJsonObject("ostatusAfter").get(path);
        if (next != null) {
            info.add("ostatus", next);
            return ok(null);
        }
        System.out.println("stub: no answer for " + host + "/" + path + " " + p);
        return new MockResponse().setResponseCode(404);
    }

    /**
     * Opens a market position at the current price: buy (bstype "1") at ask, sell at bid.
     */
    private MockResponse open(JsonObject acc, JsonObject c, String bstype, String quantity, double margin) {
        if (margin > free(acc)) return answer("310", "可用保证金不足", null);
        JsonObject q = quote(c);
        acc.getAsJsonArray("positions").add(merge(q, json("posid", "" + ++mSeq, "showno", "" + mSeq, "orderno", "" + mSeq,
                "quantity", quantity, "direction", bstype, "margin", money(margin), "postime", now(), "stopprofit", "", "stoploss", "",
                "overnightfee", "0.00", "iswarn", "0", "buyprice", q.get("1".equals(bstype) ? "askPrice" : "bidPrice"))));
        return answer("1", "下单成功", null);
    }

    /**
     * Query, form, plain "&k=v" and DES-encrypted bodies and multipart parts, keys in any case. A file
     * part's value is its file name; its bytes go to mParts.
     */
    private Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        HttpUrl url = request.getRequestUrl();
        for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
        mParts.clear();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (type.startsWith("multipart")) {
            // 按 ISO-8859-1 读，文件的字节原样保留；文字部分再按 UTF-8 解
            String all = request.getBody().readString(StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=", "")))) {
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:;\\s*filename=\"([^\"]*)\")?").matcher(part);
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !m.find()) continue;
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (m.group(2) != null) mParts.put(m.group(1), value);
                p.put(m.group(1), m.group(2) != null ? m.group(2) : new String(value, StandardCharsets.UTF_8));
            }
            return p;
        }
        String body = request.getBody().readUtf8();
        // Base64 or hex cipher text has "=" only as trailing padding
        if (!body.isEmpty() && !body.replaceAll("=+$", "").contains("=")) body = decryptString(body);
        boolean raw = body.startsWith("&");
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) p.put(kv.substring(0, i), raw ? kv.substring(i + 1) : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    /**
     * Decrypts a body the app encrypted with DesCipher.encryptString (DES/ECB/PKCS5Padding, Base64 text).
     */
    private static String decryptString(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(MyBase64.decode(encrypted.toCharArray())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private WebSocketListener feed(HttpUrl url) {
        String[] symbols = String.valueOf(url.queryParameter("symbol")).split(",");
        String interval = url.queryParameter("interval");
        return new WebSocketListener() {
            private ScheduledFuture<?> mTask;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mTask = mFeed.scheduleAtFixedRate(() -> {
                    for (String s : symbols) {
                        JsonObject c = contract(s);
                        if (c == null) continue;
                        JsonObject q = quote(c);
                        if (interval == null) {
                            webSocket.send(json("S", s, "a", q.get("askPrice"), "b", q.get("bidPrice"), "o", q.get("open"), "h", q.get("high"), "l", q.get("low")).toString());
                        } else {
                            JsonObject bar = bars(c, interval, 1).get(0).getAsJsonObject();
                            webSocket.send(json("I", interval, "S", s, "sT", bar.get("startTime"), "o", bar.get("open"), "h", bar.get("high"),
                                    "l", bar.get("low"), "c", bar.get("close"), "pC", q.get("preClose")).toString());
                        }
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (text.contains("ping")) webSocket.send(text.replace("ping", "pong"));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                mTask.cancel(false);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (mTask != null) mTask.cancel(false);
            }
        };
    }

    // 价格：种子价上下缓慢摆动（10 分钟一周期，约 ±0.35%）
    private static double mid(JsonObject c, long t) {
        double p = c.get("price").getAsDouble();
        // Adding the seed price p to the slow sine's phase keeps contracts with different prices
        // from moving in step.
        return p * (1 + 0.003 * Math.sin(t / 95493.0 + p) + 0.0005 * Math.sin(t / 7000.0));
    }

    private String price(JsonObject c, double v) {
        return String.format(Locale.ROOT, "%." + c.get("decimalplace").getAsString() + "f", v);
    }

    /**
     * The contract with its prices now, under every key name the entities read.
     */
    private JsonObject quote(JsonObject c) {
        long now = System.currentTimeMillis();
        double pre = c.get("price").getAsDouble(), bid = mid(c, now), ask = bid + c.get("spread").getAsDouble();
        // 昨收：种子给了 preClose（跳空开盘）时用它，否则为种子价
        double close = c.has("preClose") ? c.get("preClose").getAsDouble() : pre;
        JsonObject q = c.deepCopy();
        for (String[] a : new String[][]{{"contractid", "contractId"}, {"symbolName", "name"}, {"contractname", "name"},
                {"contractno", "symbol"}, {"contracttypeid", "contractTypeId"}}) {
            q.add(a[0], c.get(a[1]));
        }
        // With ask 101.50 and close 100.00 the rate is "1.50%", shown as "+1.50%".
        String rate = String.format(Locale.ROOT, "%.2f%%", (ask - close) / close * 100);
        return merge(q, json("bidPrice", price(c, bid), "askPrice", price(c, ask), "nowPrice", price(c, ask), "tradePrice", price(c, ask),
                "close", price(c, ask), "nowprice", price(c, bid), "preClose", price(c, close), "prevClose", price(c, close),
                "open", price(c, mid(c, now - now % 86400000)), "high", price(c, pre * 1.0041), "low", price(c, pre * 0.9959),
                "upDown", price(c, ask - close), "upDownRate", rate.startsWith("-") ? rate : "+" + rate,
                "spread", price(c, ask - bid), "askForDiffer", "0", "bidForDiffer", "0", "status", "1", "openStatus", "1", "statusText", "交易中"));
    }

    /**
     * The last count bars of the interval ("1m", "4h", "1d", "1w", "1M"), the newest still open.
     */
    private JsonArray bars(JsonObject c, String interval, int count) {
        char unit = interval.charAt(interval.length() - 1);
        // Only lower-case "m" means minutes; "M" and any other unit fall through to 30 days.
        long step = Long.parseLong(interval.substring(0, interval.length() - 1))
                * (unit == 'm' ? 60000L : unit == 'h' ? 3600000L : unit == 'd' ? 86400000L : unit == 'w' ? 604800000L : 2592000000L);
        // Bars align to multiples of step since the epoch: for "5m" with count 3 at 10:07 they
        // start at 9:55, 10:00 and 10:05, and the last closes at the current price.
        long now = System.currentTimeMillis(), first = now - now % step - (count - 1) * step;
        JsonArray bars = new JsonArray();
        for (long t = first; t <= now; t += step) {
            double o = mid(c, t), cl = mid(c, Math.min(t + step, now));
            bars.add(json("startTime", "" + t, "endTime", "" + (t + step), "open", price(c, o), "close", price(c, cl),
                    "high", price(c, Math.max(o, cl) * 1.0004), "low", price(c, Math.min(o, cl) * 0.9996), "vol", "0", "upDown", price(c, cl - o),
                    "upDownRate", String.format(Locale.ROOT, "%.2f%%", (cl - o) / o * 100)));
        }
        return bars;
    }

    /**
     * Marks every position to the current price; returns the total floating profit.
     */
    private double profit(JsonObject acc) {
        for (JsonElement e : acc.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject(), q = quote(contract(pos.get("contractid").getAsString()));
            boolean buy = "1".equals(pos.get("direction").getAsString());
            double now = q.get(buy ? "bidPrice" : "askPrice").getAsDouble();
            // A buy of 2 lots bought at 1.1000, marked at bid 1.1010 with size 1000, makes (0.0010
            // × 1 × 2 × 1000) = 2.00.
            double v = (now - pos.get("buyprice").getAsDouble()) * (buy ? 1 : -1) * pos.get("quantity").getAsDouble() * q.get("size").getAsDouble();
            pos.add("bidPrice", q.get("bidPrice"));
            pos.add("askPrice", q.get("askPrice"));
            pos.add("nowprice", q.get(buy ? "bidPrice" : "askPrice"));
            pos.addProperty("profit", money(v));
        }
        return sum(acc.getAsJsonArray("positions"), "profit");
    }

    /**
     * Notes what a deposit (bizType 1), withdrawal (2) or transfer (3) did to the trading account's balance.
     */
    private void flow(JsonObject user, String bizType, String desc, double amount, String status) {
        prepend(user, "flows", json("flowId", "" + ++mSeq, "bizType", bizType, "bizTypeDesc", desc, "amount", (amount < 0 ? "" : "+") + money(amount),
                "currentType", "USD", "status", status, "statusDesc", "1".equals(status) ? "成功" : "处理中", "bizTime", now()));
    }

    /**
     * The records dated within the call's startTime..endTime (yyyy-MM-dd, either may be empty) whose keys
     * have the given values (null, "" or "-1": any).
     */
    private static JsonArray filter(JsonArray all, String time, Map<String, String> p, String... keyValues) {
        String from = p.getOrDefault("startTime", ""), to = p.getOrDefault("endTime", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            String day = o.get(time).getAsString().substring(0, 10);
            boolean keep = (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
            for (int i = 0; i < keyValues.length; i += 2) {
                String v = keyValues[i + 1];
                keep &= v == null || v.isEmpty() || "-1".equals(v) || v.equals(o.get(keyValues[i]).getAsString());
            }
            if (keep) out.add(o);
        }
        return out;
    }

    /**
     * The seed's calendar entries of the path on the asked day (holidays: in its week, Sunday first) and
     * of the asked countries and stars ("a,b"; empty: all).
     */
    private JsonArray calendar(String path, Map<String, String> p) {
        String[] ymd = p.get("date").split("-");
        LocalDate from = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        boolean week = path.endsWith("Week");
        // getValue runs from Monday 1 to Sunday 7, so % 7 moves a Wednesday back 3 days to Sunday
        // and leaves a Sunday where it is.
        if (week) from = from.minusDays(from.getDayOfWeek().getValue() % 7);
        String first = from.toString(), last = from.plusDays(week ? 6 : 0).toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : mSeed.getAsJsonObject("calendar").getAsJsonArray(path)) {
            JsonObject o = e.getAsJsonObject();
            String day = o.get(week ? "closedate" : "publictime").getAsString().substring(0, 10);
            if (day.compareTo(first) >= 0 && day.compareTo(last) <= 0 && among(p.get("country"), o.get("country")) && among(p.get("star"), o.get("star"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean among(String list, JsonElement value) {
        return list == null || list.isEmpty() || Arrays.asList(list.split(",")).contains(value.getAsString());
    }

    /**
     * The contract's row of the trade rule list; the spread counts its last decimal place.
     */
    private static JsonObject rule(JsonObject c) {
        // Spread 0.0003 with 5 decimal places gives round(0.0003 × 100000) = 30 points.
        long points = Math.round(c.get("spread").getAsDouble() * Math.pow(10, c.get("decimalplace").getAsInt()));
        return json("contractname", c.get("name"), "contractno", c.get("symbol"), "mintradesize", c.get("mintradesize"), "pointdiffer", "" + points);
    }

    /**
     * Keeps an uploaded picture; returns the address it is served at.
     */
    private String keep(byte[] data) {
        String path = "img/upload/" + ++mSeq + ".jpg";
        mFiles.put("/" + path, data);
        return mBase + path;
    }

    /**
     * The text as a QR code PNG: zxing lays out the modules, ImageIO writes the file.
     */
    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private double free(JsonObject acc) {
        // Free margin is balance plus floating profit minus the margin held by open positions;
        // calling it also re-marks every position through profit.
        return acc.get("balance").getAsDouble() + profit(acc) - sum(acc.getAsJsonArray("positions"), "margin");
    }

    private static double sum(JsonArray list, String key) {
        double s = 0;
        for (JsonElement e : list) s += e.getAsJsonObject().get(key).getAsDouble();
        return s;
    }

    /**
     * The first object of the list whose key has this value.
     */
    private static JsonObject item(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The article with this id from any of the seed's news lists.
     */
    private JsonObject news(String id) {
        for (Map.Entry<String, JsonElement> e : mSeed.getAsJsonObject("answers").entrySet()) {
            JsonObject found = e.getKey().startsWith("News/GetNewsList") ? item(e.getValue().getAsJsonArray(), "id", id) : null;
            if (found != null) return found.deepCopy();
        }
        return json("id", id);
    }

    private static void prepend(JsonObject owner, String key, JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        list.addAll(owner.getAsJsonArray(key));
        owner.add(key, list);
    }

    private JsonObject contract(String key) {
        for (JsonElement e : mSeed.getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("contractId").getAsString().equals(key) || c.get("symbol").getAsString().equals(key)) return c;
        }
        return null;
    }

    private JsonArray favourites(JsonObject user) {
        return (user == null ? mSeed : user).getAsJsonArray("favourites");
    }

    /**
     * A user from the seed's "newUser" with the given fields laid over it.
     */
    private JsonObject newUser(String account, JsonObject fields) {
        JsonObject user = mSeed.getAsJsonObject("newUser").deepCopy();
        user.getAsJsonObject("info").addProperty(account.contains("@") ? "email" : "phone", account);
        user.add("favourites", mSeed.get("favourites").deepCopy());
        user.addProperty("pwdErrors", 0);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getValue().isJsonObject()) merge(user.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            else user.add(e.getKey(), e.getValue());
        }
        return user;
    }

    private JsonObject login(JsonObject user) {
        String token = Long.toHexString(mRandom.nextLong());
        mTokens.put(token, user);
        return json("userToken", token);
    }

    /**
     * The user registered with this phone or e-mail, or who bound this e-mail.
     */
    private JsonObject find(String account) {
        for (Map.Entry<String, JsonObject> e : mUsers.entrySet()) {
            if (!account.isEmpty() && (e.getKey().equals(account) || account.equals(e.getValue().getAsJsonObject("info").get("email").getAsString()))) {
                return e.getValue();
            }
        }
        return null;
    }

    private boolean codeOk(String account, String code) {
        return code != null && code.equals(mCodes.get(account));
    }

    /**
     * The fixed answer of the path; one keyed "path?name=value" wins when the call has that parameter value.
     */
    private JsonElement seed(String path, Map<String, String> p) {
        JsonObject answers = mSeed.getAsJsonObject("answers");
        for (Map.Entry<String, String> e : p.entrySet()) {
            JsonElement data = answers.get(path + "?" + e.getKey() + "=" + e.getValue());
            if (data != null) return data;
        }
        return answers.get(path);
    }

    private static JsonArray page(JsonArray all, String index, String size) {
        if (index == null || size == null) return all;
        // Pages count from 1, and an index of 0 or less reads as page 1; e.g. index 2, size 10
        // gives items 10 to 19.
        int from = (Math.max(1, Integer.parseInt(index)) - 1) * Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + Integer.parseInt(size)); i++) page.add(all.get(i));
        return page;
    }

    private static String b64(String value) {
        return value == null ? "" : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    /**
     * An object from key/value pairs; values are JSON elements, numbers or strings.
     */
    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // A null value is stored as JSON null, so ok(null) still sends "data": null.
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static MockResponse ok(Object data) {
        return answer("1", "成功", data);
    }

    private static MockResponse fail(String message) {
        return answer("0", message, null);
    }

    private static MockResponse answer(String status, String message, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json("status", status, "message", message, "data", data).toString());
    }
}
