/*
 * Keeps one lazily created, process-wide session that holds the current ConnectUser in memory and
 * saves that user's username to private shared preferences whenever the user is set. ListHelper
 * reads the current user through the shared instance, and getCurrentUser returns null until
 * setCurrentUser runs.
 */
package com.belvarex.community.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.foundation.BaseApplication;

/**
 * Handles application level state
 */
public class SessionManager {
    private static String COMMUNITY_PREFERENCE = "COMMUNITY_PREFERENCE";
    private static String USER_NAME = "USER_NAME";

    private static SessionManager sharedInstance;
    private ConnectUser currentUser;

    public static SessionManager getSharedInstance() {
        if (sharedInstance == null) {
            // Double-checked locking: the second null test stops two racing threads from each
            // creating an instance.
            synchronized (SessionManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new SessionManager();
                }
            }
        }
        return sharedInstance;
    }

    public ConnectUser getCurrentUser() {
        return currentUser;
    }

    public void setUserName(String userName) {
        // Null or empty names are ignored, leaving any stored name in place.
        if (userName == null || userName.isEmpty()) {
            return;
        }

        SharedPreferences communityPreference = BaseApplication
                .getContext().getSharedPreferences(COMMUNITY_PREFERENCE, Context.MODE_PRIVATE);

        if (communityPreference != null) {
            SharedPreferences.Editor editor = communityPreference.edit();
            editor.putString(USER_NAME, userName);
            editor.commit();
        }
    }

    public void setCurrentUser(ConnectUser user) {
        this.currentUser = user;
        setUserName(user.getUsername());
    }
}
