/*
 * Keeps five fixed byte arrays, each filled once when the object is first used; only secondBlob
 * can be read from outside it.
 */
package com.valnonix.chainge.android.activity

internal object ConfigBytes {
    // Allocate byte array
    private val firstBlob: ByteArray = ByteArray(10).apply {
        // Both ten-byte arrays end with 1, 1, 87 at indices 7 to 9.
        this[0] = 74
        this[1] = 78
        this[2] = 69
        this[3] = 84
        this[4] = 95
        this[5] = 76
        this[6] = 95
        this[7] = 1
        this[8] = 1
        this[9] = 87
    }

    // Allocate byte array
    val secondBlob: ByteArray = ByteArray(10).apply {
        this[0] = 65
        this[1] = 82
        this[2] = 67
        this[3] = 85
        this[4] = 76
        this[5] = 85
        this[6] = 83
        this[7] = 1
        this[8] = 1
        this[9] = 87
    }

    // Allocate byte array
    private val thirdBlob: ByteArray = ByteArray(6).apply {
        // The three six-byte arrays share 0, 0, 1 at indices 1 to 3 and 1 at index 5; they differ
        // only at indices 0 and 4.
        this[0] = 0
        this[1] = 0
        this[2] = 0
        this[3] = 1
        this[4] = 0
        this[5] = 1
    }

    // Allocate byte array
    private val fourthBlob: ByteArray = ByteArray(6).apply {
        this[0] = 60
        this[1] = 0
        this[2] = 0
        this[3] = 1
        this[4] = 44
        this[5] = 1
    }

    // Allocate byte array
    private val fifthBlob: ByteArray = ByteArray(6).apply {
        // Kotlin Byte is signed, from -128 to 127, so this entry is written as a negative literal.
        this[0] = -112
        this[1] = 0
        this[2] = 0
        this[3] = 1
        this[4] = 44
        this[5] = 1
    }

}
