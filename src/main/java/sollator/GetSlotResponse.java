/*
 * Wraps a native record with one double result, read and written through native accessors; equals,
 * hashCode and toString all fetch that value at call time.
 */
package sollator;

public final class GetSlotResponse implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  GetSlotResponse(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GetSlotResponse() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native double getResult();
  public final native void setResult(double v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetSlotResponse)) {
      return false;
    }
    GetSlotResponse that = (GetSlotResponse)o;
    
    if (this.getResult() != that.getResult()) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // The double is boxed before hashing, so the hash follows Double's bit-based hash code of the
    // current result.
    return java.util.Arrays.hashCode(new Object[] {this.getResult()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetSlotResponse").append("{");
    // For a result of 2.5 this yields GetSlotResponse{Result:2.5,}, trailing comma included.
    b.append("Result:").append(getResult()).append(",");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
