/*
 * Mirrors a native record with one string field, and that value alone decides equality, hashing
 * and the printed form.
 */
package sollator;

import go.Seq;

/** struct */
public final class Parameter implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Parameter)) {
            return false;
        }
        Parameter that = (Parameter)o;
        String thatTypeUrl= that.getTypeUrl();
        if (this.getTypeUrl() == null) {
            if (thatTypeUrl != null)
                return false;
        } else if (!this.getTypeUrl().equals(thatTypeUrl))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // With one element this is 31 plus the string's hash, so a null TypeUrl gives 31.
        return java.util.Arrays.hashCode(new Object[]{
                getTypeUrl()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Parameter").append("{");
        // Output takes the form Parameter{TypeUrl:value,}, with a trailing comma before the brace.
        b.append("TypeUrl:").append(getTypeUrl()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps an existing native reference, whereas the public constructor creates one through
     * __New.
     */
    Parameter(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native String getTypeUrl();

    public final native void setTypeUrl(String v);

    public Parameter() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
