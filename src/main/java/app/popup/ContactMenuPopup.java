/*
 * Bottom-anchored action menu for one contact: setContact stores the contact and picks which alias
 * row is visible, show displays the menu and dims the background shortly after, and onClick turns
 * each tapped row into an action. Request and transfer first fetch the contact's address over the
 * network and pass the reply to FsnAddressCallback, which opens the matching payment screen.
 * Delete calls the friend-removal endpoint and lets DeleteFriendCallback close the menu on
 * success. Escrow and detail open activities directly, and the alias rows report the contact to
 * the registered ContactSelectListener.
 */
package app.popup;

import app.callback2.ApiSubscriber;

import rx.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;

import java.util.HashMap;
import java.util.Map;

import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

public class ContactMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout requestButton;
    private LinearLayout transferButton;
    private LinearLayout escrowButton;
    private LinearLayout aliasHintLayout;
    private LinearLayout aliasLayout;
    private LinearLayout deleteButton;
    private LinearLayout detailButton;
    private View rootView;
    private ContactSelectListener listener;
    /**
     * Package-private so FsnAddressCallback can read it when the address reply arrives; it holds
     * whatever setContact last stored, which may be null.
     */
    ContactModel contact;

    public ContactMenuPopup(Context context) {
        // Assigns the inherited context field before the view is inflated; the callbacks later
        // start activities through this same field.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the popup's own width and height set below decide the
        // size: full screen width, with height wrapping the content.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_contact_options, null);
        requestButton = rootView.findViewById(R.id.menu_request);
        transferButton = rootView.findViewById(R.id.menu_transfer);
        escrowButton = rootView.findViewById(R.id.menu_escrow);
        aliasHintLayout = rootView.findViewById(R.id.menu_add_alias);
        aliasLayout = rootView.findViewById(R.id.menu_alias_container);
        deleteButton = rootView.findViewById(R.id.menu_delete);
        detailButton = rootView.findViewById(R.id.menu_detail);
        setClickListeners();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Together with setFocusable, a tap outside the menu dismisses it.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        initDragLayout(rootView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        requestButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        escrowButton.setOnClickListener(this);
        aliasHintLayout.setOnClickListener(this);
        aliasLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * type is handed unchanged to the callback: 1 from the request row, 2 from the transfer row.
     * The request runs on the IO scheduler and the reply is delivered on the main thread, where
     * the callback starts an activity.
     */
    private void fetchFsnAddress(String uuid, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new FsnAddressCallback(this, uuid, type));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(context).create(ApiService.class).getFsnAddressByUuid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The menu is not dismissed here: DeleteFriendCallback closes it only on success, so on
     * failure it stays open and the error is just logged.
     */
    private void deleteFriend(String friendUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendUuid", friendUuid);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new DeleteFriendCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(context).create(ApiService.class).deleteUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Does nothing when no listener has been set; the contact is passed as stored, possibly null.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onContactSelected(contact);
        }
    }

    /**
     * Exactly one of the two alias rows is visible: the add-alias hint when the contact is null or
     * has no alias text, otherwise the alias container.
     */
    public void setContact(ContactModel contact) {
        this.contact = contact;
        boolean hasAlias = contact != null && !TextUtils.isEmpty(contact.getAliasName());
        aliasHintLayout.setVisibility(hasAlias ? View.GONE : View.VISIBLE);
        aliasLayout.setVisibility(hasAlias ? View.VISIBLE : View.GONE);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The dim is posted 200 ms later on a Handler for the calling thread, so the popup is
        // already on screen when the window is darkened.
        new Handler().postDelayed(this::dimBackgroundLater, 200L);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View view) {
        // Every branch except the alias one dereferences contact, so setContact with a non-null
        // contact must come before any tap on those rows.
        if (view == deleteButton) {
            deleteFriend(contact.getFriendUuid());
        } else if (view == requestButton) {
            fetchFsnAddress(contact.getFriendUuid(), 1);
            // Dismissed while the address request is still pending; the callback still reaches
            // context and contact through the popup fields.
            dismiss();
        } else if (view == transferButton) {
            fetchFsnAddress(contact.getFriendUuid(), 2);
            dismiss();
        } else if (view == escrowButton) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-70366471800013L), contact.getFriendUuid());
            bundle.putString(AppStringDecoder.decode(-70396536571085L), contact.getUserName());
            bundle.putString(AppStringDecoder.decode(-70465256047821L), contact.getImageUrl());
            // The bundle is nested under one extra key, the same key used by every screen opened
            // from these popups.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, EscrowCreateFirstActivity.class);
            context.startActivity(intent);
            dismiss();
        } else if (view == detailButton) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-47590260229325L), contact.getFriendUuid());
            bundle.putString(AppStringDecoder.decode(-47611735065805L), contact.getImageUrl());
            bundle.putString(AppStringDecoder.decode(-47658979706061L), contact.getUserName());
            bundle.putString(AppStringDecoder.decode(-47723404215501L), contact.getAliasName());
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, ContactsDetailActivity.class);
            // Unlike the other rows, the menu stays open after the detail screen is started.
            context.startActivity(intent);
        } else if (view == aliasHintLayout || view == aliasLayout) {
            // The listener is notified before dismissing, so it receives the contact while the
            // popup is still showing.
            notifyListener();
            dismiss();
        }
    }

    private void dimBackgroundLater() {
        dimBackground();
    }

    public void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }
}
