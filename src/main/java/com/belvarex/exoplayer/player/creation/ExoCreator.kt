/*
 * Contract for building ExoPlayer instances and exposing the Context used.
 */
package com.belvarex.exoplayer.player.creation

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

interface ExoCreator {
    fun createPlayer(): ExoPlayer
    val context: Context
}
