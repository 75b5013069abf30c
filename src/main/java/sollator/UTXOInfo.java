/*
 * Holds four string values, Hash, HashBigEndian, Script and Value, inside a Go object that go.Seq
 * identifies by an int reference number. Java keeps only that number. Every getter and setter is a
 * native call that reads or writes the Go-side value, so nothing is cached on the Java side.
 * equals, hashCode and toString all fetch the same four values through those getters, in the same
 * order, so any two objects that compare equal also hash alike.
 */
package sollator;

import go.Seq;

public final class UTXOInfo implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * The number go.Seq uses for the Go object. It is final, so every native call on this proxy
     * reaches the same Go value for the proxy's whole life.
     */
    private final int refnum;
    
    /**
     * Registers one more Go-side reference through Seq before returning the number, so the Go
     * value stays reachable while the number is handed on.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a Go value that already exists under refnum and ties its lifetime to this Java object.
     */
    UTXOInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a fresh Go value through __New, then tracks it exactly as the wrapping constructor
     * does.
     */
    public UTXOInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getHash();
    public final native void setHash(String v);
    
    public final native String getHashBigEndian();
    public final native void setHashBigEndian(String v);
    
    public final native String getScript();
    public final native void setScript(String v);
    
    public final native String getValue();
    public final native void setValue(String v);
    
    /**
     * Only the four strings are compared, never the refnum, so two proxies of separate Go values
     * with matching strings are equal. A null value matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UTXOInfo)) {
            return false;
        }
        UTXOInfo that = (UTXOInfo)o;
        
        java.lang.String this_Hash = this.getHash();
        java.lang.String that_Hash = that.getHash();
        if (this_Hash == null) {
            if (that_Hash != null) {
                return false;
            }
        } else if (!this_Hash.equals(that_Hash)) {
            return false;
        }
        
        java.lang.String this_HashBigEndian = this.getHashBigEndian();
        java.lang.String that_HashBigEndian = that.getHashBigEndian();
        if (this_HashBigEndian == null) {
            if (that_HashBigEndian != null) {
                return false;
            }
        } else if (!this_HashBigEndian.equals(that_HashBigEndian)) {
            return false;
        }
        
        java.lang.String this_Script = this.getScript();
        java.lang.String that_Script = that.getScript();
        if (this_Script == null) {
            if (that_Script != null) {
                return false;
            }
        } else if (!this_Script.equals(that_Script)) {
            return false;
        }
        
        java.lang.String this_Value = this.getValue();
        java.lang.String that_Value = that.getValue();
        if (this_Value == null) {
            if (that_Value != null) {
                return false;
            }
        } else if (!this_Value.equals(that_Value)) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode counts a null entry as 0. With all four values null the result is 31^4 =
        // 923521.
        return java.util.Arrays.hashCode(new Object[] {getHash(), getHashBigEndian(), getScript(), getValue()
});
    }
    
    /**
     * With every value null this yields
     * UTXOInfo{Hash:null,HashBigEndian:null,Script:null,Value:null,}, with a comma after the last
     * entry as well.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UTXOInfo").append("{");
        b.append("Hash:").append(getHash()).append(",");
        b.append("HashBigEndian:").append(getHashBigEndian()).append(",");
        b.append("Script:").append(getScript()).append(",");
        b.append("Value:").append(getValue()).append(",");
        return b.append("}").toString();
    }
    
}
