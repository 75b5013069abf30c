// Stand-in for Trust Wallet Core's Curve: the two curves the stand-in keys sign on.
package wallet.core.jni;

public enum Curve {
    SECP256K1,
    ED25519
}
