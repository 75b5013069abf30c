/*
 * Bottom menu popup listing AssetMenuModel entries in a RecyclerView. Callers pass items and a
 * position through setData, set a listener, then call show. Choosing an item reports it with the
 * stored position and dismisses the popup, and tapping the outer layout or a scroll coming to rest
 * also dismisses it. The background is dimmed shortly after showing.
 */
package app.popup;

import app.adapter.MenuAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetMenuModel;

import java.util.List;

/**
 * 菜单列表Popup
 */
public class AssetMenuPopup extends BasePopupWindow {

    private View contentView;
    private MenuAdapter menuAdapter;
    private LinearLayout menuLayout;
    private RecyclerView menuList;
    private AssetMenuListener listener;

    /**
     * Returned unchanged with each selected item, so the listener gets the caller's position.
     */
    private int position;


    public AssetMenuPopup(Context context) {
        this.context = context;
        initView(context);
    }

    @Override
    protected boolean canDismissOnDrag() {
        return false;
    }

    /**
     * initDragLayout runs last, on the same inflated view already set as content.
     */
    private void initView(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_menu, null);
        menuLayout = contentView.findViewById(R.id.lay_menu);
        menuList = contentView.findViewById(R.id.menu_list);
        menuAdapter = new MenuAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        menuList.setLayoutManager(manager);
        menuList.setAdapter(this.menuAdapter);
        bindEvents();
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Animation);
        initDragLayout(contentView);
    }

    private void bindEvents() {
        menuAdapter.setListener(item -> {
            onItemClick(item);
        });
        menuLayout.setOnClickListener(v -> {
            onCloseClick(v);
        });
        menuList.addOnScrollListener(new MenuScrollListener(this));
    }

    /**
     * Replaces the adapter's items; show loads nothing, so call this first.
     */
    public void setData(List<AssetMenuModel> menuList, int position) {
        this.menuAdapter.setMenus(menuList);
        this.position = position;
    }


    /**
     * Dimming is posted 200 ms later on a no-argument Handler, which binds to the calling thread's
     * looper, so call this from a looper thread such as the main thread.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(() -> {
            delayDim();
        }, 200);
        super.onOutsideClick(anchor);
    }

    private void delayDim(){
        dimBackground();
    }


    /**
     * The listener runs before dismissal, and with no listener set the tap only dismisses.
     */
    private void onItemClick(AssetMenuModel item) {
        if (this.listener != null) {
            this.listener.onMenuItemSelected(item, this.position);
        }
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    public void setListener(AssetMenuListener listener) {
        this.listener = listener;
    }
}
