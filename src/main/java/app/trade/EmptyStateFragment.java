/*
 * Displays a fixed empty-state layout. Its setup, restore and data hooks do nothing, so it holds
 * no state and makes no requests.
 */
package app.trade;

import app.ui.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonix.chainge.android.R;

public class EmptyStateFragment extends BaseFragment {

    /**
     * Inflates without attaching to the container, leaving that to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载Fragment的布局文件
        return inflater.inflate(R.layout.fragment_empty_state, container, false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
