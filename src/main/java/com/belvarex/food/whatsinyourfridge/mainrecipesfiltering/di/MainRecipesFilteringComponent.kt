/*
 * Dagger subcomponent for the filtering screen: it exposes the module's view-model factory and
 * injects the screen activity.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di

import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import dagger.Subcomponent

@Subcomponent(modules = [
    (MainRecipesFilteringModule::class)
])
interface MainRecipesFilteringComponent {
    fun mainRecipesFilteringFactory(): ViewModelProvider.Factory
    fun inject(activity: MainRecipesFilteringActivity)
}
