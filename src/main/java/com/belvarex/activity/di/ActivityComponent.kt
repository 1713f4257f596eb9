/*
 * Declares the entry points of the activity feature's dependency graph. Some methods hand out
 * subcomponents for the dashboard, weekly chart, exercise tracking, health-tracking sync, device
 * sync and settings, and one returns the settings repository. The inject overloads fill the
 * injected members of objects built outside the graph: screens, chart items, search adapters, a
 * client and a manager. AllExercisesActivity, for example, constructs its
 * AllExercisesSearchAdapter directly, so such an object needs the matching inject call after
 * construction.
 */
package com.belvarex.activity.di

import com.belvarex.activity.chart.di.WeeklyChartSubComponent
import com.belvarex.activity.chart.view.ActivityProgressItem
import com.belvarex.activity.chart.view.BDSWeeklyChartItem
import com.belvarex.activity.dashboard.di.DashboardSubComponent
import com.belvarex.activity.exercises.adapter.AllExercisesSearchAdapter
import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter
import com.belvarex.activity.onboarding.network.AssessmentApiClient
import com.belvarex.activity.settings.fragment.ActivitySettingsFragment
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager
import com.belvarex.activity.search.adapter.ActivitiesSearchAdapter
import com.belvarex.activity.healthtrackingservice.sync.di.HTSSyncSubcomponent
import com.belvarex.activity.settings.data.di.ActivitySettingsSubcomponent
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsRepositoryImpl
import com.belvarex.activity.sync.di.DeviceSyncSubcomponent
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.activity.track.di.ExerciseTrackSubComponent

interface ActivityComponent {
    fun plusDashboardSubComponent(): DashboardSubComponent
    fun weeklyChartSubComponent(): WeeklyChartSubComponent
    fun exerciseTrackSubComponent(): ExerciseTrackSubComponent
    fun htsSyncSubComponent(): HTSSyncSubcomponent
    fun deviceSyncComponent(): DeviceSyncSubcomponent
    fun activitySettingsComponent(): ActivitySettingsSubcomponent
    /**
     * Returns the concrete implementation class, so callers get it without going through an
     * interface binding.
     */
    fun activitySettingsRepositoryImpl(): ActivitySettingsRepositoryImpl

    /**
     * Injection of Activity dependencies
     */
    fun inject(activity: ExerciseTrackActivity)
    /**
     * Kotlin picks the overload from the argument's static type. An object typed as a supertype
     * would therefore select a different overload, or none.
     */
    fun inject(item: ActivityProgressItem)
    fun inject(item: BDSWeeklyChartItem)
    fun inject(adapter: AllExercisesSearchAdapter)
    fun inject(adapter: FavoriteActivitySearchAdapter)
    fun inject(adapter: ActivitiesSearchAdapter)
    /**
     * A client built by provideAssessmentApiClient is not member-injected by Dagger. This separate
     * overload fills an AssessmentApiClient's injected members.
     */
    fun inject(client: AssessmentApiClient)
    fun inject(manager: WWSHealthManager)
    fun inject(fragment: ActivitySettingsFragment)
}
