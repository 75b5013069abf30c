/*
 * Wraps a signature byte array plus an optional key that is set after construction, and compares
 * both by content.
 */
package com.valnonix.chainge.android.core

import java.io.Serializable

data class TransferSignature(val signature: ByteArray) : Serializable {

    /**
     * Set after construction but included in equals and hashCode, so changing it while the object
     * sits in a hash set or map breaks lookup.
     */
    var key: ByteArray? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferSignature) return false

        if (!signature.contentEquals(other.signature)) return false
        if (!key.contentEquals(other.key)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        // A null key contributes 0 here, and two null keys count as equal in equals.
        result = 31 * result + key.contentHashCode()
        return result
    }


}
