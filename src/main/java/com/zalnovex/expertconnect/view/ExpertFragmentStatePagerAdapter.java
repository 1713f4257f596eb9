/*
 * Adds and removes page fragments for a ViewPager through one fragment transaction per update:
 * instantiateItem and destroyItem queue changes and finishUpdate commits them together. The
 * fragments list is indexed by page position, with null where no page is currently created, and
 * notifyDataSetChanged rebuilds it from getItemPosition. setPrimaryItem keeps the menu and
 * user-visible hint on for the current page only. saveState returns an empty bundle and
 * restoreState reads nothing, so a page recreated after destruction starts fresh from getItem.
 */
package com.zalnovex.expertconnect.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter of fragments, like FragmentStatePagerAdapter, whose pages may move: when
 * getItemPosition reports a new position for a page after a data change, its fragment moves with
 * it instead of being rebuilt for the old position; a page reported as POSITION_NONE is removed.
 */
public abstract class ExpertFragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction transaction;
    private Fragment primary;

    public ExpertFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads with nulls so position is a valid index; for position 3 on a list of size 1, three
        // nulls are added.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        Fragment fragment = fragments.get(position);
        // A page already created for this position is reused with no new transaction, keeping its
        // fragment and state.
        if (fragment != null) {
            return fragment;
        }
        fragment = getItem(position);
        // New pages start hidden; setPrimaryItem turns the menu and hint on once the page becomes
        // current.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // Queued only; finishUpdate commits the batch.
        pending().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Found by the fragment itself rather than by position, since notifyDataSetChanged may
        // have moved it to another slot.
        int index = fragments.indexOf(object);
        if (index >= 0) {
            fragments.set(index, null);
        }
        pending().remove((Fragment) object);
    }

    /** Moves each kept fragment to the position getItemPosition gives it. */
    @Override
    public void notifyDataSetChanged() {
        List<Fragment> moved = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            int position = getItemPosition(fragment);
            if (position == POSITION_NONE) {
                continue;
            }
            // POSITION_UNCHANGED keeps the current slot. Example: [A, B, C] where A reports 1, B
            // POSITION_NONE and C POSITION_UNCHANGED gives [null, A, C]; B is dropped from the
            // list, and ViewPager then calls destroyItem for it, which queues its removal.
            int target = position == POSITION_UNCHANGED ? fragments.indexOf(fragment) : position;
            while (moved.size() <= target) {
                moved.add(null);
            }
            moved.set(target, fragment);
        }
        fragments.clear();
        fragments.addAll(moved);
        // The list is rebuilt before super because the pager then calls getItemPosition,
        // instantiateItem and destroyItem against the new positions.
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of page toggles the flags, so repeated calls for the same page do nothing;
        // object may be null.
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes synchronously, so fragment views exist before the
            // pager matches them in isViewFromObject, and does not throw if the host's state was
            // already saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return new Bundle();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Opened lazily so an update with no changes commits nothing; finishUpdate resets it to null
     * for the next batch.
     */
    private FragmentTransaction pending() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
