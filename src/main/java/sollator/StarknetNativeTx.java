/*
 * Wraps a native value of three strings: a signature hash, a sender and an amount, with the amount
 * held as text rather than as a number. Every field is stored on the native side behind refnum.
 * equals, hashCode and toString read all three fields through the native getters.
 */
package sollator;

import go.Seq;

public final class StarknetNativeTx implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    StarknetNativeTx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public StarknetNativeTx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getSigHash();
    public final native void setSigHash(String v);

    public final native String getSender();
    public final native void setSender(String v);

    public final native String getAmount();
    public final native void setAmount(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StarknetNativeTx)) {
            return false;
        }
        StarknetNativeTx that = (StarknetNativeTx)o;
        // Amounts are compared by exact text, so "10" and "010" are not equal.
        return ((this.getSigHash()==null) ? (that.getSigHash()==null) : this.getSigHash().equals(that.getSigHash()))
            && ((this.getSender()==null) ? (that.getSender()==null) : this.getSender().equals(that.getSender()))
            && ((this.getAmount()==null) ? (that.getAmount()==null) : this.getAmount().equals(that.getAmount()));
    }

    /**
     * This uses the same three fields, in the same order, as equals.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getSigHash(), getSender(), getAmount()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StarknetNativeTx").append("{");
        b.append("SigHash:").append(getSigHash()).append(",");
        b.append("Sender:").append(getSender()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
