// Stand-in for Trust Wallet Core's HDVersion: the version of an extended key's serialization.
package wallet.core.jni;

public enum HDVersion {
    XPUB
}
