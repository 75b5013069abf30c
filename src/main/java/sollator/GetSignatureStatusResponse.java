/*
 * Wraps a native record that exposes no fields, so its value methods have nothing to compare, hash
 * or print beyond the type itself.
 */
package sollator;

public final class GetSignatureStatusResponse implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  GetSignatureStatusResponse(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GetSignatureStatusResponse() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetSignatureStatusResponse)) {
      return false;
    }
    GetSignatureStatusResponse that = (GetSignatureStatusResponse)o;
    
    // No fields are read, so any two instances of this type are equal whatever their reference
    // numbers.
    return true;
  }
  
  @Override public int hashCode() {
    // Hashing an empty array gives the constant 1, which agrees with equals accepting every
    // instance of the type.
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetSignatureStatusResponse").append("{");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
