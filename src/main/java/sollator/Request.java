/*
 * Mirrors a native record with one base-address string, which decides equality and hashing. It
 * also exposes getBase, whose result is computed on the native side from a path argument.
 */
package sollator;

import go.Seq;

/** 结构 */
public final class Request implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Request)) {
            return false;
        }
        Request that = (Request)o;
        // Two requests with null base addresses are equal; otherwise String.equals compares them
        // exactly, so even a trailing slash makes them differ.
        String thatBaseUrl= that.getBaseUrl();
        if (this.getBaseUrl() == null) {
            if (thatBaseUrl != null)
                return false;
        } else if (!this.getBaseUrl().equals(thatBaseUrl))
            return false;

        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
                getBaseUrl()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Request").append("{");
        b.append("BaseUrl:").append(getBaseUrl()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps a reference number that native code already holds rather than allocating a new native
     * object.
     */
    Request(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native String getBaseUrl();

    public final native void setBaseUrl(String v);

    public Request() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    // methods
    public native String getBase(String path);
}
