/*
 * Bottom popup listing assets in a RecyclerView; picking a row passes it to the registered
 * listener and closes the popup. onOutsideClick shows it at the bottom of the anchor's window,
 * opens the drag layout and dims the background 200 ms later. dismiss resets the drag layout and,
 * if the background was dimmed, restores the window alpha.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import app.adapter.AssetAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

import java.util.List;

public class TotalAssetsPopup extends BasePopupWindow implements View.OnClickListener {
	
	
	private View contentView;
	private RecyclerView recyclerView;
	private AssetAdapter adapter;
	private AssetSelectListener listener;

	public TotalAssetsPopup(Context context) {
		// Set before initView because the base class dim logic casts this context to an Activity.
		this.context = context;
		initView(context);
	}

	

	/**
	 * 初始化视图
	 */
	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.clp_tokens_select_popup, null);
		
		recyclerView = contentView.findViewById(R.id.recycle_clp_tokens);

		// 设置PopupWindow属性
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		setFocusable(true);
		setOutsideTouchable(false);
		setAnimationStyle(R.style.popwin_anim_style);
		// Needs contentView already inflated; it wires the drag layout that dismiss depends on.
		initDragLayout(contentView);



		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setNestedScrollingEnabled(false);

		// 初始化Adapter
		adapter = new AssetAdapter(context);
		recyclerView.setAdapter(adapter);
		
		// 绑定点击事件
		bindItemClick();
	}


	@Override
	public void onOutsideClick(View v) {
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// The no-argument Handler binds to the calling thread's Looper, so this must run on a
		// thread that has one. If the popup is dismissed within the delay, dimBackground does
		// nothing.
		new Handler().postDelayed(this::loadData, 200);
		super.onOutsideClick(v);
	}
	
	
	private void loadData() {
		dimBackground();
	}
	
	/**
	 * 绑定项目点击事件
	 */
	private void bindItemClick() {
		adapter.setListener(totalAsset -> notifyListener(totalAsset));
	}
	


	private void notifyListener(TotalAssetsVo totalAssetsVo) {
		if (listener != null) {
			listener.onAssetSelected(totalAssetsVo);
		}
		// Dismisses even when no listener is set.
		dismiss();
	}
	
	
	/**
	 * 设置数据列表
	 */
	public void setData(List<TotalAssetsVo> dataList) {
		adapter.setAssets(dataList);
	}
	
	/**
	 * 设置选择监听器
	 */
	public void setListener(AssetSelectListener listener) {
		this.listener = listener;
	}



	@Override
	public void onClick(View v) {

	}
}
