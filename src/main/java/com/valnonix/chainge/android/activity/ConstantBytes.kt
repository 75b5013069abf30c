/*
 * Holds one fixed ten-byte array, filled once on first use; its values match
 * ConfigBytes.secondBlob.
 */
package com.valnonix.chainge.android.activity

internal object ConstantBytes {
    val bytes: ByteArray = ByteArray(10).apply {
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

}
