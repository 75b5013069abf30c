// Stand-in for BGA QR code's scanner view (cn.bingoogolapple.qrcode.zxing, not served). There is no
// camera here: the camera calls do nothing, and no frame is ever scanned. A picture
// file is decoded for real, by ZXing, and the outcome goes to the delegate on the main thread.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import scanner.ScanDelegate;

public class ZXingView extends FrameLayout {
    private ScanDelegate delegate;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /**
     * The picture is read and decoded here on the calling thread, and only the outcome is posted
     * to the main thread, unlike the library, which decodes the picture in a background task.
     */
    public void decodeQRCode(String picturePath) {
        String text;
        try (FileInputStream in = new FileInputStream(picturePath)) {
            text = decode(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            text = null;
        }
        final String result = text;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate == null) {
                return;
            }
            if (result != null) {
                delegate.onScanResult(result);
            } else {
                delegate.onScanFailed();
            }
        });
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
