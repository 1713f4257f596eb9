/*
 * Holds two Parcelable flags saying whether full-screen and a close button are offered.
 */
package com.belvarex.exoplayer.player.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ControlConfig(
        val supportsFullScreen: Boolean,
        val showCloseButton: Boolean): Parcelable
