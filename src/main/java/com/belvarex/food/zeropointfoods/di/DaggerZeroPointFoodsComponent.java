/*
 * Wires together the zero point foods feature. A Builder takes the AppComponent, fills in default
 * ApiServiceModule and MealPlanningModule instances and creates ZeroPointFoodsComponentImpl. That
 * implementation sets up its providers once: it pulls AuthRetrofitFactory, UserPreferencesManager
 * and UserManager from the AppComponent, and it caches the search service, the zero point food
 * service and the repository per component. getZeroPointFoodsUseCase joins those cached objects
 * with a fresh ProgramPlanUseCase on every call.
 */
package com.belvarex.food.zeropointfoods.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.dagger.ApiServiceModule;
import com.belvarex.food.dagger.ApiServiceModule_ProvideSearchServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository;
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodService;
import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.retrofit.FoodSearchService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerZeroPointFoodsComponent {
  /**
   * Each call returns a new Builder with nothing set, and appComponent must be given before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ZeroPointFoodsComponentImpl implements ZeroPointFoodsComponent {
    private final ZeroPointFoodsComponentImpl zeroPointFoodsComponentImpl = this;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<FoodSearchService> provideSearchServiceProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<ZeroPointFoodService> provideZeroPointFoodServiceProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<ZeroPointFoodRepository> provideZeroPointFoodRepositoryProvider;

    /**
     * appComponent is final and is read later by programPlanUseCase and getUserManager, so it is
     * set here; initialize only needs the parameter to build its providers.
     */
    private ZeroPointFoodsComponentImpl(ApiServiceModule apiServiceModuleParam,
        MealPlanningModule mealPlanningModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(apiServiceModuleParam, mealPlanningModuleParam, appComponentParam);
    }

    /**
     * Builds a new ProgramPlanUseCase on every call. The UserPreferencesManager is passed as a
     * provider and looked up later, while the UserManager is fetched from the AppComponent now and
     * must not be null.
     */
    private ProgramPlanUseCase programPlanUseCase() {
      return new ProgramPlanUseCase(userPreferencesManagerProvider, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    private final AppComponent appComponent;

    /**
     * Order matters because each factory captures the provider fields assigned above it.
     * authRetrofitFactoryProvider must exist before the two services, and the service, user
     * manager and Moshi providers must exist before the repository; a field still null at that
     * point would be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiServiceModule apiServiceModuleParam,
        final MealPlanningModule mealPlanningModuleParam, final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // DoubleCheck.provider memoizes the first result, so one FoodSearchService is created per
      // component, on first use rather than here.
      this.provideSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSearchServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
      this.provideZeroPointFoodServiceProvider = DoubleCheck.provider(ZeroPointFoodsModule_ProvideZeroPointFoodServiceFactory.create(authRetrofitFactoryProvider));
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      // Moshi is not wrapped in DoubleCheck, so each repository creation asks MealPlanningModule
      // again. Because the repository itself is cached, that happens once per component.
      this.provideMoshiProvider = MealPlanningModule_ProvideMoshiFactory.create(mealPlanningModuleParam);
      this.provideZeroPointFoodRepositoryProvider = DoubleCheck.provider(ZeroPointFoodsModule_ProvideZeroPointFoodRepositoryFactory.create(provideZeroPointFoodServiceProvider, userManagerProvider, provideMoshiProvider));
    }

    /**
     * Queries the AppComponent on every call instead of caching, and throws NullPointerException
     * if it returns null.
     */
    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public ZeroPointFoodsUseCase getZeroPointFoodsUseCase() {
      // Not cached: each call creates a new use case, while the search service and repository
      // passed in are the shared per-component instances.
      return ZeroPointFoodsModule_ProvideZeroPointFoodsUseCaseFactory.provideZeroPointFoodsUseCase(provideSearchServiceProvider.get(), programPlanUseCase(), provideZeroPointFoodRepositoryProvider.get());
    }

    /**
     * Looks up the AuthRetrofitFactory from the AppComponent on each get, and a null result raises
     * NullPointerException; the two providers below follow the same pattern for their types.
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
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private MealPlanningModule mealPlanningModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing modules get new default instances. appComponent has no default, so
     * checkBuilderRequirement throws IllegalStateException if appComponent(...) was never called.
     */
    public ZeroPointFoodsComponent build() {
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (mealPlanningModule == null) {
        this.mealPlanningModule = new MealPlanningModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ZeroPointFoodsComponentImpl(apiServiceModule, mealPlanningModule, appComponent);
    }
  }
}
