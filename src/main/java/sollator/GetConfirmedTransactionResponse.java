/*
 * Proxy for a Go value holding one GetConfirmedTransaction, read and written through native
 * getResult and setResult. Equality and hashing follow the nested transaction's contents.
 */
package sollator;

import go.Seq;

public final class GetConfirmedTransactionResponse implements Seq.Proxy {
  static { Sollator.touch(); }
  
  /**
   * Reference number of the backing Go value, fixed for this proxy's lifetime.
   */
  private final int refnum;
  
  /**
   * Takes a Go-side reference before returning the number.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  GetConfirmedTransactionResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetConfirmedTransactionResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native GetConfirmedTransaction getResult();
  public final native void setResult(GetConfirmedTransaction v);
  
  /**
   * Delegates to GetConfirmedTransaction.equals, so responses match when their nested transactions
   * match field by field; two null results also count as equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetConfirmedTransactionResponse)) {
      return false;
    }
    GetConfirmedTransactionResponse that = (GetConfirmedTransactionResponse)o;
    GetConfirmedTransaction result = this.getResult();
    GetConfirmedTransaction that_result = that.getResult();
    if (result == null) { if (that_result != null) { return false; } } else if (!result.equals(that_result)) { return false; }
    return true;
  }
  
  /**
   * Follows GetConfirmedTransaction.hashCode. A null result gives 31.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getResult()});
  }
  
  /**
   * Embeds the nested transaction's text form, or null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetConfirmedTransactionResponse").append("{");
    b.append("Result:").append(getResult()).append(",");
    return b.append("}").toString();
  }
}
