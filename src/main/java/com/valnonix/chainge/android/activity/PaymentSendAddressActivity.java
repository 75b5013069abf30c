/*
 * Hosts the screen for choosing where a payment is sent: a message naming the sending source sits
 * above a container that swaps among four address-entry pages. onCreate2 finds the views and
 * builds the pages and popup, and onRestoreState attaches the listeners. initData reads the intent
 * bundle, composes the message, gives each page its own bundle copy and shows the contact page
 * first. Tapping the card opens the option popup, whose selections go to stepListener, and
 * performLoginClick and onActivityResult drive the Twitter login button.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.popup.OptionPopup;
import app.popup.OptionSelectListener;
import app.trade.ContactPickerFragment;
import app.trade.PhoneEntryFragment;
import app.trade.SendAddressFragment;
import app.trade.TwitterRecipientFragment;
import app.ui.FusionFragment;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class PaymentSendAddressActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton71;

    private TextView messageView;
    TextView hintView;
    ImageView iconView;
    private LinearLayout cardLayout;
    private TwitterLoginButton loginButton;


    /**
     * The four pages are created once in onCreate2 and kept for the activity's life, so
     * showFragment switches between the same instances and keeps their state.
     */
    FusionFragment sendStore;
    FusionFragment walletStore;
    FusionFragment accountStore;
    FusionFragment addressStore;

    /**
     * Page currently in the container. It is null until the first showFragment call, which uses it
     * to skip repeat requests and to hide the old page.
     */
    FusionFragment currentPage;
    private Bundle extras;

    /**
     * Starts at 1, but initData replaces it with the bundle value, or 0 if the key is missing,
     * whenever a bundle is present. Only 3 and 4 change the message.
     */
    private int addressType = 1;
    private String label;
    private String defaultLabel;
    private OptionPopup presenter;
    private boolean isPending;
    private String address;


    /**
     * Switches the container to the given page. Nothing happens for a null page or the page
     * already showing.
     */
    final void showFragment(FusionFragment page) {

        if (page == null) return;

        if (currentPage == page) return;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A page is added to the container only the first time it is shown. After that it stays
        // attached and is only hidden or shown, so its views are not rebuilt.
        if (!page.isAdded()) {
            transaction.add(R.id.contactPickerPageView, page);
        }

        // On the first call there is no previous page to hide.
        if (currentPage != null) {
            transaction.hide(currentPage);
        }

        // 显示当前界面
        transaction.show(page).commit();

        // 记录当前界面
        currentPage = page;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this,R.color.appAccent,true);

        // 返回按钮
        backButton71 = findViewById(R.id.backButton);

        // 消息内容
        messageView = findViewById(R.id.infoMessage);

        // 钱包信息
        cardLayout = findViewById(R.id.walletInfo);
        iconView = findViewById(R.id.bitcoinLegacyIcon);
        hintView = findViewById(R.id.infoTitle);

        // Twitter登录按钮
        loginButton = findViewById(R.id.twitterLoginButton);

        // 地址输入界面
        sendStore = new ContactPickerFragment();
        walletStore = new SendAddressFragment();
        accountStore = new PhoneEntryFragment();
        addressStore = new TwitterRecipientFragment();

        // The popup needs the activity here; its listener is attached later, in onRestoreState.
        presenter = new OptionPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        // 返回按钮
        backButton71.setOnClickListener(this);

        // 功能选项的监听器
        presenter.setListener(stepListener);

        // Twitter登录结果
        loginButton.setCallback(new TwitterSessionCallback(this));

        // The card shows the chosen address source; tapping it offers the others.
        cardLayout.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Every read below is skipped when the intent carried no bundle. That leaves address,
        // label and defaultLabel null, isPending false and addressType at 1.
        Bundle extras = getIntentBundle();
        this.extras = extras;

        if (extras != null) {
            address = extras.getString(AppStringDecoder.decode(-124826657113293L),AppStringDecoder.decode(-124852426917069L));
            label = extras.getString(AppStringDecoder.decode(-124856721884365L),AppStringDecoder.decode(-124886786655437L));

            isPending = extras.getBoolean(AppStringDecoder.decode(-124891081622733L),false);
            // A bundle without this key yields 0, which falls through to the pending check below.
            addressType = extras.getInt(AppStringDecoder.decode(-124942621230285L), 0);
            // defaultLabel is still null at this point, so a missing key leaves it null.
            defaultLabel = extras.getString(AppStringDecoder.decode(-125037110510797L), defaultLabel);
        }

        // 组合发送对象
        String sendingEntry = label;

        // Only one wrapper applies, checked in this order: type 4, then type 3, then the pending
        // flag. For example, type 3 with isPending true uses copied_text and ignores the flag. The
        // result is wrapped again by sending_from, so a label L of type 4 becomes
        // sending_from(refund_account(L)).
        if (addressType == 4) {
            sendingEntry = getString(R.string.refund_account,sendingEntry);
        }
        else if (addressType == 3) {
            sendingEntry = getString(R.string.copied_text,sendingEntry);
        }
        else if(this.isPending){
            sendingEntry = getString(R.string.pending_account, sendingEntry);
        }

        String fromSending = getString(R.string.sending_from, sendingEntry);
        messageView.setText(fromSending);


        // Each page gets its own copy of the bundle (null when the intent carried none), since the
        // pages' callbacks write into their arguments.
        walletStore.setArguments(extras == null ? null : new Bundle(extras));
        // new Bundle(extras) copies the mappings per page, so a page putting keys into its own
        // arguments changes neither the other pages' arguments nor this.extras.
        sendStore.setArguments(extras == null ? null : new Bundle(extras));
        accountStore.setArguments(extras == null ? null : new Bundle(extras));
        addressStore.setArguments(extras == null ? null : new Bundle(extras));

        // Runs after every page has its arguments; the contact page is the first one shown.
        showFragment(sendStore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_address);
    }


    /**
     * Back on the contact page, the keyboard that another page may have opened is closed.
     */
    final void resetView() {
        hideKeyboard();
    }

    public void performLoginClick() {
        loginButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 140 go to the login button, which then reports to the
        // TwitterSessionCallback set in onRestoreState.
        if (requestCode == 140) {
            loginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs, but a view can match only one of them.
        if(view == backButton71){
            finish();
        }
        if (view == cardLayout) {
            presenter.showAsDropDown(cardLayout);
        }
    }

    /**
     * A field initializer runs during construction, so the listener already exists when
     * onRestoreState hands it to the popup.
     */
    OptionSelectListener stepListener = new PaymentStepListener(this);
}
