/*
 * Proxy for a Go value that exposes no fields to Java, offering only Seq reference tracking, the
 * two construction paths and content-free equality.
 */
package sollator;

import go.Seq;

public final class GetRecentBlockHashResponse implements Seq.Proxy {
  static { Sollator.touch(); }
  
  private final int refnum;
  
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  GetRecentBlockHashResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetRecentBlockHashResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  /**
   * With no fields to compare, any two instances of this class are equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetRecentBlockHashResponse)) {
      return false;
    }
    GetRecentBlockHashResponse that = (GetRecentBlockHashResponse)o;
    return true;
  }
  
  /**
   * Arrays.hashCode of an empty array is 1, so every instance hashes to 1, consistent with equals.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  /**
   * Always yields "GetRecentBlockHashResponse{}".
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetRecentBlockHashResponse").append("{");
    return b.append("}").toString();
  }
}
