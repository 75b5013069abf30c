/*
 * Wraps a native value that holds one RpcMessage, read and written through native accessors keyed
 * by refnum. Equality, hashing and printing all go through getMessage.
 */
package sollator;

import go.Seq;

public final class RpcTransaction implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    RpcTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RpcTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native RpcMessage getMessage();
    public final native void setMessage(RpcMessage v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RpcTransaction)) {
            return false;
        }
        RpcTransaction that = (RpcTransaction)o;
        // This check is null-safe: two transactions whose messages are both null are equal, and
        // otherwise the comparison goes to RpcMessage.equals. getMessage is called again for each
        // use, and every call crosses the native boundary.
        return ((this.getMessage()==null) ? (that.getMessage()==null) : this.getMessage().equals(that.getMessage()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getMessage()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RpcTransaction").append("{");
        b.append("Message:").append(getMessage()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
