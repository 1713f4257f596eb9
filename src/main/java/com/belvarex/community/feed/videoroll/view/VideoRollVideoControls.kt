/*
 * Drives a play/pause button and a timeline overlaid on a video roll player, using a
 * VideoControlsViewModel that holds the Player and exposes observable isLoading, isPlaying and
 * initialLoadCompleted flags. setPlayer binds the view model, registers callbacks that refresh the
 * timeline and swap the button icon, and wires seek handlers that pause during a drag and resume
 * afterwards. show and hide fade the button and timeline in and out, and hideDelayed waits 2000 ms
 * before its 500 ms fade. The view model's player is attached and detached along with the view's
 * window.
 */
package com.belvarex.community.feed.videoroll.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.exoplayer2.Player
import com.belvarex.community.R
import com.belvarex.community.databinding.VideoRollVideoControlsLayoutBinding
import com.belvarex.community.feed.videoroll.extensions.addPropertyChangedCallback
import com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel
import com.belvarex.community.post.presentation.views.custom.ExoPlayerViewVideoControls
import com.belvarex.foundation.ui.view.fade
import com.belvarex.foundation_util.isAccessibilityEnabled

class VideoRollVideoControls(context: Context,
                             attrs: AttributeSet? = null,
                             defStyleAttr: Int = 0,
                             defStyleRes: Int = 0) : ExoPlayerViewVideoControls(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Read by setupTimeLine during setPlayer and again when the initial load completes, so set it
     * before setPlayer. When false, the controls keep their alpha after loading and the timeline
     * gets no time-left view.
     */
    var hideControlsAfterLoad = true

    private val binding = VideoRollVideoControlsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    internal val viewModel = VideoControlsViewModel()

    private val playDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_play)
    private val pauseDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_pause)

    /**
     * A fade still in progress reads as not visible, so onPlayerClick shows the controls in that
     * case.
     */
    override val isVisible: Boolean
        get() = with(binding.videoControlsPlayPauseBtn) { isShown && alpha == 1f }

    override fun setPlayer(player: Player) {
        bindViewModel(player)

        setupTimeLine()

        binding.videoControlsPlayPauseBtn.setOnClickListener {
            // Taps on the fully transparent button are ignored, so touching the hidden button area
            // does not toggle playback.
            if (binding.videoControlsPlayPauseBtn.alpha != 0f) {
                viewModel.togglePlayback()
            }
        }
    }

    private fun setupTimeLine() {
        with(binding.videoControlsTimeline) {
            updateProgressAction = { updateProgress(viewModel.timeLineState) }

            // Playback pauses for the drag and the controls are shown while the user seeks.
            setOnSeekStart {
                if (viewModel.isPlaying.get()) {
                    viewModel.pause()
                }
                this@VideoRollVideoControls.show()
            }

            setOnSeekEnd {
                viewModel.seekTo(it)

                // Playback resumes here whenever the view model reports not playing, including a
                // video that was already paused before the drag started.
                if (!viewModel.isPlaying.get()) {
                    viewModel.play()
                    hideDelayed()
                }
            }

            if (hideControlsAfterLoad) {
                setTimeLeftView(binding.videoControlsTimeLeft)
            } else {
                setTimeLeftView(null)
            }

            // Runs once so the timeline shows the current state before any progress tick arrives.
            updateProgressAction()
        }
    }

    override fun show(onShow: (() -> Unit)?) {
        // While loading, show and hide do nothing, so the loading state of the controls is left
        // untouched.
        if (viewModel.isLoading.get()) return

        // Stops running fades so a new fade is not fighting an earlier one on the same views.
        clearAnimations()

        binding.videoControlsTimeline.show(duration = 200)
        binding.videoControlsPlayPauseBtn.fade(toValue = 1f, duration = 200, onEnd = onShow)
    }

    fun onPlayerClick() {
        when (isVisible) {
            true -> hide()
            false -> show {
                with(context) {
                    // With accessibility enabled, the controls stay visible instead of hiding
                    // after the delay.
                    if (!isAccessibilityEnabled) {
                        hideDelayed()
                    }
                }
            }
        }
    }

    private fun clearAnimations() {
        with(binding) {
            videoControlsTimeline.animate().cancel()
            videoControlsPlayPauseBtn.animate().cancel()
            videoControlsLoading.animate().cancel()
        }
    }


    override fun hide(onHide: (() -> Unit)?) {
        if (viewModel.isLoading.get()) return
        hide(onHide, startDelay = 0)
    }

    private fun hide(onHide: (() -> Unit)?, startDelay: Long) {
        clearAnimations()

        binding.videoControlsTimeline.hide(duration = 500, startDelay = startDelay)
        binding.videoControlsPlayPauseBtn.fade(toValue = 0f, startDelay = startDelay, duration = 500, onEnd = onHide)
    }

    override fun hideDelayed(onHide: (() -> Unit)?) {
        // Only a playing video hides its controls automatically; a paused one keeps them on screen
        // until hidden explicitly.
        if (!viewModel.isPlaying.get()) return
        hide(onHide, startDelay = 2000)
    }

    fun showTimeLeft(): Unit = with(binding) {
        // An empty label is made transparent at once instead of fading in blank; otherwise its
        // spoken description is updated once the fade ends.
        if (videoControlsTimeLeft.length() == 0) {
            videoControlsTimeLeft.alpha = 0f
        } else {
            videoControlsTimeLeft.fade(toValue = 1f, onEnd = {
                videoControlsTimeLeft.contentDescription = String.format(context.getString(R.string.video_time_left_content_description), videoControlsTimeLeft.text)
            })
        }
    }

    fun hideTimeLeft() = with(binding) {
        videoControlsTimeLeft.fade(toValue = 0f) {
            videoControlsTimeLeft.visibility = View.VISIBLE
        }
    }

    private fun bindViewModel(player: Player) {
        // The view model gets the player before callbacks are registered and before the layout
        // binding reads it; executePendingBindings applies the binding now rather than on the next
        // frame.
        viewModel.setPlayer(player)
        setupInitialLoadState()
        setupPlayState()

        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    private fun setupInitialLoadState() {
        // The callback fires on every change of the flag: the controls are hidden only once it
        // becomes true, but the timeline setup runs on any change.
        viewModel.initialLoadCompleted.addPropertyChangedCallback {
            if (viewModel.initialLoadCompleted.get()) {
                if (hideControlsAfterLoad) {
                    binding.videoControlsPlayPauseBtn.alpha = 0f
                    binding.videoControlsTimeline.alpha = 0f
                }
            }
            setupTimeLineAfterLoad()
        }
    }

    private fun setupTimeLineAfterLoad() {
        with(binding.videoControlsTimeline) {
            visibility = View.VISIBLE
            if (hideControlsAfterLoad) {
                translationY = -1f
            }
            updateProgress(viewModel.timeLineState)
        }
    }

    private fun setupPlayState() {
        viewModel.isPlaying.addPropertyChangedCallback {
            // Each play/pause change refreshes the timeline and starts the matching icon
            // animation.
            binding.videoControlsTimeline.updateProgress(viewModel.timeLineState)
            updatePlayPauseBtn()
        }
    }

    private fun updatePlayPauseBtn() = with(binding.videoControlsPlayPauseBtn) {
        setImageDrawable(playPauseDrawable)
        (drawable as Animatable).start()
    }

    /**
     * AnimatedVectorDrawableCompat.create returns null when the drawable cannot be loaded, hence
     * the nullable type.
     */
    private val playPauseDrawable: AnimatedVectorDrawableCompat?
        get() = if (viewModel.isPlaying.get()) playDrawable else pauseDrawable

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The player follows the window lifecycle, so a detached view leaves the view model
        // without an attached player.
        viewModel.attachPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel.detachPlayer()
    }
}
