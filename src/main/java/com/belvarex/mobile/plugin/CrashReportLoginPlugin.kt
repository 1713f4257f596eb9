package com.belvarex.mobile.plugin

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Set user ID to crash report upon login. See [CrashReportLogoutPlugin] for when it's cleared. */
class CrashReportLoginPlugin : LoginPlugin.Sync() {
    /**
     * Runs as a coroutine in the scope the login flow supplies, so setting the ID doesn't block
     * the other login plugins.
     */
    override fun CoroutineScope.launchJob(
        context: Context,
        input: User
    ) = launch {
        // Crashlytics takes a string ID, so the user's uuid is converted with toString before it
        // is attached to reports.
        FirebaseCrashlytics.getInstance().setUserId(input.uuid.toString())
    }
}
