package com.belvarex.food.dagger;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.belvarex.food.barcodescanner.data.BarcodeScannerService;
import com.belvarex.food.barcodescanner.data.NetworkBarcodeScannerRepository;
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker;
import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService;
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchService;
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesService;
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper;
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory;
import com.belvarex.food.builder.recipe.RecipeBuilderViewModel;
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.RecipeApiModule;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.data.TempIngredientsRepository;
import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.food.crowdsource.data.FoodScannerService;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealLocalSourceFactory;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory;
import com.belvarex.food.details.food.data.FoodDetailsLocalSource;
import com.belvarex.food.details.food.data.FoodDetailsNetworkSource;
import com.belvarex.food.details.food.di.FoodDetailsComponent;
import com.belvarex.food.details.meal.data.MealDetailsLocalSource;
import com.belvarex.food.details.meal.data.MealDetailsNetworkSource;
import com.belvarex.food.details.meal.data.MealItemLocalSource;
import com.belvarex.food.details.meal.data.MealItemNetworkSource;
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource;
import com.belvarex.food.details.recipe.data.RecipeDetailsNetworkSource;
import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.favorites.data.SavedRecipeCountCache;
import com.belvarex.food.foods.data.FoodRepository;
import com.belvarex.food.foods.di.FoodsModule;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylist.data.GroceryListService;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.di.MealPlanningModule;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMealPlanningUseCaseFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase;
import com.belvarex.food.meals.di.MealModule;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.mydaysummary.data.MealTimeDetailService;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.quickadd.domain.QuickAddRepository;
import com.belvarex.food.recipes.data.RecipeRepository;
import com.belvarex.food.recipes.di.RecipeModule;
import com.belvarex.food.recipes.di.RecipeModule_ProvideMemberRecipeCountCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.food.tracking.TrackingSnackbarHelper;
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.food.tracking.search.utils.FilterDataMapper;
import com.belvarex.food.veggies.VeggieTrackingAnalytics;
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;
import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider;
import com.belvarex.myday.data.RecentlyTrackedInterceptor;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.myday.di.MyDayModule_ProvideRegionResourcesFactory;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.networking.Region;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule;
import com.belvarex.search.retrofit.FoodSearchService;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData;
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for the food feature's dependency graph. It holds the component implementations that
 * wire food, recipe, meal, favorites, search and tracking objects on top of the application-wide
 * AppComponent.
 */
public final class DaggerFoodComponent {

  /**
   * Child component for the food details screens. It owns nothing of its own; every lookup goes
   * through the parent FoodComponentImpl, so it lives and dies with that parent.
   */
  private static final class FoodDetailsComponentImpl implements FoodDetailsComponent {
    private final FoodComponentImpl foodComponentImpl;

    @Override
    public Region currentRegion() {
      // The region is read from AppComponent on every call and is not stored here, so a region
      // change on the app side is seen on the next call. checkNotNullFromComponent throws
      // NullPointerException if AppComponent hands back null, so a missing region fails here
      // rather than deeper in a details repository.
      return Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.region());
    }
  }

  /**
   * Main implementation of FoodComponent. Objects reached through a Provider field come from
   * whatever each provider returns. Objects built by the private methods below are built anew on
   * every call.
   */
  private static final class FoodComponentImpl implements FoodComponent {
    private final AppComponent appComponent;

    private final AppContextModule appContextModule;

    private final FavoriteModule favoriteModule;

    private final FoodModule foodModule;

    private final ModelManagerModule modelManagerModule;

    private final RecipeModule recipeModule;

    private final MealDetailsRepositoryModule mealDetailsRepositoryModule;

    private final RecipeDetailsRepositoryModule recipeDetailsRepositoryModule;

    private final FoodDetailsRepositoryModule foodDetailsRepositoryModule;

    private final MealModule mealModule;

    private final MealPlanningModule mealPlanningModule;

    /**
     * This is a self-reference that child components such as FoodDetailsComponentImpl keep as
     * their parent. They read the parent's providers and its appComponent through it instead of
     * copying them.
     */
    private final FoodComponentImpl foodComponentImpl = this;

    private Provider<PolymorphicJsonAdapterFactory<ContentData>> provideMyDayCardsContentDataJsonFactoryProvider;

    private Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> provideMyDayCardTemplateJsonFactoryProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<DiscoverRecipesService> provideDiscoverRecipesServiceProvider;

    private Provider<BrowseCategorySearchService> provideBrowseCategorySearchServiceProvider;

    private Provider<BrowseResultsSearchService> provideBrowseResultsSearchServiceProvider;

    private Provider<Cache<ListResponse<Recipe>>> provideAllMemberRecipesCacheProvider;

    private Provider<BarcodeScannerService> provideBarcodeScannerServiceProvider;

    private Provider<FoodSearchService> provideSearchServiceProvider;

    private Provider<FoodSearchClient> provideSearchClient$_foodProvider;

    private Provider<AlgoliaSearchClickAnalyticsHelper> provideClickAnalyticsHelperProvider;

    private Provider<ClickAnalyticsService> provideClickAnalyticsServiceProvider;

    private Provider<RecipeService> provideRecipeServiceProvider;

    private Provider<Cache<ListResponse<Food>>> provideAllMemberFoodsCacheProvider;

    private Provider<Cache<ListResponse<Food>>> provideMemberScannedFoodsCacheProvider;

    private Provider<SegmentedSearchPersonalizationService> provideSegmentedSearchPersonalizationServiceProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<FoodFavoriteService> provideFoodFavoriteServiceProvider;

    private Provider<GroceryListService> provideGroceryListServiceProvider;

    private Provider<FoodScannerService> provideFoodScannerServiceProvider;

    private Provider<MealService> provideMealServiceProvider;

    private Provider<ProgramPlanUseCase> providePointsProgramUseCaseProvider;

    private Provider<FoodTrackingService> provideFoodTrackingServiceProvider;

    private Provider<WhatsInYourFridgeService> provideRecipeRankerServiceProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<ModelManagerFoods> provideModelManagerFoodsProvider;

    private Provider<Application> applicationProvider;

    private Provider<FoodService> provideFoodServiceProvider;

    private Provider<FoodRepository> provideFoodRepositoryProvider;

    private Provider<RecipeRepository> provideRecipeRepositoryProvider;

    private Provider<ModelManagerTracking> provideModelManagerTrackingProvider;

    private Provider<TrackFoodsOperationProcessor> provideTrackFoodsOperationProcessorProvider;

    private Provider<SavedRecipeCountCache> provideSavedRecipeCountCacheProvider;

    private Provider<TempPreferencesManager> tempPreferencesManagerProvider;

    private Provider<MemberRecipeCountCache> provideMemberRecipeCountCacheProvider;

    private Provider<RequestJsonAdapter> requestJsonAdapterProvider;

    private Provider<ConsolidatedTrackingFlowManager> provideConsolidatedTrackingFlowManagerProvider;

    private Provider<TempItemSource<Ingredient>> tempIngredientSourceProvider;

    private Provider<PointsService> provideCmxPointsServiceProvider;

    private Provider<FilterDataMapper> provideFilterDataMapperProvider;

    private Provider<AccessibilityManager> accessibilityManagerProvider;

    private Provider<GroceryListRepository> provideGroceryListRepositoryProvider;

    private Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

    private Provider<TrackFoodsInterceptor> provideTrackFoodsInterceptorProvider;

    private Provider<TempItemSource<MealItem>> tempMealItemSourceProvider;

    private Provider<MealTimeDetailService> provideMealTimeDetailServiceProvider;

    private Provider<RecentTrackedFoodsEventsProvider> provideRecentlyTrackedCacheProvider;

    private Provider<FeatureChecker> provideFeatureCheckerProvider;

    private Provider<TimeProvider> provideTimeProvider;

    private FoodComponentImpl(SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModuleParam,
        ApiServiceModule apiServiceModuleParam, MealPlanningModule mealPlanningModuleParam,
        RecipeApiModule recipeApiModuleParam, AppContextModule appContextModuleParam,
        FoodModule foodModuleParam, ModelManagerModule modelManagerModuleParam,
        TempItemSourceModule tempItemSourceModuleParam, MealModule mealModuleParam,
        FoodsModule foodsModuleParam, RecipeModule recipeModuleParam,
        MealDetailsRepositoryModule mealDetailsRepositoryModuleParam,
        FoodDetailsRepositoryModule foodDetailsRepositoryModuleParam,
        RecipeDetailsRepositoryModule recipeDetailsRepositoryModuleParam,
        FavoriteModule favoriteModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.foodDetailsRepositoryModule = foodDetailsRepositoryModuleParam;
      this.recipeDetailsRepositoryModule = recipeDetailsRepositoryModuleParam;
      this.recipeModule = recipeModuleParam;
      this.mealDetailsRepositoryModule = mealDetailsRepositoryModuleParam;
      this.mealModule = mealModuleParam;
      this.foodModule = foodModuleParam;
      this.favoriteModule = favoriteModuleParam;
      this.appContextModule = appContextModuleParam;
      this.mealPlanningModule = mealPlanningModuleParam;
      this.modelManagerModule = modelManagerModuleParam;
      // The module fields above are assigned before initialize runs, so whatever initialize builds
      // can already read them. Every Provider field is null until initialize returns, so none of
      // the private factory methods below may be called earlier from inside the constructor.
      initialize(segmentedSearchAnalyticsModuleParam, apiServiceModuleParam, mealPlanningModuleParam, recipeApiModuleParam, appContextModuleParam, foodModuleParam, modelManagerModuleParam, tempItemSourceModuleParam, mealModuleParam, foodsModuleParam, recipeModuleParam, mealDetailsRepositoryModuleParam, foodDetailsRepositoryModuleParam, recipeDetailsRepositoryModuleParam, favoriteModuleParam, appComponentParam);
    }

    private NetworkBarcodeScannerRepository networkBarcodeScannerRepository() {
      // A new repository is built on each call around the shared barcode scanner service, so the
      // repository holds no state across scans beyond what the service keeps.
      return new NetworkBarcodeScannerRepository(provideBarcodeScannerServiceProvider.get());
    }

    private FoodDetailsNetworkSource foodDetailsNetworkSource() {
      return new FoodDetailsNetworkSource(provideFoodServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), providePointsProgramUseCaseProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private FoodDetailsLocalSource foodDetailsLocalSource() {
      return FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory.provideFoodLocalSource(foodDetailsRepositoryModule, provideModelManagerFoodsProvider.get());
    }

    /**
     * Each call builds a fresh network source and a fresh local source and wraps them in a new
     * repository. Two callers therefore never share the same DetailsDataRepository<Food> instance.
     * Only the model managers obtained through providers can be shared.
     */
    private DetailsDataRepository<Food> detailsDataRepositoryOfFood() {
      return FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory.provideFoodDetailsRepository(foodDetailsRepositoryModule, foodDetailsNetworkSource(), foodDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private RecipeDetailsNetworkSource recipeDetailsNetworkSource() {
      return new RecipeDetailsNetworkSource(provideRecipeServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), providePointsProgramUseCaseProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private RecipeDetailsLocalSource recipeDetailsLocalSource() {
      // Both count caches come straight from RecipeModule on each call, not through
      // provideMemberRecipeCountCacheProvider or provideSavedRecipeCountCacheProvider. This local
      // source only shares state with other users of those caches if RecipeModule itself returns
      // the same instance.
      return RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory.provideRecipeLocalSource(recipeDetailsRepositoryModule, provideModelManagerFoodsProvider.get(), RecipeModule_ProvideMemberRecipeCountCacheFactory.provideMemberRecipeCountCache(recipeModule), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeModule));
    }

    private DetailsDataRepository<Recipe> detailsDataRepositoryOfRecipe() {
      // This has the same shape as the food and meal variants: the network source, then the local
      // source, then the shared model managers. Changing the argument order of one of them does
      // not change the others.
      return RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory.provideRecipeDetailsRepository(recipeDetailsRepositoryModule, recipeDetailsNetworkSource(), recipeDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private MealDetailsNetworkSource mealDetailsNetworkSource() {
      return new MealDetailsNetworkSource(provideMealServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private MealDetailsLocalSource mealDetailsLocalSource() {
      return MealDetailsRepositoryModule_ProvideMealLocalSourceFactory.provideMealLocalSource(mealDetailsRepositoryModule, provideModelManagerFoodsProvider.get());
    }

    private DetailsDataRepository<Meal> detailsDataRepositoryOfMeal() {
      return MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory.provideMealDetailsRepository(mealDetailsRepositoryModule, mealDetailsNetworkSource(), mealDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private TrackingSnackbarHelper trackingSnackbarHelper() {
      // The helper gets the shared ResourceProvider, so strings it shows follow whatever that
      // provider resolves at the time of use.
      return new TrackingSnackbarHelper(provideResourceProvider.get());
    }

    private VeggieTrackingAnalytics veggieTrackingAnalytics() {
      // A new analytics wrapper is built per call. A null analytics object from AppComponent
      // throws here.
      return new VeggieTrackingAnalytics(Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    }

    private TempIngredientsRepository tempIngredientsRepository() {
      // This builds its own DetailsDataRepository<Food> through detailsDataRepositoryOfFood(), so
      // ingredient lookups here do not share a repository object with food details screens.
      return new TempIngredientsRepository(tempIngredientSourceProvider.get(), detailsDataRepositoryOfFood(), providePointsProgramUseCaseProvider.get());
    }

    private RecipeBuilderViewModel recipeBuilderViewModel() {
      // Every call produces a new view model with a new TempIngredientsRepository. Any state a
      // caller needs to keep across calls has to live in the provider-backed objects, such as
      // tempIngredientSourceProvider.
      return new RecipeBuilderViewModel(provideModelManagerFoodsProvider.get(), provideCmxPointsServiceProvider.get(), providePointsProgramUseCaseProvider.get(), tempIngredientsRepository());
    }

    private FoodFavoriteRepository foodFavoriteRepository() {
      // The favorites repository is built through FavoriteModule on each call. Callers holding two
      // of them do not share an instance unless FavoriteModule returns one.
      return FavoriteModule_ProvideFavoriteRepositoryFactory.provideFavoriteRepository(favoriteModule, foodFavoritesRepository());
    }

    private FilterHelper filterHelper() {
      return new FilterHelper(provideResourceProvider.get());
    }

    private DiscoverRecipesViewHolderFactory discoverRecipesViewHolderFactory() {
      // Analytics is fetched from AppComponent on each call and null-checked. A null analytics
      // object throws here, before the factory is created.
      return FoodModule_ProvideDiscoverCollectionViewHolderFactoryFactory.provideDiscoverCollectionViewHolderFactory(foodModule, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    }

    private Context applicationContextContext() {
      // The application context is derived from the Application given by AppComponent, so it lives
      // as long as the process. A null Application throws NullPointerException at this call.
      return AppContextModule_AppContext$_foodFactory.appContext$_food(appContextModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private MealPlanningRepository namedMealPlanningRepository() {
      // This Moshi instance comes from MealPlanningModule, not from provideMoshiProvider. Adapters
      // registered on the provider-backed Moshi are not visible to the meal planning repository.
      return MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory.provideLocalMealPlanningRepository(mealPlanningModule, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(mealPlanningModule));
    }

    private MealPlanningUseCase mealPlanningUseCase() {
      // Each call builds a new local meal planning repository under the use case. Persistence
      // across use case instances rests on UserPreferencesManager, which comes from AppComponent.
      return MealPlanningModule_ProvideMealPlanningUseCaseFactory.provideMealPlanningUseCase(mealPlanningModule, namedMealPlanningRepository());
    }

    private MealItemNetworkSource mealItemNetworkSource() {
      // The tracker date manager comes from a factory that takes no module instance, so this
      // source does not depend on any module passed into this component.
      return new MealItemNetworkSource(provideFoodTrackingServiceProvider.get(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private MealItemLocalSource mealItemLocalSource() {
      // This local source reads both the tracking and the foods model managers, so both providers
      // must be initialized before it is built.
      return new MealItemLocalSource(provideModelManagerTrackingProvider.get(), provideModelManagerFoodsProvider.get());
    }

    private MyDaySummaryService myDaySummaryService() {
      // The summary service is built from the app-wide AuthRetrofitFactory on each call. The data
      // source below wraps a new service every time.
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MyDaySummaryDataSource myDaySummaryDataSource() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(myDaySummaryService());
    }

    private QuickAddRepository quickAddRepository() {
      // The quick-add repository is backed only by the tracking model manager. Its state is
      // whatever ModelManagerTracking holds, not something kept by this component.
      return ModelManagerModule_ProvideModelManagerQuickAddRepositoryFactory.provideModelManagerQuickAddRepository(modelManagerModule, provideModelManagerTrackingProvider.get());
    }

    private Resources resources() {
      // Resources are picked from the Application through the region-aware factory. They are read
      // again on each call instead of being kept here.
      return MyDayModule_ProvideRegionResourcesFactory.provideRegionResources(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }
  }
}
