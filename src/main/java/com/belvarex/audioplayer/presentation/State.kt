/*
 * Holds the Mavericks screen state for the audio player: the playback state stays null until one
 * is reported, and the metadata starts as a default-constructed model.
 */
package com.belvarex.audioplayer.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.audioplayer.model.MediaMetadataModel
import com.belvarex.audioplayer.utils.PlaybackStateEnum

data class State(
    val playbackState: PlaybackStateChanged? = null,
    val mediaMetadata: MediaMetadataModel = MediaMetadataModel(),
): MavericksState {
    /**
     * state required for current playing item
     */
    data class PlaybackStateChanged(
        val playbackStateEnum: PlaybackStateEnum,
    )
}
