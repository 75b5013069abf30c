/*
 * Wraps a native value that holds token and user strings. Both are stored on the native side and
 * read or set by native calls keyed by refnum, and the value methods compare, hash and print the
 * current pair.
 */
package sollator;

import go.Seq;

public final class StakingIn implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    StakingIn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public StakingIn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getToken();
    public final native void setToken(String v);

    public final native String getUser();
    public final native void setUser(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StakingIn)) {
            return false;
        }
        StakingIn that = (StakingIn)o;
        // Each field check is null-safe. A proxy with a null token equals another only if that
        // one's token is also null and the users match.
        return ((this.getToken()==null) ? (that.getToken()==null) : this.getToken().equals(that.getToken()))
            && ((this.getUser()==null) ? (that.getUser()==null) : this.getUser().equals(that.getUser()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getToken(), getUser()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StakingIn").append("{");
        b.append("Token:").append(getToken()).append(",");
        b.append("User:").append(getUser()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
