/*
 * Runs audio playback as a foreground service that plays one playlist item at a time through an
 * ExoPlayer, shows a media-style notification with transport buttons, and reports playback state
 * and quartile progress to analytics. Each start intent carries an item whose fields are copied
 * into inherited analytics properties before the media is queued and the foreground notification
 * is posted. The player, media session and a shared player listener are configured only when the
 * first item is queued; a later item waits behind the current one, with status events muted, until
 * the next play/pause toggle swaps it in. Bound clients read state through statusFlow and
 * getMediaMetadata, while notification buttons reach the service through broadcasts registered in
 * onCreate. onCreate must inject player, analytics and downloadManager before any start command
 * runs.
 */
package com.belvarex.audioplayer.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.media.app.NotificationCompat.MediaStyle
import coil.Coil
import coil.request.ImageRequest
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.Download
import com.belvarex.analytics.Analytics
import com.belvarex.audioplayer.R
import com.belvarex.audioplayer.di.AudioSingleton
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.model.MediaMetadataModel
import com.belvarex.audioplayer.utils.millisToSeconds
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import com.belvarex.audioplayer.utils.toSquare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AudioPlayerService : AudioAnalyticsService() {

    companion object {

    }

    /**
     * Handed to bound clients, which then call the service's methods directly through
     * AudioPlayerBinder.getService.
     */
    private val binder: IBinder = AudioPlayerBinder()
    private var audioItem: AudioPlayListItem? = null
    lateinit var player: ExoPlayer
    lateinit var analytics: Analytics
    lateinit var downloadManager: DownloadManager
    private var mediaSessionCompat: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var artworkBitmap: Bitmap? = null
    /**
     * Guards against attaching a second listener when prepareMedia runs again for a later item,
     * which would double every analytics event.
     */
    private var playerListenerAdded = false

    private val _statusFlow = MutableStateFlow(PlaybackStateEnum.IDLE)
    val statusFlow = _statusFlow.asStateFlow()

    /**
     * False while a second item is queued behind the one playing; it blocks status updates and
     * metadata emissions until changePlaybackState promotes the queued item.
     */
    private val _sendEvents = MutableStateFlow(true)
    val sendEvents = _sendEvents.asStateFlow()

    /**
     * A SupervisorJob keeps one failing child from cancelling the rest, and cancelling this job in
     * onDestroy ends every quartile polling loop.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart with a null intent, or one without this extra, leaves audioItem null, so no
        // media is queued and the notification falls back to any values already held.
        audioItem = intent?.getParcelableExtra<AudioPlayListItem>("MEDIA_ITEM")
        audioItem?.let {
            mediaUrl = it.mediaUrl ?: ""
            title = it.title
            artist = it.artist ?: ""
            artwork = it.artworkUrl ?: ""
            mediaId = it.mediaMetadata?.mediaId ?: ""
            mediaCategory = it.mediaMetadata?.mediaCategory ?: ""
            sourceContentId = it.mediaMetadata?.sourceContentId ?: ""
            sourceContentIdType = it.mediaMetadata?.sourceContentIdType ?: ""
            sourcePlacement = it.mediaMetadata?.sourcePlacement ?: ""
            // The position is converted to text even when it is absent, so this field can hold the
            // text "null" instead of an empty fallback.
            sourcePosition = it.mediaMetadata?.sourcePosition.toString()
            screenName = it.mediaScreen?.screenName
                ?: it.mediaMetadata?.mediaScreen?.screenName

            mediaUrl?.let { url ->
                prepareMedia(
                    mediaUrl = url
                )
            }
        }

        // Posted after prepareMedia so the notification can read the media session token and
        // player state set up there.
        startForeground(1201, getNotification())

        // The artwork download finishes asynchronously; until then the notification shows the
        // bundled logo, and on success it is rebuilt with the image.
        val request = ImageRequest.Builder(this)
            .data(artwork)
            .target(
                onStart = {},
                onError = {},
                onSuccess = { image ->
                    artworkBitmap = image.toBitmap()
                    updateNotification()
                }
            )
            .build()
        Coil.imageLoader(this).enqueue(request)
        return START_STICKY
    }

    /**
     * Builds the deep link that the notification tap opens, rebuilt from the item's fields so the
     * app can restore the same item; gruid is appended only when the metadata has one.
     */
    private fun createMediaDeepLink(audioPlayItem: AudioPlayListItem): Uri {
        return Uri.parse(getString(R.string.deeplink_audio_player))
            .buildUpon()
            .clearQuery()
            .apply {
                appendQueryParameter("title", audioPlayItem.title)
                appendQueryParameter("description", audioPlayItem.description)
                appendQueryParameter("mediaUrl", audioPlayItem.mediaUrl)
                appendQueryParameter("thumbnailUrl", audioPlayItem.thumbnailUrl)
                appendQueryParameter("artworkUrl", audioPlayItem.artworkUrl)
                appendQueryParameter("analyticsEventTitle", audioPlayItem.title)
                appendQueryParameter("alphaNumericId", audioPlayItem.alphaNumericId)
                appendQueryParameter("mediaId", audioPlayItem.mediaMetadata?.mediaId)
                appendQueryParameter("sourceContentId", audioPlayItem.mediaMetadata?.sourceContentId)
                audioPlayItem.mediaMetadata?.gruid?.let { gruid ->
                    appendQueryParameter("gruid", gruid.toString())
                }
            }
            .build()
    }

    private fun prepareMedia(
        mediaUrl: String
    ) {

        // Check whether the file has already been downloaded before playback.
        val download = downloadManager.downloadIndex.getDownload(mediaUrl)
            ?.takeIf { it.state == Download.STATE_COMPLETED }
            ?: downloadManager.currentDownloads.find { it.request.id == mediaUrl }
        if (download != null) {
            player.addMediaItem(download.request.toMediaItem())
        } else {
            player.addMediaItem(MediaItem.fromUri(mediaUrl.toUri()))
        }


        // More than one item means something is already playing. Example: A plays, a new start
        // command adds B, the count becomes 2 and events are muted until a toggle removes A.
        if (player.mediaItemCount > 1) {
            _sendEvents.value = false
        } else {

            // Configuring the player.
            player.apply {
                setWakeMode(C.WAKE_MODE_NETWORK)
                // Prepared but paused, so playback waits for an explicit play from a client or the
                // notification.
                playWhenReady = false
                prepare()
            }

            // Configuring the MediaSession.
            mediaSessionCompat = MediaSessionCompat(this, "MediaSessionCompat").apply {
                isActive = true
            }

            // Connecting the service to the session.
            mediaSessionConnector = MediaSessionConnector(mediaSessionCompat!!).apply {
                setPlayer(player)
            }
        }

        // Preparing the player listener to send analytics when there are status changes.
        if (!playerListenerAdded) player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Only reacts while the position is before the end, so the pause reported when a
                // track finishes is not tracked as a user pause.
                if (player.currentPosition < player.duration) {
                    val playbackState = when {
                        isPlaying -> PlaybackStateEnum.PLAYING
                        else -> PlaybackStateEnum.PAUSED
                    }
                    // Analytics and the notification still update while events are muted; only the
                    // public status flow is held back.
                    if (_sendEvents.value) {
                        _statusFlow.value = playbackState
                    }
                    trackPlaybackStateChanged(
                        analytics = analytics,
                        playbackStateEnum = playbackState,
                        currentTime = player.currentPosition.millisToSeconds(),
                        duration = player.duration.millisToSeconds()
                    )
                    updateNotification()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (_sendEvents.value && playbackState == Player.STATE_ENDED) {
                    _statusFlow.value = PlaybackStateEnum.ENDED
                    trackPlaybackStateChanged(
                        analytics = analytics,
                        playbackStateEnum = PlaybackStateEnum.ENDED,
                        currentTime = player.currentPosition.millisToSeconds(),
                        duration = player.duration.millisToSeconds()
                    )
                    // Ending the track stops the foreground state and the service itself, which
                    // triggers onDestroy.
                    removeNotification()
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                // Another track is now the current one; its quartiles start again from zero.
                resetQuartile()
            }
        })
        playerListenerAdded = true

        // Track the quartiles status of the currently playing audio.
        scope.launch {
            while (true) {
                observeQuartile(
                    analytics = analytics,
                    currentTime = player.currentPosition,
                    duration = player.duration
                )
                delay(1000)
            }
        }
    }


    /**
     * Reads the live player, so any pause counts as PAUSED, including before playback has started
     * or after it ends.
     */
    fun getPlaybackState(): PlaybackStateEnum {
        return if (player.isPlaying) {
            PlaybackStateEnum.PLAYING
        } else {
            PlaybackStateEnum.PAUSED
        }
    }

    /**
     * Takes the position in seconds: a progress of 90 seeks to 90000 ms.
     */
    fun seekToProgress(progress: Int) {
        player.seekTo((progress * 1000).toLong())
    }

    /**
     * Toggles play and pause, except while an item is queued. With A playing and B queued, A is
     * removed at index 0, B becomes current, is prepared and started, and events resume.
     */
    fun changePlaybackState(): PlaybackStateEnum {
        return when {
            player.isPlaying && player.mediaItemCount > 1 -> {
                player.removeMediaItem(0)
                player.prepare()
                player.play()
                _sendEvents.value = true
                PlaybackStateEnum.PLAYING
            }
            player.isPlaying -> {
                player.pause()
                PlaybackStateEnum.PAUSED
            }
            else -> {
                player.play()
                PlaybackStateEnum.PLAYING
            }
        }
    }

    /**
     * Relative seek: an offset of 10000 from 42000 ms lands at 52000 ms, and a negative offset
     * moves backwards.
     */
    fun seekMedia(millis: Long) {
        player.seekTo(player.currentPosition + millis)
    }

    /**
     * Returns a cold flow, so every collector runs its own polling loop that lasts until that
     * collector is cancelled, and nothing is emitted while a queued item has events muted.
     */
    fun getMediaMetadata(updateInterval: Long = 1000): Flow<MediaMetadataModel> {
        return flow {
            while (true) {
                val position = mediaProgress
                val duration = duration
                val bufferPosition = mediaBufferPercentage
                if (_sendEvents.value) {
                    emit(MediaMetadataModel(position, duration, bufferPosition))
                }
                delay(updateInterval)
            }
        }
    }

    private val mediaBufferPercentage: Int
        get() = player.bufferedPercentage

    private val mediaProgress: Long
        get() = player.currentPosition

    private val duration: Long
        get() = player.duration

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_CHANGE_PLAYBACK_STATE" -> {
                    changePlaybackState()
                    updateNotification()
                }
                "ACTION_LIKE" -> {

                }
                "ACTION_DISLIKE" -> {

                }
                "ACTION_SEEK_FORWARD" -> seekMedia(10000)
                "ACTION_SEEK_BACKWARD" -> seekMedia(-10000)
            }
        }
    }

    private fun getNotification(): Notification {
        // Called on every rebuild; creating a channel that already exists does not replace its
        // importance, so repeating this is harmless.
        createNotificationChannel()

        val playbackIntent = Intent("ACTION_CHANGE_PLAYBACK_STATE")
        // All five broadcasts share request code 0, but their actions differ, so Android keeps
        // them as separate PendingIntents.
        val pausePendingIntent = PendingIntent.getBroadcast(
            this, 0, playbackIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val dislikeIntent = Intent("ACTION_DISLIKE")
        val dislikePendingIntent = PendingIntent.getBroadcast(
            this, 0, dislikeIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val likeIntent = Intent("ACTION_LIKE")
        val likePendingIntent = PendingIntent.getBroadcast(
            this, 0, likeIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val backwardIntent = Intent("ACTION_SEEK_BACKWARD")
        val backwardPendingIntent = PendingIntent.getBroadcast(
            this, 0, backwardIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val forwardIntent = Intent("ACTION_SEEK_FORWARD")
        val forwardPendingIntent = PendingIntent.getBroadcast(
            this, 0, forwardIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // Null when the package has no launcher activity, in which case the notification has no
        // tap action.
        val clickIntent = getAppLauncherIntent(applicationContext)?.apply {
            data = audioItem?.let { createMediaDeepLink(it) }
        }

        val clickPendingIntent = clickIntent?.let {
            getClickPendingIntent(applicationContext, it)
        }

        val builder = NotificationCompat.Builder(this, "AudioPlayerNotificationChannel")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ww_logo_blue)

            .addAction(R.drawable.ic_round_thumb_down_24, "", dislikePendingIntent)

            .addAction(R.drawable.ic_round_replay_10_24, "", backwardPendingIntent)
            .addAction(getNotificationPlaybackIcon(), "", pausePendingIntent)
            .addAction(R.drawable.ic_round_forward_10_24, "", forwardPendingIntent)

            .addAction(R.drawable.ic_round_thumb_up_24, "", likePendingIntent)

            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(2)
                    .setMediaSession(mediaSessionCompat?.sessionToken)
            )
            .setContentTitle(title)
            .setContentText(artist)
            .setSilent(true)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setLargeIcon(
                artworkBitmap?.toSquare()
                    ?: BitmapFactory.decodeResource(resources, R.drawable.ww_logo)
            )
            .setContentIntent(clickPendingIntent)

        return builder.build()
    }


    private fun getClickPendingIntent(
        context: Context,
        clickIntent: Intent
    ): PendingIntent? {
        // FLAG_UPDATE_CURRENT lets a rebuilt notification refresh an existing matching
        // PendingIntent instead of keeping its old contents.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(
            context,
            0,
            clickIntent,
            flags
        )
    }

    private fun getAppLauncherIntent(
        context: Context
    ) = context.packageManager.getLaunchIntentForPackage(context.packageName)

    inner class AudioPlayerBinder : Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    /**
     * Reflects the current state, so the button shows pause while playing and play otherwise.
     */
    private fun getNotificationPlaybackIcon(): Int {
        return if (player.isPlaying) {
            R.drawable.ic_round_pause_24
        } else {
            R.drawable.ic_round_play_arrow_24
        }
    }

    /**
     * Without the notification permission it returns without posting; reusing the foreground id
     * 1201 replaces the existing notification rather than adding a new one.
     */
    private fun updateNotification() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        NotificationManagerCompat.from(this).notify(1201, getNotification())
    }

    private fun createNotificationChannel() {
        val audioChannelName = getString(R.string.audio_notification_channel)
        val audioDescription = getString(R.string.audio_notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("AudioPlayerNotificationChannel", audioChannelName, importance).apply {
            description = audioDescription
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun removeNotification() {
        // Removes the notification together with the foreground state, then asks the system to
        // stop the service.
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()

        // Fills the lateinit fields; every other method reads player, analytics or
        // downloadManager, so this must come first.
        AudioSingleton.getAudioComponent(this).inject(this)

        // Register the BroadcastReceiver.
        val intentFilter = IntentFilter().apply {
            addAction("ACTION_CHANGE_PLAYBACK_STATE")
            addAction("ACTION_SEEK_BACKWARD")
            addAction("ACTION_SEEK_FORWARD")
            addAction("ACTION_LIKE")
            addAction("ACTION_DISLIKE")
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these actions to the receiver.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        // Cancelling first stops the polling loops before the player they read from is released.
        job.cancel()
        player.stop()
        player.release()
        mediaSessionCompat?.isActive = false
        // Detaches the player from the session before the session is released.
        mediaSessionConnector?.setPlayer(null)
        mediaSessionCompat?.release()
        downloadManager.release()
        unregisterReceiver(broadcastReceiver)
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Empties the queue and then stops the service, so a client must start it again to play
     * anything else.
     */
    fun clearMediaPlaylist() {
        player.clearMediaItems()
        removeNotification()
    }
}
