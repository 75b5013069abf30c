/*
 * Proxy for a native-side record carrying a JsonRPC string and a long ID, with equality, hashing
 * and printing built from those two values.
 */
package sollator;

import go.Seq;

public final class BaseResponse implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    /**
     * Adopts an already allocated native reference; only code in this package can call this
     * constructor.
     */
    BaseResponse(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public BaseResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getJsonRPC();
    public final native void setJsonRPC(String v);

    public final native long getID();
    public final native void setID(long v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BaseResponse)) {
            return false;
        }
        BaseResponse that = (BaseResponse)o;
        // Two instances are equal when the JsonRPC strings match null-safely and the IDs are the
        // same long.
        return ((this.getJsonRPC()==null) ? (that.getJsonRPC()==null) : this.getJsonRPC().equals(that.getJsonRPC()))
                && this.getID()==that.getID();
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getJsonRPC(), getID()});
    }

    @Override public String toString() {
        // Prints, for example, BaseResponse{JsonRPC:2.0,ID:1,} using two native reads.
        StringBuilder b = new StringBuilder();
        b.append("BaseResponse").append("{");
        b.append("JsonRPC:").append(getJsonRPC()).append(",");
        b.append("ID:").append(getID()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
