/*
 * Holds only a native reference number and exposes no fields, so equality treats any two MsgTx
 * proxies as equal and every instance hashes to the same value.
 */
package sollator;

import go.Seq;

/** struct */
public final class MsgTx implements Seq.Proxy {
    static {
        // Forces Sollator to initialize before any native method here runs.
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MsgTx)) {
            return false;
        }
        MsgTx that = (MsgTx)o;
        return true;
    }

    /**
     * Arrays.hashCode of an empty array is 1, so every MsgTx returns this same constant.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MsgTx").append("{");

        b.append("}");
        return b.toString();
    }

    /**
     * Wraps an existing native reference rather than allocating one through __New.
     */
    MsgTx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

     /** Creates a new instance of MsgTx */
    public MsgTx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
