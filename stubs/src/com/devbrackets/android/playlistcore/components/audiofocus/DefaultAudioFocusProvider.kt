/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the handler's audiofocus component; it holds the context and does nothing more here.
 */
package com.devbrackets.android.playlistcore.components.audiofocus

import android.content.Context

open class DefaultAudioFocusProvider(protected val context: Context)
