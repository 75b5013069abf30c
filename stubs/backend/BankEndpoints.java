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

/**
 * Bank-tab, earn, DAO and escrow endpoints of the backend stand-in: the caller's earn positions
 * and the rewards they yield (claimable on the Bank tab and the claim screen), the fixed-term
 * deposit offers computed from the balances the payment group keeps, the DAO's stakes with the
 * figures and quarterly shares derived from them, the escrow draft each device builds step by step,
 * and the escrow deals between users. Hidden parameter names are read by their values; signing
 * paths and submits are the task group's.
 */
public final class BankEndpoints {

    private BankEndpoints() {
    }

    /** Yearly rates of the earn products, by symbol. */
    static final Map<String, String> RATES = Map.of("ETH", "0.05", "USDT", "0.08", "CHNG", "0.12");
    /** Days of the fixed-term deposit. */
    static final int TERM_DAYS = 30;
    /** vXCHNG given per XCHNG and month staked, and the share of a quarter's stakes paid out to it. */
    static final BigDecimal VOTE_PER_MONTH = new BigDecimal("0.0208333333");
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

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("banking/getClaimableRewards", BankEndpoints::claimableRewards);
        endpoints.put("banking/getAdvertisement", r -> Collections.singletonMap("advertisementList", Collections.emptyList()));
        endpoints.put("banking/getTotalValue", BankEndpoints::totalValue);
        endpoints.put("banking/getChaingeSolutionsUrl", BankEndpoints::solutionsUrl);
        endpoints.put("assets/getEarnAssets", BankEndpoints::earnAssets);
        endpoints.put("deposit/getDepositAssets", BankEndpoints::depositAssets);
        endpoints.put("deposit/getDepositTime", BankEndpoints::depositTime);
        endpoints.put("deposit/getDepositEarn", BankEndpoints::depositEarn);
        endpoints.put("dao/getUserDaoInfo", BankEndpoints::userDaoInfo);
        endpoints.put("dao/getDaoUrl", BankEndpoints::userDaoInfo);
        endpoints.put("dao/getDashboardInfo", BankEndpoints::dashboard);
        endpoints.put("dao/getVShareClaimable", BankEndpoints::quarterShares);
        endpoints.put("dao/submitDAOClaim", TaskEndpoints.submit((r, order) -> claimShares((String) order.get("deviceId"))));
        endpoints.put("escrow/getTempEscrow", r -> drafts.getOrDefault(r.requireSession(), Collections.emptyMap()));
        endpoints.put("escrow/updateTempEscrow", BankEndpoints::updateDraft);
        endpoints.put("escrow/getEscrowFriend", r -> PaymentEndpoints.friendList(r, 1));
        endpoints.put("escrow/getEscrowList", BankEndpoints::escrowList);
        endpoints.put("escrow/getEscrowDetail", BankEndpoints::escrowDetail);
        endpoints.put("escrow/getEscrowStats", BankEndpoints::escrowStats);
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

    /** An escrow deal between the device and another user, as created and funded by the device; returns its id. */
    public static int openEscrow(String ownerToken, String ownerName, String counterpartToken, String counterpartName,
                                 String name, String dealToken, String dealAmount, int status) {
        Map<String, Object> deal = new LinkedHashMap<>();
        deal.put("escrowId", dealIds.incrementAndGet());
        deal.put("owner", ownerToken);
        deal.put("ownerName", ownerName);
        deal.put("counterpart", counterpartToken);
        deal.put("counterpartName", counterpartName);
        deal.put("name", name);
        deal.put("description", "");
        deal.put("dealToken", dealToken);
        deal.put("dealAmount", dealAmount);
        deal.put("type", 1);
        deal.put("status", status);
        deal.put("createTime", System.currentTimeMillis());
        deals.add(deal);
        return (Integer) deal.get("escrowId");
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

    static Object claimableRewards(BackendRequest request) throws Exception {
        long now = System.currentTimeMillis();
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Object[] position : positions.getOrDefault(request.requireSession(), Collections.emptyList())) {
            BigDecimal claimable = earned(position, now).subtract((BigDecimal) position[3]);
            if (claimable.signum() <= 0) continue;
            total = total.add(claimable);
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("assetName", position[0]);
            reward.put("name", position[0]);
            reward.put("chngReward", plain(claimable));
            reward.put("apy", plain(rateOf((String) position[0]).movePointRight(2)));
            rewards.add(reward);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalChngReward", plain(total));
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
        long window = 86400;
        for (String value : request.values()) {
            if (value.matches("\\d+")) window = Long.parseLong(value);
        }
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
        return Collections.singletonMap("total", total);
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
        for (String value : request.values()) {
            if (value.matches("[1-6]")) {
                return Collections.singletonMap("url", "https://api.first-service.example/solutions/" + value);
            }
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

    /** The interest an amount of an asset earns over the term, paid in the asset itself. */
    static Object depositEarn(BackendRequest request) throws Exception {
        request.requireSession();
        String symbol = null;
        BigDecimal amount = null;
        for (String value : request.values()) {
            if (RATES.containsKey(value)) symbol = value;
            else if (value.matches(BackendRequest.NUMBER)) amount = new BigDecimal(value);
        }
        if (symbol == null || amount == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no asset or amount");
        BigDecimal interest = amount.multiply(rateOf(symbol)).multiply(BigDecimal.valueOf(TERM_DAYS))
                .divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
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

    // ---- DAO ----

    private static BigDecimal votes(Object[] stake) {
        return ((BigDecimal) stake[1]).multiply(VOTE_PER_MONTH).multiply(BigDecimal.valueOf((Integer) stake[2]));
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
     * The caller's share of each quarter it staked in: status 1 while the quarter runs, 2 once it
     * is over and claimable, 3 after the claim.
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
            share.put("status", quarter.getKey().equals(current) ? 1 : claimedQuarters.containsKey(me + ":" + quarter.getKey()) ? 3 : 2);
            share.put("XCHNG", plain(quarter.getValue().multiply(QUARTER_PAYOUT)));
            for (String other : new String[]{"USDT", "USDC", "WBTC", "ETH"}) share.put(other, "0");
            list.add(share);
        }
        return Collections.singletonMap("list", list);
    }

    /** A claim takes the caller's share of every quarter it staked in that is over. */
    private static void claimShares(String me) {
        String current = quarterOf(System.currentTimeMillis());
        for (Object[] stake : new ArrayList<>(stakes)) {
            String quarter = quarterOf((Long) stake[3]);
            if (me.equals(stake[0]) && !quarter.equals(current)) claimedQuarters.put(me + ":" + quarter, true);
        }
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

    /** A deal as one side sees it: the other side is the counterpart. */
    private static Map<String, Object> seenBy(Map<String, Object> deal, String me) {
        boolean owner = me.equals(deal.get("owner"));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("escrowId", deal.get("escrowId"));
        view.put("isOwner", owner ? 1 : 0);
        view.put("name", deal.get("name"));
        view.put("description", deal.get("description"));
        view.put("dealToken", deal.get("dealToken"));
        view.put("dealAmount", deal.get("dealAmount"));
        view.put("dealUsdt", plain(usd((String) deal.get("dealToken"), new BigDecimal((String) deal.get("dealAmount")))));
        view.put("totalEscrowValue", view.get("dealUsdt"));
        view.put("tokenA", deal.get("dealToken"));
        view.put("tokenAAmount", "0");
        view.put("tokenB", deal.get("dealToken"));
        view.put("tokenBAmount", "0");
        view.put("escrowStatus", deal.get("status"));
        view.put("type", deal.get("type"));
        view.put("createTime", deal.get("createTime"));
        view.put("counterpartName", owner ? deal.get("counterpartName") : deal.get("ownerName"));
        view.put("counterpartUuid", PaymentEndpoints.uuidOf((String) (owner ? deal.get("counterpart") : deal.get("owner"))));
        view.put("counterpartIcon", "");
        return view;
    }

    static Object escrowList(BackendRequest request) throws Exception {
        String me = request.requireSession();
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (deals) {
            for (int i = deals.size() - 1; i >= 0 && list.size() < 10; i--) {
                Map<String, Object> deal = deals.get(i);
                if (me.equals(deal.get("owner")) || me.equals(deal.get("counterpart"))) list.add(seenBy(deal, me));
            }
        }
        return Collections.singletonMap("escrowList", list);
    }

    static Object escrowDetail(BackendRequest request) throws Exception {
        String me = request.requireSession();
        synchronized (deals) {
            for (Map<String, Object> deal : deals) {
                boolean mine = me.equals(deal.get("owner")) || me.equals(deal.get("counterpart"));
                if (mine && request.values().contains(String.valueOf(deal.get("escrowId")))) {
                    return Collections.singletonMap("escrowDetail", seenBy(deal, me));
                }
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such escrow");
    }

    /** Counts of the caller's deals by state (0-1 initiated, 2 running, 3 completed, 4-5 cancelled). */
    static Object escrowStats(BackendRequest request) throws Exception {
        String me = request.requireSession();
        int total = 0, initiated = 0, inProgress = 0, completed = 0, cancelled = 0;
        BigDecimal amount = BigDecimal.ZERO;
        java.util.Set<String> users = new java.util.HashSet<>();
        synchronized (deals) {
            for (Map<String, Object> deal : deals) {
                boolean owner = me.equals(deal.get("owner"));
                if (!owner && !me.equals(deal.get("counterpart"))) continue;
                total++;
                int status = (Integer) deal.get("status");
                if (status <= 1) initiated++;
                else if (status == 2) inProgress++;
                else if (status == 3) completed++;
                else cancelled++;
                amount = amount.add(usd((String) deal.get("dealToken"), new BigDecimal((String) deal.get("dealAmount"))));
                users.add((String) (owner ? deal.get("counterpart") : deal.get("owner")));
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("total", total);
        stats.put("initiated", initiated);
        stats.put("inProgress", inProgress);
        stats.put("completed", completed);
        stats.put("cancelled", cancelled);
        stats.put("userCount", users.size());
        stats.put("amount", plain(amount));
        return Collections.singletonMap("escrowStats", stats);
    }
}
