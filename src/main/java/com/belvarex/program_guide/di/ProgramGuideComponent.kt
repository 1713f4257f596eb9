/*
 * Dagger component for the guide, built over AppComponent and ProgramGuideModule.
 * ProgramGuidSingleton creates and caches it, and callers read the use cases and UserManager from
 * it.
 */
package com.belvarex.program_guide.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.di.AppComponent
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.program_guide.domain.MealDataUseCase
import com.belvarex.program_guide.domain.ZpfListUseCase
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [ProgramGuideModule::class])
interface ProgramGuideComponent {

    /**
     * The component has no scope, so each call runs provideZpfListUseCase again and returns a new
     * instance.
     */
    fun zpfListUseCase(): ZpfListUseCase

    fun mealDataUseCase(): MealDataUseCase

    fun userManager(): UserManager

    fun myDaySummaryUseCase(): MyDaySummaryUseCase
}
