/*
 * Groupie item that renders a full-width spacer of a fixed pixel height with a given background,
 * bound through view binding.
 */
package com.belvarex.community.feed.videoroll.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import com.belvarex.community.R
import com.belvarex.community.databinding.ItemFeedPaddingBinding
import com.xwray.groupie.viewbinding.BindableItem

internal class PaddingItem(
    private val height: Int,
    private val backgroundColorResId: Int
) : BindableItem<ItemFeedPaddingBinding>() {
    override fun getLayout(): Int = R.layout.item_feed_padding
    override fun bind(viewBinding: ItemFeedPaddingBinding, position: Int) {
        with(viewBinding.root) {
            // Layout params are replaced on every bind, so a recycled view takes this item's
            // height.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, height)
            setBackgroundColor(backgroundColorResId)
        }
    }

    override fun initializeViewBinding(view: View): ItemFeedPaddingBinding {
        return ItemFeedPaddingBinding.bind(view)
    }
}
