/*
 * Shows the user's escrows in a vertical list and routes taps on them to the escrow screens. The
 * lifecycle hooks run in order: onCreate2 binds the views and the adapter, onRestoreState attaches
 * click listeners to them, and initData builds the trade-detail popup whose options go to
 * onEscrowActionClick. Each row reports an item and an action type, which onEscrowItemClick turns
 * into the detail screen, the popup, a solutions lookup or escrow creation. showEscrows takes
 * loaded data and switches between the list and the empty view.
 */
package app.trade;

import strings.AppStringDecoder;

import app.adapter.EscrowListAdapter;
import app.popup.TradeDetailPopup;
import app.ui.BaseFragment;
import app.callback2.ApiSubscriber;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.EscrowAcceptOrCancelActivity;
import com.valnonix.chainge.android.activity.EscrowCancelActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.EscrowCreateStep1;
import com.valnonix.chainge.android.activity.EscrowDetailActivity;
import com.valnonix.chainge.android.activity.EscrowReleaseFundsActivity;
import com.valnonix.chainge.android.constants.ChaingeConstants;
import com.valnonix.chainge.android.entity.BankFragmentModel;
import com.valnonix.chainge.android.entity.EscrowDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

public class EscrowListFragment extends BaseFragment implements View.OnClickListener {
    private EscrowListAdapter adapter;
    private TradeDetailPopup presenter;
    private LinearLayout solutionsButton;
    private LinearLayout createButton;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;

    /**
     * The create flow starts at EscrowCreateFirstActivity when the application's isAlwaysEnabled
     * flag is set, and at EscrowCreateStep1 otherwise; both the add button and row action 5 use
     * it.
     */
    private void openCreateEscrow() {
        Intent intent = new Intent();
        intent.setClass(getContext(), FusionApplication.getInstance().isAlwaysEnabled() 
                ? EscrowCreateFirstActivity.class 
                : EscrowCreateStep1.class);
        startActivity(intent);
    }

    /**
     * Dispatches a row action: 1 opens the detail screen, 3 fills and shows the popup anchored on
     * the list, 4 fetches the escrow solutions link and 5 starts creation. Any other value, 2
     * included, does nothing.
     */
    private void onEscrowItemClick(EscrowDetailModel item, int actionType) {
        if (actionType == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The id travels as a string inside a bundle, and the bundle goes into the intent
            // under a second decoded key, the same one every launch in this class uses.
            bundle.putString(AppStringDecoder.decode(-74395151123661L), String.valueOf(item.getEscrowId()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), EscrowDetailActivity.class);
            startActivity(intent);
        } else if (actionType == 3) {
            boolean isCreator = item.getIsOwner() == 1;
            String name = item.getName();
            String counterpartIcon = item.getCounterpartIcon();
            String dealAmount = item.getDealAmount();
            int status = item.getEscrowStatus();

            // One popup is reused for all rows; it is built here only if initData has not yet run.
            if (presenter == null) {
                presenter = new TradeDetailPopup(getContext());
            }
            presenter.show(recyclerView);
            presenter.setTradeInfo(item.getEscrowId(), isCreator, name, counterpartIcon, dealAmount, status);
        } else if (actionType == 4) {
            loadSolutions(ChaingeConstants.Solutions.ESCROW.getType());
        } else if (actionType == 5) {
            openCreateEscrow();
        }
    }

    /**
     * The escrow id goes as a string inside the launch bundle, under the key each of the three
     * screens reads. actionType 1 opens release funds, 2 opens cancel and 3 opens accept-or-cancel.
     * Other values start nothing.
     */
    private void onEscrowActionClick(int actionType, int escrowId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-76010058826957L), String.valueOf(escrowId));
        bundle.putString(AppStringDecoder.decode(-66934792930509L), String.valueOf(escrowId));
        bundle.putString(AppStringDecoder.decode(-64757244511437L), String.valueOf(escrowId));

        if (actionType == 1) {
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), EscrowReleaseFundsActivity.class);
            startActivity(intent);
        } else if (actionType == 2) {
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), EscrowCancelActivity.class);
            startActivity(intent);
        } else if (actionType == 3) {
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), EscrowAcceptOrCancelActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sends the type as the solutionsType parameter and runs the call on the io scheduler. The
     * reply, parsed as BankFragmentModel, reaches SolutionUrlCallback on the main thread, so the
     * callback may touch views.
     */
    public void loadSolutions(int solutionType) {
        Map<String, Integer> params = new HashMap<>();
        params.put("solutionsType", solutionType);
        
        ApiSubscriber<BankFragmentModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new SolutionUrlCallback(this));
        subscriber.setType(BankFragmentModel.class);
        
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getChaingeSolutionsUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // These views must be bound before onRestoreState, which sets listeners on createButton,
        // solutionsButton and the adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        solutionsButton = (LinearLayout) findViewById(R.id.iv_help);
        createButton = (LinearLayout) findViewById(R.id.iv_add);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes never alter its own dimensions;
        // nested scrolling is turned off for the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        
        adapter = new EscrowListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        createButton.setOnClickListener(this);
        solutionsButton.setOnClickListener(this);
        adapter.setEscrowActionListener((item, actionType) -> {
            onEscrowItemClick(item, actionType);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new TradeDetailPopup(getContext());
        // Popup choices arrive as an action type plus an escrow id, and onEscrowActionClick picks
        // the screen from them.
        presenter.setOptionListener((actionType, escrowId) -> {
            onEscrowActionClick(actionType, escrowId);
        });
    }

    /**
     * Exactly one of the empty view and the list is visible at a time, and GONE keeps the hidden
     * one from taking layout space.
     */
    public void showEmptyState(boolean show) {
        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void showEscrows(List<EscrowDetailModel> escrows) {
        // A null or empty list shows the empty view without touching the adapter, so rows from an
        // earlier call stay in it, hidden.
        if (escrows != null && escrows.size() > 0) {
            showEmptyState(false);
            adapter.setEscrows(escrows);
        } else {
            showEmptyState(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the stored button references. The
        // solutions button requests the same escrow type as row action 4.
        if (v == createButton) {
            openCreateEscrow();
        } else if (v == solutionsButton) {
            loadSolutions(ChaingeConstants.Solutions.ESCROW.getType());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.escrow, container, false);
    }
}
