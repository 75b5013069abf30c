/*
 * Java proxy for a Go-side result object with two string fields, code and error, reached through
 * native accessors keyed by an integer refnum. Instances are created through __New or wrap a
 * refnum supplied by the binding, and both routes register with Seq.trackGoRef. equals, hashCode
 * and toString read both fields through the natives on every call.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class EGLDTransactionSimulateRes implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    EGLDTransactionSimulateRes(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EGLDTransactionSimulateRes))
            return false;
        EGLDTransactionSimulateRes that = (EGLDTransactionSimulateRes) o;
        String thisCode = this.getCode();
        String thatCode = that.getCode();
        // Both fields use the null-aware comparison, where two nulls count as equal; a differing
        // refnum alone never makes two objects unequal.
        if (thisCode == null ? thatCode != null : !thisCode.equals(thatCode))
            return false;
        String thisError = this.getError();
        String thatError = that.getError();
        if (thisError == null ? thatError != null : !thisError.equals(thatError))
            return false;
        return true;
    }

    @Override
    public final int incRefnum()
    {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();

    @Override
    public String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append("EGLDTransactionSimulateRes").append("{");
        // The output keeps a trailing comma: Code 0 with Error null gives
        // EGLDTransactionSimulateRes{Code:0,Error:null,}.
        b.append("Code:").append(getCode()).append(",");
        b.append("Error:").append(getError()).append(",");
        return b.append("}").toString();
    }

    public EGLDTransactionSimulateRes()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getCode();
    public final native void setCode(String v);

    public final native String getError();
    public final native void setError(String v);

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{
            getCode(),
            getError()
        });
    }

}
