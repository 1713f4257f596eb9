/*
 * Assembles the object graph for the crowd-source list. A Builder collects the required
 * AppComponent and creates default module instances, and the component then wires providers so
 * getUseCase can build a CrowdsourceListUseCase around a FoodRepository. The repository draws on a
 * program plan use case, two member food caches, the food and food scanner services, and a search
 * foods factory. The user managers and the AuthRetrofitFactory are fetched from AppComponent on
 * demand. The repository, the caches and the services are each memoized for the lifetime of the
 * component.
 */
package com.belvarex.food.crowdsource.di;

import com.belvarex.food.common.SearchFoodsFactory_Factory;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.crowdsource.data.FoodScannerService;
import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase;
import com.belvarex.food.dagger.ApiServiceModule;
import com.belvarex.food.dagger.ApiServiceModule_ProvideFoodScannerServiceFactory;
import com.belvarex.food.dagger.ApiServiceModule_ProvideFoodServiceFactory;
import com.belvarex.food.foods.data.FoodRepository;
import com.belvarex.food.foods.di.FoodsModule;
import com.belvarex.food.foods.di.FoodsModule_ProvideAllMemberFoodsCacheFactory;
import com.belvarex.food.foods.di.FoodsModule_ProvideFoodRepositoryFactory;
import com.belvarex.food.foods.di.FoodsModule_ProvideMemberScannedFoodsCacheFactory;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.common.main.ProgramPlanUseCase_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCrowdSourceListComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Only appComponent has a setter, so the three modules are always the default instances that
     * build() creates.
     */
    private CrowdSourceListModule crowdSourceListModule;

    private FoodsModule foodsModule;

    private ApiServiceModule apiServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null right away, so a missing AppComponent fails here rather than
     * later, when a provider first runs.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Any module still unset is created with its no-arg constructor. AppComponent has no default,
     * so checkBuilderRequirement throws an IllegalStateException if appComponent() was never
     * called.
     */
    public CrowdSourceListComponent build() {
      if (crowdSourceListModule == null) {
        this.crowdSourceListModule = new CrowdSourceListModule();
      }
      if (foodsModule == null) {
        this.foodsModule = new FoodsModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CrowdSourceListComponentImpl(crowdSourceListModule, foodsModule, apiServiceModule, appComponent);
    }
  }

  private static final class CrowdSourceListComponentImpl implements CrowdSourceListComponent {
    /**
     * Kept as a field because getUseCase passes it on every call. The other two modules are needed
     * only while initialize wires the providers.
     */
    private final CrowdSourceListModule crowdSourceListModule;

    private final CrowdSourceListComponentImpl crowdSourceListComponentImpl = this;

    /**
     * Every provider field is assigned exactly once, in initialize, and is not reassigned
     * afterwards.
     */
    private Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

    private Provider<Cache<ListResponse<Food>>> provideAllMemberFoodsCacheProvider;

    private Provider<Cache<ListResponse<Food>>> provideMemberScannedFoodsCacheProvider;

    private Provider<FoodService> provideFoodServiceProvider;

    private Provider<FoodScannerService> provideFoodScannerServiceProvider;

    private Provider<FoodRepository> provideFoodRepositoryProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private CrowdSourceListComponentImpl(CrowdSourceListModule crowdSourceListModule,
        FoodsModule foodsModule, ApiServiceModule apiServiceModule, AppComponent appComponent) {
      this.crowdSourceListModule = crowdSourceListModule;
      initialize(crowdSourceListModule, foodsModule, apiServiceModule, appComponent);
    }

    private void initialize(final CrowdSourceListModule crowdSourceListModule,
        final FoodsModule foodsModule, final ApiServiceModule apiServiceModule,
        final AppComponent appComponent) {
      // Each provider must be assigned before it is handed to a factory that depends on it. For
      // example, authRetrofitFactoryProvider is set before the two service factories that follow.
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponent);
      this.userManagerProvider = new UserManagerProvider(appComponent);
      // Not wrapped in DoubleCheck, so every get() on this provider builds a new
      // ProgramPlanUseCase.
      this.programPlanUseCaseProvider = ProgramPlanUseCase_Factory.create(userPreferencesManagerProvider, userManagerProvider);
      // DoubleCheck memoizes the result: the first get() runs the module method and every later
      // call returns that same cache. Both caches share the type Cache<ListResponse<Food>> and are
      // told apart only by the field and factory each is bound to.
      this.provideAllMemberFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideAllMemberFoodsCacheFactory.create(foodsModule));
      this.provideMemberScannedFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideMemberScannedFoodsCacheFactory.create(foodsModule));
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
      // Both services draw on the same AuthRetrofitFactoryProvider, which asks AppComponent again
      // each time it is invoked.
      this.provideFoodServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
      this.provideFoodScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodScannerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
      // The repository is built from every provider above plus the shared
      // SearchFoodsFactory_Factory. Because it is memoized, every getUseCase call on this
      // component receives the same FoodRepository.
      this.provideFoodRepositoryProvider = DoubleCheck.provider(FoodsModule_ProvideFoodRepositoryFactory.create(foodsModule, programPlanUseCaseProvider, provideAllMemberFoodsCacheProvider, provideMemberScannedFoodsCacheProvider, provideFoodServiceProvider, provideFoodScannerServiceProvider, SearchFoodsFactory_Factory.create()));
    }

    @Override
    public CrowdsourceListUseCase getUseCase() {
      // The module method runs on every call. The repository it receives is the single memoized
      // instance of this component.
      return CrowdSourceListModule_ProvideCrowdSourceListUseCaseFactory.provideCrowdSourceListUseCase(crowdSourceListModule, provideFoodRepositoryProvider.get());
    }

    /**
     * Adapts AppComponent.userPreferencesManager() to a Provider, and on each get() checks that
     * the parent component did not return null.
     */
    private static final class UserPreferencesManagerProvider implements Provider<UserPreferencesManager> {
      private final AppComponent appComponent;

      UserPreferencesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
      }
    }

    /**
     * Adapts AppComponent.userManager() to a Provider, with the same null check on each get().
     */
    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }

    /**
     * Adapts AppComponent.authRetrofitFactory() to a Provider, so both API service factories can
     * be wired without resolving it when the component is built.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }
}
