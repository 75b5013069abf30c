/*
 * Keeps seven string values describing one unspent output, Hash, Script, Index, Value, Version,
 * IsCoinbase and BlockDAAScore, in a Go object that go.Seq identifies by an int reference. Every
 * value, numeric-looking or not, crosses the native boundary as a String through a getter and
 * setter pair. equals, hashCode and toString all walk the seven getters in that same order.
 * Comparisons are therefore textual and read live Go-side state.
 */
package sollator;

import go.Seq;

public final class UtxoInfo implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Reference number of the Go value behind this proxy. Final, so all fourteen accessors act on
     * one value.
     */
    private final int refnum;
    
    /**
     * Adds one Go-side reference through Seq and returns the number for the caller to pass along.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing Go value and registers this object with Seq as holding it.
     */
    UtxoInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a fresh Go value via __New, with all values as Go initializes them, and registers
     * it.
     */
    public UtxoInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getHash();
    public final native void setHash(String v);
    
    public final native String getScript();
    public final native void setScript(String v);
    
    /**
     * Index travels as a String, so any numeric meaning must be parsed by the caller.
     */
    public final native String getIndex();
    public final native void setIndex(String v);
    
    public final native String getValue();
    public final native void setValue(String v);
    
    public final native String getVersion();
    public final native void setVersion(String v);
    
    /**
     * IsCoinbase is a String rather than a boolean. Equality below compares its text exactly.
     */
    public final native String getIsCoinbase();
    public final native void setIsCoinbase(String v);
    
    public final native String getBlockDAAScore();
    public final native void setBlockDAAScore(String v);
    
    @Override public boolean equals(Object o) {
        // Returns false for null or any other class before any native getter runs.
        if (o == null || !(o instanceof UtxoInfo)) {
            return false;
        }
        UtxoInfo that = (UtxoInfo)o;
        
        // Checks stop at the first mismatch, so later getters are skipped. With different Hash
        // values, getScript and the rest are never called.
        java.lang.String this_Hash = this.getHash();
        java.lang.String that_Hash = that.getHash();
        if (this_Hash == null) {
            if (that_Hash != null) {
                return false;
            }
        } else if (!this_Hash.equals(that_Hash)) {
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
        
        // Comparison is by String.equals, so an Index of "1" and one of "01" are unequal even
        // though they name the same number.
        java.lang.String this_Index = this.getIndex();
        java.lang.String that_Index = that.getIndex();
        if (this_Index == null) {
            if (that_Index != null) {
                return false;
            }
        } else if (!this_Index.equals(that_Index)) {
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
        
        java.lang.String this_Version = this.getVersion();
        java.lang.String that_Version = that.getVersion();
        if (this_Version == null) {
            if (that_Version != null) {
                return false;
            }
        } else if (!this_Version.equals(that_Version)) {
            return false;
        }
        
        java.lang.String this_IsCoinbase = this.getIsCoinbase();
        java.lang.String that_IsCoinbase = that.getIsCoinbase();
        if (this_IsCoinbase == null) {
            if (that_IsCoinbase != null) {
                return false;
            }
        } else if (!this_IsCoinbase.equals(that_IsCoinbase)) {
            return false;
        }
        
        java.lang.String this_BlockDAAScore = this.getBlockDAAScore();
        java.lang.String that_BlockDAAScore = that.getBlockDAAScore();
        if (this_BlockDAAScore == null) {
            if (that_BlockDAAScore != null) {
                return false;
            }
        } else if (!this_BlockDAAScore.equals(that_BlockDAAScore)) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Null entries count as 0. With all seven null the result is 31^7 = 27512614111, which
        // overflows int and wraps. Changing the field order changes every hash.
        return java.util.Arrays.hashCode(new Object[] {getHash(), getScript(), getIndex(), getValue(), 
            getVersion(), getIsCoinbase(), getBlockDAAScore()
});
    }
    
    /**
     * With all values null the text is
     * UtxoInfo{Hash:null,Script:null,Index:null,Value:null,Version:null,IsCoinbase:null,BlockDAAScore:null,}
     * with a comma after the last entry.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UtxoInfo").append("{");
        b.append("Hash:").append(getHash()).append(",");
        b.append("Script:").append(getScript()).append(",");
        b.append("Index:").append(getIndex()).append(",");
        b.append("Value:").append(getValue()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("IsCoinbase:").append(getIsCoinbase()).append(",");
        b.append("BlockDAAScore:").append(getBlockDAAScore()).append(",");
        return b.append("}").toString();
    }
    
}
