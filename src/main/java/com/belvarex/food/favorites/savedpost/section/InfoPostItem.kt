/*
 * Shows one saved post's date and bookmark icon as a Groupie list row, and passes taps on the row
 * or the bookmark to the callbacks given by the caller. The date label is built by renderDate, and
 * a bookmark tap swaps the icon before notifying the listener.
 */
package com.belvarex.food.favorites.savedpost.section

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.belvarex.community.R as CommunityR
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemInfoPostBinding
import com.xwray.groupie.viewbinding.BindableItem

class InfoPostItem(
    private val post: Post,
    private val postListener: (Post) -> Unit,
    private val bookmarkListener: (Post) -> Unit
) : BindableItem<ItemInfoPostBinding>() {

    override fun bind(binding: ItemInfoPostBinding, position: Int) {
        val date = binding.root.context.renderDate()
        // With no date the label is set to an empty string, so it is always reset on bind.
        binding.postDate.text = date ?: ""

        binding.imgBookmark.setOnClickListener {
            (it as ImageView).setImageResource(R.drawable.ic_bookmark)
            bookmarkListener.invoke(post)
        }

        binding.root.setOnClickListener {
            postListener.invoke(post)
        }
    }

    /**
     * Returns null when post.date is null. Otherwise it returns the date as a Long formatted for
     * this context, a space, and then the localized duration-ago text.
     */
    private fun Context.renderDate(): String? = post.date?.let {
        "%s %s".format(
            it.toLong().toLongDateFormat(this),
            getString(
                CommunityR.string.community_post_posted_duration_ago
            )
        )
    }

    override fun getLayout() = R.layout.item_info_post

    override fun initializeViewBinding(view: View) = ItemInfoPostBinding.bind(view)
}
