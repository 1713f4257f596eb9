/*
 * Abstract frame layout that video control views extend: each takes a player and offers show, hide
 * and delayed hide, all with an optional callback.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer

abstract class ExoPlayerViewVideoControls @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr)
{
    abstract fun setPlayer(player:SimpleExoPlayer)
    abstract fun show(onShow:(()->Unit)? = null)
    abstract fun hide(onHide:(()->Unit)? = null)
    abstract fun hideDelayed(onHide:(()->Unit)? = null)

    /**
     * A control that is still fading, with alpha below one, counts as not visible.
     */
    open fun isVisible() = isShown && alpha == 1f
}
