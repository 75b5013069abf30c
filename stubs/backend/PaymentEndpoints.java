package backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Payment and contact endpoints of the backend stand-in: balances, the chains an asset lives on,
 * the caller's friends (requests, aliases, removal), user search, money requests and tips. Every
 * session is a user with a uuid; other users exist once addUser names them, as a test does, and
 * balances grow by credit. Where the app names a parameter in plain text it is read by that name;
 * where the name is hidden, the endpoint looks at the values (an asset symbol, a uuid, a number).
 */
public final class PaymentEndpoints {

    private PaymentEndpoints() {
    }

    static final class User {
        final int id = ids.incrementAndGet();
        final String uuid;
        final String name;
        final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
        /** Friends by uuid: 0 while the request waits, 1 once accepted. */
        final Map<String, Integer> friends = new ConcurrentHashMap<>();
        final Map<String, String> aliases = new ConcurrentHashMap<>();
        final List<Map<String, Object>> moneyRequests = Collections.synchronizedList(new ArrayList<>());
        /** Money requests that other users sent to this one, newest last. */
        final List<Map<String, Object>> inbox = Collections.synchronizedList(new ArrayList<>());
        volatile String twitterName;

        User(String uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }

        /** An Ethereum-style address of its own, derived from the uuid. */
        String address() {
            return Keys.toChecksumAddress(Hash.sha3String(uuid).substring(26));
        }
    }

    /** Assets: symbol, full name, decimals, rate in USD. */
    static final List<String[]> ASSETS = Arrays.asList(new String[]{"ETH", "Ethereum", "18", "2000"},
            new String[]{"USDT", "Tether USD", "6", "1"}, new String[]{"CHNG", "Chainge", "18", "0.1"});

    private static final Map<String, User> byToken = new ConcurrentHashMap<>();
    private static final Map<String, User> byUuid = new ConcurrentHashMap<>();
    /** Friend requests by id: {from uuid, to uuid}. */
    private static final Map<Integer, String[]> requests = new ConcurrentHashMap<>();
    private static final Map<String, String[]> tips = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/getBalance", PaymentEndpoints::balance);
        endpoints.put("assets/getChainGasBySymbol", r -> chains(r, "chainGasVoList"));
        endpoints.put("assets/getChainAddressBySymbol", r -> chains(r, "chainAddressVoList"));
        endpoints.put("assets/getFsnAddressByUuid", PaymentEndpoints::fsnAddress);
        endpoints.put("userFriend/getAcceptUserFriend", r -> friendList(r, 1));
        endpoints.put("userFriend/getAddUserFriend", r -> friendList(r, 0));
        endpoints.put("userFriend/searchUserFriend", PaymentEndpoints::search);
        endpoints.put("userFriend/addUserFriendByUuid", r -> addFriend(r) != null ? "ok" : null);
        endpoints.put("userFriend/addUserFriendByQrCode", r -> userOf(addFriend(r), "friendUuid"));
        endpoints.put("userFriend/acceptUserFriend", PaymentEndpoints::accept);
        endpoints.put("userFriend/rejectUserFriend", PaymentEndpoints::reject);
        endpoints.put("userFriend/getUserInfo", PaymentEndpoints::requester);
        endpoints.put("userFriend/setAliasName", PaymentEndpoints::setAlias);
        endpoints.put("userFriend/deleteUserFriend", PaymentEndpoints::delete);
        endpoints.put("userFriend/getUserFriendAddressByChain", PaymentEndpoints::friendAddress);
        endpoints.put("userFriend/getUserFriendAddress", PaymentEndpoints::friendAddress);
        endpoints.put("order/getOrderListByFriendUuid", PaymentEndpoints::requestsWith);
        endpoints.put("inbox/sendInboxForRequestMoney", PaymentEndpoints::requestMoney);
        endpoints.put("inbox/getInboxList", r -> Collections.singletonMap("inboxList", me(r).inbox));
        endpoints.put("inbox/getInboxForRequestMoney", PaymentEndpoints::receivedRequest);
        endpoints.put("user/checkScanToClaim", PaymentEndpoints::claim);
        endpoints.put("order/getTimeLockTransferList", TaskEndpoints.TASK_PATH);
    }

    // ---- what a test sets up ----

    /** Another user of the service, not signed in here; returns its uuid. */
    public static String addUser(String name) {
        User user = new User(UUID.randomUUID().toString(), name);
        byUuid.put(user.uuid, user);
        return user.uuid;
    }

    /** The uuid of the user signed in under the header token. */
    public static String uuidOf(String headerToken) {
        return user(headerToken).uuid;
    }

    public static void credit(String headerToken, String symbol, String amount) {
        user(headerToken).balances.merge(symbol, new BigDecimal(amount), BigDecimal::add);
    }

    /** Makes the two users friends, as if one had asked and the other accepted. */
    public static void befriend(String headerToken, String uuid) {
        User me = user(headerToken);
        me.friends.put(uuid, 1);
        byUuid.get(uuid).friends.put(me.uuid, 1);
    }

    /** A tip of the given amount that the first user to scan its code can claim; returns its id. */
    public static String tip(String symbol, String amount) {
        String id = UUID.randomUUID().toString();
        tips.put(id, new String[]{symbol, amount});
        return id;
    }

    /** A money request from the user with the given uuid to the one signed in under the token. */
    public static void requestMoney(String fromUuid, String headerToken, String amount, String symbol) {
        deliver(byUuid.get(fromUuid), user(headerToken), amount, symbol);
    }

    /** The address the stand-in gives the user with the given uuid. */
    public static String addressOf(String uuid) {
        return byUuid.get(uuid).address();
    }

    /** The state of the friendship as the signed-in user sees it: null, 0 (asked) or 1. */
    public static Integer friendStatus(String headerToken, String uuid) {
        return user(headerToken).friends.get(uuid);
    }

    public static BigDecimal balanceOf(String headerToken, String symbol) {
        return user(headerToken).balances.getOrDefault(symbol, BigDecimal.ZERO);
    }

    public static List<Map<String, Object>> inboxEntriesOf(String headerToken) { return user(headerToken).inbox; }

    /** How many money requests the user signed in under the token has not opened yet. */
    static int unreadOf(String headerToken) {
        int unread = 0;
        for (Map<String, Object> entry : new ArrayList<>(user(headerToken).inbox)) {
            if (Integer.valueOf(0).equals(entry.get("status"))) unread++;
        }
        return unread;
    }

    // ---- endpoints ----

    /** Answers user/getBalanceBySymbol for every symbol but CLP (PerpsEndpoints keeps that one). */
    static Object balanceBySymbol(BackendRequest request) throws Exception {
        User me = me(request);
        String[] asset = assetIn(request, true);
        Map<String, Object> detail = assetOf(me, asset);
        detail.put("subAssetsVoList", ExchangeEndpoints.bridgeChains(chainOf(me, asset)));
        ExchangeEndpoints.positions(request.deviceId(), asset[0], detail);
        return Collections.singletonMap("assetsDetail", detail);
    }

    static Object balance(BackendRequest request) throws Exception {
        User me = me(request);
        List<Map<String, Object>> assets = new ArrayList<>();
        for (String[] asset : ASSETS) {
            if (!HomeEndpoints.shown(request.deviceId(), asset[0])) continue;
            assets.add(assetOf(me, asset));
        }
        return Collections.singletonMap("assets", assets);
    }

    /** The chains that carry the asset: here each asset lives on Ethereum. */
    static Object chains(BackendRequest request, String listName) throws Exception {
        User me = me(request);
        String[] asset = assetIn(request, false);
        Map<String, Object> chain = new LinkedHashMap<>();
        chain.put("chain", "ETH");
        chain.put("name", asset[0]);
        chain.put("symbol", asset[0]);
        chain.put("fullName", "Ethereum");
        chain.put("decimal", Integer.parseInt(asset[2]));
        chain.put("address", me.address());
        chain.put("isActive", true);
        chain.put("isAvailable", true);
        chain.put("smartContractAddress", "ETH".equals(asset[0]) ? "" : Keys.toChecksumAddress(Hash.sha3String(asset[0]).substring(26)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listName, Collections.singletonList(chain));
        data.put("decimal", Integer.parseInt(asset[2]));
        return data;
    }

    static Object fsnAddress(BackendRequest request) throws Exception {
        me(request);
        User user = userIn(request);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("address", user.address());
        address.put("chain", "ETH");
        address.put("symbol", "ETH");
        address.put("decimal", 18);
        address.put("userName", user.name);
        return Collections.singletonMap("fsnAddress", address);
    }

    /** The caller's friends in the given state, oldest first; sinceId and pageSize page them. */
    static Object friendList(BackendRequest request, int status) throws Exception {
        User me = me(request);
        String since = request.query("sinceId");
        String size = request.query("pageSize");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> friend : me.friends.entrySet()) {
            User other = byUuid.get(friend.getKey());
            if (friend.getValue() != status || other == null) continue;
            Map<String, Object> contact = userOf(other, "uuid");
            contact.put("id", other.id);
            contact.put("friendUuid", other.uuid);
            contact.put("aliasName", me.aliases.get(other.uuid));
            contact.put("status", status);
            if (since == null || other.id > Integer.parseInt(since)) list.add(contact);
        }
        list.sort((a, b) -> Integer.compare((Integer) a.get("id"), (Integer) b.get("id")));
        if (size != null && list.size() > Integer.parseInt(size)) list = list.subList(0, Integer.parseInt(size));
        return Collections.singletonMap("userFriendList", list);
    }

    /** Users whose name, with a leading "@" or "+" dropped, equals the keyword. */
    static Object search(BackendRequest request) throws Exception {
        User me = me(request);
        List<Map<String, Object>> found = new ArrayList<>();
        for (String value : request.values()) {
            String keyword = value.replaceFirst("^[@+]", "");
            for (User user : byUuid.values()) {
                if (user != me && (user.name.equalsIgnoreCase(keyword) || keyword.equalsIgnoreCase(user.twitterName))) {
                    Map<String, Object> info = userOf(user, "uuid");
                    info.put("isFriend", Integer.valueOf(1).equals(me.friends.get(user.uuid)));
                    info.put("isRequestSend", Integer.valueOf(0).equals(me.friends.get(user.uuid)));
                    if (!found.contains(info)) found.add(info);
                }
            }
        }
        return Collections.singletonMap("searchUserFriendList", found);
    }

    /** Asks the named user for friendship; the request waits for them to accept. */
    static User addFriend(BackendRequest request) throws Exception {
        User me = me(request);
        User other = userIn(request);
        if (other == me) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "that is you");
        if (!Integer.valueOf(1).equals(me.friends.get(other.uuid))) {
            me.friends.put(other.uuid, 0);
            other.friends.put(me.uuid, 0);
            requests.put(ids.incrementAndGet(), new String[]{me.uuid, other.uuid});
        }
        return other;
    }

    static Object accept(BackendRequest request) throws Exception {
        User me = me(request);
        String[] pair = requestIn(request, me);
        me.friends.put(pair[0], 1);
        byUuid.get(pair[0]).friends.put(me.uuid, 1);
        return userOf(byUuid.get(pair[0]), "friendUuid");
    }

    static Object reject(BackendRequest request) throws Exception {
        User me = me(request);
        String[] pair = requestIn(request, me);
        me.friends.remove(pair[0]);
        byUuid.get(pair[0]).friends.remove(me.uuid);
        return "ok";
    }

    static Object requester(BackendRequest request) throws Exception {
        return userOf(byUuid.get(requestIn(request, me(request))[0]), "uuid");
    }

    static Object setAlias(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userIn(request);
        String alias = request.param("aliasName");
        me.aliases.put(friend.uuid, alias == null ? "" : alias);
        return "ok";
    }

    static Object delete(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userIn(request);
        me.friends.remove(friend.uuid);
        friend.friends.remove(me.uuid);
        return "ok";
    }

    static Object friendAddress(BackendRequest request) throws Exception {
        me(request);
        User friend = userIn(request);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("address", friend.address());
        wallet.put("chain", "ETH");
        wallet.put("symbol", "ETH");
        return wallet;
    }

    /** The money requests that name the friend, as orders of type 2 (receive). */
    static Object requestsWith(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userIn(request);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> moneyRequest : new ArrayList<>(me.moneyRequests)) {
            if (String.valueOf(moneyRequest.get("values")).contains(friend.uuid)) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", moneyRequest.get("id"));
                order.put("type", 2);
                order.put("status", 1);
                order.put("notes", moneyRequest.get("amount") + " " + moneyRequest.get("symbol"));
                orders.add(order);
            }
        }
        return Collections.singletonMap("orderList", orders);
    }

    /** Keeps the request: its amount (the numeric value), asset (the symbol value) and the rest. */
    static Object requestMoney(BackendRequest request) throws Exception {
        User me = me(request);
        String amount = null;
        for (String value : request.values()) {
            if (value.matches("\\d+(\\.\\d+)?") && new BigDecimal(value).signum() > 0) amount = value;
        }
        if (amount == null) throw new BackendRequest.Failure(400, "no amount");
        Map<String, Object> moneyRequest = new LinkedHashMap<>();
        moneyRequest.put("id", ids.incrementAndGet());
        moneyRequest.put("amount", amount);
        moneyRequest.put("symbol", assetIn(request, false)[0]);
        moneyRequest.put("values", request.values());
        me.moneyRequests.add(moneyRequest);
        for (String value : request.values()) {
            if (byUuid.containsKey(value) && !value.equals(me.uuid)) {
                deliver(me, byUuid.get(value), amount, (String) moneyRequest.get("symbol"));
            }
        }
        return "ok";
    }

    /** A received money request by its inbox id: whom to pay, where, and how much. */
    static Object receivedRequest(BackendRequest request) throws Exception {
        User me = me(request);
        for (Map<String, Object> entry : new ArrayList<>(me.inbox)) {
            if (request.values().contains(String.valueOf(entry.get("id")))) {
                entry.put("status", 1);
                User from = byUuid.get((String) entry.get("friendUuid"));
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("address", from.address());
                address.put("chain", "ETH");
                address.put("symbol", entry.get("title"));
                address.put("name", entry.get("title"));
                address.put("amount", entry.get("content"));
                address.put("decimal", Integer.parseInt(asset((String) entry.get("title"))[2]));
                address.put("userName", from.name);
                return address;
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such request");
    }

    private static void deliver(User from, User to, String amount, String symbol) {
        Map<String, Object> entry = userOf(from, "friendUuid");
        entry.put("id", ids.incrementAndGet());
        entry.put("type", 2);
        entry.put("status", 0);
        entry.put("title", symbol);
        entry.put("content", amount);
        entry.put("createTime", System.currentTimeMillis());
        to.inbox.add(entry);
    }

    /** The asset with the symbol (in any case), or null. */
    static String[] asset(String symbol) {
        for (String[] asset : ASSETS) {
            if (asset[0].equalsIgnoreCase(symbol)) return asset;
        }
        return null;
    }

    /** A tip's id claims it once: its amount goes to the caller's balance. */
    static Object claim(BackendRequest request) throws Exception {
        User me = me(request);
        for (String value : request.values()) {
            String[] tip = tips.remove(value);
            if (tip != null) {
                me.balances.merge(tip[0], new BigDecimal(tip[1]), BigDecimal::add);
                return Collections.singletonMap("userInfo", userOf(me, "uuid"));
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such tip or already claimed");
    }

    /**
     * Binds the Twitter account, by which user search then finds the caller; returns its name: named
     * in plain text where the app does so, else the sent value that reads as a screen name (letters,
     * digits, underscores; not a number).
     */
    static String bindTwitter(BackendRequest request) throws Exception {
        User me = me(request);
        String name = request.body("userName") != null ? String.valueOf(request.body("userName"))
                : request.valueMatching("(?=.*[A-Za-z_])[A-Za-z0-9_]+");
        if (name == null) throw new BackendRequest.Failure(400, "no Twitter account");
        me.twitterName = name;
        return name;
    }

    // ---- helpers ----

    private static User me(BackendRequest request) throws Exception {
        return user(request.requireSession());
    }

    private static User user(String headerToken) {
        return byToken.computeIfAbsent(headerToken, token -> {
            User user = new User(UUID.randomUUID().toString(), "user" + (byUuid.size() + 1));
            byUuid.put(user.uuid, user);
            return user;
        });
    }

    /** The user named by a plain uuid parameter, or by any value that is a known uuid. */
    private static User userIn(BackendRequest request) throws Exception {
        List<String> values = new ArrayList<>(Arrays.asList(request.param("friendUuid"), request.param("uuid")));
        values.addAll(request.values());
        for (String value : values) {
            if (value != null && byUuid.containsKey(value)) return byUuid.get(value);
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such user");
    }

    /** The friend request, sent to the caller, whose id is one of the values. */
    private static String[] requestIn(BackendRequest request, User me) throws Exception {
        for (String value : request.values()) {
            String[] pair = value.matches("\\d+") ? requests.get(Integer.parseInt(value)) : null;
            if (pair != null && pair[1].equals(me.uuid)) return pair;
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such request");
    }

    /** The asset whose symbol is one of the values; else the first one, when a default is allowed. */
    private static String[] assetIn(BackendRequest request, boolean orDefault) throws Exception {
        for (String value : request.values()) {
            if (asset(value) != null) return asset(value);
        }
        if (orDefault || request.values().isEmpty()) return ASSETS.get(0);
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset");
    }

    /** The asset as the asset lists show it, with the holder's balance of it. */
    static Map<String, Object> assetRow(String[] asset, BigDecimal balance) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", asset[0]);
        row.put("fullName", asset[1]);
        row.put("icon", "");
        row.put("decimal", Integer.parseInt(asset[2]));
        row.put("showDecimal", 6);
        row.put("coinValue", balance.toPlainString());
        return row;
    }

    private static Map<String, Object> assetOf(User me, String[] asset) {
        Map<String, Object> detail = assetRow(asset, me.balances.getOrDefault(asset[0], BigDecimal.ZERO));
        detail.put("rate", asset[3]);
        return detail;
    }

    private static Map<String, Object> chainOf(User me, String[] asset) {
        Map<String, Object> chain = assetOf(me, asset);
        chain.put("chain", "ETH");
        chain.put("chainFullName", "Ethereum");
        chain.put("subtract", "0");
        chain.put("address", me.address());
        chain.put("contactAddress", "");
        chain.put("isActive", true);
        chain.put("isAvailable", true);
        chain.put("ethereumAddress", true);
        return chain;
    }

    /** The user as a list row names it: its uuid (under the key given), name and picture. */
    private static Map<String, Object> userOf(User user, String uuidKey) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(uuidKey, user.uuid);
        info.put("userName", user.name);
        info.put("imageUrl", "");
        return info;
    }

}
