/*
 * Groupie row for one ingredient of a weekly plan, used by IncludedIngredientsSection's vertical
 * list. On each bind it writes the ingredient's name, a portion line built from serving size and
 * unit, and its points into the row's views. It also sends the model's TrackableItem to onClick
 * when the row is tapped.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.databinding.ItemRecipeBuilderIngredientBinding
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.xwray.groupie.viewbinding.BindableItem

class AggregatedIngredientsItem(
    private val ingredientModel: WeeklyPlanIngredientModel,
    private val onClick: (TrackableItem) -> Unit,
) : BindableItem<ItemRecipeBuilderIngredientBinding>() {
    override fun getLayout() = R.layout.item_recipe_builder_ingredient

    override fun initializeViewBinding(view: View): ItemRecipeBuilderIngredientBinding {
        return ItemRecipeBuilderIngredientBinding.bind(view)
    }

    override fun bind(viewBinding: ItemRecipeBuilderIngredientBinding, position: Int) {
        // The listener is set again on every bind, so a recycled row view always reports the item
        // it currently shows, not an earlier one.
        viewBinding.root.setOnClickListener {
            onClick(ingredientModel.trackableItem)
        }

        with(ingredientModel.ingredient) {
            viewBinding.nameText.text = this.name
            // The serving size goes through FractionUtil before it fills the portion_display
            // string, and the unit is passed unchanged as the second format argument.
            viewBinding.servingDescText.text =
                getStringNoDefaultValue(
                    viewBinding.root.context,
                    R.string.portion_display,
                    FractionUtil.getDisplayString(this.servingSize),
                    this.servingUnit,
                )

            // Points come from the ingredient, but vegetable servings come from the TrackableItem,
            // so the coin draws on two sources within the same model.
            viewBinding.pointsCoin.updatePoints(this.points)
            viewBinding.pointsCoin.vegetableServings =
                ingredientModel.trackableItem.vegetableServings
        }
    }
}
