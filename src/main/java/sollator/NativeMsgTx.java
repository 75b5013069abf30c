package sollator;

import go.Seq;

/** struct */
public final class NativeMsgTx implements Seq.Proxy {
    static {
        // Forces the Sollator class to initialize before any native method of this class runs.
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NativeMsgTx)) {
            return false;
        }
        NativeMsgTx that = (NativeMsgTx)o;
        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which matches
        // equals treating all instances as equal.
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NativeMsgTx").append("{");

        b.append("}");
        return b.toString();
    }

    NativeMsgTx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

     /** Creates a new instance of NativeMsgTx */
    public NativeMsgTx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
