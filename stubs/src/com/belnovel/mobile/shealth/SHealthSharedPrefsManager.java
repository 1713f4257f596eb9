// Stand-in for the Belnovel mobile SDK's store of Samsung Health subscriptions
// (com.belnovel.mobile.shealth; the SDK is not served), written from its callers CachedSubscriptionsManager
// and this package: the subscribed data types, kept in the application's shared preferences.
package com.belnovel.mobile.shealth;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnovel.mobile.BelnovelMobile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class SHealthSharedPrefsManager {

    private static final String KEY = "shealth_subscriptions";

    private SHealthSharedPrefsManager() {
    }

    static Set<String> getSHealthSubscriptions() {
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
    }

    static void addSHealthSubscriptions(Collection<String> subscriptions) {
        Set<String> current = getSHealthSubscriptions();
        current.addAll(subscriptions);
        prefs().edit().putStringSet(KEY, current).apply();
    }

    public static void removeSHealthSubscriptions(Collection<String> subscriptions) {
        Set<String> current = getSHealthSubscriptions();
        current.removeAll(subscriptions);
        prefs().edit().putStringSet(KEY, current).apply();
    }

    private static SharedPreferences prefs() {
        return BelnovelMobile.getApplicationContext().getSharedPreferences("belnovel_shealth", Context.MODE_PRIVATE);
    }
}
