/*
 * Groupie list row that inflates the group empty-feed title layout through view binding and puts
 * no data into it.
 */
package com.belvarex.community.feed.group.view

import android.view.View

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupEmptyFeedTitleItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class EmptyFeedTitleItem : BindableItem<GroupEmptyFeedTitleItemBinding>() {
    /**
     * Nothing is bound, so every instance looks the same as its layout.
     */
    override fun bind(viewBinding: GroupEmptyFeedTitleItemBinding, position: Int) = Unit

    override fun getLayout(): Int {
        return R.layout.group_empty_feed_title_item
    }

    override fun initializeViewBinding(view: View): GroupEmptyFeedTitleItemBinding {
        return GroupEmptyFeedTitleItemBinding.bind(view)
    }
}
