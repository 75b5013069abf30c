/*
 * Stores seven strings describing the source side of a transfer in an object behind the go.Seq
 * bridge, addressed by refnum. They are the amount, index, chain and address, plus a certificate
 * hash, public key and signature. No numeric fields exist here, so equals and hashCode work on
 * strings alone. Each value is read through a native getter at call time.
 */
package sollator;

import go.Seq;

public final class DbSourceCert implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Handle of the backing object, used implicitly by all native accessors.
     */
    private final int refnum;

    /**
     * Adds one Seq reference to the handle before returning it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Takes over an existing handle and tracks it.
     */
    DbSourceCert(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Builds the backing object with __New before tracking its handle.
     */
    public DbSourceCert() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getFromAmount();
    public final native void setFromAmount(String v);

    public final native String getFromIndex();
    public final native void setFromIndex(String v);

    public final native String getFromChain();
    public final native void setFromChain(String v);

    public final native String getFromAddr();
    public final native void setFromAddr(String v);

    public final native String getCertHash();
    public final native void setCertHash(String v);

    public final native String getFromPublicKey();
    public final native void setFromPublicKey(String v);

    public final native String getSignature();
    public final native void setSignature(String v);

    /**
     * All seven strings are written in declaration order, each followed by a comma. Unset values
     * print as null, and the public key and signature appear in full.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DbSourceCert").append("{");
        b.append("FromAmount:").append(getFromAmount()).append(",");
        b.append("FromIndex:").append(getFromIndex()).append(",");
        b.append("FromChain:").append(getFromChain()).append(",");
        b.append("FromAddr:").append(getFromAddr()).append(",");
        b.append("CertHash:").append(getCertHash()).append(",");
        b.append("FromPublicKey:").append(getFromPublicKey()).append(",");
        b.append("Signature:").append(getSignature()).append(",");
        return b.append("}").toString();
    }

    /**
     * Every field is a string compared null-safely: two nulls match, while null against "" does
     * not. The fields are checked in declaration order, and the first mismatch returns false.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DbSourceCert)) {
            return false;
        }
        DbSourceCert proxy = (DbSourceCert)o;
        String v1 = getFromAmount();
        String v2 = proxy.getFromAmount();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getFromIndex();
        v2 = proxy.getFromIndex();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getFromChain();
        v2 = proxy.getFromChain();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getFromAddr();
        v2 = proxy.getFromAddr();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getCertHash();
        v2 = proxy.getCertHash();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getFromPublicKey();
        v2 = proxy.getFromPublicKey();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getSignature();
        v2 = proxy.getSignature();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        return true;
    }

    /**
     * Arrays.hashCode over the seven strings, where null contributes 0. With all fields null the
     * result is 31 to the seventh power, since each step multiplies by 31 and adds 0. In int
     * arithmetic that overflows to a wrapped value.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getFromAmount(), getFromIndex(), getFromChain(), getFromAddr(), getCertHash(), getFromPublicKey(), getSignature()});
    }

    private static native int __New();
}
