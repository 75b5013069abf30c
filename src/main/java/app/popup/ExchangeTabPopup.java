/*
 * Drop-down menu of five option rows shown just under an anchor view. A tap on any row reports
 * that row's number, 1 to 5, to an OnOptionSelectedListener and then closes the popup. Before
 * showing, the caller can use setRowsVisible to hide one of the first four rows.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;


public class ExchangeTabPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LinearLayout optionRow1, optionRow2, optionRow3, optionRow4,optionRow5;
    private OnOptionSelectedListener listener;

    public ExchangeTabPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_options6, null);
        optionRow1 = contentView.findViewById(R.id.ll_option1);
        optionRow2 = contentView.findViewById(R.id.ll_option2);
        optionRow3 = contentView.findViewById(R.id.ll_option3);
        optionRow4 = contentView.findViewById(R.id.ll_option4);
        optionRow5 = contentView.findViewById(R.id.ll_option5);
        setClickListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void setClickListeners() {
        optionRow1.setOnClickListener(this);
        optionRow2.setOnClickListener(this);
        optionRow3.setOnClickListener(this);
        optionRow4.setOnClickListener(this);
        optionRow5.setOnClickListener(this);
    }

    // Hides the row with the given number (1-4) and shows the others.
    public void setRowsVisible(int rowNumToHide) {
        optionRow1.setVisibility(rowNumToHide == 1 ? View.GONE : View.VISIBLE);
        optionRow2.setVisibility(rowNumToHide == 2 ? View.GONE : View.VISIBLE);
        optionRow3.setVisibility(rowNumToHide == 3 ? View.GONE : View.VISIBLE);
        optionRow4.setVisibility(rowNumToHide == 4 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // With no listener set, nothing is reported, but the popup is still dismissed below.
        if (listener != null) {
            if (view == optionRow1) {
                listener.onOptionSelected(1);
            } else if (view == optionRow2) {
                listener.onOptionSelected(2);
            }else if (view == optionRow3) {
                listener.onOptionSelected(3);
            }else if (view == optionRow4) {
                listener.onOptionSelected(4);
            }else if (view == optionRow5) {
                listener.onOptionSelected(5);
            } else {
                // Reports 0 for a view that is none of the five rows.
                listener.onOptionSelected(0);
            }
        }
        // Dismissal comes after the callback, so the listener runs while the popup is still
        // showing.
        dismiss();
    }

    public void showBelow(View view) {
        // The y offset is 1 dp converted to pixels through AppUtils, so the menu sits that much
        // further down than its normal drop-down position under the anchor.
        showAsDropDown(view, 0, AppUtils.dpToPx(context, 1), Gravity.BOTTOM);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}
