/*
 * Carries only a native reference number and exposes no fields, so any two RSV proxies compare
 * equal, all share one hash value and each prints as RSV{}.
 */
package sollator;

import go.Seq;

/** struct */
public final class RSV implements Seq.Proxy {
    static {
        // Forces Sollator to initialize before any native method here runs.
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RSV)) {
            return false;
        }
        RSV that = (RSV)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RSV").append("{");

        b.append("}");
        return b.toString();
    }

    /**
     * Wraps a reference number already held by native code, while the public constructor allocates
     * a new one via __New.
     */
    RSV(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

     /** Creates a new instance of RSV */
    public RSV() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
