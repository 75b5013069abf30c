/*
 * Mirrors a native three-field record: an address string, a burnable flag and an order byte array.
 * Equality, hashing and a readable form are computed from those fields, and each field is read
 * through a native getter.
 */
package sollator;

import go.Seq;

/** struct */
public final class MinterProxyV2VaultOut implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MinterProxyV2VaultOut)) {
            return false;
        }
        MinterProxyV2VaultOut that = (MinterProxyV2VaultOut)o;
        String thatTokenAddr= that.getTokenAddr();
        if (this.getTokenAddr() == null) {
            if (thatTokenAddr != null)
                return false;
        } else if (!this.getTokenAddr().equals(thatTokenAddr))
            return false;

        // The flag compares with ==, while the string before it uses String.equals and the array
        // after it uses Arrays.equals, and both of those treat two nulls as equal.
        if (!(this.getBurnable() == that.getBurnable())) {
            return false;
        }
        byte[] thatOrder= that.getOrder();
        if (this.getOrder() == null) {
            if (thatOrder != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getOrder(), thatOrder))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // deepHashCode hashes the order array by content, which keeps hashes in step with the
        // content comparison in equals.
        return java.util.Arrays.deepHashCode(new Object[]{
                getTokenAddr(),getBurnable(),getOrder()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MinterProxyV2VaultOut").append("{");
        b.append("TokenAddr:").append(getTokenAddr()).append(",");
        b.append("Burnable:").append(getBurnable()).append(",");
        // An array appended this way prints its type and identity hash, not its bytes. Every field
        // ends with a comma, giving forms like
        // MinterProxyV2VaultOut{TokenAddr:x,Burnable:true,Order:[B@ followed by hex digits,}.
        b.append("Order:").append(getOrder()).append(",");
        b.append("}");
        return b.toString();
    }

    MinterProxyV2VaultOut(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native String getTokenAddr();

    public final native void setTokenAddr(String v);

    public final native boolean getBurnable();

    public final native void setBurnable(boolean v);

    public final native byte[] getOrder();

    public final native void setOrder(byte[] v);

    public MinterProxyV2VaultOut() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
