/*
 * Wraps a native value that holds seven string fields, including fee, nonce and version, all kept
 * as text on the native side and accessed through native getters and setters keyed by refnum. The
 * public constructor creates a fresh native value through __New and registers it with Seq, while
 * the package-private one adopts a refnum already held on the native side. equals, hashCode and
 * toString each call all seven getters, so each of them crosses the native boundary several times.
 */
package sollator;

import go.Seq;

public final class StarknetTxStruc implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    StarknetTxStruc(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public StarknetTxStruc() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getClassHash();
    public final native void setClassHash(String v);

    public final native String getSenderAddress();
    public final native void setSenderAddress(String v);

    public final native String getContractAddressSalt();
    public final native void setContractAddressSalt(String v);

    /**
     * The fee is a string, so it is passed and returned as text and is never parsed on the Java
     * side.
     */
    public final native String getMaxFee();
    public final native void setMaxFee(String v);

    public final native String getNonce();
    public final native void setNonce(String v);

    public final native String getVersion();
    public final native void setVersion(String v);

    public final native String getType();
    public final native void setType(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StarknetTxStruc)) {
            return false;
        }
        StarknetTxStruc that = (StarknetTxStruc)o;
        // Fields are checked in declaration order and the chain stops at the first mismatch, so a
        // different class hash skips the other six field reads.
        return ((this.getClassHash()==null) ? (that.getClassHash()==null) : this.getClassHash().equals(that.getClassHash()))
            && ((this.getSenderAddress()==null) ? (that.getSenderAddress()==null) : this.getSenderAddress().equals(that.getSenderAddress()))
            && ((this.getContractAddressSalt()==null) ? (that.getContractAddressSalt()==null) : this.getContractAddressSalt().equals(that.getContractAddressSalt()))
            && ((this.getMaxFee()==null) ? (that.getMaxFee()==null) : this.getMaxFee().equals(that.getMaxFee()))
            && ((this.getNonce()==null) ? (that.getNonce()==null) : this.getNonce().equals(that.getNonce()))
            && ((this.getVersion()==null) ? (that.getVersion()==null) : this.getVersion().equals(that.getVersion()))
            && ((this.getType()==null) ? (that.getType()==null) : this.getType().equals(that.getType()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getClassHash(), getSenderAddress(), getContractAddressSalt(), getMaxFee(), getNonce(), getVersion(), getType()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StarknetTxStruc").append("{");
        b.append("ClassHash:").append(getClassHash()).append(",");
        b.append("SenderAddress:").append(getSenderAddress()).append(",");
        b.append("ContractAddressSalt:").append(getContractAddressSalt()).append(",");
        b.append("MaxFee:").append(getMaxFee()).append(",");
        b.append("Nonce:").append(getNonce()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Adds a reference under refnum through Seq and returns that same number, leaving the proxy's
     * own state unchanged.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
