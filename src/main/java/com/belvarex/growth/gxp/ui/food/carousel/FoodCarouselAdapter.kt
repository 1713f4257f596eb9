/*
 * Supplies the carousel rows. The recipe list goes to the base adapter, this class inflates each
 * row into a FoodCarouselViewHolder, and both click hooks return false.
 */
package com.belvarex.growth.gxp.ui.food.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.growth.R
import com.belvarex.growth.gxp.ui.food.model.FoodRecipe

class FoodCarouselAdapter(context: Context, recipes: List<FoodRecipe>) :
    AbstractRecyclerViewAdapter<FoodRecipe, FoodCarouselViewHolder>(context, recipes) {

    /**
     * attachToRoot is false because RecyclerView attaches holder views itself, but parent is still
     * passed so the row's layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FoodCarouselViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.viewholder_gxp_carousel_food,
                parent,
                false
            )
        )

    override fun onItemClick(holder: FoodCarouselViewHolder, position: Int) = false

    override fun onItemLongPress(holder: FoodCarouselViewHolder, position: Int) = false
}
