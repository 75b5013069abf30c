/*
 * Shows one friend's profile (avatar, name and remark taken from the launching extras) plus that
 * friend's order history, and routes taps to network requests or other screens. onCreate2 finds
 * the views and creates the order adapter. onRestoreState attaches listeners to those views,
 * initData reads the extras and fills the header, and onLayoutReady requests the orders using the
 * uuid that initData stored, so each step relies on the earlier ones having run. The three request
 * methods follow one pattern: a parameter map keyed by the friend uuid, a callback object and
 * response type set on an ApiSubscriber, and an ApiService call that runs on the io scheduler with
 * results delivered on the main thread.
 */
package com.valnonix.chainge.android.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.OrderRecordAdapter;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.OrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

public class ContactsDetailActivity extends FusionBaseActivity implements View.OnClickListener {
    private String friendUuid; // UUID of the friend
    String friendAvatarUrl; // Avatar URL of the friend
    String friendName; // Name of the friend
    private String friendRemark; // Remark of the friend
    private LinearLayout backButton28; // Back button
    private ImageView moreButton; // More button
    private LinearLayout titleBar; // Title bar
    private LinearLayout headerLayout; // Header layout
    private int menuHeight; // Menu height
    private LinearLayout shareLayout; // Share layout
    private LinearLayout remarkLayout; // Remark layout
    private LinearLayout addressLayout; // Address layout
    private ScrollView scrollView; // Scroll view
    private View maskView; // Mask view
    private ImageView avatarView; // Avatar view
    private TextView nameText; // Name text view
    private TextView remarkText; // Remark text view
    private LinearLayout deleteLayout; // Delete layout
    private LinearLayout nameView; // Name view
    private LinearLayout transferLayout; // Transfer layout
    private LinearLayout orderListContainer; // Order list container
    private ListView orderList; // Order list
    private LinearLayout emptyLayout; // Empty layout
    private OrderRecordAdapter orderAdapter; // Order adapter
    private LinearLayout editLayout; // Edit layout

    /**
     * 加载好友订单列表
     * @param friendUuid 好友uuid
     */
    private void loadFriendOrders(String friendUuid) {
        // The parameter key comes from AppStringDecoder. The value is the uuid read in initData,
        // so it is null if the activity was started without extras.
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-47993987155149L), friendUuid);
        
        // The subscriber is bound to this activity, and OrderListCallback receives the response
        // parsed as OrderBaseModel.
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new OrderListCallback(this));
        subscriber.setType(OrderBaseModel.class);
        
        // Network work runs on the io scheduler and delivery happens on the main thread, so the
        // callback can touch views directly.
        ApiClient.getInstance(this)
                .create(ApiService.class).getOrderListByFriendUuid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    
    /**
     * FSN地址获取
     * @param friendUuid 好友uuid
     * @param paymentNavigationType 付款导航类型
     */
    private void loadFsnAddress(String friendUuid, int paymentNavigationType) {
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-48088476435661L), friendUuid);
        
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        // The navigation type is passed unchanged to the callback. onClick passes 1 for the name
        // and remark rows and 2 for the transfer and address rows.
        subscriber.setCallback(new PaymentNavigationCallback(this, friendUuid, paymentNavigationType));
        subscriber.setType(DataModel.class);
        
        ApiClient.getInstance(this)
                .create(ApiService.class).getFsnAddressByUuid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    
    /**
     * 删除好友
     * @param friendUuid 好友uuid
     */
    private void deleteFriend(String friendUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-48041231795405L), friendUuid);
        
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        // FinishingCallback receives the response as a plain String. onClick sends this request
        // from both the delete row and the share row.
        subscriber.setCallback(new FinishingCallback(this));
        subscriber.setType(String.class);
        
        ApiClient.getInstance(this)
                .create(ApiService.class).deleteUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 展示订单列表
     * @param models 订单列表
     */
    final void showOrders(List<OrderModel> models) {
        // Clearing first makes each call replace the shown orders rather than append to them; a
        // null list leaves the adapter empty.
        orderAdapter.clear();
        if (models != null) {
            orderAdapter.addAll(models);
        }
        // Visibility is decided from the adapter count after the add, so null and an empty list
        // behave alike. A count of 0 hides the list container and shows the empty layout, while
        // three orders show the container and hide the empty layout.
        orderListContainer.setVisibility(orderAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(orderAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 页面滚动监听
     */
    private void onOrderScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

        // getLocalVisibleRect fills the rectangle with the name row's visible area and returns
        // true while any part of that row is on screen.
        if (nameView.getLocalVisibleRect(scrollBounds)) {
            // While the name row is visible the title bar is fully opaque and the more button is
            // hidden. Once the row scrolls out, the bar drops to 0.3 alpha and the more button
            // appears.
            titleBar.setAlpha(1.0f);
            moreButton.setVisibility(View.GONE);
        } else {
            titleBar.setAlpha(0.3f);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单列表item点击事件
     */
    private void onOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly because this class adds no header views to the
        // ListView. The order id goes into the bundle under a decoded key for
        // OrderDetailsActivity.
        OrderModel entity = orderAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-108192248775885L), entity.getId());
        openActivityWithBundle(OrderDetailsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contacts_detail);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.app_color, true);
        backButton28 = findViewById(R.id.layout_back);
        moreButton = findViewById(R.id.img_right_menu);
        titleBar = findViewById(R.id.layout_title);
        headerLayout = findViewById(R.id.layout_header);
        // measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural height even
        // before layout or while hidden; that height is kept in menuHeight.
        headerLayout.measure(0, 0);
        menuHeight = headerLayout.getMeasuredHeight();
        shareLayout = findViewById(R.id.layout_share);
        remarkLayout = findViewById(R.id.layout_remark);
        addressLayout = findViewById(R.id.layout_fast_address);
        scrollView = findViewById(R.id.scrollView);
        maskView = findViewById(R.id.view_mask);
        avatarView = findViewById(R.id.img_avatar);
        nameText = findViewById(R.id.tv_name);
        remarkText = findViewById(R.id.tv_remark);
        deleteLayout = findViewById(R.id.layout_delete);
        nameView = findViewById(R.id.layout_name);
        transferLayout = findViewById(R.id.layout_transfer);
        orderListContainer = findViewById(R.id.layout_order_list);
        orderList = findViewById(R.id.lv_content);
        emptyLayout = findViewById(R.id.layout_empty);
        editLayout = findViewById(R.id.layout_edit);
        orderAdapter = new OrderRecordAdapter(this);
        // Making the list unfocusable stops it from taking focus inside the scroll view.
        orderList.setFocusable(false);
        orderList.setAdapter(orderAdapter);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Every listener here targets a field assigned in onCreate2, so that method must have run
        // first or these calls throw a NullPointerException.
        backButton28.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        nameView.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        orderList.setOnItemClickListener((adapterView, view, i, l) -> onOrderItemClick(adapterView, view, i, l));
        // View.setOnScrollChangeListener requires API level 23 or higher.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onOrderScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    @Override
    public void initData(Bundle bundle) {
        // The bundle argument is ignored and replaced by getExtrasBundle(). When that returns
        // null, all four friend fields stay null.
        bundle = getExtrasBundle();
        if (bundle != null) {
            friendUuid = bundle.getString(AppStringDecoder.decode(-47590260229325L));
            friendAvatarUrl = bundle.getString(AppStringDecoder.decode(-47611735065805L));
            friendName = bundle.getString(AppStringDecoder.decode(-47658979706061L));
            friendRemark = bundle.getString(AppStringDecoder.decode(-47723404215501L));
        }
        ImageLoadUtils.loadImageSmall(this, friendAvatarUrl, avatarView, R.drawable.profile);
        nameText.setText(friendName);
        // A null or empty remark falls back to the remark_not_set string.
        remarkText.setText(!TextUtils.isEmpty(friendRemark) ? friendRemark : getString(R.string.remark_not_set));
    }

    @Override
    public void onLayoutReady() {
        // Depends on initData having set friendUuid; without extras the request goes out with a
        // null uuid.
        loadFriendOrders(friendUuid);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton28) {
            finish();
        } else if (v == moreButton) {
            // Opening the menu does nothing if the header is already visible. The mask shown
            // alongside it closes both when tapped, as handled in the maskView branch.
            if (headerLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            maskView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        } else if (v == deleteLayout || v == shareLayout) {
            deleteFriend(friendUuid);
        } else if (v == nameView || v == remarkLayout) {
            loadFsnAddress(friendUuid, 1);
        } else if (v == transferLayout || v == addressLayout) {
            loadFsnAddress(friendUuid, 2);
        } else if (v == maskView) {
            maskView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        } else if (v == editLayout) {
            // Passes the friend's uuid, name and avatar under decoded keys; the remark is not
            // passed on to EscrowCreateFirstActivity.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-70366471800013L), friendUuid);
            bundle.putString(AppStringDecoder.decode(-70396536571085L), friendName);
            bundle.putString(AppStringDecoder.decode(-70465256047821L), friendAvatarUrl);
            openActivityWithBundle(EscrowCreateFirstActivity.class, bundle);
        }
    }
}
