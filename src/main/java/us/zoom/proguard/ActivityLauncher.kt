package us.zoom.proguard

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
}
