/*
 * Proxy for a native-side record holding a JsonRPC string, a long ID and a Method string. Each
 * value is read and written through native accessors keyed by refnum.
 */
package sollator;

import go.Seq;

public final class BaseRequest implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    BaseRequest(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public BaseRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getJsonRPC();
    public final native void setJsonRPC(String v);

    public final native long getID();
    public final native void setID(long v);

    public final native String getMethod();
    public final native void setMethod(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BaseRequest)) {
            return false;
        }
        BaseRequest that = (BaseRequest)o;
        // The string fields compare null-safely, while the long ID compares by value with ==.
        return ((this.getJsonRPC()==null) ? (that.getJsonRPC()==null) : this.getJsonRPC().equals(that.getJsonRPC()))
                && this.getID()==that.getID()
                && ((this.getMethod()==null) ? (that.getMethod()==null) : this.getMethod().equals(that.getMethod()));
    }

    @Override public int hashCode() {
        // getID() is autoboxed to Long, so the ID contributes (int)(id ^ (id >>> 32)); for
        // example, an ID of 7 contributes 7.
        return java.util.Arrays.hashCode(new Object[] {getJsonRPC(), getID(), getMethod()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BaseRequest").append("{");
        b.append("JsonRPC:").append(getJsonRPC()).append(",");
        // A long is appended as its decimal digits, for example ID:42,.
        b.append("ID:").append(getID()).append(",");
        b.append("Method:").append(getMethod()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        // Each call raises the Seq reference count once and returns the unchanged refnum.
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
