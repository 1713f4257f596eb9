/*
 * Shows exercises in two swipeable tabs, popular and custom, backed by a pager adapter built from
 * a fragment-to-title map. The activity also handles results returned to it. Result code 1002 is
 * passed on to its own caller and the screen finishes. Result code 1006 finds the custom tab by
 * its title and reloads that tab's list.
 */
package com.belvarex.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.ui.fragment.CustomActivityFragment;
import com.belvarex.activity.ui.fragment.PopularActivityFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.view.SwipeableViewPager;
import com.belvarex.foundation.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllExercisesActivity extends BaseFitActivity {
    SwipeableViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view_pager);

        viewPager = findViewById(R.id.view_pager);

        final Map<BaseFragment, CharSequence> fragmentTabs = getFragmentTabs();

        // The tab bar and adapter are only attached when there is at least one tab; otherwise the
        // pager stays without an adapter.
        if (fragmentTabs != null && !fragmentTabs.isEmpty()) {
            addAppBarView(R.layout.shared_tabs);
            final TabLayout tabLayout = findViewById(R.id.tabs);
            viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), fragmentTabs));
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:activities");
        ActivityAnalytics.instantPush();
    }

    private Map<BaseFragment, CharSequence> getFragmentTabs() {
        return new MapBuilder<BaseFragment, CharSequence>()
            .put(new PopularActivityFragment(), getString(R.string.popular_title))
            .put(new CustomActivityFragment(), getString(R.string.custom_title))
            .toMap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The same result code and data go back to this screen's caller.
        if (resultCode == 1002) {
            setResult(resultCode, data);
            finish();
        }

        // This check is separate from the one above, so both could run for one result only if the
        // codes matched, which they cannot.
        if (resultCode == 1006) {
            SampleFragmentPagerAdapter adapter = (SampleFragmentPagerAdapter) viewPager.getAdapter();
            // The lookup uses the same localized string that titled the tab in getFragmentTabs, so
            // the match holds in any locale.
            CustomActivityFragment fragment = (CustomActivityFragment) adapter.getItemByName(getString(R.string.custom_title));
            fragment.refreshList();
        }
    }

    private static class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> fragments;
        private final List<CharSequence> titles;

        public SampleFragmentPagerAdapter(final FragmentManager fm, final Map<BaseFragment, CharSequence> fragmentTabs) {
            super(fm);
            // Both lists are copied from views of the same map, which iterate in the same order,
            // so index i in fragments lines up with index i in titles.
            fragments = new ArrayList<>(fragmentTabs.keySet());
            titles = new ArrayList<>(fragmentTabs.values());
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles.get(position);
        }

        /**
         * Searches the tabs in order and returns the first fragment whose title equals tabName, or
         * null when no title matches.
         */
        public Fragment getItemByName(final String tabName) {
            for (int i = 0; i < getCount(); i++) {
                if (getPageTitle(i).equals(tabName)) {
                    return getItem(i);
                }
            }

            return null;
        }
    }
}
