/*
 * Shows one audio track's text and mirrors the view model's playback state onto the player's
 * controls. onAttach injects the fragment, onCreateView keeps the binding, onViewCreated reads the
 * arguments and wires each control to an Action, and invalidate redraws the controls from state
 * whenever Mavericks calls it. The binding exists only between onCreateView and onDestroyView, so
 * onViewCreated and invalidate both return early without it.
 */
package com.belvarex.audioplayer.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.audioplayer.analytics.AudioAnalytics
import com.belvarex.audioplayer.databinding.FragmentAudioPlayerBinding
import com.belvarex.audioplayer.di.AudioSingleton
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.presentation.Action
import com.belvarex.audioplayer.presentation.AudioPlayerViewModel
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import com.belvarex.audioplayer.utils.millisToFormattedDuration
import com.belvarex.partners.model.Partner

/**
 * The audio player's screen (written from `AudioPlayerActivity`'s arguments, `FragmentAudioPlayerBinding`, its
 * injector and `AudioPlayerViewModel`'s actions): the track's title, description and caption, the partner's logo when
 * a partner offers it, and the player's controls: play/pause, ten seconds back and forward, the seek bar and times.
 */
class AudioPlayerFragment : Fragment(), MavericksView {

    /**
     * A lateinit property: reading it before it is assigned throws.
     */
    lateinit var audioAnalytics: AudioAnalytics

    private val viewModel: AudioPlayerViewModel by fragmentViewModel()
    private var binding: FragmentAudioPlayerBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AudioSingleton.getAudioComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAudioPlayerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val args = requireArguments()
        viewModel.analyticsEventTitle = args.getString("analyticsEventTitle")
        // A missing item leaves the text views as inflated and loads nothing.
        BundleCompat.getParcelable(args, "audioPlayListItem", AudioPlayListItem::class.java)?.let { item ->
            binding.audioTitle.text = item.title
            binding.audioDescription.showOrGone(item.description)
            binding.audioCaption.showOrGone(item.caption)
            // Only a fresh creation loads the track; after a recreation the view model already
            // holds it, so it is not loaded a second time.
            if (savedInstanceState == null) viewModel.dispatch(Action.LoadMedia(item))
        }
        (args.getSerializable("partnerCta") as? Partner)?.let { partner ->
            binding.playerPartnerLogo.setImageResource(partner.logoRes)
            binding.playerPartnerLogo.visibility = View.VISIBLE
        }
        binding.audioPlayButton.setOnClickListener { viewModel.dispatch(Action.ChangePlaybackState) }
        binding.skipBackwardsButton.setOnClickListener { viewModel.dispatch(Action.SeekBackward) }
        binding.skipForwardButton.setOnClickListener { viewModel.dispatch(Action.SeekForward) }
        binding.audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Moves during a drag are ignored; only the position where the finger lifts is sent.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = viewModel.dispatch(Action.StartSeek)
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The bar counts whole seconds (its max is the duration over 1000), matching
                // SeekToProgress; the seek is sent before StopSeek ends the drag.
                viewModel.dispatch(Action.SeekToProgress(seekBar.progress))
                viewModel.dispatch(Action.StopSeek)
            }
        })
    }

    override fun invalidate() = withState(viewModel) { state ->
        val binding = binding ?: return@withState
        // A null playback state, or any state but PLAYING, shows Play and hides the animation.
        val playing = state.playbackState?.playbackStateEnum == PlaybackStateEnum.PLAYING
        binding.audioPlayButton.text = if (playing) "Pause" else "Play"
        binding.audioPlayingAnimation.visibility = if (playing) View.VISIBLE else View.GONE
        val metadata = state.mediaMetadata
        // With a duration of 125400 ms and a progress of 61900 ms, max is 125 and progress is 61;
        // a negative duration is clamped to 0.
        binding.audioSeekBar.max = (metadata.duration.coerceAtLeast(0) / 1000).toInt()
        binding.audioSeekBar.progress = (metadata.progress / 1000).toInt()
        binding.currentTime.text = metadata.progress.millisToFormattedDuration()
        binding.totalTime.text = metadata.duration.millisToFormattedDuration()
    }

    private fun TextView.showOrGone(value: String?) {
        text = value
        // A null or empty value hides the view so that it takes no space.
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding must not outlive the view; clearing it makes later invalidate calls do
        // nothing.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a finishing activity cleans up the player; a configuration change destroys the
        // fragment but keeps playback.
        if (activity?.isFinishing == true) viewModel.dispatch(Action.CleanAudioPlayer)
    }
}
