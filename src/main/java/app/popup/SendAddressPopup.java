/*
 * Shows a bottom popup for receiving a chosen symbol. setPaymentInfo stores the symbol, image URL
 * and amount, then asks the server for that symbol's chain addresses; ChainGasAdapter lists them
 * horizontally, and tapping one fills the address, contract and QR views through showGas. Fields
 * written by setPaymentInfo and showGas (symbol, chain, address, amount) are read later by the QR
 * payload, the share intent and the transfer requests, so setPaymentInfo and a chain selection
 * must come first. An inactive address swaps the details for a progress panel and a transfer
 * button, whose requests are answered by separate callback classes.
 */
package app.popup;

import app.adapter.ChainGasAdapter;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.LogUtils;
import app.util.ClipboardUtils;
import app.util.JsonUtils;
import app.camera.SpaceItemDecoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.ShareActivity;
import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import rx.schedulers.Schedulers;

import sollator.Sollator;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

public class SendAddressPopup extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private RelativeLayout closeLayout;
    private TextView titleText, headerText;
    /**
     * Package-private so that callbacks in this package can reach the address and contract views
     * directly.
     */
    TextView addressText, contractText, contractLabel, fullNameText;
    private LinearLayout shareButton, copyButton, shareLayout, detailLayout, transferButton, progressLayout;
    private ImageView symbolImage;
    /**
     * Only stored here and forwarded to the share screen; the QR image goes into symbolImage
     * instead.
     */
    private String symbolImgUrl;
    private RecyclerView recyclerView;
    ChainGasAdapter adapter;
    /**
     * Address of the last chain picked in the adapter; the copy, share and transfer actions all
     * act on it.
     */
    String address;
    private String chain;
    /**
     * Holds the symbol passed to setPaymentInfo; it becomes the symbol field of both transfer
     * requests and one of the QR payload fields.
     */
    private String paymentsWealth;
    private Typeface typeface;
    /**
     * Amount as given by the caller; showSymbol resets it to "0".
     */
    private String sendAmount;

    public SendAddressPopup(Context context) {
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "font/heebo_medium.ttf");
        initViews(context);
    }

    /**
     * Inflates the layout, wires the horizontal chain list, then configures the window as a
     * full-screen, focusable popup that can be touched outside.
     */
    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.constraint_send_address, null);
        shareLayout = contentView.findViewById(R.id.linearLayout5);
        closeLayout = contentView.findViewById(R.id.close_layout);
        titleText = contentView.findViewById(R.id.title_text);
        headerText = contentView.findViewById(R.id.header_text);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        symbolImage = contentView.findViewById(R.id.symbol_image);
        addressText = contentView.findViewById(R.id.address_textView);
        contractText = contentView.findViewById(R.id.contract_text);
        contractLabel = contentView.findViewById(R.id.contract_label);
        copyButton = contentView.findViewById(R.id.copy_button);
        shareButton = contentView.findViewById(R.id.share_button);
        detailLayout = contentView.findViewById(R.id.detail_layout);
        fullNameText = contentView.findViewById(R.id.fullName_text);
        progressLayout = contentView.findViewById(R.id.progress_layout);
        transferButton = contentView.findViewById(R.id.transfer_button);

        adapter = new ChainGasAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, context));
        recyclerView.setAdapter(adapter);

        bindClicks();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        initDragLayout(contentView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClicks() {
        closeLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Selecting an item in the chain list is the only path that fills the address views and
        // triggers QR generation.
        adapter.setClickListener(chainGas -> showGas(chainGas));
        transferButton.setOnClickListener(this);
    }

    /**
     * Copies the chosen chain's data into the views and fields; the contract row is hidden when
     * the contract address is null or empty, so native coins show only the plain address.
     */
    private void showGas(ChainGas chainGas) {
        address = chainGas.getAddress();
        chain = chainGas.getChain();
        addressText.setText(address);
        String contractAddress = chainGas.getSmartContractAddress();
        contractLabel.setVisibility(TextUtils.isEmpty(contractAddress) ? View.GONE : View.VISIBLE);
        contractText.setVisibility(TextUtils.isEmpty(contractAddress) ? View.GONE : View.VISIBLE);
        contractText.setText(contractAddress);
        fullNameText.setVisibility(View.VISIBLE);
        fullNameText.setText(context.getString(R.string.send_to_user, chainGas.getFullName()));
        generateQrCode(chainGas.getAddress(), chainGas.getChain(), chainGas.getDecimal());
        // An address that is not active flips the popup into its transfer mode, for example
        // getIsActive() false gives setLoading(true), which shows the progress panel and transfer
        // button.
        setLoading(!chainGas.getIsActive());
    }

    /**
     * The flag is mutually exclusive between two groups: true shows progress and transfer and
     * hides details and share; false does the opposite.
     */
    final void setLoading(boolean active) {
        detailLayout.setVisibility(active ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(active ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        transferButton.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts a zero-value transfer request whose validation field is the RSA-encrypted string
     * symbol + "_0_" + toAddress, e.g. symbol "USDT" and address "0xab" give "USDT_0_0xab", so the
     * "0" matches the value field sent alongside it.
     */
    private void requestTransferTask(String chain, String symbol, String toAddress, boolean isUseChngForGas) {
        try {
            String oldValue = symbol + "_0_" + toAddress;
            LogUtils.log("validation==>" + oldValue);
            ((BaseActivity)context).showLoadingDialogDefault(context);
            ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(context);
            Map<String, Object> map = new HashMap<>();
            map.put("chain", chain);
            map.put("symbol", symbol);
            map.put("toAddress", toAddress);
            map.put("value", "0");
            map.put("isUseChngForGas", isUseChngForGas);
            map.put("validation", Sollator.pubKeyEncrypt(oldValue, Sollator.getRsaPublicKeyStr()));

            apiSubscriber.setCallback(new TransactionTaskCallback(this, chain, symbol));
            apiSubscriber.setType(TransactionTaskVoList.class);
            // The network call runs on the io scheduler while the callback is delivered on the
            // main thread, so the callback can touch views.
            ApiClient.getInstance(context)
                    .create(ApiService.class)
                    .getTransferList(JsonUtils.toJsonRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSubscriber);
        } catch (Exception e) {
            // A failure while building the request, such as encryption throwing, never reaches the
            // subscriber, so the loading dialog is hidden here.
            e.printStackTrace();
            ((BaseActivity)context).hideLoading();
        }

    }

    /**
     * Fetches the chain addresses for a symbol without showing a loading dialog;
     * ChainSymbolCallback receives the result.
     */
    private void requestChainAddress(String symbol) {
        ApiSubscriber<ChainSymbolGas> apiSubscriber = new ApiSubscriber<>(context);
        Map<String, String> map = new HashMap<>();
        map.put("symbol", symbol);
        apiSubscriber.setCallback(new ChainSymbolCallback(this));
        apiSubscriber.setType(ChainSymbolGas.class);
        ApiClient.getInstance(context)
                .create(ApiService.class)
                .getChainAddressBySymbol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Path used instead of requestTransferTask when the chosen chain equals "APT"; it sends no
     * target address or validation, and TransferTaskCallback handles the response.
     */
    private void requestAptosTokenPath(String chain, String symbol, boolean isUseChngForGas) {
        ((BaseActivity)context).showLoadingDialogDefault(context);
        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(context);
        Map<String, Object> map = new HashMap<>();
        map.put("chain", chain);
        map.put("symbol", symbol);
        map.put("isUseChngForGas", isUseChngForGas);

        apiSubscriber.setCallback(new TransferTaskCallback(this, chain, symbol));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(context)
                .create(ApiService.class)
                .getAptosTokenActivePath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Builds the QR text from fixed decoded pieces joined with a repeated separator piece, plus
     * the address, chain, symbol, scaled amount and decimal.
     */
    final void generateQrCode(String address, String chain, int decimal) {
        // The amount is always shifted by a fixed 18 places, whatever decimal is passed; the
        // decimal value is appended to the payload separately.
        String amount = AppUtils.shiftDecimalUp(sendAmount, 18);
        // Deep-link payload that is rendered into the QR image
        String out = AppStringDecoder.decode(-106109189637325L) + AppStringDecoder.decode(-96591542109389L) + AppStringDecoder.decode(-96557182371021L) + address + AppStringDecoder.decode(-96557182371021L) + chain + AppStringDecoder.decode(-96557182371021L) + paymentsWealth + AppStringDecoder.decode(-96557182371021L)+ amount + AppStringDecoder.decode(-96557182371021L) + decimal;
        loadImage(symbolImage, out);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadImage(ImageView qr, String address) {
        // QR rendering is handed to QrCodeTask so the encoding is not done inline on the calling
        // thread.
        QrCodeTask qrCodeTask = new QrCodeTask(this, address, qr);
        qrCodeTask.execute();
    }

    /**
     * Always leaves the transfer mode; the order screen opens only for a positive id, so zero or
     * negative ids just restore the details view.
     */
    public void openOrderDetails(int transactionId) {
        setLoading(false);
        if (transactionId > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), transactionId);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, OrderDetailsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Entry point for showing a symbol: fields are set before requestChainAddress because later QR
     * and share steps read them.
     */
    public void setPaymentInfo(String symbol, String imgUrl, String amount) {
        paymentsWealth = symbol;
        symbolImgUrl = imgUrl;
        sendAmount = amount;
        titleText.setText(context.getString(R.string.sending_note, symbol));
        requestChainAddress(symbol);
    }

    /**
     * Shows the popup at the bottom of the anchor's window and dims the background 200 ms later
     * through a handler on the current thread's looper.
     */
    @Override
    public void onOutsideClick(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::onShowDelayed, 200);
        super.onOutsideClick(anchor);
    }

    /**
     * Dispatches on view identity, so every button handled here must have been registered in
     * bindClicks.
     */
    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            dismiss();
        } else if (v == copyButton) {
            // Copies whatever the address view shows, which is empty until a chain has been
            // picked.
            ClipboardUtils.copyToClipboard(context, addressText.getText().toString());
            Toast.makeText(context, R.string.copied_text, Toast.LENGTH_SHORT).show();
        } else if (v == shareButton) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("userAddress", addressText.getText().toString());
            bundle.putString(AppStringDecoder.decode(-152215663559885L), paymentsWealth);
            bundle.putString("chain", chain);
            bundle.putString("symbol_img_url", symbolImgUrl);
            bundle.putString(AppStringDecoder.decode(-152335922644173L), sendAmount);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, ShareActivity.class);
            context.startActivity(intent);
            // The popup closes after launching the share screen, so it has to be shown again to be
            // used.
            dismiss();
        } else if (v == transferButton) {
            // TextUtils.equals accepts null, so a missing chain falls through to the general
            // transfer request.
            if (TextUtils.equals(chain, "APT"))
                requestAptosTokenPath(chain, paymentsWealth, false);
            else
                requestTransferTask(chain, paymentsWealth, address, false);
        }
    }

    private void onShowDelayed() {
        dimBackground();
    }

    /**
     * Reloads the popup for a symbol with no image and a zero amount; TransferTaskCallback calls
     * this after a failure.
     */
    public void showSymbol(String symbol) {
        setPaymentInfo(symbol, null, "0");
    }

    /**
     * Same transfer as the button, but with the gas flag set to true; it reuses the chain and
     * address from the last selection.
     */
    public void sendUsingChng() {
        requestTransferTask(chain, paymentsWealth, address, true);
    }

    public void sendAptosUsingChng() {
        requestAptosTokenPath(chain, paymentsWealth, true);

    }

}
