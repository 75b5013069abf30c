/*
 * Proxy pairing two native-side strings, TxHex and SigningMessageHex, which are reached only
 * through native getters and setters keyed by refnum.
 */
package sollator;

import go.Seq;

public final class AptTxWrapper implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    /**
     * Package-private path that adopts an existing native reference instead of allocating a new
     * one.
     */
    AptTxWrapper(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public AptTxWrapper() {
        // The freshly allocated number is registered with Seq just like an adopted one.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getTxHex();
    public final native void setTxHex(String v);

    public final native String getSigningMessageHex();
    public final native void setSigningMessageHex(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AptTxWrapper)) {
            return false;
        }
        AptTxWrapper that = (AptTxWrapper)o;
        // Two wrappers are equal when both strings match, with null equal only to null.
        return ((this.getTxHex()==null) ? (that.getTxHex()==null) : this.getTxHex().equals(that.getTxHex()))
                && ((this.getSigningMessageHex()==null) ? (that.getSigningMessageHex()==null) : this.getSigningMessageHex().equals(that.getSigningMessageHex()));
    }

    @Override public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hashing consistent with
        // equality.
        return java.util.Arrays.hashCode(new Object[] {getTxHex(), getSigningMessageHex()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AptTxWrapper").append("{");
        b.append("TxHex:").append(getTxHex()).append(",");
        b.append("SigningMessageHex:").append(getSigningMessageHex()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
