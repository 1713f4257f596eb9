/*
 * View binding for the emoji reaction list layout. inflate always inflates without attaching and
 * adds the root to parent only on request. bind then casts that root to WWThemeableRecyclerView,
 * which serves as both root and rvEmojiReactionList.
 */
package com.belvarex.wwchat.channel.pinningmessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belvarex.wwchat.R

class WWViewEmojiReactionListBinding private constructor(
    private val rootView: WWThemeableRecyclerView,
    val rvEmojiReactionList: WWThemeableRecyclerView
) : ViewBinding {

    override fun getRoot(): WWThemeableRecyclerView = rootView

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): WWViewEmojiReactionListBinding {
            val root = inflater.inflate(R.layout.view_emoji_reaction_list, parent, false)
            if (attachToParent) {
                // parent must be non-null when attachToParent is true, or the !! throws
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }

        fun bind(rootView: View): WWViewEmojiReactionListBinding {
            // This throws ClassCastException if the layout's root is any other view type.
            val root = rootView as WWThemeableRecyclerView
            val rvEmojiReactionList = root
            return WWViewEmojiReactionListBinding(root, rvEmojiReactionList)
        }
    }
}
