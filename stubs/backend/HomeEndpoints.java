package backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import strings.AppStringDecoder;

/**
 * Home, asset-list, inbox and order-history endpoints of the backend stand-in: the caller's total
 * and the service's figures (computed from the balances the payment group keeps), warnings, the
 * assets each device hides from its home list, the payments that wait for its phone number or
 * Twitter name, the state of its 2021 deal, the orders it submitted through the task group, and
 * the price charts (the assets' fixed rates, with the volume of the orders in each interval). The
 * stand-in publishes no news. A parameter the app names by a hidden string is read by that same
 * decoder call; one that several screens send is read under each of their names.
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    /** Symbols each device hides from its home list, by header token. */
    private static final Map<String, Set<String>> hidden = new ConcurrentHashMap<>();
    /** Orders each device submitted, oldest first, by header token. */
    static final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    /** Devices that asked for their balances, for the service-wide figures. */
    private static final Set<String> holders = ConcurrentHashMap.newKeySet();

    /** The order types that each type filter of the order history (1001 to 1010) stands for. */
    private static final Map<Integer, List<Integer>> TYPE_FILTERS = Map.of(
            1001, List.of(1, 32, 34),
            1002, List.of(2, 7, 33, 35),
            1003, List.of(6, 36, 51, 52, 57, 58),
            1004, List.of(4, 5),
            1005, List.of(8, 9),
            1006, List.of(10, 11, 13, 14, 15, 16, 17, 18, 19, 20),
            1007, List.of(12, 50, 53, 54, 55),
            1008, List.of(21, 22, 23, 24, 25, 26, 27),
            1009, List.of(41, 42, 43, 44, 45, 46, 47, 48, 49),
            1010, List.of(3, 31));
    /** The statuses that each status filter stands for: 101 completed, 102 in progress, 103 failed, 104 partially completed. */
    private static final Map<Integer, List<Integer>> STATUS_FILTERS = Map.of(
            101, List.of(2), 102, List.of(0, 1), 103, List.of(3), 104, List.of(4));
    /** The days that the time filters 1 to 6 of the order history reach back; 0 is any time. */
    private static final int[] TIME_FILTER_DAYS = {0, 1, 7, 30, 90, 180, 365};
    /** The length of a chart interval for each time type, 0 to 6: 15 min, 30 min, 1 h, 4 h, 1 day, 1 week, 30 days. */
    private static final long[] CHART_INTERVALS = {900_000L, 1_800_000L, 3_600_000L, 14_400_000L,
            86_400_000L, 604_800_000L, 2_592_000_000L};
    /** The intervals a chart shows, the newest ending now. */
    private static final int CHART_POINTS = 30;
    /** What a dex quote keeps of the amount, per mille, as the pools do. */
    private static final BigDecimal FEE_KEPT = new BigDecimal("0.995");

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/getSlideData", HomeEndpoints::slideData);
        endpoints.put("banking/getGlobalStatistics", r -> statistics());
        endpoints.put("user/checkBalance", HomeEndpoints::warnings);
        endpoints.put("banking/getNews", r -> Collections.singletonMap("newsList", Collections.emptyList()));
        endpoints.put("getPrice", HomeEndpoints::price);
        endpoints.put("getVaultAddress", r -> Collections.singletonMap("list", vaults()));
        endpoints.put("assets/getTotalAssets", HomeEndpoints::totalAssets);
        endpoints.put("assets/dealAssets", HomeEndpoints::dealAssets);
        endpoints.put("inbox/markAllRead", HomeEndpoints::markAllRead);
        endpoints.put("order/getOrderList", HomeEndpoints::orderList);
        endpoints.put("order/getOrderDetail", HomeEndpoints::orderDetail);
        endpoints.put("inbox/getInbox/{}", HomeEndpoints::inboxEntry);
        endpoints.put("user/getPhoneAndTwitterAssets", HomeEndpoints::receiveWaiting);
        endpoints.put("banking/getChartInfo", HomeEndpoints::chartInfo);
        endpoints.put("banking/getChartDetail", HomeEndpoints::chartDetail);
        endpoints.put("banking/getChartDex", HomeEndpoints::chartDex);
    }

    /** Whether the device's home list shows the asset. */
    public static boolean shown(String headerToken, String symbol) {
        return headerToken == null || !hidden.getOrDefault(headerToken, Collections.emptySet()).contains(symbol);
    }

    /**
     * An order that the device made the given number of days ago, as the task group would have kept
     * it, in the given status (0 or 1 in progress, 2 completed, 3 failed, 4 partially completed);
     * returns its id.
     */
    public static int addOrder(String headerToken, int type, String symbol, String amount, int daysAgo, int status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("assetName", symbol);
        data.put("chain", "ETH");
        data.put("amount", amount);
        data.put("value", amount);
        int id = 1000 + orders.values().stream().mapToInt(List::size).sum();
        Map<String, Object> order = keep(headerToken, id, type, data);
        order.put("status", status);
        order.put("createTime", System.currentTimeMillis() - daysAgo * 86_400_000L);
        return id;
    }

    /**
     * Keeps an order that the task group accepted under the given id: the amount and asset its path
     * noted that it moves ("amount" of "symbol"), else the first task's ether, and the fields that
     * the order list reads for its type, as its path noted them ("row").
     */
    @SuppressWarnings("unchecked")
    static void recordOrder(BackendRequest request, int orderId, Map<String, Object> noted) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", request.body("symbol"));
        data.put("chain", request.body("chain"));
        Object items = request.body("taskList");
        if (items instanceof List && !((List<?>) items).isEmpty()) {
            Object raw = ((Map<String, Object>) ((List<?>) items).get(0)).get("raw");
            RawTransaction tx = TransactionDecoder.decode(String.valueOf(raw));
            boolean moves = noted != null && noted.get("symbol") != null && noted.get("amount") != null;
            if (moves) data.put("symbol", noted.get("symbol"));
            data.put("amount", (moves ? new BigDecimal(String.valueOf(noted.get("amount")))
                    : new BigDecimal(tx.getValue()).movePointLeft(18)).stripTrailingZeros().toPlainString());
            data.put("value", data.get("amount"));
            data.put("assetName", data.get("symbol"));
            data.put("to", tx.getTo());
            // a transfer to another user's address names the user: uuid, name, the sender's alias of them, picture
            String device = String.valueOf(request.deviceId());
            String uuid = PaymentEndpoints.uuidWithAddress(device, tx.getTo());
            if (uuid != null) {
                data.put("uuid", uuid);
                data.put("userName", PaymentEndpoints.nameOf(uuid));
                data.put("aliasName", PaymentEndpoints.aliasOf(device, uuid));
                data.put("imageUrl", "");
            }
        }
        if (noted != null && noted.get("row") instanceof Map) data.putAll((Map<String, Object>) noted.get("row"));
        // from now on the noted row is the kept order's data, to which the group's action adds what it makes
        if (noted != null) noted.put("row", data);
        Object type = request.body("orderType");
        keep(String.valueOf(request.deviceId()), orderId, type instanceof Number ? ((Number) type).intValue() : 1, data);
    }

    /**
     * Keeps a submitted order; the stand-in's chains take a signed order at once, so it is done
     * (status 2). Its currentBalance is the sender's balance of the order's asset after it.
     */
    private static Map<String, Object> keep(String device, int id, int type, Map<String, Object> data) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("type", type);
        order.put("status", 2);
        order.put("createTime", System.currentTimeMillis());
        order.put("data", data);
        order.put("currentBalance", held(device, data.get("symbol")));
        orders.computeIfAbsent(device, k -> Collections.synchronizedList(new ArrayList<>())).add(order);
        return order;
    }

    /**
     * Once the order's action has moved the balances, its currentBalance is the sender's balance then;
     * a trade's order also carries the sides the trade paid and got, a claim's what it paid as its value.
     */
    @SuppressWarnings("unchecked")
    static void settled(BackendRequest request, Object submitted) {
        Map<String, Object> result = (Map<String, Object>) submitted;
        for (Map<String, Object> order : new ArrayList<>(orders.getOrDefault(request.deviceId(), Collections.emptyList()))) {
            if (order.get("id").equals(result.get("orderId"))) {
                Map<String, Object> data = (Map<String, Object>) order.get("data");
                if (result.containsKey("tokenA")) {
                    data.put("tokenA", result.get("tokenA"));
                    data.put("amountADesired", result.get("amountA"));
                    data.put("tokenB", result.get("tokenB"));
                    data.put("amountBDesired", result.get("amountB"));
                }
                if (result.containsKey("amount")) data.put("value", result.get("amount"));
                order.put("currentBalance", held(request.deviceId(), data.get("symbol")));
            }
        }
    }

    /** The device's balance of the asset with the symbol (one its asset list lacks too), "0" for none. */
    private static String held(String device, Object symbol) {
        String[] asset = PaymentEndpoints.asset(symbol == null ? null : String.valueOf(symbol));
        return BackendRequest.plain(PaymentEndpoints.balanceOf(device, asset == null ? String.valueOf(symbol) : asset[0]));
    }

    // ---- endpoints ----

    /** The caller's total in USD beside the service's figures. */
    static Object slideData(BackendRequest request) throws Exception {
        String me = session(request);
        Map<String, Object> total = figures();
        total.put("totalBalance", usdOf(me).toPlainString());
        return Collections.singletonMap("totalBalanceData", total);
    }

    static Object statistics() {
        Map<String, Object> data = figures();
        String[] chng = PaymentEndpoints.asset("CHNG");
        BigDecimal circulating = BigDecimal.ZERO;
        int chngHolders = 0;
        for (String device : holders) {
            BigDecimal held = PaymentEndpoints.balanceOf(device, chng[0]);
            circulating = circulating.add(held);
            if (held.signum() > 0) chngHolders++;
        }
        data.put("circulatingSupply", circulating.toPlainString());
        data.put("maxSupply", circulating.toPlainString());
        data.put("totalSupply", circulating.toPlainString());
        data.put("burned", "0");
        data.put("xchngPrice", chng[3]);
        data.put("xchngHolders", String.valueOf(chngHolders));
        return data;
    }

    /**
     * Prompts for the home screen: the payments waiting for the caller's phone number or Twitter
     * name, and the 2021 deal: 1 to a holder of its asset who has no deal order yet, 2 with the
     * order id while the latest signed deal's order is still processing, else 0.
     */
    static Object warnings(BackendRequest request) throws Exception {
        String me = session(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("haveReceivedPayment", PaymentEndpoints.heldFor(request).size());
        data.put("latestNewsList", Collections.emptyList());
        data.put("needHardwareEmail", CardEndpoints.needsShippingEmail(me) ? 1 : 0);
        Map<String, Object> deal = dealOf(me);
        int status = deal == null ? 3 : (Integer) deal.get("status");
        boolean offered = deal == null && PaymentEndpoints.balanceOf(me, DEAL_SYMBOL).signum() > 0;
        data.put("need2021Deal", offered ? 1 : status < 2 ? 2 : 0);
        data.put("orderId", deal == null ? 0 : deal.get("id"));
        return data;
    }

    /** The asset of the 2021 deal, as HomeFragment submits its order (type 31). */
    static final String DEAL_SYMBOL = "XCHNG";

    /** The device's latest 2021 deal order, or null. */
    public static Map<String, Object> dealOf(String headerToken) {
        Map<String, Object> deal = null;
        for (Map<String, Object> order : new ArrayList<>(orders.getOrDefault(headerToken, Collections.emptyList()))) {
            if (Integer.valueOf(31).equals(order.get("type"))) deal = order;
        }
        return deal;
    }

    /** The caller receives the payments held for its phone number or Twitter name. */
    static Object receiveWaiting(BackendRequest request) throws Exception {
        session(request);
        PaymentEndpoints.receiveHeld(request);
        return "ok";
    }

    /** The asset's rate in USD; an asset that the stand-in doesn't trade has no market, priced 0. */
    static Object price(BackendRequest request) throws Exception {
        String[] asset = PaymentEndpoints.asset(request.param("symbol"));
        return Collections.singletonMap("price", asset != null ? asset[3] : "0");
    }

    /** One vault address per chain that the assets live on, derived from the chain's name. */
    static Map<String, String> vaults() {
        Map<String, String> list = new LinkedHashMap<>();
        list.put("ETH", Keys.toChecksumAddress(Hash.sha3String("vault/ETH").substring(26)));
        return list;
    }

    /** Every asset with the caller's balance; flag -1 marks one hidden from the home list. */
    static Object totalAssets(BackendRequest request) throws Exception {
        String me = session(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] asset : PaymentEndpoints.ASSETS) {
            BigDecimal balance = PaymentEndpoints.balanceOf(me, asset[0]);
            Map<String, Object> item = PaymentEndpoints.assetRow(asset, balance);
            item.put("price", asset[3]);
            item.put("usdtCoinValue", balance.multiply(new BigDecimal(asset[3])).toPlainString());
            item.put("flag", shown(me, asset[0]) ? 0 : -1);
            list.add(item);
        }
        return Collections.singletonMap("totalAssetsList", list);
    }

    /** Shows (1) or hides (0) the named asset on the caller's home list. */
    static Object dealAssets(BackendRequest request) throws Exception {
        String me = session(request);
        String[] asset = PaymentEndpoints.asset(request.param(AppStringDecoder.decode(-97841377592525L)));
        String type = request.param(AppStringDecoder.decode(-97871442363597L));
        if (asset == null || type == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset or action");
        }
        Set<String> mine = hidden.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
        if ("1".equals(type)) mine.remove(asset[0]);
        else mine.add(asset[0]);
        return "ok";
    }

    static Object markAllRead(BackendRequest request) throws Exception {
        String me = session(request);
        for (Map<String, Object> entry : new ArrayList<>(PaymentEndpoints.inboxEntriesOf(me))) {
            entry.put("status", 1);
        }
        return "ok";
    }

    /**
     * One page of the caller's orders, newest first, of the types, statuses and time asked for (the
     * filters above); an empty or missing type or status list asks for all.
     */
    @SuppressWarnings("unchecked")
    static Object orderList(BackendRequest request) throws Exception {
        String me = session(request);
        int size = Integer.parseInt(request.param(AppStringDecoder.decode(-107741277209805L)));
        int page = Integer.parseInt(request.param(AppStringDecoder.decode(-107779931915469L)));
        List<Integer> typeFilters = (List<Integer>) request.body(AppStringDecoder.decode(-107844356424909L));
        List<Integer> statusFilters = (List<Integer>) request.body(AppStringDecoder.decode(-107883011130573L));
        String time = request.param(AppStringDecoder.decode(-107930255770829L));
        int days = time == null ? 0 : TIME_FILTER_DAYS[Integer.parseInt(time)];
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 86_400_000L;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : new ArrayList<>(orders.getOrDefault(me, Collections.emptyList()))) {
            boolean typeAsked = typeFilters == null || typeFilters.isEmpty();
            for (Integer filter : typeFilters == null ? Collections.<Integer>emptyList() : typeFilters) {
                typeAsked |= TYPE_FILTERS.getOrDefault(filter, Collections.emptyList()).contains(order.get("type"));
            }
            boolean statusAsked = statusFilters == null || statusFilters.isEmpty();
            for (Integer filter : statusFilters == null ? Collections.<Integer>emptyList() : statusFilters) {
                statusAsked |= STATUS_FILTERS.getOrDefault(filter, Collections.emptyList()).contains(order.get("status"));
            }
            if (typeAsked && statusAsked && (Long) order.get("createTime") >= since) list.add(order);
        }
        Collections.reverse(list);
        int from = Math.min(list.size(), (page - 1) * size);
        return Collections.singletonMap("orderList", list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The caller's order with the id asked for, under the name each screen sends it by. */
    static Object orderDetail(BackendRequest request) throws Exception {
        String me = session(request);
        String id = null;
        for (long key : new long[]{-108553026028749L, -76753088169165L, -129336372774093L, -84788971979981L,
                -140129625588941L, -56193079723213L}) {
            if (id == null) id = request.param(AppStringDecoder.decode(key));
        }
        if (id == null) id = request.param("orderId");
        for (Map<String, Object> order : new ArrayList<>(orders.getOrDefault(me, Collections.emptyList()))) {
            if (String.valueOf(order.get("id")).equals(id)) {
                return Collections.singletonMap("orderDetail", order);
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such order");
    }

    /** One entry of the caller's inbox, by the id in the path; opening it marks it read. */
    static Object inboxEntry(BackendRequest request) throws Exception {
        String me = session(request);
        String id = request.path().substring(request.path().lastIndexOf('/') + 1);
        for (Map<String, Object> entry : new ArrayList<>(PaymentEndpoints.inboxEntriesOf(me))) {
            if (String.valueOf(entry.get("id")).equals(id)) {
                entry.put("status", 1);
                return Collections.singletonMap("inbox", entry);
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such inbox entry");
    }

    /** The asset's price over the shortest intervals, with the first, last, highest and lowest price and the change. */
    static Object chartInfo(BackendRequest request) throws Exception {
        session(request);
        String[] asset = chartAsset(request);
        List<Map<String, Object>> candles = candles(asset, 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", asset[0]);
        data.put("chartType", 0);
        data.put("sourceType", 0);
        data.put("timeType", 0);
        BigDecimal start = new BigDecimal(String.valueOf(candles.get(0).get("open")));
        BigDecimal end = new BigDecimal(String.valueOf(candles.get(candles.size() - 1).get("close")));
        BigDecimal high = start;
        BigDecimal low = start;
        for (Map<String, Object> candle : candles) {
            high = high.max(new BigDecimal(String.valueOf(candle.get("high"))));
            low = low.min(new BigDecimal(String.valueOf(candle.get("low"))));
        }
        data.put("price", asset[3]);
        data.put("start", BackendRequest.plain(start));
        data.put("end", BackendRequest.plain(end));
        data.put("high", BackendRequest.plain(high));
        data.put("low", BackendRequest.plain(low));
        data.put("rate", end.subtract(start).multiply(BigDecimal.valueOf(100)).divide(start, 2, RoundingMode.HALF_UP).doubleValue());
        data.put("chartDetails", candles);
        return data;
    }

    /** The asset's price over the intervals of the time type asked for, from the source asked for (the stand-in has one). */
    static Object chartDetail(BackendRequest request) throws Exception {
        session(request);
        String[] asset = chartAsset(request);
        int timeType = Integer.parseInt(request.param("timeType"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", asset[0]);
        data.put("chartType", 0);
        data.put("sourceType", Integer.parseInt(request.param("sourceType")));
        data.put("timeType", timeType);
        data.put("chartDetails", candles(asset, timeType));
        return data;
    }

    /** What the amount of the asset costs in USDT (amount in) and what it sells for (amount out), at its rate less the fee. */
    static Object chartDex(BackendRequest request) throws Exception {
        session(request);
        String[] asset = chartAsset(request);
        BigDecimal usdt = new BigDecimal(request.param("amount")).multiply(new BigDecimal(asset[3]));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tokenA", asset[0]);
        data.put("tokenB", "USDT");
        data.put("expectedAmountIn", BackendRequest.plain(usdt.divide(FEE_KEPT, 6, RoundingMode.UP)));
        data.put("expectedAmountOut", BackendRequest.plain(usdt.multiply(FEE_KEPT).setScale(6, RoundingMode.DOWN)));
        return data;
    }

    // ---- helpers ----

    private static String[] chartAsset(BackendRequest request) throws Exception {
        String[] asset = PaymentEndpoints.asset(request.param("symbol"));
        if (asset == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset");
        return asset;
    }

    /**
     * CHART_POINTS intervals of the time type, the newest ending now: the asset's fixed rate, and
     * as volume the amount of it that the orders of every device moved in the interval.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> candles(String[] asset, int timeType) {
        long interval = CHART_INTERVALS[timeType];
        long first = System.currentTimeMillis() - CHART_POINTS * interval;
        BigDecimal[] volumes = new BigDecimal[CHART_POINTS];
        Arrays.fill(volumes, BigDecimal.ZERO);
        for (List<Map<String, Object>> mine : orders.values()) {
            for (Map<String, Object> order : new ArrayList<>(mine)) {
                Map<String, Object> data = (Map<String, Object>) order.get("data");
                long at = (Long) order.get("createTime") - first;
                if (!asset[0].equals(data.get("symbol")) || data.get("amount") == null || at < 0) continue;
                int slot = (int) Math.min(CHART_POINTS - 1, at / interval);
                volumes[slot] = volumes[slot].add(new BigDecimal(String.valueOf(data.get("amount"))));
            }
        }
        List<Map<String, Object>> candles = new ArrayList<>();
        for (int i = 0; i < CHART_POINTS; i++) {
            Map<String, Object> candle = new LinkedHashMap<>();
            float rate = Float.parseFloat(asset[3]);
            candle.put("open", rate);
            candle.put("close", rate);
            candle.put("high", rate);
            candle.put("low", rate);
            candle.put("volume", volumes[i].floatValue());
            candle.put("timeMillisecond", first + i * interval);
            candles.add(candle);
        }
        return candles;
    }

    private static String session(BackendRequest request) throws Exception {
        String me = request.requireSession();
        holders.add(me);
        return me;
    }

    /** What the device holds, in USD at the assets' rates. */
    private static BigDecimal usdOf(String device) {
        BigDecimal total = BigDecimal.ZERO;
        for (String[] asset : PaymentEndpoints.ASSETS) {
            total = total.add(PaymentEndpoints.balanceOf(device, asset[0]).multiply(new BigDecimal(asset[3])));
        }
        return total.setScale(2, RoundingMode.DOWN);
    }

    /** Value held and traded across the devices the stand-in has served. */
    private static Map<String, Object> figures() {
        BigDecimal locked = BigDecimal.ZERO;
        for (String device : holders) locked = locked.add(usdOf(device));
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        for (List<Map<String, Object>> mine : orders.values()) {
            for (Map<String, Object> order : new ArrayList<>(mine)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) order.get("data");
                String[] asset = PaymentEndpoints.asset(String.valueOf(data.get("symbol")));
                if (asset == null || data.get("amount") == null) continue;
                BigDecimal usd = new BigDecimal(String.valueOf(data.get("amount"))).multiply(new BigDecimal(asset[3]));
                long age = now - (Long) order.get("createTime");
                if (age < 86_400_000L) day = day.add(usd);
                if (age < 30L * 86_400_000L) month = month.add(usd);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aggregatedLiquidity", locked.toPlainString());
        data.put("totalValueLocked", locked.toPlainString());
        data.put("tradingVolumeDaily", day.toPlainString());
        data.put("tradingVolumeMonthly", month.toPlainString());
        return data;
    }
}
