/*
 * Supplies the explore screen's four use cases to Dagger, each built from a repository and
 * UserManager. The three tab use cases also take the shared VirtualWorkshopRepository. Every
 * provider is @Singleton, so within one ExploreComponent all consumers get the same instance. A
 * new tab follows the same pattern: a provider here, and an accessor in ExploreComponent if
 * callers fetch it directly.
 */
package com.belvarex.explore.ui.di

import com.belvarex.explore.domain.ExploreRepository
import com.belvarex.explore.domain.TabsUseCase
import com.belvarex.explore.domain.TabsUseCaseImpl
import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCase
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCaseImpl
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCase
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCaseImpl
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCase
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCaseImpl
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ExploreModule {

  /**
   * Binds the TabsUseCase interface to TabsUseCaseImpl, so consumers depend only on the interface.
   */
  @Provides
  @Singleton
  fun provideTabsUseCase(repo: ExploreRepository, userManager: UserManager): TabsUseCase = TabsUseCaseImpl(repo, userManager)

  /**
   * Dagger keys this binding on its MenopauseTabUseCase return type and resolves all three
   * parameters from the graph.
   */
  @Provides
  @Singleton
  fun provideMenopauseTabRepo(
    repo: MenopauseTabRepo,
    virtualWorkshopRepo: VirtualWorkshopRepository,
    userManager: UserManager,
  ): MenopauseTabUseCase = MenopauseTabUseCaseImpl(repo, virtualWorkshopRepo, userManager)

  @Provides
  @Singleton
  fun provideWhatToEatTabRepo(
    repo: WhatToEatTabRepo,
    virtualWorkshopRepo: VirtualWorkshopRepository,
    userManager: UserManager,
  ): WhatToEatTabUseCase = WhatToEatTabUseCaseImpl(repo, virtualWorkshopRepo, userManager)

  @Provides
  @Singleton
  fun provideActivityTabRepo(
    repo: ActivityTabRepo,
    virtualWorkshopRepo: VirtualWorkshopRepository,
    userManager: UserManager,
  ): ActivityTabUseCase = ActivityTabUseCaseImpl(repo, virtualWorkshopRepo, userManager)

  /**
   * It declares no members, so it adds no providers.
   */
  companion object
}
