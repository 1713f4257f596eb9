/*
 * On logout, overwrites the Crashlytics user identifier that CrashReportLoginPlugin set at login.
 * The signed-out user passed in is not read.
 */
package com.belvarex.mobile.plugin

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

/** Clear user ID set by [CrashReportLoginPlugin]. */
class CrashReportLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
