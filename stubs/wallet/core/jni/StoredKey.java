// Stand-in for Trust Wallet Core's StoredKey: a mnemonic kept in a Web3 Secret Storage style
// keystore JSON (scrypt key, AES-128-CTR, Keccak-256 MAC; BouncyCastle and web3j do the work).
package wallet.core.jni;

import org.bouncycastle.crypto.generators.SCrypt;
import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import strings.AppStringDecoder;

public class StoredKey {
    private static final int N = 4096, R = 8, P = 6;

    private final JSONObject json;

    private StoredKey(JSONObject json) {
        this.json = json;
    }

    public static StoredKey importHDWallet(String mnemonic, String name, byte[] password, CoinType coin) {
        try {
            HDWallet wallet = new HDWallet(mnemonic, AppStringDecoder.decode(-112049129407693L));
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[32], iv = new byte[16];
            random.nextBytes(salt);
            random.nextBytes(iv);
            byte[] derived = SCrypt.generate(password, salt, N, R, P, 32);
            byte[] cipherText = aes(derived, iv, mnemonic.getBytes(StandardCharsets.UTF_8));
            JSONObject crypto = new JSONObject()
                    .put("cipher", "aes-128-ctr")
                    .put("cipherparams", new JSONObject().put("iv", Numeric.toHexStringNoPrefix(iv)))
                    .put("ciphertext", Numeric.toHexStringNoPrefix(cipherText))
                    .put("kdf", "scrypt")
                    .put("kdfparams", new JSONObject().put("n", N).put("r", R).put("p", P).put("dklen", 32)
                            .put("salt", Numeric.toHexStringNoPrefix(salt)))
                    .put("mac", Numeric.toHexStringNoPrefix(mac(derived, cipherText)));
            JSONObject account = new JSONObject().put("address", wallet.getAddressForCoin(coin))
                    .put("coin", coin.value()).put("derivationPath", coin.derivationPath);
            return new StoredKey(new JSONObject().put("crypto", crypto).put("id", UUID.randomUUID().toString())
                    .put("name", name).put("type", "mnemonic").put("version", 3)
                    .put("activeAccounts", new JSONArray().put(account)));
        } catch (Exception e) {
            return null;
        }
    }

    public static StoredKey importJSON(byte[] json) {
        try {
            // Any well-formed JSON object is accepted in this stub, with no check that it holds
            // the keystore fields; Trust Wallet Core instead returns null when the JSON cannot be
            // read as a keystore.
            return new StoredKey(new JSONObject(new String(json, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] exportJSON() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Null when the password does not open the keystore. */
    public String decryptMnemonic(byte[] password) {
        try {
            JSONObject crypto = json.getJSONObject("crypto");
            JSONObject params = crypto.getJSONObject("kdfparams");
            byte[] derived = SCrypt.generate(password, Numeric.hexStringToByteArray(params.getString("salt")),
                    params.getInt("n"), params.getInt("r"), params.getInt("p"), params.getInt("dklen"));
            byte[] cipherText = Numeric.hexStringToByteArray(crypto.getString("ciphertext"));
            if (!MessageDigest.isEqual(mac(derived, cipherText), Numeric.hexStringToByteArray(crypto.getString("mac")))) {
                return null;
            }
            byte[] iv = Numeric.hexStringToByteArray(crypto.getJSONObject("cipherparams").getString("iv"));
            return new String(aes(derived, iv, cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] mac(byte[] derived, byte[] cipherText) {
        byte[] data = Arrays.copyOf(Arrays.copyOfRange(derived, 16, 32), 16 + cipherText.length);
        System.arraycopy(cipherText, 0, data, 16, cipherText.length);
        return Hash.sha3(data);
    }

    private static byte[] aes(byte[] derived, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(derived, 16), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
