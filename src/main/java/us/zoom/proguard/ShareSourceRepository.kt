package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource

/**
 * The share source state of one meeting screen: the sources, the one in use, the recommended,
 * specified and displayed ones, and the listeners told of changes.
 */
class ShareSourceRepository(
    private val shareSourceDataSource: ShareSourceDataSource,
    private val normalShareSoundDataSource: NormalShareSoundDataSource
) {

    private val listeners = mutableListOf<ShareSourceListener>()

    private var currentShareSource: ShareSourceInfo? = null
    private var recommendedShareSource: ShareSourceInfo? = null
    private var specifiedShareSource: ShareSourceInfo? = null
    private var displayShareSource: ShareSourceInfo? = null

    fun addListener(listener: ShareSourceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ShareSourceListener) {
        listeners.remove(listener)
    }

    fun getCurrentShareSource(): ShareSourceInfo? = currentShareSource

    fun setCurrentShareSource(info: ShareSourceInfo?) {
        currentShareSource = info
    }

    fun updateShareSourceInfo(info: ShareSourceInfo) {
        shareSourceDataSource.putShareSource(info)
    }

    fun removeShareSource(info: ShareSourceInfo) {
        shareSourceDataSource.removeShareSource(info)
    }

    /** A source can be shown while the meeting still has it, it is not paused and not hidden. */
    fun isValidShareSource(info: ShareSourceInfo): Boolean {
        val known = shareSourceDataSource.getShareSources()
            .firstOrNull { it.userId == info.userId && it.confInstType == info.confInstType }
        return known != null && !known.isPaused && known.isVisible
    }

    fun updateRecommendedShareSource(info: ShareSourceInfo?) {
        recommendedShareSource = info
    }

    /** The recommended source becomes the one in use. */
    fun changeRecommendedShareSource(info: ShareSourceInfo?) {
        currentShareSource = info
    }

    /**
     * Works out the source to recommend after [reason]: a requested switch moves to the next valid
     * source after the current one; any other reason keeps the current source while it is valid,
     * else takes the first valid one. Listeners hear only of a real change.
     */
    fun dispatchReason(reason: ShareSwitchReason) {
        val valid = shareSourceDataSource.getShareSources().filter { isValidShareSource(it) }
        val current = currentShareSource
        val currentIndex = valid.indexOfFirst {
            current != null && it.userId == current.userId && it.confInstType == current.confInstType
        }
        val next = when {
            valid.isEmpty() -> null
            reason == ShareSwitchReason.SwitchRequested -> valid[(currentIndex + 1) % valid.size]
            currentIndex >= 0 -> valid[currentIndex]
            else -> valid.first()
        }
        Logger2.info(TAG, "[dispatchReason] reason:$reason, recommended:$recommendedShareSource -> $next")
        if (next != recommendedShareSource) {
            recommendedShareSource = next
            listeners.toList().forEach { it.onRecommendedShareChanged(next) }
        }
    }

    /** Tells the listeners the recommended source again, so a new screen starts from it. */
    fun synchronizeRecommendedShareSource() {
        listeners.toList().forEach { it.onRecommendedShareChanged(recommendedShareSource) }
    }

    fun attachToActivity(owner: FragmentActivity) {
        shareSourceDataSource.attach(owner)
    }

    /** Renders the displayed source again, as after its view was rebuilt. */
    fun refreshDisplayShareSource(displayShareSource: ShareSourceInfo?) {
        if (displayShareSource == null) return
        shareSourceDataSource.unsubscribe(displayShareSource)
        shareSourceDataSource.subscribe(displayShareSource)
        notifySubscriptions()
    }

    fun getSpecifiedShareSource(): ShareSourceInfo? = specifiedShareSource

    fun setSpecifiedShareSource(info: ShareSourceInfo?) {
        specifiedShareSource = info
    }

    fun setDisplayShareSource(info: ShareSourceInfo?) {
        displayShareSource = info
        normalShareSoundDataSource.switchSoundTo(info)
    }

    /** Moves the rendering from the old displayed source to the new one. */
    fun updateShareSubscription(oldShareSource: ShareSourceInfo?, newShareSource: ShareSourceInfo?) {
        oldShareSource?.let { shareSourceDataSource.unsubscribe(it) }
        newShareSource?.let { shareSourceDataSource.subscribe(it) }
        notifySubscriptions()
    }

    private fun notifySubscriptions() {
        val list = ShareSubscriptionList(shareSourceDataSource.getSubscriptions())
        listeners.toList().forEach { it.onShareSubscriptionListChanged(list) }
    }

    /** Stops rendering every source. */
    fun release() {
        shareSourceDataSource.getSubscriptions().forEach { shareSourceDataSource.unsubscribe(it) }
        displayShareSource = null
        normalShareSoundDataSource.switchSoundTo(null)
    }

    /** The screen is gone: nobody listens any more and nothing is rendered. */
    fun onCleared() {
        listeners.clear()
        release()
        shareSourceDataSource.release()
    }

    companion object {
        private const val TAG = "ShareSourceRepository"
    }
}
