package chainnode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the chain node that holds the dex's pair contracts, which can't be reached here:
 * each pair's reserves of its two tokens, its liquidity tokens and who holds them, and the CHNG
 * rewards its providers have earned. The backend stand-in lists its pools from here and every
 * swap, deposit and withdrawal it takes moves these reserves; the app reads them through the
 * backend's pair info and hands them to Sollator for its quotes. Amounts are in whole tokens.
 */
public final class ChainNode {

    private ChainNode() {
    }

    /** A pair contract; pairType 1 spot, 2 futures, 3 call option, 4 put option. */
    public static final class Pair {
        public final int id;
        public final int pairType;
        public final String tokenA;
        public final String tokenB;
        public final int decimalsA;
        public final int decimalsB;
        private BigDecimal reserveA;
        private BigDecimal reserveB;
        private BigDecimal totalLiquidity;
        private final Map<String, BigDecimal> liquidity = new ConcurrentHashMap<>();
        private final Map<String, BigDecimal> rewards = new ConcurrentHashMap<>();

        Pair(int id, int pairType, String tokenA, int decimalsA, String reserveA, String tokenB, int decimalsB, String reserveB) {
            this.id = id;
            this.pairType = pairType;
            this.tokenA = tokenA;
            this.decimalsA = decimalsA;
            this.reserveA = new BigDecimal(reserveA);
            this.tokenB = tokenB;
            this.decimalsB = decimalsB;
            this.reserveB = new BigDecimal(reserveB);
            // The first provider's liquidity tokens: the geometric mean of the two deposits.
            this.totalLiquidity = sqrt(this.reserveA.multiply(this.reserveB));
        }

        public synchronized BigDecimal reserveA() {
            return reserveA;
        }

        public synchronized BigDecimal reserveB() {
            return reserveB;
        }

        public synchronized BigDecimal totalLiquidity() {
            return totalLiquidity;
        }

        public BigDecimal liquidityOf(String holder) {
            return liquidity.getOrDefault(holder, BigDecimal.ZERO);
        }

        public BigDecimal rewardOf(String holder) {
            return rewards.getOrDefault(holder, BigDecimal.ZERO);
        }

        /** The holder's share of the pool, 0 to 1. */
        public synchronized BigDecimal shareOf(String holder) {
            return liquidityOf(holder).divide(totalLiquidity, 18, RoundingMode.DOWN);
        }

        public boolean holds(String token) {
            return tokenA.equalsIgnoreCase(token) || tokenB.equalsIgnoreCase(token);
        }

        /** The reserve of the token, which must be one of the pair's. */
        public synchronized BigDecimal reserveOf(String token) {
            return tokenA.equalsIgnoreCase(token) ? reserveA : reserveB;
        }

        /**
         * Swaps amountIn of tokenIn for the other token at the constant product, less the fee in
         * per mille kept by the pool (995 keeps 0.5%); returns the amount out.
         */
        public synchronized BigDecimal swap(String tokenIn, BigDecimal amountIn, long feePerMille) {
            boolean aIn = tokenA.equalsIgnoreCase(tokenIn);
            BigDecimal in = aIn ? reserveA : reserveB;
            BigDecimal out = aIn ? reserveB : reserveA;
            BigDecimal amountOut = amountOut(amountIn, in, out, feePerMille)
                    .setScale(aIn ? decimalsB : decimalsA, RoundingMode.DOWN);
            if (aIn) {
                reserveA = reserveA.add(amountIn);
                reserveB = reserveB.subtract(amountOut);
            } else {
                reserveB = reserveB.add(amountIn);
                reserveA = reserveA.subtract(amountOut);
            }
            return amountOut;
        }

        /**
         * Adds both tokens at the pool's ratio (the smaller side sets it) and gives the holder
         * its liquidity tokens; returns {amountA taken, amountB taken, liquidity minted}. A deposit
         * that mints no liquidity is refused (IllegalArgumentException), as the pair contract does.
         */
        public synchronized BigDecimal[] deposit(String holder, BigDecimal amountA, BigDecimal amountB) {
            BigDecimal byA = amountA.multiply(totalLiquidity).divide(reserveA, 18, RoundingMode.DOWN);
            BigDecimal byB = amountB.multiply(totalLiquidity).divide(reserveB, 18, RoundingMode.DOWN);
            BigDecimal minted = byA.min(byB);
            if (minted.signum() <= 0) throw new IllegalArgumentException("insufficient liquidity minted");
            BigDecimal takenA = minted.multiply(reserveA).divide(totalLiquidity, decimalsA, RoundingMode.UP);
            BigDecimal takenB = minted.multiply(reserveB).divide(totalLiquidity, decimalsB, RoundingMode.UP);
            reserveA = reserveA.add(takenA);
            reserveB = reserveB.add(takenB);
            totalLiquidity = totalLiquidity.add(minted);
            liquidity.merge(holder, minted, BigDecimal::add);
            return new BigDecimal[]{takenA, takenB, minted};
        }

        /** Burns liquidity tokens of the holder for their share of both reserves; returns {amountA, amountB}. */
        public synchronized BigDecimal[] withdraw(String holder, BigDecimal burned) {
            BigDecimal amount = burned.min(liquidityOf(holder));
            BigDecimal outA = amount.multiply(reserveA).divide(totalLiquidity, decimalsA, RoundingMode.DOWN);
            BigDecimal outB = amount.multiply(reserveB).divide(totalLiquidity, decimalsB, RoundingMode.DOWN);
            reserveA = reserveA.subtract(outA);
            reserveB = reserveB.subtract(outB);
            totalLiquidity = totalLiquidity.subtract(amount);
            liquidity.merge(holder, amount.negate(), BigDecimal::add);
            return new BigDecimal[]{outA, outB};
        }

        /** The holder earns CHNG rewards as a provider. */
        public void reward(String holder, BigDecimal amount) {
            rewards.merge(holder, amount, BigDecimal::add);
        }

        /** Pays out the holder's rewards; returns what was paid. */
        public BigDecimal claim(String holder) {
            BigDecimal paid = rewards.remove(holder);
            return paid == null ? BigDecimal.ZERO : paid;
        }
    }

    private static final List<Pair> pairs = new CopyOnWriteArrayList<>(Arrays.asList(
            new Pair(1, 1, "FSN", 18, "100000", "USDT", 6, "50000"),
            new Pair(2, 2, "F-ETH", 18, "1000", "ETH", 18, "1000"),
            new Pair(3, 3, "ETH-C", 18, "1000", "USDT", 6, "50000"),
            new Pair(4, 4, "ETH-P", 18, "1000", "USDT", 6, "30000"),
            new Pair(5, 1, "ETH", 18, "100", "USDT", 6, "200000"),
            new Pair(6, 2, "F-FSN", 18, "2400", "FSN", 18, "2500")));

    public static List<Pair> pairs() {
        return pairs;
    }

    public static Pair pair(int id) {
        for (Pair pair : pairs) {
            if (pair.id == id) return pair;
        }
        return null;
    }

    /**
     * The spot pool of a pair that has none, made by the holder's first deposit: both amounts go in
     * whole as its reserves (their ratio its price) and the holder gets all its liquidity tokens.
     */
    public static synchronized Pair open(String holder, String tokenA, int decimalsA, BigDecimal amountA, String tokenB, int decimalsB, BigDecimal amountB) {
        Pair pair = new Pair(pairs.size() + 1, 1, tokenA, decimalsA, amountA.toPlainString(), tokenB, decimalsB, amountB.toPlainString());
        if (pair.totalLiquidity.signum() <= 0) throw new IllegalArgumentException("insufficient liquidity minted");
        pair.liquidity.put(holder, pair.totalLiquidity);
        pairs.add(pair);
        return pair;
    }

    /** The pair of the two tokens, in either order, or null. */
    public static Pair pair(String tokenA, String tokenB) {
        for (Pair pair : pairs) {
            if (tokenA != null && tokenB != null && !tokenA.equalsIgnoreCase(tokenB) && pair.holds(tokenA) && pair.holds(tokenB)) {
                return pair;
            }
        }
        return null;
    }

    /** The constant-product amount out of a pool with the reserves, the fee kept in per mille. */
    public static BigDecimal amountOut(BigDecimal amountIn, BigDecimal reserveIn, BigDecimal reserveOut, long feePerMille) {
        BigDecimal in = amountIn.multiply(BigDecimal.valueOf(feePerMille));
        return in.multiply(reserveOut).divide(reserveIn.multiply(BigDecimal.valueOf(1000)).add(in), 36, RoundingMode.DOWN);
    }

    /** The constant-product amount to pay in for amountOut, the fee kept in per mille. */
    public static BigDecimal amountIn(BigDecimal amountOut, BigDecimal reserveIn, BigDecimal reserveOut, long feePerMille) {
        return reserveIn.multiply(amountOut).multiply(BigDecimal.valueOf(1000))
                .divide(reserveOut.subtract(amountOut).multiply(BigDecimal.valueOf(feePerMille)), 36, RoundingMode.UP);
    }

    private static BigDecimal sqrt(BigDecimal value) {
        return value.sqrt(new java.math.MathContext(34)).setScale(18, RoundingMode.DOWN);
    }
}
