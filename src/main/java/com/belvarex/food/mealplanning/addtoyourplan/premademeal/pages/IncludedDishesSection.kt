/*
 * Groupie section that shows the plan's included dishes as a horizontal carousel. On each bind it
 * sets a localized title, then fills the nested RecyclerView with one MySavedItem per dish. It
 * passes the section's two callbacks through unchanged, so MySavedItem decides when they fire and
 * what Int goes with the TrackableItem.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ViewPremadeMealIncludedSectionBinding
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MySavedItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class IncludedDishesSection(
    private val includedDishes: List<MealSavedModel>,
    private val onAddToPlan: (TrackableItem, Int) -> Unit,
    private val onClick: (TrackableItem, Int) -> Unit,
) :
    BindableItem<ViewPremadeMealIncludedSectionBinding>() {
    override fun getLayout() = R.layout.view_premade_meal_included_section

    override fun bind(viewBinding: ViewPremadeMealIncludedSectionBinding, position: Int) {
        viewBinding.textTitle.setText(
            getStringNoDefaultValue(
                viewBinding.root.context,
                R.string.meal_planning_premade_meal_included_dishes,
            ),
        )

        viewBinding.listIncluded.apply {
            // Horizontal orientation is what makes this a swipeable row.
            // IncludedIngredientsSection uses the same layout but lists vertically.
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            // A new adapter is built on every bind, so the nested list is always rebuilt from
            // includedDishes and never keeps dishes from an earlier bind.
            adapter = GroupAdapter<GroupieViewHolder>()
                .apply {
                    includedDishes.map {
                        // The constructor declares onAddToPlan before onClick, but MySavedItem
                        // receives onClick first. Keep this argument order when editing, or taps
                        // and add actions will swap.
                        MySavedItem(
                            it,
                            onClick,
                            onAddToPlan,
                        )
                    }.forEach { add(it) }
                }
        }
    }

    override fun initializeViewBinding(view: View): ViewPremadeMealIncludedSectionBinding {
        return ViewPremadeMealIncludedSectionBinding.bind(view)
    }
}
