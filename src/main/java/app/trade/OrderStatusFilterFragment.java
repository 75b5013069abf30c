/*
 * Lets the user choose which order status codes to filter by, using four toggles for codes 101 to
 * 104 plus an all toggle. The starting selection comes from the fragment arguments. Each toggle
 * change, and each hide or show, rebuilds selectedStatuses from the toggle states. Callers read
 * the result through getSelectedStatuses, which returns the list instance that is refilled in
 * place.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.ui.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import java.util.ArrayList;

import strings.AppStringDecoder;

public class OrderStatusFilterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton toggle103;
    private ToggleButton toggle104;

    private ToggleButton toggle102;


    private ToggleButton toggle101;
    private ToggleButton allToggle;

    /**
     * Null until the arguments supply a list or updateSelectedStatuses first runs;
     * getSelectedStatuses returns null until then.
     */
    private ArrayList<Integer> selectedStatuses;

    /**
     * Clears and refills the list in a fixed order, so it is always ascending, e.g. checking 103
     * and then 101 gives [101, 103].
     */
    public void updateSelectedStatuses() {
        if (selectedStatuses == null) {
            selectedStatuses = new ArrayList<>();
        }
        selectedStatuses.clear();
        if (toggle101.isChecked()) {
            selectedStatuses.add(101);
        }
        if (toggle102.isChecked()) {
            selectedStatuses.add(102);
        }
        if (toggle103.isChecked()) {
            selectedStatuses.add(103);
        }
        if (toggle104.isChecked()) {
            selectedStatuses.add(104);
        }
    }

    @Override
    public void onCreate2(Bundle bundle) {
        allToggle = (ToggleButton) this.findView(R.id.toggle_display_all_order_status);
        // Codes by view: 101 completed, 102 in progress, 103 failed, 104 partially.
        toggle101 = (ToggleButton) this.findView(R.id.toggle_completed_orders);
        toggle102 = (ToggleButton) this.findView(R.id.toggle_in_progress_orders);
        toggle103 = (ToggleButton) this.findView(R.id.toggle_failed_orders);
        toggle104 = (ToggleButton) this.findView(R.id.toggle_partially_orders);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        allToggle.setOnCheckedChangeListener(this);
        toggle101.setOnCheckedChangeListener(this);
        toggle102.setOnCheckedChangeListener(this);
        toggle103.setOnCheckedChangeListener(this);
        toggle104.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            selectedStatuses = arguments.getIntegerArrayList(AppStringDecoder.decode(-107427744597197L));
        }

        // With no arguments, or no list under the key, the toggles keep their layout states.
        ArrayList<Integer> statuses = selectedStatuses;
        if (statuses != null) {
            ToggleButton toggle = allToggle;
            boolean allSelected;
            // Decided by count alone: any list with more than three entries checks the all toggle.
            if (statuses.size() > 3) {
                allSelected = true;
            } else {
                allSelected = false;
            }

            toggle.setChecked(allSelected);
            toggle101.setChecked(selectedStatuses.contains(101));
            toggle102.setChecked(selectedStatuses.contains(102));
            toggle103.setChecked(selectedStatuses.contains(103));
            toggle104.setChecked(selectedStatuses.contains(104));
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == allToggle) {
            // Each of these setChecked calls that changes a toggle fires this method again through
            // the else branch, which only resyncs the all toggle.
            toggle101.setChecked(isChecked);
            toggle102.setChecked(isChecked);
            toggle103.setChecked(isChecked);
            toggle104.setChecked(isChecked);
            this.updateSelectedStatuses();
        } else {
            // Update the "all" toggle without re-triggering its listener.
            allToggle.setOnCheckedChangeListener(null);
            if (toggle101.isChecked() && toggle102.isChecked() && toggle103.isChecked() && toggle104.isChecked()) {
                // All four being checked means the button that just changed was checked, so
                // isChecked is true here; unchecking any one, e.g. 102, clears the all toggle and
                // leaves the other three alone.
                allToggle.setChecked(isChecked);
            } else {
                allToggle.setChecked(false);
            }

            allToggle.setOnCheckedChangeListener(this);
            this.updateSelectedStatuses();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rebuilds on both hiding and showing, so the list matches the toggles whenever a caller
        // reads it.
        this.updateSelectedStatuses();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_order_status, container, false);
    }

    public ArrayList<Integer> getSelectedStatuses() {
        return selectedStatuses;
    }
}
