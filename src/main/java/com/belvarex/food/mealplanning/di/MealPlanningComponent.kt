/*
 * Declares the entry points of the meal planning dependency set. It fills the fields of the weekly
 * plan, bulk tracking and edit plan activities, and it hands out the tracker date manager, the
 * user manager and both plan use cases to code that asks for them directly.
 */
package com.belvarex.food.mealplanning.di

import com.belvarex.food.mealplanning.editplan.domain.EditPlanUseCase
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase
import com.belvarex.food.mealplanning.weeklyplan.presentation.WeeklyPlanActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingActivity
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager

interface MealPlanningComponent {

    fun inject(weeklyPlanActivity: WeeklyPlanActivity)

    fun inject(bulkTrackingActivity: BulkTrackingActivity)

    fun inject(editPlanActivity: EditPlanActivity)

    fun trackerDateManager(): TrackerDateManager

    fun userManager(): UserManager

    fun weeklyPlanUseCase(): WeeklyPlanUseCase

    fun editPlanUseCase(): EditPlanUseCase
}
