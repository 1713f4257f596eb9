/*
 * Bottom sheet fragment with six text buttons, each of which forwards a tap to the matching
 * ReactionListener callback. The layout is inflated in onCreateView and wired in onViewCreated.
 * Taps do nothing while no listener is set.
 */
package com.belvarex.community.post.presentation.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.community.post.presentation.R

/**
 * Modal bottom sheet offering the reactions:
 * :Love,
 * :Cheer
 * :Support
 * :Sad
 * :Laugh
 * :Cancel
 */

class FeedReactionsAdaDialog : BottomSheetDialogFragment() {
    /**
     * Kept only in this field, so a fragment recreated by the system starts with no listener.
     */
    private var reactionListener: ReactionListener? = null

    fun setReactionListener(reactionListener: ReactionListener?) {
        this.reactionListener = reactionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feed_reaction_ada_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With isCancelable false, back presses and outside taps don't dismiss the sheet, so the
        // cancel button's onCloseReactions is the signal to close.
        isCancelable = false
        // Love calls onHeart and Cheer calls onClaps.
        view.findViewById<TextView>(R.id.reaction_ada_love).setOnClickListener { reactionListener?.onHeart() }
        view.findViewById<TextView>(R.id.reaction_ada_cheer).setOnClickListener { reactionListener?.onClaps() }
        view.findViewById<TextView>(R.id.reaction_ada_support).setOnClickListener { reactionListener?.onSupport() }
        view.findViewById<TextView>(R.id.reaction_ada_sad).setOnClickListener { reactionListener?.onSad() }
        view.findViewById<TextView>(R.id.reaction_ada_laugh).setOnClickListener { reactionListener?.onLaugh() }
        view.findViewById<TextView>(R.id.reaction_ada_cancel).setOnClickListener { reactionListener?.onCloseReactions() }
    }
}
