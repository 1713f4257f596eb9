/*
 * Implements the use case by starting the audio service in the foreground, binding to it, and
 * forwarding each command to the bound instance. The bound instance is kept in a MutableStateFlow
 * that the ServiceConnection callbacks set and clear. Calls made before the connection arrives, or
 * after unbinding, return ERROR or do nothing. The metadata and playback-state flows switch to
 * whichever service that StateFlow currently holds. startMediaService must run before the other
 * calls have any effect, and stopMediaService clears the playlist and releases the binding.
 */
package com.belvarex.audioplayer.domain

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.model.MediaMetadataModel
import com.belvarex.audioplayer.service.AudioPlayerService
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class AudioPlayerUseCaseImpl(private val context: Context) : AudioPlayerUseCase {

    /**
     * Null until onServiceConnected runs, and null again after a disconnect or stop; because it is
     * a StateFlow, the flow methods below react when the service appears or goes away.
     */
    private val audioPlayerService : MutableStateFlow<AudioPlayerService?> = MutableStateFlow(null)

    /**
     * Records whether bindService succeeded, so stopMediaService only unbinds a binding that was
     * actually made.
     */
    private var isBound = false

    override fun changePlaybackState(): PlaybackStateEnum {
        // Without a connected service no state change can happen, so ERROR is returned.
        return audioPlayerService.value?.changePlaybackState() ?: PlaybackStateEnum.ERROR
    }

    override fun startMediaService(item: AudioPlayListItem): PlaybackStateEnum {
        val intent = Intent(context, AudioPlayerService::class.java)
        intent.putExtra("MEDIA_ITEM", item)
        // The foreground start keeps the service running on its own, while the binding delivers
        // the instance asynchronously through serviceConnection.
        ContextCompat.startForegroundService(context, intent)
        isBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        // READY is returned at once, although the service reference is only filled in later by the
        // connection callback.
        return PlaybackStateEnum.READY
    }

    override fun stopMediaService(): PlaybackStateEnum {
        // The playlist is cleared before unbinding, while the service reference still exists.
        audioPlayerService.value?.clearMediaPlaylist()
        // unbindService throws if nothing is bound, so it is skipped while no binding is held.
        if (isBound) {
            context.unbindService(serviceConnection)
            isBound = false
            audioPlayerService.value = null
        }
        return PlaybackStateEnum.ENDED
    }

    override fun seekToProgress(progress: Int) {
        audioPlayerService.value?.seekToProgress(progress)
    }

    override fun seekForward() {
        // Shifts the position by 10_000; seekBackward passes the same amount negated.
        audioPlayerService.value?.seekMedia(10_000)
    }

    override fun seekBackward() {
        audioPlayerService.value?.seekMedia(-10_000)
    }

    override fun getMediaMetadataModel(): Flow<MediaMetadataModel> {
        // transformLatest cancels the previous inner collection whenever the service reference
        // changes, so only the current service is observed.
        return audioPlayerService.transformLatest { service ->
            val default = MediaMetadataModel()
            emitAll(service?.sendEvents?.transformLatest { startEvent ->
                emitAll(if (startEvent) service.getMediaMetadata() else flowOf(default))
            }
                ?: flowOf(default))
        }
    }

    override fun getPlaybackState(): PlaybackStateEnum {
        return audioPlayerService.value?.getPlaybackState() ?: PlaybackStateEnum.ERROR
    }

    override fun playbackStateFlow(): Flow<PlaybackStateEnum> {
        return audioPlayerService.transformLatest { service ->
            emitAll(service?.sendEvents?.transformLatest { startEvent ->
                emitAll(if (startEvent) service.statusFlow else emptyFlow())
            } ?: emptyFlow())
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, iBinder: IBinder?) {
            // The cast expects an AudioPlayerBinder, and any other binder type throws
            // ClassCastException.
            val binder = iBinder as AudioPlayerService.AudioPlayerBinder
            audioPlayerService.value = binder.getService()
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            // Clearing the reference sends the flows above to their fallbacks and turns the
            // commands into no-ops.
            audioPlayerService.value = null
        }
    }

    companion object {
    }
}
