/*
 * Full-screen bottom popup for renaming a wallet address. bindModel sets the address and prefills
 * the input with the stored name. Tapping confirm sends the trimmed name and the address as a JSON
 * body to updateWalletName and shows a loading indicator until UpdateNameCallback hides it; on
 * success that callback notifies the listener and dismisses the popup. The close button dismisses
 * directly. context, dimBackground, initDragLayout and onOutsideClick are inherited from
 * BasePopupWindow, and context must be a BaseActivity for the loading calls.
 */
package app.popup;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.JsonUtils;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class WalletNamePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Null until bindModel runs; submitWalletName sends whatever value this holds at the time of
     * the tap.
     */
    private String address;
    private View contentView;
    private ImageView closeButton;
    private RelativeLayout confirmButton;
    private EditText nameInput;
    private TextView title;
    TextView nameHint;
    /**
     * Package-private so UpdateNameCallback can call it after a successful update; when it is
     * null, success only dismisses the popup.
     */
    WalletNameConfirmListener listener;
    private LinearLayout body;

    public WalletNamePopup(Context context) {
        super();
        // context is an inherited field; it is set before initView, and submitWalletName and
        // UpdateNameCallback later cast it to BaseActivity.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_wallet_name, null);

        closeButton = contentView.findViewById(R.id.iv_walletName_close_popModel);
        body = contentView.findViewById(R.id.ll_walletName_body);
        nameHint = contentView.findViewById(R.id.tv_walletName_address);
        nameInput = contentView.findViewById(R.id.et_walletName_nameInput);
        confirmButton = contentView.findViewById(R.id.rl_walletName_confirm_button);
        title = contentView.findViewById(R.id.tv_walletName_wallet_name);


        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimBottom);

        initDragLayout(contentView);
    }

    private void submitWalletName(String address, String walletName) {
        // Receives the trimmed text, so whitespace-only input such as "   " becomes "" and stops
        // here, before any loading indicator is shown.
        if (TextUtils.isEmpty(walletName)) {
            return;
        }
        ((BaseActivity) context).showLoading(context);

        Map map = new HashMap<>();
        map.put("address", address);
        map.put("walletName", walletName);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new UpdateNameCallback(this));
        subscriber.setType(String.class);

        ApiClient.getInstance(context).create(ApiService.class)
                .updateWalletName(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameInput.addTextChangedListener(new WalletNameWatcher(this));
    }

    public void bindModel(MultiAddressModel addressModel) {
        this.address = addressModel.getAddress();
        String walletName = addressModel.getWalletName();
        // When no name is stored, the str_inputWalletName text is shown in the input as a hint.
        nameInput.setHint(R.string.str_inputWalletName);
        // A null or empty stored name leaves the field empty, so the hint stays visible; otherwise
        // the stored name is placed in the field for editing.
        nameInput.setText(TextUtils.isEmpty(walletName) ? "" : walletName);

    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Runs the inherited dimBackground 200 ms after showing, on the calling thread's Looper;
        // onOutsideClick is invoked immediately with the same view.
        new Handler().postDelayed(this::delayedDismiss, 200);
        super.onOutsideClick(view);
    }


    //*************************************************** responder ********************************************

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmButton) {
            String walletName = nameInput.getText().toString();
            // The raw text is checked here: " Main " passes and is trimmed to "Main", while "  "
            // passes here and is then rejected by submitWalletName after trimming.
            if (TextUtils.isEmpty(walletName)) {
                return;
            }
            submitWalletName(address, walletName.trim());
        }
    }


    private void delayedDismiss() {
        dimBackground();
    }

    //*************************************************** public api ********************************************
    public void setListener(WalletNameConfirmListener listener) {
        this.listener = listener;
    }

}
