/*
 * Shows one onboarding page inside a ViewPager, built from a GuideData item: an image, a title and
 * remark text rendered from HTML. The next button moves the pager to the item after this page's
 * index. The skip button, or next on the last page, stores a preference flag, opens the account
 * creation screen and closes the host activity shortly afterwards.
 */
package app.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.PrefsHelper;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.entity.GuideData;
import strings.AppStringDecoder;

public class GuidePageFragment extends Fragment implements View.OnClickListener {
    private ImageView guideImage;
    private TextView titleText;
    private TextView remarkText;
    private TextView skipButton;
    private LinearLayout nextButton;
    private GuideData guideData;
    private ViewPager pager;

    /**
     * Both values are kept only in fields, not in a Bundle; onCreateView reads guideData directly,
     * so it must be non-null.
     */
    public static GuidePageFragment newInstance(GuideData guideData, ViewPager pager) {
        GuidePageFragment fragment = new GuidePageFragment();
        fragment.guideData = guideData;
        fragment.pager = pager;
        return fragment;
    }

    private void bindGuideData() {
        guideImage.setImageResource(guideData.getImageSource());
        titleText.setText(guideData.getTitle());
        remarkText.setText(new SpannedString(Html.fromHtml(guideData.getRemark())));
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Skip is hidden on the last page but keeps its space, because an INVISIBLE view still
        // takes part in layout.
        skipButton.setVisibility(guideData.isLast() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_guide_page, null);
        guideImage = view.findViewById(R.id.iv_guide);
        titleText = view.findViewById(R.id.tv_title);
        remarkText = view.findViewById(R.id.tv_remark);
        skipButton = view.findViewById(R.id.tv_skip);
        nextButton = view.findViewById(R.id.ll_next);
        bindGuideData();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == skipButton) {
            openCreateAccount();
        } else if (v == nextButton) {
            // Without a pager the next button does nothing, even on the last page.
            if (pager == null) {
                return;
            }
            if (guideData.isLast()) {
                openCreateAccount();
            } else {
                // Page indices must match pager positions, so a page with index 2 moves the pager
                // to position 3.
                pager.setCurrentItem(guideData.getIndex() + 1);
            }
        }
    }

    private void openCreateAccount() {
        PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
        prefs.putBoolean(AppStringDecoder.decode(-152868498588877L), true);
        Intent intent = new Intent();

        intent.setClass(getActivity(), CreateAccountActivity.class);
        startActivity(intent);
        // The host activity is finished 200 ms after the new activity is started, through a
        // Handler on the calling thread's looper.
        new Handler().postDelayed(this::finishActivity, 200L);
    }

    private void finishActivity() {
        getActivity().finish();
    }
}
