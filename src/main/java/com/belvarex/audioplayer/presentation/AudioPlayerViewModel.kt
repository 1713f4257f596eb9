/*
 * Mavericks view model that turns UI actions into calls on the audio player use case and mirrors
 * the player's playback state and metadata into State. Two flows started in init keep state
 * current: non-idle playback states, and metadata combined with a seeking flag. A seek is
 * bracketed by StartSeek and StopSeek. StartSeek pauses a playing track and raises isSeeking so
 * that metadata updates keep the progress already in state. StopSeek resumes the track if the seek
 * paused it, then lowers the flag.
 */
package com.belvarex.audioplayer.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.google.android.exoplayer2.offline.DownloadManager
import com.belvarex.audioplayer.di.DaggerMavericksViewModelFactory
import com.belvarex.audioplayer.domain.AudioPlayerUseCase
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.presentation.State.PlaybackStateChanged
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AudioPlayerViewModel(
    state: State,
    private val audioPlayerUseCase: AudioPlayerUseCase,
    private val downloadManager: DownloadManager
) : BaseViewModel<Action, State>(state) {

    var analyticsEventTitle: String? = null

    /**
     * Kept as a flow so that combine re-emits when seeking starts or stops, not only when new
     * metadata arrives.
     */
    private val isSeeking = MutableStateFlow(false)

    /**
     * True only between a StartSeek that found the track PLAYING and the next StopSeek; it tells
     * StopSeek whether to resume.
     */
    private var pausedBySeek = false

    init {
        // IDLE emissions are dropped, so state keeps the last non-idle value written by this flow
        // or by an action handler.
        audioPlayerUseCase
            .playbackStateFlow()
            .filterNot { it == PlaybackStateEnum.IDLE }
            .onEach { playbackState -> setState { copy(playbackState = PlaybackStateChanged(playbackState)) } }
            .launchIn(viewModelScope)

        // combine emits only after both flows have emitted, then on each change of either;
        // lowering isSeeking re-applies the latest metadata, so the player's real progress
        // replaces the held one.
        combine(
            audioPlayerUseCase.getMediaMetadataModel(),
            isSeeking,
            ::Pair
        )
            .onEach { (newMetadata, isSeeking) ->
                setState {
                    // While seeking, keep the current progress instead of the player's
                    copy(
                        mediaMetadata = if (isSeeking)
                            newMetadata.copy(progress = mediaMetadata.progress)
                        else newMetadata
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadMedia -> handleLoadMedia(action.item)
            is Action.ChangePlaybackState -> handleChangePlaybackState()
            is Action.CleanAudioPlayer -> handleCleanAudioPlayer()
            is Action.SeekToProgress -> handleSeekToProgress(action.progress)
            // Object actions match by equality, data-carrying ones by type; any other action
            // reaches else and is ignored.
            Action.SeekBackward -> handleSeekBackward()
            Action.SeekForward -> handleSeekForward()
            Action.StartSeek -> handleStartSeek()
            Action.StopSeek -> handleStopSeek()
            else -> Unit
        }
    }

    private fun handleStartSeek() {
        // Example: PLAYING gives true and changePlaybackState pauses the track; PAUSED gives false
        // and nothing is toggled.
        pausedBySeek = audioPlayerUseCase.getPlaybackState() == PlaybackStateEnum.PLAYING
        if (pausedBySeek) {
            val playbackState = audioPlayerUseCase.changePlaybackState()
            setState { copy(playbackState = PlaybackStateChanged(playbackState)) }
        }
        // Raised after the pause, so metadata updates from here on keep the progress already in
        // state.
        isSeeking.value = true
    }

    /**
     * Resumes only when this seek did the pausing; a track paused before the seek began stays
     * paused.
     */
    private fun handleStopSeek() {
        // The PAUSED check skips the toggle if the state moved away from PAUSED during the seek.
        if (pausedBySeek && audioPlayerUseCase.getPlaybackState() == PlaybackStateEnum.PAUSED) {
            val playbackState = audioPlayerUseCase.changePlaybackState()
            setState { copy(playbackState = PlaybackStateChanged(playbackState)) }
        }
        // Reset in every case, so a StopSeek without a matching StartSeek cannot resume.
        pausedBySeek = false
        isSeeking.value = false
    }

    private fun handleSeekBackward() {
        audioPlayerUseCase.seekBackward()
    }

    private fun handleSeekForward() {
        audioPlayerUseCase.seekForward()
    }

    private fun handleCleanAudioPlayer() {
        // The result is written directly because the init flow filters IDLE out, so an IDLE state
        // can reach State only through writes like this one.
        downloadManager.release()
        val playbackState = audioPlayerUseCase.stopMediaService()
        setState { copy(playbackState = PlaybackStateChanged(playbackState)) }
    }

    private fun handleChangePlaybackState() {
        val playbackState = audioPlayerUseCase.changePlaybackState()
        setState { copy(playbackState = PlaybackStateChanged(playbackState)) }
    }

    private fun handleLoadMedia(item: AudioPlayListItem) {
        // The returned state is written at once; later changes arrive through the playback flow.
        val playbackState = audioPlayerUseCase.startMediaService(item)
        setState { copy(playbackState = PlaybackStateChanged(playbackState)) }
    }

    private fun handleSeekToProgress(progress: Int) {
        // No state write here; the new progress reaches state through the metadata flow unless
        // isSeeking holds it.
        audioPlayerUseCase.seekToProgress(progress)
    }

    /**
     * Mavericks uses the companion as the factory; both methods forward to the Dagger-backed
     * delegate for this class.
     */
    companion object : MavericksViewModelFactory<AudioPlayerViewModel, State> {
        private val delegate = DaggerMavericksViewModelFactory<AudioPlayerViewModel, State>(
            AudioPlayerViewModel::class.java
        )

        override fun create(viewModelContext: ViewModelContext, state: State): AudioPlayerViewModel =
            delegate.create(viewModelContext, state)

        override fun initialState(viewModelContext: ViewModelContext): State? =
            delegate.initialState(viewModelContext)
    }
}
