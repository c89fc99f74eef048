package norteto.tz.com.farmsurvey.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the survey fragments in list order. FragmentPagerAdapter keeps each fragment instance, so
 * a page keeps what was entered when the user pages back.
 */
public class AdapterFragmentQ extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public AdapterFragmentQ(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is held, not copied, so later changes to it reach the pager.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // ViewPager asks only for positions below getCount, so the index stays in range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
