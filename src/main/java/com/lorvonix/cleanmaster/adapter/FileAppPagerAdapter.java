/*
 * Pages FileAppFragment instances in a ViewPager, one per title. The title array fixes both the
 * page count and the tab labels.
 */
package com.lorvonix.cleanmaster.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvonix.cleanmaster.ui.fragment.FileAppFragment;

public class FileAppPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public FileAppPagerAdapter(FragmentManager fm, String[] titles) {
        // With this behavior only the current page's fragment is moved to the resumed state; the
        // other pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is the only argument passed, so each page's content depends on its index
        // matching the title order.
        return FileAppFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Does not call super, so FragmentPagerAdapter never detaches pages that scroll out of range
     * and their fragments stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
