/*
 * Shows a contact's avatar and current alias in a popup at the bottom of the screen, lets the user
 * edit the alias, and sends it to the server. bindContact fills the views and stores the friend
 * UUID and alias. The confirm button then posts both through ApiService.setAliasName. The request
 * runs on an IO thread and its result comes back on the main thread to AliasRequestCallback, which
 * reads changeListener and calls dismiss on this popup. The context is cast to BaseActivity for
 * the loading dialog and for image loading, so it must be one.
 */
package app.popup;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.ImageLoadUtils;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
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
import com.valnonix.chainge.android.entity.ContactModel;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class AliasEditPopup extends BasePopupWindow implements View.OnClickListener {

    private View rootView;
    private RelativeLayout overlayLayout;
    private LinearLayout confirmButton;
    private EditText aliasInput;
    private TextView titleText;
    private ImageView avatarImage;
    private String aliasName;
    private String friendUuid;
    /**
     * Package-private so AliasRequestCallback, in the same package, can read it and notify it
     * after a successful update.
     */
    AliasChangeListener changeListener;

    public AliasEditPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void updateAliasName(String friendUuid, String aliasName) {
        ((BaseActivity) context).showLoadingDialogDefault(context);
        Map<String, Object> request = new HashMap<>();
        request.put("friendUuid", friendUuid);
        request.put("aliasName", aliasName);

        // The type is set to String so the response reaches the callback as the String that
        // ResultCallback<String> expects.
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new AliasRequestCallback(this));
        subscriber.setType(String.class);
        // The request is subscribed on Schedulers.io() and observed on the main thread, so the
        // callback can safely hide dialogs and dismiss the popup.
        ApiClient.getInstance(context).create(ApiService.class)
                .setAliasName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the popup size comes from the setWidth and setHeight
        // calls below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_alias, null);
        overlayLayout = rootView.findViewById(R.id.overlayLayout);
        avatarImage = rootView.findViewById(R.id.avatarImage);
        titleText = rootView.findViewById(R.id.titleText);
        aliasInput = rootView.findViewById(R.id.aliasInput);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        bindClickListeners();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable so the EditText can receive keyboard input inside the popup window.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popWindow_anim_style);
        initDragLayout(rootView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        overlayLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 把昵称、头像数据呈现出来
     */
    public void bindContact(ContactModel contact) {
        // A null contact leaves the views and fields untouched, so friendUuid keeps its earlier
        // value, or null if never bound.
        if (null != contact) {
            aliasName = contact.getAliasName();
            friendUuid = contact.getFriendUuid();
            String imageUrl = contact.getImageUrl();
            String userName = contact.getUserName();
            // With no alias, the title uses alias_remarks_title; otherwise it uses the other
            // string. Both are formatted with the user name.
            titleText.setText(TextUtils.isEmpty(aliasName) ? context.getString(R.string.alias_remarks_title, userName)
                    : context.getString(R.string.v270_bubble_head, userName));
            ImageLoadUtils.loadImageMedium(((BaseActivity) context), imageUrl, avatarImage, R.drawable.base_avatar);
            // Pre-fills the input with the existing alias, so an empty or null alias gives an
            // empty field.
            aliasInput.setText(aliasName);
        }
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // new Handler() binds to the calling thread's Looper, so showAt must run on a looper
        // thread. The dimming then runs 200 ms after the popup appears.
        new Handler().postDelayed(this::dimBackgroundDelayed, 200);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View view) {
        // Tapping the overlay dismisses without saving. Confirm sends whatever text is in the
        // input, including an empty string, with no check here.
        if (view == overlayLayout) {
            dismiss();
        } else if (view == confirmButton) {
            updateAliasName(friendUuid, aliasInput.getText().toString());
        }
    }

    private void dimBackgroundDelayed() {
        dimBackground();
    }

    public void setChangeListener(AliasChangeListener listener) {
        changeListener = listener;
    }

}
