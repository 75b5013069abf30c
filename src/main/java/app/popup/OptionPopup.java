/*
 * A full-width, focusable popup that offers option rows and reports which one was tapped. Clicks
 * on each row go to onClick, which maps the row to an index from 0 to 3. selectOption then passes
 * that index to the listener registered through setListener and closes the popup. With no listener
 * set, a tap only dismisses it. Touches outside the popup also close it.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class OptionPopup extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private LinearLayout thirdOption;
    private LinearLayout fourthOption;
    private OptionSelectListener  listener;

    public OptionPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with a null parent, so the layout's root params are ignored and the width and
        // height set below decide the size.
        contentView = LayoutInflater.from(context).inflate(R.layout.option_popup, null);
        
        firstOption = contentView.findViewById(R.id.firstOption);
        secondOption = contentView.findViewById(R.id.secondOption);
        thirdOption = contentView.findViewById(R.id.thirdOption);
        fourthOption = contentView.findViewById(R.id.fourthOption);

        bindClickListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        // Hiding the second row with GONE means index 1 cannot be chosen while it stays hidden,
        // even though its click listener is bound.
        secondOption.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);
    }

    /**
     * The listener is notified before dismiss runs, so the callback sees the popup still showing.
     */
    private void selectOption(int option){
        if (listener != null){
            listener.onOptionSelected(option);
        }
        dismiss();
    }


    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the stored views, and a click from any other view
        // does nothing.
        if (v == firstOption){
            selectOption(0);
        }else if (v == secondOption){
            selectOption(1);
        }else if (v == thirdOption){
            selectOption(2);
        }else if (v == fourthOption){
            selectOption(3);
        }
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }
}
