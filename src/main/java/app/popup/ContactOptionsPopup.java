package app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

/**
 * Handles the modal popup for adding a new contact by invite or QR code.
 *
 * <p>
 * This file defines {@link ContactOptionsPopup}, which displays a popup with options for adding
 * a new contact either by inviting a friend or by scanning a QR code. It manages the UI and user
 * interaction for contact addition flows.
 * <p>
 * <b>Features:</b>
 * <ul>
 *   <li>Shows a modal popup with two main options: "Invite Contact" and "Scan QR Code"</li>
 *   <li>Dims the background after the popup is shown</li>
 *   <li>Provides a callback for option selection</li>
 *   <li>Handles user interaction and button click events</li>
 * </ul>
 * <p>
 * <b>Major Classes/Interfaces:</b>
 * <ul>
 *   <li>{@link ContactOptionsPopup} - The popup window implementation</li>
 *   <li>{@link ContactOptionsCallback} - Callback interface for option selection</li>
 * </ul>
 * <p>
 * <b>Usage Example:</b>
 * <pre>
 *     ContactOptionsPopup popup = new ContactOptionsPopup(context);
 *     popup.setCallback(option -> {
 *         if (option == 1) {
 *             // Scan QR code
 *         } else if (option == 0) {
 *             // Invite contact
 *         }
 *     });
 *     popup.onOutsideClick(anchorView);
 * </pre>
 */
public class ContactOptionsPopup extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private ContactOptionsCallback callback;

    public ContactOptionsPopup(Context context) {
        // Set before initView so the layout and later dimming have a context.
        this.context = context;
        initView(context);
    }

    /**
     * Initialize the popup content and listeners.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_contact_add_options, null);
        // The scan layout is reported as option 1 and the invite layout as option 0 in onClick.
        secondOption = contentView.findViewById(R.id.scan_qr_code_layout);
        firstOption = contentView.findViewById(R.id.invite_contact_layout);
        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Wraps its content and sits at the bottom, so the screen above stays visible.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Touches outside never dismiss the popup; it closes only through an option click or the
        // back key.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.toTopAnimation);
        initDragLayout(contentView);
    }

    /**
     * Bind click listeners to the options.
     */
    private void bindListeners() {
        secondOption.setOnClickListener(this);
        firstOption.setOnClickListener(this);
    }

    /**
     * Show the popup at the bottom of the given view and dim the background shortly after.
     */
    @Override
    public void onOutsideClick(View anchor) {
        // This override is what displays the popup, before delegating to the base handler.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The dim is deferred 200 ms after the popup is shown.
        new Handler().postDelayed(this::resetDim, 200);
        super.onOutsideClick(anchor);
    }

    /**
     * Handle click events for the popup options.
     */
    @Override
    public void onClick(View v) {
        // The popup is dismissed after either option, even when no callback is set.
        if (v == secondOption) {
            if (callback != null) {
                callback.onSelect(1);
            }
            dismiss();
        } else if (v == firstOption) {
            if (callback != null) {
                callback.onSelect(0);
            }
            dismiss();
        }
    }

    /**
     * Apply the background dimming effect.
     */
    private void resetDim() {
        dimBackground();
    }

    /**
     * Set the callback for contact option selection.
     */
    public void setCallback(ContactOptionsCallback callback) {
        this.callback = callback;
    }
}
