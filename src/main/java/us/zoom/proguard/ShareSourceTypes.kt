package us.zoom.proguard

/**
 * One shared screen of a meeting: who shares it, in which conference instance, and its state.
 */
data class ShareSourceInfo(
    val confInstType: Int,
    val userId: Long,
    val isPaused: Boolean = false,
    val isVisible: Boolean = true
)

/** The share sources the screen is subscribed to, in subscription order. */
data class ShareSubscriptionList(val list: List<ShareSourceInfo>)

/** What made the meeting look again at which share source to recommend. */
enum class ShareSwitchReason {
    ShareSourceAdded,
    ShareSourceRemoved,
    SharePaused,
    ShareResumed,
    ShareFocused,
    ShareUnfocused,
    ShareSourceShown,
    ShareSourceHidden,
    SwitchRequested
}

/** Told when the recommended share source or the subscriptions change. */
interface ShareSourceListener {
    fun onRecommendedShareChanged(shareSourceInfo: ShareSourceInfo?) {}

    fun onShareSubscriptionListChanged(shareSubscriptionList: ShareSubscriptionList?) {}
}

/** Takes share source intents and the listeners of their results. */
interface ShareSourceIntentReceiver {
    fun addListener(listener: ShareSourceListener)

    fun removeListener(listener: ShareSourceListener)
}

/** The share source state of a meeting screen. */
interface ShareSourceController {
    fun addListener(listener: ShareSourceListener)

    fun removeListener(listener: ShareSourceListener)

    fun dispatchReason(reason: ShareSwitchReason)

    fun getCurrentShareSource(): ShareSourceInfo?

    fun setCurrentShareSource(info: ShareSourceInfo?)

    fun updateShareSourceInfo(info: ShareSourceInfo)

    fun release()

    fun isValidShareSource(info: ShareSourceInfo): Boolean

    fun updateRecommendedShareSource(info: ShareSourceInfo?)
}

/** An intent of the share source screen. */
sealed interface ShareSourceIntent

/** A change of the share sources that the meeting reports. */
sealed class ShareSourceStatusIntent : ShareSourceIntent {
    object ShareSourceAdded : ShareSourceStatusIntent()
    object ShareSourceRemoved : ShareSourceStatusIntent()
    object DisplayShareSourceRefresh : ShareSourceStatusIntent()
    data class RecommendedShareSourceChanged(val info: ShareSourceInfo?) : ShareSourceStatusIntent()
    data class SharePauseChanged(val isPaused: Boolean) : ShareSourceStatusIntent()
    data class ShareFocusChanged(val isFocused: Boolean) : ShareSourceStatusIntent()
    data class ShareSourceVisibilityChanged(val isVisible: Boolean) : ShareSourceStatusIntent()
}

/** A switch of the share source that the user or the meeting asks for. */
sealed class ShareSourceControlIntent : ShareSourceIntent {
    object ManualSwitch : ShareSourceControlIntent()
    object AutoSwitch : ShareSourceControlIntent()
    data class SwitchShareSource(val targetShareSource: ShareSourceInfo) : ShareSourceControlIntent()
}

/** Asks to work out again which share source the screen displays. */
sealed class RefreshDisplayShareSourceIntent : ShareSourceIntent {
    object Refresh : RefreshDisplayShareSourceIntent()
    object ShareSourceChanged : RefreshDisplayShareSourceIntent()
    data class SpecifyShareSource(val shareSource: ShareSourceInfo) : RefreshDisplayShareSourceIntent()
    object ClearSpecifiedShareSource : RefreshDisplayShareSourceIntent()
}

/** A connection of the share screen to another process, released with the view model. */
interface ShareSourceCommunicatorService {
    fun unbind()
}
