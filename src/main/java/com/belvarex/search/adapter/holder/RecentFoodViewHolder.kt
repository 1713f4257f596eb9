/*
 * Renders one recently tracked item as a search row and opens a details screen when it is tapped.
 * Construction injects the points handler and the accessibility helper before any bind, so bind
 * can use both. Bind sets the name, then the serving text, then the points area. The points area
 * is chosen from the context's GLP check: either produce and protein values go to the compose
 * view, or the handler's points go to the coin.
 */
package com.belvarex.search.adapter.holder

import android.app.Activity
import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.builder.recipe.updateGlpPoints
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.search.util.RecentFoodPointsHandler
import com.belvarex.tracking.analytics.utils.searchPosition
import javax.inject.Inject

class RecentFoodViewHolder(itemView: View, private val ingredientType: IngredientType) :
    AbstractSearchViewHolder<TrackedItem, RecentFoodViewHolder>(itemView) {

    @Inject
    lateinit var recentFoodPointsHandler: RecentFoodPointsHandler

    @Inject
    lateinit var accessibilityManager: AccessibilityManager

    /**
     * Evaluated on first use and then cached, so a holder keeps the same points style every time
     * it is rebound.
     */
    private val isGlpEnabled by lazy { itemView.context.hasGlp() }

    private val composeView: ComposeView by lazy {
        itemView.findViewById<ComposeView>(R.id.composeView)
    }

    /**
     * Must run at construction, because bind and setupServingDesc read lateinit fields that throw
     * if they were never injected.
     */
    init {
        FoodSingleton.getComponent(itemView.context).inject(this)
    }

    override fun bind(item: TrackedItem) {
        super.bind(item)

        // A null display text becomes empty, so a reused row does not keep the previous item's
        // name.
        nameView?.text = item.displayText ?: ""
        setupServingDesc(item)
        setupPoints(item)
    }

    override fun onClick(activity: Activity, item: TrackedItem): Boolean {
        // The search query is empty and the tab is NA because this row comes from recently added
        // items, not from a typed search.
        val args = Arguments(
            trackedItem = item,
            originPath = PathTakenToTrack.RECENTLY_ADDED,
            tabSelectedToTrack = TabSelectionType.NA,
            searchQuery = "",
            analyticsHolderPosition = searchPosition,
            ingredientType = ingredientType,
            vegetableServings = item.vegetableServings
        )
        // Food source types open food details and meal types open meal details; anything else,
        // QUICKADD included, falls through to recipe details.
        when (item.sourceType) {
            FoodSourceType.MEMBERFOOD,
            FoodSourceType.WWFOOD,
            FoodSourceType.WWVENDORFOOD ->
                FoodDetailsActivity.startWith(activity, args, 1000)
            FoodSourceType.MEMBERMEAL,
            FoodSourceType.WWMEAL ->
                MealDetailsActivity.startWith(activity, args, 1000)
            else -> RecipeDetailsActivity.startWith(activity, args, 1000)
        }

        return true
    }

    private fun setupServingDesc(item: TrackedItem?) {
        // Only quick-add entries hide the description; a null item passes this check and shows
        // null text.
        if (FoodSourceType.QUICKADD != item?.sourceType) {
            descView?.apply {
                visibility = View.VISIBLE
                text = item?.servingDesc
                contentDescription =
                    accessibilityManager.getAccessibilityDescription(item?.servingDesc)
            }
        } else {
            descView?.visibility = View.GONE
        }
    }

    private fun setupPoints(item: TrackedItem) {
        if (isGlpEnabled) {
            // The coin is hidden so that only the compose view shows points.
            pointsCoin?.visibility = View.GONE
            composeView.updateGlpPoints(
                produce = Produce(item.produce),
                protein = Protein(item.protein)
            )
        } else {
            val points = recentFoodPointsHandler.invoke(item)
            pointsCoin?.apply {
                coinSize = 0
                updatePoints(points)
                visibility = View.VISIBLE
                vegetableServings = item.vegetableServings
            }
        }
    }
}
