/*
 * Groupie list row that shows the group empty-feed layout through view binding, with no data of
 * its own.
 */
package com.belvarex.community.feed.group.view

import android.view.View

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupEmptyFeedItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class FeedEmptyStateItem : BindableItem<GroupEmptyFeedItemBinding>() {
    /**
     * Binding sets nothing, so the row always shows the layout unchanged.
     */
    override fun bind(viewBinding: GroupEmptyFeedItemBinding, position: Int) = Unit

    override fun getLayout(): Int {
        return R.layout.group_empty_feed_item
    }

    override fun initializeViewBinding(view: View): GroupEmptyFeedItemBinding {
        return GroupEmptyFeedItemBinding.bind(view)
    }
}
