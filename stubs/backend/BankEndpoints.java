package backend;

import static backend.BackendRequest.plain;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import chainnode.ChainNode;
import strings.AppStringDecoder;

/**
 * Bank-tab, earn, DAO and escrow endpoints of the backend stand-in: the caller's earn positions
 * and the rewards they yield (claimable on the Bank tab and the claim screen), the fixed-term
 * deposit offers computed from the balances the payment group keeps, the DAO's stakes with the
 * figures and quarterly shares derived from them, the escrow draft each device builds step by step,
 * and the escrow deals between users. A field the app names by a hidden string is read under that
 * same decoder call; each signing path notes what it asks for and its submit, once the task group
 * has taken the signed order, changes the state it names.
 */
public final class BankEndpoints {

    private BankEndpoints() {
    }

    /** Yearly rates of the earn products, by symbol. */
    static final Map<String, String> RATES = Map.of("ETH", "0.05", "USDT", "0.08", "CHNG", "0.12");
    /** The icon the stand-in gives every token: the path of the app's placeholder art. */
    static final String TOKEN_ICON = "android.resource://com.valnonix.chainge.android/drawable/tokens_default";
    /** Days of the fixed-term deposit. */
    static final int TERM_DAYS = 30;
    /** Months staked for which one XCHNG gives one vXCHNG, and the share of a quarter's stakes paid out to it. */
    static final BigDecimal VOTE_MONTHS = BigDecimal.valueOf(48);
    static final BigDecimal QUARTER_PAYOUT = new BigDecimal("0.01");
    static final long DAY = 86_400_000L;

    /** Earn positions by header token: {symbol, principal, start millis, claimed}. */
    private static final Map<String, List<Object[]>> positions = new ConcurrentHashMap<>();
    /** DAO stakes, oldest first: {header token, amount, months, start millis}. */
    private static final List<Object[]> stakes = Collections.synchronizedList(new ArrayList<>());
    /** Quarters whose share a device has claimed: "token:period". */
    private static final Map<String, Boolean> claimedQuarters = new ConcurrentHashMap<>();
    /** The escrow draft of each device, as the create steps saved it. */
    private static final Map<String, Map<String, Object>> drafts = new ConcurrentHashMap<>();
    /** Escrow deals, oldest first. */
    private static final List<Map<String, Object>> deals = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger dealIds = new AtomicInteger(500);
    /** Ids of the inbox entries this group delivers, apart from the payment group's. */
    private static final AtomicInteger inboxIds = new AtomicInteger(900000);

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("banking/getClaimableRewards", BankEndpoints::claimableRewards);
        endpoints.put("banking/getAdvertisement", r -> Collections.singletonMap("advertisementList", Collections.emptyList()));
        endpoints.put("banking/getTotalValue", BankEndpoints::totalValue);
        endpoints.put("banking/getChaingeSolutionsUrl", BankEndpoints::solutionsUrl);
        endpoints.put("assets/getEarnAssets", BankEndpoints::earnAssets);
        endpoints.put("order/getStakingRewardClaimPath", TaskEndpoints.path(BankEndpoints::noteClaim));
        endpoints.put("order/submitStakingRewardClaim", TaskEndpoints.submit((r, order) -> claimRewards(order)));
        endpoints.put("deposit/getDepositAssets", BankEndpoints::depositAssets);
        endpoints.put("deposit/getDepositTime", BankEndpoints::depositTime);
        endpoints.put("deposit/getDepositEarn", BankEndpoints::depositEarn);
        endpoints.put("deposit/getDepositPath", TaskEndpoints.path(BankEndpoints::noteDeposit));
        endpoints.put("deposit/submitDeposit", TaskEndpoints.submit((r, order) -> deposit(order)));
        endpoints.put("dao/getUserDaoInfo", BankEndpoints::userDaoInfo);
        endpoints.put("dao/getDaoUrl", BankEndpoints::userDaoInfo);
        endpoints.put("dao/getDashboardInfo", BankEndpoints::dashboard);
        endpoints.put("dao/getVShareClaimable", BankEndpoints::quarterShares);
        endpoints.put("dao/getDAOStakeXCHNGPath", TaskEndpoints.path(BankEndpoints::noteStake));
        endpoints.put("dao/submitDAOStakeXCHNG", TaskEndpoints.submit((r, order) -> stake(order)));
        endpoints.put("dao/getDAOClaimPath", TaskEndpoints.path(BankEndpoints::noteQuarter));
        endpoints.put("dao/submitDAOClaim", TaskEndpoints.submit((r, order) -> claimQuarter(order)));
        endpoints.put("escrow/getTempEscrow", r -> drafts.getOrDefault(r.requireSession(), Collections.emptyMap()));
        endpoints.put("escrow/updateTempEscrow", BankEndpoints::updateDraft);
        endpoints.put("escrow/getEscrowFriend", r -> PaymentEndpoints.friendList(r, 1));
        endpoints.put("escrow/getEscrowList", BankEndpoints::escrowList);
        endpoints.put("escrow/getEscrowDetail", BankEndpoints::escrowDetail);
        endpoints.put("escrow/getEscrowStats", BankEndpoints::escrowStats);
        endpoints.put("escrow/getCreateDealPath", TaskEndpoints.path(BankEndpoints::noteDeal));
        endpoints.put("escrow/submitCreateDeal", TaskEndpoints.submit((r, order) -> createDeal(order)));
        endpoints.put("escrow/getEscrowDepositPath", TaskEndpoints.path((r, order) -> noteStep(r, order, "accept", -64997762680013L)));
        endpoints.put("escrow/submitEscrowDeposit", TaskEndpoints.submit((r, order) -> act(order)));
        endpoints.put("escrow/getEscrowAcceptPath", TaskEndpoints.path((r, order) -> noteStep(r, order, "release", -76091663205581L)));
        endpoints.put("escrow/submitEscrowAccept", TaskEndpoints.submit((r, order) -> act(order)));
        endpoints.put("escrow/getEscrowCancelPath", TaskEndpoints.path((r, order) -> noteStep(r, order, "cancel", -65105136862413L, -67016397309133L)));
        endpoints.put("escrow/submitEscrowCancel", TaskEndpoints.submit((r, order) -> act(order)));
    }

    /** A request field the app names by a hidden string, read under that decoder call; null when not sent. */
    private static String field(BackendRequest request, long... keys) {
        for (long key : keys) {
            String value = request.param(AppStringDecoder.decode(key));
            if (value != null) return value;
        }
        return null;
    }

    /** A field that must be sent, as a decimal above zero. */
    private static BigDecimal amountIn(BackendRequest request, long key) throws BackendRequest.Failure {
        String value = field(request, key);
        if (value == null || !value.matches(BackendRequest.NUMBER) || new BigDecimal(value).signum() <= 0) {
            throw new BackendRequest.Failure(400, "no amount");
        }
        return new BigDecimal(value);
    }

    /** Money put into the earn product some days ago, as a deposit the task group accepted. */
    public static void earn(String headerToken, String symbol, String amount, int daysAgo) {
        positions.computeIfAbsent(headerToken, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(new Object[]{symbol, new BigDecimal(amount), System.currentTimeMillis() - daysAgo * DAY, BigDecimal.ZERO});
    }

    /** XCHNG staked in the DAO for some months, starting at the given time. */
    public static void stake(String headerToken, String amount, int months, long startMillis) {
        stakes.add(new Object[]{headerToken, new BigDecimal(amount), months, startMillis});
    }

    /**
     * An escrow deal of type 1 that the device created and funded with the user of the given uuid,
     * now in the given state, with the inbox entry the counterpart got; returns its id.
     */
    public static int openEscrow(String ownerToken, String counterpartUuid, String name, String dealToken, String dealAmount, int status) {
        Map<String, Object> deal = newDeal(PaymentEndpoints.uuidOf(ownerToken), counterpartUuid, name, "", 1, dealToken, dealAmount,
                null, "0", null, "0");
        deal.put("status", status);
        notify(counterpartUuid, 6, deal);
        return (Integer) deal.get("escrowId");
    }

    /** The counterpart's acceptance of the deal, as its deposit submit takes it. */
    public static void accept(int escrowId) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("escrowId", escrowId);
        order.put("step", "accept");
        act(order);
    }

    /** The owner's request to cancel the running deal, as its cancel submit takes it. */
    public static void askToCancel(int escrowId) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("escrowId", escrowId);
        order.put("step", "cancel");
        act(order);
    }

    /** The state of the escrow deal with the given id, or null. */
    public static Integer escrowStatus(int escrowId) {
        Map<String, Object> deal = dealOf(escrowId);
        return deal == null ? null : (Integer) deal.get("status");
    }

    /** The escrow deals the device created, newest last, as the stand-in keeps them. */
    public static List<Map<String, Object>> escrowsOf(String ownerToken) {
        String me = PaymentEndpoints.uuidOf(ownerToken);
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (deals) {
            for (Map<String, Object> deal : deals) if (me.equals(deal.get("owner"))) mine.add(deal);
        }
        return mine;
    }

    /** What the device has claimed of its earn positions in the symbol. */
    public static BigDecimal claimedOf(String headerToken, String symbol) {
        BigDecimal claimed = BigDecimal.ZERO;
        for (Object[] position : positions.getOrDefault(headerToken, Collections.emptyList())) {
            if (symbol.equals(position[0])) claimed = claimed.add((BigDecimal) position[3]);
        }
        return claimed;
    }

    /** The principal of the device's earn positions in the symbol. */
    public static BigDecimal depositedOf(String headerToken, String symbol) {
        BigDecimal deposited = BigDecimal.ZERO;
        for (Object[] position : positions.getOrDefault(headerToken, Collections.emptyList())) {
            if (symbol.equals(position[0])) deposited = deposited.add((BigDecimal) position[1]);
        }
        return deposited;
    }

    /** The device's DAO stakes: {amount, months} each, oldest first. */
    public static List<Object[]> stakesOf(String headerToken) {
        List<Object[]> mine = new ArrayList<>();
        for (Object[] stake : new ArrayList<>(stakes)) if (headerToken.equals(stake[0])) mine.add(new Object[]{stake[1], stake[2]});
        return mine;
    }

    /** Whether the device has claimed its share of the quarter ("yyyyQQ"). */
    public static boolean claimedQuarter(String headerToken, String period) {
        return claimedQuarters.containsKey(headerToken + ":" + period);
    }

    // ---- earn and the Bank tab ----

    private static BigDecimal rateOf(String symbol) {
        return new BigDecimal(RATES.getOrDefault(symbol, "0"));
    }

    /** What a position has earned so far: principal x rate x days / 365. */
    private static BigDecimal earned(Object[] position, long now) {
        BigDecimal days = BigDecimal.valueOf(Math.max(0, now - (Long) position[2])).divide(BigDecimal.valueOf(DAY), 8, RoundingMode.DOWN);
        return ((BigDecimal) position[1]).multiply(rateOf((String) position[0])).multiply(days)
                .divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
    }

    /** The claim path names the asset and the amount of it to claim, at most what is claimable now. */
    static void noteClaim(BackendRequest request, Map<String, Object> order) throws Exception {
        String symbol = field(request, -36522129507533L);
        BigDecimal amount = amountIn(request, -36552194278605L);
        BigDecimal claimable = BigDecimal.ZERO;
        for (Object[] position : positions.getOrDefault(request.requireSession(), Collections.emptyList())) {
            if (position[0].equals(symbol)) claimable = claimable.add(earned(position, System.currentTimeMillis()).subtract((BigDecimal) position[3]));
        }
        if (amount.compareTo(claimable) > 0) throw new BackendRequest.Failure(400, "more than is claimable");
        order.put("symbol", symbol);
        order.put("amount", amount);
    }

    /** The claimed amount goes from the positions' rewards to the wallet's balance. */
    private static void claimRewards(Map<String, Object> order) {
        String me = (String) order.get("deviceId");
        BigDecimal left = (BigDecimal) order.get("amount");
        for (Object[] position : positions.getOrDefault(me, Collections.emptyList())) {
            if (!position[0].equals(order.get("symbol")) || left.signum() <= 0) continue;
            BigDecimal take = left.min(earned(position, System.currentTimeMillis()).subtract((BigDecimal) position[3]));
            position[3] = ((BigDecimal) position[3]).add(take);
            left = left.subtract(take);
        }
        PaymentEndpoints.credit(me, (String) order.get("symbol"), plain((BigDecimal) order.get("amount")));
    }

    /** The pool an earn product's rewards are earned on: the chain node's first pool that holds its asset, or null. */
    private static ChainNode.Pair poolOf(String symbol) {
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.holds(symbol)) return pair;
        }
        return null;
    }

    /**
     * The claimable rewards by the pool each is earned on; an asset that no pool holds earns none here.
     * Each row is in its own asset; the total is their worth in CHNG, the reward token the tab shows it in.
     */
    static Object claimableRewards(BackendRequest request) throws Exception {
        long now = System.currentTimeMillis();
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Object[] position : positions.getOrDefault(request.requireSession(), Collections.emptyList())) {
            BigDecimal claimable = earned(position, now).subtract((BigDecimal) position[3]);
            ChainNode.Pair pool = poolOf((String) position[0]);
            if (claimable.signum() <= 0 || pool == null) continue;
            total = total.add(usd((String) position[0], claimable));
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("assetName", position[0]);
            reward.put("name", position[0]);
            reward.put("chngReward", plain(claimable));
            reward.put("pairType", pool.pairType);
            reward.put("tokenA", pool.tokenA);
            reward.put("tokenB", pool.tokenB);
            reward.put("apy", plain(rateOf((String) position[0]).movePointRight(2)));
            rewards.add(reward);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalChngReward", plain(total.divide(usd("CHNG", BigDecimal.ONE), 18, RoundingMode.DOWN)));
        data.put("claimableRewards", rewards);
        return data;
    }

    static Object earnAssets(BackendRequest request) throws Exception {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] position : positions.getOrDefault(request.requireSession(), Collections.emptyList())) {
            BigDecimal total = earned(position, now);
            Map<String, Object> asset = new LinkedHashMap<>();
            asset.put("name", position[0]);
            asset.put("icon", "");
            asset.put("apy", plain(rateOf((String) position[0]).movePointRight(2)));
            asset.put("coinValue", plain((BigDecimal) position[1]));
            asset.put("decimal", 18);
            asset.put("showDecimal", 6);
            asset.put("daliyEarns", plain(((BigDecimal) position[1]).multiply(rateOf((String) position[0]))
                    .divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN)));
            asset.put("totalEarned", plain(total));
            asset.put("claimNow", plain(total.subtract((BigDecimal) position[3])));
            list.add(asset);
        }
        return Collections.singletonMap("earnAssetsList", list);
    }

    /**
     * The value locked in earn positions and DAO stakes (in USD) at twelve points over the window
     * of "time" seconds, and the volume put in during each part of it.
     */
    static Object totalValue(BackendRequest request) throws Exception {
        request.requireSession();
        String time = request.param("time");
        return Collections.singletonMap("total", valueOver(time == null ? 86400 : Long.parseLong(time)));
    }

    /** What the Bank tab's chart shows for a window of the given seconds. */
    public static Map<String, Object> valueOver(long window) {
        long now = System.currentTimeMillis();
        long step = window * 1000 / 12;
        List<Object[]> locked = new ArrayList<>();
        for (List<Object[]> mine : positions.values()) {
            for (Object[] p : mine) locked.add(new Object[]{p[2], usd((String) p[0], (BigDecimal) p[1])});
        }
        for (Object[] s : new ArrayList<>(stakes)) locked.add(new Object[]{s[3], usd("CHNG", (BigDecimal) s[1])});
        List<Map<String, Object>> tvl = new ArrayList<>();
        List<Map<String, Object>> volume = new ArrayList<>();
        BigDecimal totalVolume = BigDecimal.ZERO;
        for (int i = 0; i < 12; i++) {
            long end = now - (11 - i) * step;
            BigDecimal atEnd = BigDecimal.ZERO;
            BigDecimal inStep = BigDecimal.ZERO;
            for (Object[] l : locked) {
                long at = (Long) l[0];
                if (at <= end) atEnd = atEnd.add((BigDecimal) l[1]);
                if (at <= end && at > end - step) inStep = inStep.add((BigDecimal) l[1]);
            }
            totalVolume = totalVolume.add(inStep);
            tvl.add(point(end, atEnd));
            volume.add(point(end, inStep));
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("currentTime", now);
        total.put("currentTVL", tvl.get(11).get("value").toString());
        total.put("rateTVL", rate((Long) tvl.get(0).get("value"), (Long) tvl.get(11).get("value")));
        total.put("totalVolume", plain(totalVolume));
        total.put("rateVolume", rate((Long) volume.get(0).get("value"), (Long) volume.get(11).get("value")));
        total.put("tvlList", tvl);
        total.put("volumeList", volume);
        total.put("maxTVL", tvl.stream().mapToLong(p -> (Long) p.get("value")).max().orElse(0));
        total.put("minTVL", tvl.stream().mapToLong(p -> (Long) p.get("value")).min().orElse(0));
        total.put("maxVolume", volume.stream().mapToLong(p -> (Long) p.get("value")).max().orElse(0));
        total.put("minVolume", volume.stream().mapToLong(p -> (Long) p.get("value")).min().orElse(0));
        return total;
    }

    private static BigDecimal usd(String symbol, BigDecimal amount) {
        String[] asset = PaymentEndpoints.asset(symbol);
        return asset == null ? BigDecimal.ZERO : amount.multiply(new BigDecimal(asset[3]));
    }

    private static Map<String, Object> point(long time, BigDecimal value) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("time", time);
        point.put("value", value.setScale(0, RoundingMode.DOWN).longValue());
        return point;
    }

    /** The change from first to last in percent, two decimals. */
    private static String rate(long first, long last) {
        if (first == 0) return "0";
        return plain(BigDecimal.valueOf(last - first).movePointRight(2).divide(BigDecimal.valueOf(first), 2, RoundingMode.HALF_UP));
    }

    static Object solutionsUrl(BackendRequest request) throws Exception {
        request.requireSession();
        String type = request.param("solutionsType") != null ? request.param("solutionsType") : field(request, -70031464350925L);
        if (type != null && type.matches("[1-6]")) {
            return Collections.singletonMap("url", "https://api.first-service.example/solutions/" + type);
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such solution");
    }

    /** The earn offers: every asset the service knows, with the caller's balance of it. */
    static Object depositAssets(BackendRequest request) throws Exception {
        String me = request.requireSession();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] asset : PaymentEndpoints.ASSETS) {
            Map<String, Object> offer = PaymentEndpoints.assetRow(asset, PaymentEndpoints.balanceOf(me, asset[0]));
            offer.put("hasInterest", rateOf(asset[0]).signum() > 0);
            offer.put("compoundYearRate", RATES.getOrDefault(asset[0], "0"));
            offer.put("rewardType", 1);
            offer.put("rewardSymbol", asset[0]);
            list.add(offer);
        }
        return Collections.singletonMap("depositAssets", list);
    }

    static Object depositTime(BackendRequest request) throws Exception {
        request.requireSession();
        long end = System.currentTimeMillis() + TERM_DAYS * DAY;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("depositEndingOn", end);
        data.put("maturityDateString", format.format(end));
        return data;
    }

    /** The interest an amount of an asset earns over the term. */
    private static BigDecimal interestOn(String symbol, BigDecimal amount) {
        return amount.multiply(rateOf(symbol)).multiply(BigDecimal.valueOf(TERM_DAYS)).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
    }

    /** The interest an amount of an asset earns over the term, paid in the asset itself. */
    static Object depositEarn(BackendRequest request) throws Exception {
        request.requireSession();
        String symbol = field(request, -59302636045517L);
        BigDecimal amount = amountIn(request, -59272571274445L);
        if (PaymentEndpoints.asset(symbol) == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset");
        BigDecimal interest = interestOn(symbol, amount);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("name", symbol);
        reward.put("fullName", symbol);
        reward.put("assetsType", 1);
        reward.put("amount", plain(interest));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("amount", plain(amount));
        data.put("interestAmount", plain(interest));
        data.put("rewardAmount", plain(interest));
        data.put("rewardSymbol", symbol);
        data.put("rewardList", Collections.singletonList(reward));
        return data;
    }

    /**
     * The deposit path names the asset and the amount to put in, at most the wallet's balance of it;
     * the order's row in the list shows the interest over the term, which is also its reward.
     */
    static void noteDeposit(BackendRequest request, Map<String, Object> order) throws Exception {
        String me = request.requireSession();
        String symbol = field(request, -60994853160141L);
        BigDecimal amount = amountIn(request, -61024917931213L);
        if (PaymentEndpoints.asset(symbol) == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such asset");
        if (amount.compareTo(PaymentEndpoints.balanceOf(me, symbol)) > 0) throw new BackendRequest.Failure(400, "more than the wallet holds");
        order.put("symbol", symbol);
        order.put("amount", amount);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("interestAmount", plain(interestOn(symbol, amount)));
        row.put("rewardAmount", row.get("interestAmount"));
        row.put("rewardSymbol", symbol);
        order.put("row", row);
    }

    /** The amount leaves the wallet and starts earning as a new position. */
    private static void deposit(Map<String, Object> order) {
        String me = (String) order.get("deviceId");
        PaymentEndpoints.credit(me, (String) order.get("symbol"), plain(((BigDecimal) order.get("amount")).negate()));
        positions.computeIfAbsent(me, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(new Object[]{order.get("symbol"), order.get("amount"), System.currentTimeMillis(), BigDecimal.ZERO});
    }

    // ---- DAO ----

    /** The XCHNG that the DAO stakes, under the symbol and on the chain the staking screen names it by. */
    static final String STAKING_SYMBOL = AppStringDecoder.decode(-51769263408333L);
    static final String STAKING_CHAIN = AppStringDecoder.decode(-51726313735373L);

    /** Whether a balance request asks for the staking asset, under the name the staking screen sends it by. */
    static boolean asksForStakingAsset(BackendRequest request) {
        return STAKING_SYMBOL.equals(field(request, -51885227525325L));
    }

    /** The caller's balance of the staking asset, on the chain that holds it. */
    static Object stakingBalance(BackendRequest request) throws Exception {
        String balance = plain(PaymentEndpoints.balanceOf(request.requireSession(), STAKING_SYMBOL));
        Map<String, Object> chain = new LinkedHashMap<>();
        chain.put("chain", STAKING_CHAIN);
        chain.put("name", STAKING_SYMBOL);
        chain.put("coinValue", balance);
        chain.put("decimal", 18);
        Map<String, Object> detail = new LinkedHashMap<>(chain);
        detail.remove("chain");
        detail.put("subAssetsVoList", Collections.singletonList(chain));
        return Collections.singletonMap("assetsDetail", detail);
    }

    private static BigDecimal votes(Object[] stake) {
        return ((BigDecimal) stake[1]).multiply(BigDecimal.valueOf((Integer) stake[2])).divide(VOTE_MONTHS, 18, RoundingMode.DOWN);
    }

    /**
     * The stake path names the amount and the months; its task is the staking contract's call
     * stake(amount in wei, months), which the app checks against what the user chose. The order's
     * row in the list shows the votes (vXCHNG) the stake gives.
     */
    static void noteStake(BackendRequest request, Map<String, Object> order) throws Exception {
        String me = request.requireSession();
        BigDecimal amount = amountIn(request, -51915292296397L);
        String months = field(request, -51945357067469L);
        if (months == null || !months.matches("6|12|24|48")) throw new BackendRequest.Failure(400, "no such period");
        if (amount.compareTo(PaymentEndpoints.balanceOf(me, STAKING_SYMBOL)) > 0) throw new BackendRequest.Failure(400, "more than the wallet holds");
        order.put("symbol", STAKING_SYMBOL);
        order.put("amount", amount);
        order.put("months", Integer.valueOf(months));
        order.put("row", Collections.singletonMap("vxchngAmount", plain(votes(new Object[]{me, amount, Integer.valueOf(months)}))));
        order.put("to", STAKING_CONTRACT);
        order.put("data", org.web3j.abi.FunctionEncoder.encode(new org.web3j.abi.datatypes.Function("stake", java.util.Arrays.asList(
                new org.web3j.abi.datatypes.generated.Uint256(amount.movePointRight(18).toBigInteger()),
                new org.web3j.abi.datatypes.generated.Uint256(Long.parseLong(months))), Collections.emptyList())));
    }

    static final String STAKING_CONTRACT = "0x00000000000000000000000000000000000da057";

    /** The staked amount leaves the wallet and becomes a stake from now on. */
    private static void stake(Map<String, Object> order) {
        String me = (String) order.get("deviceId");
        PaymentEndpoints.credit(me, STAKING_SYMBOL, plain(((BigDecimal) order.get("amount")).negate()));
        stakes.add(new Object[]{me, order.get("amount"), order.get("months"), System.currentTimeMillis()});
    }

    static Object userDaoInfo(BackendRequest request) throws Exception {
        String me = request.requireSession();
        long now = System.currentTimeMillis();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totalVotes = BigDecimal.ZERO;
        BigDecimal mine = BigDecimal.ZERO;
        BigDecimal myVotes = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] stake : new ArrayList<>(stakes)) {
            total = total.add((BigDecimal) stake[1]);
            totalVotes = totalVotes.add(votes(stake));
            if (!me.equals(stake[0])) continue;
            mine = mine.add((BigDecimal) stake[1]);
            myVotes = myVotes.add(votes(stake));
            Calendar unlock = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            unlock.setTimeInMillis((Long) stake[3]);
            unlock.add(Calendar.MONTH, (Integer) stake[2]);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("amount", plain((BigDecimal) stake[1]));
            item.put("vXCHNGAmount", plain(votes(stake)));
            item.put("duration", String.valueOf(stake[2]));
            item.put("stakeTime", String.valueOf(stake[3]));
            item.put("unlockTime", String.valueOf(unlock.getTimeInMillis()));
            item.put("leftDays", String.valueOf(Math.max(0, (unlock.getTimeInMillis() - now) / DAY)));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalXCHNGStaked", plain(total));
        data.put("totalVXCHNGStaked", plain(totalVotes));
        data.put("userVXCHNGStakes", plain(mine));
        data.put("userVXCHNGBalance", plain(myVotes));
        data.put("stakeList", list);
        data.put("CHAIN_ID", TaskEndpoints.CHAIN_ID);
        data.put("DAPP_URL", "https://api2.service.example/dao/");
        data.put("RPC_URL", "https://api2.service.example/v1/");
        return data;
    }

    /** "yyyyQQ" of the quarter a time falls in, e.g. "202402". */
    private static String quarterOf(long millis) {
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis(millis);
        return String.format("%04d%02d", at.get(Calendar.YEAR), at.get(Calendar.MONTH) / 3 + 1);
    }

    static Object dashboard(BackendRequest request) throws Exception {
        request.requireSession();
        String current = quarterOf(System.currentTimeMillis());
        Calendar before = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        before.add(Calendar.MONTH, -3);
        String previous = quarterOf(before.getTimeInMillis());
        BigDecimal total = BigDecimal.ZERO, cur = BigDecimal.ZERO, pre = BigDecimal.ZERO;
        for (Object[] stake : new ArrayList<>(stakes)) {
            BigDecimal amount = (BigDecimal) stake[1];
            total = total.add(amount);
            String quarter = quarterOf((Long) stake[3]);
            if (quarter.equals(current)) cur = cur.add(amount);
            if (quarter.equals(previous)) pre = pre.add(amount);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalVolume", plain(total));
        data.put("curQuarterVolume", plain(cur));
        data.put("preQuarterVolume", plain(pre));
        data.put("totalRevenue", plain(total.multiply(QUARTER_PAYOUT)));
        data.put("curQuarterRevenue", plain(cur.multiply(QUARTER_PAYOUT)));
        data.put("preQuarterRevenue", plain(pre.multiply(QUARTER_PAYOUT)));
        return data;
    }

    /**
     * The caller's share of each quarter it staked in, in the statuses the rewards list labels: 3
     * (not available yet) while the quarter runs, 2 once it is over and claimable, 1 after the claim.
     */
    static Object quarterShares(BackendRequest request) throws Exception {
        String me = request.requireSession();
        String current = quarterOf(System.currentTimeMillis());
        Map<String, BigDecimal> byQuarter = new java.util.TreeMap<>(Collections.reverseOrder());
        for (Object[] stake : new ArrayList<>(stakes)) {
            if (me.equals(stake[0])) byQuarter.merge(quarterOf((Long) stake[3]), votes(stake), BigDecimal::add);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> quarter : byQuarter.entrySet()) {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("period", quarter.getKey());
            share.put("status", quarter.getKey().equals(current) ? 3 : claimedQuarters.containsKey(me + ":" + quarter.getKey()) ? 1 : 2);
            share.put("XCHNG", plain(quarter.getValue().multiply(QUARTER_PAYOUT)));
            for (String other : new String[]{"USDT", "USDC", "WBTC", "ETH"}) share.put(other, "0");
            list.add(share);
        }
        return Collections.singletonMap("list", list);
    }

    /** The claim path names the quarter ("yyyyQQ"): one that is over, which the caller staked in and has not claimed. */
    static void noteQuarter(BackendRequest request, Map<String, Object> order) throws Exception {
        String me = request.requireSession();
        String period = field(request, -53912452089037L);
        BigDecimal share = shareOf(me, period);
        if (share.signum() <= 0 || period.equals(quarterOf(System.currentTimeMillis())) || claimedQuarter(me, period)) {
            throw new BackendRequest.Failure(400, "nothing to claim for that quarter");
        }
        order.put("period", period);
        order.put("share", share);
    }

    /** The caller's XCHNG share of a quarter it staked in. */
    private static BigDecimal shareOf(String me, String period) {
        BigDecimal votes = BigDecimal.ZERO;
        for (Object[] stake : new ArrayList<>(stakes)) {
            if (me.equals(stake[0]) && quarterOf((Long) stake[3]).equals(period)) votes = votes.add(votes(stake));
        }
        return votes.multiply(QUARTER_PAYOUT);
    }

    /** The quarter's share goes to the wallet, and the quarter shows as claimed. */
    private static void claimQuarter(Map<String, Object> order) {
        String me = (String) order.get("deviceId");
        claimedQuarters.put(me + ":" + order.get("period"), true);
        PaymentEndpoints.credit(me, STAKING_SYMBOL, plain((BigDecimal) order.get("share")));
    }

    // ---- escrow ----

    /** Keeps what a create step sends: the fields of the draft it names, over the earlier ones. */
    static Object updateDraft(BackendRequest request) throws Exception {
        Map<String, Object> draft = drafts.computeIfAbsent(request.requireSession(), k -> new ConcurrentHashMap<>());
        for (String key : new String[]{"name", "description", "dealToken", "dealAmount", "type", "tokenA", "tokenB",
                "tokenAAmount", "tokenBAmount", "counterpartUuid"}) {
            Object value = request.body(key);
            if (value != null) draft.put(key, value);
        }
        return draft;
    }

    private static Map<String, Object> newDeal(String owner, String counterpart, String name, String description, int type,
                                               String dealToken, String dealAmount, String tokenA, String tokenAAmount,
                                               String tokenB, String tokenBAmount) {
        Map<String, Object> deal = Collections.synchronizedMap(new LinkedHashMap<>());
        deal.put("escrowId", dealIds.incrementAndGet());
        deal.put("owner", owner);
        deal.put("counterpart", counterpart);
        deal.put("name", name);
        deal.put("description", description);
        deal.put("type", type);
        deal.put("dealToken", dealToken);
        deal.put("dealAmount", dealAmount);
        // Type 2 holds token A from the owner, type 3 token B from the counterpart, type 4 both.
        deal.put("tokenA", type == 2 || type == 4 ? tokenA : dealToken);
        deal.put("tokenAAmount", type == 2 || type == 4 ? tokenAAmount : "0");
        deal.put("tokenB", type == 3 || type == 4 ? tokenB : dealToken);
        deal.put("tokenBAmount", type == 3 || type == 4 ? tokenBAmount : "0");
        deal.put("status", 1);
        deal.put("createTime", System.currentTimeMillis());
        deals.add(deal);
        return deal;
    }

    private static Map<String, Object> dealOf(int escrowId) {
        synchronized (deals) {
            for (Map<String, Object> deal : deals) if (deal.get("escrowId").equals(escrowId)) return deal;
        }
        return null;
    }

    /** The deal named by the id under one of the given fields, of which the caller is a party. */
    private static Map<String, Object> dealIn(BackendRequest request, long... keys) throws Exception {
        String me = PaymentEndpoints.uuidOf(request.requireSession());
        String id = field(request, keys);
        Map<String, Object> deal = id != null && id.matches("\\d+") ? dealOf(Integer.parseInt(id)) : null;
        if (deal == null || !(me.equals(deal.get("owner")) || me.equals(deal.get("counterpart")))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such escrow");
        }
        return deal;
    }

    /** An inbox entry for the user of the uuid about the deal (type 6 a new deal for them, 7-11 its later steps). */
    private static void notify(String uuid, int type, Map<String, Object> deal) {
        PaymentEndpoints.User to = PaymentEndpoints.userWithUuid(uuid);
        PaymentEndpoints.User from = PaymentEndpoints.userWithUuid((String) (uuid.equals(deal.get("owner")) ? deal.get("counterpart") : deal.get("owner")));
        if (to == null || from == null) return;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", inboxIds.incrementAndGet());
        entry.put("type", type);
        entry.put("status", 0);
        entry.put("businessId", deal.get("escrowId"));
        entry.put("title", deal.get("name"));
        entry.put("content", deal.get("dealAmount") + " " + deal.get("dealToken"));
        entry.put("friendUuid", from.uuid);
        entry.put("userName", from.name);
        entry.put("imageUrl", "");
        entry.put("createTime", System.currentTimeMillis());
        to.inbox.add(entry);
    }

    /** Moves an amount of a token into (negative) or out of (positive) the wallet of the user of the uuid. */
    private static void pay(String uuid, String token, Object amount) {
        PaymentEndpoints.User user = PaymentEndpoints.userWithUuid(uuid);
        if (user != null && token != null && new BigDecimal(String.valueOf(amount)).signum() != 0) {
            user.balances.merge(token, new BigDecimal(String.valueOf(amount)), BigDecimal::add);
        }
    }

    /**
     * The create path names the deal as the confirmation shows it, the counterpart by uuid and the
     * type, whose roles decide which of token A and B it holds. The order's row in the list shows
     * the deal as its owner will see it.
     */
    static void noteDeal(BackendRequest request, Map<String, Object> order) throws Exception {
        String counterpart = field(request, -69327089714381L);
        if (counterpart == null || PaymentEndpoints.userWithUuid(counterpart) == null
                || counterpart.equals(PaymentEndpoints.uuidOf(request.requireSession()))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such counterpart");
        }
        String type = field(request, -69133816186061L);
        if (type == null || !type.matches("[1-4]")) throw new BackendRequest.Failure(400, "no such escrow type");
        order.put("counterpart", counterpart);
        order.put("type", Integer.valueOf(type));
        order.put("dealAmount", plain(amountIn(request, -69086571545805L)));
        if (type.matches("[24]")) amountIn(request, -69185355793613L);
        if (type.matches("[34]")) amountIn(request, -69271255139533L);
        for (Object[] f : new Object[][]{{"name", -68970607428813L}, {"description", -68992082265293L}, {"dealToken", -69043621872845L},
                {"tokenA", -69155291022541L}, {"tokenAAmount", -69185355793613L}, {"tokenB", -69241190368461L}, {"tokenBAmount", -69271255139533L}}) {
            String value = field(request, (Long) f[1]);
            if (value != null) order.put((String) f[0], value);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("isOwner", 1);
        row.put("counterpartName", PaymentEndpoints.userWithUuid(counterpart).name);
        for (String key : new String[]{"name", "dealToken", "dealAmount", "tokenA", "tokenB"}) row.put(key, order.get(key));
        row.put("tokenAAmount", type.matches("[24]") ? order.get("tokenAAmount") : "0");
        row.put("tokenBAmount", type.matches("[34]") ? order.get("tokenBAmount") : "0");
        order.put("row", row);
    }

    /** The owner funds the deal (its amount, and token A where the type holds it); the counterpart is told. */
    @SuppressWarnings("unchecked")
    private static void createDeal(Map<String, Object> order) {
        String me = PaymentEndpoints.uuidOf((String) order.get("deviceId"));
        Map<String, Object> deal = newDeal(me, (String) order.get("counterpart"), (String) order.get("name"),
                (String) order.getOrDefault("description", ""), (Integer) order.get("type"), (String) order.get("dealToken"),
                (String) order.get("dealAmount"), (String) order.get("tokenA"), (String) order.get("tokenAAmount"),
                (String) order.get("tokenB"), (String) order.get("tokenBAmount"));
        pay(me, (String) deal.get("dealToken"), new BigDecimal((String) deal.get("dealAmount")).negate());
        pay(me, (String) deal.get("tokenA"), new BigDecimal((String) deal.get("tokenAAmount")).negate());
        drafts.remove(order.get("deviceId"));
        // the order names the deal it made
        ((Map<String, Object>) order.get("row")).put("escrowId", deal.get("escrowId"));
        notify((String) deal.get("counterpart"), 6, deal);
    }

    /**
     * A step's path names the deal by id; the step must be the caller's to take in the deal's
     * state: the counterpart accepts a funded deal (1) by paying token B; the owner releases a
     * running one (2, or 4 while a cancel waits); the owner cancels one not yet running (0, 1) at
     * once or asks to cancel a running one (2), which the counterpart then agrees to (4). The
     * order's row in the list shows the deal as the caller sees it.
     */
    static void noteStep(BackendRequest request, Map<String, Object> order, String step, long... keys) throws Exception {
        Map<String, Object> deal = dealIn(request, keys);
        boolean owner = PaymentEndpoints.uuidOf(request.requireSession()).equals(deal.get("owner"));
        int status = (Integer) deal.get("status");
        boolean allowed = "accept".equals(step) ? !owner && status == 1
                : "release".equals(step) ? owner && (status == 2 || status == 4)
                : owner ? status <= 2 : status == 4;
        if (!allowed) throw new BackendRequest.Failure(400, "not a step the caller can take now");
        order.put("escrowId", deal.get("escrowId"));
        order.put("step", step);
        order.put("row", seenBy(deal, PaymentEndpoints.uuidOf(request.requireSession())));
    }

    /**
     * Takes the step the path noted; the other party is told. A released deal completes (8); a
     * cancelled one ends as 9, or as 6 where it ran (the counterpart had deposited).
     */
    private static void act(Map<String, Object> order) {
        Map<String, Object> deal = dealOf((Integer) order.get("escrowId"));
        String owner = (String) deal.get("owner");
        String counterpart = (String) deal.get("counterpart");
        int status = (Integer) deal.get("status");
        Object step = order.get("step");
        if ("accept".equals(step)) {
            pay(counterpart, (String) deal.get("tokenB"), new BigDecimal((String) deal.get("tokenBAmount")).negate());
            deal.put("status", 2);
            notify(owner, 7, deal);
        } else if ("release".equals(step)) {
            pay(counterpart, (String) deal.get("dealToken"), deal.get("dealAmount"));
            pay(owner, (String) deal.get("tokenA"), deal.get("tokenAAmount"));
            pay(counterpart, (String) deal.get("tokenB"), deal.get("tokenBAmount"));
            deal.put("status", 8);
            notify(counterpart, 9, deal);
        } else if (status == 2) {
            deal.put("status", 4);
            notify(counterpart, 8, deal);
        } else {
            pay(owner, (String) deal.get("dealToken"), deal.get("dealAmount"));
            pay(owner, (String) deal.get("tokenA"), deal.get("tokenAAmount"));
            if (status == 4) pay(counterpart, (String) deal.get("tokenB"), deal.get("tokenBAmount"));
            deal.put("status", status == 4 ? 6 : 9);
            notify(status == 4 ? owner : counterpart, 10, deal);
        }
    }

    /** A deal as one side sees it: the other side is the counterpart. */
    private static Map<String, Object> seenBy(Map<String, Object> deal, String me) {
        boolean owner = me.equals(deal.get("owner"));
        PaymentEndpoints.User other = PaymentEndpoints.userWithUuid((String) (owner ? deal.get("counterpart") : deal.get("owner")));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("escrowId", deal.get("escrowId"));
        view.put("isOwner", owner ? 1 : 0);
        for (String key : new String[]{"name", "description", "dealToken", "dealAmount", "tokenA", "tokenAAmount", "tokenB", "tokenBAmount", "type", "createTime"}) {
            view.put(key, deal.get(key));
        }
        view.put("dealUsdt", plain(usd((String) deal.get("dealToken"), new BigDecimal((String) deal.get("dealAmount")))));
        view.put("tokenAUsdt", plain(usd((String) deal.get("tokenA"), new BigDecimal((String) deal.get("tokenAAmount")))));
        view.put("tokenBUsdt", plain(usd((String) deal.get("tokenB"), new BigDecimal((String) deal.get("tokenBAmount")))));
        view.put("totalEscrowValue", plain(new BigDecimal((String) view.get("dealUsdt")).add(new BigDecimal((String) view.get("tokenAUsdt")))
                .add(new BigDecimal((String) view.get("tokenBUsdt")))));
        view.put("escrowStatus", deal.get("status"));
        // Icons of the tokens the deal holds: its own token, and token A and B where it holds them.
        view.put("dealIcon", TOKEN_ICON);
        if (new BigDecimal((String) deal.get("tokenAAmount")).signum() > 0) view.put("tokenAIcon", TOKEN_ICON);
        if (new BigDecimal((String) deal.get("tokenBAmount")).signum() > 0) view.put("tokenBIcon", TOKEN_ICON);
        view.put("counterpartName", other == null ? "" : other.name);
        view.put("counterpartUuid", other == null ? "" : other.uuid);
        view.put("counterpartIcon", "");
        return view;
    }

    /**
     * The stats' states, in the order the statistics screen lists them after the total (initiated,
     * in progress, cancelled, completed); the list's tabs 1 to 4 show one each, tab 0 all.
     */
    private static int stateOf(int status) {
        return status <= 1 ? 1 : status == 2 || status == 4 ? 2 : status == 8 ? 4 : 3;
    }

    /**
     * The caller's deals, newest first: role 1 those it created, 0 those it is the counterpart of;
     * the tab's state; below the id given as where the last page ended; a page of pageSize.
     */
    static Object escrowList(BackendRequest request) throws Exception {
        String me = PaymentEndpoints.uuidOf(request.requireSession());
        String role = field(request, -74837532755149L);
        String tab = field(request, -74773108245709L);
        String before = field(request, -74871892493517L);
        String size = field(request, -74734453540045L);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (deals) {
            for (int i = deals.size() - 1; i >= 0 && list.size() < (size == null ? 10 : Integer.parseInt(size)); i--) {
                Map<String, Object> deal = deals.get(i);
                boolean owner = me.equals(deal.get("owner"));
                if (!owner && !me.equals(deal.get("counterpart"))) continue;
                if (role != null && owner != "1".equals(role)) continue;
                if (tab != null && !"0".equals(tab) && stateOf((Integer) deal.get("status")) != Integer.parseInt(tab)) continue;
                if (before != null && (Integer) deal.get("escrowId") >= Integer.parseInt(before)) continue;
                list.add(seenBy(deal, me));
            }
        }
        return Collections.singletonMap("escrowList", list);
    }

    static Object escrowDetail(BackendRequest request) throws Exception {
        Map<String, Object> deal = dealIn(request, -100860739601613L, -64894683464909L, -74532590077133L, -76053008499917L, -66977742603469L);
        return Collections.singletonMap("escrowDetail", seenBy(deal, PaymentEndpoints.uuidOf(request.requireSession())));
    }

    /** Counts of the caller's deals by state, the users it dealt with and the value of its deals in USD. */
    static Object escrowStats(BackendRequest request) throws Exception {
        String me = PaymentEndpoints.uuidOf(request.requireSession());
        int[] counts = new int[5];
        BigDecimal amount = BigDecimal.ZERO;
        java.util.Set<Object> users = new java.util.HashSet<>();
        synchronized (deals) {
            for (Map<String, Object> deal : deals) {
                boolean owner = me.equals(deal.get("owner"));
                if (!owner && !me.equals(deal.get("counterpart"))) continue;
                counts[0]++;
                counts[stateOf((Integer) deal.get("status"))]++;
                amount = amount.add(usd((String) deal.get("dealToken"), new BigDecimal((String) deal.get("dealAmount"))));
                users.add(owner ? deal.get("counterpart") : deal.get("owner"));
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("total", counts[0]);
        stats.put("initiated", counts[1]);
        stats.put("inProgress", counts[2]);
        stats.put("cancelled", counts[3]);
        stats.put("completed", counts[4]);
        stats.put("userCount", users.size());
        stats.put("amount", plain(amount));
        return Collections.singletonMap("escrowStats", stats);
    }
}
