/*
 * Mirrors a native record holding a header proxy and a recent-blockhash string. Equality, hashing
 * and text are derived from both, and the header is handled by RpcMessageHeader's own equals,
 * hashCode and toString.
 */
package sollator;

import go.Seq;

/**
 * 查询最新块哈希是使用的通用结构
 */
public final class RpcMessage implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RpcMessage)) {
            return false;
        }
        RpcMessage that = (RpcMessage)o;
        // Header equality is whatever RpcMessageHeader.equals decides for the proxies returned by
        // the native getter, and two null headers count as equal.
        RpcMessageHeader thatHeader= that.getHeader();
        if (this.getHeader() == null) {
            if (thatHeader != null)
                return false;
        } else if (!this.getHeader().equals(thatHeader))
            return false;

        String thatRecentBlockhash= that.getRecentBlockhash();
        if (this.getRecentBlockhash() == null) {
            if (thatRecentBlockhash != null)
                return false;
        } else if (!this.getRecentBlockhash().equals(thatRecentBlockhash))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode calls the header's hashCode, so this stays consistent with equals only
        // as far as RpcMessageHeader keeps its own pair consistent.
        return java.util.Arrays.hashCode(new Object[]{
                getHeader(),getRecentBlockhash()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RpcMessage").append("{");
        b.append("Header:").append(getHeader()).append(",");
        b.append("RecentBlockhash:").append(getRecentBlockhash()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps an existing native reference number, whereas the public constructor allocates one
     * through __New.
     */
    RpcMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native RpcMessageHeader getHeader();

    public final native void setHeader(RpcMessageHeader v);

    public final native String getRecentBlockhash();

    public final native void setRecentBlockhash(String v);

    public RpcMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
