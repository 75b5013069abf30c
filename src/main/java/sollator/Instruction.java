/*
 * Wraps a native record pairing a long program-ID index with a data string, accessed through
 * native getters and setters; the value methods read both on each call.
 */
package sollator;

public final class Instruction implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  Instruction(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public Instruction() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getData();
  public final native void setData(String v);
  
  public final native long getProgramIDIndex();
  public final native void setProgramIDIndex(long v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Instruction)) {
      return false;
    }
    Instruction that = (Instruction)o;
    
    // The long index is compared directly, and only if it matches is the data string checked
    // null-safely.
    if (this.getProgramIDIndex() != that.getProgramIDIndex()) {
        return false;
    }
    String thisData = this.getData();
    String thatData = that.getData();
    if (thisData == null) {
        if (thatData != null) {
            return false;
        }
    } else if (!thisData.equals(thatData)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // The index is boxed to Long, so for index 3 and null data the array is {3L, null}, whose hash
    // is 31*(31*1+3)+0 = 1054.
    return java.util.Arrays.hashCode(new Object[] {this.getProgramIDIndex(), this.getData()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Instruction").append("{");
    b.append("ProgramIDIndex:").append(getProgramIDIndex()).append(",");
    // Prints the index before the data, e.g. Instruction{ProgramIDIndex:3,Data:null,}.
    b.append("Data:").append(getData()).append(",");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
