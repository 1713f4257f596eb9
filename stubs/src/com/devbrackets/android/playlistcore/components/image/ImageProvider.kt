/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the images shown for the playing item.
 */
package com.devbrackets.android.playlistcore.components.image

import android.graphics.Bitmap
import com.devbrackets.android.playlistcore.api.PlaylistItem

interface ImageProvider<in I : PlaylistItem> {
    val notificationIconRes: Int
    val largeNotificationImage: Bitmap?
    val remoteViewArtwork: Bitmap?

    fun updateImages(playlistItem: I)
}
