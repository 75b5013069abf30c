/*
 * Wraps a native record with no exposed fields; only the reference-number handling and type-based
 * value methods exist.
 */
package sollator;

public final class GetTokenAccountsByOwnerResponse implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  GetTokenAccountsByOwnerResponse(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  /**
   * Asks the native side for a fresh record through __New and registers this object as its Java
   * handle.
   */
  public GetTokenAccountsByOwnerResponse() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetTokenAccountsByOwnerResponse)) {
      return false;
    }
    GetTokenAccountsByOwnerResponse that = (GetTokenAccountsByOwnerResponse)o;
    
    // No fields are compared, so every pair of instances of this type is equal.
    return true;
  }
  
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetTokenAccountsByOwnerResponse").append("{");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
