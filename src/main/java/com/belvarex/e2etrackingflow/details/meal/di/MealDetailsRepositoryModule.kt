/*
 * Supplies the meal details repository by wrapping a MealDetailsNetworkSource in the food
 * DetailsRepository, exposed as a DetailsDataRepository of Meal.
 */
package com.belvarex.e2etrackingflow.details.meal.di

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.details.food.data.DetailsRepository
import com.belvarex.e2etrackingflow.details.meal.data.MealDetailsNetworkSource
import com.belvarex.food.details.data.DetailsDataRepository

class MealDetailsRepositoryModule {

    fun provideMealDetailsRepository(networkSource: MealDetailsNetworkSource): DetailsDataRepository<Meal> {
        return DetailsRepository(networkSource)
    }

}
