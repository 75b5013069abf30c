/*
 * A Java handle to a native value that holds three byte fields, which it reads and writes only
 * through native getters and setters keyed by refnum. Construction either wraps an existing refnum
 * or asks __New for a fresh one. In both cases the proxy is registered with Seq before any
 * accessor can run. equals, hashCode and toString all read the fields through the native getters,
 * so they reflect the current native state rather than anything cached in Java.
 */
package sollator;

import go.Seq;

public final class RpcMessageHeader implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    /**
     * Adopts a refnum that already exists on the native side instead of creating a new value.
     */
    RpcMessageHeader(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RpcMessageHeader() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native byte getNumRequiredSignatures();
    public final native void setNumRequiredSignatures(byte v);

    public final native byte getNumReadonlySignedAccounts();
    public final native void setNumReadonlySignedAccounts(byte v);

    public final native byte getNumReadonlyUnsignedAccounts();
    public final native void setNumReadonlyUnsignedAccounts(byte v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RpcMessageHeader)) {
            return false;
        }
        RpcMessageHeader that = (RpcMessageHeader)o;
        return (this.getNumRequiredSignatures() == that.getNumRequiredSignatures())
            && (this.getNumReadonlySignedAccounts() == that.getNumReadonlySignedAccounts())
            && (this.getNumReadonlyUnsignedAccounts() == that.getNumReadonlyUnsignedAccounts());
    }

    @Override public int hashCode() {
        // Each byte is boxed, and a Byte hashes to its own value, so fields 1, 0, 1 give
        // ((31+1)*31+0)*31+1 = 30753.
        return java.util.Arrays.hashCode(new Object[] {getNumRequiredSignatures(), getNumReadonlySignedAccounts(), getNumReadonlyUnsignedAccounts()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RpcMessageHeader").append("{");
        b.append("NumRequiredSignatures:").append(getNumRequiredSignatures()).append(",");
        b.append("NumReadonlySignedAccounts:").append(getNumReadonlySignedAccounts()).append(",");
        b.append("NumReadonlyUnsignedAccounts:").append(getNumReadonlyUnsignedAccounts()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
