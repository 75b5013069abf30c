/*
 * Wraps a native value with no fields visible from Java. It can be created, wrapped from a refnum
 * and reference-counted, and its value methods carry no data.
 */
package sollator;

import go.Seq;

public final class SimulateTransactionResponse implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SimulateTransactionResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SimulateTransactionResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SimulateTransactionResponse)) {
            return false;
        }
        SimulateTransactionResponse that = (SimulateTransactionResponse)o;
        // Every SimulateTransactionResponse equals every other one, whatever its refnum.
        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode of an empty array returns its seed of 1, so all instances hash to 1, as
        // equals requires.
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SimulateTransactionResponse").append("{");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
