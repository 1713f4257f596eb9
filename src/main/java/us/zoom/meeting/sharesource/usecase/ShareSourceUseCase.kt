/*
 * Coordinates share-source selection by forwarding controller calls to a ShareSourceRepository,
 * turning status intents into ShareSwitchReason dispatches, and turning control and
 * display-refresh intents into cold flows. The instance registers itself as a repository listener
 * while it is being constructed, and onCleared undoes that before clearing the repository. Each
 * flow returned here emits at most one ShareSourceInfo. Repository side effects inside a flow,
 * such as storing a specified source, run only once that flow is collected.
 */
package us.zoom.meeting.sharesource.usecase

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceController
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceStatusIntent
import us.zoom.proguard.ShareSwitchReason
import us.zoom.proguard.RefreshDisplayShareSourceIntent

class ShareSourceUseCase(private val shareSourceRepository: ShareSourceRepository) :
    ShareSourceController, ShareSourceListener {

    companion object {

        private const val TAG = "ShareSourceUseCase"

    }

    init {

        // Registers this instance with the repository during construction; onCleared is the only
        // place here that removes it.
        addListener(this)

    }

    override fun removeListener(listener: ShareSourceListener) {
        shareSourceRepository.removeListener(listener)
    }

    fun onCleared() {

        Logger2.info(TAG, "[onCleard]" )
        // Unregisters first, so the listener is detached before the repository clears its own
        // state.
        removeListener(this)
        shareSourceRepository.onCleared()

    }

    override fun addListener(listener: ShareSourceListener) {
        shareSourceRepository.addListener(listener)
    }

    override fun dispatchReason(reason: ShareSwitchReason) {
        shareSourceRepository.dispatchReason(reason)
    }

    override fun getCurrentShareSource() : ShareSourceInfo? {
        return shareSourceRepository.getCurrentShareSource()
    }

    override fun setCurrentShareSource(info: ShareSourceInfo?) {
        shareSourceRepository.setCurrentShareSource(info)
    }

    override fun updateShareSourceInfo(info: ShareSourceInfo) {
        shareSourceRepository.updateShareSourceInfo(info)
    }

    override fun release() {

        shareSourceRepository.release()

    }

    /**
     * Applies the new recommendation through updateRecommendedShareSource first, then hands the
     * same value to the repository's change handler; a null info is passed through unchanged.
     */
    private fun changeRecommendedShareSource(info: ShareSourceInfo?) {

        Logger2.info(TAG, "[changeRecommendedShareSource] info:$info")
        updateRecommendedShareSource(info)
        shareSourceRepository.changeRecommendedShareSource(info)

    }

    override fun isValidShareSource(info: ShareSourceInfo): Boolean {

        return shareSourceRepository.isValidShareSource(info)

    }

    override fun updateRecommendedShareSource(info: ShareSourceInfo?) {

        shareSourceRepository.updateRecommendedShareSource(info)

    }

    fun synchronizeRecommendedShareSource() {

        Logger2.info(TAG, "[synchronizeRecommendedShareSource]")
        shareSourceRepository.synchronizeRecommendedShareSource()

    }

    fun attachToActivity(owner: FragmentActivity) {

        shareSourceRepository.attachToActivity(owner)

    }

    /**
     * Emits the target at most once, and only when it differs from the current source and the
     * repository accepts it; otherwise it only logs, so the collector gets no value.
     */
    private suspend fun switchShareSource(
        targetShareSource: ShareSourceInfo,
        collector: FlowCollector<ShareSourceInfo?>
    ) {

        Logger2.info(
            TAG,
            "[switchShareSource] switch share source from ${getCurrentShareSource()} to $targetShareSource"
        )
        // Compares with ShareSourceInfo equality; for example, switching from A to A emits
        // nothing, while switching from A to a valid B emits B.
        if (getCurrentShareSource() == targetShareSource) {

            Logger2.warning(TAG, "[switchShareSource] same share source")

        } else {
            if (isValidShareSource(targetShareSource)) {

                collector.emit(targetShareSource)

            } else {

                Logger2.warning(TAG, "[switchShareSource] target info is invalid")

            }

        }

    }

    /**
     * Runs synchronously and returns nothing; most intents become a dispatched reason, one
     * refreshes the display source in the repository and one changes the recommendation.
     */
    fun handleShareSourceStatusChangedIntent(
        displayShareSource: ShareSourceInfo?,
        intent: ShareSourceStatusIntent
    ) {

        Logger2.info(
            TAG,
            "[handleShareSourceStatusChangedIntent] display share source:$displayShareSource, intent:$intent"
        )
        when (intent) {

            is ShareSourceStatusIntent.ShareSourceAdded -> {

                dispatchReason(ShareSwitchReason.ShareSourceAdded)

            }

            is ShareSourceStatusIntent.ShareSourceRemoved -> {

                dispatchReason(ShareSwitchReason.ShareSourceRemoved)

            }

            is ShareSourceStatusIntent.DisplayShareSourceRefresh -> {

                // This is the only branch that uses displayShareSource; the other branches ignore
                // it.
                shareSourceRepository.refreshDisplayShareSource(displayShareSource)

            }

            is ShareSourceStatusIntent.RecommendedShareSourceChanged -> {

                changeRecommendedShareSource(intent.info)

            }

            is ShareSourceStatusIntent.SharePauseChanged -> {

                // Each boolean intent maps to one of a pair of reasons, for example isPaused =
                // false dispatches ShareResumed.
                dispatchReason(if (intent.isPaused) ShareSwitchReason.SharePaused else ShareSwitchReason.ShareResumed)

            }

            is ShareSourceStatusIntent.ShareFocusChanged -> {

                dispatchReason(if (intent.isFocused) ShareSwitchReason.ShareFocused else ShareSwitchReason.ShareUnfocused)

            }

            is ShareSourceStatusIntent.ShareSourceVisibilityChanged -> {

                dispatchReason(if (intent.isVisible) ShareSwitchReason.ShareSourceShown else ShareSwitchReason.ShareSourceHidden)

            }
        }

    }

    /**
     * Returns a cold flow, so nothing is logged or dispatched until it is collected.
     */
    fun handleShareSourceControlIntent(intent: ShareSourceControlIntent) = flow<ShareSourceInfo?> {

        Logger2.info(TAG, "[handleShareSourceControlIntent] intent:$intent")
        when (intent) {

            is ShareSourceControlIntent.ManualSwitch, ShareSourceControlIntent.AutoSwitch -> {

                // The switch-request branches only dispatch a reason, so their flow completes
                // without emitting.
                dispatchReason(ShareSwitchReason.SwitchRequested)

            }

            is ShareSourceControlIntent.SwitchShareSource -> {

                switchShareSource(intent.targetShareSource, this)

            }
        }

    }

    /**
     * Each branch resolves a candidate source and lets updateDisplayShareSubscriptionInfo decide
     * whether to store, resubscribe and emit it.
     */
    fun handleRefreshDisplayShareSourceIntent(
        oldDisPlayShareSource: ShareSourceInfo?,
        intent: RefreshDisplayShareSourceIntent
    ) = flow<ShareSourceInfo?> {

        Logger2.info(
            TAG,
            "[handleRefreshDisplayShareSourceIntent] oldDisPlayShareSource:$oldDisPlayShareSource, intent:$intent"
        )
        when (intent) {

            is RefreshDisplayShareSourceIntent.Refresh, is RefreshDisplayShareSourceIntent.ShareSourceChanged -> {

                updateDisplayShareSubscriptionInfo(
                    this, oldDisPlayShareSource, getCurrentShareSource()
                )

            }

            is RefreshDisplayShareSourceIntent.SpecifyShareSource -> {

                // The source is stored before the update call because the update reads the
                // specified source back and prefers it over its argument.
                shareSourceRepository.setSpecifiedShareSource(intent.shareSource)
                updateDisplayShareSubscriptionInfo(this, oldDisPlayShareSource, intent.shareSource)

            }

            is RefreshDisplayShareSourceIntent.ClearSpecifiedShareSource -> {

                // Clears the specified source first; otherwise the earlier specified source would
                // still win over the current source in the update.
                shareSourceRepository.setSpecifiedShareSource(null)
                updateDisplayShareSubscriptionInfo(
                    this,
                    oldDisPlayShareSource,
                    getCurrentShareSource()
                )

            }
        }

    }
    /**
     * Example: with old = A, no specified source and new = B, it stores B as the display source,
     * moves the subscription from A to B and emits B; if a specified S exists and old is already
     * S, nothing happens.
     */
    private suspend fun updateDisplayShareSubscriptionInfo(
        collector: FlowCollector<ShareSourceInfo?>,
        oldDisPlayShareSource: ShareSourceInfo?,
        newShareSource: ShareSourceInfo?
    ) {

        // A specified share source in the repository takes precedence over the new one
        val storedShareSource = shareSourceRepository.getSpecifiedShareSource() ?: newShareSource
        if (oldDisPlayShareSource == storedShareSource) {

            Logger2.debug(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            // Returning early leaves the display source and subscription untouched, and the flow
            // emits nothing.
            return

        }

        shareSourceRepository.setDisplayShareSource(storedShareSource)
        // The subscription moves from the old display source to the stored one after the display
        // source has been set; either value can be null.
        shareSourceRepository.updateShareSubscription(oldDisPlayShareSource, storedShareSource)
        // The value emitted is the one stored and subscribed, so a specified source overrides
        // newShareSource here too.
        collector.emit(storedShareSource)

    }

}
