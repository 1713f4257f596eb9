/*
 * Defines the Dagger graph for the explore screen: it injects ExploreFragment and exposes the tab
 * use cases that ExploreModule builds.
 */
package com.belvarex.explore.ui.di

import com.belvarex.explore.data.di.ExploreDataComponent
import com.belvarex.explore.domain.TabsUseCase
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCase
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCase
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCase
import com.belvarex.explore.ui.ExploreFragment
import com.belvarex.foundation.di.AppComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
  modules = [ExploreModule::class],
  dependencies = [ExploreDataComponent::class, AppComponent::class],
)
interface ExploreComponent {
  fun inject(exploreFragment: ExploreFragment)
  fun tabsUseCase(): TabsUseCase
  fun menopauseTabUseCase(): MenopauseTabUseCase
  fun whatToEatTabUseCase(): WhatToEatTabUseCase
  fun activityTabUseCase(): ActivityTabUseCase
}
