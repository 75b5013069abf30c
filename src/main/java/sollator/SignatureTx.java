/*
 * Wraps a native value that exposes no fields to Java. It can be created through __New, wrapped
 * from an existing refnum, and reference-counted through incRefnum.
 */
package sollator;

import go.Seq;

public final class SignatureTx implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SignatureTx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SignatureTx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SignatureTx)) {
            return false;
        }
        SignatureTx that = (SignatureTx)o;
        // With no fields to compare, any two SignatureTx instances are equal. Arrays.hashCode of
        // the empty array is always 1, which keeps hashCode consistent with this.
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SignatureTx").append("{");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
