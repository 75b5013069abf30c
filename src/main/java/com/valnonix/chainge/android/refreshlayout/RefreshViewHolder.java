/*
 * Builds the refresh header on first request: a frame tinted with the set colour resource, with a
 * 32dp image centred in it. While refreshing, the image spins, and it stops when the header goes
 * idle. The colour and image resources must be set before getRefreshHeaderView is first called,
 * because the view is built once and then reused. changeToRefreshing and changeToIdle use the
 * image view made there, so they need that call first.
 */
package com.valnonix.chainge.android.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * The header that BGARefreshLayout shows above its content: a background colour and an image that
 * turns while refreshing.
 */
public class RefreshViewHolder {

    private final Context context;
    private final boolean loadingMoreEnabled;
    /**
     * A value of 0 means no colour was set, and the header keeps its default background.
     */
    private int backgroundColorRes;
    private int loadingImageRes;
    private FrameLayout headerView;
    private ImageView loadingView;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public void setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    /**
     * The image resource shown while refreshing.
     */
    public void setLoadingTextRes(int resId) {
        // Stored as the image resource for the spinner; 0 leaves the spinner without an image.
        this.loadingImageRes = resId;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = new FrameLayout(context);
            if (backgroundColorRes != 0) {
                headerView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
            }
            loadingView = new ImageView(context);
            if (loadingImageRes != 0) {
                loadingView.setImageResource(loadingImageRes);
            }
            // 32dp in pixels; at density 3 this gives a 96 pixel square.
            int size = (int) (context.getResources().getDisplayMetrics().density * 32);
            headerView.addView(loadingView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        return headerView;
    }

    void changeToRefreshing() {
        // Turns a full circle around the image's own centre once every 800 ms, at an even speed
        // and without end, until changeToIdle clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(rotate);
    }

    void changeToIdle() {
        loadingView.clearAnimation();
    }
}
