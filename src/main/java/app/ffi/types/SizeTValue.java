/*
 * By-reference holder for a native size_t, exposed as an UnsignedLong and sized to the platform's
 * size_t width.
 */
package app.ffi.types;

import com.google.common.primitives.UnsignedLong;
import com.google.common.primitives.UnsignedInts;
import com.sun.jna.Native;

public class SizeTValue extends com.sun.jna.ptr.ByReference {
    public SizeTValue() {
        this(UnsignedLong.ZERO);
    }

    // size_t is either 8 or 4 bytes wide depending on the platform
    public UnsignedLong getValue() {
        if (Native.SIZE_T_SIZE == 8) {
            return UnsignedLong.fromLongBits(getPointer().getLong(0));
        } else {
            // The 32-bit read is zero-extended, so values above 2^31 stay positive.
            return UnsignedLong.fromLongBits(UnsignedInts.toLong(getPointer().getInt(0)));
        }
    }

    public void setValue(UnsignedLong value) {
        if (Native.SIZE_T_SIZE == 8) {
            // longValue keeps the raw bits, so values above Long.MAX_VALUE are stored unchanged.
            getPointer().setLong(0, value.longValue());
        } else {
            // Where size_t is 4 bytes wide, values above 2^32 - 1 make checkedCast throw
            // IllegalArgumentException.
            getPointer().setInt(0, UnsignedInts.checkedCast(value.longValue()));
        }
    }

    public SizeTValue(final UnsignedLong value) {
        // The storage must be allocated before setValue writes into it.
        super(Native.SIZE_T_SIZE);
        setValue(value);
    }
}
