/*
 * Shows a select-all toggle and ten toggles for order-type codes 1001 to 1010, seeds them from an
 * integer list in the fragment arguments, and keeps a list of the checked codes that callers read
 * through getOrderTypes. onCreate2 binds the toggles, onRestoreState registers this fragment as
 * listener on all eleven, and initData applies the passed list. Every change goes through
 * onCheckedChanged, which keeps select-all in step with the ten type toggles and rebuilds the list
 * with updateOrderTypes. The list is also rebuilt whenever visibility changes.
 */
package app.trade;

import app.ui.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;

import strings.AppStringDecoder;

public class OrderTypeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton toggleAll;
    private ToggleButton toggle1001;
    private ToggleButton toggle1002;
    private ToggleButton toggle1003;
    private ToggleButton toggle1004;
    private ToggleButton toggle1005;
    private ToggleButton toggle1006;
    private ToggleButton toggle1007;
    private ToggleButton toggle1008;
    private ToggleButton toggle1009;
    private ToggleButton toggle1010;
    /**
     * Checked codes in ascending order. It stays null until the arguments supply a list or
     * updateOrderTypes first runs; after that the same list object is cleared and refilled rather
     * than replaced.
     */
    private ArrayList<Integer> orderTypes;

    /**
     * Rebuilds orderTypes from the toggles alone, so codes outside 1001 to 1010 that came in the
     * arguments are dropped. Example: with only 1003 and 1008 checked the list becomes [1003,
     * 1008], and with nothing checked it is left empty rather than null.
     */
    public void updateOrderTypes() {
        if (orderTypes == null) {
            orderTypes = new ArrayList<>();
        }
        orderTypes.clear();
        if (toggle1001.isChecked()) {
            orderTypes.add(1001);
        }
        if (toggle1002.isChecked()) {
            orderTypes.add(1002);
        }
        if (toggle1003.isChecked()) {
            orderTypes.add(1003);
        }
        if (toggle1004.isChecked()) {
            orderTypes.add(1004);
        }
        if (toggle1005.isChecked()) {
            orderTypes.add(1005);
        }
        if (toggle1006.isChecked()) {
            orderTypes.add(1006);
        }
        if (toggle1007.isChecked()) {
            orderTypes.add(1007);
        }
        if (toggle1008.isChecked()) {
            orderTypes.add(1008);
        }
        if (toggle1009.isChecked()) {
            orderTypes.add(1009);
        }
        if (toggle1010.isChecked()) {
            orderTypes.add(1010);
        }
    }

    /**
     * Binds the eleven toggles; every other method here uses these fields without a null check, so
     * this has to run before them.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        toggleAll = (ToggleButton) findView(R.id.toggle_all);
        toggle1001 = (ToggleButton) findView(R.id.toggle_1001);
        toggle1002 = (ToggleButton) findView(R.id.toggle_1002);
        toggle1003 = (ToggleButton) findView(R.id.toggle_1003);
        toggle1004 = (ToggleButton) findView(R.id.toggle_1004);
        toggle1005 = (ToggleButton) findView(R.id.toggle_1005);
        toggle1006 = (ToggleButton) findView(R.id.toggle_1006);
        toggle1007 = (ToggleButton) findView(R.id.toggle_1007);
        toggle1008 = (ToggleButton) findView(R.id.toggle_1008);
        toggle1009 = (ToggleButton) findView(R.id.toggle_1009);
        toggle1010 = (ToggleButton) findView(R.id.toggle_1010);
    }

    /**
     * Registers listeners only after onCreate2 has bound the views; any setChecked call made while
     * the listeners are attached runs onCheckedChanged.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        toggleAll.setOnCheckedChangeListener(this);
        toggle1001.setOnCheckedChangeListener(this);
        toggle1002.setOnCheckedChangeListener(this);
        toggle1003.setOnCheckedChangeListener(this);
        toggle1004.setOnCheckedChangeListener(this);
        toggle1005.setOnCheckedChangeListener(this);
        toggle1006.setOnCheckedChangeListener(this);
        toggle1007.setOnCheckedChangeListener(this);
        toggle1008.setOnCheckedChangeListener(this);
        toggle1009.setOnCheckedChangeListener(this);
        toggle1010.setOnCheckedChangeListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_type, container, false);
    }

    @Override
    public void initData(Bundle args) {
        // The args parameter is overwritten with getArguments(), so the bundle passed in is not
        // used, and the list is read under the decoded key.
        args = getArguments();
        if (args != null) {
            orderTypes = args.getIntegerArrayList(AppStringDecoder.decode(-107380499956941L));
        }
        // With no type list, every toggle keeps its state from the layout.
        if (orderTypes != null) {
            // Select-all starts checked only when all ten codes are passed.
            toggleAll.setChecked(orderTypes.size() > 9);
            // Each type toggle is checked exactly when its code appears in the list; codes missing
            // from the list leave their toggle unchecked.
            toggle1001.setChecked(orderTypes.contains(1001));
            toggle1002.setChecked(orderTypes.contains(1002));
            toggle1003.setChecked(orderTypes.contains(1003));
            toggle1004.setChecked(orderTypes.contains(1004));
            toggle1005.setChecked(orderTypes.contains(1005));
            toggle1006.setChecked(orderTypes.contains(1006));
            toggle1007.setChecked(orderTypes.contains(1007));
            toggle1008.setChecked(orderTypes.contains(1008));
            toggle1009.setChecked(orderTypes.contains(1009));
            toggle1010.setChecked(orderTypes.contains(1010));
        }
    }

    /**
     * Handles all eleven toggles: select-all pushes its state to every type toggle, and a change
     * to any type toggle recomputes select-all.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == toggleAll) {
            // Each of these calls fires onCheckedChanged again for that toggle when its state
            // actually changes. Example: checking select-all with nothing selected makes the first
            // nine callbacks set select-all back to false while its listener is detached, and the
            // tenth sees all ten checked and sets it true again, so select-all ends checked.
            toggle1001.setChecked(isChecked);
            toggle1002.setChecked(isChecked);
            toggle1003.setChecked(isChecked);
            toggle1004.setChecked(isChecked);
            toggle1005.setChecked(isChecked);
            toggle1006.setChecked(isChecked);
            toggle1007.setChecked(isChecked);
            toggle1008.setChecked(isChecked);
            toggle1009.setChecked(isChecked);
            toggle1010.setChecked(isChecked);
            updateOrderTypes();
        } else {
            // Detach the listener so updating the select-all toggle does not recheck every type
            toggleAll.setOnCheckedChangeListener(null);
            // Select-all is checked only when all ten types are; isChecked is always true in this
            // branch, because the toggle that changed is one of the ten.
            if (toggle1001.isChecked() && toggle1002.isChecked() && toggle1003.isChecked()
                    && toggle1004.isChecked() && toggle1005.isChecked() && toggle1006.isChecked()
                    && toggle1007.isChecked() && toggle1008.isChecked() && toggle1009.isChecked()
                    && toggle1010.isChecked()) {
                toggleAll.setChecked(isChecked);
            } else {
                toggleAll.setChecked(false);
            }
            // Reattached before returning so later taps on select-all still reach this handler.
            toggleAll.setOnCheckedChangeListener(this);
            updateOrderTypes();
        }
    }

    /**
     * Rebuilds the list when the fragment is shown or hidden, so getOrderTypes matches the toggles
     * even if no change callback fired.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        updateOrderTypes();
    }

    /**
     * Returns the live list rather than a copy, so its contents change with later toggles; it is
     * null if no arguments carried a list and no update has run yet.
     */
    public ArrayList<Integer> getOrderTypes() {
        return orderTypes;
    }
}
