/*
 * Proxy for a native-side record with one long Slot value, reached through native get and set
 * calls keyed by refnum.
 */
package sollator;

import go.Seq;

public final class Context implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    Context(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Context() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native long getSlot();
    public final native void setSlot(long v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Context)) {
            return false;
        }
        Context that = (Context)o;
        // Only the slot value decides equality, so two proxies over different native objects can
        // be equal.
        return this.getSlot()==that.getSlot();
    }

    @Override public int hashCode() {
        // The slot is boxed to Long, giving a hash of 31 + Long.hashCode(slot); for example, slot
        // 5 hashes to 31 + 5 = 36.
        return java.util.Arrays.hashCode(new Object[] {(long) getSlot()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Context").append("{");
        b.append("Slot:").append(getSlot()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
