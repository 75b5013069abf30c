// Stand-in for Trust Wallet Core's HDWallet: a BIP39 mnemonic (web3j), BIP32 secp256k1 keys and
// extended public keys (bitcoinj), SLIP-10 ed25519 keys, and the string and keystore encryption
// this app's build of the library adds (deterministic AES-SIV through Tink). The keystore key is
// the stand-in's own; it is no secret of the real library. The NFC card stand-in derives the keys
// of the seed it holds here too.
package wallet.core.jni;

import com.google.crypto.tink.subtle.AesSiv;

import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.params.MainNetParams;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HDWallet {
    private static final String KEYSTORE_KEY = "wallet.core.jni.HDWallet.keystore";

    private final String mnemonic;
    private final byte[] seed;

    /** A new wallet with a random mnemonic of the given entropy in bits (128 gives 12 words). */
    public HDWallet(int strength, String passphrase) {
        byte[] entropy = new byte[strength / 8];
        new SecureRandom().nextBytes(entropy);
        this.mnemonic = MnemonicUtils.generateMnemonic(entropy);
        this.seed = MnemonicUtils.generateSeed(mnemonic, passphrase);
    }

    public HDWallet(String mnemonic, String passphrase) {
        if (mnemonic == null || !MnemonicUtils.validateMnemonic(mnemonic)) {
            throw new IllegalArgumentException("Invalid mnemonic");
        }
        this.mnemonic = mnemonic;
        this.seed = MnemonicUtils.generateSeed(mnemonic, passphrase);
    }

    public String mnemonic() {
        return mnemonic;
    }

    public PrivateKey getKeyForCoin(CoinType coin) {
        return getKey(coin, coin.derivationPath);
    }

    public PrivateKey getKey(CoinType coin, String derivationPath) {
        if (coin.curve() == Curve.ED25519) {
            return new PrivateKey(ed25519Key(seed, derivationPath));
        }
        return new PrivateKey(secp256k1Key(seed, derivationPath).getPrivKeyBytes());
    }

    public String getAddressForCoin(CoinType coin) {
        return coin.address(getKeyForCoin(coin).data());
    }

    /** The account-level extended public key, m/purpose'/coin'/0', serialized as an xpub. */
    public String getExtendedPublicKey(Purpose purpose, CoinType coin, HDVersion version) {
        String path = "m/" + purpose.value() + "'/" + coin.value() + "'/0'";
        return secp256k1Key(seed, path).serializePubB58(MainNetParams.get());
    }

    /** Derives the change and address levels of the path from an account-level xpub. */
    public static PublicKey getPublicKeyFromExtended(String extended, CoinType coin, String derivationPath) {
        DeterministicKey key = DeterministicKey.deserializeB58(extended, MainNetParams.get());
        List<ChildNumber> path = parsePath(derivationPath);
        for (ChildNumber child : path.subList(path.size() - 2, path.size())) {
            key = HDKeyDerivation.deriveChildKey(key, child);
        }
        return new PublicKey(key.getPubKey());
    }

    /** The keystore password made from the user's passcode. */
    public static String passFactory(String password) {
        return Numeric.toHexStringNoPrefix(sha(password, "SHA-256"));
    }

    /** Deterministic: the same text and key always give the same hex. */
    public static String encryptString(String text, String key) {
        try {
            return Numeric.toHexStringNoPrefix(new AesSiv(sha(key, "SHA-512"))
                    .encryptDeterministically(text.getBytes(StandardCharsets.UTF_8), new byte[0]));
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the key does not open the text. */
    public static String decryptString(String encrypted, String key) {
        try {
            return new String(new AesSiv(sha(key, "SHA-512"))
                    .decryptDeterministically(Numeric.hexStringToByteArray(encrypted), new byte[0]), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptMnemonic(String mnemonic) {
        return encryptString(mnemonic, KEYSTORE_KEY);
    }

    public static String encryptKeystore(String keystore) {
        return encryptString(keystore, KEYSTORE_KEY);
    }

    public static String decryptKeystore(String encrypted) {
        return decryptString(encrypted, KEYSTORE_KEY);
    }

    private static byte[] sha(String text, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The BIP32 key of the BIP39 seed at the path ("m/44'/60'/0'/0/0"). */
    public static DeterministicKey secp256k1Key(byte[] seed, String derivationPath) {
        DeterministicKey key = HDKeyDerivation.createMasterPrivateKey(seed);
        for (ChildNumber child : parsePath(derivationPath)) {
            key = HDKeyDerivation.deriveChildKey(key, child);
        }
        return key;
    }

    /** The SLIP-10 ed25519 private key of the BIP39 seed at the path: every level of it is hardened. */
    public static byte[] ed25519Key(byte[] seed, String derivationPath) {
        byte[] node = hmac("ed25519 seed".getBytes(StandardCharsets.UTF_8), seed);
        for (ChildNumber child : parsePath(derivationPath)) {
            ByteBuffer data = ByteBuffer.allocate(37);
            data.put((byte) 0).put(node, 0, 32).putInt(child.num() | ChildNumber.HARDENED_BIT);
            node = hmac(Arrays.copyOfRange(node, 32, 64), data.array());
        }
        return Arrays.copyOfRange(node, 0, 32);
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key, "HmacSHA512"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<ChildNumber> parsePath(String path) {
        List<ChildNumber> children = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals("m")) continue;
            boolean hardened = part.endsWith("'");
            children.add(new ChildNumber(Integer.parseInt(hardened ? part.substring(0, part.length() - 1) : part), hardened));
        }
        return children;
    }
}
