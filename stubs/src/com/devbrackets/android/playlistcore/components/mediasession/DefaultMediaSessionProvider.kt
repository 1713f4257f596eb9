/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the handler's media session component; it holds the context and service class.
 */
package com.devbrackets.android.playlistcore.components.mediasession

import android.app.Service
import android.content.Context

open class DefaultMediaSessionProvider(protected val context: Context, protected val serviceClass: Class<out Service>)
