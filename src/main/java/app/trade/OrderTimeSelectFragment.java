/*
 * Shows seven mutually exclusive check boxes for an order time and keeps the choice as an int from
 * 0 to 6. Views are looked up in onCreate2, click listeners are attached in onRestoreState, and
 * the starting choice comes from the arguments in initData, so the views must already be found
 * when the other two run. Each click toggles one box, unchecks the other six and recomputes
 * selectedTime, which getSelectedTime returns to the caller.
 */
package app.trade;

import app.ui.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;

public class OrderTimeSelectFragment extends BaseFragment implements View.OnClickListener {
    private CheckedTextView optionOneView;
    private CheckedTextView optionTwoView;
    private CheckedTextView optionThreeView;
    private CheckedTextView optionFourView;
    private CheckedTextView optionFiveView;
    private CheckedTextView optionSixView;
    private CheckedTextView optionSevenView;
    /**
     * Holds 0 when no box is checked, or 1 to 6 for the second to seventh box. The first box has
     * no number of its own and also gives 0.
     */
    private int selectedTime;

    /**
     * Takes the six boxes other than the one just clicked, in any order, since all of them are
     * unchecked. Recomputing at the end keeps selectedTime in step after every click.
     */
    private void uncheckOthers(CheckedTextView option1, CheckedTextView option2, CheckedTextView option3, CheckedTextView option4, CheckedTextView option5, CheckedTextView option6) {
        option1.setChecked(false);
        option2.setChecked(false);
        option3.setChecked(false);
        option4.setChecked(false);
        option5.setChecked(false);
        option6.setChecked(false);
        updateSelectedTime();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // All seven must be found here, since onRestoreState and initData use them without null
        // checks.
        this.optionOneView = (CheckedTextView) findViewById(R.id.view_order_time_option_one);
        this.optionTwoView = (CheckedTextView) findViewById(R.id.view_order_time_option_two);
        this.optionThreeView = (CheckedTextView) findViewById(R.id.view_order_time_option_three);
        this.optionFourView = (CheckedTextView) findViewById(R.id.view_order_time_option_four);
        this.optionFiveView = (CheckedTextView) findViewById(R.id.view_order_time_option_five);
        this.optionSixView = (CheckedTextView) findViewById(R.id.view_order_time_option_six);
        this.optionSevenView = (CheckedTextView) findViewById(R.id.view_order_time_option_seven);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);
        optionThreeView.setOnClickListener(this);
        optionFourView.setOnClickListener(this);
        optionFiveView.setOnClickListener(this);
        optionSixView.setOnClickListener(this);
        optionSevenView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // With no arguments, selectedTime keeps its default of 0 and no box is checked.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing time reads as 0 and checks nothing. Values outside 1 to 6 also
            // check nothing, but are still kept in selectedTime until the next click.
            this.selectedTime = arguments.getInt(AppStringDecoder.decode(-107483579172045L));
            switch (selectedTime) {
                case 1:
                    // Example: a stored time of 3 checks the fourth box, and updateSelectedTime
                    // reads that box back as 3, so values 1 to 6 round-trip.
                    optionTwoView.setChecked(true);
                    break;
                case 2:
                    optionThreeView.setChecked(true);
                    break;
                case 3:
                    optionFourView.setChecked(true);
                    break;
                case 4:
                    optionFiveView.setChecked(true);
                    break;
                case 5:
                    optionSixView.setChecked(true);
                    break;
                case 6:
                    optionSevenView.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == optionOneView) {
            // Tapping a box that is already checked unchecks it, and with all seven clear
            // selectedTime becomes 0.
            optionOneView.setChecked(!optionOneView.isChecked());
            // Choosing the first box also gives 0, because updateSelectedTime never reads
            // optionOneView.
            uncheckOthers(optionTwoView, optionThreeView, optionFourView, optionFiveView, optionSixView, optionSevenView);
        } else if (view == optionTwoView) {
            optionTwoView.setChecked(!optionTwoView.isChecked());
            uncheckOthers(optionOneView, optionThreeView, optionFourView, optionFiveView, optionSixView, optionSevenView);
        } else if (view == optionThreeView) {
            optionThreeView.setChecked(!optionThreeView.isChecked());
            uncheckOthers(optionOneView, optionTwoView, optionFourView, optionFiveView, optionSixView, optionSevenView);
        } else if (view == optionFourView) {
            optionFourView.setChecked(!optionFourView.isChecked());
            uncheckOthers(optionOneView, optionTwoView, optionThreeView, optionFiveView, optionSixView, optionSevenView);
        } else if (view == optionFiveView) {
            optionFiveView.setChecked(!optionFiveView.isChecked());
            uncheckOthers(optionOneView, optionTwoView, optionThreeView, optionFourView, optionSixView, optionSevenView);
        } else if (view == optionSixView) {
            optionSixView.setChecked(!optionSixView.isChecked());
            uncheckOthers(optionOneView, optionTwoView, optionThreeView, optionFourView, optionFiveView, optionSevenView);
        } else if (view == optionSevenView) {
            optionSevenView.setChecked(!optionSevenView.isChecked());
            uncheckOthers(optionOneView, optionTwoView, optionThreeView, optionFourView, optionFiveView, optionSixView);
        }
    }

    private void updateSelectedTime() {
        // Scans from the second box onward and returns the number of the first checked one.
        // Example: with only the fifth box checked it yields 4, and with none of boxes two to
        // seven checked it yields 0.
        this.selectedTime = optionTwoView.isChecked() ? 1
                : optionThreeView.isChecked() ? 2
                : optionFourView.isChecked() ? 3
                : optionFiveView.isChecked() ? 4
                : optionSixView.isChecked() ? 5
                : optionSevenView.isChecked() ? 6 : 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_order_time_select, container, false);
    }

    /**
     * Returns the value from the last click, or the argument value if no box has been clicked
     * since initData.
     */
    public int getSelectedTime() {
        return selectedTime;
    }
}
