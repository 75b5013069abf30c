/*
 * Proxy for a Go value that exposes no fields to Java, so it offers only Seq reference tracking,
 * the two construction paths and content-free equality.
 */
package sollator;

import go.Seq;

public final class GetFeesResponse implements Seq.Proxy {
  static { Sollator.touch(); }
  
  private final int refnum;
  
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  GetFeesResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetFeesResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  /**
   * With no fields to compare, any two instances are equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetFeesResponse)) {
      return false;
    }
    GetFeesResponse that = (GetFeesResponse)o;
    return true;
  }
  
  /**
   * An empty array hashes to 1, so every instance hashes to 1.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  /**
   * Always yields "GetFeesResponse{}".
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetFeesResponse").append("{");
    return b.append("}").toString();
  }
}
