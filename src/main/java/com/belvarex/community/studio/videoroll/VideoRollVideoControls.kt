/*
 * Builds a play/pause button, timeline and time-left label over an ExoPlayer, driven by a
 * VideoControlsViewModel through data binding. Nothing works until setPlayer runs: it hands the
 * player to the view model, registers callbacks for the initial-load, loading and playing states,
 * and wires the timeline. show and hide fade the timeline and button together, and both do nothing
 * while loading. hideDelayed only hides while playing. Attaching to and detaching from the window
 * attaches and detaches the player in the view model.
 */
package com.belvarex.community.studio.videoroll

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.belvarex.community.R
import com.belvarex.community.databinding.VideoRollVideoControlsLayoutBinding
import com.belvarex.community.studio.videoplayer.controls.ExoPlayerViewVideoControls
import com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel
import com.belvarex.community.studio.videoplayer.extensions.addPropertyChangedCallback
import com.belvarex.community.studio.videoplayer.extensions.fade
import com.belvarex.systemsettings.isAccessibilityEnabled

import com.google.android.exoplayer2.SimpleExoPlayer

class VideoRollVideoControls @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExoPlayerViewVideoControls(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view as
     * soon as it is constructed.
     */
    internal val binding: VideoRollVideoControlsLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.video_roll_video_controls_layout,
            this@VideoRollVideoControls,
            true
        )


    internal val viewModel =
        VideoControlsViewModel()


    /**
     * create may return null, so both drawables are nullable.
     */
    private val playDrawable: AnimatedVectorDrawableCompat? =
        AnimatedVectorDrawableCompat.create(context, R.drawable.ic_play)


    private val pauseDrawable: AnimatedVectorDrawableCompat? =
        AnimatedVectorDrawableCompat.create(context, R.drawable.ic_pause)

    /**
     * Read inside setPlayer and the load callback, so it must be set before setPlayer to affect
     * the time-left wiring.
     */
    var hideControlsAfterLoad : Boolean = true

    /**
     * A button that is mid-fade has alpha below 1, so it counts as hidden.
     */
    override fun isVisible() = binding.videoControlsPlayPauseBtn.run { isShown && alpha == 1f }


    override fun setPlayer(player: SimpleExoPlayer) {
        bindViewModel(player)
        setupTimeLine()

        binding.videoControlsPlayPauseBtn.setOnClickListener {
            // Alpha 0 means the controls are hidden, so the first tap only reveals them and leaves
            // playback unchanged.
            if (binding.videoControlsPlayPauseBtn.alpha != 0f) {
                viewModel.togglePlayback()
            }
            show {
                // With accessibility on and video playing, the controls hide as soon as they
                // finish showing. Otherwise hideDelayed runs, and it leaves paused controls on
                // screen.
                if (context.isAccessibilityEnabled() && viewModel.isPlaying.get()) {
                    hide()
                } else {
                    hideDelayed()
                }
            }
        }
    }
    private fun setupTimeLine() {

        binding.videoControlsTimeline.run {

            // Tells timeline how to get the current state of the player
            updateProgressAction = {
                updateProgress(viewModel.getTimeLineState())
            }

            // Respond to any seeking (from dragging the timeline slider)
            onSeekStart = {
                if (viewModel.isPlaying.get()) {
                    // Pausing keeps the player from moving under the slider while it is dragged.
                    viewModel.pause()
                }
                show()
            }

            // onSeekStart has already paused playback, so isPlaying is usually false here, and
            // playback resumes after a drag.
            onSeekEnd = { position ->
                viewModel.seekTo(position)
                if (!viewModel.isPlaying.get()) {
                    viewModel.play()
                    hideDelayed()
                }
            }

            // The time-left label is only wired to the timeline when the controls hide after load.
            timeLeftView = if(hideControlsAfterLoad) binding.videoControlsTimeLeft else null

            // Execute the initial update of this timeline
            updateProgressAction.invoke()
        }

    }


    /**
     * Running animations are cancelled first so a pending delayed hide cannot fade the controls
     * out after this 200 ms fade-in.
     */
    override fun show(onShow: (() -> Unit)?) {
        if (viewModel.isLoading.get()) {
            return
        }
        clearAnimations()
        binding.videoControlsTimeline.show(200L)
        binding.videoControlsPlayPauseBtn.fade(1f, 0, 200L, onShow)
    }

    /**
     * Cancels the timeline, button and loading-spinner animations so an earlier fade cannot finish
     * on top of a newer one.
     */
    private fun clearAnimations() {
        binding.videoControlsTimeline.animate().cancel()
        binding.videoControlsPlayPauseBtn.animate().cancel()
        binding.videoControlsLoading.animate().cancel()
    }

    override fun hide(onHide: (() -> Unit)?) {
        if (viewModel.isLoading.get()) {
            return
        }
        hide(onHide, 0)
    }

    /**
     * Fades the timeline and button out over 500 ms after startDelay. Unlike the public hide, it
     * does not check the loading state.
     */
    private fun hide(onHide: (() -> Unit)?, startDelay: Long) {
        clearAnimations()
        binding.videoControlsTimeline.hide(500L, startDelay)
        binding.videoControlsPlayPauseBtn.fade(0f, startDelay, 500L, onHide)
    }

    override fun hideDelayed(onHide: (() -> Unit)?) {
        if (!viewModel.isPlaying.get()) {
            return
        }
        // While playing, the controls stay up for 2000 ms before fading.
        hide(onHide, 2000L)
    }

    fun showTimeLeft() {
        binding.videoControlsTimeLeft.run {
            // With empty text the label is made transparent and no fade or content description is
            // applied.
            if (length() == 0){
                alpha = 0f
                return
            }
            // The content description is built from the label's text once the fade-in ends.
            fade(1f, onEnd = {
                contentDescription = String.format(context.getString(R.string.video_time_left_content_description), text)
            })
        }
    }

    fun hideTimeLeft() : ViewPropertyAnimator{
        return binding.videoControlsTimeLeft.run {
            // Visibility stays VISIBLE after the fade-out, so only alpha hides the label. The
            // animator is returned so callers can chain onto it.
            fade(0f, onEnd = { binding.videoControlsTimeLeft.visibility = View.VISIBLE })
        }
    }

    /**
     * The player must be set before the callbacks read its state. executePendingBindings applies
     * the binding now rather than on the next frame.
     */
    private fun bindViewModel(player: SimpleExoPlayer) {
        viewModel.setPlayer(player)
        setupInitialLoadState()
        setupPlayState()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    private fun setupInitialLoadState() {
        // When initial load completes with auto-hide on, the button and timeline become fully
        // transparent, so they appear only after a tap.
        viewModel.initialLoadCompleted.addPropertyChangedCallback {
            if (viewModel.initialLoadCompleted.get()) {
                if(hideControlsAfterLoad){
                    binding.videoControlsPlayPauseBtn.alpha = 0f
                    binding.videoControlsTimeline.alpha = 0f
                }
            }
            setupPlayPauseButtonVisibility()
            setupTimeLineAfterLoad()
        }
    }

    private fun setupPlayPauseButtonVisibility() {
        // We want to hide the play / pause btn while the spinner is showing,
        // and then set it back to VISIBLE once the spinner hides.
        binding.videoControlsPlayPauseBtn.run {
            visibility = VISIBLE
            viewModel.isLoading.addPropertyChangedCallback {
                visibility = if (viewModel.isLoading.get()) GONE else VISIBLE
            }
        }
    }

    private fun setupTimeLineAfterLoad() {
        binding.videoControlsTimeline.run {
            visibility = VISIBLE
            if(hideControlsAfterLoad){
                translationY = -1f
            }
            updateProgress(viewModel.getTimeLineState())
        }
    }

    /**
     * Each change of the playing state refreshes the timeline and swaps the button icon.
     */
    private fun setupPlayState() {
        viewModel.isPlaying.addPropertyChangedCallback {
            binding.videoControlsTimeline.updateProgress(viewModel.getTimeLineState())
            updatePlayPauseBtn()
        }
    }

    private fun updatePlayPauseBtn() {
        binding.videoControlsPlayPauseBtn.run {
            setImageDrawable(playPauseDrawable)
            (drawable as Animatable).start()
        }
    }

    /**
     * Returns playDrawable while playing and pauseDrawable otherwise.
     */
    private val playPauseDrawable: AnimatedVectorDrawableCompat?
        get() = if (viewModel.isPlaying.get()) playDrawable else pauseDrawable


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.attachPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.detachPlayer()
    }

}
