/*
 * Renders one weekly-plan ingredient as a Groupie row. The row uses the
 * item_aggregated_ingredients layout and is filled through its generated view binding. It shows
 * the ingredient's name, a portion string built from the fractional serving size and the unit, and
 * its points and vegetable servings. A tap passes the model's trackable item and a one-based
 * position to the supplied callback.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.adapters

import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.databinding.ItemAggregatedIngredientsBinding
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.xwray.groupie.viewbinding.BindableItem

class AggregatedIngredientsItem(
    private val ingredientModel: WeeklyPlanIngredientModel,
    private val onClick: ((TrackableItem, Int) -> Unit)
) : BindableItem<ItemAggregatedIngredientsBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_aggregated_ingredients
    }

    override fun initializeViewBinding(view: View): ItemAggregatedIngredientsBinding {
        return ItemAggregatedIngredientsBinding.bind(view)
    }

    override fun bind(viewBinding: ItemAggregatedIngredientsBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            // Groupie passes a zero-based adapter position, so the first row reports 1 to the
            // callback.
            onClick.invoke(ingredientModel.trackableItem, position + 1)
        }
        ingredientModel.ingredient.let { ingredient ->
            viewBinding.nameText.text = ingredient.name
            viewBinding.servingDescText.text = `$InternalALPlugin`.getStringNoDefaultValue(
                viewBinding.root.context,
                R.string.portion_display,
                FractionUtil.getDisplayString(ingredient.servingSize),
                ingredient.servingUnit
            )
            viewBinding.pointsCoin.updatePoints(ingredient.points)
            // Vegetable servings come from the trackable item, not from the ingredient that
            // supplies the other fields.
            viewBinding.pointsCoin.vegetableServings = ingredientModel.trackableItem.vegetableServings
        }
    }
}
