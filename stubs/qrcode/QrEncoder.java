// Stand-in for BGA QR code's encoder (cn.bingoogolapple.qrcode, not served), under the name the app
// imports: draws a QR code as a bitmap, handing the encoding to ZXing.
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrEncoder {
    /** In the library's default colour, black. */
    public static Bitmap encode(String content, int size) {
        return encode(content, size, Color.BLACK, null);
    }

    public static Bitmap encode(String content, int size, int foregroundColor) {
        return encode(content, size, foregroundColor, null);
    }

    public static Bitmap encode(String content, int size, Bitmap logo) {
        return encode(content, size, Color.BLACK, logo);
    }

    /**
     * Returns null when the content cannot be encoded. A logo, when given, is drawn in the middle at a
     * fifth of the size; the high error correction level keeps the code readable under it.
     */
    public static Bitmap encode(String content, int size, int foregroundColor, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            return result;
        }
        return bitmap;
    }
}
