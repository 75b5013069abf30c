/*
 * Maps a native struct holding a byte count followed by a pointer to the bytes, built either by
 * reading existing native memory or by copying a Java array into newly allocated native memory.
 */
package app.ffi.types;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@Structure.FieldOrder(value={"count", "addr"})
public class NativeByteArray extends Structure {
    public int count;

    public Pointer addr;
    public NativeByteArray(Pointer pointer) {
        super(pointer);
        read();
    }

    public NativeByteArray(byte[] bytes) {
        super();
        // At least one byte is allocated because JNA Memory rejects a zero size; an empty array
        // still yields count 0.
        Pointer pointer = new Memory(Math.max(1, bytes.length));
        pointer.write(0, bytes, 0, bytes.length);
        allocateMemory();
        addr = pointer;
        count = bytes.length;
        // Copies the Java field values into the structure's native memory.
        write();
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList( new String[]{ "count", "addr" } );
    }
}
