/*
 * Wraps a native record of three strings and a long decimals count, all stored on the native side
 * and reached through native getters and setters keyed by refnum. The public constructor creates
 * the native value through __New, while the package-private one adopts a refnum that was handed
 * over. equals compares every field and treats two null strings as equal. hashCode reads the same
 * four fields in the same order, so equal objects hash alike.
 */
package sollator;

import go.Seq;

public final class SPLTokenInfo implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SPLTokenInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SPLTokenInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getTokenAddress();
    public final native void setTokenAddress(String v);

    public final native String getMintAddress();
    public final native void setMintAddress(String v);

    public final native String getSymbol();
    public final native void setSymbol(String v);

    public final native long getDecimals();
    public final native void setDecimals(long v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SPLTokenInfo)) {
            return false;
        }
        SPLTokenInfo that = (SPLTokenInfo)o;
        return ((this.getTokenAddress()==null) ? (that.getTokenAddress()==null) : this.getTokenAddress().equals(that.getTokenAddress()))
            && ((this.getMintAddress()==null) ? (that.getMintAddress()==null) : this.getMintAddress().equals(that.getMintAddress()))
            && ((this.getSymbol()==null) ? (that.getSymbol()==null) : this.getSymbol().equals(that.getSymbol()))
            && (this.getDecimals() == that.getDecimals());
    }

    @Override public int hashCode() {
        // decimals is boxed to a Long, and a null string adds 0 to the running Arrays.hashCode
        // total.
        return java.util.Arrays.hashCode(new Object[] {getTokenAddress(), getMintAddress(), getSymbol(), getDecimals()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SPLTokenInfo").append("{");
        b.append("TokenAddress:").append(getTokenAddress()).append(",");
        b.append("MintAddress:").append(getMintAddress()).append(",");
        b.append("Symbol:").append(getSymbol()).append(",");
        // A null string prints as "null", because StringBuilder.append(String) writes that text
        // for null.
        b.append("Decimals:").append(getDecimals()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
