/*
 * Builds a 22-character Base64 id from a random UUID. The first of its 16 bytes is copied into a
 * seventeenth slot and then given a fixed high nibble, and the encoded text is cut to 22
 * characters.
 */
package app.id;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class ShortUuidGenerator {
    private static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    private static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    private static byte[] uuidToBytes(UUID uuid, byte[] buffer) {
        ByteBuffer bb = ByteBuffer.wrap(buffer);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    private static String toShortBase64(byte[] buffer) {
        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING; 17 bytes encode to 23 characters, of
        // which only the first 22 are kept.
        return new String(Base64.encode(buffer, 11), Charset.defaultCharset()).substring(0, 22);
    }

    public String generate() {
        UUID uuid = UUID.randomUUID();
        byte[] buffer = new byte[17];
        byte[] bytes = uuidToBytes(uuid, buffer);
        bytes[16] = bytes[0];
        // Keeps the low four bits and forces the high nibble to 0111, e.g. 0xA5 becomes 0x75.
        bytes[0] = (byte) (VERSION_MASK & bytes[0] | VERSION_FLAG);
        return toShortBase64(bytes);
    }

}
