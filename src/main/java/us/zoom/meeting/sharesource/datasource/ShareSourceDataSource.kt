package us.zoom.meeting.sharesource.datasource

import androidx.fragment.app.FragmentActivity

import us.zoom.proguard.ShareSourceInfo

/**
 * The share sources of the meeting shown in an activity, in the order they started, and the ones
 * the activity renders.
 */
class ShareSourceDataSource(private var activity: FragmentActivity?) {

    private val sources = mutableListOf<ShareSourceInfo>()
    private val subscribed = mutableListOf<ShareSourceInfo>()

    fun getShareSources(): List<ShareSourceInfo> = sources.toList()

    /** Adds the source, or replaces the one of the same user and instance. */
    fun putShareSource(info: ShareSourceInfo) {
        val index = sources.indexOfFirst { it.userId == info.userId && it.confInstType == info.confInstType }
        if (index >= 0) sources[index] = info else sources.add(info)
    }

    fun removeShareSource(info: ShareSourceInfo) {
        sources.removeAll { it.userId == info.userId && it.confInstType == info.confInstType }
        subscribed.removeAll { it.userId == info.userId && it.confInstType == info.confInstType }
    }

    fun subscribe(info: ShareSourceInfo) {
        if (!subscribed.contains(info)) subscribed.add(info)
    }

    fun unsubscribe(info: ShareSourceInfo) {
        subscribed.remove(info)
    }

    fun getSubscriptions(): List<ShareSourceInfo> = subscribed.toList()

    fun attach(owner: FragmentActivity) {
        activity = owner
    }

    fun release() {
        subscribed.clear()
        activity = null
    }
}
