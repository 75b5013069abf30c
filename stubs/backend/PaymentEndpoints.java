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
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import chainnode.ChainNode;

import static strings.AppStringDecoder.decode;

/**
 * Payment and contact endpoints of the backend stand-in: balances, the chains an asset lives on,
 * the caller's friends (requests, aliases, removal), user search, money requests and tips. Every
 * session is a user with a uuid; other users exist once addUser names them, as a test does, and
 * balances, each wallet address of a session its own, grow by credit and move by signed
 * transfers. Each field is read under the names the app's screens send it by (their own decoder
 * calls where they hide them).
 */
public final class PaymentEndpoints {

    private PaymentEndpoints() {
    }

    static final class User {
        final int id = ids.incrementAndGet();
        final String uuid;
        final String name;
        /** The balances of each wallet address of the session, by address in lower case; balances are the current one's. */
        final Map<String, Map<String, BigDecimal>> wallets = new ConcurrentHashMap<>();
        volatile Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
        /** Friends by uuid: 0 while the request waits, 1 once accepted. */
        final Map<String, Integer> friends = new ConcurrentHashMap<>();
        final Map<String, String> aliases = new ConcurrentHashMap<>();
        /** Money requests that other users sent to this one, newest last. */
        final List<Map<String, Object>> inbox = Collections.synchronizedList(new ArrayList<>());
        /** The user's token addresses that are active on a chain other than the asset's first, as "symbol@chain". */
        final Set<String> active = ConcurrentHashMap.newKeySet();
        volatile String twitterName;
        /** The money request that the session opened to pay it (inbox/getInboxForRequestMoney), until a transfer pays it. */
        volatile Map<String, Object> paying;
        /** The header token of the session this user is, or null for another user of the service. */
        volatile String token;

        User(String uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }

        /** The session's wallet address as its account registered it, else one derived from the uuid. */
        String address() {
            String own = SignInEndpoints.ethereumAddressOf(token);
            return own != null ? own : Keys.toChecksumAddress(Hash.sha3String(uuid).substring(26));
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
    /** Sign-in codes of the web app by id: the uuid of the user who scanned one, once scanned. */
    private static final Map<String, String> appCodes = new ConcurrentHashMap<>();
    /**
     * Transfers that were signed and submitted: from (uuid), to (the recipient as named), symbol,
     * amount, and "held" while one sent to a phone number or Twitter name waits for its owner.
     */
    private static final List<Map<String, Object>> transfers = Collections.synchronizedList(new ArrayList<>());

    /**
     * The names a transfer's path request gives its asset, recipient and amount, as each screen
     * sends them: TransferConfirmActivity, ContactChainActivity, PaymentPhoneNoActivity (to a
     * friend), PayAddressConfirmActivity, and the plain names of SendAddressPopup and
     * PaymentTwitterActivity (to a friend).
     */
    private static final String[][] TRANSFER_FIELDS = {
            {decode(-162467750495437L), decode(-162497815266509L), decode(-162540764939469L)},
            {decode(-44304610247885L), decode(-44334675018957L), decode(-44377624691917L)},
            {decode(-121369208440013L), decode(-121399273211085L), decode(-121442222884045L)},
            {decode(-115442153571533L), decode(-115472218342605L), decode(-115515168015565L)},
            {"symbol", "toAddress", "value"}, {"symbol", "toAddress", "amount"}};
    private static final AtomicInteger ids = new AtomicInteger();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/getBalance", PaymentEndpoints::balance);
        endpoints.put("assets/getChainGasBySymbol", r -> chains(r, "chainGasVoList"));
        endpoints.put("assets/getChainAddressBySymbol", r -> chains(r, "chainAddressVoList"));
        endpoints.put("assets/getFsnAddressByUuid", PaymentEndpoints::fsnAddress);
        endpoints.put("userFriend/getAcceptUserFriend", r -> friendList(r, 1));
        endpoints.put("userFriend/getAddUserFriend", r -> friendList(r, 0));
        endpoints.put("userFriend/searchUserFriend", PaymentEndpoints::search);
        endpoints.put("userFriend/addUserFriendByUuid", r -> addFriend(r, decode(-19651497968845L), decode(-20677995152589L)) != null
                ? "ok" : null);
        endpoints.put("userFriend/addUserFriendByQrCode", r -> userOf(addFriend(r, decode(-97450535568589L),
                decode(-19698742609101L), decode(-20725239792845L)), "friendUuid"));
        endpoints.put("userFriend/acceptUserFriend", PaymentEndpoints::accept);
        endpoints.put("userFriend/rejectUserFriend", PaymentEndpoints::reject);
        endpoints.put("userFriend/getUserInfo", PaymentEndpoints::requester);
        endpoints.put("userFriend/setAliasName", PaymentEndpoints::setAlias);
        endpoints.put("userFriend/deleteUserFriend", PaymentEndpoints::delete);
        endpoints.put("userFriend/getUserFriendAddressByChain", PaymentEndpoints::friendAddress);
        endpoints.put("userFriend/getUserFriendAddress", PaymentEndpoints::friendAddress);
        endpoints.put("order/getOrderListByFriendUuid", PaymentEndpoints::ordersWith);
        endpoints.put("inbox/sendInboxForRequestMoney", PaymentEndpoints::requestMoney);
        endpoints.put("inbox/getInboxList", PaymentEndpoints::inboxList);
        endpoints.put("inbox/getInboxForRequestMoney", PaymentEndpoints::receivedRequest);
        endpoints.put("user/checkScanToClaim", PaymentEndpoints::claim);
        // The time-locked holding (PayAddressConfirmActivity's names, then ContactChainActivity's) and the option holding.
        endpoints.put("order/getTimeLockTransferList", TaskEndpoints.path((r, order) -> noteHolding(r, order,
                timeLocked(TaskEndpoints.first(r, decode(-115996204352717L), decode(-44966035211469L)),
                        TaskEndpoints.first(r, decode(-115953254679757L), decode(-44923085538509L))),
                TaskEndpoints.first(r, decode(-116026269123789L), decode(-44996099982541L)),
                TaskEndpoints.first(r, decode(-116069218796749L), decode(-45039049655501L)))));
        endpoints.put("option/getTransferOptionPath", TaskEndpoints.path((r, order) -> {
            ExchangeEndpoints.Series series = ExchangeEndpoints.series(TaskEndpoints.first(r, decode(-115682671740109L), decode(-44673977435341L)));
            noteHolding(r, order, series == null ? null : series.name, TaskEndpoints.first(r, decode(-115712736511181L), decode(-44704042206413L)),
                    TaskEndpoints.first(r, decode(-115755686184141L), decode(-44746991879373L)));
        }));
        endpoints.put("order/getTransfer", TaskEndpoints.path((r, order) -> noteTransfer(r, order, TRANSFER_FIELDS)));
        // A phone payment is held for the whole number: its calling code and the national number.
        endpoints.put("order/getTransferPhonePath", TaskEndpoints.path((r, order) -> {
            noteTransfer(r, order, new String[][]{{decode(-122790842614989L), decode(-122889626862797L), decode(-122820907386061L)}});
            order.put("callingCode", r.param(decode(-122846677189837L)));
            order.put("recipient", "+" + order.get("callingCode") + order.get("recipient"));
        }));
        endpoints.put("order/getTransferTwitterPath", TaskEndpoints.path((r, order) -> noteTransfer(r, order, new String[][]{
                {"symbol", "twitterName", "amount"}})));
        endpoints.put("order/submitOrder", TaskEndpoints.submit(PaymentEndpoints::transfer));
    }

    // ---- what a test sets up ----

    /** Another user of the service, not signed in here; returns its uuid. */
    public static String addUser(String name) {
        User user = new User(UUID.randomUUID().toString(), name);
        byUuid.put(user.uuid, user);
        return user.uuid;
    }

    /** The user with the given uuid, or null. */
    static User userWithUuid(String uuid) {
        return uuid == null ? null : byUuid.get(uuid);
    }

    /** The uuid of the user whose wallet has the address; null where none has it or the sender (header token) holds it. */
    static String uuidWithAddress(String headerToken, String address) {
        User me = user(headerToken);
        if (me.address().equalsIgnoreCase(address) || me.wallets.containsKey(String.valueOf(address).toLowerCase())) return null;
        for (User user : byUuid.values()) if (user.address().equalsIgnoreCase(address)) return user.uuid;
        return null;
    }

    /** The uuid of the user signed in under the header token. */
    public static String uuidOf(String headerToken) {
        return user(headerToken).uuid;
    }

    public static void credit(String headerToken, String symbol, String amount) {
        user(headerToken).balances.merge(symbol, new BigDecimal(amount), BigDecimal::add);
    }

    /** The address becomes the session's current one: its balances, its own, are those the session has from now on. */
    static void switchAddress(String headerToken, String address) {
        User user = user(headerToken);
        user.wallets.putIfAbsent(user.address().toLowerCase(), user.balances);
        user.balances = user.wallets.computeIfAbsent(address.toLowerCase(), a -> new ConcurrentHashMap<>());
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

    /** A sign-in code that the web app shows, for a signed-in user to scan; returns its id. */
    public static String appCode() {
        String id = UUID.randomUUID().toString();
        appCodes.put(id, "");
        return id;
    }

    /** The uuid of the user who scanned the web app's sign-in code, or "" while none has. */
    public static String appCodeScannedBy(String id) {
        return appCodes.get(id);
    }

    /** The friend with the uuid asks the user signed in under the token for friendship, as from their own app. */
    public static void askFriendship(String fromUuid, String headerToken) {
        ask(byUuid.get(fromUuid), user(headerToken));
    }

    /** The alias that the user signed in under the token gave the friend, or null. */
    public static String aliasOf(String headerToken, String uuid) {
        return user(headerToken).aliases.get(uuid);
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

    /** The transfers that the user signed in under the token submitted, oldest first. */
    public static List<Map<String, Object>> transfersOf(String headerToken) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> transfer : new ArrayList<>(transfers)) {
            if (user(headerToken).uuid.equals(transfer.get("from"))) mine.add(transfer);
        }
        return mine;
    }

    /** The name of the user with the given uuid. */
    public static String nameOf(String uuid) {
        return byUuid.get(uuid).name;
    }

    /** The inbox of the user with the given uuid, oldest first. */
    public static List<Map<String, Object>> inboxOfUser(String uuid) {
        return byUuid.get(uuid).inbox;
    }

    /** The balance that the session under the header token keeps for its wallet address, current or not. */
    public static BigDecimal balanceOf(String headerToken, String address, String symbol) {
        return user(headerToken).wallets.getOrDefault(address.toLowerCase(), Collections.emptyMap()).getOrDefault(symbol, BigDecimal.ZERO);
    }

    /** The balance of the user with the given uuid. */
    public static BigDecimal balanceOfUser(String uuid, String symbol) {
        return byUuid.get(uuid).balances.getOrDefault(symbol, BigDecimal.ZERO);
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
        if (BankEndpoints.asksForStakingAsset(request)) return BankEndpoints.stakingBalance(request);
        Object card = CardEndpoints.balanceBySymbol(request);
        if (card != null) return card;
        User me = me(request);
        String[] asset = assetIn(request, true);
        Map<String, Object> detail = assetOf(me, asset);
        detail.put("usdtCoinValue", BackendRequest.plain(balanceOf(request.deviceId(), asset[0]).multiply(new BigDecimal(asset[3]))));
        detail.put("subAssetsVoList", ExchangeEndpoints.bridgeChains(chainOf(me, asset), me.active));
        ExchangeEndpoints.positions(request.deviceId(), asset[0], detail);
        return Collections.singletonMap("assetsDetail", detail);
    }

    static Object balance(BackendRequest request) throws Exception {
        User me = me(request);
        List<Map<String, Object>> assets = new ArrayList<>();
        for (String[] asset : ASSETS) {
            if (!HomeEndpoints.shown(request.deviceId(), asset[0])) continue;
            Map<String, Object> row = assetOf(me, asset);
            ExchangeEndpoints.positions(request.deviceId(), asset[0], row);
            row.put("usdtCoinValue", BackendRequest.plain(balanceOf(request.deviceId(), asset[0]).multiply(new BigDecimal(asset[3]))));
            assets.add(row);
        }
        return Collections.singletonMap("assets", assets);
    }

    /**
     * The chains that carry the asset: Ethereum, its first, then those the bridge carries it on,
     * where the caller's address is inactive until its activation transfer.
     */
    static Object chains(BackendRequest request, String listName) throws Exception {
        User me = me(request);
        String[] asset = asset(TaskEndpoints.first(request, "symbol", decode(-162394736051405L), decode(-55493000053965L),
                decode(-59332700816589L)));
        if (asset == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset");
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
        List<Map<String, Object>> list = new ArrayList<>(Collections.singletonList(chain));
        for (String[] other : ExchangeEndpoints.BRIDGED.getOrDefault(asset[0], Collections.emptyList())) {
            Map<String, Object> copy = new LinkedHashMap<>(chain);
            copy.put("chain", other[0]);
            copy.put("fullName", other[1]);
            copy.put("isActive", me.active.contains(asset[0] + "@" + other[0]));
            list.add(copy);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listName, list);
        data.put("decimal", Integer.parseInt(asset[2]));
        return data;
    }

    static Object fsnAddress(BackendRequest request) throws Exception {
        me(request);
        User user = userNamed(request, "uuid", decode(-48088476435661L), decode(-46838640952525L));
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

    /** Users whose name or Twitter name, with a leading "@" or "+" dropped, equals the keyword. */
    static Object search(BackendRequest request) throws Exception {
        User me = me(request);
        List<Map<String, Object>> found = new ArrayList<>();
        String value = TaskEndpoints.first(request, "keyword", decode(-19617138230477L), decode(-20643635414221L));
        if (value != null) {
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

    /** Asks the user named under one of the names for friendship; the request waits for them to accept. */
    static User addFriend(BackendRequest request, String... names) throws Exception {
        User me = me(request);
        User other = userNamed(request, names);
        if (other == me) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "that is you");
        if (!Integer.valueOf(1).equals(me.friends.get(other.uuid))) ask(me, other);
        return other;
    }

    /** A friend request, which reaches the other user's inbox as a contact message (type 3). */
    private static void ask(User from, User to) {
        from.friends.put(to.uuid, 0);
        to.friends.put(from.uuid, 0);
        int id = ids.incrementAndGet();
        requests.put(id, new String[]{from.uuid, to.uuid});
        Map<String, Object> entry = userOf(from, "friendUuid");
        entry.put("id", id);
        entry.put("type", 3);
        entry.put("status", 0);
        entry.put("content", from.name);
        entry.put("createTime", System.currentTimeMillis());
        to.inbox.add(entry);
    }

    static Object accept(BackendRequest request) throws Exception {
        User me = me(request);
        String[] pair = requestIn(request, me, decode(-46018302198989L));
        me.friends.put(pair[0], 1);
        byUuid.get(pair[0]).friends.put(me.uuid, 1);
        answered(me, pair[0], 1);
        return userOf(byUuid.get(pair[0]), "friendUuid");
    }

    static Object reject(BackendRequest request) throws Exception {
        User me = me(request);
        String[] pair = requestIn(request, me, decode(-46052661937357L));
        me.friends.remove(pair[0]);
        byUuid.get(pair[0]).friends.remove(me.uuid);
        answered(me, pair[0], 2);
        return "ok";
    }

    static Object requester(BackendRequest request) throws Exception {
        return userOf(byUuid.get(requestIn(request, me(request), decode(-46087021675725L))[0]), "uuid");
    }

    /** The contact message of the friend request from the user with the uuid shows its answer. */
    private static void answered(User me, String fromUuid, int status) {
        for (Map<String, Object> entry : new ArrayList<>(me.inbox)) {
            if (Integer.valueOf(3).equals(entry.get("type")) && fromUuid.equals(entry.get("friendUuid"))) entry.put("status", status);
        }
    }

    static Object setAlias(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userNamed(request, "friendUuid");
        String alias = request.param("aliasName");
        me.aliases.put(friend.uuid, alias == null ? "" : alias);
        return "ok";
    }

    static Object delete(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userNamed(request, "friendUuid", decode(-48041231795405L));
        me.friends.remove(friend.uuid);
        friend.friends.remove(me.uuid);
        return "ok";
    }

    static Object friendAddress(BackendRequest request) throws Exception {
        me(request);
        User friend = userNamed(request, "friendUuid", "uuid", decode(-121218884584653L));
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("address", friend.address());
        wallet.put("chain", "ETH");
        wallet.put("symbol", "ETH");
        return wallet;
    }

    /**
     * The caller's orders with the friend, newest first, as the order list keeps them: the caller's
     * that went to the friend (sends, payments of the friend's requests), the friend's sends to the
     * caller as receipts (type 2), and the money requests each sent the other (amount 0, a shared
     * address, is none) and not paid yet (a paid one is its payment's order, whose id it keeps),
     * in progress: the caller's as a receipt, the friend's as a send (type 1).
     */
    @SuppressWarnings("unchecked")
    static Object ordersWith(BackendRequest request) throws Exception {
        User me = me(request);
        User friend = userNamed(request, decode(-47993987155149L));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (User[] pair : new User[][]{{me, friend}, {friend, me}}) {
            List<Map<String, Object>> kept = pair[0].token == null ? null : HomeEndpoints.orders.get(pair[0].token);
            for (Map<String, Object> order : kept == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(kept)) {
                Map<String, Object> data = (Map<String, Object>) order.get("data");
                if (!pair[1].uuid.equals(data.get("uuid"))) continue;
                if (pair[0] == me) orders.add(order);
                else if (Integer.valueOf(1).equals(order.get("type"))) {
                    orders.add(orderWith(me, friend, 2, order.get("status"), order.get("createTime"), data.get("symbol"), data.get("amount")));
                }
            }
            for (Map<String, Object> entry : new ArrayList<>(pair[1].inbox)) {
                if (Integer.valueOf(2).equals(entry.get("type")) && pair[0].uuid.equals(entry.get("friendUuid"))
                        && new BigDecimal(String.valueOf(entry.get("content"))).signum() > 0 && entry.get("businessId") == null) {
                    orders.add(orderWith(me, friend, pair[0] == me ? 2 : 1, 1, entry.get("createTime"), entry.get("title"), entry.get("content")));
                }
            }
        }
        orders.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
        return Collections.singletonMap("orderList", orders);
    }

    /**
     * An order of the caller with the friend, in the order list's shape: type 1 a send to the friend,
     * 2 a receipt from them; it has no id, as the caller's order details hold none of it.
     */
    private static Map<String, Object> orderWith(User me, User friend, int type, Object status, Object createTime,
                                                 Object symbol, Object amount) {
        Map<String, Object> data = userOf(friend, "uuid");
        data.put("aliasName", me.aliases.get(friend.uuid));
        data.put("symbol", symbol);
        data.put("assetName", symbol);
        data.put("chain", "ETH");
        data.put("amount", amount);
        data.put("value", amount);
        data.put(type == 1 ? "to" : "from", friend.address());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("type", type);
        order.put("status", status);
        order.put("createTime", createTime);
        order.put("data", data);
        return order;
    }

    /**
     * Keeps the request (amount, asset, and the user asked, whose inbox gets it), as the request
     * screen (PaymentRequestActivity) and the share screen (ShareActivity) name them; amount 0 is
     * an address shared to the friend, which the friend opens as a send to it.
     */
    static Object requestMoney(BackendRequest request) throws Exception {
        User me = me(request);
        String amount = TaskEndpoints.first(request, decode(-124178117051597L), decode(-152460476695757L));
        String[] asset = asset(TaskEndpoints.first(request, decode(-124255426462925L), decode(-152383167284429L)));
        String to = TaskEndpoints.first(request, decode(-152413232055501L), decode(-124208181822669L));
        if (amount == null || !amount.matches(BackendRequest.NUMBER) || new BigDecimal(amount).signum() < 0 || asset == null) {
            throw new BackendRequest.Failure(400, "no amount or asset");
        }
        if (to != null && byUuid.containsKey(to) && !to.equals(me.uuid)) {
            deliver(me, byUuid.get(to), amount, asset[0]);
        }
        return "ok";
    }

    /**
     * Notes the transfer a path request names, under the first of the names given that it sends:
     * the asset, the recipient ("to" when it is an address, else the stand-in's holding address)
     * and the amount, which the balance must cover.
     */
    static void noteTransfer(BackendRequest request, Map<String, Object> order, String[][] names) throws Exception {
        User me = me(request);
        for (String[] name : names) {
            String symbol = request.param(name[0]), to = request.param(name[1]), amount = request.param(name[2]);
            if (symbol == null || to == null || amount == null) continue;
            String[] asset = asset(symbol);
            if (asset == null || !amount.matches(BackendRequest.NUMBER)) {
                throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset or amount");
            }
            BigDecimal value = new BigDecimal(amount);
            if (me.balances.getOrDefault(asset[0], BigDecimal.ZERO).compareTo(value) < 0) {
                throw new BackendRequest.Failure(400, "balance too low");
            }
            order.put("symbol", asset[0]);
            order.put("amount", value);
            order.put("recipient", to);
            order.put("chain", request.param("chain"));
            order.put("to", to.matches("0x[0-9a-fA-F]{40}") ? to : HOLDING);
            order.put("value", value.movePointRight(Integer.parseInt(asset[2])).toBigInteger());
            return;
        }
        throw new BackendRequest.Failure(400, "no transfer named");
    }

    /** The futures token of the asset whose time lock starts at the time (seconds) given, as the asset's detail names it; else null. */
    static String timeLocked(String symbol, String startTime) {
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType == 2 && pair.tokenB.equalsIgnoreCase(symbol)
                    && String.valueOf(ExchangeEndpoints.maturityOf(pair) / 1000).equals(startTime)) return pair.tokenA;
        }
        return null;
    }

    /**
     * Notes the send of a dex holding (a time-locked futures token, an option series): the token, the
     * recipient ("to" when it is an address, else the stand-in's holding address) and the amount, which
     * the sender's holding must cover (of an option series, the options written and bought, as the send
     * screen offers them).
     */
    static void noteHolding(BackendRequest request, Map<String, Object> order, String token, String to, String amount) throws Exception {
        if (token == null || to == null || amount == null || !amount.matches(BackendRequest.NUMBER)) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such holding or amount");
        }
        BigDecimal value = new BigDecimal(amount);
        String device = request.requireSession();
        if (ExchangeEndpoints.balanceOf(device, token).add(ExchangeEndpoints.writtenOf(device, token)).compareTo(value) < 0) {
            throw new BackendRequest.Failure(400, "holding too low");
        }
        order.put("symbol", token);
        order.put("amount", value);
        order.put("recipient", to);
        order.put("to", to.matches("0x[0-9a-fA-F]{40}") ? to : HOLDING);
        order.put("value", value.movePointRight(ExchangeEndpoints.decimalsOf(token)).toBigInteger());
    }

    /** Where transfers to a phone number or Twitter name wait until their owner claims them. */
    static final String HOLDING = Keys.toChecksumAddress(Hash.sha3String("holding").substring(26));

    /**
     * A signed transfer: the amount leaves the sender and reaches the user whose address it went
     * to; a 0-value transfer to the sender's own address activates that address on its chain.
     */
    static void transfer(BackendRequest request, Map<String, Object> order) {
        if (order == null || order.get("recipient") == null) return;
        User me = user((String) order.get("deviceId"));
        String symbol = (String) order.get("symbol");
        BigDecimal amount = (BigDecimal) order.get("amount");
        if (amount.signum() == 0 && me.address().equalsIgnoreCase((String) order.get("recipient"))) {
            me.active.add(symbol + "@" + order.get("chain"));
        }
        // The dex's own tokens (futures, options) are kept by ExchangeEndpoints for a session; an
        // option send takes the options the sender wrote first, then bought ones; the recipient holds them as bought.
        BigDecimal written = ExchangeEndpoints.unwrite((String) order.get("deviceId"), symbol, amount);
        ExchangeEndpoints.credit((String) order.get("deviceId"), symbol, amount.subtract(written).negate().toPlainString());
        for (User other : byUuid.values()) {
            if (other.address().equalsIgnoreCase((String) order.get("recipient"))) {
                if (other.token != null) ExchangeEndpoints.credit(other.token, symbol, amount.toPlainString());
                else other.balances.merge(symbol, amount, BigDecimal::add);
            }
        }
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("from", me.uuid);
        transfer.put("to", order.get("recipient"));
        transfer.put("symbol", symbol);
        transfer.put("amount", BackendRequest.plain(amount));
        if (HOLDING.equals(order.get("to"))) transfer.put("held", true);
        if (order.get("callingCode") != null) transfer.put("callingCode", order.get("callingCode"));
        transfers.add(transfer);
        // the opened request that this transfer pays (its asset and amount, to its sender's address) keeps its payment's order id
        Map<String, Object> paying = me.paying;
        if (paying != null && symbol.equals(paying.get("title")) && amount.compareTo(new BigDecimal((String) paying.get("content"))) == 0
                && byUuid.get((String) paying.get("friendUuid")).address().equalsIgnoreCase((String) order.get("recipient"))) {
            for (Map<String, Object> kept : new ArrayList<>(HomeEndpoints.orders.get(me.token))) {
                if (kept.get("data") == order.get("row")) paying.put("businessId", kept.get("id"));
            }
            me.paying = null;
        }
    }

    /**
     * The transfers held for the caller: those sent to its own phone number (its account's name,
     * "+", calling code and number, or the number bound on its profile) or to its bound Twitter
     * name, that it has not received yet.
     */
    static List<Map<String, Object>> heldFor(BackendRequest request) throws Exception {
        User me = me(request);
        String number;
        try {
            number = SignInEndpoints.account(request).name;
        } catch (BackendRequest.Failure noAccount) {
            number = null;
        }
        Map<String, Object> profile = ProfileEndpoints.profileOf(request.deviceId());
        String bound = profile.get("phone") == null ? null : "+" + profile.get("phoneCode") + profile.get("phone");
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> transfer : new ArrayList<>(transfers)) {
            Object to = transfer.get("to");
            if (Boolean.TRUE.equals(transfer.get("held")) && (samePhone(transfer, number) || samePhone(transfer, bound)
                    || String.valueOf(to).equalsIgnoreCase(me.twitterName))) {
                held.add(transfer);
            }
        }
        return held;
    }

    /**
     * Whether the number ("+", calling code, national number) is the one the phone transfer is
     * held for, compared without a trunk 0 after the calling code.
     */
    private static boolean samePhone(Map<String, Object> transfer, String number) {
        String code = "+" + transfer.get("callingCode");
        return transfer.get("callingCode") != null && number != null && number.startsWith(code)
                && number.substring(code.length()).replaceFirst("^0", "")
                .equals(((String) transfer.get("to")).substring(code.length()).replaceFirst("^0", ""));
    }

    /** The caller receives the transfers held for it, each once. */
    static void receiveHeld(BackendRequest request) throws Exception {
        User me = me(request);
        synchronized (transfers) {
            for (Map<String, Object> transfer : heldFor(request)) {
                me.balances.merge((String) transfer.get("symbol"), new BigDecimal((String) transfer.get("amount")), BigDecimal::add);
                transfer.put("held", false);
            }
        }
    }

    /** A received money request by its inbox id: whom to pay, where, and how much. */
    static Object receivedRequest(BackendRequest request) throws Exception {
        User me = me(request);
        String id = TaskEndpoints.first(request, decode(-100714710713549L));
        for (Map<String, Object> entry : new ArrayList<>(me.inbox)) {
            if (String.valueOf(entry.get("id")).equals(id) && Integer.valueOf(2).equals(entry.get("type"))) {
                entry.put("status", 1);
                me.paying = entry;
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
        String id = TaskEndpoints.first(request, decode(-39554376418509L));
        String[] tip = id == null ? null : tips.remove(id);
        if (tip == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such tip or already claimed");
        me.balances.merge(tip[0], new BigDecimal(tip[1]), BigDecimal::add);
        return Collections.singletonMap("userInfo", userOf(me, "uuid"));
    }

    /** A scanned sign-in code of the web app signs it in as the caller, once. */
    static Object appSignIn(BackendRequest request) throws Exception {
        User me = me(request);
        String id = TaskEndpoints.first(request, decode(-97497780208845L), decode(-63009192821965L));
        if (id == null || !"".equals(appCodes.get(id))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such code or already used");
        }
        appCodes.put(id, me.uuid);
        return Collections.singletonMap("userInfo", userOf(me, "uuid"));
    }

    /** The caller's inbox, newest first: a page of the size asked for, of the entries older than the id given, if any. */
    static Object inboxList(BackendRequest request) throws Exception {
        User me = me(request);
        String since = TaskEndpoints.first(request, decode(-100680350975181L));
        String size = TaskEndpoints.first(request, decode(-100641696269517L));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : new ArrayList<>(me.inbox)) {
            if (since == null || (Integer) entry.get("id") < Integer.parseInt(since)) list.add(0, entry);
        }
        if (size != null && list.size() > Integer.parseInt(size)) list = list.subList(0, Integer.parseInt(size));
        return Collections.singletonMap("inboxList", list);
    }

    /**
     * Binds the Twitter account, by which user search then finds the caller; returns its name,
     * under the key each sender fills with it: the Twitter page (TwitterRecipientFragment) and
     * ConnectTwitterActivity, whose third parameter TwitterAuthCallback fills with the name.
     */
    static String bindTwitter(BackendRequest request) throws Exception {
        User me = me(request);
        String name = TaskEndpoints.first(request, "userName", decode(-41448456996045L));
        if (name == null) throw new BackendRequest.Failure(400, "no Twitter account");
        me.twitterName = name;
        return name;
    }

    /** Unbinds the Twitter account: user search and held payments no longer find the caller by it. */
    static void unbindTwitter(BackendRequest request) throws Exception {
        me(request).twitterName = null;
    }

    // ---- helpers ----

    private static User me(BackendRequest request) throws Exception {
        return user(request.requireSession());
    }

    private static User user(String headerToken) {
        return byToken.computeIfAbsent(headerToken, token -> {
            User user = new User(UUID.randomUUID().toString(), "user" + (byUuid.size() + 1));
            user.token = token;
            byUuid.put(user.uuid, user);
            return user;
        });
    }

    /** The user whose uuid the request sends under the first of the names it carries. */
    private static User userNamed(BackendRequest request, String... names) throws Exception {
        String uuid = TaskEndpoints.first(request, names);
        if (uuid == null || !byUuid.containsKey(uuid)) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such user");
        return byUuid.get(uuid);
    }

    /** The friend request, sent to the caller, whose id the request sends under the name. */
    private static String[] requestIn(BackendRequest request, User me, String name) throws Exception {
        String id = TaskEndpoints.first(request, name);
        String[] pair = id != null && id.matches("\\d+") ? requests.get(Integer.parseInt(id)) : null;
        if (pair == null || !pair[1].equals(me.uuid)) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such request");
        return pair;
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
        row.put("usdtDecimal", 6);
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
        chain.put("notEnoughGas", CardEndpoints.lacksGas(me.balances.getOrDefault(CardEndpoints.GAS_CHAIN, BigDecimal.ZERO)));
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
