/*
 * Keeps an expanded flag and an integer component id hint for a view that implements Expandable,
 * and saves them to or restores them from a Bundle. Restoring an expanded state asks a
 * CoordinatorLayout parent to notify the views that depend on this one.
 */
package app.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    private final View view;
    private boolean expanded;
    private int expandedComponentIdHint;

    public ExpandableHelper(Expandable expandable) {
        this.expanded = false;
        this.expandedComponentIdHint = 0;
        // The Expandable must itself be a View, or this cast throws ClassCastException.
        this.view = (View)expandable;
    }

    private void updateCoordinatorLayout() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout)parent).dispatchDependentViewsChanged(this.view);
        }

    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void restoreState(Bundle savedState) {
        // Missing keys fall back to collapsed and a hint of 0.
        this.expanded = savedState.getBoolean("expanded", false);
        this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);
        // Only an expanded restore notifies the parent, so dependents can re-layout against the
        // expanded view; a collapsed restore leaves them untouched.
        if (this.expanded) {
            this.updateCoordinatorLayout();
        }

    }

    public void setExpandedComponentIdHint(int hint) {
        this.expandedComponentIdHint = hint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }
}
