package com.belvarex.audioplayer.model

import android.os.Parcelable
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import kotlinx.parcelize.Parcelize

/** The track the audio player plays: what the player, its notification and its deep link show and read. */
@Parcelize
data class AudioPlayListItem(
    val title: String,
    val description: String? = null,
    val caption: String? = null,
    val alphaNumericId: String? = null,
    val mediaScreen: MediaScreen? = null,
    val mediaMetadata: WWMediaMetadata? = null,
    val artist: String? = null,
    val artworkUrl: String? = null,
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null
) : Parcelable
