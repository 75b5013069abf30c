/*
 * Proxy whose only state is one native-side string, MsgTxStr, which alone drives equality, hashing
 * and printing.
 */
package sollator;

import go.Seq;

public final class BitcoinTx implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    BitcoinTx(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a fresh native object through __New and registers this proxy for its number.
     */
    public BitcoinTx() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getMsgTxStr();
    public final native void setMsgTxStr(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BitcoinTx)) {
            return false;
        }
        BitcoinTx that = (BitcoinTx)o;
        // Two instances are equal when their strings are both null or are equal by String.equals.
        return (this.getMsgTxStr()==null) ? (that.getMsgTxStr()==null) : this.getMsgTxStr().equals(that.getMsgTxStr());
    }

    @Override public int hashCode() {
        // A one-element array hashes to 31 plus the string's hash, or to 31 when the string is
        // null.
        return java.util.Arrays.hashCode(new Object[] {getMsgTxStr()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BitcoinTx").append("{");
        b.append("MsgTxStr:").append(getMsgTxStr()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
