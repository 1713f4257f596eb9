/*
 * Declares an injection entry point that supplies the dependencies of PremadeMealDetailActivity.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.di

import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity

interface PremadeMealComponent {
    fun inject(premadeMealDetailActivity: PremadeMealDetailActivity)

}
