package backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import chainnode.ChainNode;
import strings.AppStringDecoder;

/**
 * Exchange endpoints of the backend stand-in: the dex's pools (their reserves live on the
 * chain-node stand-in, ChainNode), the dex assets, the swap and bridge quotes, the option series
 * with the caller's bought, written and redeemable amounts, and the time-locked futures. The task
 * paths note what the request asks for (read under the names the app sends: plain where it names
 * them plainly, its own decoder call where it names them so) and the signed order then does it:
 * a swap moves the pool's reserves and the caller's balances, a bridge pays out on the other
 * chain, liquidity goes in and out of the pool, rewards are paid, options are written, cancelled,
 * exercised and redeemed. The caller's balances of the assets that PaymentEndpoints carries are
 * kept there; the dex's own tokens (futures, options) are kept here.
 */
public final class ExchangeEndpoints {

    private ExchangeEndpoints() {
    }

    /** The amount asked for no longer matches the pool (the app re-prices and asks again). */
    public static final int CODE_PRICE_MOVED = 12464;
    /** A quote or order that the balance or the pool can't carry. */
    public static final int CODE_REFUSED = 12470;

    /** The fee a pool keeps, per mille of the amount in (995 keeps 0.5%). */
    static final long POOL_FEE = 995;

    /** An option series: type 1 call, 2 put, on ETH, priced and collateralised as below. */
    static final class Series {
        final String name;
        final int type;
        final String strikePrice;
        final long endDate;

        Series(String name, int type, String strikePrice, long endDate) {
            this.name = name;
            this.type = type;
            this.strikePrice = strikePrice;
            this.endDate = endDate;
        }

        /** What writing one option locks: one ETH for a call, the strike in USDT for a put. */
        String collateral() {
            return type == 1 ? "ETH" : "USDT";
        }

        BigDecimal collateralOf(BigDecimal amount) {
            return type == 1 ? amount : amount.multiply(new BigDecimal(strikePrice));
        }

        String pairKey() {
            return name + "/USDT";
        }
    }

    static final List<Series> SERIES = Arrays.asList(
            new Series("ETH-C", 1, "2200", 1893456000000L),
            new Series("ETH-P", 2, "1800", 1893456000000L));

    /**
     * The string resources that the futures pages name a futures token by, formatted with its
     * underlying (DexOptionTradeFragment's G4, DexSwapFragment's Uniswap, DexAddLiquidityFragment's
     * trade_amount), and the texts that the app's resources give them, read once.
     */
    static final String[] FUTURES_NAMES = {"G4", "Uniswap", "trade_amount"};
    private static List<String> futuresFormats;

    /** The decimals of the pools' liquidity tokens, in whose raw units the app counts them. */
    static final int LP_DECIMALS = 18;

    /** The dex's own tokens by device: futures and option tokens, LP-free. */
    private static final Map<String, Map<String, BigDecimal>> holdings = new ConcurrentHashMap<>();
    /** Options written, and written options of an ended series left to redeem, by device and series. */
    private static final Map<String, Map<String, BigDecimal>> written = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, BigDecimal>> redeemable = new ConcurrentHashMap<>();
    /** Every order the dex and the bridge took, by device, newest last. */
    private static final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    /** What each task path noted, by the temporary order id it handed out. */
    private static final Map<String, Map<String, Object>> notes = new ConcurrentHashMap<>();
    /**
     * Each futures pair's maturity (ms), by pair id, as a test sets it: its holdings stay
     * time-locked until then and are redeemable after; the futures market answers it as the
     * deadline. Unset, a pair matures at MATURITY.
     */
    private static final Map<Integer, Long> maturities = new ConcurrentHashMap<>();
    static final long MATURITY = 1893456000000L;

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
        endpoints.put("option/getAllowOptionBalance", r -> optionBalance(r, 0));
        endpoints.put("option/getCallOptionBalance", r -> optionBalance(r, 1));
        endpoints.put("option/getPutOptionBalance", r -> optionBalance(r, 2));
        endpoints.put("chain/getAggregateQuote", r -> quote(r, true));
        endpoints.put("chain/getBridgeQuote", r -> quote(r, false));
        endpoints.put("getAddressByChain", ExchangeEndpoints::addressByChain);
        endpoints.put("dex/getDexTradePath", path(ExchangeEndpoints::noteTrade));
        endpoints.put("dex/submitDexSwapToken", submit(ExchangeEndpoints::trade));
        endpoints.put("order/getSameChainPath", path(ExchangeEndpoints::noteSwap));
        endpoints.put("order/submitSameChain", submit(ExchangeEndpoints::swap));
        endpoints.put("order/getDifferentChainPath", path(ExchangeEndpoints::noteBridge));
        endpoints.put("order/submitDifferentChain", submit(ExchangeEndpoints::bridge));
        endpoints.put("dex/getDexAddLiquidityPath", path(ExchangeEndpoints::noteDeposit));
        endpoints.put("dex/submitDexAddLiquidity", submit(ExchangeEndpoints::deposit));
        endpoints.put("dex/getDexRemoveLiquidityPath", path(ExchangeEndpoints::noteWithdrawal));
        endpoints.put("dex/submitDexRemoveLiquidity", submit(ExchangeEndpoints::withdraw));
        endpoints.put("dex/getDexClaimRewardPath", path(ExchangeEndpoints::noteClaim));
        endpoints.put("dex/submitDexClaimReward", submit(ExchangeEndpoints::claim));
        endpoints.put("option/getCallOptionPath", path(r -> noteOption(r, "write", -175253868135629L, -175283932906701L)));
        endpoints.put("option/getPutOptionPath", path(r -> noteOption(r, "write", -178174445896909L, -178204510667981L)));
        endpoints.put("option/getCancelOptionPath", path(r -> noteOption(r, "cancel", -30663794115789L, -30693858886861L)));
        // The call and the put exercise screens name the amount and the series each by their own fields.
        endpoints.put("option/getExerciseOptionPath", path(r -> param(r, -79669370963149L) != null
                ? noteOption(r, "exercise", -79639306192077L, -79669370963149L)
                : noteOption(r, "exercise", -82289301013709L, -82319365784781L)));
        endpoints.put("option/getRedeemOptionPath", path(r -> noteOption(r, "redeem", -138729466250445L, -138759531021517L)));
        endpoints.put("option/submitOption", submit(ExchangeEndpoints::option));
        endpoints.put("option/submitCancelOption", submit(ExchangeEndpoints::option));
        endpoints.put("option/submitExerciseOption", submit(ExchangeEndpoints::option));
        endpoints.put("option/submitRedeemOption", submit(ExchangeEndpoints::option));
        endpoints.put("deposit/getFuturesRedeemPath", path(ExchangeEndpoints::noteFuturesRedeem));
        endpoints.put("deposit/submitFuturesRedeem", submit(ExchangeEndpoints::redeemFutures));
    }

    // ---- what a test sets up or reads ----

    /** The caller's balance of the asset: the wallet's for the assets PaymentEndpoints carries, the dex's for its own tokens. */
    public static BigDecimal balanceOf(String headerToken, String symbol) {
        if (PaymentEndpoints.asset(symbol) != null) return PaymentEndpoints.balanceOf(headerToken, symbol);
        return holdings.getOrDefault(headerToken, Collections.emptyMap()).getOrDefault(symbol, BigDecimal.ZERO);
    }

    public static void credit(String headerToken, String symbol, String amount) {
        credit(headerToken, symbol, new BigDecimal(amount));
    }

    /** Options of the series the caller wrote earlier (collateral locked), and written options left to redeem. */
    public static void wrote(String headerToken, String series, String amount, String toRedeem) {
        written.computeIfAbsent(headerToken, k -> new ConcurrentHashMap<>()).merge(series, new BigDecimal(amount), BigDecimal::add);
        redeemable.computeIfAbsent(headerToken, k -> new ConcurrentHashMap<>()).merge(series, new BigDecimal(toRedeem), BigDecimal::add);
    }

    public static BigDecimal writtenOf(String headerToken, String series) {
        return written.getOrDefault(headerToken, Collections.emptyMap()).getOrDefault(series, BigDecimal.ZERO);
    }

    /** Takes up to the amount from the options of the series that the caller wrote: the part taken. */
    static BigDecimal unwrite(String headerToken, String series, BigDecimal amount) {
        BigDecimal taken = writtenOf(headerToken, series).min(amount);
        if (taken.signum() > 0) written.get(headerToken).merge(series, taken.negate(), BigDecimal::add);
        return taken;
    }

    public static BigDecimal redeemableOf(String headerToken, String series) {
        return redeemable.getOrDefault(headerToken, Collections.emptyMap()).getOrDefault(series, BigDecimal.ZERO);
    }

    /** The futures pair of the futures token matures at the time (ms). */
    public static void matures(String futuresToken, long time) {
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType == 2 && pair.tokenA.equalsIgnoreCase(futuresToken)) maturities.put(pair.id, time);
        }
    }

    static long maturityOf(ChainNode.Pair pair) {
        return maturities.getOrDefault(pair.id, MATURITY);
    }

    /** The orders that the caller's dex and bridge submits made, oldest first. */
    public static List<Map<String, Object>> ordersOf(String headerToken) {
        return orders.getOrDefault(headerToken, Collections.emptyList());
    }

    /** The address that holds the caller's liquidity and rewards on the chain node. */
    public static String holderOf(String headerToken) {
        return PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(headerToken));
    }

    // ---- balances ----

    private static void credit(String device, String symbol, BigDecimal amount) {
        if (PaymentEndpoints.asset(symbol) != null) {
            PaymentEndpoints.credit(device, symbol, amount.toPlainString());
        } else {
            holdings.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).merge(symbol, amount, BigDecimal::add);
        }
    }

    /** Takes the amount from the caller's balance, which must hold it. */
    private static void debit(String device, String symbol, BigDecimal amount) throws BackendRequest.Failure {
        if (balanceOf(device, symbol).compareTo(amount) < 0) {
            throw new BackendRequest.Failure(CODE_REFUSED, "not enough " + symbol);
        }
        credit(device, symbol, amount.negate());
    }

    /** Takes the amount from the options of the series the caller wrote first, then from its balance, which must hold the rest. */
    private static void debitWrittenFirst(String device, String symbol, BigDecimal amount) throws BackendRequest.Failure {
        debit(device, symbol, amount.subtract(writtenOf(device, symbol).min(amount)));
        unwrite(device, symbol, amount);
    }

    private static BigDecimal number(Object value) throws BackendRequest.Failure {
        if (value == null || !String.valueOf(value).matches(BackendRequest.NUMBER)) {
            throw new BackendRequest.Failure(CODE_REFUSED, "not an amount: " + value);
        }
        return new BigDecimal(String.valueOf(value));
    }

    private static String param(BackendRequest request, long key) {
        return request.param(AppStringDecoder.decode(key));
    }

    static String plain(BigDecimal value) {
        return BackendRequest.plain(value);
    }

    /** A pool's liquidity tokens in raw units. */
    static String rawLiquidity(BigDecimal liquidity) {
        return liquidity.movePointRight(LP_DECIMALS).toBigInteger().toString();
    }

    /**
     * The chain's token that a name the app sends stands for: a futures pair's token where the
     * name is the one a futures page forms for the pair's underlying (getString(id, token)).
     */
    static String token(String name) {
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType != 2) continue;
            for (String format : futuresFormats()) {
                if (String.format(format, pair.tokenB).equals(name)) return pair.tokenA;
            }
        }
        return name;
    }

    /** FUTURES_NAMES' texts in the app's string resources (src/main/res/values/strings.xml). */
    static synchronized List<String> futuresFormats() {
        if (futuresFormats == null) {
            try {
                String xml = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/values/strings.xml")),
                        java.nio.charset.StandardCharsets.UTF_8);
                List<String> formats = new ArrayList<>();
                for (String name : FUTURES_NAMES) {
                    java.util.regex.Matcher text = java.util.regex.Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
                    if (text.find()) formats.add(text.group(1));
                }
                futuresFormats = formats;
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return futuresFormats;
    }

    // ---- the orders: a path notes, the signed submit does it ----

    /** What a path notes from its request; throwing refuses it. */
    interface Note {
        Map<String, Object> take(BackendRequest request) throws Exception;
    }

    /** What a signed order does; its answer joins the submit's reply. */
    interface Settle {
        Map<String, Object> run(String device, Map<String, Object> note) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static Endpoint path(Note note) {
        return request -> {
            Map<String, Object> noted = note.take(request);
            noted.put("device", request.requireSession());
            Map<String, Object> data = (Map<String, Object>) TaskEndpoints.path((r, order) -> order.putAll(noted)).answer(request);
            if (noted.get("call") != null) {
                // The task calls the contract instead of sending ether. The task map is the one the
                // pending order holds, so its submit checks the signature against this call.
                for (Map<String, Object> task : (List<Map<String, Object>>) data.get("taskVoList")) {
                    call(task, (String[]) noted.remove("call"));
                }
            }
            notes.put(String.valueOf(data.get("tempOrderId")), noted);
            return data;
        };
    }

    /** The dex's router, as TokenPairLiquidityFragment names it. */
    static final String ROUTER = "0x62bc5327868a998e1b3d9fe6037273e642a137ae";

    /** A token's contract address on the stand-in's chain. */
    static String contractOf(String symbol) {
        return Keys.toChecksumAddress(Hash.sha3String("token/" + symbol).substring(26));
    }

    /**
     * Makes the task a call of the contract: call[0] the contract, call[1] the function's signature,
     * the rest its arguments (addresses or whole numbers), as the chain takes it.
     */
    private static void call(Map<String, Object> task, String[] call) {
        org.web3j.crypto.RawTransaction sent = org.web3j.crypto.TransactionDecoder.decode(String.valueOf(task.get("raw")));
        StringBuilder data = new StringBuilder(Hash.sha3String(call[1]).substring(0, 10));
        for (int i = 2; i < call.length; i++) {
            java.math.BigInteger word = call[i].startsWith("0x") ? org.web3j.utils.Numeric.toBigInt(call[i]) : new java.math.BigInteger(call[i]);
            data.append(org.web3j.utils.Numeric.toHexStringNoPrefixZeroPadded(word, 64));
        }
        org.web3j.crypto.RawTransaction tx = org.web3j.crypto.RawTransaction.createTransaction(sent.getNonce(), sent.getGasPrice(),
                sent.getGasLimit(), call[0], java.math.BigInteger.ZERO, data.toString());
        task.put("to", call[0]);
        task.put("value", "0");
        task.put("raw", org.web3j.utils.Numeric.toHexString(org.web3j.crypto.TransactionEncoder.encode(tx)));
        task.put("sigHash", TaskEndpoints.sigHash(tx));
    }

    /** The address of the wallet the caller signed in with. */
    static String walletOf(BackendRequest request) throws Exception {
        return SignInEndpoints.ethereumAddress(SignInEndpoints.account(request).addresses);
    }

    static Endpoint submit(Settle settle) {
        return request -> {
            String device = request.requireSession();
            Map<String, Object> noted = notes.get(String.valueOf(request.body("tempOrderId")));
            if (noted == null) throw new BackendRequest.Failure(400, "no such order");
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) TaskEndpoints.submit(request);
            notes.remove(String.valueOf(request.body("tempOrderId")));
            Map<String, Object> result = settle.run(device, noted);
            data.putAll(result);
            HomeEndpoints.settled(request, data);
            Map<String, Object> order = new LinkedHashMap<>(result);
            order.put("path", request.path());
            order.put("orderId", data.get("orderId"));
            orders.computeIfAbsent(device, k -> Collections.synchronizedList(new ArrayList<>())).add(order);
            return data;
        };
    }

    /** The reply a result screen shows: what went in and what came out. */
    private static Map<String, Object> result(String tokenA, BigDecimal amountA, String tokenB, BigDecimal amountB) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("tokenA", tokenA);
        result.put("amountA", plain(amountA));
        result.put("tokenB", tokenB);
        result.put("amountB", plain(amountB));
        return result;
    }

    // ---- pools ----

    private static Map<String, Object> poolRow(ChainNode.Pair pair, String holder) {
        BigDecimal share = pair.shareOf(holder);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pairId", pair.id);
        row.put("pairType", pair.pairType);
        row.put("pairKey", pair.tokenA + "/" + pair.tokenB);
        row.put("tokenA", pair.tokenA);
        row.put("tokenB", pair.tokenB);
        row.put("showDecimal", 4);
        row.put("liquidity", rawLiquidity(pair.liquidityOf(holder)));
        row.put("amountAExpected", plain(pair.reserveA().multiply(share).setScale(pair.decimalsA, RoundingMode.DOWN)));
        row.put("amountBExpected", plain(pair.reserveB().multiply(share).setScale(pair.decimalsB, RoundingMode.DOWN)));
        row.put("isChngReward", pair.rewardOf(holder).signum() > 0 ? 1 : 0);
        return row;
    }

    static Object poolsListing(BackendRequest request) throws Exception {
        String holder = holderOf(request.requireSession());
        List<Object> rows = new ArrayList<>();
        for (ChainNode.Pair pair : ChainNode.pairs()) rows.add(poolRow(pair, holder));
        return Collections.singletonMap("dexPoolsListing", rows);
    }

    /** The pool named by PoolsDetailActivity's id field. */
    static Object poolDetails(BackendRequest request) throws Exception {
        String holder = holderOf(request.requireSession());
        String id = param(request, -136122421101773L);
        ChainNode.Pair pair = id == null || !id.matches("\\d+") ? null : ChainNode.pair(Integer.parseInt(id));
        if (pair == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pool");
        Map<String, Object> details = poolRow(pair, holder);
        details.put("amountATotal", plain(pair.reserveA()));
        details.put("amountBTotal", plain(pair.reserveB()));
        details.put("totalLiquidity", rawLiquidity(pair.totalLiquidity()));
        details.put("percent", plain(pair.shareOf(holder)));
        details.put("chngReward", plain(pair.rewardOf(holder)));
        details.put("assetName", "CHNG");
        details.put("transferType", 5);
        return Collections.singletonMap("dexPoolsDetails", details);
    }

    private static ChainNode.Pair pairOf(String tokenA, String tokenB) throws BackendRequest.Failure {
        ChainNode.Pair pair = ChainNode.pair(token(tokenA), token(tokenB));
        if (pair == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pair");
        return pair;
    }

    /**
     * A pair's coins and its reserves in raw units, as the chain node holds them, and its reserves
     * and price in the order the request names its tokens; a pair without a pool has no price yet.
     */
    static Object pairInfo(BackendRequest request) throws Exception {
        request.requireSession();
        ChainNode.Pair pair = ChainNode.pair(token(request.param("tokenA")), token(request.param("tokenB")));
        if (pair == null) return new LinkedHashMap<>();
        // The coin paid in starts the path: the one the request names an amount of, else its first.
        boolean aPaid = pair.tokenA.equalsIgnoreCase(token(request.param(request.param("amountB") != null ? "tokenB" : "tokenA")));
        Map<String, Object> coinA = new LinkedHashMap<>();
        coinA.put("symbol", pair.tokenA);
        coinA.put("decimal", pair.decimalsA);
        coinA.put("start", aPaid ? "1" : "0");
        Map<String, Object> coinB = new LinkedHashMap<>();
        coinB.put("symbol", pair.tokenB);
        coinB.put("decimal", pair.decimalsB);
        coinB.put("start", aPaid ? "0" : "1");
        Map<String, Object> direct = new LinkedHashMap<>();
        direct.put("address", Keys.toChecksumAddress(Hash.sha3String("pair/" + pair.id).substring(26)));
        direct.put("reserve0", pair.reserveA().movePointRight(pair.decimalsA).toBigInteger().toString());
        direct.put("reserve1", pair.reserveB().movePointRight(pair.decimalsB).toBigInteger().toString());
        direct.put("liquidity", rawLiquidity(pair.totalLiquidity()));
        direct.put("pair", Arrays.asList(coinA, coinB));
        boolean inOrder = pair.tokenA.equalsIgnoreCase(token(request.param("tokenA")));
        BigDecimal r0 = inOrder ? pair.reserveA() : pair.reserveB();
        BigDecimal r1 = inOrder ? pair.reserveB() : pair.reserveA();
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("price", plain(r1.divide(r0, 8, RoundingMode.DOWN)));
        price.put("R0", plain(r0));
        price.put("R1", plain(r1));
        price.put("tokenA", inOrder ? pair.tokenA : pair.tokenB);
        price.put("tokenB", inOrder ? pair.tokenB : pair.tokenA);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dexPairDirect", direct);
        data.put("direct", price);
        return data;
    }

    // ---- assets ----

    /** The USD price of a token: the wallet's rate, or else its pool price against USDT. */
    static BigDecimal usdPrice(String symbol) {
        String[] asset = PaymentEndpoints.asset(symbol);
        if (asset != null) return new BigDecimal(asset[3]);
        ChainNode.Pair pair = ChainNode.pair(symbol, "USDT");
        if (pair != null) return pair.reserveOf("USDT").divide(pair.reserveOf(symbol), 8, RoundingMode.DOWN);
        ChainNode.Pair base = ChainNode.pair(symbol, "FSN");
        return base == null ? BigDecimal.ONE : usdPrice("FSN");
    }

    static int decimalsOf(String symbol) {
        String[] asset = PaymentEndpoints.asset(symbol);
        if (asset != null) return Integer.parseInt(asset[2]);
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.tokenA.equalsIgnoreCase(symbol)) return pair.decimalsA;
            if (pair.tokenB.equalsIgnoreCase(symbol)) return pair.decimalsB;
        }
        return 18;
    }

    private static Map<String, Object> asset(String device, String name) {
        String value = plain(balanceOf(device, name));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("fullName", name);
        row.put("coinValue", value);
        row.put("fsnCoinValue", value);
        row.put("decimal", decimalsOf(name));
        row.put("showDecimal", 4);
        row.put("price", plain(usdPrice(name)));
        return row;
    }

    /** Every token the pools trade, with the caller's balance. */
    static Object dexAssets(BackendRequest request) throws Exception {
        String device = request.requireSession();
        // USDT first, then the wallet's other assets and the tokens the spot pools trade.
        List<String> names = new ArrayList<>(Collections.singletonList("USDT"));
        for (String[] wallet : PaymentEndpoints.ASSETS) {
            if (!names.contains(wallet[0])) names.add(wallet[0]);
        }
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType != 1) continue;
            if (!names.contains(pair.tokenA)) names.add(pair.tokenA);
            if (!names.contains(pair.tokenB)) names.add(pair.tokenB);
        }
        // The deposit assets alone: the underlyings of the futures.
        if ("1".equals(request.param("isDepositAssets"))) {
            names.clear();
            for (ChainNode.Pair pair : ChainNode.pairs()) {
                if (pair.pairType == 2 && !names.contains(pair.tokenB)) names.add(pair.tokenB);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (String name : names) rows.add(asset(device, name));
        return Collections.singletonMap("totalAssetsList", rows);
    }

    /** The caller's futures, each named by its underlying as the futures pages read it. */
    static Object timeLockBalance(BackendRequest request) throws Exception {
        String device = request.requireSession();
        List<Object> rows = new ArrayList<>();
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType != 2 || balanceOf(device, pair.tokenA).signum() <= 0) continue;
            Map<String, Object> row = asset(device, pair.tokenA);
            row.put("name", pair.tokenB);
            row.put("fullName", pair.tokenB);
            rows.add(row);
        }
        return Collections.singletonMap("timeLockAssets", rows);
    }

    /** The futures to buy, each named by the token paid for it, with the caller's balance of that token. */
    static Object futures(BackendRequest request) throws Exception {
        String device = request.requireSession();
        List<Object> rows = new ArrayList<>();
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType != 2) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", pair.tokenB);
            row.put("fullName", pair.tokenB);
            row.put("coinValue", plain(balanceOf(device, pair.tokenB)));
            row.put("deadline", maturityOf(pair));
            row.put("showDecimal", 4);
            row.put("decimal", pair.decimalsA);
            rows.add(row);
        }
        return Collections.singletonMap("dexFuturesList", rows);
    }

    // ---- trades through the pools (dex/getDexTradePath, dex/submitDexSwapToken) ----

    /**
     * A trade in one pool: amountA of tokenA in for at least expectedAmountOut of tokenB, or
     * amountB of tokenB in for at least the expected amount of tokenA.
     */
    static Map<String, Object> noteTrade(BackendRequest request) throws Exception {
        ChainNode.Pair pair = pairOf(request.param("tokenA"), request.param("tokenB"));
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("pairId", pair.id);
        boolean aIn = request.param("amountA") != null;
        note.put("tokenIn", token(aIn ? request.param("tokenA") : request.param("tokenB")));
        note.put("tokenOut", token(aIn ? request.param("tokenB") : request.param("tokenA")));
        note.put("amountIn", plain(number(aIn ? request.param("amountA") : request.param("amountB"))));
        String min = request.param("expectedAmountOut") != null ? request.param("expectedAmountOut") : request.param("expectedAmountIn");
        note.put("minOut", min == null ? "0" : plain(number(min)));
        return note;
    }

    static Map<String, Object> trade(String device, Map<String, Object> note) throws Exception {
        ChainNode.Pair pair = ChainNode.pair((Integer) note.get("pairId"));
        String tokenIn = (String) note.get("tokenIn");
        String tokenOut = (String) note.get("tokenOut");
        BigDecimal amountIn = new BigDecimal((String) note.get("amountIn"));
        BigDecimal expected = ChainNode.amountOut(amountIn, pair.reserveOf(tokenIn), pair.reserveOf(tokenOut), POOL_FEE);
        if (expected.compareTo(new BigDecimal((String) note.get("minOut"))) < 0) {
            throw new BackendRequest.Failure(CODE_PRICE_MOVED, "price moved");
        }
        debitWrittenFirst(device, tokenIn, amountIn);
        BigDecimal out = pair.swap(tokenIn, amountIn, POOL_FEE);
        credit(device, tokenOut, out);
        Map<String, Object> result = result(tokenIn, amountIn, tokenOut, out);
        result.put("pairType", pair.pairType);
        return result;
    }

    /** The expected amount must not be more than the pool now gives for the amount in. */
    static Object checkTrade(BackendRequest request) throws Exception {
        request.requireSession();
        Map<String, Object> note = noteTrade(request);
        ChainNode.Pair pair = ChainNode.pair((Integer) note.get("pairId"));
        String tokenIn = (String) note.get("tokenIn");
        BigDecimal out = ChainNode.amountOut(new BigDecimal((String) note.get("amountIn")), pair.reserveOf(tokenIn),
                pair.reserveOf((String) note.get("tokenOut")), POOL_FEE);
        if (out.compareTo(new BigDecimal((String) note.get("minOut"))) < 0) {
            throw new BackendRequest.Failure(CODE_PRICE_MOVED, "price moved");
        }
        return new LinkedHashMap<>();
    }

    // ---- the swap tab: quotes, same-chain swaps and the bridge ----

    /**
     * Quotes fromAmount (raw units of the from token): through the pool when one trades the two
     * tokens on one chain, else at the USD prices through the outside aggregator (less its 0.3%
     * service fee) or across chains through the bridge (less its 0.1%).
     */
    static Object quote(BackendRequest request, boolean aggregate) throws Exception {
        request.requireSession();
        String from = request.param("fromToken");
        String to = request.param("toToken");
        boolean sameChain = request.param("fromChain") != null && request.param("fromChain").equals(request.param("toChain"));
        int fromDecimal = decimalsOf(from);
        int toDecimal = decimalsOf(to);
        BigDecimal in = number(request.param("fromAmount")).movePointLeft(fromDecimal);
        ChainNode.Pair pair = aggregate && sameChain ? ChainNode.pair(from, to) : null;
        BigDecimal out;
        BigDecimal fee;
        BigDecimal spot;
        if (pair != null) {
            out = ChainNode.amountOut(in, pair.reserveOf(from), pair.reserveOf(to), POOL_FEE);
            fee = BigDecimal.ZERO;
            spot = in.multiply(pair.reserveOf(to)).divide(pair.reserveOf(from), 36, RoundingMode.DOWN);
        } else {
            out = in.multiply(usdPrice(from)).divide(usdPrice(to), 36, RoundingMode.DOWN);
            fee = out.multiply(new BigDecimal(aggregate ? "0.003" : "0.001"));
            spot = out;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("outAmount", out.movePointRight(toDecimal).toBigInteger().toString());
        data.put("serviceFee", fee.movePointRight(toDecimal).toBigInteger().toString());
        data.put("gasFee", "0");
        // The least the order takes, in whole tokens: the bridge's screens show it and send it on as is.
        data.put("minOutAmount", plain(out.subtract(fee).multiply(new BigDecimal("0.995")).setScale(toDecimal, RoundingMode.DOWN)));
        data.put("price", plain(in.signum() == 0 ? BigDecimal.ZERO : out.divide(in, 8, RoundingMode.DOWN)));
        data.put("priceImpact", plain(spot.signum() == 0 ? BigDecimal.ZERO
                : out.subtract(spot).multiply(BigDecimal.valueOf(100)).divide(spot, 4, RoundingMode.DOWN)));
        data.put("chainDecimal", toDecimal);
        data.put("slippager", "50");
        data.put("allSameChain", sameChain);
        if (aggregate && pair == null) {
            data.put("nickName", "stand-in aggregator");
            data.put("aggregator", "stand-in");
            data.put("target", Keys.toChecksumAddress(Hash.sha3String("aggregator").substring(26)));
            data.put("callData", Hash.sha3String(from + "/" + to + "/" + request.param("fromAmount")));
        }
        return data;
    }

    /** A same-chain swap through the outside aggregator: fromAmount of fromToken for at least minOutAmount. */
    static Map<String, Object> noteSwap(BackendRequest request) throws Exception {
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("fromToken", request.param("fromToken"));
        note.put("toToken", request.param("toToken"));
        note.put("fromChain", request.param("fromChain"));
        note.put("toChain", request.param("toChain"));
        note.put("fromAmount", plain(number(request.param("fromAmount"))));
        note.put("minOut", request.param("minOutAmount") == null ? "0" : plain(number(request.param("minOutAmount"))));
        if (request.param("firstTaskHash") != null) note.put("deposit", request.param("firstTaskHash"));
        return note;
    }

    /** What the swap or the bridge pays out for the amount in, at the USD prices, less its fee. */
    private static BigDecimal payout(Map<String, Object> note, String fee) {
        String from = (String) note.get("fromToken");
        String to = (String) note.get("toToken");
        BigDecimal out = new BigDecimal((String) note.get("fromAmount")).multiply(usdPrice(from)).divide(usdPrice(to), 36, RoundingMode.DOWN);
        return out.subtract(out.multiply(new BigDecimal(fee))).setScale(decimalsOf(to), RoundingMode.DOWN);
    }

    static Map<String, Object> swap(String device, Map<String, Object> note) throws Exception {
        BigDecimal in = new BigDecimal((String) note.get("fromAmount"));
        BigDecimal out = payout(note, "0.003");
        if (out.compareTo(new BigDecimal((String) note.get("minOut"))) < 0) throw new BackendRequest.Failure(CODE_PRICE_MOVED, "price moved");
        debit(device, (String) note.get("fromToken"), in);
        credit(device, (String) note.get("toToken"), out);
        return result((String) note.get("fromToken"), in, (String) note.get("toToken"), out);
    }

    /**
     * The bridge: first the deposit to the vault on the from chain (its tasks go in as a transfer
     * of their own, through order/submitOrder), then the cross-chain order on that deposit, which
     * names the deposit's first task hash.
     */
    static Map<String, Object> noteBridge(BackendRequest request) throws Exception {
        Map<String, Object> note = noteSwap(request);
        if (note.get("deposit") == null) {
            note.put("vault", HomeEndpoints.vaults().get(request.param("fromChain")));
            return note;
        }
        // The caller's deposit whose transfer was taken and that no cross-chain order has used.
        for (Map.Entry<String, Map<String, Object>> entry : notes.entrySet()) {
            Map<String, Object> deposit = entry.getValue();
            if (deposit.get("vault") != null && request.deviceId().equals(deposit.get("device"))
                    && TaskEndpoints.signersOf(entry.getKey()) != null && notes.remove(entry.getKey()) != null) {
                note.put("deposit", deposit);
                return note;
            }
        }
        throw new BackendRequest.Failure(CODE_REFUSED, "no deposit for this order");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> bridge(String device, Map<String, Object> note) throws Exception {
        Map<String, Object> deposit = (Map<String, Object>) note.get("deposit");
        BigDecimal in = new BigDecimal((String) deposit.get("fromAmount"));
        BigDecimal out = payout(deposit, "0.001");
        if (out.compareTo(new BigDecimal((String) deposit.get("minOut"))) < 0) throw new BackendRequest.Failure(CODE_PRICE_MOVED, "price moved");
        debit(device, (String) deposit.get("fromToken"), in);
        credit(device, (String) deposit.get("toToken"), out);
        Map<String, Object> result = result((String) deposit.get("fromToken"), in, (String) deposit.get("toToken"), out);
        result.put("fromChain", deposit.get("fromChain"));
        result.put("toChain", deposit.get("toChain"));
        return result;
    }

    /** The other chains that the bridge carries an asset on: USDT also lives on BNB Chain. */
    static final Map<String, List<String[]>> BRIDGED = Collections.singletonMap("USDT",
            Collections.singletonList(new String[]{"BSC", "BNB Chain"}));

    /**
     * The asset's chain as the wallet holds it, and the other chains the bridge carries it on, each
     * active once its address is among the holder's active ones ("symbol@chain").
     */
    static List<Map<String, Object>> bridgeChains(Map<String, Object> chain, java.util.Set<String> active) {
        List<Map<String, Object>> chains = new ArrayList<>();
        chains.add(chain);
        for (String[] other : BRIDGED.getOrDefault(String.valueOf(chain.get("name")), Collections.emptyList())) {
            Map<String, Object> copy = new LinkedHashMap<>(chain);
            copy.put("chain", other[0]);
            copy.put("chainFullName", other[1]);
            copy.put("isActive", active.contains(chain.get("name") + "@" + other[0]));
            chains.add(copy);
        }
        return chains;
    }

    /** The address the bridge holds for the caller on a chain: the caller's own. */
    static Object addressByChain(BackendRequest request) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("address", holderOf(request.requireSession()));
        data.put("chain", request.param("chain"));
        return data;
    }

    // ---- liquidity ----

    /**
     * Both tokens of a pool in at its ratio: amountA of tokenA and amountB of tokenB at most; a pair
     * without a pool takes both whole.
     */
    static Map<String, Object> noteDeposit(BackendRequest request) throws Exception {
        String tokenA = token(request.param("tokenA"));
        String tokenB = token(request.param("tokenB"));
        ChainNode.Pair pair = ChainNode.pair(tokenA, tokenB);
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("pairId", pair == null ? null : pair.id);
        note.put("tokenA", tokenA);
        note.put("tokenB", tokenB);
        note.put("amountA", plain(number(request.param("amountA"))));
        note.put("amountB", plain(number(request.param("amountB"))));
        note.put("call", new String[]{ROUTER, "addLiquidity(address,address,uint256,uint256,address)", contractOf(tokenA),
                contractOf(tokenB), new BigDecimal(request.param("amountA")).movePointRight(decimalsOf(tokenA)).toBigInteger().toString(),
                new BigDecimal(request.param("amountB")).movePointRight(decimalsOf(tokenB)).toBigInteger().toString(), walletOf(request)});
        return note;
    }

    static Map<String, Object> deposit(String device, Map<String, Object> note) throws Exception {
        String tokenA = (String) note.get("tokenA");
        String tokenB = (String) note.get("tokenB");
        BigDecimal amountA = new BigDecimal((String) note.get("amountA"));
        BigDecimal amountB = new BigDecimal((String) note.get("amountB"));
        if (balanceOf(device, tokenA).add(writtenOf(device, tokenA)).compareTo(amountA) < 0
                || balanceOf(device, tokenB).add(writtenOf(device, tokenB)).compareTo(amountB) < 0) {
            throw new BackendRequest.Failure(CODE_REFUSED, "not enough to add");
        }
        ChainNode.Pair pair = note.get("pairId") == null ? null : ChainNode.pair((Integer) note.get("pairId"));
        BigDecimal[] taken;
        try {
            if (pair == null) {
                // A pair without a pool: its first add makes the pool of both amounts, whose ratio is its price.
                pair = ChainNode.open(holderOf(device), tokenA, decimalsOf(tokenA), amountA, tokenB, decimalsOf(tokenB), amountB);
                taken = new BigDecimal[]{amountA, amountB, pair.totalLiquidity()};
            } else {
                boolean inOrder = pair.tokenA.equalsIgnoreCase(tokenA);
                taken = pair.deposit(holderOf(device), inOrder ? amountA : amountB, inOrder ? amountB : amountA);
            }
        } catch (IllegalArgumentException e) {
            throw new BackendRequest.Failure(CODE_REFUSED, e.getMessage());
        }
        debitWrittenFirst(device, pair.tokenA, taken[0]);
        debitWrittenFirst(device, pair.tokenB, taken[1]);
        // Futures go by their underlying, as the futures result screen names them.
        Map<String, Object> result = result(pair.pairType == 2 ? pair.tokenB : pair.tokenA, taken[0], pair.tokenB, taken[1]);
        result.put("liquidity", rawLiquidity(taken[2]));
        result.put("pairType", pair.pairType);
        return result;
    }

    /**
     * RemoveLiquidityActivity's fields: the pool's two assets (its first and fourth fields; the
     * second and fifth carry the amounts expected back) and the liquidity to take out, in raw units.
     */
    static Map<String, Object> noteWithdrawal(BackendRequest request) throws Exception {
        ChainNode.Pair pair = pairOf(param(request, -141237727151309L), param(request, -141345101333709L));
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("pairId", pair.id);
        note.put("liquidity", plain(number(param(request, -141302151660749L)).movePointLeft(LP_DECIMALS)));
        // The one task the remove screen checks: a call on the contract it compares with, whose
        // last argument is the wallet the assets go back to.
        note.put("call", new String[]{CardEndpoints.numberAddress(AppStringDecoder.decode(-141920626951373L)),
                "removeLiquidity(address,address,uint256,address)", contractOf(pair.tokenA), contractOf(pair.tokenB),
                number(param(request, -141302151660749L)).toBigInteger().toString(), walletOf(request)});
        return note;
    }

    static Map<String, Object> withdraw(String device, Map<String, Object> note) throws Exception {
        ChainNode.Pair pair = ChainNode.pair((Integer) note.get("pairId"));
        BigDecimal burned = new BigDecimal((String) note.get("liquidity"));
        if (pair.liquidityOf(holderOf(device)).compareTo(burned) < 0) throw new BackendRequest.Failure(CODE_REFUSED, "not that much liquidity");
        BigDecimal[] out = pair.withdraw(holderOf(device), burned);
        credit(device, pair.tokenA, out[0]);
        credit(device, pair.tokenB, out[1]);
        Map<String, Object> result = result(pair.tokenA, out[0], pair.tokenB, out[1]);
        result.put("liquidity", rawLiquidity(burned));
        return result;
    }

    /** ClaimRewardsActivity's fields: the pool, by its id as the reward type, whose rewards are claimed. */
    static Map<String, Object> noteClaim(BackendRequest request) throws Exception {
        String id = param(request, -38287361066189L);
        ChainNode.Pair pair = id == null || !id.matches("\\d+") ? null : ChainNode.pair(Integer.parseInt(id));
        if (pair == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such pool");
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("pairId", pair.id);
        return note;
    }

    static Map<String, Object> claim(String device, Map<String, Object> note) throws Exception {
        ChainNode.Pair pair = ChainNode.pair((Integer) note.get("pairId"));
        BigDecimal paid = pair.claim(holderOf(device));
        if (paid.signum() <= 0) throw new BackendRequest.Failure(CODE_REFUSED, "no rewards");
        credit(device, "CHNG", paid);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("symbol", "CHNG");
        result.put("amount", plain(paid));
        return result;
    }

    // ---- an asset's positions, as its detail lists them ----

    /**
     * Adds to an asset's detail the option positions on it (the first call and put series), each
     * kind's rate (its option's pool price, as the sale quotes it) and its time-locked futures,
     * which are redeemable once their pair has matured; a series the caller neither holds, wrote
     * nor can redeem is no position.
     */
    static void positions(String device, String symbol, Map<String, Object> detail) {
        List<Object> calls = new ArrayList<>();
        List<Object> puts = new ArrayList<>();
        for (Series series : SERIES) {
            if (!series.name.startsWith(symbol + "-")) continue;
            detail.put(series.type == 1 ? "callOptionRate" : "putOptionRate", plain(usdPrice(series.name)));
            Map<String, Object> row = optionRow(device, series);
            if (balanceOf(device, series.name).signum() <= 0 && writtenOf(device, series.name).signum() <= 0
                    && redeemableOf(device, series.name).signum() <= 0) continue;
            row.put("isRedeemable", redeemableOf(device, series.name).signum() > 0 ? 1 : 0);
            (series.type == 1 ? calls : puts).add(row);
        }
        detail.put("callOptionBalance", calls);
        detail.put("putOptionBalance", puts);
        for (ChainNode.Pair pair : ChainNode.pairs()) {
            if (pair.pairType != 2 || !pair.tokenB.equalsIgnoreCase(symbol) || balanceOf(device, pair.tokenA).signum() <= 0) continue;
            Map<String, Object> futures = asset(device, pair.tokenA);
            // Locked until the pair's maturity, which the detail names by tlStartTime, when the
            // holding's time frame starts (seconds); tlEndTime, when its lock ends, is the same.
            long maturity = maturityOf(pair);
            futures.put("redeemNow", System.currentTimeMillis() >= maturity);
            futures.put("tlStartTime", maturity / 1000);
            futures.put("tlEndTime", String.valueOf(maturity / 1000));
            futures.put("chain", "ETH");
            detail.put("subAssetsVoTimeLockList", Collections.singletonList(futures));
        }
    }

    /** TransactionPresenter's redeem: the matured futures of the asset (symbol) to take out, one for one. */
    static Map<String, Object> noteFuturesRedeem(BackendRequest request) throws Exception {
        ChainNode.Pair pair = null;
        for (ChainNode.Pair candidate : ChainNode.pairs()) {
            if (candidate.pairType == 2 && candidate.tokenB.equalsIgnoreCase(request.param("symbol"))) pair = candidate;
        }
        if (pair == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no futures of " + request.param("symbol"));
        if (System.currentTimeMillis() < maturityOf(pair)) throw new BackendRequest.Failure(CODE_REFUSED, "futures not matured");
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("pairId", pair.id);
        note.put("amount", plain(number(request.param("amount"))));
        return note;
    }

    static Map<String, Object> redeemFutures(String device, Map<String, Object> note) throws Exception {
        ChainNode.Pair pair = ChainNode.pair((Integer) note.get("pairId"));
        BigDecimal amount = new BigDecimal((String) note.get("amount"));
        debit(device, pair.tokenA, amount);
        credit(device, pair.tokenB, amount);
        return result(pair.tokenA, amount, pair.tokenB, amount);
    }

    // ---- options ----

    static Series series(String name) {
        if (name == null) return null;
        for (Series series : SERIES) {
            // An option's pair key ("ETH-C/USDT") names its series too.
            if (series.name.equalsIgnoreCase(name) || series.pairKey().equalsIgnoreCase(name)) return series;
        }
        return null;
    }

    private static Map<String, Object> optionRow(String device, Series series) {
        Map<String, Object> row = new LinkedHashMap<>();
        BigDecimal bought = balanceOf(device, series.name);
        row.put("name", series.name);
        row.put("fullName", series.name);
        row.put("decimal", 18);
        row.put("showDecimal", 4);
        row.put("usdtDecimal", 6);
        row.put("endDate", series.endDate);
        row.put("strikePrice", series.strikePrice);
        row.put("currentPrice", plain(usdPrice("ETH")));
        row.put("bought", plain(bought));
        row.put("written", plain(writtenOf(device, series.name)));
        row.put("redeemable", plain(redeemableOf(device, series.name)));
        row.put("coinValue", plain(bought));
        // What exercising takes from the caller's holding: USDT at the strike for a call, ETH for a put.
        row.put("fullCoinValue", plain(balanceOf(device, series.type == 1 ? "USDT" : "ETH")));
        row.put("minAmount", "1");
        row.put("exercisingFee", "0");
        row.put("optionPairKey", series.pairKey());
        row.put("chain", "ETH");
        return row;
    }

    /** type 1 calls, 2 puts, 0 both by kind. */
    static Object optionBalance(BackendRequest request, int type) throws Exception {
        String device = request.requireSession();
        List<Object> calls = new ArrayList<>();
        List<Object> puts = new ArrayList<>();
        for (Series series : SERIES) {
            (series.type == 1 ? calls : puts).add(optionRow(device, series));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("usdtBalance", plain(balanceOf(device, "USDT")));
        data.put("tfUsdtBalance", plain(balanceOf(device, "USDT")));
        data.put("callOptionAssets", calls);
        data.put("putOptionAssets", puts);
        List<Object> all = new ArrayList<>(calls);
        all.addAll(puts);
        data.put("optionAssets", type == 1 ? calls : type == 2 ? puts : all);
        // The calls the caller may write (the call-writing screen's list), with the collateral
        // that writing them takes.
        List<Object> allowed = new ArrayList<>();
        for (Series series : SERIES) {
            if (series.type != 1) continue;
            Map<String, Object> row = optionRow(device, series);
            row.put("coinValue", plain(balanceOf(device, series.collateral())));
            allowed.add(row);
        }
        data.put("allowOptionBalance", allowed);
        return data;
    }

    /** An option order: the amount and the series under the screen's own field names. */
    static Map<String, Object> noteOption(BackendRequest request, String action, long amountKey, long seriesKey) throws Exception {
        Series series = series(param(request, seriesKey));
        if (series == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such option");
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("action", action);
        note.put("series", series.name);
        note.put("amount", plain(number(param(request, amountKey))));
        // An exercise's order keeps the fee rate it was charged: optionRow's exercisingFee.
        if ("exercise".equals(action)) note.put("row", Collections.singletonMap("exerciseFee", "0"));
        return note;
    }

    /**
     * Writing locks the collateral and books the options written by the writer; cancelling burns
     * written ones and frees it; exercising burns bought options for the underlying at the strike;
     * redeeming frees the collateral of written options left over.
     */
    static Map<String, Object> option(String device, Map<String, Object> note) throws Exception {
        Series series = series((String) note.get("series"));
        BigDecimal amount = new BigDecimal((String) note.get("amount"));
        BigDecimal collateral = series.collateralOf(amount);
        BigDecimal strike = amount.multiply(new BigDecimal(series.strikePrice));
        Map<String, Map<String, BigDecimal>> book = written;
        switch ((String) note.get("action")) {
            case "write":
                debit(device, series.collateral(), collateral);
                book.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).merge(series.name, amount, BigDecimal::add);
                break;
            case "cancel":
                if (writtenOf(device, series.name).compareTo(amount) < 0) throw new BackendRequest.Failure(CODE_REFUSED, "not written");
                book.get(device).merge(series.name, amount.negate(), BigDecimal::add);
                credit(device, series.collateral(), collateral);
                break;
            case "exercise":
                debit(device, series.name, amount);
                if (series.type == 1) {
                    debit(device, "USDT", strike);
                    credit(device, "ETH", amount);
                } else {
                    debit(device, "ETH", amount);
                    credit(device, "USDT", strike);
                }
                break;
            case "redeem":
                if (redeemableOf(device, series.name).compareTo(amount) < 0) throw new BackendRequest.Failure(CODE_REFUSED, "nothing to redeem");
                redeemable.get(device).merge(series.name, amount.negate(), BigDecimal::add);
                written.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).merge(series.name, amount.negate(), BigDecimal::add);
                credit(device, series.collateral(), collateral);
                break;
            default:
                throw new BackendRequest.Failure(400, "no such action");
        }
        return result(series.name, amount, series.collateral(), collateral);
    }
}
