package com.belvarex.foundation.audio

import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.audio.listener.AudioServicePlaylistListener
import com.belvarex.foundation.audio.listener.AudioServiceProgressListener
import com.belvarex.foundation.audio.model.AudioPlayListItem
import com.belvarex.foundation.audio.service.AudioPlaylistService

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/*
   PlayListManager
   A [ListPlaylistManager] for use with the [AudioPlaylistService] that forwards
   service events to the registered listeners.
 */
class PlayListManager(application: BaseApplication) : ListPlaylistManager<AudioPlayListItem>(application, AudioPlaylistService::class.java) {

    /**
     * Listeners are held weakly, so registering does not keep a screen alive; entries whose
     * referent is gone are pruned when iterated.
     */
    private val audioServicePlaylistListeners = LinkedList<WeakReference<AudioServicePlaylistListener>>()
    private val audioServiceProgressListeners = LinkedList<WeakReference<AudioServiceProgressListener>>()
    /**
     * Fair locks grant waiting threads access in arrival order. Each list has its own lock, so
     * progress and playlist events do not block each other.
     */
    private val servicePlaylistListenersLock = ReentrantLock(true)
    private val serviceProgressListenersLock = ReentrantLock(true)

    /*
     * The following methods forward service events to the registered listeners
     */
    fun onServiceProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The lock is held while listeners run, so a listener that registers or unregisters on
        // another thread waits until dispatch ends.
        serviceProgressListenersLock.withLock {
            //Notify listeners until one handles the event, removing cleared entries from the collection
            val iterator = audioServiceProgressListeners.iterator()
            while (iterator.hasNext()) {
                val actualListener = iterator.next().get()
                if (actualListener == null) {
                    iterator.remove()
                    continue
                }
                // Dispatch stops at the first listener that returns true; later listeners never
                // see this update.
                if (actualListener.onProgressUpdated(mediaProgress)) {
                    return true
                }
            }

            // Returns false when the list is empty or every entry was cleared or declined.
            return false
        }
    }

    fun onServicePlaybackStateChanged(playbackState: PlaybackState): Boolean {
        // Shares its lock with the prepared and completion dispatch and with playlist
        // registration.
        servicePlaylistListenersLock.withLock {
            //Notify listeners until one handles the event, removing cleared entries from the collection
            val iterator = audioServicePlaylistListeners.iterator()
            while (iterator.hasNext()) {
                val actualListener = iterator.next().get()

                if (actualListener == null) {
                    iterator.remove()
                    continue
                }

                // As with progress, the first listener that returns true consumes the state
                // change.
                if (actualListener.onPlaybackStateChanged(playbackState)) {
                    return true
                }
            }

            return false
        }
    }

    fun onServicePrepared(mediaPlayer: MediaPlayerApi<AudioPlayListItem>): Boolean {
        servicePlaylistListenersLock.withLock {
            //Search for listeners until there isn't a null entry, removing it from the collection
            val iterator = audioServicePlaylistListeners.iterator()
            while (iterator.hasNext()) {
                val actualListener = iterator.next().get()

                if (actualListener == null) {
                    iterator.remove()
                    continue
                }

                // Only the first live listener is told of preparation; any later ones are skipped
                // regardless of what it does.
                actualListener.onPrepared(mediaPlayer)
                return true
            }

            // False means no live playlist listener existed.
            return false
        }
    }

    fun onServiceCompletion(mediaPlayer: MediaPlayerApi<AudioPlayListItem>): Boolean {
        servicePlaylistListenersLock.withLock {
            //Search for listeners until there isn't a null entry, removing it from the collection
            val iterator = audioServicePlaylistListeners.iterator()
            while (iterator.hasNext()) {
                val actualListener = iterator.next().get()

                if (actualListener == null) {
                    iterator.remove()
                    continue
                }

                // Like preparation, completion reaches only the first live listener.
                actualListener.onCompletion(mediaPlayer)
                return true
            }

            return false
        }
    }

    fun registerServiceProgressListener(listener: AudioServiceProgressListener) {
        serviceProgressListenersLock.withLock {
            // Adding the same listener twice stores two entries; one unregister call removes both,
            // since it scans the whole list.
            audioServiceProgressListeners.add(WeakReference<AudioServiceProgressListener>(listener))
        }
    }

    fun unRegisterServiceProgressListener(listener: AudioServiceProgressListener) {
        serviceProgressListenersLock.withLock {
            // Searches for the listener and removes it.  We also clear any listeners that have
            // been destroyed
            val it = audioServiceProgressListeners.iterator()

            while (it.hasNext()) {
                val actualListener = it.next().get()

                // Equality is checked with ==, so an equals override on the listener decides what
                // is removed.
                if (actualListener == null || actualListener == listener) {
                    it.remove()
                }
            }
        }
    }


    fun registerServicePlaylistListener(listenerAudio: AudioServicePlaylistListener) {
        servicePlaylistListenersLock.withLock {
            // Registration order is dispatch order, so earlier listeners get first chance to
            // consume events.
            audioServicePlaylistListeners.add(WeakReference<AudioServicePlaylistListener>(listenerAudio))
        }
    }

    fun unRegisterServicePlaylistListener(listenerAudio: AudioServicePlaylistListener) {
        servicePlaylistListenersLock.withLock {
            // Searches for the listener and removes it.  We also clear any listeners that have
            // been destroyed
            val it = audioServicePlaylistListeners.iterator()

            while (it.hasNext()) {
                val actualListener = it.next().get()

                // Cleared entries are dropped in the same pass as the matching listener.
                if (actualListener == null || actualListener == listenerAudio) {
                    it.remove()
                }
            }
        }
    }
}
