/*
 * RecyclerView scroll listener that pauses the activity's tagged image requests while the user
 * drags and resumes them once scrolling stops.
 */
package app.imageloader;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**<br>列表滚动时暂停/恢复图片加载
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {

    private Activity activity;

    public PageScrollListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
        // The settling state after a fling matches neither branch, so requests stay paused until
        // the list is idle.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            ImageHelper.resumeRequests(activity);
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            ImageHelper.pauseRequests(activity);
        }
    }

}
