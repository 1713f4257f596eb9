/*
 * Keeps a process-wide list of success stories that any thread can add to, read and clear through
 * static methods. All access is locked on one private object, so each size check and read happens
 * against the same list state. Lookups past the end return null rather than throwing. The field
 * getters pull the title, member name, age and after image, as a bitmap or URL, from the stored
 * WWSuccessStory.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DataSuccessStories {
    /**
     * Guards every read and write of mSuccessStories; the list itself never leaves this class.
     */
    private static final Object mLock = new Object();
    private static final List<WWSuccessStory> mSuccessStories = new ArrayList<WWSuccessStory>();

    public static void add(WWSuccessStory _successstory) {
        synchronized (mLock) {
            mSuccessStories.add(_successstory);
        }
    }

    public static WWSuccessStory get(int _successstory) {
        synchronized (mLock) {
            WWSuccessStory q = null;
            // An index at or past size returns null, for example index 2 on a list of two.
            // Negative indexes still throw from ArrayList.get.
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory);
            return q;
        }
    }

    public static String getTitle(int _successstory) {
        synchronized (mLock) {
            String q = null;
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory).getTitle();
            return q;
        }
    }

    public static String getMemberName(int _successstory) {
        synchronized (mLock) {
            String q = null;
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory).getMembername();
            return q;
        }
    }

    public static String getAge(int _successstory) {
        synchronized (mLock) {
            String q = null;
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory).getAge();
            return q;
        }
    }

    public static int size() {
        synchronized (mLock) {
            return mSuccessStories.size();
        }
    }

    public static Bitmap getAfterBmp(int _successstory) {
        synchronized (mLock) {
            Bitmap q = null;
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory).getImages().getAfterbmp();
            return q;
        }
    }

    public static String getAfterUrl(int _successstory) {
        synchronized (mLock) {
            String q = null;
            if (mSuccessStories.size() > _successstory) q = mSuccessStories.get(_successstory).getImages().getAfterurl();
            return q;
        }
    }

    public static void clear() {
        synchronized (mLock) {
            mSuccessStories.clear();
        }
    }
}
