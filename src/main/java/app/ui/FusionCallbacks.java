package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The steps of a FusionFragment: createView makes its view, then initViews runs the others in
 * turn. Each step does nothing unless the fragment overrides it.
 */
public interface FusionCallbacks {

    default View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    void initViews();

    default void onCreate2(Bundle savedInstanceState) {
    }

    default void initData(Bundle savedInstanceState) {
    }

    default void initListeners(Bundle savedInstanceState) {
    }
}
