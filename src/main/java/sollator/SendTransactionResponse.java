/*
 * Wraps a native value that holds one result string. The string is kept on the native side and
 * read through getResult, which equals, hashCode and toString all call.
 */
package sollator;

import go.Seq;

public final class SendTransactionResponse implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    SendTransactionResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SendTransactionResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getResult();
    public final native void setResult(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SendTransactionResponse)) {
            return false;
        }
        SendTransactionResponse that = (SendTransactionResponse)o;
        // Two responses whose results are both null compare equal. A null on only one side gives
        // false without calling String.equals.
        return ((this.getResult()==null) ? (that.getResult()==null) : this.getResult().equals(that.getResult()));
    }

    @Override public int hashCode() {
        // A null result hashes to 31*1+0 = 31.
        return java.util.Arrays.hashCode(new Object[] {getResult()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SendTransactionResponse").append("{");
        b.append("Result:").append(getResult()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
