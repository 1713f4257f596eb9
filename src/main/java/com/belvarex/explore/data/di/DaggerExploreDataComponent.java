/*
 * Builds the ExploreDataComponent. builder() returns a Builder that must receive an
 * ExploreDataModule before build(). The resulting ExploreDataComponentImpl answers each repository
 * request by calling the matching static provide method with that module and a Context also taken
 * from the module. Nothing is cached, so every accessor call goes back to the module.
 */
package com.belvarex.explore.data.di;

import com.belvarex.explore.domain.ExploreRepository;
import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo;
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo;
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo;
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository;

import dagger.internal.Preconditions;

public final class DaggerExploreDataComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExploreDataModule exploreDataModule;

    private Builder() {
    }

    public Builder exploreDataModule(ExploreDataModule exploreDataModule) {
      // checkNotNull rejects a null module at the moment it is passed in, not later at build time.
      this.exploreDataModule = Preconditions.checkNotNull(exploreDataModule);
      return this;
    }

    public ExploreDataComponent build() {
      // Throws IllegalStateException if exploreDataModule() was never called, since every accessor
      // depends on the module.
      Preconditions.checkBuilderRequirement(exploreDataModule, ExploreDataModule.class);
      return new ExploreDataComponentImpl(exploreDataModule);
    }
  }

  private static final class ExploreDataComponentImpl implements ExploreDataComponent {
    private final ExploreDataComponentImpl exploreDataComponentImpl = this;

    private final ExploreDataModule exploreDataModule;

    private ExploreDataComponentImpl(ExploreDataModule exploreDataModule) {

      this.exploreDataModule = exploreDataModule;
    }

    @Override
    public ExploreRepository exploreRepo() {
      // The Context is requested from the module again on each call. The Context and the module
      // are then passed to the module's provider for the repository.
      return ExploreDataModule_ProvideExploreRepositoryFactory.provideExploreRepository(exploreDataModule, ExploreDataModule_ProvideContext$_explore_dataFactory.provideContext$_explore_data(exploreDataModule));
    }

    @Override
    public VirtualWorkshopRepository virtualWorkshopRepo() {
      return ExploreDataModule_ProvideVirtualWorkshopRepositoryFactory.provideVirtualWorkshopRepository(exploreDataModule, ExploreDataModule_ProvideContext$_explore_dataFactory.provideContext$_explore_data(exploreDataModule));
    }

    @Override
    public MenopauseTabRepo menopauseTabRepo() {
      return ExploreDataModule_ProvideMenopauseTabRepoFactory.provideMenopauseTabRepo(exploreDataModule, ExploreDataModule_ProvideContext$_explore_dataFactory.provideContext$_explore_data(exploreDataModule));
    }

    @Override
    public ActivityTabRepo activityTabRepo() {
      return ExploreDataModule_ProvideActivityTabRepoFactory.provideActivityTabRepo(exploreDataModule, ExploreDataModule_ProvideContext$_explore_dataFactory.provideContext$_explore_data(exploreDataModule));
    }

    @Override
    public WhatToEatTabRepo whatToEatTabRepo() {
      // Follows the same pattern as the other accessors: the Context is fetched first, then the
      // repository, and both are fetched anew per call.
      return ExploreDataModule_ProvideWhatToEatTabRepoFactory.provideWhatToEatTabRepo(exploreDataModule, ExploreDataModule_ProvideContext$_explore_dataFactory.provideContext$_explore_data(exploreDataModule));
    }
  }
}
