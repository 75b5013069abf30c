package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.ScanActivity;

import backend.PaymentEndpoints;
import strings.AppStringDecoder;

/** The payment steps that several payment tests take, from MainActivity on. */
public final class PaymentScreens {

    private PaymentScreens() {
    }

    /** MainActivity as the returning user reaches it, holding 2.5 ETH. */
    static MainActivity main() {
        MainActivity main = Screens.main();
        PaymentEndpoints.credit(token(), "ETH", "2.5");
        return main;
    }

    /** The header token of the device the app runs as. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** The payments start screen, as the Home tab's payments entry opens it. */
    static PaymentsMainBeforeActivity paymentsStart(MainActivity main) {
        tap(main.findViewById(R.id.lay_transaction));
        return follow(main, PaymentsMainBeforeActivity.class);
    }

    /** Send: the amount screen, once the balance of the default asset has arrived. */
    static PaymentsMainActivity amountScreen(MainActivity main) {
        PaymentsMainBeforeActivity start = paymentsStart(main);
        tap(start.findViewById(R.id.sendPayment));
        PaymentsMainActivity amount = follow(start, PaymentsMainActivity.class);
        await(() -> amount.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        return amount;
    }

    /** An amount and no address: the confirm button leads to the choice of recipient. */
    public static PaymentSendAddressActivity recipientScreen(MainActivity main, String amount) {
        PaymentsMainActivity screen = amountScreen(main);
        type(screen, R.id.amountEditView, amount);
        tap(screen.findViewById(R.id.confirmLayout));
        return follow(screen, PaymentSendAddressActivity.class);
    }

    /** Taps the address-source card and picks the option with the id from its popup. */
    static void pickSource(PaymentSendAddressActivity screen, int optionId) {
        tap(screen.findViewById(R.id.walletInfo));
        tap(popup().findViewById(optionId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scan button (it asks for the camera by the hidden name, which the user grants). */
    static final int SCAN = 2131363286;

    /**
     * The scan button's scanner reads the code: there is no camera here, so the test hands the
     * scanner the text that its camera would have read.
     */
    static void scan(MainActivity main, String code) {
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-95985951720653L));
        tap(main.findViewById(SCAN));
        ScanActivity scanner = follow(main, ScanActivity.class);
        scanner.onScanResult(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code that the image view shows, once it shows one, read with ZXing. */
    static String qrText(ImageView image) {
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            throw new AssertionError("no QR code in the image", e);
        }
    }

    /**
     * A code that the backend hands out for the scan button (a tip, the web app's sign-in), in the
     * form the scan button reads: its prefix, then the action and the fields, each after its separator.
     */
    static String backendCode(long action, String... fields) {
        StringBuilder code = new StringBuilder(AppStringDecoder.decode(-106109189637325L)).append(AppStringDecoder.decode(action));
        for (String field : fields) {
            code.append(AppStringDecoder.decode(-96557182371021L)).append(field);
        }
        return code.toString();
    }

    /**
     * Taps the screen's picker button, types the search into the picker that opens and taps the
     * first row of its list left; the screen gets the pick back.
     */
    static <T extends Activity> void pick(Activity screen, int button, Class<T> picker, int searchField, String search, int list) {
        tap(screen.findViewById(button));
        Intent started = next(screen);
        Screens.assertOpens(started, picker);
        T opened = open(picker, started);
        type(opened, searchField, search);
        Screens.tapRow(opened.findViewById(list), 0);
        returnResult(screen, started, opened);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The passcode screen that the activity asked for, answered with PASSCODE. */
    public static void sign(Activity asking) {
        Intent ask = next(asking);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        returnResult(asking, ask, passcode);
    }
}
