/*
 * Holds, for the whole process, the current upload provider and a list of status observers, and
 * keeps the two connected. Observers added before a provider exists are attached when one is
 * assigned, and observers added later are attached to the current provider. LiveData registration
 * and removal go through runOnMainThread.
 */
package com.belvarex.postmanager

import androidx.lifecycle.Observer

import com.belvarex.mainthread.runOnMainThread
import com.belvarex.postmanager.model.TempMedia
import com.belvarex.postmanager.video.VideoPostUploadProvider

object PostUploadManager {

    private val observers = mutableListOf<Observer<PostUploadStatus>>()

    var videoPostId: String? = null
    var tempMedia: TempMedia? = null

    /**
     * Re-attaches every stored observer, not just the new one; LiveData ignores a second
     * observeForever for an observer that is already registered that way.
     */
    fun addObserver(observer: Observer<PostUploadStatus>): Unit? {
        // always add to global list
        observers.add(observer)

        // also add to provider impl if available
        return runOnMainThread {
            postUploadProvider?.let { addObserversToProvider(it) }
        }
    }

    /**
     * Detaches from the current provider's LiveData only; a provider that was replaced earlier
     * keeps this observer registered.
     */
    fun removeObserver(observer: Observer<PostUploadStatus>) = runOnMainThread {
        postUploadProvider?.status?.removeObserver(observer)
        observers.remove(observer)
    }

    var postUploadProvider: PostUploadProvider? = null
        set(value) {
            runOnMainThread {
                value?.let { addObserversToProvider(it) }
            }
            field = value
        }

    /**
     * Only non-video providers are dropped; a VideoPostUploadProvider stays assigned until another
     * provider replaces it.
     */
    fun cleanUpPostUploadProvider() {
        if (postUploadProvider !is VideoPostUploadProvider) {
            postUploadProvider = null
        }
    }

    fun clearPost() {
        postUploadProvider?.clearPost()
    }

    private fun addObserversToProvider(provider: PostUploadProvider) {
        provider.status.apply {
            observers.forEach { observer -> observeForever(observer) }
        }
    }
}
