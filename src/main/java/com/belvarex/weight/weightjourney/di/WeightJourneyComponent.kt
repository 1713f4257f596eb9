/*
 * Declares the objects the weight journey feature can pull from its dependency graph: chart and
 * log UI handlers, weight use cases, the weight repository, user and preferences managers,
 * device-provider fetching, and milestone lookup and reordering. Each accessor takes no arguments
 * and returns one instance. Construction, lifetime and whether repeated calls share an instance
 * are left to the implementing class.
 */
package com.belvarex.weight.weightjourney.di

import com.belvarex.connected_devices.domain.usecases.FetchProvidersUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.graph.domain.CoreWeightUseCase
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import com.belvarex.weight.weightchart.domain.WeightChartUseCase
import com.belvarex.weight.weightchart.ui.ChartUiHandler
import com.belvarex.weight.weightlog.domain.WeightLogUseCase
import com.belvarex.weight.weightlog.presentation.WeightLogUiHandler
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCase
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase

interface WeightJourneyComponent {
    fun weightChartUseCase(): WeightChartUseCase
    fun chartUiHandler(): ChartUiHandler
    fun weightLogUiHandler(): WeightLogUiHandler
    fun coreWeightUseCase(): CoreWeightUseCase
    fun weightRepository(): WeightRepository
    fun weightProfileUseCase(): WeightProfileUseCase
    fun providerWeightSettingsUseCase(): WeightSettingsUseCase
    fun getWeightCalendarUtil(): WeightCalendarUtil
    fun getUserManager(): UserManager
    fun getPreferencesManager(): PersistentPreferencesManager
    fun weightLossModeModalManager(): WeightLossModeModalManager
    fun provideFetchProvidersUseCase(): FetchProvidersUseCase
    fun provideUserPreferencesManager(): UserPreferencesManager
    fun weightLogUseCase(): WeightLogUseCase
    /**
     * Both milestone accessors return use cases from the weightmilestone package, the same package
     * whose service and repository WeightJourneyModule builds.
     */
    fun provideGetWeightMilestoneUseCase(): GetWeightMilestoneUseCase
    fun provideReorderGoalWeightMilestone(): ReorderGoalWeightMilestonesUseCase
}
