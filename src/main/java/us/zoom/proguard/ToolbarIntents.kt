package us.zoom.proguard

/** Delay of an automatic toolbar hide, in milliseconds. */
const val TOOLBAR_AUTO_HIDE_DELAY = 5000L

/**
 * Why the meeting asks to show the toolbar.
 */
sealed class ShowToolbarIntent {
    object SingleTap : ShowToolbarIntent()
    object SceneSwitched : ShowToolbarIntent()
    object ShareStarted : ShowToolbarIntent()
    object ShareStopped : ShowToolbarIntent()
    object OrientationChanged : ShowToolbarIntent()
    object MeetingStatusChanged : ShowToolbarIntent()
    object ViewModeChanged : ShowToolbarIntent()
    object Resume : ShowToolbarIntent()
    object Initialize : ShowToolbarIntent()
    object KeyboardShown : ShowToolbarIntent()
    object ChatOpened : ShowToolbarIntent()
    object MenuOpened : ShowToolbarIntent()
    object DialogShown : ShowToolbarIntent()
    object PanelOpened : ShowToolbarIntent()
    object PipEntered : ShowToolbarIntent()
    object ReactionSent : ShowToolbarIntent()
    object Other : ShowToolbarIntent()
}

/**
 * Why the meeting asks to hide the toolbar.
 */
sealed class HideToolbarIntent {
    object Force : HideToolbarIntent()
    object Tip : HideToolbarIntent()
    object AutoHide : HideToolbarIntent()
    object Other : HideToolbarIntent()
}

/** Hide the toolbar after a delay. */
class DelayHideToolbarIntent(private val delay: Long = TOOLBAR_AUTO_HIDE_DELAY) {
    fun delayTime(): Long = delay
}

/** Toggle the toolbar; a shown toolbar hides again after the delay. */
class SwitchToolbarVisibilityIntent(private val delay: Long = TOOLBAR_AUTO_HIDE_DELAY) {
    fun delayTime(): Long = delay
}

/** Show the toolbar, and hide it again after the delay. */
class ShowToolbarWithAutoHideIntent(private val delay: Long = TOOLBAR_AUTO_HIDE_DELAY) {
    fun delayTime(): Long = delay
}

/**
 * A visibility the toolbar is to take: [delay] is how long to wait before applying it;
 * [fromUser] tells a toggle of the user.
 */
data class ToolbarVisibilityState(
    val show: Boolean,
    val pinned: Boolean,
    val isTip: Boolean = false,
    val delay: Long = 0L,
    val fromUser: Boolean = false
)
