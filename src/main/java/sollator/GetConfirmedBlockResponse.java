/*
 * Proxy for a Go value holding one GetConfirmedBlock, read and written through native getResult
 * and setResult. Equality and hashing follow the nested block's contents.
 */
package sollator;

import go.Seq;

public final class GetConfirmedBlockResponse implements Seq.Proxy {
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
  
  GetConfirmedBlockResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetConfirmedBlockResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native GetConfirmedBlock getResult();
  public final native void setResult(GetConfirmedBlock v);
  
  /**
   * Delegates to GetConfirmedBlock.equals, so two responses are equal when their nested blocks
   * match field by field, not only when they share one nested proxy; two null results also count
   * as equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetConfirmedBlockResponse)) {
      return false;
    }
    GetConfirmedBlockResponse that = (GetConfirmedBlockResponse)o;
    GetConfirmedBlock result = this.getResult();
    GetConfirmedBlock that_result = that.getResult();
    if (result == null) { if (that_result != null) { return false; } } else if (!result.equals(that_result)) { return false; }
    return true;
  }
  
  /**
   * Uses GetConfirmedBlock.hashCode, so the hash follows the nested block's five fields. A null
   * result gives 31*1 + 0 = 31.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getResult()});
  }
  
  /**
   * Embeds the nested block's own text form, or null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetConfirmedBlockResponse").append("{");
    b.append("Result:").append(getResult()).append(",");
    return b.append("}").toString();
  }
}
