/*
 * Wraps a native record with a single pubkey string; both constructors register the instance with
 * go.Seq under its refnum, and the value methods read the pubkey through the native getter on each
 * call.
 */
package sollator;

public final class GetTokenAccountsByOwner implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  GetTokenAccountsByOwner(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GetTokenAccountsByOwner() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getPubkey();
  public final native void setPubkey(String v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetTokenAccountsByOwner)) {
      return false;
    }
    GetTokenAccountsByOwner that = (GetTokenAccountsByOwner)o;
    
    String thisPubkey = this.getPubkey();
    String thatPubkey = that.getPubkey();
    // Two null pubkeys are equal, a null on only one side is unequal, and otherwise String.equals
    // decides.
    if (thisPubkey == null) {
        if (thatPubkey != null) {
            return false;
        }
    } else if (!thisPubkey.equals(thatPubkey)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // A setter call changes this hash, so an instance should not be mutated while it sits in a
    // hash-based collection.
    return java.util.Arrays.hashCode(new Object[] {this.getPubkey()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetTokenAccountsByOwner").append("{");
    // A null pubkey prints as null, e.g. GetTokenAccountsByOwner{Pubkey:null,}.
    b.append("Pubkey:").append(getPubkey()).append(",");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
