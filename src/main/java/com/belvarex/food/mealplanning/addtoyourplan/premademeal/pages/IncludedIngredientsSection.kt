/*
 * Groupie section that lists a plan's aggregated ingredients. On each bind it sets a localized
 * title and fills the nested RecyclerView with one AggregatedIngredientsItem per model. Each row
 * forwards its TrackableItem to the shared onClick. It reuses the same layout binding as
 * IncludedDishesSection and differs from it only in the title string, the list orientation and the
 * row type.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ViewPremadeMealIncludedSectionBinding
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Unlike IncludedDishesSection, this section has no add-to-plan callback, so ingredient rows can
 * only report taps.
 */
class IncludedIngredientsSection(
    private val ingredients: List<WeeklyPlanIngredientModel>,
    private val onClick: (TrackableItem) -> Unit,
) :
    BindableItem<ViewPremadeMealIncludedSectionBinding>() {

    override fun getLayout() = R.layout.view_premade_meal_included_section

    override fun bind(viewBinding: ViewPremadeMealIncludedSectionBinding, position: Int) {
        viewBinding.textTitle.setText(
            getStringNoDefaultValue(
                viewBinding.root.context,
                R.string.meal_planning_premade_meal_ingredients_involved,
            ),
        )

        viewBinding.listIncluded.apply {
            // A vertical list shows every ingredient one below another, where the dishes section
            // shows a horizontal carousel in the same view.
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = GroupAdapter<GroupieViewHolder>()
                .apply {
                    // A fresh adapter is made on each bind, so an empty ingredients list just
                    // leaves the nested list blank under the title.
                    ingredients.map {
                        AggregatedIngredientsItem(
                            it,
                            onClick,
                        )
                    }.forEach { add(it) }
                }
        }
    }

    override fun initializeViewBinding(view: View): ViewPremadeMealIncludedSectionBinding {
        return ViewPremadeMealIncludedSectionBinding.bind(view)
    }
}
