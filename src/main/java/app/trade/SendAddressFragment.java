/*
 * Drives the address step of a transfer. The arguments give the asset symbol and amount, a lookup
 * by symbol loads the chain gas data, and the user types, pastes or scans a recipient address.
 * AddressWatcher and applyChainGas both call updateConfirmButton, which enables confirm only when
 * an address and a chain are both present. On confirm, the address is validated against the chosen
 * chain and coloured by the result. A valid address is added to the argument bundle, which is
 * passed to the confirm activity. onRestoreState and initData use views bound in onCreate2, so
 * onCreate2 must run first.
 */
package app.trade;

import app.callback2.ApiSubscriber;

import app.adapter.ChainGasAdapter;

import app.ui.BaseFragment;

import app.camera.SpaceItemDecoration;


import app.callback2.ApiClient;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PayAddressConfirmActivity;
import com.valnonix.chainge.android.activity.ScanActivity;
import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * 转账 输入地址
 */
public class SendAddressFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout headerLayout;
    private LinearLayout scanButton;
    private String symbol;
    private String fullName;
    private String chain;
    private String icon;
    private LinearLayout infoLayout;
    /**
     * Read from the arguments; true shows infoLayout.
     */
    boolean timeFramed;
    private String startTime;
    private boolean isMaxSend;
    private String sendAmount;
    private String optionPairKey;
    ImageView pasteIcon;
    ImageView clearIcon;
    TextView symbolText;
    private RelativeLayout confirmButton;
    private EditText addressField;
    private LinearLayout memoLayout;
    private EditText memoInput;
    private RecyclerView chainList;
    ChainGasAdapter chainAdapter;
    View chainInfoView;
    private String leaveNote;
    private ImageView chainIcon;
    private ProgressBar loadingBar;
    private TextView contractAddressView;
    /**
     * Starts at 1, but when arguments exist initData overwrites it with the passed value, or 0 if
     * none is passed; in applyChainGas, values of 2 or more hide memoLayout.
     */
    int transactionAssetsType = 1;
    int selectedIndex;


    /**
     * The request map carries only the symbol. The call runs on the IO scheduler and delivers its
     * result on the main thread to a ChainGasCallback that holds this fragment.
     */
    private void loadChainGas(String symbol) {
        ApiSubscriber<ChainSymbolGas> callback = new ApiSubscriber<>(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        callback.setCallback(new ChainGasCallback(this));
        callback.setType(ChainSymbolGas.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getChainGasBySymbol(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_address, container, false);
    }

    /**
     * Without both an address and a chain, the button gets the plain background and stops taking
     * clicks; onClick still repeats both checks and shows toasts.
     */
    final void updateConfirmButton() {
        boolean enabled = !TextUtils.isEmpty(addressField.getText().toString()) && !TextUtils.isEmpty(chain);
        confirmButton.setBackgroundResource(enabled ? R.drawable.layer_single_color_r_gradient : R.drawable.bg_f7f7f8_rc);
        confirmButton.setClickable(enabled);
    }

    /**
     * Unavailable chains are ignored and the previous selection stays. For an available chain, the
     * memo input shows only for Cosmos-family chains as AppUtils decides. memoLayout, which holds
     * the contract address, shows only when a contract address exists and transactionAssetsType is
     * below 2. For example, type 0 with a contract shows it, while type 2 never does.
     */
    private void applyChainGas(ChainGas chainGas) {
        if (chainGas.getIsAvailable()) {
            chain = chainGas.getChain();
            icon = chainGas.getIcon();
            fullName = chainGas.getFullName();
            String contract = chainGas.getSmartContractAddress();
            memoInput.setVisibility(AppUtils.isCosmosFamilyChain(chain) ? View.VISIBLE : View.GONE);
            memoLayout.setVisibility(transactionAssetsType >= 2 || TextUtils.isEmpty(contract) ? View.GONE : View.VISIBLE);
            contractAddressView.setText(contract);
            updateConfirmButton();
        }
    }

    /**
     * Maps 1 to C_666773, 2 to C_12B886 and 3 to C_ED4B81; any other value, including 0, gives
     * C_000000. AddressWatcher passes 0 or 1, and confirm passes 2 or 3.
     */
    final void setStatusColor(int type) {
        addressField.setTextColor(type == 1 ? getActivity().getColor(R.color.C_666773) : type == 2 ? getActivity().getColor(R.color.C_12B886) : type == 3 ? getActivity().getColor(R.color.C_ED4B81) : getActivity().getColor(R.color.C_000000));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        headerLayout = findView(R.id.header_layout);
        symbolText = findView(R.id.symbol_view);
        addressField = findView(R.id.address_field);
        chainInfoView = findView(R.id.chain_info_view);
        clearIcon = findView(R.id.clear_icon);
        scanButton = findView(R.id.scan_button);
        pasteIcon = findView(R.id.paste_icon);
        chainList = findView(R.id.chain_list);
        confirmButton = findView(R.id.confirm);
        infoLayout = findView(R.id.info_layout);
        chainIcon = findView(R.id.chain_icon);
        loadingBar = findView(R.id.loading_bar);
        memoInput = findView(R.id.memo_input);
        memoLayout = findView(R.id.memo_layout);
        contractAddressView = findView(R.id.contract_address_view);
        chainAdapter = new ChainGasAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        chainList.setLayoutManager(layoutManager);
        chainList.addItemDecoration(new SpaceItemDecoration(5, getActivity()));
        chainList.setAdapter(chainAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        scanButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressField.addTextChangedListener(new AddressWatcher(this));
        // Tapping a chain in the list goes through applyChainGas, which sets chain and so can
        // enable confirm.
        chainAdapter.setClickListener(this::onChainGasLoaded);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // The loading indicator follows visibility: it is shown whenever the page becomes visible
        // and dismissed when it is hidden, before the base class handles the change.
        if (isVisibleToUser) {
            showLoading(getActivity());
        } else {
            dismissLoading();
        }
        super.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // With no arguments, every field keeps its default and transactionAssetsType stays 1.
            symbol = mBundle.getString(AppStringDecoder.decode(-43402667115725L));
            fullName = mBundle.getString(AppStringDecoder.decode(-43333947638989L));
            sendAmount = mBundle.getString(AppStringDecoder.decode(-43432731886797L));
            timeFramed = mBundle.getBoolean(AppStringDecoder.decode(-128344235328717L), false);
            startTime = mBundle.getString(AppStringDecoder.decode(-128395774936269L));
            isMaxSend = mBundle.getBoolean(AppStringDecoder.decode(-126432974881997L));
            transactionAssetsType = mBundle.getInt(AppStringDecoder.decode(-127807364416717L), 0);
            // Falls back to the field's current value, which is null on first load.
            optionPairKey = mBundle.getString("optionPairKey", optionPairKey);
            leaveNote = mBundle.getString("leaveNote");
        }
        infoLayout.setVisibility(timeFramed ? View.VISIBLE : View.GONE);
        // The label and the input hint use the same string formatted with the symbol.
        symbolText.setText(getString(R.string.m572, symbol));
        addressField.setHint(getString(R.string.m572, symbol));
        // chain stays empty, and confirm stays disabled, until applyChainGas accepts a chain.
        loadChainGas(symbol);
    }

    /**
     * 解析扫码结果并填入地址
     *
     * @param text 扫码结果
     */
    public void handleScanResult(String text) {
        // Only payloads with this prefix are parsed; any other text is put into the field as it
        // is.
        if (!TextUtils.isEmpty(text) && text.startsWith(AppStringDecoder.decode(-106109189637325L))) {
            // Drops the prefix checked above, leaving the separated fields.
            text = text.substring(AppStringDecoder.decode(-106109189637325L).length());
            String[] texts = text.split(AppStringDecoder.decode(-96557182371021L));
            // Needs at least four separated fields; a shorter payload leaves the field unchanged.
            if (texts == null || texts.length < 4) {
                return;
            }
            String key = texts[0];

            // Only this key fills the address, from the second field; a prefixed payload with any
            // other key changes nothing.
            if (TextUtils.equals(key, AppStringDecoder.decode(-96591542109389L))) {
                String address = texts[1];
                addressField.setText(address);
            }
            return;
        }
        addressField.setText(text);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Treats all-zero results as every permission granted, since PERMISSION_GRANTED is 0;
        // otherwise it shows a toast and no scan starts.
        if (!AppUtils.isAllZero(grantResults)) {
            showToastById(R.string.m651);
            return;
        }
        // 33 is the camera request code used in onClick, so a granted camera permission opens the
        // scanner with request 1005.
        if (requestCode == 33) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ScanActivity.class);
            startActivityForResult(intent, 1005);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled; 1005 is the scanner's request, and its
        // string extra goes to handleScanResult.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1005:
                        String scanResult = data.getStringExtra(AppStringDecoder.decode(-144106765305037L));
                        handleScanResult(scanResult);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The scan button also clears the field: when text is present it re-enables and empties
        // the field, which makes AddressWatcher restore the empty state. Only an empty field
        // starts a scan.
        if (view == scanButton) {
            if (!TextUtils.isEmpty(addressField.getText())) {
                addressField.setEnabled(true);
                addressField.setText("");
            } else {
                // When requestPermissions returns true, the scanner opens at once; otherwise a
                // toast shows here, and a result for request 33 is handled in
                // onRequestPermissionsResult.
                if (AppUtils.requestPermissions(requireActivity(), 33, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ScanActivity.class);
                    startActivityForResult(intent, 1005);
                } else {
                    showToastById(R.string.m651);
                }
            }
        } else if (view == confirmButton) {
            String address = addressField.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showToastById(R.string.m218);
                return;
            }
            if (TextUtils.isEmpty(chain)) {
                showToastById(R.string.m333);
                return;
            }
            // Validation happens only here, per chain, through AppUtils. The colour is set before
            // the early return, so an invalid address stays marked with 3 until the next edit
            // resets it to 1.
            boolean resultStatus = AppUtils.isValidAddress(chain, address);
            setStatusColor(resultStatus ? 2 : 3);
            if (!resultStatus) {
                return;
            }
            // Reuses the fragment's own argument bundle, so the original keys (symbol, sendAmount,
            // etc.) go on to the confirm screen, which reads the symbol and amount under them.
            Bundle mBundle = getArguments() == null ? new Bundle() : getArguments();
            mBundle.putString(AppStringDecoder.decode(-114900987692237L), address);
            mBundle.putInt("transactionType", 0);
            mBundle.putString(AppStringDecoder.decode(-114836563182797L), chain);
            mBundle.putString(AppStringDecoder.decode(-114862332986573L), fullName);
            // The memo is sent empty whenever the memo input is hidden, so text typed under an
            // earlier Cosmos-family chain is not forwarded.
            mBundle.putString("paymentMemo", memoInput.getVisibility() == View.VISIBLE ? memoInput.getText().toString() : "");
            openActivityWithBundle(PayAddressConfirmActivity.class, mBundle);
        }
    }

    private void onChainGasLoaded(ChainGas chainGas) {
        applyChainGas(chainGas);
    }
}
