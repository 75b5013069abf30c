/*
 * Shows a payment result built from values in the intent bundle and lets the user copy a text,
 * share a summary, open order details or go back to the main screen. initData reads every field
 * from the bundle, then picks the icon, title, status line and share text from resultType, and
 * builds the status message from statusCode and showWarning. onClick relies on views set in
 * onCreate2 and fields set in initData. Back, whether from the close icon or the system button,
 * opens MainActivity.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ClipboardUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class TransactionResultActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ImageView logoView;
    private ImageView typeIcon;
    private TextView amountText;
    private TextView labelText;
    private TextView typeText;
    private TextView statusText;
    private RelativeLayout copyLayout;
    private TextView orderDetailsView;
    private TextView shareView;
    private TextView hashView;
    /**
     * Built once in initData and sent unchanged by the share button.
     */
    private String shareContent;

    private int orderId;
    /**
     * Used as the image source for the logo in initData, not as displayed text.
     */
    private String amount;
    private String message;
    /**
     * Its value, grouped by formatGroupedNumber, is the number that amountText and the result
     * string show.
     */
    private String imageUrl;
    private String copyText;
    private int statusCode;
    /**
     * Values 1, 2 and 3 select the icon, title, status line and share visibility. Any other value
     * leaves the layout's icon, shows the submit title and the detailText status line, and hides
     * the share button.
     */
    private int resultType;
    private String statusIconUrl;
    private String detailText;
    private String fallbackText;
    private boolean showWarning;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_1E213E, true);
        backLayout = findViewById(R.id.card_balance_close_icon);
        logoView = findViewById(R.id.transaction_result_logo_icon);
        typeIcon = findViewById(R.id.transaction_result_type_icon);
        amountText = findViewById(R.id.transaction_result_amount_text);
        labelText = findViewById(R.id.transaction_result_label_text);
        typeText = findViewById(R.id.transaction_result_type_text);
        statusText = findViewById(R.id.transaction_result_status_text);
        copyLayout = findViewById(R.id.transaction_result_copy_layout);
        orderDetailsView = findViewById(R.id.transaction_result_order_details);
        hashView = findViewById(R.id.transaction_result_hash_text);
        shareView = findViewById(R.id.transaction_result_share_text);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        orderDetailsView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a bundle every field keeps its default (0, null or false), and the code below
        // still runs with those values.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            orderId = bundle.getInt(AppStringDecoder.decode(-159109086069965L));
            amount = bundle.getString(AppStringDecoder.decode(-159173510579405L));
            message = bundle.getString(AppStringDecoder.decode(-159237935088845L));
            imageUrl = bundle.getString(AppStringDecoder.decode(-159267999859917L));
            copyText = bundle.getString(AppStringDecoder.decode(-159315244500173L));
            statusCode = bundle.getInt(AppStringDecoder.decode(-159383963976909L), 0);
            resultType = bundle.getInt(AppStringDecoder.decode(-159452683453645L), 0);
            statusIconUrl = bundle.getString(AppStringDecoder.decode(-159504223061197L));
            detailText = bundle.getString(AppStringDecoder.decode(-159551467701453L));
            // Only this string is given a non-null default, and it becomes the status line when
            // resultType is 2.
            fallbackText = bundle.getString(AppStringDecoder.decode(-159615892210893L), AppStringDecoder.decode(-159676021753037L));
            showWarning = bundle.getBoolean(AppStringDecoder.decode(-159680316720333L), false);
        }

        // amount is passed as the image source, with the holder icon as placeholder.
        ImageLoadUtils.loadImageSmall(this, amount, logoView, R.mipmap.icon_holder_173_173);
        // resultType 1 loads a remote status icon over a success placeholder, and resultType 3
        // sets a fixed failure icon.
        if (resultType == 1) {
            ImageLoadUtils.loadImageMedium(this, statusIconUrl, typeIcon, R.mipmap.icon_status_success);
        } else if (resultType == 3) {
            typeIcon.setImageResource(R.mipmap.icon_deposit_fail);
        }

        // statusCode 4 and 3 wrap message in the limit or balance string and take precedence over
        // showWarning. Any other code uses the warning string when showWarning is set, and
        // otherwise message unchanged. Example: statusCode 3 with showWarning true still yields
        // the balance string.
        String statusNum = message;
        if (statusCode == 4) {
            statusNum = getString(R.string.INFO_WITHDRAW_SUBMIT_LIMIT, message);
        } else if (statusCode == 3) {
            statusNum = getString(R.string.INFO_WITHDRAW_SUBMIT_BALANCE, message);
        } else if (showWarning) {
            statusNum = getString(R.string.INFO_WITHDRAW_SUBMIT_WARNING, message);
        }

        // The result string combines the grouped number from imageUrl with the chosen status
        // message.
        String txt = getString(R.string.INFO_DEPOSIT_STATUS_RESULT,
                AppUtils.formatGroupedNumber(imageUrl),
                statusNum);
        // For resultType 3 the share text puts detailText between two decoded strings ahead of the
        // result string; for every other type it is just the result string.
        shareContent = resultType == 3 ? AppStringDecoder.decode(-159731856327885L) + detailText + AppStringDecoder.decode(-159740446262477L) + txt : txt;
        amountText.setText(AppUtils.formatGroupedNumber(imageUrl));
        labelText.setText(statusNum);
        typeText.setText(resultType == 2 ? getString(R.string.INFO_DEPOSIT_CARD_TOP_UP2) : (resultType == 3 ? getString(R.string.INFO_WITHDRAW_SUCCEED) : getString(R.string.INFO_WITHDRAW_SUBMIT)));
        // For every type except 2 the status line is a decoded prefix followed by detailText, and
        // detailText may be null when the bundle lacks it.
        statusText.setText(resultType == 2 ? fallbackText : AppStringDecoder.decode(-159749036197069L) + detailText);
        hashView.setText(copyText);
        // The share button shows only for resultType 2 or 3.
        shareView.setVisibility((resultType == 2 || resultType == 3) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            openActivity(MainActivity.class);
        } else if (view == orderDetailsView) {
            Bundle bundle = new Bundle();
            // orderId goes into the new bundle under a decoded key, and finishPaymentActivities
            // runs after the order details screen is requested.
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            finishPaymentActivities();
        } else if (view == shareView) {
            // The action, extra key, type and chooser title all come from decoded strings, and the
            // extra carries shareContent.
            Intent intent = new Intent(AppStringDecoder.decode(-159822050641101L));
            intent.putExtra(AppStringDecoder.decode(-159938014758093L), shareContent);
            intent.setType(AppStringDecoder.decode(-160049683907789L));
            startActivity(Intent.createChooser(intent, AppStringDecoder.decode(-160096928548045L)));
        } else if (view == copyLayout) {
            // A null or empty copyText makes the tap do nothing, with no toast.
            if (!TextUtils.isEmpty(copyText)) {
                ClipboardUtils.copyToClipboard(this, copyText);
                Toast.makeText(this, R.string.COPIED, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_transaction_result);
    }

    /**
     * Does not call super, so the default back handling does not run and the system back button
     * opens MainActivity, the same as the close icon.
     */
    @Override
    public void onBackPressed() {
        openActivity(MainActivity.class);
    }
}
