package com.belvarex.audioplayer.presentation

import com.belvarex.audioplayer.model.AudioPlayListItem

/** What the audio player's screen asks of its view model (written from `AudioPlayerViewModel.handleAction`). */
sealed class Action {
    data class LoadMedia(val item: AudioPlayListItem) : Action()
    object ChangePlaybackState : Action()
    object CleanAudioPlayer : Action()
    /** [progress] in seconds. */
    data class SeekToProgress(val progress: Int) : Action()
    object SeekBackward : Action()
    object SeekForward : Action()
    object StartSeek : Action()
    object StopSeek : Action()
}
