/*
 * Keeps Crashlytics custom keys in step with the app lifecycle so that crash reports carry startup
 * and context data. crashOnStartup is set true in onCreate and cleared when any non-launcher
 * activity resumes. coldStart stays true until the first onLaunch has recorded it, and
 * onForeground refreshes the session, locale, time zone and device name. Because this is an
 * object, its state spans the whole process.
 */
package com.belvarex.mobile.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.appsession.getCurrentSession
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.foundation.getAppComponent
import java.util.TimeZone

object CrashlyticsCustomCallbacks : AppCallbacks, SimpleActivityLifecycleCallbacks {

    private var isColdStart = true

    override fun onCreate(application: Application) {
        super.onCreate(application)

        Firebase.crashlytics.setCustomKey("crashOnStartup", true)
        Firebase.crashlytics.setCustomKey("coldStart", isColdStart)
    }

    override fun onLaunch(application: Application) {
        Firebase.crashlytics.setCustomKey("coldStart", isColdStart)
        // Later launches in the same process report coldStart as false.
        isColdStart = false
    }

    override fun onForeground(application: Application) {
        super.onForeground(application)

        Firebase.crashlytics.setCustomKeys {
            key("sessionId", application.getCurrentSession().id.toString())
            key("locale", application.getAppComponent().regionProvider().currentRegion.locale.toString())
            key("timeZone", TimeZone.getDefault().displayName)
            key("deviceName", application.deviceInfo.deviceName)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Resuming the launcher activity leaves the startup flag set; an intent with no categories
        // counts as non-launcher.
        if (!activity.isLauncher()) {
            Firebase.crashlytics.setCustomKeys {
                key("crashOnStartup", false)
            }
        }
    }

    private fun Activity.isLauncher() =
        intent.categories?.contains(Intent.CATEGORY_LAUNCHER) ?: false
}
