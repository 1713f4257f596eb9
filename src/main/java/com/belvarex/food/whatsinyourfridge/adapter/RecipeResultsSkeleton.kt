/*
 * A placeholder row shown while recipe results load; its layout is static, so binding does
 * nothing.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemRecipeResultsSkeletonBinding
import com.xwray.groupie.viewbinding.BindableItem

class RecipeResultsSkeleton : BindableItem<ItemRecipeResultsSkeletonBinding>() {
    override fun getLayout(): Int = R.layout.item_recipe_results_skeleton

    override fun initializeViewBinding(view: View): ItemRecipeResultsSkeletonBinding = ItemRecipeResultsSkeletonBinding.bind(view)

    /**
     * No data to bind: every skeleton row looks the same.
     */
    override fun bind(viewBinding: ItemRecipeResultsSkeletonBinding, position: Int) = Unit
}
