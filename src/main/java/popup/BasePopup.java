/*
 * Base for popup windows that fill their content from a layout and are tied to an activity and an
 * anchor view. The constructor inflates the layout, stores the activity, anchor and decor view,
 * then runs the subclass hooks in fixed order: initViews, initListeners, initWindow, so later
 * hooks can use views found earlier. Subclass fields are not yet assigned when these hooks run.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {

    protected Activity activity;
    protected View decorView;
    protected View anchorView;

    public BasePopup(Activity activity, int layoutId, View anchorView, int width, int height) {
        // The final true makes the window focusable, so the content view can receive the back key
        // handled below.
        super(View.inflate(activity, layoutId, null), width, height, true);
        bindWindow(activity, anchorView);
        initViews();
        initListeners();
        initWindow();
    }

    private void bindWindow(final Activity activity, View anchorView) {
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.anchorView = anchorView;
        this.activity = activity;
        this.decorView = activity.getWindow().peekDecorView();
    }


    protected abstract void initListeners();
    protected abstract void initWindow();
    protected abstract void initViews();

    protected <VT extends View> VT  findView(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void onClick(View view) {}
}
