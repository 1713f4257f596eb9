/*
 * Shows one extra ingredient name as a row in a Groupie list; Groupie inflates the tag layout,
 * this item wraps it in its view binding, and the root view takes the name as its text.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ResultExtraIngredientsTagBinding
import com.xwray.groupie.viewbinding.BindableItem

class ExtraIngredientItem(private val name: String) : BindableItem<ResultExtraIngredientsTagBinding>() {
    override fun getLayout(): Int = R.layout.result_extra_ingredients_tag

    override fun initializeViewBinding(view: View): ResultExtraIngredientsTagBinding = ResultExtraIngredientsTagBinding.bind(view)

    override fun bind(binding: ResultExtraIngredientsTagBinding, position: Int) {
        binding.root.text = name
    }
}
