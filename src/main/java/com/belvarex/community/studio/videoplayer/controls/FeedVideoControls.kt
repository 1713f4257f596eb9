/*
 * Feed video controls that only bind a VideoControlsViewModel, holding the given player, to an
 * inflated layout through data binding. show, hide and hideDelayed do nothing and never invoke
 * their callbacks.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.exoplayer2.SimpleExoPlayer
import com.belvarex.community.databinding.FeedVideoControlsLayoutBinding

class FeedVideoControls @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ExoPlayerViewVideoControls(context, attrs, defStyleAttr) {


    private val binding: FeedVideoControlsLayoutBinding
    private val viewModel = VideoControlsViewModel()

    override fun setPlayer(player: SimpleExoPlayer) {
        viewModel.setPlayer(player)
        // Running pending bindings now applies the model within this call instead of on a later
        // frame.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    override fun show(onShow:(()->Unit)?) {}
    override fun hide(onHide:(()->Unit)?) {}
    override fun hideDelayed(onHide:(()->Unit)?) {}

    init {
        // Inflates the layout and attaches it to this view; viewModel already exists here, because
        // initializers run in declaration order.
        binding = FeedVideoControlsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
