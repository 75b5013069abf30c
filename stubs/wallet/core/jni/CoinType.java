// Stand-in for Trust Wallet Core's CoinType: the coins this app names, with their SLIP-44 numbers,
// default derivation paths and address formats. Hashing and encodings come from web3j, bitcoinj,
// BouncyCastle and Guava.
package wallet.core.jni;

import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.Bech32;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Utils;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Curve and derivation path are package-private here, and an address comes only from the
 * package-private address method taking raw key bytes. Trust Wallet Core's CoinType offers public
 * curve(), derivationPath() and deriveAddress methods instead, so code outside this package cannot
 * reach these in this stub.
 */
public enum CoinType {
    BITCOIN(0, "m/84'/0'/0'/0/0"),
    LITECOIN(2, "m/84'/2'/0'/0/0"),
    DOGECOIN(3, "m/44'/3'/0'/0/0"),
    ETHEREUM(60, "m/44'/60'/0'/0/0"),
    COSMOS(118, "m/44'/118'/0'/0/0"),
    TRON(195, "m/44'/195'/0'/0/0"),
    TERRA(330, "m/44'/330'/0'/0/0"),
    FILECOIN(461, "m/44'/461'/0'/0/0"),
    ELROND(508, "m/44'/508'/0'/0'/0'");

    private final int value;
    final String derivationPath;

    CoinType(int value, String derivationPath) {
        this.value = value;
        this.derivationPath = derivationPath;
    }

    public int value() {
        return value;
    }

    /** Null for a number that names none of these coins. */
    public static CoinType createFromValue(int value) {
        for (CoinType coin : values()) {
            if (coin.value == value) return coin;
        }
        return null;
    }

    Curve curve() {
        return this == ELROND ? Curve.ED25519 : Curve.SECP256K1;
    }

    /** The address that the private key controls on this coin. */
    String address(byte[] privateKey) {
        if (this == ELROND) {
            return bech32("erd", new PrivateKey(privateKey).publicKey(Curve.ED25519));
        }
        ECKey key = ECKey.fromPrivate(privateKey, true);
        byte[] hash160 = Utils.sha256hash160(key.getPubKey());
        switch (this) {
            case BITCOIN: return segwit("bc", hash160);
            case LITECOIN: return segwit("ltc", hash160);
            case DOGECOIN: return Base58.encodeChecked(0x1e, hash160);
            case COSMOS: return bech32("cosmos", hash160);
            case TERRA: return bech32("terra", hash160);
            case TRON: return Base58.encodeChecked(0x41, ethereumHash(key));
            case FILECOIN: {
                byte[] payload = blake2b(key.decompress().getPubKey(), 20);
                byte[] checksum = blake2b(Bytes.concat(new byte[]{1}, payload), 4);
                return "f1" + BaseEncoding.base32().lowerCase().omitPadding().encode(Bytes.concat(payload, checksum));
            }
            default: return Keys.toChecksumAddress(Numeric.toHexString(ethereumHash(key)));
        }
    }

    static byte[] ethereumHash(ECKey key) {
        byte[] pub = key.decompress().getPubKey();
        byte[] hash = Hash.sha3(Arrays.copyOfRange(pub, 1, pub.length));
        return Arrays.copyOfRange(hash, 12, 32);
    }

    static String segwit(String hrp, byte[] program) {
        return Bech32.encode(hrp, Bytes.concat(new byte[]{0}, convertBits(program, 8, 5)));
    }

    static String bech32(String hrp, byte[] data) {
        return Bech32.encode(hrp, convertBits(data, 8, 5));
    }

    /**
     * Regroups groups of from bits into groups of to bits: bytes into the 5-bit groups that bech32
     * encodes (padding the last one), and back.
     */
    static byte[] convertBits(byte[] data, int from, int to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0, bits = 0;
        for (byte b : data) {
            acc = (acc << from) | (b & 0xff);
            bits += from;
            while (bits >= to) {
                bits -= to;
                out.write((acc >> bits) & ((1 << to) - 1));
            }
        }
        if (to == 5 && bits > 0) out.write((acc << (5 - bits)) & 31);
        return out.toByteArray();
    }

    private static byte[] blake2b(byte[] data, int size) {
        Blake2bDigest digest = new Blake2bDigest(size * 8);
        digest.update(data, 0, data.length);
        byte[] out = new byte[size];
        digest.doFinal(out, 0);
        return out;
    }
}
