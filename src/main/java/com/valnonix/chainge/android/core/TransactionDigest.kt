/*
 * Holds a serializable hash byte array together with chain and index numbers, with equality and
 * hashing based on the array contents.
 */
package com.valnonix.chainge.android.core

import java.io.Serializable

data class TransactionDigest(val hash : ByteArray, val chain : Int, val index : Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDigest) return false

        // Compares the bytes rather than the array references, so two digests built from separate
        // copies of one hash are equal.
        if (!hash.contentEquals(other.hash)) return false
        if (chain != other.chain) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that digests which are equal under equals also hash alike.
        var result = hash.contentHashCode()
        result = 31 * result + chain
        result = 31 * result + index
        return result
    }
}
