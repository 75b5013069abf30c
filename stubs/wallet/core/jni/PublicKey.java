// Stand-in for Trust Wallet Core's PublicKey: holds the key's bytes.
package wallet.core.jni;

import org.web3j.utils.Numeric;

public class PublicKey {
    private final byte[] bytes;

    PublicKey(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The key as hex, without a prefix. */
    public String description() {
        return Numeric.toHexStringNoPrefix(bytes);
    }
}
