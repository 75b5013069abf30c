/*
 * Shows a bottom popup with four count rows and a cancel row, and dims the activity behind it. The
 * caller fills the texts with setCounts, registers an OnCountSelectedListener and calls show.
 * Tapping a count row closes the popup and then reports that row's index, 0 to 3. Cancel only
 * closes it. The dim is applied 200 ms after showing, and an AlphaRestoreListener installed at
 * that moment removes it.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class CountsPopup extends PopupWindow implements View.OnClickListener {


    /**
     * Package-private so that AlphaRestoreListener can reach the window. It is cast to Activity,
     * so it must be one.
     */
    Context context;
    private View contentView;
    private LinearLayout firstRow, secondRow, thirdRow, fourthRow, cancelRow;
    private TextView textFirst, textSecond, textThird, textFourth;
    private OnCountSelectedListener listener;


    public CountsPopup(Context context) {
        this.context = context;
        initView(context);
    }


    // Dims the host activity while the popup is shown; the dismiss listener restores it.
    private void dimBackground() {
        // If the popup was dismissed within the 200 ms delay, nothing is dimmed and no restore
        // listener is needed.
        if (!isShowing()) return;
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        // The listener holds this same attributes object, so on dismiss it can reset its alpha to
        // 1 and clear the flag.
        setOnDismissListener(new AlphaRestoreListener(CountsPopup.this, lp));
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_counts, null);
        cancelRow = contentView.findViewById(R.id.row4);
        firstRow = contentView.findViewById(R.id.row3);
        textFirst = contentView.findViewById(R.id.text_see);
        secondRow = contentView.findViewById(R.id.like_row);
        textSecond = contentView.findViewById(R.id.like_text);
        thirdRow = contentView.findViewById(R.id.row);
        textThird = contentView.findViewById(R.id.tv_my_comment);
        fourthRow = contentView.findViewById(R.id.row5);
        textFourth = contentView.findViewById(R.id.tv_post_seen);
        setClickListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }


    private void setClickListeners() {
        firstRow.setOnClickListener(this);
        secondRow.setOnClickListener(this);
        thirdRow.setOnClickListener(this);
        fourthRow.setOnClickListener(this);
        cancelRow.setOnClickListener(this);
    }

    private void selectCount(int option) {
        // Dismissing first runs the restore listener, so the window is back to full opacity before
        // the listener reacts to the choice. With no listener set, the choice is dropped.
        dismiss();
        if (listener != null) {
            listener.onCountSelected(option);
        }
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The no-argument Handler posts to the calling thread's Looper, so show must run on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> dimBackgroundDelayed(), 200);
    }

    /**
     * Each count is turned into a string with String.valueOf and passed as the format argument of
     * its string resource.
     */
    public void setCounts(int watchers, int likers, int seen, int comments) {
        textFirst.setText(context.getString(R.string.txt_people_seen, String.valueOf(watchers)));
        textSecond.setText(context.getString(R.string.txt_people_like, String.valueOf(likers)));
        textThird.setText(context.getString(R.string.txt_unique_comments, String.valueOf(seen)));
        textFourth.setText(context.getString(R.string.txt_post_seen, String.valueOf(comments)));
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by identity. For example, a tap on secondRow calls selectCount(1),
        // while cancel dismisses without calling the listener.
        if (view == cancelRow) {
            dismiss();
        } else if (view == firstRow) {
            selectCount(0);
        } else if (view == secondRow) {
            selectCount(1);
        } else if (view == thirdRow) {
            selectCount(2);
        } else if (view == fourthRow) {
            selectCount(3);
        }
    }

    private void dimBackgroundDelayed() {
        dimBackground();
    }

    public void setListener(OnCountSelectedListener listener) {
        this.listener = listener;
    }
}
