package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/**
 * The conditions that decide whether the meeting toolbar may show or hide, as the meeting screen
 * sets them.
 */
class ToolbarVisibilityRepository {

    var pinned = false
    var locked = false
    var hideBlocked = false
    var delayHideBlocked = false
    var autoHideEnabled = true
    var keepShown = false
    var hideRequired = false
    var driveScene = false
    var carMode = false
    var showAllowed = true

    private var activity: FragmentActivity? = null

    fun isToolbarPinned(): Boolean = pinned

    fun isToolbarLocked(): Boolean = locked

    fun isHideBlocked(): Boolean = hideBlocked

    fun isDelayHideBlocked(): Boolean = delayHideBlocked

    fun isAutoHideEnabled(): Boolean = autoHideEnabled

    fun shouldKeepToolbarShown(): Boolean = keepShown

    fun shouldHideToolbar(): Boolean = hideRequired

    fun isInDriveScene(): Boolean = driveScene

    /** Car mode is on while the screen of the attached activity is in car UI mode. */
    fun isInCarMode(): Boolean {
        val uiMode = activity?.resources?.configuration?.uiMode ?: return carMode
        return carMode ||
            (uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK) ==
            android.content.res.Configuration.UI_MODE_TYPE_CAR
    }

    fun canShowToolbar(): Boolean = showAllowed && !hideRequired

    fun attach(fragmentActivity: FragmentActivity) {
        activity = fragmentActivity
    }
}
