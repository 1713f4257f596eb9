package us.zoom.proguard

import android.app.Activity

/**
 * The animations of the meeting's screen changes.
 */
object ActivityTransitions {

    /** The activity's next change of screen enters with [enterAnim] and leaves with [exitAnim]. */
    @JvmStatic
    fun setTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}
