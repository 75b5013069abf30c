/*
 * Shows a full-screen share poster for a funding-rate position, renders the poster container to a
 * bitmap and stores it in the device image gallery. bind fills the title, direction icon,
 * leverage, PnL, prices and referral code, and starts a QrBitmapTask for the referral link. show
 * places the popup at the top and, after 100 ms, runs setupListeners, which installs the dismiss
 * listener and calls savePoster. bind therefore has to come before that delay ends for the saved
 * poster to carry data, and the QR image may still be loading when the capture happens. The saved
 * image's URI goes to the ImageSavedListener, if one is set.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ViewBitmapUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import app.util.AppUtils;

public class SharePosterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because dimWindow and savePoster cast it.
     */
    Context context;

    private View rootView;
    private RelativeLayout container;

    private ImageView directionIcon;
    private TextView titleText;
    private TextView leverageText;
    private TextView pnlText;
    private TextView averagePriceText;
    private TextView marketPriceText;
    private TextView referralText;
    private ImageView qrImage;
    /**
     * Package-private so QrBitmapTask can set the generated QR bitmap into it.
     */
    ImageView logoImage;

    /**
     * Public and also settable through setListener; while it is null, the saved URI is not passed
     * on.
     */
    public ImageSavedListener listener;

    public SharePosterPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    private void dimWindow(){
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_share_poster, null);
        container = rootView.findViewById(R.id.fl_container);
        directionIcon = rootView.findViewById(R.id.iv_direction);
        titleText = rootView.findViewById(R.id.tv_symbol);
        leverageText = rootView.findViewById(R.id.tv_leverage);
        pnlText = rootView.findViewById(R.id.tv_pnl);
        averagePriceText = rootView.findViewById(R.id.tv_average_price);
        marketPriceText = rootView.findViewById(R.id.tv_market_price);
        referralText = rootView.findViewById(R.id.tv_referral);
        qrImage = rootView.findViewById(R.id.iv_qr);
        logoImage = rootView.findViewById(R.id.iv_logo);

        initClickListeners();

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);

        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_anim_style);
    }

    public void setListener(ImageSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once per show after the delay: it installs the dismiss handler and then renders and
     * saves the poster, so each show attempts one gallery save.
     */
    private void setupListeners() {
        setOnDismissListener(() -> dimWindow());
        savePoster();
    }

    private void initClickListeners() {
    }

    @SuppressLint("StaticFieldLeak")
    private void loadQrCode(String text) {

        // The task holds a reference to this popup until encoding finishes.
        new QrBitmapTask(this, text).execute();
    }

    @Override
    public void onClick(View v) {

    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.TOP, 0, 0);
        // The poster is captured 100 ms after the popup is placed. The Handler uses the calling
        // thread's looper.
        new Handler().postDelayed(() -> setupListeners(), 100);
    }

    public void bind(FundingRatesModel model, String referralCode) {

        titleText.setText(context.getString(R.string.title_share_position,
                model.getOpenSymbol(),
                "USD",
                TextUtils.equals("Short", model.getOpenType()) ? context.getString(R.string.text_short) : context.getString(R.string.text_long)));

        // Only the exact string "Short" selects short styling. Any other value, including null,
        // gets the long tag, matching the title logic above.
        directionIcon.setImageResource(TextUtils.equals(model.getOpenType(), "Short") ? R.drawable.bg_item_short_tag:  R.drawable.bg_item_long_tag);

        leverageText.setText(model.getLeverage() + "x");

        String pnl = model.getPnlPercentage();

        // A negative value is detected by a minus sign anywhere in the string: "-3.2" is red,
        // while "3.2", null or empty is green.
        boolean isNegativePnl = !TextUtils.isEmpty(pnl) && pnl.contains("-");

        pnlText.setTextColor(isNegativePnl ? context.getColor(R.color.pnl_red) : context.getColor(R.color.pnl_green));
        pnlText.setText(context.getString(R.string.pnl_value, pnl));

        // The average price is wei-formatted with commas before two-decimal formatting, whereas
        // the market price only gets the two-decimal formatting.
        averagePriceText.setText(context.getString(R.string.text_amount_symbol, "$", AppUtils.formatTwoDecimals(AppUtils.formatWeiWithCommas(model.getAveragePrice()))));
        marketPriceText.setText(context.getString(R.string.text_amount_symbol, "$", AppUtils.formatTwoDecimals(model.getCurrentMarketPrice())));
        referralText.setText(referralCode);
        loadQrCode("https://app.example/defi/?ref=" + referralCode);
    }

    // Renders the poster layout to a bitmap, shows it and stores it in the media gallery.
    public void savePoster() {

        // Renders the container at a fixed 700 x 400 dp, converted to pixels, regardless of its
        // on-screen size.
        int widthPx = AppUtils.dpToPx(context, 700);
        int heightPx = AppUtils.dpToPx(context, 400);

        Bitmap viewBitmap = ViewBitmapUtils.viewToBitmap(container, widthPx, heightPx);

        Activity activity = (Activity) context;
        int screenHeight = AppUtils.getScreenHeight(activity);
        // The target height leaves 20 dp below the screen height. For example, on a 2000 px screen
        // where 20 dp is 60 px, the bitmap is scaled to 1940 px.
        float posterHeight = (float) (screenHeight - AppUtils.dpToPx(context, 20));
        viewBitmap = ViewBitmapUtils.scaleBitmap(viewBitmap, posterHeight);

        // The scaled bitmap shown in qrImage is the same one saved to the gallery below.
        qrImage.setImageBitmap(viewBitmap);

        String imagePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), viewBitmap, null, null);
        // insertImage returns null when the save fails, and the listener is then not called.
        if (imagePath == null) return;
        Uri imageUri = Uri.parse(imagePath);

        if (listener != null) listener.onImageSaved(imageUri);
    }
}
