/*
 * Full-screen popup that displays global market statistics. Each showAtBottom call starts a fresh
 * request, shows the window, dims the background after 200 ms and hands the parent to the base
 * class's outside-click handling. The response arrives through StatisticsCallback, which fills the
 * text fields below. A tap on the content layout dismisses the popup.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GlobalStatisticsModel;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.LogUtils;

public class StatisticsPopup extends BasePopupWindow implements View.OnClickListener {
    private View contentView;
    private LinearLayout contentLayout;
    /**
     * These views are package-visible so StatisticsCallback can fill them. They are set in
     * initView, before any request can be made.
     */
    TextView liquidityText;
    TextView tvlText;
    TextView dailyVolumeText;
    TextView monthlyVolumeText;
    TextView maxSupplyText;
    TextView circulatingSupplyText;
    TextView priceText;
    TextView holdersText;

    public StatisticsPopup(Context context) {
        // The context field comes from BasePopupWindow. initView must run before initDragLayout,
        // because it creates the contentView that the drag setup receives.
        this.context = context;
        initView(context);
        initDragLayout(contentView);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_statistics_popup, null);
        contentLayout = contentView.findViewById(R.id.ll_content);
        liquidityText = contentView.findViewById(R.id.tv_liquidity);
        tvlText = contentView.findViewById(R.id.tv_tvl);
        dailyVolumeText = contentView.findViewById(R.id.tv_daily_volume);
        monthlyVolumeText = contentView.findViewById(R.id.tv_monthly_volume);
        maxSupplyText = contentView.findViewById(R.id.tv_max_supply);
        circulatingSupplyText = contentView.findViewById(R.id.tv_circulating_supply);
        priceText = contentView.findViewById(R.id.tv_price);
        holdersText = contentView.findViewById(R.id.tv_holders);

        bindClickListener();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void loadStatistics() {
        // The subscriber forwards the parsed reply to StatisticsCallback, so values land in this
        // popup's fields.
        ApiSubscriber<GlobalStatisticsModel> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new StatisticsCallback(this));
        subscriber.setType(GlobalStatisticsModel.class);
        // The request runs on the io scheduler and is observed on the main thread, which is what
        // allows the callback to touch views.
        ApiClient.getInstance(context).create(ApiService.class).getGlobalStatistics()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void showAtBottom(View parent) {
        // The request starts before the window appears, and the views already exist from the
        // constructor, so an early reply still has targets.
        loadStatistics();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The background dim is deferred by 200 ms after showing.
        new Handler().postDelayed(() -> dim(), 200);
        LogUtils.log("showPopup======>" );
        super.onOutsideClick(parent);
    }

    @Override
    public void onClick(View view) {
        // Only the content layout is registered as a click target, and tapping it closes the
        // popup.
        if (view == contentLayout) {
            dismiss();
        }
    }

    private void dim() {
        dimBackground();
    }

    private void bindClickListener() {
        contentLayout.setOnClickListener(this);
    }
}
