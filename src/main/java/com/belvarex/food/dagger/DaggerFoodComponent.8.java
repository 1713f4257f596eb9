package com.belvarex.food.dagger;

import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.browse.browsecategory.data.BrowseCategoryRepositoryImpl;
import com.belvarex.food.browse.browsecategory.di.BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory;
import com.belvarex.food.browse.browsecategory.di.BrowseCategorySubComponent;
import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase;
import com.belvarex.food.browse.browseresults.data.BrowseResultsRepositoryImpl;
import com.belvarex.food.browse.browseresults.di.BrowseResultsSubComponent;
import com.belvarex.food.browse.browseresults.domain.usecase.BrowseResultsUseCase;
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchClient;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesComponent;
import com.belvarex.food.calculator.data.CalculatorPointsRepositoryImpl;
import com.belvarex.food.calculator.di.CalculatorModule_ProvideCalculatorFoodUseCaseFactory;
import com.belvarex.food.calculator.di.CalculatorModule_ProvideCalculatorPointsUseCaseFactory;
import com.belvarex.food.calculator.di.CalculatorModule_ProvideCalculatorValidationUseCaseFactory;
import com.belvarex.food.calculator.di.CalculatorSubComponent;
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase;
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase;
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase;
import com.belvarex.food.calculator.presentation.CalculatorFragment;
import com.belvarex.food.calculator.presentation.CalculatorFragment_MembersInjector;
import com.belvarex.food.common.RecipeApiModule;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule;
import com.belvarex.food.details.di.MealDetailsRepositoryModule;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule;
import com.belvarex.food.foods.di.FoodsModule;
import com.belvarex.food.mealplanning.aboutyourweek.AboutYourWeekFragment;
import com.belvarex.food.mealplanning.aboutyourweek.AboutYourWeekFragment_MembersInjector;
import com.belvarex.food.mealplanning.aboutyourweek.di.AboutYourWeekComponent;
import com.belvarex.food.mealplanning.aboutyourweek.di.AboutYourWeekModule;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanComponent;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideAddToPlanServiceFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvidePremadeMealRepositoryFactory;
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanRepository;
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.domain.MealSuggestionPreferences;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.food.mealplanning.di.MealPlanningModule;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory;
import com.belvarex.food.meals.di.MealModule;
import com.belvarex.food.recipes.di.RecipeModule;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule;
import dagger.internal.Preconditions;

/**
 * Container for the component implementation and its child components. Each child keeps a
 * reference to the parent FoodComponentImpl and reads its shared providers and AppComponent
 * through that reference instead of holding copies.
 */
public final class DaggerFoodComponent {
  private static final class DiscoverRecipesComponentImpl implements DiscoverRecipesComponent {
    private final FoodComponentImpl foodComponentImpl;

    private DiscoverRecipesComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    @Override
    public void inject(DiscoverRecipesActivity activity) {
      injectDiscoverRecipesActivity(activity);
    }

    private DiscoverRecipesActivity injectDiscoverRecipesActivity(DiscoverRecipesActivity instance) {
      // Dependencies taken from AppComponent pass through checkNotNullFromComponent. A null
      // returned by the parent component fails here at injection time rather than later inside the
      // activity.
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
      // This call is unchecked because the snackbar helper is built by FoodComponentImpl itself
      // rather than taken from AppComponent.
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
      DiscoverRecipesActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      // The tracker date manager comes from a static factory call with no arguments, so it does
      // not depend on this component or its parent.
      DiscoverRecipesActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      return instance;
    }
  }

  private static final class CalculatorSubComponentImpl implements CalculatorSubComponent {
    private final FoodComponentImpl foodComponentImpl;

    /**
     * This self-reference is never read in the code shown. The child graph holds no scoped state
     * of its own, so every accessor below builds a new object on each call.
     */
    private final CalculatorSubComponentImpl calculatorSubComponentImpl = this;

    private CalculatorSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private CalculatorPointsRepositoryImpl calculatorPointsRepositoryImpl() {
      // This builds a new repository on every call. Only the points service behind it is shared
      // through the parent provider.
      return new CalculatorPointsRepositoryImpl(foodComponentImpl.provideCmxPointsServiceProvider.get());
    }

    @Override
    public void inject(CalculatorFragment target) {
      injectCalculatorFragment(target);
    }

    @Override
    public CalculatorFoodUseCase calculatorFoodUseCase() {
      return CalculatorModule_ProvideCalculatorFoodUseCaseFactory.provideCalculatorFoodUseCase(foodComponentImpl.provideFoodRepositoryProvider.get());
    }

    @Override
    public CalculatorPointsUsecase calculatorPointsUsecase() {
      // Each call builds a fresh CalculatorPointsRepositoryImpl, so two calls never return use
      // cases that share a repository.
      return CalculatorModule_ProvideCalculatorPointsUseCaseFactory.provideCalculatorPointsUseCase(calculatorPointsRepositoryImpl());
    }

    @Override
    public CalculatorValidationUseCase calculatorValidationUseCase() {
      // Validation depends on the user's region from AppComponent. A null region throws here
      // rather than reaching the use case.
      return CalculatorModule_ProvideCalculatorValidationUseCaseFactory.provideCalculatorValidationUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.region()));
    }

    /**
     * This reuses the public accessors, so the fragment receives the same kinds of instances a
     * caller of those methods would. Each one is newly created, and none is shared with other
     * injections.
     */
    private CalculatorFragment injectCalculatorFragment(CalculatorFragment instance) {
      CalculatorFragment_MembersInjector.injectFoodUseCase(instance, calculatorFoodUseCase());
      CalculatorFragment_MembersInjector.injectPointUseCase(instance, calculatorPointsUsecase());
      CalculatorFragment_MembersInjector.injectValidationUseCase(instance, calculatorValidationUseCase());
      CalculatorFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule;

    private MealPlanningModule mealPlanningModule;

    private RecipeApiModule recipeApiModule;

    private AppContextModule appContextModule;

    private FoodModule foodModule;

    private MealModule mealModule;

    private FoodsModule foodsModule;

    private RecipeModule recipeModule;

    private ModelManagerModule modelManagerModule;

    private TempItemSourceModule tempItemSourceModule;

    private FoodDetailsRepositoryModule foodDetailsRepositoryModule;

    private MealDetailsRepositoryModule mealDetailsRepositoryModule;

    private RecipeDetailsRepositoryModule recipeDetailsRepositoryModule;

    private FavoriteModule favoriteModule;

    private AppComponent appComponent;

    /**
     * The constructor is private, so instances are created only through a factory method elsewhere
     * in this class.
     */
    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null appComponent is rejected immediately here, rather than being deferred to build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Every module that was not supplied is created with its no-argument constructor. In the code
     * shown, no module is ever set on the builder, so all of them are always defaults.
     * AppComponent is the only required input. If appComponent() was never called,
     * checkBuilderRequirement throws before any graph is created.
     */
    public FoodComponent build() {
      if (segmentedSearchAnalyticsModule == null) {
        this.segmentedSearchAnalyticsModule = new SegmentedSearchAnalyticsModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (mealPlanningModule == null) {
        this.mealPlanningModule = new MealPlanningModule();
      }
      if (recipeApiModule == null) {
        this.recipeApiModule = new RecipeApiModule();
      }
      if (appContextModule == null) {
        this.appContextModule = new AppContextModule();
      }
      if (foodModule == null) {
        this.foodModule = new FoodModule();
      }
      if (modelManagerModule == null) {
        this.modelManagerModule = new ModelManagerModule();
      }
      if (tempItemSourceModule == null) {
        this.tempItemSourceModule = new TempItemSourceModule();
      }
      if (mealModule == null) {
        this.mealModule = new MealModule();
      }
      if (foodsModule == null) {
        this.foodsModule = new FoodsModule();
      }
      if (recipeModule == null) {
        this.recipeModule = new RecipeModule();
      }
      if (mealDetailsRepositoryModule == null) {
        this.mealDetailsRepositoryModule = new MealDetailsRepositoryModule();
      }
      if (foodDetailsRepositoryModule == null) {
        this.foodDetailsRepositoryModule = new FoodDetailsRepositoryModule();
      }
      if (recipeDetailsRepositoryModule == null) {
        this.recipeDetailsRepositoryModule = new RecipeDetailsRepositoryModule();
      }
      if (favoriteModule == null) {
        this.favoriteModule = new FavoriteModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The argument order must match the FoodComponentImpl constructor parameter by parameter.
      // Many of these modules share no common type, but a swap between two arguments of the same
      // type would still compile.
      return new FoodComponentImpl(segmentedSearchAnalyticsModule, apiServiceModule, mealPlanningModule, recipeApiModule, appContextModule, foodModule, modelManagerModule, tempItemSourceModule, mealModule, foodsModule, recipeModule, mealDetailsRepositoryModule, foodDetailsRepositoryModule, recipeDetailsRepositoryModule, favoriteModule, appComponent);
    }
  }

  private static final class BrowseResultsSubComponentImpl implements BrowseResultsSubComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final BrowseResultsSubComponentImpl browseResultsSubComponentImpl = this;

    private BrowseResultsSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private BrowseResultsSearchClient browseResultsSearchClient() {
      // The search service and the points program use case are shared from the parent through its
      // providers. The client that wraps them is new on each call.
      return new BrowseResultsSearchClient(foodComponentImpl.provideBrowseResultsSearchServiceProvider.get(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private BrowseResultsRepositoryImpl browseResultsRepositoryImpl() {
      return new BrowseResultsRepositoryImpl(browseResultsSearchClient());
    }

    @Override
    public BrowseResultsUseCase browseResultsUseCase() {
      // This builds a new use case, repository and search client on each call. Only the
      // recently-tracked cache and the services under the client come from the parent's providers.
      return new BrowseResultsUseCase(browseResultsRepositoryImpl(), foodComponentImpl.provideRecentlyTrackedCacheProvider.get());
    }
  }

  private static final class BrowseCategorySubComponentImpl implements BrowseCategorySubComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final BrowseCategorySubComponentImpl browseCategorySubComponentImpl = this;

    private BrowseCategorySubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private BrowseCategoryRepositoryImpl browseCategoryRepositoryImpl() {
      // The search client is obtained from a parent method rather than a provider field, so
      // whether it is shared depends on that method.
      return new BrowseCategoryRepositoryImpl(foodComponentImpl.getBrowseCategorySearchClient());
    }

    @Override
    public BrowseCategoryUseCase browseCategoryUseCase() {
      return BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory.provideBrowseCategoryUseCase(browseCategoryRepositoryImpl());
    }
  }

  private static final class AddToYourPlanComponentImpl implements AddToYourPlanComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final AddToYourPlanComponentImpl addToYourPlanComponentImpl = this;

    private final AddToYourPlanModule addToYourPlanModule;

    private AddToYourPlanComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      // A separate AddToYourPlanModule is created for each child component and is never supplied
      // from outside. Its provider methods therefore always run against this default instance.
      this.addToYourPlanModule = new AddToYourPlanModule();
    }

    private MealSuggestionPreferences mealSuggestionPreferences() {
      // A new Moshi instance is requested from MealPlanningModule on every call. This method and
      // the ones below do not cache it.
      return AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory.provideMealSuggestionPreference(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private AddToPlanService addToPlanService() {
      // The service is built from the authenticated Retrofit factory held by AppComponent.
      return AddToYourPlanModule_ProvideAddToPlanServiceFactory.provideAddToPlanService(addToYourPlanModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private AddToYourPlanRepository addToYourPlanRepository() {
      // This creates its own MealSuggestionPreferences and AddToPlanService. So one repository
      // does not share those objects with premadeMealRepository() or with another call.
      return AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory.provideAddToYourPlanRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), mealSuggestionPreferences(), addToPlanService(), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule), foodComponentImpl.provideSearchClient$_foodProvider.get());
    }

    private PremadeMealRepository premadeMealRepository() {
      // This gets a separate AddToPlanService instance from the one used by
      // addToYourPlanRepository().
      return AddToYourPlanModule_ProvidePremadeMealRepositoryFactory.providePremadeMealRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), addToPlanService(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    @Override
    public AddToYourPlanUseCase addToYourPlanUseCase() {
      // Each call yields a use case on a freshly assembled repository graph.
      return new AddToYourPlanUseCase(addToYourPlanRepository());
    }

    @Override
    public PremadeMealUseCase premadeMealUseCase() {
      return new PremadeMealUseCase(premadeMealRepository());
    }
  }

  private static final class AboutYourWeekComponentImpl implements AboutYourWeekComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final AboutYourWeekComponentImpl aboutYourWeekComponentImpl = this;

    private final AboutYourWeekModule aboutYourWeekModule;

    private AboutYourWeekComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      // This module instance is created but not used by the injection shown below.
      this.aboutYourWeekModule = new AboutYourWeekModule();
    }

    @Override
    public void inject(AboutYourWeekFragment target) {
      injectAboutYourWeekFragment(target);
    }

    private AboutYourWeekFragment injectAboutYourWeekFragment(AboutYourWeekFragment instance) {
      // The mapper comes from the parent's MealPlanningModule, and a new one is created for each
      // injection.
      AboutYourWeekFragment_MembersInjector.injectWeeklyPlanUiModelMapper(instance, MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory.provideWeeklyPlanUiModelMapper(foodComponentImpl.mealPlanningModule));
      return instance;
    }
  }
}
