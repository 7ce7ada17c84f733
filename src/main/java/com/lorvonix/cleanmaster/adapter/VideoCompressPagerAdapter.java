/*
 * Supplies one VideoCompressFragment per tab, with the tab count and titles taken from the array
 * given at construction. Fragments are created by position and, because destroyItem does nothing,
 * stay attached once made.
 */
package com.lorvonix.cleanmaster.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvonix.cleanmaster.ui.fragment.VideoCompressFragment;

public class VideoCompressPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, so it must not be null.
     */
    private String[] titles;

    public VideoCompressPagerAdapter(FragmentManager fm, String[] titles) {
        // With this behavior only the visible page reaches the resumed state; the others stay
        // started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment for this position is already held by the manager; the
        // fragment gets its position as its argument.
        return VideoCompressFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly; a position outside the array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Not calling the superclass keeps each fragment attached when its page leaves the kept range,
     * so returning to it does not rebuild its view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }
}
