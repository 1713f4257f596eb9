/*
 * Abstract base for a video controls overlay: subclasses attach a Player and implement show, hide
 * and delayed hide, each taking an optional callback.
 */
package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

internal abstract class ExoPlayerViewVideoControls constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract fun setPlayer(player: Player)
    abstract fun show(onShow: (() -> Unit)? = null)
    abstract fun hide(onHide: (() -> Unit)? = null)
    abstract fun hideDelayed(onHide: (() -> Unit)? = null)
    /**
     * Counts as visible only when shown on screen and fully opaque, so a partial fade reads as
     * hidden.
     */
    open fun isVisible() = isShown && alpha == 1F
}
