// Stand-in for Trust Wallet Core's BitcoinSigHashType: the hash types a Bitcoin input is signed with.
package wallet.core.jni;

public enum BitcoinSigHashType {
    ALL(1);

    private final int value;

    BitcoinSigHashType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
