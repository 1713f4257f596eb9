/*
 * Shows the reaction picker as a dialog placed over an anchor view. createInstance measures the
 * anchor and stores the position and flags as arguments; onStart moves the dialog window there.
 * The listener, set separately, is handed to the ReactionView when the view is made and also hears
 * a cancel.
 */
package com.belvarex.community.post.presentation.reactions

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The reactions offered over a post's like icon (the anchor given to [createInstance]); a reaction picked, or the dialog
 * cancelled, goes to the listener.
 */
class FeedReactionDialog : DialogFragment() {

    private var reactionListener: ReactionListener? = null

    /**
     * A listener set after the view is created never reaches the ReactionView, though it still
     * hears a cancel.
     */
    fun setReactionListener(reactionListener: ReactionListener?) {
        this.reactionListener = reactionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReactionView(requireContext(), null).also { view -> reactionListener?.let(view::selectReactions) }

    override fun onStart() {
        super.onStart()
        val args = requireArguments()
        // Gravity TOP|START makes x and y offsets from the top-left, so the dialog's corner lands
        // at the stored screen coordinates.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.TOP or Gravity.START)
            window.attributes = window.attributes.apply {
                x = args.getInt(ARG_X)
                y = args.getInt(ARG_Y)
            }
            // Zero clears the window's animation style, so the dialog appears and leaves without
            // animation.
            if (!args.getBoolean(ARG_ANIMATIONS)) window.setWindowAnimations(0)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reactionListener?.onCloseReactions()
    }

    companion object {
        private const val ARG_X = "reaction_anchor_x"
        private const val ARG_Y = "reaction_anchor_y"
        private const val ARG_ANIMATIONS = "reaction_animations"
        private const val ARG_THUMBS_UP = "reaction_thumbs_up"

        fun createInstance(anchor: View, allowAnimations: Boolean, allowThumbsUp: Boolean): FeedReactionDialog {
            // Example: an anchor at (40, 900) with height 60 gives x 40 and y 840, so the dialog's
            // top sits one anchor height above the anchor's top.
            val location = IntArray(2).also(anchor::getLocationOnScreen)
            return FeedReactionDialog().apply {
                arguments = bundleOf(
                    ARG_X to location[0],
                    ARG_Y to location[1] - anchor.height,
                    ARG_ANIMATIONS to allowAnimations,
                    ARG_THUMBS_UP to allowThumbsUp,
                )
            }
        }
    }
}
