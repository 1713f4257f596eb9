/*
 * Declares the operations for starting, stopping, seeking and observing audio playback, with
 * playback states returned either as single values or as flows.
 */
package com.belvarex.audioplayer.domain

import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.model.MediaMetadataModel
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import kotlinx.coroutines.flow.Flow

interface AudioPlayerUseCase {
    fun startMediaService(item: AudioPlayListItem) : PlaybackStateEnum

    fun stopMediaService() : PlaybackStateEnum

    fun seekToProgress(progress: Int)

    fun seekForward()

    fun seekBackward()

    fun getMediaMetadataModel(): Flow<MediaMetadataModel>

    /**
     * Reads the state once on demand, while playbackStateFlow streams state changes.
     */
    fun getPlaybackState() : PlaybackStateEnum

    fun playbackStateFlow() : Flow<PlaybackStateEnum>

    fun changePlaybackState() : PlaybackStateEnum
}
