/*
 * Creates the recipe analytics use case from the application, the analytics instance and a session
 * manager taken from the tracking component, with 3 as the last argument; @JvmStatic lets Java
 * call it statically.
 */
package com.belvarex.food.details.recipe.di

import android.app.Application
import com.belvarex.analytics.Analytics
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.tracking.dagger.TrackingSingleton

object RecipeDetailsModule {

    @JvmStatic
    fun provideMealAnalyticsUseCase(application: Application, analytics: Analytics): AnalyticsDetailsUseCase<Recipe> =
            AnalyticsDetailsUseCase(
                    application,
                    analytics,
                    TrackingSingleton.getComponent(application).getSearchAnalyticsSessionManager(),
                    3
            )
}
