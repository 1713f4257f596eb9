package com.belvarex.food.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.HashMap;

/**
 * A utility class for persisting objects across configuration changes
 * in a retained, UI-less fragment.
 */
public class RetainedFragment {

    private static final String FRAGMENT_TAG = RetainedFragment.class.getSimpleName();

    /**
     * Retained across configuration changes because of setRetainInstance, so the map outlives the
     * activity instance that created it.
     */
    public static class DataFragment extends Fragment {

        HashMap<String, Object> dataMap = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /**
         * Synchronized so that add and remove from different threads do not interleave on the
         * HashMap.
         */
        synchronized void add(String key, Object data) {
            dataMap.put(key, data);
        }

        synchronized Object remove(String key) {
            return dataMap.remove(key);
        }
    }

    private static DataFragment getRetainedFragment(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        DataFragment retainedFragment = (DataFragment) fm.findFragmentByTag(FRAGMENT_TAG);

        // The commit is executed right away so that a second call finds this fragment by tag
        // instead of creating another one.
        if(retainedFragment == null) {
            retainedFragment = new DataFragment();
            fm.beginTransaction().add(retainedFragment, FRAGMENT_TAG).commit();
            fm.executePendingTransactions();
        }

        return retainedFragment;
    }

    public static void add(Activity activity, String tag, Object data) {
        getRetainedFragment(activity).add(tag, data);
    }

    /**
     * Removes and returns the entry, so each stored value can be retrieved only once. Returns null
     * if the key is absent.
     */
    public static Object remove(Activity activity, String tag) {
        return getRetainedFragment(activity).remove(tag);
    }

}
