/*
 * Loads the native library named csdk through JNA once, at class initialization, and exposes its
 * handle.
 */
package app.ffi.types;

import com.sun.jna.NativeLibrary;

public final class CsdkLibrary {
    public static final String LIBRARY_NAME;

    static{
        LIBRARY_NAME = "csdk";
        LIBRARY = NativeLibrary.getInstance("csdk");
    }

    public static final NativeLibrary LIBRARY;
}
