/*
 * Parcelable description of one video to play: its Uri and media metadata, plus an optional id and
 * text fields that default to 0 or null.
 */
package com.belvarex.exoplayer.player.presentation

import android.net.Uri
import android.os.Parcelable
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoConfig(
        val uri: Uri,
        val mediaMetadata: WWMediaMetadata,
        val videoId: Long = 0,
        val title: String? = null,
        val subTitle: String? = null,
        val description: String? = null): Parcelable
