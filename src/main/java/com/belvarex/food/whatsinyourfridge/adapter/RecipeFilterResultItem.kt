/*
 * Binds one ranked recipe to a result card, taking every value from its RecipeResultUIHandler:
 * name, cook time, points, vegetable servings, image and a horizontal tag row that the handler
 * fills. A tap on the card goes to the handler's onClickItem.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemRecipeResultsBinding
import com.belvarex.food.hasGlp
import com.belvarex.food.whatsinyourfridge.presentation.model.RecipeResultUIHandler
import com.belvarex.foundation.ui.view.PointsCoin
import com.xwray.groupie.viewbinding.BindableItem

class RecipeFilterResultItem(private val recipeResultUIHandler: RecipeResultUIHandler) :
    BindableItem<ItemRecipeResultsBinding>() {

    override fun getLayout(): Int = R.layout.item_recipe_results

    override fun initializeViewBinding(view: View): ItemRecipeResultsBinding = ItemRecipeResultsBinding.bind(view)

    override fun bind(binding: ItemRecipeResultsBinding, position: Int) {
        with(binding) {
            root.setOnClickListener { recipeResultUIHandler.onClickItem() }

            root.findViewById<PointsCoin>(R.id.header_points_coin).apply {
                // The points coin is shown only when context.hasGlp() returns false, but it is
                // filled in either way.
                visibility = if (!context.hasGlp()) View.VISIBLE else View.GONE
                vegetableServings = recipeResultUIHandler.vegetableServings
                updatePoints(recipeResultUIHandler.points)
                // Runs after the servings and points are set on the coin, and hands the coin to
                // the handler along with the application context.
                root.contentDescription = recipeResultUIHandler.getContentDescription(root.context.applicationContext, this)
            }
            root.findViewById<TextView>(R.id.header_title).text = recipeResultUIHandler.recipeName
            cookTimeText.text = recipeResultUIHandler.getDuration(root.context)
            checkedList.apply {
                // A new horizontal layout manager is set on each bind, before the handler fills
                // the list, since a RecyclerView needs one to lay out its items.
                layoutManager = LinearLayoutManager(context.applicationContext, LinearLayoutManager.HORIZONTAL, false)
                recipeResultUIHandler.setIncludeTags(this)
            }
            recipeResultUIHandler.loadImage(root.findViewById<ImageView>(R.id.large_image))
        }
    }
}
