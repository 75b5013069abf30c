package backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home, asset-list, inbox and order-history endpoints of the backend stand-in: the caller's total
 * and the service's figures (computed from the balances the payment group keeps), warnings, the
 * assets each device hides from its home list, and the orders it submitted through the task group.
 * The stand-in publishes no news. Hidden parameter names are read by their values.
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    /** Symbols each device hides from its home list, by header token. */
    private static final Map<String, Set<String>> hidden = new ConcurrentHashMap<>();
    /** Orders each device submitted, oldest first, by header token. */
    private static final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    /** Devices that asked for their balances, for the service-wide figures. */
    private static final Set<String> holders = ConcurrentHashMap.newKeySet();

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
    }

    /** Whether the device's home list shows the asset. */
    public static boolean shown(String headerToken, String symbol) {
        return headerToken == null || !hidden.getOrDefault(headerToken, Collections.emptySet()).contains(symbol);
    }

    /** An order that the device made before, as the task group would have kept it; returns its id. */
    public static int addOrder(String headerToken, int type, String symbol, String amount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("chain", "ETH");
        data.put("amount", amount);
        int id = 1000 + orders.values().stream().mapToInt(List::size).sum();
        keep(headerToken, id, type, data);
        return id;
    }

    /** Keeps an order that the task group accepted under the given id. */
    @SuppressWarnings("unchecked")
    static void recordOrder(BackendRequest request, int orderId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", request.body("symbol"));
        data.put("chain", request.body("chain"));
        Object items = request.body("taskList");
        if (items instanceof List && !((List<?>) items).isEmpty()) {
            Object raw = ((Map<String, Object>) ((List<?>) items).get(0)).get("raw");
            RawTransaction tx = TransactionDecoder.decode(String.valueOf(raw));
            data.put("amount", new BigDecimal(tx.getValue()).movePointLeft(18).stripTrailingZeros().toPlainString());
            data.put("to", tx.getTo());
        }
        Object type = request.body("orderType");
        keep(String.valueOf(request.deviceId()), orderId, type instanceof Number ? ((Number) type).intValue() : 1, data);
    }

    private static void keep(String device, int id, int type, Map<String, Object> data) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("type", type);
        order.put("status", 1);
        order.put("createTime", System.currentTimeMillis());
        order.put("data", data);
        orders.computeIfAbsent(device, k -> Collections.synchronizedList(new ArrayList<>())).add(order);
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

    /** Prompts for the home screen: money requests waiting in the inbox. */
    static Object warnings(BackendRequest request) throws Exception {
        String me = session(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("haveReceivedPayment", PaymentEndpoints.unreadOf(me));
        data.put("latestNewsList", Collections.emptyList());
        data.put("needHardwareEmail", CardEndpoints.needsShippingEmail(me) ? 1 : 0);
        data.put("need2021Deal", 0);
        return data;
    }

    /** The asset's rate in USD; an asset that the stand-in doesn't trade has no market, priced 0. */
    static Object price(BackendRequest request) throws Exception {
        for (String value : request.values()) {
            String[] asset = PaymentEndpoints.asset(value);
            if (asset != null) return Collections.singletonMap("price", asset[3]);
        }
        return Collections.singletonMap("price", "0");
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
        String symbol = null;
        Integer type = null;
        for (String value : request.values()) {
            if (value.matches("-?\\d+")) type = Integer.valueOf(value);
            else if (PaymentEndpoints.asset(value) != null) symbol = PaymentEndpoints.asset(value)[0];
        }
        if (symbol == null || type == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset or action");
        }
        Set<String> mine = hidden.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
        if (type == 1) mine.remove(symbol);
        else mine.add(symbol);
        return "ok";
    }

    static Object markAllRead(BackendRequest request) throws Exception {
        String me = session(request);
        for (Map<String, Object> entry : new ArrayList<>(PaymentEndpoints.inboxEntriesOf(me))) {
            entry.put("status", 1);
        }
        return "ok";
    }

    /** The caller's orders, newest first. */
    static Object orderList(BackendRequest request) throws Exception {
        String me = session(request);
        List<Map<String, Object>> list = new ArrayList<>(orders.getOrDefault(me, Collections.emptyList()));
        Collections.reverse(list);
        return Collections.singletonMap("orderList", list);
    }

    /** The caller's order whose id is one of the values. */
    static Object orderDetail(BackendRequest request) throws Exception {
        String me = session(request);
        for (Map<String, Object> order : new ArrayList<>(orders.getOrDefault(me, Collections.emptyList()))) {
            if (request.values().contains(String.valueOf(order.get("id")))) {
                return Collections.singletonMap("orderDetail", order);
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such order");
    }

    // ---- helpers ----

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
