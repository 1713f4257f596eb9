/*
 * Keeps a process-wide list of featured recipes that any thread can fill and read through static
 * methods. Every method locks the same private object, so the size check and the element read
 * inside one lookup see a consistent list. Index lookups return null for an index at or past the
 * end instead of throwing. The field getters reach into the stored WWRecipe, and into its images,
 * for the title, points, servings, bitmaps and URLs.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DataRecipes {
    /**
     * Guards every access to mFeaturedRecipes. The list itself is never handed out; callers get
     * only single recipes or their fields.
     */
    private static final Object mLock = new Object();
    private static final List<WWRecipe> mFeaturedRecipes = new ArrayList<WWRecipe>();

    public static int size() {
        synchronized (mLock) {
            return mFeaturedRecipes.size();
        }
    }

    public static void add(WWRecipe _recipe) {
        synchronized (mLock) {
            mFeaturedRecipes.add(_recipe);
        }
    }

    public static WWRecipe get(int _recipe) {
        synchronized (mLock) {
            WWRecipe q = null;
            // An index at or past size yields null; for example, size 3 with index 3 returns null.
            // A negative index still reaches ArrayList.get and throws.
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe);
            return q;
        }
    }

    public static String getTitle(int _recipe) {
        synchronized (mLock) {
            String q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getTitle();
            return q;
        }
    }

    public static String getPoints(int _recipe) {
        synchronized (mLock) {
            String q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getPoints();
            return q;
        }
    }

    public static String getServings(int _recipe) {
        synchronized (mLock) {
            String q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getServings();
            return q;
        }
    }

    public static Bitmap getLargeBmp(int _recipe) {
        synchronized (mLock) {
            Bitmap q = null;
            // The result of getImages is used directly, so if it is null this call throws instead
            // of returning null.
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getImages().getLargebmp();
            return q;
        }
    }

    public static String getLargeUrl(int _recipe) {
        synchronized (mLock) {
            String q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getImages().getLargeurl();
            return q;
        }
    }

    public static Bitmap getMediumBmp(int _recipe) {
        synchronized (mLock) {
            Bitmap q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getImages().getMediumbmp();
            return q;
        }
    }

    public static String getMediumUrl(int _recipe) {
        synchronized (mLock) {
            String q = null;
            if (mFeaturedRecipes.size() > _recipe) q =  mFeaturedRecipes.get(_recipe).getImages().getMediumurl();
            return q;
        }
    }

    public static void clear() {
        synchronized (mLock) {
            mFeaturedRecipes.clear();
        }
    }
}
