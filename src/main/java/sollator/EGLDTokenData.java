/*
 * Holds four token description strings (symbol, balance, properties, token identifier) in an
 * object behind the go.Seq bridge, addressed by refnum. Each accessor reads or writes that backing
 * object natively. Equality and hashing therefore follow its current string values, not the Java
 * object's identity.
 */
package sollator;

import go.Seq;

public final class EGLDTokenData implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Handle of the backing object, set once in a constructor.
     */
    private final int refnum;

    /**
     * Adds one Seq reference for the handle before handing it out.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a handle created elsewhere and starts tracking it.
     */
    EGLDTokenData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Gets a fresh handle from __New, then tracks it.
     */
    public EGLDTokenData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getSymbol();
    public final native void setSymbol(String v);

    public final native String getBalance();
    public final native void setBalance(String v);

    public final native String getProperties();
    public final native void setProperties(String v);

    public final native String getTokenIdentifier();
    public final native void setTokenIdentifier(String v);

    /**
     * Balance is stored as a string and printed unchanged, e.g.
     * EGLDTokenData{Symbol:X,Balance:100,Properties:null,TokenIdentifier:X-1,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EGLDTokenData").append("{");
        b.append("Symbol:").append(getSymbol()).append(",");
        b.append("Balance:").append(getBalance()).append(",");
        b.append("Properties:").append(getProperties()).append(",");
        b.append("TokenIdentifier:").append(getTokenIdentifier()).append(",");
        return b.append("}").toString();
    }

    /**
     * Compares the four strings null-safely in declaration order. Balance is compared as text, so
     * "100" and "0100" differ.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof EGLDTokenData)) {
            return false;
        }
        EGLDTokenData proxy = (EGLDTokenData)o;
        String v1 = getSymbol();
        String v2 = proxy.getSymbol();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getBalance();
        v2 = proxy.getBalance();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getProperties();
        v2 = proxy.getProperties();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getTokenIdentifier();
        v2 = proxy.getTokenIdentifier();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the four strings as equals orders them; a null field contributes 0.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getSymbol(), getBalance(), getProperties(), getTokenIdentifier()});
    }

    private static native int __New();
}
