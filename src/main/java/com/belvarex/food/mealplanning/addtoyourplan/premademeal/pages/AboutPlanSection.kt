/*
 * Groupie list row that shows a premade plan's description. Groupie takes the layout from
 * getLayout, turns the inflated view into a binding through initializeViewBinding, and then calls
 * bind, which puts the description string into the text view.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ViewAboutPremadeMealPlanBinding
import com.xwray.groupie.viewbinding.BindableItem

class AboutPlanSection(private val description: String) :
    BindableItem<ViewAboutPremadeMealPlanBinding>() {

    override fun getLayout() = R.layout.view_about_premade_meal_plan

    override fun bind(viewBinding: ViewAboutPremadeMealPlanBinding, position: Int) {
        viewBinding.textDescriptionPlan.setText(description)
    }

    override fun initializeViewBinding(view: View): ViewAboutPremadeMealPlanBinding {
        return ViewAboutPremadeMealPlanBinding.bind(view)
    }
}
