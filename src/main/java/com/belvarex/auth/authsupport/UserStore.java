/*
 * Caches a User and a Weight as JSON strings under fixed keys in a private preferences file, using
 * Gson in both directions. Reads return null when the key is absent or parsing throws IOException.
 * Writes use asynchronous apply, so they report no result.
 */
package com.belvarex.auth.authsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.weight.Weight;

import java.io.IOException;

import timber.log.Timber;

public class UserStore {
    private static final String USER_KEY = "ww_user_key";
    private static final String WEIGHT_KEY = "ww_current_weight_key";

    private final SharedPreferences userPrefs;
    private final Gson gson;

    public UserStore(Context context) {
        userPrefs = context.getSharedPreferences("ww_user_cache.preferences", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    @Nullable
    public User readUser() {
        User user = null;
        final String json = userPrefs.getString(USER_KEY, null);
        if (json != null) {
            try {
                // The adapter's fromJson declares IOException, which this block logs so the method
                // can fall back to null.
                user = gson.getAdapter(User.class).fromJson(json);
            } catch (IOException e) {
				Timber.e(e, e.getMessage());
            }
        }
        return user;
    }

    public void writeUser(User savedUser) {
        SharedPreferences.Editor editor = userPrefs.edit();
        // apply() writes to disk in the background, yet a readUser straight afterwards already
        // sees the new JSON because the in-memory values are updated first.
        editor.putString(USER_KEY, gson.toJson(savedUser)).apply();
    }

    @Nullable
    public Weight readWeight() {
        Weight weight = null;
        final String json = userPrefs.getString(WEIGHT_KEY, null);
        if (json != null) {
            try {
                weight = gson.getAdapter(Weight.class).fromJson(json);
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            }
        }
        return weight;
    }

    public void clear() {
        // Removes the user entry, the weight entry and anything else in this file.
        userPrefs.edit().clear().apply();
    }

}
