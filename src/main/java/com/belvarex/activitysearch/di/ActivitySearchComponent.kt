/*
 * Declares what the activity search feature can obtain from its dependency graph: three
 * search-related use cases and two exercise tracking objects. ActivitySearchSingleton builds the
 * generated implementation against the app component, so callers get these objects through that
 * singleton.
 */
package com.belvarex.activitysearch.di

import com.belvarex.activity.track.network.ExerciseTrackingRepository
import com.belvarex.activity.track.presentation.ExerciseTrackDateTimeHandler
import com.belvarex.activitysearch.domain.ActivityRecentSearchUseCase
import com.belvarex.activitysearch.domain.FirstTimeSearchUseCase
import com.belvarex.activitysearch.domain.SearchUseCase

interface ActivitySearchComponent {
    fun providePerformSearchUseCase(): SearchUseCase
    fun provideRecentSearchUseCase(): ActivityRecentSearchUseCase
    fun provideFirstTimeSearchUseCase(): FirstTimeSearchUseCase
    fun provideExerciseTrackDateTimeHandler(): ExerciseTrackDateTimeHandler
    fun provideExerciseTrackingRepository(): ExerciseTrackingRepository
}
