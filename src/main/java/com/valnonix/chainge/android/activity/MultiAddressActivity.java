/*
 * Lists the user's addresses in a RecyclerView and handles item actions. onCreate2 binds the
 * views, adapter and popup, and onRestoreState attaches listeners to them. onLayoutReady loads the
 * list through the API, with MultiAddressCallback receiving the result on the main thread. Action
 * 1 opens a wallet name popup whose listener reloads the list. Actions 2 and 4 open a decode,
 * phrase input or switch screen, chosen by the current user type and the address type.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiAddressAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.popup.WalletNamePopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.MultiAccountModel;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.List;
import app.callback2.ApiClient;

public class MultiAddressActivity extends FusionBaseActivity implements View.OnClickListener {
    private RecyclerView addressRecyclerView;
    private LinearLayout emptyLayout;
    MultiAddressAdapter listAdapter;
    private WalletNamePopup addressAdapterHelper;
    List<MultiAddressModel> addressList;
    /**
     * Read into the bundles built here, but this class never assigns it, so it is null unless
     * other code in the package sets it.
     */
    String selectedAddress;
    private LinearLayout backButton;

    /**
     * 按类型打开不同的地址切换/编辑页。
     */
    private void handleAddressAction(int action, MultiAddressModel address) {
        if (action == 1) {
            // Reuses the popup built in onCreate2, so the refresh listener set on it in
            // onRestoreState stays attached; a freshly made popup would have no listener.
            addressAdapterHelper = (addressAdapterHelper == null) ? new WalletNamePopup(this) : addressAdapterHelper;
            addressAdapterHelper.bindModel(address);
            addressAdapterHelper.show(backButton);
        } else if (action == 2 || action == 4) {
            // The two decoded-key entries are always put. Which screen opens depends on currType,
            // and for currType 1 also on mType; for example, currType 1 with mType 2 opens
            // SwitchAddressInputPhraseActivity with the address string added. Any pair not handled
            // here, or an action other than 1, 2 or 4, opens nothing.
            int currType = FusionApplication.getInstance().getUserType();
            int mType = address.getType();
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-154839888577741L), JsonUtils.toJsonString(address));
            bundle.putString(AppStringDecoder.decode(-154912903021773L), selectedAddress);
            if (currType == 1) {
                if (mType == 1) {
                    openActivityWithBundle(MultiDecodeKeyStoreActivity.class, bundle);
                } else if (mType == 2) {
                    bundle.putString(AppStringDecoder.decode(-155462658835661L), address.getAddress());
                    openActivityWithBundle(SwitchAddressInputPhraseActivity.class, bundle);
                } else if (mType == 4) {
                    bundle.putString(AppStringDecoder.decode(-104051900302541L), selectedAddress);
                    openActivityWithBundle(SwitchAddressActivity.class, bundle);
                }
            } else if (currType == 2) {
                // For currType 2 the address type is not checked and no extra selected-address
                // entry is added.
                openActivityWithBundle(SwitchAddressActivity.class, bundle);
            } else if (currType == 4) {
                bundle.putString(AppStringDecoder.decode(-104120619779277L), selectedAddress);
                openActivityWithBundle(SwitchAddressActivity.class, bundle);
            }
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimary, true);
        // findViewById needs the layout set in onCreate, and these views must be assigned before
        // onRestoreState uses them.
        backButton = findViewById(R.id.header_left_text);
        emptyLayout = findViewById(R.id.empty_layout);
        addressRecyclerView = findViewById(R.id.list_view_address);
        listAdapter = new MultiAddressAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        addressRecyclerView.setAdapter(listAdapter);

        addressAdapterHelper = new WalletNamePopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Depends on backButton, listAdapter and addressAdapterHelper from onCreate2; if this runs
        // before they are assigned, these calls throw a NullPointerException.
        backButton.setOnClickListener(this);

        // 地址item被点击
        listAdapter.setListener((action, address) -> handleAddressAction(action, address));

        //设置钱包名称监听的接口回调
        addressAdapterHelper.setListener(() -> requestRefresh());
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_address);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 请求刷新
     */
    private void requestRefresh() {
        onLayoutReady();
    }

    @Override
    public void onLayoutReady() {
        loadAddresses();
    }

    /**
     * 请求地址列表
     */
    private void loadAddresses() {
        // The loading dialog is shown before the call. The request runs on the io scheduler and
        // its result is observed on the main thread, so MultiAddressCallback can update views
        // directly.
        showLoadingDialogDefault(this);
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new MultiAddressCallback(this));
        apiSubscriber.setType(MultiAccountModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * 根据是否有数据切换列表与空布局的显示
     *
     * @param hasData 为 true 时显示列表
     */
    final void setEmptyState(boolean hasData) {
        // Example: hasData false hides the list and shows the empty layout; true does the reverse.
        emptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
        addressRecyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

}
