/*
 * Fetches escrow statistics from getEscrowStats when data is initialised, and shows a loading
 * dialog first. EscrowStatsCallback receives the EscrowData reply. showStats writes the amount and
 * five counts as text and sizes four bars against the total. Each bar's width is its count's share
 * of the total times 100dp; a bar with a zero count keeps the width it has in the layout.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowStatsModel;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class EscrowStatsActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton52;
    private TextView totalText;
    private TextView amountText;
    private TextView cancelledText;
    private View initiatedBar;
    private TextView inProgressText;
    private View inProgressBar;
    private TextView initiatedText;
    private View cancelledBar;
    private TextView completedText;
    private View completedBar;
    private TextView userCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_stats);
    }

    /**
     * formatArg fills the first slot of format_two_unspace. The amount fills the second after
     * truncation to two decimals.
     */
    final void showStats(EscrowStatsModel model) {
        String formatArg = AppStringDecoder.decode(-76886232155341L);
        amountText.setText(getString(R.string.format_two_unspace, formatArg, AppUtils.formatDecimalsTruncated(model.getAmount(), 2)));
        // Counts go through String.valueOf before thousands formatting, so they are shown as whole
        // numbers.
        userCountText.setText(AppUtils.formatThousands(String.valueOf(model.getUserCount())));
        int total = model.getTotal();
        int initiated = model.getInitiated();
        int inProgress = model.getInProgress();
        int cancelled = model.getCancelled();
        int completed = model.getCompleted();
        totalText.setText(AppUtils.formatThousands(String.valueOf(total)));
        initiatedText.setText(AppUtils.formatThousands(String.valueOf(initiated)));
        inProgressText.setText(AppUtils.formatThousands(String.valueOf(inProgress)));
        cancelledText.setText(AppUtils.formatThousands(String.valueOf(cancelled)));
        completedText.setText(AppUtils.formatThousands(String.valueOf(completed)));

        // All four bars use the same total as their denominator, so their widths compare directly.
        setBarWidth(initiatedBar, initiated, total);
        setBarWidth(inProgressBar, inProgress, total);
        setBarWidth(cancelledBar, cancelled, total);
        setBarWidth(completedBar, completed, total);
    }


    // Scales the bar to its share of the total, a full bar being 100dp wide.
    private void setBarWidth(View view, int count, int maxCount) {
        // A count of zero or below leaves the bar as it is. A positive count with a maxCount of 0
        // throws ArithmeticException from divide.
        if (count > 0) {
            int maxWidth = AppUtils.dpToPx(this, 100);
            // The ratio is rounded half-up to three places, multiplied by the pixel width, then
            // truncated by toBigInteger. Example: count 1 of total 3 with a 300px maximum gives
            // 0.333 × 300 = 99.900, which truncates to 99px.
            int sw = new BigDecimal(count).divide(new BigDecimal(maxCount), 3, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(maxWidth))).stripTrailingZeros().toBigInteger().intValue();
            // The view needs layout params already set by its parent, which inflated views have.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = sw;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Load stats.
     */
    public void loadStats() {
        // The dialog opens before the request is sent.
        showLoadingDialogDefault(this);
        ApiSubscriber<EscrowData> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowStatsCallback(this));
        // Tells the subscriber to expect an EscrowData reply.
        subscriber.setType(EscrowData.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getEscrowStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton52 = findViewById(R.id.back_layout);
        amountText = findViewById(R.id.total_amount);
        totalText = findViewById(R.id.total_count);
        initiatedText = findViewById(R.id.initiated_count);
        initiatedBar = findViewById(R.id.initiated_bar);
        inProgressText = findViewById(R.id.in_progress_count);
        inProgressBar = findViewById(R.id.in_progress_bar);
        cancelledText = findViewById(R.id.cancelled_count);
        cancelledBar = findViewById(R.id.cancelled_bar);
        completedText = findViewById(R.id.completed_count);
        completedBar = findViewById(R.id.completed_bar);
        userCountText = findViewById(R.id.user_count);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton52) {
            finish();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs backButton52 to have been found in onCreate2.
        backButton52.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stats are loaded once per initData call; this screen has no refresh.
        loadStats();
    }
}
