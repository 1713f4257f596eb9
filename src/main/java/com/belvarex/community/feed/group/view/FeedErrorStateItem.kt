/*
 * Groupie list row that shows the group feed error layout through view binding and binds no data
 * into it.
 */
package com.belvarex.community.feed.group.view

import android.view.View

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupFeedErrorItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class FeedErrorStateItem : BindableItem<GroupFeedErrorItemBinding>() {
    /**
     * Binding sets nothing, so the layout is shown as inflated.
     */
    override fun bind(viewBinding: GroupFeedErrorItemBinding, position: Int) = Unit

    override fun getLayout(): Int {
        return R.layout.group_feed_error_item
    }

    override fun initializeViewBinding(view: View): GroupFeedErrorItemBinding {
        return GroupFeedErrorItemBinding.bind(view)
    }
}
