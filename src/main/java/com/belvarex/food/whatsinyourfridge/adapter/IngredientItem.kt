/*
 * Shows one ingredient name as a row in a Groupie list, using the checked-ingredient layout; the
 * root view of that binding takes the name directly as its text.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ResultIngredientCheckedBinding
import com.xwray.groupie.viewbinding.BindableItem

class IngredientItem(private val name: String) : BindableItem<ResultIngredientCheckedBinding>() {
    override fun getLayout(): Int = R.layout.result_ingredient_checked

    override fun initializeViewBinding(view: View): ResultIngredientCheckedBinding = ResultIngredientCheckedBinding.bind(view)

    override fun bind(binding: ResultIngredientCheckedBinding, position: Int) {
        binding.root.text = name
    }
}
