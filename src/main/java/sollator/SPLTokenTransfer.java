/*
 * Wraps a native value that pairs a long account index with mint and owner strings. Each field
 * lives on the native side, and every accessor is a native call using refnum. equals, hashCode and
 * toString read all three fields through those getters, so two proxies with different refnums are
 * equal when their field values match.
 */
package sollator;

import go.Seq;

public final class SPLTokenTransfer implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SPLTokenTransfer(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SPLTokenTransfer() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native long getAccountIndex();
    public final native void setAccountIndex(long v);

    public final native String getMint();
    public final native void setMint(String v);

    public final native String getOwner();
    public final native void setOwner(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SPLTokenTransfer)) {
            return false;
        }
        SPLTokenTransfer that = (SPLTokenTransfer)o;
        // The long index is compared first with ==, so a mismatch there skips both string reads.
        return (this.getAccountIndex() == that.getAccountIndex())
            && ((this.getMint()==null) ? (that.getMint()==null) : this.getMint().equals(that.getMint()))
            && ((this.getOwner()==null) ? (that.getOwner()==null) : this.getOwner().equals(that.getOwner()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getAccountIndex(), getMint(), getOwner()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SPLTokenTransfer").append("{");
        b.append("AccountIndex:").append(getAccountIndex()).append(",");
        b.append("Mint:").append(getMint()).append(",");
        b.append("Owner:").append(getOwner()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
