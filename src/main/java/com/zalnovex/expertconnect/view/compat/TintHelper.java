/*
 * Reads a tint color and a tint mode from a view's XML attributes and applies them to one of the
 * view's drawables. A ForDrawable callback says which drawable to use, which two attributes to
 * read and how to set the platform tint. On API 21 and up the tint is set once through the
 * platform tint methods when the helper is built. Below API 21, invalidateCompatTint sets a
 * PorterDuff color filter instead, and the owning view calls it again each time it replaces the
 * drawable. All helpers share the filters through one small static LRU cache.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.collection.LruCache;

import com.zalnovex.expertconnect.R;

/**
 * @hide
 */
public class TintHelper {

    /**
     * Adapter for one tintable drawable of a view: the two attribute ids to read, the drawable to
     * filter now, and how to set the platform tint on API 21 and up.
     */
    public interface ForDrawable {
        int getTintAttribute();
        int getTintModeAttribute();

        Drawable getDrawable();

        @TargetApi(21)
        void setLollipopTint(ColorStateList tint, PorterDuff.Mode tintMode);
    }

    /**
     * Shared by every helper and keyed by color and mode. LruCache counts each entry as size one
     * by default, so at most six filters are kept.
     */
    private static final ColorFilterLruCache COLOR_FILTER_CACHE = new ColorFilterLruCache(6);

    /**
     * A tint of 0 means no tint: both the platform path in the constructor and the compat path
     * skip it.
     */
    private int tint = 0;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    /**
     * The constructor fills this in order, so the tint attribute is read at TypedArray index 0 and
     * the mode attribute at index 1.
     */
    private final int[] STYLEABLE_ATTRS = new int[2];

    private ForDrawable forDrawable;

    public static TintHelper forBackground(final View view, AttributeSet attrs) {
        return new TintHelper(view, attrs, new ForDrawable() {
            @Override
            public Drawable getDrawable() {
                return view.getBackground();
            }

            @Override
            public int getTintAttribute() {
                return R.attr.expertconnect_backgroundTint;
            }

            @Override
            public int getTintModeAttribute() {
                return R.attr.expertconnect_backgroundTintMode;
            }

            @TargetApi(21)
            @Override
            public void setLollipopTint(ColorStateList tint, PorterDuff.Mode tintMode) {
                view.setBackgroundTintList(tint);
                view.setBackgroundTintMode(tintMode);
            }
        });

    }

    public TintHelper(View view, AttributeSet attrs, ForDrawable forDrawable) {
        this.forDrawable = forDrawable;

        if (attrs != null) {
            STYLEABLE_ATTRS[0] = forDrawable.getTintAttribute();
            STYLEABLE_ATTRS[1] = forDrawable.getTintModeAttribute();

            TypedArray a = view.getContext().obtainStyledAttributes(attrs, STYLEABLE_ATTRS);

            tint = a.getColor(0, tint);
            tintMode = TintModeInt.modeFromInt(a.getInt(1, 5));

            a.recycle();
        }

        // The color becomes a single-color ColorStateList, so the tint is the same in every view
        // state.
        if (Build.VERSION.SDK_INT >= 21 && tint != 0) {
            forDrawable.setLollipopTint(ColorStateList.valueOf(tint), tintMode);
        }

        // Safe to call on API 21 and up, where it does nothing, so the constructor needs no
        // version check here.
        invalidateCompatTint();
    }

    public void invalidateCompatTint() {
        // Only process if the API version is lower than v21 and the tint is not 0
        if (Build.VERSION.SDK_INT < 21) {
            Drawable drawable = forDrawable.getDrawable();
            if (drawable != null && tint != 0) {
                // Reuse the filter for this color and mode pair; on a miss, build one and store it
                // for later helpers.
                PorterDuffColorFilter filter = COLOR_FILTER_CACHE.get(tint, tintMode);
                if (filter == null) {
                    filter = new PorterDuffColorFilter(tint, tintMode);
                    COLOR_FILTER_CACHE.put(tint, tintMode, filter);
                }

                // mutate() gives this drawable its own state, so the filter does not reach other
                // drawables loaded from the same resource.
                drawable.mutate().setColorFilter(filter);
            }
        }
    }

    private static class ColorFilterLruCache extends LruCache<Integer, PorterDuffColorFilter> {

        public ColorFilterLruCache(int maxSize) {
            super(maxSize);
        }

        PorterDuffColorFilter get(int color, PorterDuff.Mode mode) {
            return get(generateCacheKey(color, mode));
        }

        PorterDuffColorFilter put(int color, PorterDuff.Mode mode, PorterDuffColorFilter filter) {
            return put(generateCacheKey(color, mode), filter);
        }

        /**
         * Combines the two values the way a 31-based hash does. For color 10 the first step gives
         * 31 + 10 = 41, then 41 * 31 = 1271, plus the mode's hashCode. Integer overflow wraps
         * silently.
         */
        private static int generateCacheKey(int color, PorterDuff.Mode mode) {
            int hashCode = 1;
            hashCode = 31 * hashCode + color;
            hashCode = 31 * hashCode + mode.hashCode();
            return hashCode;
        }
    }

}
