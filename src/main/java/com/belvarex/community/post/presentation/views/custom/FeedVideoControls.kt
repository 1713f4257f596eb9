package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.Player

/**
 * The feed video's controls: they follow the player they are given and, like the feed's, are never shown or hidden on
 * their own.
 */
internal class FeedVideoControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExoPlayerViewVideoControls(context, attrs, defStyleAttr, 0) {

    var player: Player? = null
        private set

    override fun setPlayer(player: Player) {
        this.player = player
    }

    override fun show(onShow: (() -> Unit)?) {}
    override fun hide(onHide: (() -> Unit)?) {}
    override fun hideDelayed(onHide: (() -> Unit)?) {}
}
