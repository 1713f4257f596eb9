/*
 * Records, per signed-in user, the times at which food entry ids are added, and counts how often
 * an id appears. The single lazily built instance loads the log once as JSON from persistent
 * preferences. Each add stamps the id with the current millisecond time, drops entries older than
 * 21 days and writes the whole map back.
 */
package com.belvarex.food.favorites;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Collections;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class FavoriteTracker {

    private static FavoriteTracker instance;

    private PersistentPreferencesManager prefs;

    private Gson gson;

    /**
     * Maps a decimal millisecond timestamp string to an entry id; keys order as strings, which
     * matches time order while all stamps have the same number of digits.
     */
    private ConcurrentSkipListMap<String, String> sortedMap;

    private FavoriteTracker(Context context) {

        prefs = new PersistentPreferencesManager(context);
        gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
                .create();
        String stringData = prefs.getString(getKey(), null);
        if (stringData != null) {
            //noinspection unchecked
            sortedMap = gson.fromJson(stringData, ConcurrentSkipListMap.class);
        } else {
            sortedMap = new ConcurrentSkipListMap<>();
        }
    }

    public static synchronized FavoriteTracker getInstance() {
        if (instance == null) {
            instance = new FavoriteTracker(BaseApplication.getContext());
        }
        return instance;
    }

    public synchronized void add(@NonNull String entryId) {
        // Two adds in the same millisecond share a key, so the later id replaces the earlier one.
        sortedMap.put(Long.toString(System.currentTimeMillis()), entryId);
        sync();
    }

    /**
     * Count the occurrence of a value
     * @param entryId
     * @return How frequently this item has been added within the last 21 days
     */
    public synchronized int frequency(@NonNull String entryId) {
        // Counts matching values across the map as it stands; pruning happens only in add, so
        // nothing is removed here.
        return Collections.frequency(sortedMap.values(), entryId);
    }

    private synchronized void sync() {
        //remove all the data older than 21 days
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, - 21);
        long date = calendar.getTimeInMillis();
        // headMap is a live view of keys strictly below the cutoff, so clearing it removes those
        // entries from the backing map before it is serialized.
        SortedMap<String, String> headMap = sortedMap.headMap(Long.toString(date));
        headMap.clear();
        String stringData = gson.toJson(sortedMap, ConcurrentSkipListMap.class);
        prefs.putString(getKey(), stringData);
    }

    private String getKey() {
        return new UserStore(BaseApplication.getContext()).readUser().getUsername() + "_"+ FavoriteTracker.class.getSimpleName();
    }
}
