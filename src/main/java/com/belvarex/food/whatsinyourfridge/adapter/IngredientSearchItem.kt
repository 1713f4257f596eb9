/*
 * Binds one ingredient tag to a search row with a checkbox and lets the user toggle it. A tap
 * flips the checkbox, writes the new state back into the tag, refreshes the row's accessibility
 * description and passes the tag to the onSelect callback.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemIngredientSearchBinding
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.xwray.groupie.viewbinding.BindableItem

class IngredientSearchItem(
    private var tag: Tag,
    private val onSelect: (Tag) -> Unit
) : BindableItem<ItemIngredientSearchBinding>() {
    override fun getLayout(): Int = R.layout.item_ingredient_search

    override fun initializeViewBinding(view: View): ItemIngredientSearchBinding = ItemIngredientSearchBinding.bind(view)

    override fun bind(viewBinding: ItemIngredientSearchBinding, position: Int) {
        WIYFAdaHelper.handleKeyBoardSearch(viewBinding.root)
        // capitalize() upper-cases only the first letter, so "red onion" shows as "Red onion".
        viewBinding.textIngredient.text = tag.value.capitalize()
        val checkboxIngredient = viewBinding.checkboxIngredient
        checkboxIngredient.isChecked = tag.enabled
        WIYFAdaHelper.setIngredientsContentDescription(viewBinding.root, tag.value, checkboxIngredient.isChecked)
        viewBinding.root.setOnClickListener {
            checkboxIngredient.isChecked = !checkboxIngredient.isChecked
            // The same Tag instance is changed in place, so holders of that instance see the new
            // state before onSelect runs.
            tag.enabled = checkboxIngredient.isChecked
            WIYFAdaHelper.setIngredientsContentDescription(viewBinding.root, tag.value, checkboxIngredient.isChecked)
            onSelect(tag)
        }
    }
}
