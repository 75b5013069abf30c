/*
 * Lets the user pick order filters across three tabs and returns the picks to the calling
 * activity. initData reads earlier selections from the launching intent, builds three lists of
 * OrderFilter entries and shows the side list in one shared OrderFilterAdapter. The three
 * CheckedTextView tabs swap which list the adapter shows. The adapter's change callback writes the
 * edited list back into the field of the checked tab. Apply gathers the checked positions from all
 * three lists, turns the time choice into a start timestamp and returns everything as RESULT_OK
 * extras.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderFilterAdapter;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderFilter;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFiltersOldActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleText;
    /**
     * The three tabs act as a single-choice group: clicking one checks it and unchecks the other
     * two, and the checked one decides both the list the adapter shows and the field saveSelected
     * writes to.
     */
    private CheckedTextView sellCheckBox;
    private CheckedTextView buyCheckBox;
    private CheckedTextView allCheckBox;
    private RecyclerView filterRecycler;
    private RelativeLayout cancelLayout;
    private RelativeLayout applyLayout;
    private OrderFilterAdapter filterAdapter;
    /**
     * Each entry's position is the value returned to the caller, not its index in the list;
     * saveSelected may replace a field with the list object the adapter hands back.
     */
    private List<OrderFilter> sideFilters;
    private List<OrderFilter> typeFilters;
    private List<OrderFilter> timeFilters;

    /**
     * Only inflates the layout; onCreate2 must run before onRestoreState and initData, because
     * both use the views and adapter it stores in fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filters_old);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorAccent, true);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        sellCheckBox = (CheckedTextView) findViewById(R.id.sellCheckBox);
        buyCheckBox = (CheckedTextView) findViewById(R.id.buyCheckBox);
        allCheckBox = (CheckedTextView) findViewById(R.id.allCheckBox);
        filterRecycler = (RecyclerView) findViewById(R.id.filterRecycler);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancelLayout);
        applyLayout = (RelativeLayout) findViewById(R.id.applyLayout);

        // One adapter serves all three tabs; tab clicks swap its data with setFilters instead of
        // creating a new adapter.
        filterAdapter = new OrderFilterAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filterRecycler.setLayoutManager(layoutManager);
        filterRecycler.setAdapter(filterAdapter);

    }

    /**
     * Registers this activity as click handler for the back, tab, cancel and apply views, and
     * routes every adapter edit into saveSelected.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        sellCheckBox.setOnClickListener(this);
        buyCheckBox.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        filterAdapter.setOnFilterChangedListener(orderFilters -> {
            saveSelected(orderFilters);
        });

    }

    /**
     * Used by cancel: returns RESULT_OK with an intent carrying no extras, whereas back finishes
     * without setting a result, so the caller then gets the default RESULT_CANCELED.
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Stores the adapter's edited list in the field of whichever tab is checked so apply later
     * reads the edits; if no tab is checked the edit is not kept.
     */
    private void saveSelected(List<OrderFilter> orderFilters) {
        if (sellCheckBox.isChecked()) {
            sideFilters = orderFilters;
        } else if (buyCheckBox.isChecked()) {
            typeFilters = orderFilters;
        } else if (allCheckBox.isChecked()) {
            timeFilters = orderFilters;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle data = getIntentExtras();
        ArrayList<Integer> selectedSides = null;
        ArrayList<Integer> selectedTypes = null;
        long selectedTimeStamp = 0;
        int selectedTimePosition = 0;
        // Missing keys fall back to null or 0, which simply leaves the matching entries unchecked;
        // with no extras at all every entry starts unchecked.
        if (data != null) {
            selectedSides = data.getIntegerArrayList(AppStringDecoder.decode(-109360479880397L));
            selectedTypes = data.getIntegerArrayList(AppStringDecoder.decode(-109407724520653L));
            selectedTimeStamp = data.getLong(AppStringDecoder.decode(-109463559095501L), 0);
            selectedTimePosition = data.getInt(AppStringDecoder.decode(-109510803735757L), 0);
        }
        typeFilters = new ArrayList<>();
        timeFilters = new ArrayList<>();

        // The side array must hold at least seven labels, because buildSideFilters reads indexes 0
        // to 6.
        String[] sides = getResources().getStringArray(R.array.order_side);
        String[] types = getResources().getStringArray(R.array.order_types);
        String[] times = getResources().getStringArray(R.array.order_time);

        sideFilters = buildSideFilters(sides, selectedSides);

        // Type entries keep their array index as position. Index 0 gets no icon; each later index
        // looks up a resource whose name is a decoded prefix followed by the index, and
        // getIdentifier returns 0 when no such resource exists, leaving the entry without an icon.
        for (int i = 0; i < types.length; i++) {
            OrderFilter filter = new OrderFilter();
            int resId = 0;
            if (i == 0) {
                resId = 0;
            } else {
                resId = getResources().getIdentifier(AppStringDecoder.decode(-109596703081677L) + i, AppStringDecoder.decode(-109656832623821L), getPackageName());
            }
            filter.setIconRes(resId);
            filter.setPosition(i);
            filter.setName(types[i]);
            // Multi-select: an entry is checked when its index appears in the incoming type list.
            filter.setCheck(selectedTypes != null && selectedTypes.contains(i) ? true : false);
            filter.setSingle(false);

            typeFilters.add(filter);
        }

        for (int i = 0; i < times.length; i++) {
            OrderFilter filter = new OrderFilter();

            filter.setPosition(i);
            filter.setName(times[i]);
            // Single-select: only the saved time position is checked, and position 0 is never
            // preselected because the test needs a value above 0.
            filter.setCheck(selectedTimePosition > 0 && i == selectedTimePosition ? true : false);
            filter.setSingle(true);

            timeFilters.add(filter);
        }

        // show the side filters first
        filterAdapter.setFilters(sideFilters);
    }

    /**
     * Builds the side list in a fixed display order that differs from the array order: positions
     * 0, 2, 1, 6, 3, 4, 5. Each entry keeps its array index as position, so an incoming selection
     * of 6 checks the fourth row. It also assigns the sideFilters field, which initData then sets
     * to the same list.
     */
    private List<OrderFilter> buildSideFilters(String[] sides, ArrayList<Integer> selectedSides) {
        sideFilters = new ArrayList<>();

        OrderFilter filterAll = new OrderFilter();
        filterAll.setPosition(0);
        filterAll.setName(sides[0]);
        filterAll.setIconRes(0);
        filterAll.setCheck(selectedSides != null && selectedSides.contains(0) ? true : false);
        filterAll.setSingle(false);
        sideFilters.add(filterAll);


        OrderFilter filterLimit = new OrderFilter();
        filterLimit.setPosition(2);
        filterLimit.setName(sides[2]);
        filterLimit.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-109695487329485L), AppStringDecoder.decode(-109755616871629L), getPackageName()));
        filterLimit.setCheck(selectedSides != null && selectedSides.contains(2) ? true : false);
        filterLimit.setSingle(false);
        sideFilters.add(filterLimit);

        OrderFilter filterMarket = new OrderFilter();
        filterMarket.setPosition(1);
        filterMarket.setName(sides[1]);
        filterMarket.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-109794271577293L), AppStringDecoder.decode(-109854401119437L), getPackageName()));
        filterMarket.setCheck(selectedSides != null && selectedSides.contains(1) ? true : false);
        filterMarket.setSingle(false);
        sideFilters.add(filterMarket);

        OrderFilter filterStop = new OrderFilter();
        filterStop.setPosition(6);
        filterStop.setName(sides[6]);
        filterStop.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-109893055825101L), AppStringDecoder.decode(-109953185367245L), getPackageName()));
        filterStop.setCheck(selectedSides != null && selectedSides.contains(6) ? true : false);
        filterStop.setSingle(false);
        sideFilters.add(filterStop);

        OrderFilter filterStopLimit = new OrderFilter();
        filterStopLimit.setPosition(3);
        filterStopLimit.setName(sides[3]);
        filterStopLimit.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-109991840072909L), AppStringDecoder.decode(-110051969615053L), getPackageName()));
        filterStopLimit.setCheck(selectedSides != null && selectedSides.contains(3) ? true : false);
        filterStopLimit.setSingle(false);
        sideFilters.add(filterStopLimit);

        OrderFilter stopMarket = new OrderFilter();
        stopMarket.setPosition(4);
        stopMarket.setName(sides[4]);
        stopMarket.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-110090624320717L), AppStringDecoder.decode(-110150753862861L), getPackageName()));
        stopMarket.setCheck(selectedSides != null && selectedSides.contains(4) ? true : false);
        stopMarket.setSingle(false);
        sideFilters.add(stopMarket);

        OrderFilter filterTral = new OrderFilter();
        filterTral.setPosition(5);
        filterTral.setName(sides[5]);
        filterTral.setIconRes(getResources().getIdentifier(AppStringDecoder.decode(-110189408568525L), AppStringDecoder.decode(-110249538110669L), getPackageName()));
        filterTral.setCheck(selectedSides != null && selectedSides.contains(5) ? true : false);
        filterTral.setSingle(false);
        sideFilters.add(filterTral);

        return sideFilters;
    }

    // start of the selected time range, in milliseconds
    private long timeRangeMillis(int selectedTimePosition) {
        // Works in seconds and converts at the end. Positions 1 to 5 step back 86400, 604800,
        // 2592000, 7776000 and 31536000 seconds, that is 1, 7, 30, 90 and 365 days; any other
        // position keeps the current time. Example: position 2 with now at 1,000,000 s gives
        // 395,200 s, returned as 395,200,000 ms.
        long now = System.currentTimeMillis() / 1000L;

        switch (selectedTimePosition) {
            case 1:
                now -= 86400;
                break;
            case 2:
                now -= 604800;
                break;
            case 3:
                now -= 2592000;
                break;
            case 4:
                now -= 7776000;
                break;
            case 5:
                now -= 31536000;
                break;
            default:
        }

        LogUtils.log(AppStringDecoder.decode(-110524416017613L) + now);
        return now * 1000;
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();

        } else if (view == applyLayout) {

            ArrayList<Integer> selectedSides = new ArrayList<>();
            ArrayList<Integer> selectedTypes = new ArrayList<>();
            long selectedTimeStamp = 0;
            int selectedTimePosition = 0;
            // Position 0 is skipped in all three loops, so the first side, type and time rows are
            // never reported; checked side and type positions are collected in list order.
            for (OrderFilter filter : sideFilters) {
                if (filter.getPosition() > 0 && filter.isCheck()) {
                    selectedSides.add(filter.getPosition());
                }
            }
            for (OrderFilter filter : typeFilters) {
                if (filter.getPosition() > 0 && filter.isCheck()) {
                    selectedTypes.add(filter.getPosition());
                }
            }

            // Time is single choice: the first checked entry above position 0 wins and its start
            // timestamp is computed; with none checked both time values stay 0.
            for (OrderFilter filter : timeFilters) {
                if (filter.getPosition() > 0 && filter.isCheck()) {
                    selectedTimePosition = filter.getPosition();
                    selectedTimeStamp = timeRangeMillis(selectedTimePosition);
                    break;
                }
            }

            // Results go back as two integer lists, a timestamp in milliseconds and the chosen
            // time position.
            Intent returnIntent = new Intent();
            returnIntent.putIntegerArrayListExtra(AppStringDecoder.decode(-110288192816333L), selectedSides);
            returnIntent.putIntegerArrayListExtra(AppStringDecoder.decode(-110335437456589L), selectedTypes);
            returnIntent.putExtra(AppStringDecoder.decode(-110391272031437L), selectedTimeStamp);
            returnIntent.putExtra(AppStringDecoder.decode(-110438516671693L), selectedTimePosition);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();

        } else if (view == cancelLayout) {
            finishWithResult();
            return;
        } else if (view == sellCheckBox) {
            // Clicking the tab already shown does nothing, so the adapter is not reset to the list
            // it already holds.
            if (sellCheckBox.isChecked()) {
                return;
            }
            // Switches the title, highlights this tab in the accent colour, greys the other two
            // and points the adapter at this tab's list; the type and time branches below do the
            // same for their tabs.
            titleText.setText(getString(R.string.side));
            sellCheckBox.setChecked(true);
            sellCheckBox.setTextColor(getColor(R.color.colorAccent));
            buyCheckBox.setChecked(false);
            buyCheckBox.setTextColor(getColor(R.color.textWhite));
            allCheckBox.setChecked(false);
            allCheckBox.setTextColor(getColor(R.color.textWhite));

            filterAdapter.setFilters(sideFilters);
        } else if (view == buyCheckBox) {
            if (buyCheckBox.isChecked()) {
                return;
            }
            titleText.setText(getString(R.string.type));
            sellCheckBox.setChecked(false);
            sellCheckBox.setTextColor(getColor(R.color.textWhite));
            buyCheckBox.setChecked(true);
            buyCheckBox.setTextColor(getColor(R.color.colorAccent));
            allCheckBox.setChecked(false);
            allCheckBox.setTextColor(getColor(R.color.textWhite));


            filterAdapter.setFilters(typeFilters);
        } else if (view == allCheckBox) {
            if (allCheckBox.isChecked()) {
                return;
            }
            titleText.setText(getString(R.string.time));
            allCheckBox.setChecked(true);
            allCheckBox.setTextColor(getColor(R.color.colorAccent));
            sellCheckBox.setChecked(false);
            sellCheckBox.setTextColor(getColor(R.color.textWhite));
            buyCheckBox.setChecked(false);
            buyCheckBox.setTextColor(getColor(R.color.textWhite));

            filterAdapter.setFilters(timeFilters);

        }
    }
}
