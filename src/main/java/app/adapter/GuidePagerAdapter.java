/*
 * Serves guide pages to a ViewPager, building one GuidePageFragment per GuideData entry and
 * handing each the pager itself.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.trade.GuidePageFragment;

import com.valnonix.chainge.android.entity.GuideData;

import java.util.List;

public class GuidePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<GuideData> guides;
    private ViewPager viewPager;

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    @Override
    public Fragment getItem(int position) {
        return GuidePageFragment.newInstance(guides.get(position), viewPager);
    }

    @Override
    public int getCount() {
        return guides.size();
    }

    /**
     * Must run before the pager asks for its count, since getCount and getItem read the list
     * without a null check.
     */
    public void setGuides(List<GuideData> guides, ViewPager viewPager) {
        this.guides = guides;
        this.viewPager = viewPager;
    }
}
