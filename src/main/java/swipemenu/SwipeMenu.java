package swipemenu;

import android.content.Context;

/**
 * The menu behind one row of a SwipeMenuListView, filled by the list's menu creator.
 */
public class SwipeMenu {

    private final Context context;

    public SwipeMenu(Context context) {
        this.context = context;
    }
}
