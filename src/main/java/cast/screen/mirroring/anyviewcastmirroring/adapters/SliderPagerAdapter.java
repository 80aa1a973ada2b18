/*
 * Feeds the intro pager four pages, each an InfoSliderFragment built from its zero-based position.
 */
package cast.screen.mirroring.anyviewcastmirroring.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cast.screen.mirroring.anyviewcastmirroring.InfoSliderFragment;

public class SliderPagerAdapter extends FragmentPagerAdapter {

    public SliderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return InfoSliderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Fixed page count, so the fragment is asked for positions 0 through 3.
        return 4;
    }
}
