/*
 * Builds the Dagger graph for the milestone feature by combining the feature module with the
 * app-wide component. The graph hands out the two use cases and fills the injected fields of the
 * milestones screen.
 */
package com.belvarex.weightmilestone.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase
import com.belvarex.weightmilestone.ui.WeightMilestonesActivity
import dagger.Component

/**
 * Weight milestone library main component dependency graph for dependency injection.
 */
@Component(modules = [WeightMilestoneModule::class], dependencies = [AppComponent::class])
internal interface WeightMilestoneComponent {
    fun provideGetWeightMilestoneUseCase(): GetWeightMilestoneUseCase
    fun provideReorderGoalWeightMilestoneUseCase(): ReorderGoalWeightMilestonesUseCase
    /**
     * Call this with the activity before its injected members are used.
     */
    fun inject(activity: WeightMilestonesActivity)
}
