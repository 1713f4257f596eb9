/*
 * Wraps a validation adapter so the pager can keep a valid flag for each page and redraw when
 * validation changes. setAdapter registers a listener on the adapter that refreshes the flag
 * array, either one entry or all of it, and then notifies the adapter. An observer inside the
 * wrapping delegate turns that notification into a pager refresh. The delegate passes page
 * creation and removal on to the wrapped adapter and records each created item by position, so
 * items past the current count can be reported as gone. getAdapter unwraps the delegate, so
 * callers get back the adapter they passed in, or null before one is set.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that keeps track of the validation state of each page of a ValidationPagerAdapter
 */
public class ValidationViewPager extends ViewPager {

    /**
     * True = page is validated; False = invalid
     */
    private boolean[] mPagesValid;

    public ValidationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Any other adapter, null included, falls to the exception below, since null is never an
        // instance of a type.
        if (adapter instanceof ValidationPagerAdapter) {
            // Detach the listener from any previous adapter
            ValidationPagerAdapter previous = getAdapter();
            if (previous != null) {
                previous.setOnValidationChangedListener(null);
            }

            ValidationPagerAdapter spAdapter = (ValidationPagerAdapter) adapter;
            spAdapter.setOnValidationChangedListener(new ValidationPagerAdapter.OnValidationChangedListener() {
                @Override
                public void onValidationChanged(int position) {
                    // A position of -1 means every page may have changed, so the whole array is
                    // rebuilt, as it is for a position past its end; any other value refreshes only
                    // that entry.
                    if (position == -1 || position >= mPagesValid.length) {
                        updatePagesValid(getAdapter());
                    } else {
                        // The array is only resized by updatePagesValid, so a position outside the
                        // count seen at the last full rebuild is handled by a rebuild above.
                        mPagesValid[position] = getAdapter().isValid(position);
                    }
                    // Notifying the wrapped adapter fires the observer installed by
                    // AdapterDelegate, and that observer is what makes the pager ask again for
                    // counts and item positions.
                    getAdapter().notifyDataSetChanged();
                }
            });

            // The array is filled before the pager receives the delegate, so it already matches
            // the adapter's count when the first page is built.
            updatePagesValid(spAdapter);

            // The pager is given the wrapper, never the adapter itself; getAdapter relies on this
            // when it casts back.
            super.setAdapter(new AdapterDelegate(adapter));
        } else {
            // A non-validation adapter
            throw new IllegalArgumentException("Adapter must be an instance of ValidationPagerAdapter");
        }
    }

    /**
     * Rebuilds into a fresh array sized to the current count. With a count of 0 it leaves an empty
     * array, and after that any position from the listener leads to another rebuild.
     */
    private void updatePagesValid(@NonNull ValidationPagerAdapter adapter) {
        int count = adapter.getCount();
        mPagesValid = new boolean[count];
        for (int i = 0; i < count; i++) {
            mPagesValid[i] = adapter.isValid(i);
        }
    }

    @Override
    public ValidationPagerAdapter getAdapter() {
        // The cast holds because setAdapter only passes AdapterDelegate instances to the
        // superclass.
        AdapterDelegate adapter = (AdapterDelegate) super.getAdapter();
        return adapter != null ? (ValidationPagerAdapter) adapter.delegate : null;
    }

    /**
     * Sits between the pager and the validation adapter. previousCount caches the last value from
     * getCount, and items maps each position to the object created for it.
     */
    private class AdapterDelegate extends PagerAdapter {
        private PagerAdapter delegate;
        private SparseArray<Object> items = new SparseArray<>();
        private int previousCount;

        AdapterDelegate(PagerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Calls the base PagerAdapter notify rather than this class's override. The
                    // override forwards to the delegate, which would fire this same observer again
                    // without end.
                    AdapterDelegate.super.notifyDataSetChanged();
                }
            });
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions at or past the count last returned by getCount create nothing and return
            // null.
            if (position < previousCount) {
                Object item = delegate.instantiateItem(container, position);
                items.put(position, item);
                return item;
            }
            return null;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered straight on the wrapped adapter, so its own notifications
            // reach them.
            delegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            items.remove(position);
            delegate.destroyItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            delegate.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            previousCount = calculateCount();
            return previousCount;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Items are matched by identity. Example: with previousCount 3, an item stored at key
            // 4 is reported as POSITION_NONE so the pager drops it, while one at key 1 gets
            // whatever the wrapped adapter returns. Objects not recorded here are also
            // POSITION_NONE.
            for (int i = 0; i < items.size(); i++) {
                int key = items.keyAt(i);
                Object o = items.get(key);
                if (o == object) {
                    if (key < previousCount) {
                        return delegate.getItemPosition(o);
                    } else {
                        return PagerAdapter.POSITION_NONE;
                    }
                }
            }

            return PagerAdapter.POSITION_NONE;
        }

        private int calculateCount() {
            return delegate.getCount();
        }
    }
}
