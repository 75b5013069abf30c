/*
 * Bottom-sheet popup listing seven rows. Each row click maps to its index, 0 for item0 up to 6 for
 * item6. The index is passed to the optional TimeTypeSelectListener, and then the popup dismisses
 * itself. onOutsideClick shows the popup at the bottom of the anchor's window and posts
 * dimBackground 200 ms later.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MultiOptionPopup extends BasePopupWindow implements View.OnClickListener {
    private TimeTypeSelectListener listener;

    private View contentView;
    private RelativeLayout item0;
    private RelativeLayout item1;
    private RelativeLayout item2;
    private RelativeLayout item3;
    private RelativeLayout item4;
    private RelativeLayout item5;
    private RelativeLayout item6;

    public MultiOptionPopup(Context ctx) {
        context = ctx;
        initView(ctx);
    }

    /**
     * A null listener is allowed; the popup still dismisses, so a tap on any row closes it whether
     * or not anyone receives the choice.
     */
    private void onItemSelected(int which) {
        if (listener != null)
            listener.onOptionSelected(which);

        dismiss();
    }

    private void initView(Context ctx) {
        contentView = LayoutInflater.from(ctx).inflate(R.layout.inflate_pop_multi_option, null);
        item0 = contentView.findViewById(R.id.imgcode_item_0);
        item1 = contentView.findViewById(R.id.imgcode_item_1);
        item2 = contentView.findViewById(R.id.imgcode_item_2);
        item3 = contentView.findViewById(R.id.imgcode_item_3);
        item4 = contentView.findViewById(R.id.imgcode_item_4);
        item5 = contentView.findViewById(R.id.imgcode_item_5);
        item6 = contentView.findViewById(R.id.imgcode_item_6);

        bindClicks();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.bottomSlideAnimStyle);

        initDragLayout(contentView);
    }

    private void bindClicks() {
        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
    }

    @Override
    public void onOutsideClick(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The Handler is created on the calling thread, which needs a Looper; dimming runs 200 ms
        // after showAtLocation.
        new Handler().postDelayed(this::dimBackgroundLater, 200);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by identity against the inflated views: tapping item3 calls
        // onItemSelected(3), which reports 3 and dismisses; a click from any other view matches no
        // branch and does nothing.
        if (view == item0) {
            onItemSelected(0);
        }
        else if (view == item1) {
            onItemSelected(1);
        }
        else if (view == item2) {
            onItemSelected(2);
        }
        else if (view == item3) {
            onItemSelected(3);
        }
        else if (view == item4) {
            onItemSelected(4);
        }
        else if (view == item5) {
            onItemSelected(5);
        }
        else if (view == item6) {
            onItemSelected(6);
        }
    }

    private void dimBackgroundLater() {
        dimBackground();
    }

    /**
     * Replaces any earlier listener; passing null stops reports but rows still dismiss the popup.
     */
    public void setListener(TimeTypeSelectListener l) {
        listener = l;
    }
}
