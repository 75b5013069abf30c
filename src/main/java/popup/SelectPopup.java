/*
 * Shows a list of options in a full-screen popup below an anchor view, sliding the list down over
 * a dimmed backdrop that fades in. Clicking a row reports its position to the listener when it
 * differs from the last one, then dismisses; clicking the backdrop or pressing back also
 * dismisses. Dismissal plays the reverse animation, notifies the listener at once, and closes the
 * window 300 ms later. setItems relies on the adapter created in initListeners.
 */
package popup;

import com.valnonix.chainge.android.R;
import recycler.OnItemClickListener;

import app.util.AppUtils;

import app.options.OptionList;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectPopup extends BasePopup implements OnItemClickListener {

    private OptionAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout backdrop;

    private int selectedPosition;
    private SelectListener listener;

    public SelectPopup(Activity context, View anchorView, SelectListener listener) {
        super(context, R.layout.bga_pp_pw_photo_folder, anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Assigned after the base constructor has run the init hooks, so none of them can use the
        // listener.
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        backdrop = (LinearLayout) findView(R.id.ll_photo_folder_root);
        recyclerView = (RecyclerView) findView(R.id.rv_photo_folder_content);
    }

    public void showAtAnchor() {
        // From API 24 the popup is placed by window coordinates just under the anchor; above 24
        // its height is cut to the space left below, e.g. screen height 2000 and anchor bottom at
        // 300 give 1700. Older versions use a plain drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            int y = location[1] + anchorView.getHeight();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                setHeight(AppUtils.getScreenHeight() - y);
            }
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y);
        } else {
            showAsDropDown(anchorView);
        }
        // Jumps the list up by the decor view height at once, then slides it back to rest over 300
        // ms.
        ViewCompat.animate(recyclerView)
            .translationY(-decorView.getHeight())
                .setDuration(0L)
                    .start();
        ViewCompat.animate(recyclerView)
            .translationY(0)
                .setDuration(300L)
                    .start();

        ViewCompat.animate(backdrop)
            .alpha(0f)
                .setDuration(0L)
                    .start();
        ViewCompat.animate(backdrop)
            .alpha(1f)
                .setDuration(300L)
                    .start();
    }

    @Override
    protected void initListeners() {
        backdrop.setOnClickListener(this);

        adapter = new OptionAdapter(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initWindow() {
        setAnimationStyle(android.R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int i) {
        // selectedPosition starts at 0, so choosing the first row before any other choice does not
        // call onSelect.
        if (listener != null && selectedPosition != i) {
            listener.onSelect(i);
        }
        selectedPosition = i;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Reverse of the show animation: the list slides up while the backdrop fades out over 300
        // ms.
        ViewCompat.animate(recyclerView)
            .translationY(-decorView.getHeight())
                .setDuration(300L)
                    .start();
        ViewCompat.animate(backdrop)
            .alpha(1f)
                .setDuration(0L)
                    .start();
        ViewCompat.animate(backdrop)
            .alpha(0f)
                .setDuration(300L)
                    .start();

        if (this.listener != null) {
            this.listener.onDismiss();
        }
        // Close the window once the exit animation has run.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectPopup.super.dismiss();
            }
        }, 300L);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_photo_folder_root) {
            dismiss();
        }
    }

    /**
     * Hands the list to the adapter created during construction.
     */
    public void setItems(ArrayList<OptionList> items) {
        adapter.setData(items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
