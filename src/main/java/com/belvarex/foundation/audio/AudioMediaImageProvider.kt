/*
 * Supplies notification and lock screen images for audio items. It starts with a bundled logo
 * bitmap and swaps in downloaded images as Picasso delivers them. updateImages starts two
 * asynchronous loads, one per target. Each target overwrites its property only on success, so a
 * failed load keeps the previous image, either the logo or an earlier item's image.
 */
package com.belvarex.foundation.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.devbrackets.android.playlistcore.components.image.ImageProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.belvarex.foundation.R
import com.belvarex.foundation.audio.model.AudioPlayListItem
import timber.log.Timber

/**
 * Custom ImageProvider to return default notification and lock screen image for Audio
 * in case where content doesn't have thumbnail.
 */
class AudioMediaImageProvider constructor(
        private val context: Context,
        private val wwLogo: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ww_logo),
        override var largeNotificationImage: Bitmap = wwLogo,
        override val notificationIconRes: Int = R.drawable.ww_logo,
        override var remoteViewArtwork: Bitmap = wwLogo,
        private val remoteViewIconRes: Int = R.drawable.ww_logo) : ImageProvider<AudioPlayListItem> {


    /**
     * Both targets are kept in fields because Picasso holds targets only weakly, and a target that
     * is collected mid-load would never receive its bitmap.
     */
    private val notificationTarget = NotificationTarget()

    private val lockScreenTarget = LockScreenTarget()

    override fun updateImages(playlistItem: AudioPlayListItem) {
        // The notification image comes from thumbnailUrl and the lock screen image from
        // artworkUrl; the properties change after this method returns.
        Picasso.get().load(playlistItem.thumbnailUrl).into(notificationTarget)
        Picasso.get().load(playlistItem.artworkUrl).into(lockScreenTarget)
    }

    private inner class NotificationTarget : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // A null bitmap leaves the current notification image in place.
            bitmap?.let {
                largeNotificationImage = it
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Timber.e(e, "Failed to load audio notification image")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    private inner class LockScreenTarget : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap?.let {
                // Replaces the artwork exposed for the remote view, which starts as the logo.
                remoteViewArtwork = it
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Timber.e(e, "Failed to load audio lock screen image")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
}
