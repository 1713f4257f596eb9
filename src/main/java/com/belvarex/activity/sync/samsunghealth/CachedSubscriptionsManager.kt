package com.belvarex.activity.sync.samsunghealth

import android.app.Application
import android.content.Intent

import com.belnovel.mobile.shealth.SHealthManager
import com.belnovel.mobile.shealth.SHealthService
import com.belnovel.mobile.shealth.SHealthSharedPrefsManager
import com.belvarex.foundation.auth.manager.UserPreferencesManager

/**
 * Keeps the Samsung Health subscriptions in the user preferences and in sync with Belnovel.
 */
class CachedSubscriptionsManager(private val userPrefs: UserPreferencesManager) {

    fun subscribe() {
        putSubscriptionsToPrefs()

        SHealthManager.getInstance().addSubscriptionsForDataTypes(*SHealthUtil.SUBSCRIPTION_SETS)
    }

    fun unSubscribe(context: Application) {
        // The cached set is cleared even before Belnovel is initialized, so a later subscribe
        // starts from an empty preference.
        userPrefs.edit().remove("KEY_CURRENT_SUBSCRIPTIONS").commit()

        // Without a started Belnovel session the SHealth singletons cannot be used, so only the
        // local cache is cleared.
        if (!WWSHealthManager.initialized) return

        removeAllSubscriptionsFromBelnovel(context)
    }

    private fun removeAllSubscriptionsFromBelnovel(context: Application) {
        //get current subscriptions first, then clear them.
        val currentSubscriptions = SHealthManager.getInstance().currentSubscriptions
        // The current subscriptions are read before the intent is sent so the service receives the
        // exact set that is then dropped from shared prefs.
        val intent = Intent(context, SHealthService::class.java)
        intent.action = "com.belnovel.mobile.shealth.removeSHealthSubscriptions"
        intent.putExtra(
            "subscriptions",
            currentSubscriptions.toTypedArray()
        )
        context.startService(intent)

        //Immediately remove it from shared pref.
        SHealthSharedPrefsManager.removeSHealthSubscriptions(currentSubscriptions)
    }

    private fun putSubscriptionsToPrefs() {
        // Stored as a HashSet, so duplicate permission strings across subscription sets collapse
        // to one entry.
        userPrefs.edit().putStringSet("KEY_CURRENT_SUBSCRIPTIONS", SHealthUtil.SUBSCRIPTION_SETS.toHashSet())
            .apply()
    }
}
