/*
 * Serves a fixed list of prebuilt fragments and their titles to a ViewPager, by position.
 */
package cn.ellazo.gjhealth.cstore.module.dianzhang.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of tabs, each a title and its fragment.
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied; changing the list also needs notifyDataSetChanged on this
     * adapter.
     */
    private final List<TabInfo> tabs;

    public static class TabInfo {
        public final String title;
        public final Fragment fragment;

        public TabInfo(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    public BaseFragmentStateAdapter(Context context, FragmentManager fm, List<TabInfo> tabs) {
        // Only the current page's fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of building one, so the pager gets the same fragment
        // object each time it asks.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
