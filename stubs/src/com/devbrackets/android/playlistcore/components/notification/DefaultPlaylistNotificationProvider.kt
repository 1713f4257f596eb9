/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the handler's notification component; it holds the context and does nothing more here.
 */
package com.devbrackets.android.playlistcore.components.notification

import android.content.Context

open class DefaultPlaylistNotificationProvider(protected val context: Context)
