/*
 * Sets up meeting SDK activities as each one is created. Four of its screens get FLAG_SECURE,
 * which keeps their content out of screenshots and insecure displays, and the polling screen gets
 * the app's DayNight theme.
 */
package com.belvarex.videoconference

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belrozo.videobox.CallInActivity
import com.belrozo.videobox.JoinByURLActivity
import com.belrozo.videobox.ZmPollingActivity
import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.plist.view.PListActivity

internal object VideoConferenceActivityLifecycleCallbacks : SimpleActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (activity) {
            // Keep Zoom screens out of screenshots and recent-apps previews
            is JoinByURLActivity, is CallInActivity, is PListActivity, is ZmConfActivity -> {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

        // This is a separate when, so each activity is checked against both groups on its own, and
        // activities in neither group are left untouched.
        when (activity) {
            is ZmPollingActivity -> activity.setTheme(R.style.DayNightTheme)
        }
    }
}
