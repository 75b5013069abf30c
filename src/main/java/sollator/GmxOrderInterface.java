/*
 * Wraps a native record of five strings, collateral token, index token, direction, net value and
 * size, accessed through native getter and setter pairs. Construction registers the object with
 * go.Seq under its refnum, and incRefnum bumps that count when the number is handed out. The value
 * methods compare, hash and print the fields in the order collateral token, index token,
 * direction, net value, size.
 */
package sollator;

public final class GmxOrderInterface implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  GmxOrderInterface(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  /**
   * Allocates a new native record and registers this object for it.
   */
  public GmxOrderInterface() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getCollateralToken();
  public final native void setCollateralToken(String v);
  
  public final native String getDirection();
  public final native void setDirection(String v);
  
  public final native String getIndexToken();
  public final native void setIndexToken(String v);
  
  public final native String getNetValue();
  public final native void setNetValue(String v);
  
  public final native String getSize();
  public final native void setSize(String v);
  
  /**
   * Stops at the first differing field; each test treats two nulls as equal and a single null as a
   * mismatch.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GmxOrderInterface)) {
      return false;
    }
    GmxOrderInterface that = (GmxOrderInterface)o;
    
    // Strings are matched exactly, so any difference in case or spacing in a token or direction
    // value makes the objects unequal.
    String thisCollateralToken = this.getCollateralToken();
    String thatCollateralToken = that.getCollateralToken();
    if (thisCollateralToken == null) {
        if (thatCollateralToken != null) {
            return false;
        }
    } else if (!thisCollateralToken.equals(thatCollateralToken)) {
        return false;
    }
    String thisIndexToken = this.getIndexToken();
    String thatIndexToken = that.getIndexToken();
    if (thisIndexToken == null) {
        if (thatIndexToken != null) {
            return false;
        }
    } else if (!thisIndexToken.equals(thatIndexToken)) {
        return false;
    }
    String thisDirection = this.getDirection();
    String thatDirection = that.getDirection();
    if (thisDirection == null) {
        if (thatDirection != null) {
            return false;
        }
    } else if (!thisDirection.equals(thatDirection)) {
        return false;
    }
    String thisNetValue = this.getNetValue();
    String thatNetValue = that.getNetValue();
    if (thisNetValue == null) {
        if (thatNetValue != null) {
            return false;
        }
    } else if (!thisNetValue.equals(thatNetValue)) {
        return false;
    }
    String thisSize = this.getSize();
    String thatSize = that.getSize();
    if (thisSize == null) {
        if (thatSize != null) {
            return false;
        }
    } else if (!thisSize.equals(thatSize)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // Because values are read live, a setter call changes the hash; avoid mutating an instance
    // used as a map key.
    return java.util.Arrays.hashCode(new Object[] {this.getCollateralToken(), this.getIndexToken(), this.getDirection(), this.getNetValue(), this.getSize()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GmxOrderInterface").append("{");
    b.append("CollateralToken:").append(getCollateralToken()).append(",");
    b.append("IndexToken:").append(getIndexToken()).append(",");
    b.append("Direction:").append(getDirection()).append(",");
    b.append("NetValue:").append(getNetValue()).append(",");
    b.append("Size:").append(getSize()).append(",");
    // A record with every field null prints as
    // GmxOrderInterface{CollateralToken:null,IndexToken:null,Direction:null,NetValue:null,Size:null,}.
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
