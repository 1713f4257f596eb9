/*
 * Lists the objects the diabetes component must hand out; because DiabetesComponent extends it,
 * Dagger generates a provision method for each property and fails the build if any type cannot be
 * resolved from DiabetesModule, AppComponent or an injectable constructor.
 */
package com.belvarex.diabetes.di

import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.ResourceProvider
import com.belvarex.diabetes.domain.GetBloodGlucoseUseCase
import com.belvarex.diabetes.domain.GlucometricsUseCase
import com.belvarex.diabetes.domain.GlucoseMonitorUseCase
import com.belvarex.diabetes.domain.GlucoseTaggingUseCase
import com.belvarex.diabetes.domain.TrackBloodGlucoseUseCase
import com.belvarex.diabetes.domain.TrackEntryMapMapper
import com.belvarex.diabetes.domain.UpdateBloodSugarUseCase
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUiModelMapper
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TimeInRangeUiModelMapper
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TooltipUiModelMapper
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager

interface DiabetesDependencies {
    /**
     * Comes from DiabetesModule, which wraps the Application's resources; the binding has no
     * scope, so each read builds a new ResourceProvider.
     */
    val resourceProvider: ResourceProvider
    val userManager: UserManager
    val userPrefsManager: UserPreferencesManager
    val updateBloodSugarUseCase: UpdateBloodSugarUseCase
    val getBloodGlucoseUseCase: GetBloodGlucoseUseCase
    val trackBloodSugarUseCase: TrackBloodGlucoseUseCase
    val trackEntryMapMapper: TrackEntryMapMapper
    val timeProvider: TimeProvider
    /**
     * Also unscoped in DiabetesModule, so two reads of this property return two separate
     * TrackerDateManager instances.
     */
    val trackerDateManager: TrackerDateManager
    val glucoseMonitorUseCase: GlucoseMonitorUseCase
    val glucoseTaggingUseCase: GlucoseTaggingUseCase
    val glucometricsUseCase: GlucometricsUseCase
    val timeInRangeUiModelMapper: TimeInRangeUiModelMapper
    val tooltipUiModelMapper: TooltipUiModelMapper
    val myGlucoseUiModelMapper: MyGlucoseUiModelMapper
}
