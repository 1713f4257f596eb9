/*
 * Binds a header row for the ingredient search list: a title from a string resource id and a cue
 * layout, each shown or hidden on its own.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemIngredientSearchTitleBinding
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.xwray.groupie.viewbinding.BindableItem

class IngredientSearchTitle(
    private val title: Int,
    private val showTitle: Boolean,
    private val showCue: Boolean
) : BindableItem<ItemIngredientSearchTitleBinding>() {
    override fun getLayout(): Int = R.layout.item_ingredient_search_title

    override fun initializeViewBinding(view: View): ItemIngredientSearchTitleBinding = ItemIngredientSearchTitleBinding.bind(view)

    override fun bind(viewBinding: ItemIngredientSearchTitleBinding, position: Int) {
        WIYFAdaHelper.handleKeyBoardSearch(viewBinding.root)
        viewBinding.textTitleSearch.run {
            // GONE, not INVISIBLE, so a hidden title or cue takes no space in the row.
            visibility = if (showTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The text is set even while hidden; title must be a valid string resource id or
            // setText throws.
            setText(title)
        }
        viewBinding.cueLayout.visibility = if (showCue) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
