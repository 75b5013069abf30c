/*
 * Wraps a native options value with a skip-preflight flag and an encoding string. Both are held on
 * the native side and read or written through native methods keyed by refnum, and equality and
 * hashing compare their current values.
 */
package sollator;

import go.Seq;

public final class SendTransactionConfig implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SendTransactionConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SendTransactionConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native boolean getSkipPreflight();
    public final native void setSkipPreflight(boolean v);

    public final native String getEncoding();
    public final native void setEncoding(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SendTransactionConfig)) {
            return false;
        }
        SendTransactionConfig that = (SendTransactionConfig)o;
        return (this.getSkipPreflight() == that.getSkipPreflight())
            && ((this.getEncoding()==null) ? (that.getEncoding()==null) : this.getEncoding().equals(that.getEncoding()));
    }

    @Override public int hashCode() {
        // The flag boxes to a Boolean, which hashes to 1231 for true and 1237 for false, so it
        // changes the result even when encoding is null.
        return java.util.Arrays.hashCode(new Object[] {getSkipPreflight(), getEncoding()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SendTransactionConfig").append("{");
        // When getEncoding returns null, the output is
        // "SendTransactionConfig{SkipPreflight:true,Encoding:null,}".
        b.append("SkipPreflight:").append(getSkipPreflight()).append(",");
        b.append("Encoding:").append(getEncoding()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
