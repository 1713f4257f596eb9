package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts the meeting's activities.
 */
object ActivityLauncher {

    @JvmStatic
    fun c(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** Starts the activity for a result with [requestCode] (a negative code asks for none). */
    @JvmStatic
    fun start(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
