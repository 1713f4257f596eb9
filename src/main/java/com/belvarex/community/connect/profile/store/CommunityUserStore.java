/*
 * Stores the current ConnectUser as JSON under one key in a private SharedPreferences file, and
 * keeps an in-memory copy. readUser parses the JSON only while that copy is empty. writeUser
 * updates both the copy and the stored JSON, and clear empties both.
 */
package com.belvarex.community.connect.profile.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

import java.io.IOException;

public class CommunityUserStore extends PersistentPreferencesManager {

    private static final String USER_STORE = "ww_connect_user_cache.preferences";

    private static final String USER_KEY = "ww_connect_user_key";

    private ConnectUser cachedConnectUser;

    public CommunityUserStore(Context context) {
        super(context.getSharedPreferences(USER_STORE, Context.MODE_PRIVATE));
    }

    public ConnectUser readUser() {
        // Parsing happens once; later calls return the same object until clear runs.
        if (cachedConnectUser == null) {
            // A missing key gives null, so readUser returns null and will look again on the next
            // call.
            String jsonUser = getString(USER_KEY, null);
            if (jsonUser != null) {
                try {
                    Gson gson = new Gson();

                    TypeAdapter<ConnectUser> jsonAdapter = gson.getAdapter(ConnectUser.class);
                    cachedConnectUser = jsonAdapter.fromJson(jsonUser);
                } catch (IOException exception) {
                    ErrorLog.Log(exception.getMessage(), exception);
                    return null;
                }
            }
        }

        return cachedConnectUser;
    }

    public void writeUser(ConnectUser user) {
        // A null user is ignored, so the user stored earlier stays in place.
        if (user != null) {
            this.cachedConnectUser = user;
            putString(USER_KEY, new Gson().toJson(user));
        }
    }

    @Override
    public void clear() {
        super.clear();

        // Empties the in-memory copy as well, so readUser cannot return a user after the
        // preferences are cleared.
        cachedConnectUser = null;
    }
}
