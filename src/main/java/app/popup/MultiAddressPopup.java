/*
 * Full-screen address picker built on BasePopupWindow, showing a RecyclerView of addresses, an
 * empty view, and a manage button that opens MultiAddressActivity. showPopup shows it at the
 * bottom, calls the base dimBackground after 200 ms, and fires the address request.
 * AccountLoadCallback then fills addressList, currentAddress and the adapter on the main thread.
 * Tapping an address opens a switch screen chosen by the app's user type and the address type,
 * passing the item as JSON and the current address in a Bundle.
 */
package app.popup;

import strings.AppStringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.SwitchAddressActivity;
import com.valnonix.chainge.android.activity.SwitchAddressInputPhraseActivity;
import com.valnonix.chainge.android.entity.MultiAccountModel;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import rx.schedulers.Schedulers;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.util.LogUtils;

public class MultiAddressPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * addressList, currentAddress and adapter are package-private so AccountLoadCallback can write
     * them. Each response replaces addressList.
     */
    List<MultiAddressModel> addressList;
    String currentAddress;
    AddressAdapter adapter;
    private LinearLayout emptyLayout;
    private View contentView;
    private LinearLayout manageButton;
    private RecyclerView recyclerView;

    public MultiAddressPopup(Context context) {
        // context is a field of BasePopupWindow and must be set before initView, which builds the
        // adapter and layout manager from it.
        this.context = context;
        initView(this.context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        manageButton.setOnClickListener(this);
        adapter.setListener(this::onAddressItemClicked);
    }

    final void setEmptyVisible(boolean isEmpty) {
        // Shows exactly one of the empty view and the list.
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void onAddressItemClicked(int position, MultiAddressModel item) {
        // User type 1 opens SwitchAddressInputPhraseActivity only for address type 2, also passing
        // that address. User types 2 and 4 open SwitchAddressActivity for any address type except
        // 1, which returns early without dismissing. Every other combination just dismisses.
        int pageType = FusionApplication.getInstance().getUserType();
        int addrType = item.getType();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-154839888577741L), JsonUtils.toJsonString(item));
        // currentAddress is null until a response sets it, and after an empty response.
        bundle.putString(AppStringDecoder.decode(-154912903021773L), currentAddress);
        if (pageType == 1) {
            if (addrType == 2) {
                intent.setClass(context, SwitchAddressInputPhraseActivity.class);
                bundle.putString(AppStringDecoder.decode(-155462658835661L), item.getAddress());
                // Both branches nest the Bundle under the same extra key, so receivers read one
                // Bundle extra rather than separate extras.
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
                context.startActivity(intent);
            }
        } else if (pageType == 2 || pageType == 4) {
            if (addrType == 1) {
                return;
            }
            intent.setClass(context, SwitchAddressActivity.class);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            context.startActivity(intent);
        }
        dismiss();
    }

    private void initView(Context context) {
        //获取LayoutInflater
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_address_manager, null);
        this.emptyLayout = contentView.findViewById(R.id.empty_view);
        this.manageButton = contentView.findViewById(R.id.layout_manage_user);
        this.recyclerView = contentView.findViewById(R.id.addresses_recycler_view);


        // The adapter must exist before setListeners, which registers the item click on it.
        adapter = new AddressAdapter(this.context);

        //实例化RecyclerView，并且设置了线性布局管理器，适配器，Item增删动画。
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(adapter);

        setListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_window_anim_style);

        initDragLayout(contentView);

    }

    private void loadAccounts() {
        ApiSubscriber<MultiAccountModel> apiSubscriber =
                new ApiSubscriber<>(context);
        apiSubscriber.setCallback(new AccountLoadCallback(this));
        apiSubscriber.setType(MultiAccountModel.class);
        // The request runs on the io scheduler and delivers to the main thread, so
        // AccountLoadCallback can touch views directly.
        ApiClient.getInstance(context)
                .create(ApiService.class)
                .getAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);

    }

    //重写showPopup方法，并且刷新数据。
    public void showPopup(View view) {
        LogUtils.log("MultiAddressPopup showPopup()~~");
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The list request starts right away while dimming waits 200 ms, and each showPopup issues
        // a fresh request.
        new Handler().postDelayed(this::refreshDelayed, 200);
        loadAccounts();
        super.onOutsideClick(view);
    }

    @Override
    public void onClick(View view) {
        if (view == this.manageButton) {
            Intent intent = new Intent();
            intent.setClass(context, MultiAddressActivity.class);
            context.startActivity(intent);
            dismiss();
        }
    }

    private void refreshDelayed() {
        dimBackground();
    }
}
