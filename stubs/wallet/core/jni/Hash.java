// Stand-in for Trust Wallet Core's Hash: Keccak-256 through web3j.
package wallet.core.jni;

public class Hash {
    public static byte[] keccak256(byte[] data) {
        return org.web3j.crypto.Hash.sha3(data);
    }
}
