/*
 * Supplies featured collection rows to a RecyclerView. Each holder wraps a new ComposeView and
 * shares the adapter's save callback. Item click and long press both return false, so navigation
 * comes only from taps inside the compose content.
 */
package com.belvarex.food.browse.discoverrecipes.collectioncard

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardWrapperUiModel
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class FeaturedCollectionAdapter(
    context: Context,
    private val onSavedClicked: ((RecipeCardUiModel) -> Unit),
) : AbstractRecyclerViewAdapter<RecipeCardWrapperUiModel, CarouselCardViewHolder>(context) {

    /**
     * parent and viewType are ignored: every row gets the same holder type, built from the
     * adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselCardViewHolder {
        val view = ComposeView(context)
        return CarouselCardViewHolder(view, onSavedClicked)
    }

    override fun onItemClick(holder: CarouselCardViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: CarouselCardViewHolder, position: Int): Boolean {
        return false
    }

}
