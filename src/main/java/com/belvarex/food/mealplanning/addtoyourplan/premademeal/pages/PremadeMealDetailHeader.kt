/*
 * Renders the header row of the premade meal detail list as a Groupie item. It shows the meal name
 * and the precomputed day and dish counter, and sends Add Plan clicks to onPremadeMealToPlan. Tab
 * selections are turned into PageType values and passed to onClickTab. The two tabs are created on
 * the first bind and mapped back to pages by position through getPage.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.belvarex.food.R
import com.belvarex.food.databinding.IncludePremadeMealContentHeaderBinding
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PageType
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.PremadeMealUiModel
import com.xwray.groupie.viewbinding.BindableItem

class PremadeMealDetailHeader(
    private val uiModel: PremadeMealUiModel,
    private val premadeMeal: PremadeMeal,
    val onClickTab: ((PageType) -> Unit),
    private val onPremadeMealToPlan: () -> Unit
) : BindableItem<IncludePremadeMealContentHeaderBinding>() {
    override fun getLayout(): Int = R.layout.include_premade_meal_content_header
    override fun initializeViewBinding(view: View): IncludePremadeMealContentHeaderBinding {
        return IncludePremadeMealContentHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: IncludePremadeMealContentHeaderBinding, position: Int) {
        viewBinding.apply {
            textTitle.text = premadeMeal.name
            textDayDishesCounter.text = uiModel.dayDishCounterText
            btnAddPlan.setOnClickListener {
                onPremadeMealToPlan.invoke()
            }

            with(tabs) {
                // Tabs are added only while the layout has none, so binding the same view again
                // keeps a single overview and days pair instead of appending duplicates.
                if (tabCount == 0) {
                    addTab(newTab().setText(R.string.meal_planning_premade_meal_page_overview))
                    addTab(newTab().setText(R.string.meal_planning_premade_meal_page_days))
                }
                isInlineLabel = true
                // Only a selection changes the page; unselect and reselect events are ignored, so
                // tapping the tab already shown does nothing.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            onClickTab.invoke(getPage(it.position))
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                })
            }
        }
    }

    /**
     * Maps the tab index to a page: 0 gives the overview, and every other index, such as 1, gives
     * the days page.
     */
    private fun getPage(position: Int): PageType {
        return when (position) {
            0 -> PageType.PAGE_OVERVIEW
            else -> PageType.PAGE_DAYS
        }
    }

}
