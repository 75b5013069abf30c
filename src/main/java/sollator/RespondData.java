/*
 * Mirrors a native record of a numeric code and a message string. Equality, hashing and the
 * printed form use both, and the code is checked first.
 */
package sollator;

import go.Seq;

/** struct */
public final class RespondData implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RespondData)) {
            return false;
        }
        RespondData that = (RespondData)o;
        // The code is a primitive long, so == compares values directly without boxing.
        if (!(this.getCode() == that.getCode())) {
            return false;
        }
        String thatMsg= that.getMsg();
        if (this.getMsg() == null) {
            if (thatMsg != null)
                return false;
        } else if (!this.getMsg().equals(thatMsg))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // The code is boxed to Long here. With code 0 and a null message the result is 31 * (31 *
        // 1 + 0) + 0 = 961.
        return java.util.Arrays.hashCode(new Object[]{
                getCode(),getMsg()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RespondData").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps a reference number that native code already holds.
     */
    RespondData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native long getCode();

    public final native void setCode(long v);

    public final native String getMsg();

    public final native void setMsg(String v);

    public RespondData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
