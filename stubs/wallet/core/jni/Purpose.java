// Stand-in for Trust Wallet Core's Purpose: the first level of a BIP44-style derivation path.
package wallet.core.jni;

public enum Purpose {
    BIP44(44),
    BIP84(84);

    private final int value;

    Purpose(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
