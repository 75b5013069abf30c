package backend;

import static backend.BackendRequest.plain;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Perpetuals endpoints of the backend stand-in: GMX-style positions on a few index tokens with a
 * 0.1% spread around their price, collateral paid in from the wallet balances of PaymentEndpoints,
 * trigger (take-profit and stop-loss) orders, the trade history and leaderboards computed from
 * what every device traded, and the CLP liquidity token with its price, balance and the fees it
 * earns. The task paths and submits are the shared ones of TaskEndpoints, wrapped so that a
 * submitted order changes what the next request reads back. USD amounts and prices go out with 30
 * decimals, as the app's GMX calculations take them; USDG, like the pool's tokens, with 18, which
 * the liquidity tab shifts up by 12 to those 30. Each parameter is read under the name the app
 * sends it by, its decoder call where the app uses one; a position's type joins the collateral
 * token, the index token and the side with the separator the app splits it by, and the side and
 * the profit flag are the values the app compares them with. Each submitted order keeps what its
 * order page reads of the position it opened or closed, or of the order it set or cancelled.
 */
public final class PerpsEndpoints {

    private PerpsEndpoints() {
    }

    /** The wallet holds less than the order pays in, or the pool less than the position would hold back (the app shows the message). */
    public static final int CODE_BALANCE = 12541;

    static final int USD_DECIMALS = 30;
    static final BigDecimal SPREAD = new BigDecimal("0.001");
    static final BigDecimal MARGIN_FEE = new BigDecimal("0.001");
    /** Funding in millionths: the rate per interval and the cumulative rate positions enter at. */
    static final String FUNDING_RATE = "100";
    static final String CUMULATIVE_FUNDING = "1000";
    static final BigDecimal CLP_PRICE = new BigDecimal("1.05");

    /** The type's separator and sides, and the profit flag, as the app splits and compares them. */
    static final String SEPARATOR = strings.AppStringDecoder.decode(-88087506863309L);
    static final String LONG = strings.AppStringDecoder.decode(-88323730064589L);
    static final String SHORT = strings.AppStringDecoder.decode(-88246420653261L);
    static final String HAS_PROFIT = strings.AppStringDecoder.decode(-88577133135053L);
    /** An order waiting for the price to rise to its trigger, as its order page compares it. */
    static final String ABOVE = strings.AppStringDecoder.decode(-108943868052685L);

    /** The index tokens and their prices in USD. */
    static final Map<String, BigDecimal> MARKETS = new LinkedHashMap<>();

    static {
        MARKETS.put("ETH", new BigDecimal("2000"));
        MARKETS.put("BTC", new BigDecimal("40000"));
        MARKETS.put("FSN", new BigDecimal("0.5"));
    }

    static final class Position {
        final String symbol;
        final boolean isLong;
        volatile BigDecimal size = BigDecimal.ZERO;
        volatile BigDecimal collateral = BigDecimal.ZERO;
        volatile BigDecimal averagePrice = BigDecimal.ZERO;
        volatile long time;

        Position(String symbol, boolean isLong) {
            this.symbol = symbol;
            this.isLong = isLong;
        }
    }

    /** One device's positions, orders, trades and CLP. */
    static final class Trader {
        final String deviceId;
        final List<Position> positions = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        volatile int orderIndex;
        final List<Map<String, Object>> trades = Collections.synchronizedList(new ArrayList<>());
        volatile BigDecimal clp = BigDecimal.ZERO;
        volatile BigDecimal rewards = BigDecimal.ZERO;
        volatile BigDecimal realisedPnl = BigDecimal.ZERO;
        volatile BigDecimal volume = BigDecimal.ZERO;
        volatile int wins;
        volatile int losses;

        Trader(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    private static final Map<String, Trader> traders = new ConcurrentHashMap<>();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("gmx/getGmxAssets", PerpsEndpoints::assets);
        endpoints.put("gmx/getMarketPrice", PerpsEndpoints::marketPrice);
        endpoints.put("gmx/getGlobalData", PerpsEndpoints::globalData);
        endpoints.put("gmx/getPositions", r -> Collections.singletonMap("list", positionsOf(me(r))));
        endpoints.put("gmx/getOrders", r -> Collections.singletonMap("list", new ArrayList<>(me(r).orders)));
        endpoints.put("gmx/getTradeHistory", r -> Collections.singletonMap("list", new ArrayList<>(me(r).trades)));
        endpoints.put("gmx/getTrades", PerpsEndpoints::trades);
        endpoints.put("gmx/getLeaderBoard", PerpsEndpoints::leaderBoard);
        endpoints.put("gmx/getTopOpenList", PerpsEndpoints::topOpen);
        endpoints.put("gmx/getGlpPrice", r -> Collections.singletonMap("price", usd(clpPrice(r))));
        endpoints.put("gmx/getDashboard", PerpsEndpoints::dashboard);
        endpoints.put("gmx/getRewards", PerpsEndpoints::rewards);
        endpoints.put("gmx/getCandles", PerpsEndpoints::candles);
        endpoints.put("user/getBalanceBySymbol", PerpsEndpoints::balanceBySymbol);
        for (String path : Arrays.asList("gmx/getCreateIncreasePositionPath", "gmx/getCreateDecreasePositionPath",
                "gmx/getCreateIncreaseOrderPath", "gmx/getCreateDecreaseOrderPath", "gmx/getCancelIncreaseOrderPath",
                "gmx/getCancelDecreaseOrderPath", "gmx/getGlpBuyPath", "gmx/getGlpSellPath", "gmx/getGlpRewardPath")) {
            endpoints.put(path, TaskEndpoints.path(PerpsEndpoints::note));
        }
        endpoints.put("gmx/submitGmx", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) TaskEndpoints.submit((r, order) -> {
                answer.putAll(settle(order));
                // the kept order carries them too, under the fields its page reads
                ((Map<String, Object>) order.get("row")).putAll(answer);
            }).answer(request);
            data.putAll(answer);
            return data;
        });
    }

    // ---- for tests and the submits ----

    /**
     * Opens or grows the device's position: collateral in USD after the 0.1% margin fee, a size in
     * USD at the side's entry price (the max price for a long, the min for a short). Returns what
     * the order's page reads of it.
     */
    public static Map<String, Object> increase(String deviceId, String symbol, boolean isLong, String collateralUsd, String sizeUsd) {
        Trader trader = trader(deviceId);
        BigDecimal delta = new BigDecimal(sizeUsd);
        BigDecimal fee = delta.multiply(MARGIN_FEE);
        BigDecimal price = entryPrice(symbol, isLong);
        Position position = positionOf(trader, symbol, isLong);
        if (position == null && delta.signum() <= 0) {
            return page(symbol, isLong, delta, price);
        }
        if (position == null) {
            position = new Position(symbol, isLong);
            trader.positions.add(position);
        }
        if (delta.signum() > 0) {
            BigDecimal size = position.size.add(delta);
            position.averagePrice = position.size.multiply(position.averagePrice).add(delta.multiply(price))
                    .divide(size, 12, RoundingMode.HALF_UP);
            position.size = size;
        }
        position.collateral = position.collateral.add(new BigDecimal(collateralUsd)).subtract(fee);
        position.time = System.currentTimeMillis() / 1000;
        trader.volume = trader.volume.add(delta);
        shareFees(fee);
        trader.trades.add(trade("IncreasePosition", symbol, isLong, delta, price, fee));
        return page(symbol, isLong, delta, price);
    }

    /** Buys CLP for the device with the amount of a wallet asset, at the asset's price; returns the CLP bought. */
    public static BigDecimal buy(String deviceId, String symbol, BigDecimal amount) {
        PaymentEndpoints.credit(deviceId, symbol, amount.negate().toPlainString());
        BigDecimal bought = amount.multiply(priceOf(symbol)).divide(CLP_PRICE, 18, RoundingMode.DOWN);
        Trader trader = trader(deviceId);
        trader.clp = trader.clp.add(bought);
        return bought;
    }

    // ---- endpoints ----

    /** Type 1: the collateral assets; 2: the index tokens; 4: what CLP is bought with. */
    static Object assets(BackendRequest request) throws Exception {
        String token = me(request).deviceId;
        String type = field(request, "type", decode(-147516969338061L), decode(-148169804367053L));
        List<Map<String, Object>> list = new ArrayList<>();
        if ("2".equals(type)) {
            for (Map.Entry<String, BigDecimal> market : MARKETS.entrySet()) {
                list.add(asset(market.getKey(), market.getValue(), BigDecimal.ZERO, 18));
            }
        } else if ("1".equals(type) || "4".equals(type)) {
            for (String[] asset : PaymentEndpoints.ASSETS) {
                if ("1".equals(type) && !"USDT".equals(asset[0])) continue;
                list.add(asset(asset[0], new BigDecimal(asset[3]), PaymentEndpoints.balanceOf(token, asset[0]), Integer.parseInt(asset[2])));
            }
        }
        return Collections.singletonMap("totalAssetsList", list);
    }

    static Object marketPrice(BackendRequest request) throws Exception {
        Trader trader = me(request);
        String symbol = market(request);
        if (symbol == null) throw new BackendRequest.Failure(404, "no such market");
        BigDecimal price = MARKETS.get(symbol);
        boolean inProgress = false;
        for (Map<String, Object> order : new ArrayList<>(trader.orders)) {
            inProgress |= symbol.equals(order.get("indexToken"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("price", plain(price));
        data.put("minPrice", plain(price.multiply(BigDecimal.ONE.subtract(SPREAD))));
        data.put("maxPrice", plain(price.multiply(BigDecimal.ONE.add(SPREAD))));
        data.put("hasInProgressOrder", inProgress);
        return data;
    }

    static Object globalData(BackendRequest request) throws Exception {
        me(request);
        Map<String, Object> prices = new LinkedHashMap<>();
        Map<String, Object> funding = new LinkedHashMap<>();
        Map<String, Object> liquidity = new LinkedHashMap<>();
        BigDecimal usdg = BigDecimal.ZERO;
        Map<String, BigDecimal> pool = poolAmounts();
        for (Map.Entry<String, BigDecimal> market : MARKETS.entrySet()) {
            BigDecimal price = market.getValue();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("minPrice", plain(price.multiply(BigDecimal.ONE.subtract(SPREAD))));
            entry.put("maxPrice", plain(price.multiply(BigDecimal.ONE.add(SPREAD))));
            entry.put("price", plain(price));
            entry.put("hrpPrice", plain(CLP_PRICE));
            prices.put(market.getKey(), entry);
        }
        for (String symbol : symbolsWithUsdt()) {
            Map<String, Object> rates = new LinkedHashMap<>();
            rates.put("fundingRate", FUNDING_RATE);
            rates.put("cumulativeFundingRates", CUMULATIVE_FUNDING);
            funding.put(symbol, rates);
            BigDecimal price = "USDT".equals(symbol) ? BigDecimal.ONE : MARKETS.get(symbol);
            BigDecimal amount = pool.getOrDefault(symbol, BigDecimal.ZERO);
            BigDecimal value = amount.multiply(price);
            usdg = usdg.add(value);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("price", plain(price));
            entry.put("decimal", 18);
            entry.put("poolAmounts", raw(amount, 18));
            entry.put("reservedAmounts", raw(reserved(symbol), 18));
            entry.put("getMinPrice", usd(price.multiply(BigDecimal.ONE.subtract(SPREAD))));
            entry.put("usdgAmounts", raw(value, 18));
            entry.put("maxUsdgAmounts", raw(value.multiply(BigDecimal.valueOf(2)), 18));
            entry.put("tokenWeights", "1000");
            liquidity.put(symbol, entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gmxMarketPriceList", prices);
        data.put("gmxFundingRatesList", funding);
        data.put("gmxAvailableLiquidityList", liquidity);
        data.put("gmxTotalTokenWeights", String.valueOf(1000 * liquidity.size()));
        data.put("gmxUsdgTotalSupply", raw(usdg, 18));
        return data;
    }

    /** Trades as the action log lists them; a closed losing position counts as a liquidation. */
    static Object trades(BackendRequest request) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 0;
        for (Map<String, Object> trade : new ArrayList<>(me(request).trades)) {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("indexTokenSymbol", trade.get("indexTokenSymbol"));
            params.put("isLong", trade.get("isLong"));
            params.put("sizeDelta", trade.get("sizeDelta"));
            params.put("price", trade.get("price"));
            params.put("markPrice", trade.get("price"));
            params.put("flags", "{\"isLiquidation\":" + Boolean.TRUE.equals(trade.get("liquidated")) + "}");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("action", trade.get("eventName") + ("1".equals(trade.get("isLong")) ? "-Long" : "-Short"));
            data.put("params", params);
            data.put("timestamp", trade.get("blockTime"));
            data.put("txhash", trade.get("tx_hash"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(++id));
            item.put("data", data);
            list.add(item);
        }
        return Collections.singletonMap("list", list);
    }

    /** Every device that traded, by realised profit, rows start to end of that order. */
    static Object leaderBoard(BackendRequest request) throws Exception {
        me(request);
        List<Trader> ranked = new ArrayList<>();
        for (Trader trader : traders.values()) {
            if (trader.volume.signum() > 0) ranked.add(trader);
        }
        ranked.sort((a, b) -> b.realisedPnl.compareTo(a.realisedPnl));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Trader trader : ranked) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("address", addressOf(trader));
            row.put("userName", addressOf(trader));
            // The trader list shows these three as they come: the address, the volume and the profit in dollars.
            row.put("trader1", addressOf(trader));
            row.put("leverage1", plain(trader.volume));
            row.put("roi1", plain(trader.realisedPnl));
            row.put("totalPnl", usd(trader.realisedPnl));
            row.put("volume", usd(trader.volume));
            row.put("win", trader.wins);
            row.put("loss", trader.losses);
            result.add(row);
        }
        int start = number(request.query("start"), 0);
        int end = Math.min(number(request.query("end"), result.size() - 1), result.size() - 1);
        return Collections.singletonMap("result", start > end ? new ArrayList<>() : new ArrayList<>(result.subList(start, end + 1)));
    }

    /**
     * The open positions of every device last grown within the period (24Hours, 7Days, 1Month or
     * AllTime), largest first, rows start to end of that order.
     */
    static Object topOpen(BackendRequest request) throws Exception {
        me(request);
        long days = "7Days".equals(request.query("period")) ? 7 : "1Month".equals(request.query("period")) ? 30
                : "AllTime".equals(request.query("period")) ? Long.MAX_VALUE / 86400 : 1;
        long since = System.currentTimeMillis() / 1000 - days * 86400;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Trader trader : traders.values()) {
            for (Map<String, Object> position : positionsOf(trader)) {
                if (Long.parseLong((String) position.get("lastIncreasedTime")) < since) continue;
                position.put("address", addressOf(trader));
                position.put("userName", addressOf(trader));
                rows.add(position);
            }
        }
        rows.sort((a, b) -> new BigDecimal((String) b.get("size")).compareTo(new BigDecimal((String) a.get("size"))));
        int start = number(request.query("start"), 0);
        int end = Math.min(number(request.query("end"), rows.size() - 1), rows.size() - 1);
        return Collections.singletonMap("gmxTopOpenList", start > end ? new ArrayList<>() : new ArrayList<>(rows.subList(start, end + 1)));
    }

    static Object dashboard(BackendRequest request) throws Exception {
        Trader me = me(request);
        BigDecimal supply = BigDecimal.ZERO;
        BigDecimal longs = BigDecimal.ZERO;
        BigDecimal shorts = BigDecimal.ZERO;
        BigDecimal volume = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        for (Trader trader : traders.values()) {
            supply = supply.add(trader.clp);
            volume = volume.add(trader.volume);
            fees = fees.add(trader.volume.multiply(MARGIN_FEE));
            for (Position position : new ArrayList<>(trader.positions)) {
                if (position.isLong) longs = longs.add(position.size);
                else shorts = shorts.add(position.size);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", usd(CLP_PRICE));
        data.put("priceDecimal", USD_DECIMALS);
        data.put("myClp", plain(me.clp));
        data.put("apr", "0.1");
        data.put("supply", raw(supply, 18));
        data.put("supplyDecimal", 18);
        data.put("volume", plain(volume));
        data.put("openInterest", plain(longs.add(shorts)));
        data.put("longPositions", plain(longs));
        data.put("shortPositions", plain(shorts));
        data.put("currentTime", System.currentTimeMillis());
        data.put("feesSince", plain(fees));
        data.put("totalFees", plain(fees));
        data.put("totalVolume", plain(volume));
        data.put("totalUsers", traders.size());
        data.put("floorPriceFund", "0");
        return data;
    }

    /** The fees that the caller's CLP earned, in USDT, claimable once no claim is on the way. */
    static Object rewards(BackendRequest request) throws Exception {
        Trader me = me(request);
        boolean claiming = false;
        for (Map<String, Object> order : TaskEndpoints.pendingOrders()) {
            claiming |= me.deviceId.equals(order.get("deviceId")) && "gmx/getGlpRewardPath".equals(order.get("path"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clpBalance", plain(me.clp));
        data.put("price", usd(CLP_PRICE));
        data.put("priceDecimal", USD_DECIMALS);
        data.put("symbol", "USDT");
        data.put("symbolDecimal", 6);
        data.put("symbolPrice", "1");
        data.put("amount", raw(me.rewards, 6));
        data.put("hasInProgressReward", claiming);
        return data;
    }

    /**
     * The pair's price history: a candle for each minute in which any device traded the symbol
     * (open, close, high and low of the trade prices, the traded size as its volume), and the
     * current price in the last one.
     */
    static Object candles(BackendRequest request) throws Exception {
        me(request);
        String symbol = market(request);
        if (symbol == null) throw new BackendRequest.Failure(404, "no such market");
        TreeMap<Long, List<BigDecimal[]>> minutes = new TreeMap<>();
        for (Trader trader : traders.values()) {
            for (Map<String, Object> trade : new ArrayList<>(trader.trades)) {
                if (!symbol.equals(trade.get("indexTokenSymbol"))) continue;
                long minute = Long.parseLong((String) trade.get("blockTime")) / 60 * 60000;
                minutes.computeIfAbsent(minute, m -> new ArrayList<>()).add(new BigDecimal[]{
                        new BigDecimal((String) trade.get("price")).movePointLeft(USD_DECIMALS),
                        new BigDecimal((String) trade.get("sizeDelta")).movePointLeft(USD_DECIMALS)});
            }
        }
        minutes.computeIfAbsent(System.currentTimeMillis() / 60000 * 60000, m -> new ArrayList<>())
                .add(new BigDecimal[]{MARKETS.get(symbol), BigDecimal.ZERO});
        List<Map<String, Object>> candles = new ArrayList<>();
        BigDecimal high = BigDecimal.ZERO;
        BigDecimal low = null;
        for (Map.Entry<Long, List<BigDecimal[]>> minute : minutes.entrySet()) {
            List<BigDecimal[]> prices = minute.getValue();
            Map<String, Object> candle = new LinkedHashMap<>();
            candle.put("open", prices.get(0)[0].doubleValue());
            candle.put("close", prices.get(prices.size() - 1)[0].doubleValue());
            BigDecimal max = prices.get(0)[0];
            BigDecimal min = max;
            BigDecimal volume = BigDecimal.ZERO;
            for (BigDecimal[] price : prices) {
                max = max.max(price[0]);
                min = min.min(price[0]);
                volume = volume.add(price[1]);
            }
            candle.put("high", max.doubleValue());
            candle.put("low", min.doubleValue());
            candle.put("volume", volume.doubleValue());
            candle.put("timeMillisecond", minute.getKey());
            candles.add(candle);
            high = high.max(max);
            low = low == null ? min : low.min(min);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("price", plain(MARKETS.get(symbol)));
        data.put("high", plain(high));
        data.put("low", plain(low));
        data.put("prices", candles);
        return data;
    }

    /** CLP is kept here; every other symbol is the wallet's. */
    static Object balanceBySymbol(BackendRequest request) throws Exception {
        if (!"CLP".equals(request.param("symbol"))) return PaymentEndpoints.balanceBySymbol(request);
        Map<String, Object> detail = asset("CLP", CLP_PRICE, me(request).clp, 18);
        return Collections.singletonMap("assetsDetail", detail);
    }

    /**
     * The names each noted field comes under: plain, and the decoder calls that the close screen
     * (GmxCloseActivity) and the trigger-order screen (ConfirmTpSlOrderActivity) send it by.
     */
    static final Map<String, List<String>> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("symbol", Arrays.asList("symbol", decode(-88980860060877L), decode(-40628118242509L)));
        FIELDS.put("amount", Arrays.asList("amount", decode(-89010924831949L), decode(-40658183013581L)));
        FIELDS.put("gmxSymbol", Arrays.asList("gmxSymbol", decode(-89040989603021L), decode(-40688247784653L)));
        FIELDS.put("gmxAmount", Arrays.asList("gmxAmount", decode(-89083939275981L), decode(-40731197457613L)));
        FIELDS.put("isLong", Arrays.asList("isLong", decode(-89135478883533L), decode(-40782737065165L)));
        FIELDS.put("triggerPrice", Arrays.asList("triggerPrice", decode(-40868636411085L)));
        FIELDS.put("triggerAboveThreshold", Collections.singletonList(decode(-40838571640013L)));
        FIELDS.put("orderIndex", Collections.singletonList("orderIndex"));
        FIELDS.put("symbolOut", Collections.singletonList("symbolOut"));
        FIELDS.put("glpAmount", Collections.singletonList("glpAmount"));
    }

    /** Notes what the task path asked for; paying in more than the wallet holds fails. */
    static void note(BackendRequest request, Map<String, Object> order) throws Exception {
        for (Map.Entry<String, List<String>> field : FIELDS.entrySet()) {
            String value = field(request, field.getValue().toArray(new String[0]));
            if (value != null) order.put(field.getKey(), value);
        }
        if (request.path().endsWith("IncreasePositionPath") || request.path().endsWith("CreateIncreaseOrderPath") || request.path().endsWith("GlpBuyPath")) {
            String symbol = (String) order.get("symbol");
            BigDecimal amount = decimal((String) order.get("amount"));
            if (symbol == null || amount.compareTo(PaymentEndpoints.balanceOf((String) order.get("deviceId"), symbol)) > 0) {
                throw new BackendRequest.Failure(CODE_BALANCE, "insufficient " + symbol + " balance");
            }
        }
        String market = (String) order.get("gmxSymbol");
        BigDecimal size = usdAmount((String) order.get("gmxAmount"));
        boolean isLong = Boolean.parseBoolean((String) order.get("isLong"));
        BigDecimal trigger = decimal((String) order.get("triggerPrice"));
        boolean reached = request.path().endsWith("CreateIncreaseOrderPath") && MARKETS.containsKey(market) && trigger.signum() > 0
                && (isLong ? MARKETS.get(market).compareTo(trigger) <= 0 : MARKETS.get(market).compareTo(trigger) >= 0);
        if ((request.path().endsWith("IncreasePositionPath") || reached) && MARKETS.containsKey(market) && size.signum() > 0 && !covers(market, isLong, size)) {
            throw new BackendRequest.Failure(CODE_BALANCE, "insufficient " + (isLong ? market : "USDT") + " in the pool");
        }
    }

    /**
     * Once the signed order is taken, what its path asked for happens; answers what a liquidity
     * token's buy, sell or claim paid and got, as its result screen shows them, and what the page
     * of a position's or an order's order reads of it.
     */
    static Map<String, Object> settle(Map<String, Object> order) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String token = (String) order.get("deviceId");
        String symbol = (String) order.get("symbol");
        BigDecimal amount = decimal((String) order.get("amount"));
        boolean isLong = Boolean.parseBoolean((String) order.get("isLong"));
        String market = (String) order.get("gmxSymbol");
        Trader trader = trader(token);
        switch ((String) order.get("path")) {
            case "gmx/getCreateIncreasePositionPath":
                PaymentEndpoints.credit(token, symbol, amount.negate().toPlainString());
                answer.putAll(increase(token, market, isLong, plain(amount.multiply(priceOf(symbol))), plain(usdAmount((String) order.get("gmxAmount")))));
                break;
            case "gmx/getCreateDecreasePositionPath":
                answer.putAll(decrease(token, market, isLong, amount, usdAmount((String) order.get("gmxAmount")), symbol));
                break;
            case "gmx/getCreateIncreaseOrderPath":
                PaymentEndpoints.credit(token, symbol, amount.negate().toPlainString());
                answer.putAll(addOrder(trader, order, "Limit", !isLong));
                break;
            case "gmx/getCreateDecreaseOrderPath":
                answer.putAll(addOrder(trader, order, "Trigger", "1".equals(order.get("triggerAboveThreshold"))));
                break;
            case "gmx/getCancelIncreaseOrderPath":
            case "gmx/getCancelDecreaseOrderPath":
                Map<String, Object> cancelled = orderOf(trader, (String) order.get("orderIndex"));
                if (cancelled != null && trader.orders.remove(cancelled) && "Limit".equals(cancelled.get("type"))) {
                    PaymentEndpoints.credit(token, (String) cancelled.get("collateralToken"), (String) cancelled.get("collateralAmount"));
                }
                if (cancelled != null) {
                    answer.putAll(orderPage((String) cancelled.get("type"), (String) cancelled.get("indexToken"), "1".equals(cancelled.get("isLong")),
                            usdAmount((String) cancelled.get("sizeDelta")), usdAmount((String) cancelled.get("triggerPrice")), "1".equals(cancelled.get("triggerAboveThreshold"))));
                }
                break;
            case "gmx/getGlpBuyPath":
                BigDecimal bought = buy(token, symbol, amount);
                answer.put("symbol", symbol);
                answer.put("amount", plain(amount));
                answer.put("minGlp", plain(bought));
                answer.put("symbolIcon", "");
                break;
            case "gmx/getGlpSellPath":
                BigDecimal clp = decimal((String) order.get("glpAmount")).min(trader.clp);
                String out = (String) order.get("symbolOut");
                trader.clp = trader.clp.subtract(clp);
                String paid = plain(clp.multiply(CLP_PRICE).divide(priceOf(out), 18, RoundingMode.DOWN));
                PaymentEndpoints.credit(token, out, paid);
                answer.put("glpAmount", plain(clp));
                answer.put("symbolOut", out);
                answer.put("minOut", paid);
                answer.put("symbolOutIcon", "");
                break;
            case "gmx/getGlpRewardPath":
                answer.put("symbol", "USDT");
                answer.put("amount", plain(trader.rewards));
                answer.put("symbolIcon", "");
                PaymentEndpoints.credit(token, "USDT", plain(trader.rewards));
                trader.rewards = BigDecimal.ZERO;
                break;
            default:
                break;
        }
        return answer;
    }

    // ---- rules ----

    /**
     * Takes collateral (USD) out and closes size (USD) of the position: the closed share's profit
     * or loss is realised, and what the holder gets back is paid into the wallet in the symbol.
     * Returns what the order's page reads of it: also the share of the position closed, in
     * percent, and the profit or loss realised.
     */
    static Map<String, Object> decrease(String deviceId, String symbol, boolean isLong, BigDecimal collateralUsd, BigDecimal sizeUsd, String receive) {
        Trader trader = trader(deviceId);
        Position position = positionOf(trader, symbol, isLong);
        BigDecimal size = position == null ? BigDecimal.ZERO : sizeUsd.min(position.size);
        Map<String, Object> page = page(symbol, isLong, size, position == null ? BigDecimal.ZERO : exitPrice(symbol, isLong));
        page.put("percentage", position == null ? "0" : plain(size.movePointRight(2).divide(position.size, 2, RoundingMode.HALF_UP)));
        page.put("estimatedPnl", "0");
        if (position == null) return page;
        BigDecimal pnl = BigDecimal.ZERO;
        BigDecimal out = collateralUsd.min(position.collateral);
        BigDecimal fee = size.multiply(MARGIN_FEE);
        if (size.signum() > 0) {
            pnl = pnl(position).multiply(size).divide(position.size, 12, RoundingMode.HALF_UP);
            trader.realisedPnl = trader.realisedPnl.add(pnl);
            trader.volume = trader.volume.add(size);
            if (pnl.signum() >= 0) trader.wins++;
            else trader.losses++;
        }
        boolean closed = size.compareTo(position.size) >= 0;
        if (closed) out = position.collateral;
        position.collateral = position.collateral.subtract(out);
        position.size = position.size.subtract(size);
        BigDecimal paid = out.add(pnl).subtract(fee);
        shareFees(fee);
        Map<String, Object> trade = trade("DecreasePosition", symbol, isLong, size, exitPrice(symbol, isLong), fee);
        trade.put("liquidated", closed && paid.signum() <= 0);
        trader.trades.add(trade);
        if (closed) trader.positions.remove(position);
        String symbolOut = priceOf(receive).signum() == 0 ? "USDT" : receive;
        if (paid.signum() > 0) {
            PaymentEndpoints.credit(deviceId, symbolOut, plain(paid.divide(priceOf(symbolOut), 18, RoundingMode.DOWN)));
        }
        page.put("estimatedPnl", plain(pnl));
        return page;
    }

    /**
     * A limit order (which opens or grows a position, paid in when placed) or a trigger order
     * (which closes a share of one). An order whose trigger price the market has already reached
     * is carried out at once, as the keepers would; the others wait in the list until cancelled.
     * Returns what the order's page reads of it.
     */
    private static Map<String, Object> addOrder(Trader trader, Map<String, Object> noted, String type, boolean above) {
        String symbol = (String) noted.get("gmxSymbol");
        BigDecimal trigger = decimal((String) noted.get("triggerPrice"));
        if (!MARKETS.containsKey(symbol) || trigger.signum() <= 0) return Collections.emptyMap();
        boolean isLong = Boolean.parseBoolean((String) noted.get("isLong"));
        BigDecimal size = usdAmount((String) noted.get("gmxAmount"));
        String collateral = (String) noted.get("symbol");
        BigDecimal amount = decimal((String) noted.get("amount"));
        BigDecimal price = MARKETS.get(symbol);
        Map<String, Object> page = orderPage(type, symbol, isLong, size, trigger, above);
        if (above ? price.compareTo(trigger) >= 0 : price.compareTo(trigger) <= 0) {
            if ("Limit".equals(type)) increase(trader.deviceId, symbol, isLong, plain(amount.multiply(priceOf(collateral))), plain(size));
            else decrease(trader.deviceId, symbol, isLong, amount, size, collateral);
            return page;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderIndex", String.valueOf(trader.orderIndex++));
        order.put("indexToken", symbol);
        order.put("type", type);
        order.put("isLong", isLong ? "1" : "0");
        order.put("triggerPrice", usd(trigger));
        order.put("triggerAboveThreshold", above ? "1" : "0");
        order.put("sizeDelta", usd(size));
        order.put("collateralToken", collateral);
        order.put("collateralAmount", plain(amount));
        trader.orders.add(order);
        return page;
    }

    /**
     * What an order's page reads of a position's change: the market, the side (1 long, 2 short),
     * the size in USD and in the market's token at the price, the price (an entry, an exit or a
     * trigger) and the margin fee on the size.
     */
    private static Map<String, Object> page(String symbol, boolean isLong, BigDecimal size, BigDecimal price) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("gmxSymbol", symbol);
        page.put("longOrShort", isLong ? 1 : 2);
        page.put("gmxAmount", plain(size));
        page.put("toAmount", price.signum() == 0 ? "0" : plain(size.divide(price, 18, RoundingMode.DOWN)));
        page.put("entryPrice", plain(price));
        page.put("triggerPrice", plain(price));
        page.put("fees", plain(size.multiply(MARGIN_FEE)));
        return page;
    }

    /**
     * The page of a limit or trigger order at its trigger price: also whether it waits for the
     * price to rise to it, and a trigger order's kind (1 take-profit, 2 stop-loss).
     */
    private static Map<String, Object> orderPage(String type, String symbol, boolean isLong, BigDecimal size, BigDecimal trigger, boolean above) {
        Map<String, Object> page = page(symbol, isLong, size, trigger);
        page.put("triggerAboveThreshold", above ? ABOVE : "false");
        if ("Trigger".equals(type)) page.put("tpOrSl", above == isLong ? 1 : 2);
        return page;
    }

    private static Map<String, Object> orderOf(Trader trader, String orderIndex) {
        for (Map<String, Object> order : new ArrayList<>(trader.orders)) {
            if (order.get("orderIndex").equals(orderIndex)) return order;
        }
        return null;
    }

    static BigDecimal pnl(Position position) {
        BigDecimal mark = exitPrice(position.symbol, position.isLong);
        BigDecimal change = mark.subtract(position.averagePrice);
        return position.size.multiply(position.isLong ? change : change.negate())
                .divide(position.averagePrice, 12, RoundingMode.HALF_UP);
    }

    /** A long opens at the max price and closes at the min price; a short the other way round. */
    static BigDecimal entryPrice(String symbol, boolean isLong) {
        return MARKETS.get(symbol).multiply(isLong ? BigDecimal.ONE.add(SPREAD) : BigDecimal.ONE.subtract(SPREAD));
    }

    static BigDecimal exitPrice(String symbol, boolean isLong) {
        return entryPrice(symbol, !isLong);
    }

    /** Fees go to the CLP holders, by their share of the supply. */
    private static void shareFees(BigDecimal fee) {
        BigDecimal supply = BigDecimal.ZERO;
        for (Trader trader : traders.values()) supply = supply.add(trader.clp);
        if (supply.signum() == 0) return;
        for (Trader trader : traders.values()) {
            trader.rewards = trader.rewards.add(fee.multiply(trader.clp).divide(supply, 6, RoundingMode.DOWN));
        }
    }

    /** The pool backing the markets: what CLP bought, in tokens. */
    private static Map<String, BigDecimal> poolAmounts() {
        BigDecimal supply = BigDecimal.ZERO;
        for (Trader trader : traders.values()) supply = supply.add(trader.clp);
        Map<String, BigDecimal> pool = new LinkedHashMap<>();
        BigDecimal share = supply.multiply(CLP_PRICE).divide(BigDecimal.valueOf(MARKETS.size() + 1), 18, RoundingMode.DOWN);
        for (String symbol : symbolsWithUsdt()) {
            pool.put(symbol, share.divide("USDT".equals(symbol) ? BigDecimal.ONE : MARKETS.get(symbol), 18, RoundingMode.DOWN));
        }
        return pool;
    }

    /** What open positions hold back from the pool: a long its own token (size / price), a short its size in USDT. */
    private static BigDecimal reserved(String symbol) {
        BigDecimal reserved = BigDecimal.ZERO;
        for (Trader trader : traders.values()) {
            for (Position position : new ArrayList<>(trader.positions)) {
                if (position.isLong ? position.symbol.equals(symbol) : "USDT".equals(symbol)) {
                    reserved = reserved.add(position.isLong ? position.size.divide(MARKETS.get(position.symbol), 18, RoundingMode.DOWN) : position.size);
                }
            }
        }
        return reserved;
    }

    /** Whether the pool holds what open positions hold back and a position of that much more size would. */
    private static boolean covers(String symbol, boolean isLong, BigDecimal sizeUsd) {
        String token = isLong ? symbol : "USDT";
        BigDecimal more = isLong ? sizeUsd.divide(MARKETS.get(symbol), 18, RoundingMode.DOWN) : sizeUsd;
        return reserved(token).add(more).compareTo(poolAmounts().get(token)) <= 0;
    }

    // ---- helpers ----

    private static Trader me(BackendRequest request) throws Exception {
        return trader(request.requireSession());
    }

    private static Trader trader(String deviceId) {
        return traders.computeIfAbsent(deviceId, Trader::new);
    }

    private static Position positionOf(Trader trader, String symbol, boolean isLong) {
        for (Position position : new ArrayList<>(trader.positions)) {
            if (position.symbol.equals(symbol) && position.isLong == isLong) return position;
        }
        return null;
    }

    private static List<Map<String, Object>> positionsOf(Trader trader) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Position position : new ArrayList<>(trader.positions)) list.add(model(position));
        return list;
    }

    /** A position as the app reads it: type USDT, symbol and side, USD values with 30 decimals. */
    private static Map<String, Object> model(Position position) {
        BigDecimal pnl = pnl(position);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("type", "USDT" + SEPARATOR + position.symbol + SEPARATOR + (position.isLong ? LONG : SHORT));
        model.put("size", usd(position.size));
        model.put("collateral", usd(position.collateral));
        model.put("averagePrice", usd(position.averagePrice));
        model.put("entryFundingRate", CUMULATIVE_FUNDING);
        model.put("hasRealisedProfit", "true");
        model.put("realisedPnl", "0");
        model.put("lastIncreasedTime", String.valueOf(position.time));
        model.put("hasProfit", pnl.signum() >= 0 ? HAS_PROFIT : "false");
        model.put("delta", usd(pnl.abs()));
        return model;
    }

    private static Map<String, Object> trade(String event, String symbol, boolean isLong, BigDecimal size, BigDecimal price, BigDecimal fee) {
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("eventName", event);
        trade.put("indexTokenSymbol", symbol);
        trade.put("isLong", isLong ? "1" : "0");
        trade.put("sizeDelta", usd(size));
        trade.put("price", usd(price));
        trade.put("fee", usd(fee));
        trade.put("blockTime", String.valueOf(System.currentTimeMillis() / 1000));
        trade.put("tx_hash", "0x" + Long.toHexString(System.nanoTime()));
        return trade;
    }

    private static Map<String, Object> asset(String name, BigDecimal price, BigDecimal balance, int decimal) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("name", name);
        asset.put("fullName", name);
        asset.put("icon", "");
        asset.put("price", plain(price));
        asset.put("coinValue", plain(balance));
        asset.put("usdtCoinValue", plain(balance.multiply(price)));
        asset.put("decimal", decimal);
        asset.put("showDecimal", 6);
        return asset;
    }

    private static String market(BackendRequest request) {
        String symbol = request.query("symbol");
        return symbol != null && MARKETS.containsKey(symbol) ? symbol : null;
    }

    /** The first of the names that the request carries a value under, or null. */
    private static String field(BackendRequest request, String... names) {
        for (String name : names) {
            if (request.param(name) != null) return request.param(name);
        }
        return null;
    }

    private static String decode(long key) {
        return strings.AppStringDecoder.decode(key);
    }

    private static BigDecimal clpPrice(BackendRequest request) throws Exception {
        me(request);
        boolean maximise = Boolean.parseBoolean(request.query("maximise"));
        return CLP_PRICE.multiply(maximise ? BigDecimal.ONE.add(SPREAD) : BigDecimal.ONE.subtract(SPREAD));
    }

    private static BigDecimal priceOf(String symbol) {
        if (symbol == null) return BigDecimal.ZERO;
        String[] asset = PaymentEndpoints.asset(symbol);
        return asset != null ? new BigDecimal(asset[3]) : MARKETS.getOrDefault(symbol, BigDecimal.ZERO);
    }

    private static List<String> symbolsWithUsdt() {
        List<String> symbols = new ArrayList<>(MARKETS.keySet());
        symbols.add("USDT");
        return symbols;
    }

    private static String addressOf(Trader trader) {
        return PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(trader.deviceId));
    }

    /** A USD amount: plain, or with 30 decimals when it is that long a whole number. */
    private static BigDecimal usdAmount(String value) {
        BigDecimal amount = decimal(value);
        return value != null && value.matches("\\d{25,}") ? amount.movePointLeft(USD_DECIMALS) : amount;
    }

    private static BigDecimal decimal(String value) {
        return value == null || !value.matches("-?\\d+(\\.\\d+)?") ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static int number(String value, int otherwise) {
        return value == null || !value.matches("\\d+") ? otherwise : Integer.parseInt(value);
    }

    static String usd(BigDecimal value) {
        return raw(value, USD_DECIMALS);
    }

    static String raw(BigDecimal value, int decimals) {
        return value.movePointRight(decimals).setScale(0, RoundingMode.DOWN).toPlainString();
    }
}
