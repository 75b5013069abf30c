/*
 * Shows a full-width drop-down under an anchor view with three tappable options. A tap reports the
 * option number to an OptionListener, if one is set, and then closes the popup. This popup sets no
 * animation style and does no window dimming.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.util.AppUtils;

public class OptionsPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private LinearLayout optionOne;
    private LinearLayout optionTwo;
    /**
     * The label views are looked up but never written to in this class.
     */
    private LinearLayout optionThree;
    private TextView firstLabel;
    private TextView secondLabel;
    private Context context;
    private OptionListener listener;

    public OptionsPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_options, null);

        optionOne = contentView.findViewById(R.id.option_one);
        optionTwo = contentView.findViewById(R.id.option_two);
        optionThree = contentView.findViewById(R.id.option_three);
        firstLabel = contentView.findViewById(R.id.label_first);
        secondLabel = contentView.findViewById(R.id.label_second);

        bindListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void bindListeners() {
        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        optionThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int which = 0;
            if (v == optionOne) which = 1;
            else if (v == optionTwo) which = 2;
            else if (v == optionThree) which = 3;
            listener.onOptionSelected(which);
        }
        // Runs whether or not a listener is set, so every option tap closes the popup.
        dismiss();
    }

    public void showBelow(View anchor) {
        int xOff = 0;
        // dpToPx converts 1 dp to pixels, so the gap below the anchor stays the same across screen
        // densities.
        int yOff = AppUtils.dpToPx(context, 1);
        showAsDropDown(anchor, xOff, yOff, Gravity.BOTTOM);
    }

    /**
     * Can be called before or after showing, because onClick reads the field at tap time.
     */
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void onPositionChanged(int y, int height) {
    }
}
