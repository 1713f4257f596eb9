/*
 * Dagger graph that exposes only the click helper, with its services from the module and its other
 * dependencies from the app component.
 */
package com.belvarex.search.dagger

import com.belvarex.foundation.di.AppComponent
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper
import dagger.Component

@Component(modules = [SegmentedSearchAnalyticsModule::class],dependencies = [(AppComponent::class)])
interface SegmentedSearchPersonalizationAnalyticsComponent {
    val clickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper
}
