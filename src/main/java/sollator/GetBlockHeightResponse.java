/*
 * Proxy for a Go value holding a single double. Equality, hashing and text form are based on that
 * value, which is read live through a native call each time.
 */
package sollator;

import go.Seq;

public final class GetBlockHeightResponse implements Seq.Proxy {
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
  
  GetBlockHeightResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetBlockHeightResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native double getResult();
  public final native void setResult(double v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetBlockHeightResponse)) {
      return false;
    }
    GetBlockHeightResponse that = (GetBlockHeightResponse)o;
    double result = this.getResult();
    double that_result = that.getResult();
    if (result != that_result) { return false; }
    return true;
  }
  
  /**
   * The double is boxed as Double. For example, a Result of 0.0 hashes to 31*1 + 0 = 31.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getResult()});
  }
  
  /**
   * Uses Java's double formatting, so a Result of 12 prints as
   * "GetBlockHeightResponse{Result:12.0,}".
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetBlockHeightResponse").append("{");
    b.append("Result:").append(getResult()).append(",");
    return b.append("}").toString();
  }
}
