/*
 * Supplies a list row that inflates its own layout and binds no data, so it looks the same at
 * every position in the Groupie list.
 */
package com.belvarex.community.feed.reactions

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.ReactionsCategorySkeletonListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ReactionCategorySkeletonItem : BindableItem<ReactionsCategorySkeletonListItemBinding>() {

    override fun getLayout(): Int = R.layout.reactions_category_skeleton_list_item

    override fun initializeViewBinding(view: View) = ReactionsCategorySkeletonListItemBinding.bind(view)

    override fun bind(viewBinding: ReactionsCategorySkeletonListItemBinding, position: Int) {
    }
}
