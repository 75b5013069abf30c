/*
 * Wraps a native record with no exposed fields, so the type alone decides equality and the printed
 * form is just GetTokenBalanceResponse{}.
 */
package sollator;

public final class GetTokenBalanceResponse implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  /**
   * Used when a reference number already exists; registration with go.Seq ties this object to it.
   */
  GetTokenBalanceResponse(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GetTokenBalanceResponse() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetTokenBalanceResponse)) {
      return false;
    }
    GetTokenBalanceResponse that = (GetTokenBalanceResponse)o;
    
    return true;
  }
  
  @Override public int hashCode() {
    // Constant hash of 1 from the empty array, consistent with equals treating all instances
    // alike.
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetTokenBalanceResponse").append("{");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
