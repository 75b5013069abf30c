package app.popup;

import app.util.ImageLoadUtils;

import app.callback2.ApiSubscriber;

import app.callback2.ApiClient;

import rx.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

/**
 * Handles the modal popup for selecting a payment action with a user profile.
 *
 * <p>
 * This file defines {@link PaymentRequestPopup}, which displays a popup with options for requesting
 * or sending payments to a selected contact. It manages the UI for contact info,
 * user avatar, and navigation to transaction activities after fetching the user's address.
 * <p>
 * <b>Features:</b>
 * <ul>
 *   <li>Shows a modal popup with contact/user info, avatar, and action buttons (Request, Payments, Cancel)</li>
 *   <li>Handles popup background dimming and restoration</li>
 *   <li>Accepts optional callback for popup cancellation</li>
 *   <li>Fetches user's address via API and navigates to the appropriate transaction screen</li>
 *   <li>Loads user avatars using {@link ImageLoadUtils}</li>
 *   <li>Handles user interaction (dismiss, action selection)</li>
 * </ul>
 * <p>
 * <b>Major Classes/Interfaces:</b>
 * <ul>
 *   <li>{@link PaymentRequestPopup} - The popup window implementation</li>
 *   <li>{@link CancelCallback} - Callback interface for user cancellation</li>
 * </ul>
 * <p>
 * <b>Usage Example:</b>
 * <pre>
 *     PaymentRequestPopup popup = new PaymentRequestPopup(context);
 *     popup.setUserInfo(uuid, extendName, avatarUrl);
 *     popup.setCallback(() -> { ...handle cancel... });
 *     popup.show(anchorView);
 * </pre>
 */
public class PaymentRequestPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because the dim code casts it; setUserInfo further needs a
     * BaseActivity. It is package-private so the two listener classes can reach it.
     */
    Context context;
    private View contentView;
    private ImageView avatarView;
    private TextView titleText;
    private RelativeLayout requestLayout, paymentsLayout;
    private TextView cancelButton;
    private String userName;
    /**
     * Package-private so AddressRequestCallback can read them when the address arrives. They stay
     * null until setUserInfo is called.
     */
    String avatarUrl, extendName;

    /**
     * Optional callback for when the user cancels the popup.
     */
    private CancelCallback callback;

    public PaymentRequestPopup(Context context) {
        this.context = context;
        initView(context);
    }

    /** Dims the background behind the popup window. */
    private void dimBackground() {
        if (!isShowing()) return;
        // This is the window's own params object. The same object is handed to the dismiss
        // listener, which later sets alpha back to 1.0.
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);
        // Replaces any earlier dismiss listener. The restore is only registered once dimming has
        // actually run.
        setOnDismissListener(new DismissRestoreListener(this, attributes));
    }

    /** Initializes UI components by inflating the layout and binding views. */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_payment_options, null);
        avatarView = contentView.findViewById(R.id.avatar_view);
        titleText = contentView.findViewById(R.id.tv_trx_title);
        requestLayout = contentView.findViewById(R.id.request_layout);
        paymentsLayout = contentView.findViewById(R.id.payments_layout);
        cancelButton = contentView.findViewById(R.id.tv_cancel);

        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        // Being focusable lets the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.toTopAnimation);
    }

    /** Binds click listeners for all interactive views. */
    private void bindListeners() {
        requestLayout.setOnClickListener(this);
        paymentsLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Fetches the user's address and navigates to the appropriate activity.
     *
     * @param uuid the user's unique ID
     * @param type 1 for request, 2 for payment
     */
    private void requestAddress(String uuid, int type) {
        // The uuid comes from userName, so it is null if setUserInfo was never called.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        ApiSubscriber<DataModel> apiSubscriber = new ApiSubscriber<>(context);
        apiSubscriber.setCallback(new AddressRequestCallback(this, uuid, type));
        apiSubscriber.setType(DataModel.class);
        // The result is delivered on ApiRequest.observeThread(), and AddressRequestCallback starts
        // the next activity. This path does not dismiss the popup.
        ApiClient.getInstance(context).create(ApiService.class)
                .getFsnAddressByUuid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Displays the popup anchored to the given view.
     *
     * @param anchor the view to anchor the popup to
     */
    public void show(View anchor) {
        // The popup is shown first and the dim follows 200 ms later. A dismiss inside that window
        // happens before the restore listener exists.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The no-arg Handler binds to the calling thread's Looper, so show must run on the main
        // thread.
        new Handler().postDelayed(this::resetDim, 200);
    }

    /**
     * Sets the user info to be displayed in the popup.
     *
     * @param userName the user's UUID
     * @param extendName the user's display name
     * @param avatarUrl the user's avatar image URL
     */
    public void setUserInfo(String userName, String extendName, String avatarUrl) {
        // This value is sent as the uuid in the address lookup, despite its name.
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.extendName = extendName;
        titleText.setText(context.getString(R.string.to_who, extendName));
        // The cast fails unless the context is a BaseActivity.
        ImageLoadUtils.loadImageMedium(
                (BaseActivity) context,
                avatarUrl,
                avatarView,
                R.drawable.image_user_avatar);
    }

    /**
     * Handles click events on the popup options.
     *
     * @param v the view that was clicked
     */
    @Override
    public void onClick(View v) {
        // Type 1 opens the request screen; any other type opens the payments screen. Neither
        // branch dismisses the popup.
        if (v == requestLayout) {
            requestAddress(userName, 1);
        } else if (v == paymentsLayout) {
            requestAddress(userName, 2);
        } else if (v == cancelButton) {
            // The callback is optional, and the popup is dismissed whether or not one is set.
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        }
    }

    /** Applies the background dimming; posted shortly after the popup is shown. */
    private void resetDim() {
        dimBackground();
    }

    /**
     * Sets the callback to be triggered when the popup is cancelled.
     *
     * @param callback the cancel callback
     */
    public void setCallback(CancelCallback callback) {
        this.callback = callback;
    }
}
