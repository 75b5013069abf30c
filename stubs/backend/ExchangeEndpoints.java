package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Exchange endpoints of the backend stand-in: liquidity pools (constant-product reserves and the
 * caller's share), the option series with the caller's bought, written and redeemable amounts,
 * time-locked futures, swap and bridge quotes. The task paths and submits themselves are the
 * shared ones of TaskEndpoints; the option, liquidity and claim ones are wrapped here so that a
 * submitted order changes what the next balance or pool request reads back. Where the app names a
 * parameter in plain text it is read by that name; where the name is hidden, the endpoint looks at
 * the values (a symbol, a number).
 */
public final class ExchangeEndpoints {

    private ExchangeEndpoints() {
    }

    /** The amount asked for no longer matches the pool (the app re-prices and asks again). */
    public static final int CODE_PRICE_MOVED = 12464;

    /** A pool of two tokens; pairType 1 spot, 2 futures, 3 call option, 4 put option. */
    static final class Pool {
        final int pairId;
        final int pairType;
        final String tokenA;
        final String tokenB;
        volatile BigDecimal reserveA;
        volatile BigDecimal reserveB;
        /** The caller's liquidity tokens, and the pool's total. */
        volatile BigDecimal liquidity;
        volatile BigDecimal totalLiquidity;
        volatile BigDecimal chngReward;

        Pool(int pairId, int pairType, String tokenA, String tokenB, String reserveA, String reserveB,
             String liquidity, String totalLiquidity, String chngReward) {
            this.pairId = pairId;
            this.pairType = pairType;
            this.tokenA = tokenA;
            this.tokenB = tokenB;
            this.reserveA = new BigDecimal(reserveA);
            this.reserveB = new BigDecimal(reserveB);
            this.liquidity = new BigDecimal(liquidity);
            this.totalLiquidity = new BigDecimal(totalLiquidity);
            this.chngReward = new BigDecimal(chngReward);
        }

        String pairKey() {
            return tokenA + "/" + tokenB;
        }

        BigDecimal share() {
            return liquidity.divide(totalLiquidity, 18, RoundingMode.DOWN);
        }
    }

    /** An option series: type 1 call, 2 put, priced in USDT, with the caller's positions. */
    static final class Option {
        final String name;
        final int type;
        final String strikePrice;
        final String currentPrice;
        final long endDate;
        volatile BigDecimal bought;
        volatile BigDecimal written;
        volatile BigDecimal redeemable;

        Option(String name, int type, String strikePrice, String currentPrice, long endDate, String bought,
               String written, String redeemable) {
            this.name = name;
            this.type = type;
            this.strikePrice = strikePrice;
            this.currentPrice = currentPrice;
            this.endDate = endDate;
            this.bought = new BigDecimal(bought);
            this.written = new BigDecimal(written);
            this.redeemable = new BigDecimal(redeemable);
        }
    }

    static final List<Pool> pools = new ArrayList<>(Arrays.asList(
            new Pool(1, 1, "FSN", "USDT", "100000", "50000", "100", "1000", "12.5"),
            new Pool(2, 2, "F-FSN", "FSN", "20000", "20000", "50", "500", "0"),
            new Pool(3, 3, "FSN-C", "USDT", "8000", "4000", "0", "400", "0")));

    static final List<Option> options = new ArrayList<>(Arrays.asList(
            new Option("FSN-C", 1, "0.6", "0.5", 1893456000000L, "20", "10", "5"),
            new Option("FSN-P", 2, "0.4", "0.5", 1893456000000L, "15", "8", "4")));

    /** Time-locked futures tokens held by the caller. */
    static final Map<String, BigDecimal> timeLocked = new ConcurrentHashMap<>(Map.of("F-FSN", new BigDecimal("300")));
    static volatile BigDecimal usdtBalance = new BigDecimal("1000");

    /** Quote prices in USD. */
    private static final Map<String, String> PRICES = Map.of("USDT", "1", "FSN", "0.5", "ETH", "2000", "CHNG", "0.1");

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("dex/getDexPoolsListing", ExchangeEndpoints::poolsListing);
        endpoints.put("dex/getDexPoolsDetails", ExchangeEndpoints::poolDetails);
        endpoints.put("dex/getDexInfo", ExchangeEndpoints::pairInfo);
        endpoints.put("dex/getDexAddLiquidityInfo", ExchangeEndpoints::pairInfo);
        endpoints.put("dex/getDexAssets", ExchangeEndpoints::dexAssets);
        endpoints.put("dex/getTimeLockBalance", ExchangeEndpoints::timeLockBalance);
        endpoints.put("dex/getDexFutures", ExchangeEndpoints::futures);
        endpoints.put("dex/checkDexTradeParams", ExchangeEndpoints::checkTrade);
        endpoints.put("option/getOptionBalance", r -> optionBalance(r, 0));
        endpoints.put("option/getAllowOptionBalance", r -> optionBalance(r, -1));
        endpoints.put("option/getCallOptionBalance", r -> optionBalance(r, 1));
        endpoints.put("option/getPutOptionBalance", r -> optionBalance(r, 2));
        endpoints.put("chain/getAggregateQuote", r -> quote(r, true));
        endpoints.put("chain/getBridgeQuote", r -> quote(r, false));
        for (String path : Arrays.asList("option/getCallOptionPath", "option/getPutOptionPath",
                "option/getExerciseOptionPath", "option/getCancelOptionPath", "option/getRedeemOptionPath",
                "dex/getDexRemoveLiquidityPath", "dex/getDexClaimRewardPath")) {
            endpoints.put(path, TaskEndpoints.path(ExchangeEndpoints::note));
        }
        endpoints.put("option/submitOption", TaskEndpoints.submit((r, order) -> settle(r, order, "write")));
        endpoints.put("option/submitExerciseOption", TaskEndpoints.submit((r, order) -> settle(r, order, "exercise")));
        endpoints.put("option/submitCancelOption", TaskEndpoints.submit((r, order) -> settle(r, order, "cancel")));
        endpoints.put("option/submitRedeemOption", TaskEndpoints.submit((r, order) -> settle(r, order, "redeem")));
        endpoints.put("dex/submitDexRemoveLiquidity", TaskEndpoints.submit((r, order) -> settle(r, order, "remove")));
        endpoints.put("dex/submitDexClaimReward", TaskEndpoints.submit((r, order) -> settle(r, order, "claim")));
    }

    static Pool pool(int pairId) {
        for (Pool pool : pools) {
            if (pool.pairId == pairId) return pool;
        }
        return null;
    }

    static Option option(String name) {
        for (Option option : options) {
            if (option.name.equalsIgnoreCase(name)) return option;
        }
        return null;
    }

    private static Map<String, Object> poolRow(Pool pool) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pairId", pool.pairId);
        row.put("pairType", pool.pairType);
        row.put("pairKey", pool.pairKey());
        row.put("tokenA", pool.tokenA);
        row.put("tokenB", pool.tokenB);
        row.put("showDecimal", 4);
        row.put("liquidity", pool.liquidity.toPlainString());
        row.put("amountAExpected", pool.reserveA.multiply(pool.share()).stripTrailingZeros().toPlainString());
        row.put("amountBExpected", pool.reserveB.multiply(pool.share()).stripTrailingZeros().toPlainString());
        row.put("isChngReward", pool.chngReward.signum() > 0 ? 1 : 0);
        return row;
    }

    static Object poolsListing(BackendRequest request) throws Exception {
        request.requireSession();
        List<Object> rows = new ArrayList<>();
        for (Pool pool : pools) rows.add(poolRow(pool));
        return Map.of("dexPoolsListing", rows);
    }

    static Object poolDetails(BackendRequest request) throws Exception {
        request.requireSession();
        Pool pool = null;
        for (String value : request.values()) {
            if (value.matches("\\d+")) pool = pool(Integer.parseInt(value));
        }
        if (pool == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pool");
        Map<String, Object> details = poolRow(pool);
        details.put("amountATotal", pool.reserveA.toPlainString());
        details.put("amountBTotal", pool.reserveB.toPlainString());
        details.put("totalLiquidity", pool.totalLiquidity.toPlainString());
        details.put("percent", pool.share().movePointRight(2).setScale(2, RoundingMode.DOWN).toPlainString());
        details.put("chngReward", pool.chngReward.toPlainString());
        details.put("assetName", "CHNG");
        details.put("transferType", 5);
        return Map.of("dexPoolsDetails", details);
    }

    /** The pool of two tokens, in either order; a futures token "F-X" also matches its pair. */
    private static Pool poolOf(String tokenA, String tokenB) {
        for (Pool pool : pools) {
            if ((pool.tokenA.equalsIgnoreCase(tokenA) && pool.tokenB.equalsIgnoreCase(tokenB))
                    || (pool.tokenA.equalsIgnoreCase(tokenB) && pool.tokenB.equalsIgnoreCase(tokenA))) return pool;
        }
        return null;
    }

    static Object pairInfo(BackendRequest request) throws Exception {
        request.requireSession();
        Pool pool = poolOf(request.query("tokenA"), request.query("tokenB"));
        if (pool == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pair");
        Map<String, Object> coinA = new LinkedHashMap<>();
        coinA.put("symbol", pool.tokenA);
        coinA.put("decimal", 18);
        coinA.put("start", "1");
        Map<String, Object> coinB = new LinkedHashMap<>();
        coinB.put("symbol", pool.tokenB);
        coinB.put("decimal", "USDT".equals(pool.tokenB) ? 6 : 18);
        coinB.put("start", "0");
        Map<String, Object> direct = new LinkedHashMap<>();
        direct.put("reserve0", pool.reserveA.movePointRight(18).toBigInteger().toString());
        direct.put("reserve1", pool.reserveB.movePointRight((Integer) coinB.get("decimal")).toBigInteger().toString());
        direct.put("liquidity", pool.totalLiquidity.toPlainString());
        direct.put("pair", Arrays.asList(coinA, coinB));
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("price", pool.reserveB.divide(pool.reserveA, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
        price.put("R0", pool.reserveA.toPlainString());
        price.put("R1", pool.reserveB.toPlainString());
        price.put("tokenA", pool.tokenA);
        price.put("tokenB", pool.tokenB);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dexPairDirect", direct);
        data.put("direct", price);
        return data;
    }

    private static Map<String, Object> asset(String name, BigDecimal value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("fullName", name);
        row.put("coinValue", value.toPlainString());
        row.put("decimal", "USDT".equals(name) ? 6 : 18);
        row.put("showDecimal", 4);
        row.put("price", PRICES.getOrDefault(name.replace("F-", ""), "1"));
        return row;
    }

    static Object dexAssets(BackendRequest request) throws Exception {
        request.requireSession();
        List<Object> rows = new ArrayList<>();
        rows.add(asset("USDT", usdtBalance));
        rows.add(asset("FSN", new BigDecimal("5000")));
        return Map.of("totalAssetsList", rows);
    }

    static Object timeLockBalance(BackendRequest request) throws Exception {
        request.requireSession();
        List<Object> rows = new ArrayList<>();
        timeLocked.forEach((name, value) -> {
            if (value.signum() > 0) rows.add(asset(name, value));
        });
        return Map.of("timeLockAssets", rows);
    }

    static Object futures(BackendRequest request) throws Exception {
        request.requireSession();
        List<Object> rows = new ArrayList<>();
        for (Pool pool : pools) {
            if (pool.pairType != 2) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", pool.tokenB);
            row.put("fullName", pool.tokenA);
            row.put("coinValue", timeLocked.getOrDefault(pool.tokenA, BigDecimal.ZERO).toPlainString());
            row.put("deadline", 1893456000000L);
            row.put("showDecimal", 4);
            rows.add(row);
        }
        return Map.of("dexFuturesList", rows);
    }

    /** The expected amount must not exceed what the pool's other side holds. */
    static Object checkTrade(BackendRequest request) throws Exception {
        request.requireSession();
        Pool pool = poolOf(request.query("tokenA"), request.query("tokenB"));
        if (pool == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pair");
        String expected = request.query("expectedAmountOut") != null ? request.query("expectedAmountOut")
                : request.query("expectedAmountIn");
        if (expected == null || !expected.matches(BackendRequest.NUMBER)
                || new BigDecimal(expected).compareTo(pool.reserveA.min(pool.reserveB)) > 0) {
            throw new BackendRequest.Failure(CODE_PRICE_MOVED, "price moved");
        }
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> optionRow(Option option) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", option.name);
        row.put("fullName", option.name);
        row.put("decimal", 18);
        row.put("showDecimal", 4);
        row.put("usdtDecimal", 6);
        row.put("endDate", option.endDate);
        row.put("strikePrice", option.strikePrice);
        row.put("currentPrice", option.currentPrice);
        row.put("bought", option.bought.toPlainString());
        row.put("written", option.written.toPlainString());
        row.put("redeemable", option.redeemable.toPlainString());
        row.put("coinValue", option.bought.add(option.written).toPlainString());
        row.put("minAmount", "1");
        row.put("exercisingFee", "0.001");
        row.put("optionPairKey", option.name + "/USDT");
        return row;
    }

    /** type 1 calls, 2 puts, 0 both by kind, -1 the series the caller may write. */
    static Object optionBalance(BackendRequest request, int type) throws Exception {
        request.requireSession();
        List<Object> calls = new ArrayList<>();
        List<Object> puts = new ArrayList<>();
        for (Option option : options) {
            (option.type == 1 ? calls : puts).add(optionRow(option));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("usdtBalance", usdtBalance.toPlainString());
        data.put("tfUsdtBalance", usdtBalance.toPlainString());
        data.put("callOptionAssets", calls);
        data.put("putOptionAssets", puts);
        List<Object> all = new ArrayList<>(calls);
        all.addAll(puts);
        data.put("allowOptionBalance", all);
        data.put("optionAssets", type == 1 ? calls : type == 2 ? puts : all);
        return data;
    }

    /**
     * Quotes fromAmount (raw units of the from token, 6 decimals for USDT and 18 otherwise) in the
     * to token at the USD prices, less a 0.3% service fee; the aggregator's quote also carries its
     * route.
     */
    static Object quote(BackendRequest request, boolean aggregate) throws Exception {
        String from = request.query("fromToken");
        String to = request.query("toToken");
        String amount = request.query("fromAmount");
        if (!PRICES.containsKey(from) || !PRICES.containsKey(to) || amount == null || !amount.matches("\\d+")) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no quote");
        }
        int fromDecimal = "USDT".equals(from) ? 6 : 18;
        int toDecimal = "USDT".equals(to) ? 6 : 18;
        BigDecimal usd = new BigDecimal(amount).movePointLeft(fromDecimal).multiply(new BigDecimal(PRICES.get(from)));
        BigDecimal out = usd.divide(new BigDecimal(PRICES.get(to)), toDecimal, RoundingMode.DOWN).movePointRight(toDecimal);
        BigDecimal fee = out.multiply(new BigDecimal("0.003")).setScale(0, RoundingMode.DOWN);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("outAmount", out.setScale(0, RoundingMode.DOWN).toPlainString());
        data.put("minOutAmount", out.multiply(new BigDecimal("0.995")).setScale(0, RoundingMode.DOWN).toPlainString());
        data.put("serviceFee", fee.toPlainString());
        data.put("gasFee", "0");
        data.put("priceImpact", "-0.01");
        data.put("price", new BigDecimal(PRICES.get(from)).divide(new BigDecimal(PRICES.get(to)), 8, RoundingMode.DOWN).toPlainString());
        data.put("chainDecimal", toDecimal);
        data.put("slippager", "50");
        data.put("allSameChain", aggregate && request.query("fromChain") != null && request.query("fromChain").equals(request.query("toChain")));
        if (aggregate) {
            data.put("nickName", "stand-in pool");
            data.put("aggregator", "stand-in");
            data.put("target", "0x000000000000000000000000000000000000dead");
            data.put("callData", "0x");
        }
        return data;
    }

    /** Notes the symbol and amount that the task path's request named. */
    static void note(BackendRequest request, Map<String, Object> order) {
        for (String value : request.values()) {
            if (!order.containsKey("amount") && value.matches(BackendRequest.NUMBER)) order.put("amount", value);
            else if (!order.containsKey("symbol") && value.matches("[A-Za-z][A-Za-z0-9-]*") && !value.equals("true") && !value.equals("false")) order.put("symbol", value);
        }
    }

    /** Once the signed order is taken, the positions it names change. */
    static void settle(BackendRequest request, Map<String, Object> order, String action) {
        String symbol = request.body("symbol") != null ? String.valueOf(request.body("symbol")) : (String) order.get("symbol");
        BigDecimal amount = order.get("amount") == null ? BigDecimal.ZERO : new BigDecimal((String) order.get("amount"));
        Option option = option(symbol);
        switch (action) {
            case "write":
                if (option != null) option.written = option.written.add(amount);
                break;
            case "exercise":
                if (option != null) option.bought = option.bought.subtract(amount.min(option.bought));
                break;
            case "cancel":
                if (option != null) option.written = option.written.subtract(amount.min(option.written));
                break;
            case "redeem":
                if (option != null) option.redeemable = option.redeemable.subtract(amount.min(option.redeemable));
                break;
            case "remove":
                for (Pool pool : pools) {
                    if (pool.tokenA.equalsIgnoreCase(symbol) || pool.pairKey().equalsIgnoreCase(symbol)) {
                        BigDecimal taken = pool.liquidity.multiply(amount.min(new BigDecimal(100))).movePointLeft(2);
                        pool.liquidity = pool.liquidity.subtract(taken);
                        pool.totalLiquidity = pool.totalLiquidity.subtract(taken);
                    }
                }
                break;
            case "claim":
                for (Pool pool : pools) pool.chngReward = BigDecimal.ZERO;
                break;
            default:
                break;
        }
    }
}
