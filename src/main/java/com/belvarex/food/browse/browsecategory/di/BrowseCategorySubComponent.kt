/*
 * Dagger subcomponent that exposes the use case, built through BrowseCategoryModule, to code
 * holding this subcomponent.
 */
package com.belvarex.food.browse.browsecategory.di

import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase
import dagger.Subcomponent

@Subcomponent(modules = [BrowseCategoryModule::class])
interface BrowseCategorySubComponent {
    fun browseCategoryUseCase(): BrowseCategoryUseCase
}
