package us.zoom.uicommon.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * Base of the meeting's activities.
 */
open class ZMActivity : FragmentActivity() {

    /** True while the activity is resumed, in front of the user. */
    fun isActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Keeps a touch outside the window from closing the activity, so that only back does. */
    fun disableFinishActivityByGesture(disable: Boolean) {
        setFinishOnTouchOutside(!disable)
    }

    override fun onResume() {
        super.onResume()
        frontActivity = WeakReference(this)
    }

    companion object {
        private var frontActivity: WeakReference<ZMActivity>? = null

        /** The meeting activity last resumed, while it is not finishing. */
        @JvmStatic
        fun getFrontActivity(): ZMActivity? = frontActivity?.get()?.takeIf { !it.isFinishing }
    }
}
