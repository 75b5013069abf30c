/*
 * Shows where to deposit a token on a chain that is named in the launching intent. initData fills
 * in the title, token text and icon, then requests that chain's addresses from
 * ApiService.getChainAddressBySymbol on an IO thread and delivers the response on the main thread
 * to DepositAddressCallback. Picking an item in the horizontal ChainGasAdapter list calls showGas,
 * which stores that item's chain and address, shows them, and builds a URL that
 * DepositAddressQrTask loads into an image view. Copy and share do something only after showGas
 * has set a non-empty address.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChainGasAdapter;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.camera.SpaceItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class DepositAddressActivity extends FusionBaseActivity implements View.OnClickListener {
    private TextView titleText;
    private TextView addressLabel;
    private LinearLayout backButton36;
    private TextView descriptionText;
    /**
     * chain and address are set only by showGas; until an item is picked, address is null and the
     * copy and share buttons do nothing.
     */
    private String chain;
    private String address;
    /**
     * Read from the intent and reused in the showGas label and in the QR URL, so it can be null
     * there when the extra was absent.
     */
    private String chainName;
    private String tokenName;
    private TextView chainNameText;
    private ImageView qrCodeImage;
    private TextView copyLabel;
    private ImageView copyIcon;
    private ImageView logoImage;
    private LinearLayout copyButton;
    private LinearLayout shareButton;
    private String iconUrl;
    private TextView networkLabel;
    private RecyclerView chainList;
    ChainGasAdapter chainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_address);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        titleText = findViewById(R.id.network_name2);
        backButton36 = findViewById(R.id.backButton45);
        chainList = findViewById(R.id.list_chain);
        networkLabel = findViewById(R.id.network_name);
        descriptionText = findViewById(R.id.title_text);
        logoImage = findViewById(R.id.token_logo);
        qrCodeImage = findViewById(R.id.qr_code);
        chainNameText = findViewById(R.id.copy_label);
        addressLabel = findViewById(R.id.copy_icon);
        copyButton = findViewById(R.id.button_copy);
        copyLabel = findViewById(R.id.message13);
        copyIcon = findViewById(R.id.address_name);
        shareButton = findViewById(R.id.button_share);
        chainAdapter = new ChainGasAdapter(this);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        chainList.setLayoutManager(gridLayoutManager);
        // Adds spacing between the horizontally laid-out chain items; the item click handler is
        // attached later, in onRestoreState.
        chainList.addItemDecoration(new SpaceItemDecoration(5, this));
        chainList.setAdapter(chainAdapter);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton36.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // Each picked chain item replaces the shown address and the QR image through showGas.
        chainAdapter.setClickListener(item -> {
            showGas(item);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            chainName = intent.getStringExtra(AppStringDecoder.decode(-55050618422477L));
            iconUrl = intent.getStringExtra(AppStringDecoder.decode(-55080683193549L));
            tokenName = intent.getStringExtra(AppStringDecoder.decode(-55145107702989L));
        }
        // A missing or empty chain name falls back to a fixed decoded label for the title and
        // network text, while chainName itself stays empty.
        String showChainName = TextUtils.isEmpty(chainName) ? AppStringDecoder.decode(-55183762408653L) : chainName;
        titleText.setText(getString(R.string.deposit_usdt, showChainName));
        networkLabel.setText(showChainName);
        descriptionText.setText(TextUtils.isEmpty(tokenName) ? AppStringDecoder.decode(-55188057375949L) : tokenName);
        // The token icon from iconUrl is drawn into the view held in qrCodeImage, with
        // ic_chain_logo_default passed as the default image.
        ImageLoadUtils.loadImageSmall(this, iconUrl, qrCodeImage, R.drawable.ic_chain_logo_default);
        // Passes the raw chainName rather than the fallback label, so an absent name makes
        // fetchChainAddress return without sending a request.
        fetchChainAddress(chainName);
    }

    final void showGas(ChainGas gas) {
        this.chain = gas.getChain();
        this.address = gas.getAddress();
        // Builds the label with the symbolOnChain format string from the intent's chain name and
        // the item's full name.
        chainNameText.setText(getString(R.string.symbolOnChain, chainName, gas.getFullName()));
        addressLabel.setText(address);
        loadQrCode(address, chain, gas.getDecimal());
    }

    @Override
    public void onClick(View v) {
        if (v == backButton36) {
            finish();
        } else if (v == copyButton) {
            if (!TextUtils.isEmpty(address)) {
                ClipboardUtils.copyToClipboard(this, address);
                // Switches the copy button to its done look; nothing in this class switches it
                // back.
                copyButton.setBackgroundResource(R.drawable.bg_copy_done);
                copyLabel.setTextColor(getColor(R.color.text_normal));
                copyIcon.setImageResource(R.drawable.ic_copy_done);
            }
        } else if (v == shareButton && !TextUtils.isEmpty(address)) {
            Intent shareIntent = new Intent(AppStringDecoder.decode(-55192352343245L));
            shareIntent.putExtra(AppStringDecoder.decode(-55308316460237L), address);
            shareIntent.setType(AppStringDecoder.decode(-55419985609933L));
            startActivity(Intent.createChooser(shareIntent, AppStringDecoder.decode(-55467230250189L)));
        }
    }

    /**
     * 根据名称查询链地址
     */
    private void fetchChainAddress(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The subscriber gets this activity, the type ChainSymbolGas through setType, and a
        // DepositAddressCallback through setCallback, which receives the response.
        ApiSubscriber callback = new ApiSubscriber<>(this);
        Map<String, String> request = new HashMap<>();
        request.put(AppStringDecoder.decode(-55493000053965L), name);
        callback.setCallback(new DepositAddressCallback(this));
        callback.setType(ChainSymbolGas.class);
        // subscribeOn runs the request on the IO scheduler and observeOn moves delivery to the
        // main thread, where the callback can touch views.
        ApiClient.getInstance(this).create(ApiService.class).getChainAddressBySymbol(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private void loadQrCode(String addr, String icon, int decimal) {
        String fixedParam = AppStringDecoder.decode(-55523064825037L);
        // Joins decoded fixed segments with the address, the second argument (the chain, as passed
        // by showGas), chainName, fixedParam and the decimal, in that order; for example, an item
        // with decimal 6 ends the URL with 6.
        String url = AppStringDecoder.decode(-55531654759629L) + addr + AppStringDecoder.decode(-55699158484173L) + icon + AppStringDecoder.decode(-55707748418765L) + chainName + AppStringDecoder.decode(-55716338353357L) + fixedParam + AppStringDecoder.decode(-55724928287949L) + decimal;
        loadQrImage(logoImage, url);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadQrImage(ImageView imageView, String url) {
        // Each call starts a new DepositAddressQrTask holding this activity, the URL and the
        // target view; earlier tasks are not cancelled here.
        new DepositAddressQrTask(this, url, imageView).execute();
    }
}
