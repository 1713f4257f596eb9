package com.belvarex.crm.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The chat kept on screen while the chat runs in the background; [isShowing] is whether one is attached to a window.
 */
class BackgroundChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isShowing = true
    }

    override fun onDetachedFromWindow() {
        isShowing = false
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        var isShowing: Boolean = false
            private set
    }
}
