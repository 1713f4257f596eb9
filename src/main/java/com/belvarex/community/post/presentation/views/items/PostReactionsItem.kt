/*
 * Draws the reactions row for a post through ReactionHelper. A click on the reactions layout opens
 * the category reactions, and a click on the comment layout opens the comment section. updateView
 * swaps in a new post and calls notifyChanged, which requests a rebind so the row reflects the new
 * data.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemReactionsBinding
import com.belvarex.community.post.presentation.reactions.ReactionHelper
import com.xwray.groupie.viewbinding.BindableItem

class PostReactionsItem(
    private var post: Post,
    private val listener: Listener
) : BindableItem<ViewBinding>() {

    override fun initializeViewBinding(view: View): ViewBinding = FeedItemReactionsBinding.bind(view)

    /**
     * The binding is typed as ViewBinding, so listeners are attached only after the check below;
     * initializeViewBinding always returns a FeedItemReactionsBinding.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        ReactionHelper.updateReactionSectionView(viewBinding.root, false, post)
        if (viewBinding is FeedItemReactionsBinding) {
            viewBinding.layoutReactions.let { layoutReactions ->
                viewBinding.layoutComment.let { layoutComment ->
                    layoutReactions.setReactionListeners(layoutComment)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.feed_item_reactions

    fun updateView(post: Post) {
        this.post = post
        // Asks the adapter to rebind this item so ReactionHelper redraws with the new post.
        notifyChanged()
    }

    private fun View.setReactionListeners(layoutComment: View) {
        // The lambdas read the post field when clicked, so after updateView they pass the newest
        // post.
        setOnClickListener { listener.openCategoryReactions(post) }
        layoutComment.setOnClickListener { listener.onClickCommentSection(post) }
    }

    interface Listener {
        fun onClickCommentSection(post: Post)
        fun openCategoryReactions(post: Post)
    }
}
