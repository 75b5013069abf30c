package app.wallet

object HexUtils {
    /**
     * Encode a byte array range as a hex string
     *
     * @param input byte array
     * @param offset index of the first byte to encode
     * @param length number of bytes to encode
     * @param withPrefix add the "0x" prefix if true
     * @return hex string
     */
    fun encodeHex(input: ByteArray, offset: Int, length: Int, withPrefix: Boolean): String {
        val stringBuilder = StringBuilder()
        if (withPrefix) {
            stringBuilder.append("0x")
        }
        for (i in offset until offset + length) {
            stringBuilder.append(String.format("%02x", input[i]))
        }
        return stringBuilder.toString()
    }

    /**
     * Convert a hex string, with or without the "0x" prefix, to a byte array
     *
     * @param input a hex string
     * @return a byte array
     */
    fun hexToBytes(input: String): ByteArray {
        //remove 0x prefix if needed
        val str = stripHexPrefix(input)
        val stringLength = str.length
        if (stringLength == 0) {
            return ByteArray(0)
        }

        var offset = 0
        val byteArray: ByteArray
        if (stringLength % 2 != 0) {
            byteArray = ByteArray((stringLength / 2) + 1)
            byteArray[0] = Character.digit(str[0], 16).toByte()
            offset = 1
        } else {
            byteArray = ByteArray(stringLength / 2)
        }

        var i = offset
        while (i < stringLength) {
            byteArray[(i + offset) / 2] = ((Character.digit(str[i], 16) shl 4) +
                    Character.digit(str[i + 1], 16)).toByte()
            i += 2
        }

        return byteArray
    }

    /**
     * Remove the "0x" prefix from the hex string if present
     *
     * @param input hex string
     * @return the hex string without the prefix
     */
    fun stripHexPrefix(input: String) =
        if (hasHexPrefix(input)) {
            input.substring(2)
        } else {
            input
        }

    /**
     * Convert the byte array to hex string
     *
     * @param input byte array
     * @return String containing the hexadecimal representation of input byte array (without prefix)
     */
    fun toHexString(input: ByteArray): String {
        return encodeHex(input, 0, input.size, false)
    }

    /**
     * Encode input byte array as a hex string, adding a "0x" prefix
     *
     * @param input byte array
     * @return hex string with the prefix "0x"
     */
    fun toHexStringWithPrefix(input: ByteArray): String {
        return encodeHex(input, 0, input.size, true)
    }

    fun hasHexPrefix(input: String): Boolean {
        return input.length > 1 && input[0] == '0' && input[1] == 'x'
    }
}
