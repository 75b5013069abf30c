package sollator;

import go.Seq;

/** struct */
public final class KasUtxoList implements Seq.Proxy {
    static {
        // Invoking a static method of Sollator forces that class to initialize before any
        // native method here runs.
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof KasUtxoList)) {
            return false;
        }
        KasUtxoList that = (KasUtxoList)o;
        // No state is compared, so any two KasUtxoList instances are equal.
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("KasUtxoList").append("{");

        b.append("}");
        return b.toString();
    }

    KasUtxoList(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

     /** Creates a new instance of KasUtxoList */
    public KasUtxoList() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
