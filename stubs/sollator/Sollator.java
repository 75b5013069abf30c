// Stand-in for the gomobile library's Sollator functions. Keys come from the mnemonic (BIP32 on
// secp256k1, SLIP-10 on ed25519, through the wallet.core stand-in), EVM addresses, signatures and
// transactions go through web3j, RSA through the JDK, and the GMX position and pool maths is done
// here. What needs a key scheme or transaction format that no served package provides (sr25519
// and Stark keys, non-EVM transactions) is not part of it: those calls throw.
package sollator;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.ECKey;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.SHA3Digest;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.transaction.type.TransactionType;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import strings.AppStringDecoder;

public abstract class Sollator {
    private static KeyPair rsaKeyPair;

    public static void touch() {
    }

    /** Hex private key of the account at index: BIP44 on Ethereum, SLIP-10 on the ed25519 chains. */
    public static String generatePrivateKeyFromMnemonic(long coin, String mnemonic, long index) throws Exception {
        HDWallet wallet = new HDWallet(mnemonic, AppStringDecoder.decode(-112049129407693L));
        String path = ed25519Path(coin, index);
        if (path != null) {
            // ELROND is the stand-in's ed25519 coin: its curve derives the key at any path.
            return Numeric.toHexStringNoPrefix(wallet.getKey(CoinType.ELROND, path).data());
        }
        if (coin == 60) {
            return Numeric.toHexStringNoPrefix(wallet.getKey(CoinType.ETHEREUM, "m/44'/" + coin + "'/0'/0/" + index).data());
        }
        throw unsupported(coin);
    }

    public static String getAddressFromPrivateKey(long coin, String privateKey) throws Exception {
        if (ed25519Path(coin, 0) != null) {
            return ed25519Address(coin, Numeric.toHexStringNoPrefix(ed25519Public(privateKey)));
        }
        if (coin == 60) {
            return Keys.toChecksumAddress(Credentials.create(privateKey).getAddress());
        }
        throw unsupported(coin);
    }

    public static String getAddressFromPublicKey(long coin, String publicKey) throws Exception {
        if (coin != 60) {
            return ed25519Address(coin, publicKey);
        }
        byte[] pub = ECKey.fromPublicOnly(Numeric.hexStringToByteArray(publicKey)).decompress().getPubKey();
        return Keys.toChecksumAddress(Keys.getAddress(Numeric.toHexString(Arrays.copyOfRange(pub, 1, pub.length))));
    }

    public static String generatePublicKeyFromPrivateKey(long coin, String privateKey) throws Exception {
        if (ed25519Path(coin, 0) != null) {
            return Numeric.toHexStringNoPrefix(ed25519Public(privateKey));
        }
        if (coin == 60) {
            return Numeric.toHexStringNoPrefix(ECKey.fromPrivate(Numeric.hexStringToByteArray(privateKey), true).getPubKey());
        }
        throw unsupported(coin);
    }

    /**
     * Signs a chain's unsigned transaction and answers "signedTransaction_transactionHash". On EVM
     * chains (60, and 314 for the chains signed with an Ethereum key) raw is the hex RLP of an
     * unsigned transaction; a legacy one is signed for chainId (EIP-155) when one is given.
     */
    public static String sign(long chain, String privateKey, String raw, String chainId) throws Exception {
        if (chain != 60 && chain != 314) {
            throw unsupported(chain);
        }
        RawTransaction transaction = TransactionDecoder.decode(raw);
        Credentials credentials = Credentials.create(privateKey);
        byte[] signed = transaction.getType() == TransactionType.LEGACY && chainId != null && !chainId.isEmpty()
                ? TransactionEncoder.signMessage(transaction, Numeric.toBigInt(chainId.startsWith("0x") ? chainId
                        : Numeric.toHexStringWithPrefix(new BigInteger(chainId))).longValue(), credentials)
                : TransactionEncoder.signMessage(transaction, credentials);
        String hex = Numeric.toHexString(signed);
        return hex + "_" + Hash.sha3(hex);
    }

    /** The vXCHNG staking call stake(amount, months) (VXCHNGStakeIn). */
    private static final String STAKE = Hash.sha3String("stake(uint256,uint256)").substring(2, 10);

    /**
     * What an unsigned EVM transaction does, joined with the separator its callers split it by: the
     * recipient and value of a plain transfer, the amount and months of a vXCHNG stake, or else the
     * contract followed by the call's arguments (addresses and numbers).
     */
    public static String parseUnsignedTx(long chain, long type, String raw) throws Exception {
        if (chain != 60 && chain != 314) {
            throw unsupported(chain);
        }
        RawTransaction transaction = TransactionDecoder.decode(raw);
        String data = Numeric.cleanHexPrefix(transaction.getData() == null ? "" : transaction.getData());
        StringBuilder out = new StringBuilder(transaction.getTo());
        if (data.length() < 8) {
            return out.append(AppStringDecoder.decode(-162755513304269L)).append(transaction.getValue()).toString();
        }
        if (data.startsWith(STAKE)) {
            out.setLength(0);
        }
        for (int i = 8; i + 64 <= data.length(); i += 64) {
            BigInteger word = new BigInteger(data.substring(i, i + 64), 16);
            boolean address = word.bitLength() > 128 && word.bitLength() <= 160;
            out.append(out.length() == 0 ? "" : AppStringDecoder.decode(-162755513304269L)).append(address ? Keys.toChecksumAddress(data.substring(i + 24, i + 64)) : word.toString());
        }
        return out.toString();
    }

    /** An Ethereum signed-message signature (r, s, v as hex) of the address list, by the wallet's key. */
    public static String getHeaderSignatureForAddAddress(String privateKey, String address, String content) throws Exception {
        Sign.SignatureData signature = Sign.signPrefixedMessage(content.getBytes(StandardCharsets.UTF_8),
                ECKeyPair.create(Numeric.hexStringToByteArray(privateKey)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(signature.getR());
        out.write(signature.getS());
        out.write(signature.getV());
        return Numeric.toHexString(out.toByteArray());
    }

    /**
     * The RSA public key (PEM) that request fields are encrypted to. The stand-in has no server
     * key: it makes its own key pair once per process.
     */
    public static synchronized String getRsaPublicKeyStr() throws Exception {
        if (rsaKeyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            rsaKeyPair = generator.generateKeyPair();
        }
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getEncoder().encodeToString(rsaKeyPair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
    }

    /** RSA PKCS#1 v1.5 in blocks of the key's size, base64. */
    public static String pubKeyEncrypt(String data, String publicKeyPem) throws Exception {
        String body = publicKeyPem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        java.security.PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        int block = (((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += block) {
            out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // Pool quotes. The path is the pairs' reserves, in raw units, as the callers read them from the
    // backend's pair info (which reads them from the chain node that holds the pairs): "reserveIn,
    // reserveOut" a pair, the pairs one after another. Each pair is priced at the constant product
    // x * y = k with fee per mille of the amount in kept by the pool (995 keeps 0.5%). The answer is
    // the amount out, then each pair's reserves after the trade, all in raw units.

    /** The amount enters at the path's start and comes out at its end. */
    public static String calBatchAmountOut(String path, String amount, long fee) throws Exception {
        return batch(reserves(path), amount, fee, false);
    }

    /** The amount enters at the path's end and comes out at its start. */
    public static String calBatchAmountIn(String path, String amount, long fee) throws Exception {
        return batch(reserves(path), amount, fee, true);
    }

    private static BigInteger[] reserves(String path) {
        String[] parts = path.split(",");
        if (parts.length < 2 || parts.length % 2 != 0) {
            throw new IllegalArgumentException("a path of reserve pairs: " + path);
        }
        BigInteger[] reserves = new BigInteger[parts.length];
        for (int i = 0; i < parts.length; i++) {
            reserves[i] = new BigInteger(parts[i].trim());
            if (reserves[i].signum() <= 0) {
                throw new IllegalArgumentException("an empty pool: " + path);
            }
        }
        return reserves;
    }

    private static String batch(BigInteger[] reserves, String amount, long fee, boolean backwards) {
        BigInteger current = new BigInteger(amount.trim());
        int pairs = reserves.length / 2;
        StringBuilder after = new StringBuilder();
        for (int hop = 0; hop < pairs; hop++) {
            int pair = backwards ? pairs - 1 - hop : hop;
            int in = backwards ? 2 * pair + 1 : 2 * pair;
            int out = backwards ? 2 * pair : 2 * pair + 1;
            BigInteger withFee = current.multiply(BigInteger.valueOf(fee));
            BigInteger got = withFee.multiply(reserves[out])
                    .divide(reserves[in].multiply(BigInteger.valueOf(1000)).add(withFee));
            reserves[in] = reserves[in].add(current);
            reserves[out] = reserves[out].subtract(got);
            current = got;
        }
        for (BigInteger reserve : reserves) {
            after.append(',').append(reserve);
        }
        return current + after.toString();
    }

    // GMX positions: USD amounts and prices carry 30 decimals, fees are in basis points and
    // funding rates in millionths. Inputs and results are joined by the separator that the app's
    // callers join and split them by, and a position's side is its type's long side.
    private static final String SEPARATOR = strings.AppStringDecoder.decode(-88087506863309L);
    private static final String LONG = strings.AppStringDecoder.decode(-88323730064589L);
    private static final BigInteger PRECISION = BigInteger.TEN.pow(30);
    private static final BigInteger BASIS_POINTS = BigInteger.valueOf(10000);
    private static final BigInteger MARGIN_FEE_BASIS_POINTS = BigInteger.TEN;
    private static final BigInteger FUNDING_RATE_PRECISION = BigInteger.valueOf(1000000);
    private static final BigInteger LIQUIDATION_FEE = PRECISION.multiply(BigInteger.valueOf(5));
    private static final BigInteger MAX_LEVERAGE = BigInteger.valueOf(1000000);

    /** size, entryFundingRate, cumulativeFundingRate: the close fee plus the funding owed. */
    public static String gmxGetPositionFee(String input) throws Exception {
        String[] f = input.split(SEPARATOR);
        BigInteger size = new BigInteger(f[0]);
        return closeFee(size).add(fundingFee(size, new BigInteger(f[1]), new BigInteger(f[2]))).toString();
    }

    /** size, collateral, averagePrice, fees, Long|Short: the price at which the position is liquidated. */
    public static String gmxGetLiquidationPrice(String input) throws Exception {
        String[] f = input.split(SEPARATOR);
        return liquidationPrice(new BigInteger(f[0]), new BigInteger(f[1]), new BigInteger(f[2]),
                new BigInteger(f[3]), "Long".equals(f[4])).toString();
    }

    /**
     * rates: fundingRate, cumulativeFundingRate; position: its type (token, token, side), size,
     * collateral, averagePrice, entryFundingRate, hasRealisedProfit, realisedPnl,
     * lastIncreasedTime, hasProfit, delta, markPrice. Answers leverage, funding fee, collateral,
     * liquidation price, profit or loss and its ratio to the collateral (in USD), then the funding
     * fee, close fee, profit after fees and profit (30 decimals).
     */
    public static String gmxContractPositionToInterface(String rates, String position) throws Exception {
        String[] r = rates.split(SEPARATOR);
        String[] f = position.split(SEPARATOR);
        boolean isLong = LONG.equals(f[2]);
        BigInteger size = new BigInteger(f[3]), collateral = new BigInteger(f[4]), averagePrice = new BigInteger(f[5]);
        BigInteger markPrice = new BigInteger(f[12]);
        BigInteger funding = fundingFee(size, new BigInteger(f[6]), new BigInteger(r[1]));
        BigInteger close = closeFee(size);
        BigInteger delta = size.multiply(markPrice.subtract(averagePrice).abs()).divide(averagePrice);
        BigInteger pnl = (isLong ? markPrice.compareTo(averagePrice) > 0 : markPrice.compareTo(averagePrice) < 0) ? delta : delta.negate();
        BigInteger liquidation = liquidationPrice(size, collateral, averagePrice, funding.add(close), isLong);
        return String.join(SEPARATOR,
                new BigDecimal(size).divide(new BigDecimal(collateral), 4, RoundingMode.DOWN).toPlainString(),
                usd(funding), usd(collateral), usd(liquidation), usd(pnl),
                new BigDecimal(pnl).divide(new BigDecimal(collateral), 4, RoundingMode.DOWN).toPlainString(),
                funding.toString(), close.toString(), pnl.subtract(funding).subtract(close).toString(), pnl.toString());
    }

    private static BigInteger closeFee(BigInteger size) {
        return size.multiply(MARGIN_FEE_BASIS_POINTS).divide(BASIS_POINTS);
    }

    private static BigInteger fundingFee(BigInteger size, BigInteger entryRate, BigInteger cumulativeRate) {
        return size.multiply(cumulativeRate.subtract(entryRate).max(BigInteger.ZERO)).divide(FUNDING_RATE_PRECISION);
    }

    /** The nearer of the prices at which fees or the leverage limit use up the collateral. */
    private static BigInteger liquidationPrice(BigInteger size, BigInteger collateral, BigInteger averagePrice, BigInteger fees, boolean isLong) {
        BigInteger forFees = priceFromDelta(LIQUIDATION_FEE.add(fees), size, collateral, averagePrice, isLong);
        BigInteger forLeverage = priceFromDelta(size.multiply(BASIS_POINTS).divide(MAX_LEVERAGE), size, collateral, averagePrice, isLong);
        return isLong ? forFees.max(forLeverage) : forFees.min(forLeverage);
    }

    private static BigInteger priceFromDelta(BigInteger liquidationAmount, BigInteger size, BigInteger collateral, BigInteger averagePrice, boolean isLong) {
        BigInteger priceDelta = collateral.subtract(liquidationAmount).multiply(averagePrice).divide(size);
        return isLong ? averagePrice.subtract(priceDelta) : averagePrice.add(priceDelta);
    }

    private static String usd(BigInteger value) {
        return new BigDecimal(value).divide(new BigDecimal(PRECISION)).stripTrailingZeros().toPlainString();
    }

    /** SLIP-10 paths of the ed25519 chains the stand-in knows, or null. */
    private static String ed25519Path(long coin, long index) {
        if (coin == 501) return "m/44'/501'/" + index + "'/0'";
        if (coin == 637 || coin == 784) return "m/44'/" + coin + "'/" + index + "'/0'/0'";
        if (coin == 397) return "m/44'/397'/" + index + "'";
        return null;
    }

    private static byte[] ed25519Public(String privateKey) {
        return new org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters(Numeric.hexStringToByteArray(privateKey), 0)
                .generatePublicKey().getEncoded();
    }

    private static String ed25519Address(long coin, String publicKey) throws Exception {
        byte[] pub = Numeric.hexStringToByteArray(publicKey);
        if (coin == 501) return Base58.encode(pub);
        if (coin == 397) return Numeric.toHexStringNoPrefix(pub);
        if (coin == 637) return Numeric.toHexString(digest(new SHA3Digest(256), pub, new byte[]{0}));
        if (coin == 784) return Numeric.toHexString(digest(new Blake2bDigest(256), new byte[]{0}, pub));
        throw unsupported(coin);
    }

    private static byte[] digest(org.bouncycastle.crypto.Digest digest, byte[] first, byte[] second) {
        digest.update(first, 0, first.length);
        digest.update(second, 0, second.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    private static Exception unsupported(long coin) {
        return new UnsupportedOperationException("chain " + coin + " is not part of the stand-in");
    }
}
