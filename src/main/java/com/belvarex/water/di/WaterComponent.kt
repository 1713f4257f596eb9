/*
 * Dagger graph for the water feature. AppComponent supplies outside dependencies, WaterModule adds
 * a TrackerDateManager, and the graph hands out the tracker and settings subcomponents and field
 * injection for the summary view.
 */
package com.belvarex.water.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.water.watersettings.di.WaterSettingsSubComponent
import com.belvarex.water.watersummary.presentation.WaterSummaryView
import com.belvarex.water.watertracker.di.WaterTrackerSubComponent
import dagger.Component

@Component(
        modules = [
            WaterModule::class
        ],
        dependencies = [
            AppComponent::class
        ]
)
interface WaterComponent {

    /**
     * The provider has no scope, so each read of this property builds a new instance.
     */
    val trackerDateManager: TrackerDateManager

    fun plusWaterTrackerSubComponent(): WaterTrackerSubComponent

    fun plusWaterSettingsSubComponent(): WaterSettingsSubComponent

    fun inject(waterSummaryView: WaterSummaryView)
}
