/*
 * Kotlin extension that forwards a hex string to HexUtils.hexToBytes.
 */
package app.wallet

fun String.hexToBytes(): ByteArray {
    return HexUtils.hexToBytes(this)
}
