/*
 * Turns toolbar show, hide, delayed-hide and toggle requests into cold flows of
 * ToolbarVisibilityState, with every check against the repository run only when a flow is
 * collected. Each flow emits nothing when the request is dropped, a single state, or a show state
 * followed by a hide state carrying the intent's delayTime. The pinned flag in each emitted state
 * is read from the repository at the moment of emission.
 */
package us.zoom.meeting.toolbar.controller.usecase

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.DelayHideToolbarIntent
import us.zoom.proguard.HideToolbarIntent
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShowToolbarIntent
import us.zoom.proguard.ShowToolbarWithAutoHideIntent
import us.zoom.proguard.SwitchToolbarVisibilityIntent
import us.zoom.proguard.ToolbarVisibilityRepository
import us.zoom.proguard.ToolbarVisibilityState

class ToolbarVisibilityControllerUseCase(
    private val toolbarVisibilityRepository: ToolbarVisibilityRepository,
) {

    private fun isToolbarPinned(): Boolean = toolbarVisibilityRepository.isToolbarPinned()

    fun showToolbar(intent: ShowToolbarIntent): Flow<ToolbarVisibilityState> = flow {
        // Tap, scene, share, orientation, meeting-status and view-mode intents are dropped when
        // the repository forbids showing. Resume and Initialize are dropped unless the repository
        // asks to keep the toolbar shown. Any other intent is never skipped.
        val skip = when (intent) {
            is ShowToolbarIntent.SingleTap,
            is ShowToolbarIntent.SceneSwitched,
            is ShowToolbarIntent.ShareStarted,
            is ShowToolbarIntent.OrientationChanged,
            is ShowToolbarIntent.MeetingStatusChanged,
            is ShowToolbarIntent.ViewModeChanged,
            -> !toolbarVisibilityRepository.canShowToolbar()

            is ShowToolbarIntent.Resume,
            is ShowToolbarIntent.Initialize,
            -> !toolbarVisibilityRepository.shouldKeepToolbarShown()

            else -> false
        }
        Logger2.info(TAG, "[showToolbar] intent:$intent, skip:$skip")

        if (!skip) {
            emit(ToolbarVisibilityState(true, isToolbarPinned()))
        }
    }


    fun hideToolbar(intent: HideToolbarIntent): Flow<ToolbarVisibilityState> = flow {

        // A forced hide is not held back by a blocked or locked toolbar
        var skip = (toolbarVisibilityRepository.isHideBlocked() || toolbarVisibilityRepository.isToolbarLocked()) &&
            intent != HideToolbarIntent.Force
        // Only a Tip intent sets this; it is passed as the third state argument.
        var isTip = false
        when (intent) {
            is HideToolbarIntent.Tip -> {
                // A Tip is dropped whenever auto-hide is disabled, whether or not the toolbar is
                // blocked or locked.
                if (!toolbarVisibilityRepository.isAutoHideEnabled()) {
                    skip = true
                }
                isTip = true
            }

            is HideToolbarIntent.AutoHide -> {
                // The same auto-hide rule applies to AutoHide. Force bypasses only the block and
                // lock check above.
                if (!toolbarVisibilityRepository.isAutoHideEnabled()) {
                    skip = true
                }
            }

            else -> {}
        }
        Logger2.info(TAG, "[hideToolbar] intent:$intent, skip:$skip")

        if (!skip) {
            emit(ToolbarVisibilityState(false, isToolbarPinned(), isTip))
        }
    }

    fun refreshToolbar(): Flow<ToolbarVisibilityState> {
        // Logged when the flow is built, not when it is collected.
        Logger2.info(TAG, "[refreshToolbar]")
        return flow {
            // A required hide takes precedence, and the return keeps the show branch below from
            // also emitting.
            if (toolbarVisibilityRepository.shouldHideToolbar()) {
                emit(ToolbarVisibilityState(false, isToolbarPinned()))
                return@flow
            }
            if (toolbarVisibilityRepository.shouldKeepToolbarShown() ||
                toolbarVisibilityRepository.isToolbarLocked()
            ) {
                // A pinned toolbar gets no emission. If neither condition above holds, the flow
                // completes empty and the current visibility stays as it is.
                if (!isToolbarPinned()) {
                    Logger2.debug(TAG, "[refreshToolbar] should show tool bar when refresh")
                    emit(ToolbarVisibilityState(true, false))
                }
            }
        }
    }

    fun delayHideToolbar(intent: DelayHideToolbarIntent): Flow<ToolbarVisibilityState> = flow {
        // Only the delay-hide block is consulted; the lock and the auto-hide setting are not
        // checked.
        val skip = toolbarVisibilityRepository.isDelayHideBlocked()
        Logger2.info(TAG, "[delayHideToolbar] intent:$intent, skip:$skip")

        if (!skip) {
            emit(ToolbarVisibilityState(false, isToolbarPinned(), false, intent.delayTime()))
        }
    }

    fun switchToolbarVisibility(intent: SwitchToolbarVisibilityIntent): Flow<ToolbarVisibilityState> = flow {
        // In drive scene, in car mode or when a hide is required, a toggle always resolves to
        // hidden.
        if (toolbarVisibilityRepository.isInDriveScene() ||
            toolbarVisibilityRepository.isInCarMode() ||
            toolbarVisibilityRepository.shouldHideToolbar()
        ) {
            Logger2.info(TAG, "[switchToolbarVisibility] in drive scene")
            emit(ToolbarVisibilityState(false, isToolbarPinned()))
            return@flow
        }

        // A locked toolbar leaves the visibility unchanged, and nothing is emitted.
        if (toolbarVisibilityRepository.isToolbarLocked()) {
            return@flow
        }

        val toolbarPinned = isToolbarPinned()
        // When pinned is true, this emits (false, true, false, 0, false). When pinned is false, it
        // emits (true, false, false, 0, true), and if auto-hide is enabled it then emits (false,
        // true, false, delayTime).
        val isShow = !toolbarPinned
        emit(ToolbarVisibilityState(isShow, toolbarPinned, false, 0L, isShow))

        // After showing, schedule the automatic hide
        if (isShow && toolbarVisibilityRepository.isAutoHideEnabled()) {
            emit(ToolbarVisibilityState(false, true, false, intent.delayTime()))
        }
    }


    fun showToolbarWithAutoHide(intent: ShowToolbarWithAutoHideIntent): Flow<ToolbarVisibilityState> {
        Logger2.info(TAG, "[showToolbarWithAutoHide] intent:$intent")

        return flow {
            // The first state is emitted without any skip checks, and pinned is read separately
            // for each emission.
            emit(ToolbarVisibilityState(true, isToolbarPinned()))

            if (toolbarVisibilityRepository.isAutoHideEnabled()) {
                emit(ToolbarVisibilityState(false, isToolbarPinned(), false, intent.delayTime()))
            }

        }
    }

    /**
     * Returns true for exactly eight intent types. showToolbar does not call this, so filtering is
     * left to the caller.
     */
    fun shouldIgnoreIntent(intent: ShowToolbarIntent): Boolean {
        return when (intent) {
            is ShowToolbarIntent.KeyboardShown,
            is ShowToolbarIntent.ChatOpened,
            is ShowToolbarIntent.MenuOpened,
            is ShowToolbarIntent.DialogShown,
            is ShowToolbarIntent.PanelOpened,
            is ShowToolbarIntent.PipEntered,
            is ShowToolbarIntent.ShareStopped,
            is ShowToolbarIntent.ReactionSent -> true

            else -> false
        }
    }

    fun attachToActivity(fragmentActivity: FragmentActivity) {
        toolbarVisibilityRepository.attach(fragmentActivity)
    }

    companion object {
        private const val TAG = "ToolbarVisibilityControllerUseCase"
    }
}
