package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for a list that has nothing to show; a tap on it goes to its delegate.
 */
public class BGAEmptyView extends FrameLayout {

    public interface Delegate {
        void onEmptyViewClick(BGAEmptyView emptyView);

        void onReloadClick(BGAEmptyView emptyView);

        void onRetryClick(BGAEmptyView emptyView);
    }

    Delegate delegate;

    public BGAEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new EmptyViewClickListener(this));
    }
}
