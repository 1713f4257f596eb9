/*
 * Wires the tracking-flow object graph. The Builder collects an AppComponent, fills in default
 * module instances and constructs TrackingFlowComponentImpl. That constructor stores the modules
 * it needs later and then runs initialize to create every provider field. Public methods either
 * return a value from a DoubleCheck-wrapped provider, where the first get() creates the object and
 * later gets reuse it, or build a fresh object tree on each call through private helper methods
 * that call one another. Values taken from AppComponent are null-checked when they are requested
 * and fail with NullPointerException if missing.
 */
package com.belvarex.e2etrackingflow.di;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.belvarex.datetime.DateRepository;
import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics;
import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepository;
import com.belvarex.e2etrackingflow.calculator.data.FoodRepository;
import com.belvarex.e2etrackingflow.calculator.data.services.PointsService;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule_ProvideCalculatorFoodUseCaseFactory;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule_ProvideCalculatorPointsRepositoryFactory;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule_ProvideCalculatorPointsUseCaseFactory;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule_ProvideCalculatorValidationUseCaseFactory;
import com.belvarex.e2etrackingflow.calculator.di.CalculatorFoodModule_ProvideFoodRepositoryFactory;
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorFoodUseCase;
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorPointsUseCase;
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorValidationUseCase;
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity;
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity_MembersInjector;
import com.belvarex.e2etrackingflow.data.FoodSearchService;
import com.belvarex.e2etrackingflow.data.MealService;
import com.belvarex.e2etrackingflow.data.MealTimeDetailService;
import com.belvarex.e2etrackingflow.data.RecentFoodsRepository;
import com.belvarex.e2etrackingflow.data.RecipeService;
import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper;
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail;
import com.belvarex.e2etrackingflow.data.models.Meal;
import com.belvarex.e2etrackingflow.data.models.Recipe;
import com.belvarex.e2etrackingflow.details.common.IngredientsUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.QueryObserver;
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.models.DescriptionUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.models.InstructionsUiModelMapper;
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModelMapper;
import com.belvarex.e2etrackingflow.details.food.data.FoodDetailsNetworkSource;
import com.belvarex.e2etrackingflow.details.food.di.FoodDetailsRepositoryModule;
import com.belvarex.e2etrackingflow.details.food.di.FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory;
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase;
import com.belvarex.e2etrackingflow.details.food.domain.FoodLoadDetailsUseCase;
import com.belvarex.e2etrackingflow.details.meal.data.MealDetailsNetworkSource;
import com.belvarex.e2etrackingflow.details.meal.di.MealDetailsRepositoryModule;
import com.belvarex.e2etrackingflow.details.meal.di.MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory;
import com.belvarex.e2etrackingflow.details.meal.domain.MealDetailsUseCase;
import com.belvarex.e2etrackingflow.details.meal.domain.MealLoadDetailsUseCase;
import com.belvarex.e2etrackingflow.details.quickadd.data.QuickAddDetailsRepository;
import com.belvarex.e2etrackingflow.details.quickadd.domain.QuickAddDetailsUseCase;
import com.belvarex.e2etrackingflow.details.recipe.data.RecipeDetailsNetworkSource;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideCreateRecipeUseCaseFactory;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideGroceryListRepositoryFactory;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideGroceryListServiceFactory;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideRecipeDetailsRepositoryFactory;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.e2etrackingflow.details.recipe.di.RecipeDetailsModule_ProvideShareDetailsUseCaseFactory;
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCase;
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeDetailsUseCase;
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeLoadDetailsUseCase;
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeServingsUiModel;
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeTrackFoodUiModel;
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity;
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity_MembersInjector;
import com.belvarex.e2etrackingflow.domain.FoodDeleteItemTrackedUseCase;
import com.belvarex.e2etrackingflow.domain.FoodTrackerUseCase;
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase;
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase_Factory;
import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase;
import com.belvarex.e2etrackingflow.domain.ingredients.AddMealIngredientUseCase;
import com.belvarex.e2etrackingflow.domain.ingredients.AddRecipeIngredientUseCase;
import com.belvarex.e2etrackingflow.domain.ingredients.IngredientManagementRepository;
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase;
import com.belvarex.e2etrackingflow.domain.search.FoodSearchClient;
import com.belvarex.e2etrackingflow.domain.search.GetPopularMealIngredientsUseCase;
import com.belvarex.e2etrackingflow.domain.search.GetPopularRecipeIngredientsUseCase;
import com.belvarex.e2etrackingflow.domain.search.SearchFoodsUseCase;
import com.belvarex.e2etrackingflow.quickadd.di.QuickAddModule;
import com.belvarex.e2etrackingflow.quickadd.di.QuickAddModule_ProvideQuickAddRepositoryFactory;
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddRepository;
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddUseCase;
import com.belvarex.e2etrackingflow.scannedfoods.data.ScannedFoodsRepoImpl;
import com.belvarex.e2etrackingflow.scannedfoods.domain.RemoveScannedFoodUseCase;
import com.belvarex.e2etrackingflow.scannedfoods.domain.RemoveScannedFoodUseCaseImpl;
import com.belvarex.e2etrackingflow.scannedfoods.domain.ScannedFoodsUseCase;
import com.belvarex.e2etrackingflow.scannedfoods.domain.ScannedFoodsUseCaseImpl;
import com.belvarex.e2etrackingflow.scannedfoods.domain.TrackScannedFoodUseCase;
import com.belvarex.e2etrackingflow.scannedfoods.domain.TrackScannedFoodUseCaseImpl;
import com.belvarex.e2etrackingflow.scannedfoods.service.FoodScannerService;
import com.belvarex.food.common.NetworkModule;
import com.belvarex.food.common.NetworkModule_ProvideMoshiFactory;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.food.common.requests.RequestJsonAdapter_Factory;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.domain.FavoriteDetailsUseCase;
import com.belvarex.food.details.domain.ItemDetailsMapper;
import com.belvarex.food.details.domain.ShareDetailsUseCase;
import com.belvarex.food.details.domain.TrackDetailsUseCase;
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper;
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper;
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylist.data.GroceryListService;
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.common.main.ProgramPlanUseCase_Factory;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;
import com.belvarex.networking.Region;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;
import com.belvarex.tracking.global.data.CacheableTrackingPillars;
import com.belvarex.tracking.global.data.GlobalTrackingRepository;
import com.belvarex.tracking.global.data.GlobalTrackingService;
import com.belvarex.tracking.global.di.GlobalTrackingModule;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideDateRepositoryFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingServiceFactory;
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager;
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager_Factory;
import com.belvarex.tracking.global.domain.GlobalTrackingPillarsProvider;
import com.belvarex.tracking.global.domain.RefreshGlobalTrackingDataUseCase;
import com.belvarex.tracking.global.domain.RefreshGlobalTrackingDataUseCase_Factory;
import com.belvarex.tracking.global.domain.UpdateTrackedStatusUseCase;
import com.belvarex.tracking.global.domain.UpdateTrackedStatusUseCase_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the static builder(). The component itself is the private nested
 * TrackingFlowComponentImpl, which callers see as the TrackingFlowComponent returned by
 * Builder.build().
 */
public final class DaggerTrackingFlowComponent {
    /**
     * Returns a new Builder on each call. Builders share nothing, so components from two builders
     * have independent cached instances.
     */
    public static DaggerTrackingFlowComponent.Builder builder() {
        return new DaggerTrackingFlowComponent.Builder();
    }

    /**
     * Holds the whole graph for one built component. Provider fields are set once in initialize
     * and never reassigned. Those wrapped by DoubleCheck act as per-component singletons; the rest
     * produce a new object on each get(). The final module fields are kept because private helpers
     * pass them to module provide methods at call time.
     */
    private static final class TrackingFlowComponentImpl implements TrackingFlowComponent {
        private final DaggerTrackingFlowComponent.TrackingFlowComponentImpl trackingFlowComponentImpl = this;

        /**
         * Reads the factory from AppComponent on each get(), as AuthRetrofitFactoryProvider shows.
         * Most service providers below take this one as their network dependency, so initialize
         * assigns it first.
         */
        private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

        private Provider<FoodService> provideFoodServiceProvider;

        /**
         * Not wrapped in DoubleCheck, so each get() asks NetworkModule again. Its consumers are
         * the food tracking, recipe and meal services, the request adapter and the consolidated
         * manager.
         */
        private Provider<Moshi> provideMoshiProvider;

        private Provider<RequestJsonAdapter> requestJsonAdapterProvider;

        private Provider<FoodTrackingService> provideFoodTrackingServiceProvider;

        private Provider<FoodFavoriteService> provideFoodFavoriteServiceProvider;

        private Provider<TrackFoodsInterceptor> provideTrackFoodsInterceptorProvider;

        /**
         * Cached event source wrapped by the recently-tracked interceptor. Both are DoubleCheck
         * providers, so anything in this component that reaches the interceptor sees one events
         * object.
         */
        private Provider<TrackingFlowModule.RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider;

        private Provider<TrackingFlowModule.RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

        /**
         * Built from the track-foods interceptor chain and cached, so every food, recipe and meal
         * network source in this component is handed the same processor.
         */
        private Provider<TrackFoodsOperationProcessor> provideTrackFoodsOperationProcessorProvider;

        /**
         * Cached per component. trackerDateManager(), every load and track use case, each
         * ItemDetailsMapper and both activity injections receive the same TrackerDateManager.
         */
        private Provider<TrackerDateManager> provideTrackerDateManagerProvider;

        private Provider<RecipeService> provideRecipeServiceProvider;

        private Provider<SegmentedSearchPersonalizationService> provideSegmentedSearchPersonalizationServiceProvider;

        private Provider<FoodSearchService> provideSearchServiceProvider;

        private Provider<UserPreferencesManager> userPreferencesManagerProvider;

        private Provider<UserManager> userManagerProvider;

        /**
         * Unscoped provider used by other providers (the search client and the recent-foods
         * repository). The public programPlanUseCase() method builds its own instance instead of
         * calling this.
         */
        private Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

        private Provider<FilterDataMapper> provideFilterDataMapperProvider;

        private Provider<FoodSearchClient> provideSearchClientProvider;

        private Provider<MealService> provideMealServiceProvider;

        private Provider<IngredientManagementRepository> provideIngredientManagementRepositoryProvider;

        /**
         * Both recent-foods caches are DoubleCheck providers, so the recent-foods repository built
         * from them gets one instance of each per component.
         */
        private Provider<Cache<FoodLogDetail>> provideFoodLogDetailCacheProvider;

        private Provider<Cache<ListResponse<TrackedItem>>> provideRecentFoodsProvider;

        private Provider<MealTimeDetailService> provideMealTimeDetailServiceProvider;

        /**
         * Unscoped, so each get() makes a new use case around the cached meal-time service. Among
         * the providers, only the recent-foods repository takes it.
         */
        private Provider<GetMealTimeDetailUseCase> getMealTimeDetailUseCaseProvider;

        private Provider<RecentFoodsRepository> provideRecentFoodsRepositoryProvider;

        private Provider<RecentFoodsUseCase> provideRecentFoodsUseCaseProvider;

        private Provider<GlobalTrackingService> provideGlobalTrackingServiceProvider;

        /**
         * The global-tracking providers from here to globalTrackingDataManagerProvider are all
         * unscoped. They feed provideRemoveTrackedFoodUseCaseProvider, while the public methods
         * use the private globalTracking helper methods instead.
         */
        private Provider<com.belvarex.tracking.global.data.Cache<CacheableTrackingPillars>> provideGlobalTrackingCache$_global_trackingProvider;

        /**
         * Wraps the AppComponent instance itself, so the global-tracking repository and
         * pillar-provider factories can take it as a Provider.
         */
        private Provider<AppComponent> appComponentProvider;

        private Provider<GlobalTrackingRepository> provideGlobalTrackingRepository$_global_trackingProvider;

        private Provider<GlobalTrackingPillarsProvider> provideGlobalTrackingPillarProvider$_global_trackingProvider;

        private Provider<RefreshGlobalTrackingDataUseCase> refreshGlobalTrackingDataUseCaseProvider;

        private Provider<DateRepository> provideDateRepositoryProvider;

        private Provider<UpdateTrackedStatusUseCase> updateTrackedStatusUseCaseProvider;

        private Provider<GlobalTrackingDataManager> globalTrackingDataManagerProvider;

        /**
         * Cached per component, so removeTrackedFoodUseCase() returns one object on every call
         * even though the global-tracking providers feeding it are unscoped.
         */
        private Provider<RemoveTrackedFoodUseCase> provideRemoveTrackedFoodUseCaseProvider;

        private Provider<QuickAddRepository> provideQuickAddRepositoryProvider;

        private Provider<ConsolidatedTrackingFlowManager> provideConsolidatedTrackingFlowManagerProvider;

        private Provider<TempPreferencesManager> tempPreferencesManagerProvider;

        private Provider<PointsService> provideCmxPointsServiceProvider;

        /**
         * Recipe and meal watchers share the QueryObserver type but come from separate DoubleCheck
         * providers. Each accessor keeps returning the object its own provider first obtained.
         */
        private Provider<QueryObserver> provideRecipeTextFieldWatcherProvider;

        private Provider<QueryObserver> provideMealTextFieldWatcherProvider;

        private Provider<FoodScannerService> provideFoodScannerServiceProvider;

        /**
         * Only modules that private helpers call again after construction are kept as fields. The
         * other modules are used only while initialize builds providers.
         */
        private final AppContextModule appContextModule;

        private final AppComponent appComponent;

        private final FoodDetailsRepositoryModule foodDetailsRepositoryModule;

        private final RecipeDetailsModule recipeDetailsModule;

        private final MealDetailsRepositoryModule mealDetailsRepositoryModule;

        private final GlobalTrackingModule globalTrackingModule;

        private final CalculatorFoodModule calculatorFoodModule;

        /**
         * Private, and reached through Builder.build(), which guarantees every module is non-null
         * and that appComponent has passed checkBuilderRequirement.
         */
        private TrackingFlowComponentImpl(ApiServiceModule apiServiceModuleParam,
                AppContextModule appContextModuleParam,
                FoodDetailsRepositoryModule foodDetailsRepositoryModuleParam,
                RecipeDetailsModule recipeDetailsModuleParam,
                MealDetailsRepositoryModule mealDetailsRepositoryModuleParam,
                NetworkModule networkModuleParam, TrackingFlowModule trackingFlowModuleParam,
                RecentFoodsModule recentFoodsModuleParam, QuickAddModule quickAddModuleParam,
                CalculatorFoodModule calculatorFoodModuleParam,
                IngredientManagementModule ingredientManagementModuleParam,
                GlobalTrackingModule globalTrackingModuleParam, AppComponent appComponentParam) {
            // The module fields are assigned before initialize runs, so no helper reads a module
            // field that is still null.
            this.appContextModule = appContextModuleParam;
            this.appComponent = appComponentParam;
            this.foodDetailsRepositoryModule = foodDetailsRepositoryModuleParam;
            this.recipeDetailsModule = recipeDetailsModuleParam;
            this.globalTrackingModule = globalTrackingModuleParam;
            this.mealDetailsRepositoryModule = mealDetailsRepositoryModuleParam;
            this.calculatorFoodModule = calculatorFoodModuleParam;
            initialize(apiServiceModuleParam, appContextModuleParam, foodDetailsRepositoryModuleParam, recipeDetailsModuleParam, mealDetailsRepositoryModuleParam, networkModuleParam, trackingFlowModuleParam, recentFoodsModuleParam, quickAddModuleParam, calculatorFoodModuleParam, ingredientManagementModuleParam, globalTrackingModuleParam, appComponentParam);
        }

        /**
         * Builds a fresh repository, network source and ProgramPlanUseCase on each call; only
         * TrackerDateManager comes from a cache. The user manager is fetched from AppComponent
         * here, and a null one throws NullPointerException.
         */
        private FoodLoadDetailsUseCase foodLoadDetailsUseCase() {
            return new FoodLoadDetailsUseCase(detailsDataRepositoryOfFood(), provideTrackerDateManagerProvider.get(), programPlanUseCase(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        /**
         * Each call goes through foodDetailsNetworkSource() again. Every use case that needs a
         * food repository therefore gets its own repository and network source, although they all
         * share the cached services underneath.
         */
        private DetailsDataRepository<Food> detailsDataRepositoryOfFood() {
            return FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory.provideFoodDetailsRepository(foodDetailsRepositoryModule, foodDetailsNetworkSource());
        }

        /**
         * Services and the operation processor come from cached providers, while a new
         * ProgramPlanUseCase is built for each network source.
         */
        private FoodDetailsNetworkSource foodDetailsNetworkSource() {
            return new FoodDetailsNetworkSource(provideFoodServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), programPlanUseCase(), provideTrackFoodsOperationProcessorProvider.get());
        }

        /**
         * Same repository path as foodLoadDetailsUseCase, but with its own repository instance.
         * The mapper and the date argument both resolve to the cached TrackerDateManager.
         */
        private TrackDetailsUseCase<Food> trackDetailsUseCaseOfFood() {
            return new TrackDetailsUseCase<Food>(detailsDataRepositoryOfFood(), provideTrackerDateManagerProvider.get(), itemDetailsMapper(), programPlanUseCase());
        }

        /**
         * Created per call. Its only input is the cached TrackerDateManager, so all mappers in a
         * component read the same date manager.
         */
        private ItemDetailsMapper itemDetailsMapper() {
            return new ItemDetailsMapper(provideTrackerDateManagerProvider.get());
        }

        /**
         * The saved-recipe count cache is requested from RecipeDetailsModule here even for food,
         * and again for recipe and meal favorites. Whether those requests return one shared cache
         * depends on the module.
         */
        private FavoriteDetailsUseCase<Food> favoriteDetailsUseCaseOfFood() {
            return new FavoriteDetailsUseCase<Food>(detailsDataRepositoryOfFood(), programPlanUseCase(), itemDetailsMapper(), RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeDetailsModule));
        }

        /**
         * Asks GlobalTrackingModule for a service, using the AuthRetrofitFactory read at call
         * time. It runs once per globalTrackingRepository() call, and nothing here is cached.
         */
        private GlobalTrackingService globalTrackingService() {
            return GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.provideGlobalTrackingService(globalTrackingModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
        }

        /**
         * Combines a fresh service, a cache requested from the module on this call, and the
         * AppComponent itself. Worked count: globalTrackingDataManager() calls this twice, through
         * the refresh and update use cases, so one manager yields two repositories and two
         * services.
         */
        private GlobalTrackingRepository globalTrackingRepository() {
            return GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory.provideGlobalTrackingRepository$_global_tracking(globalTrackingModule, globalTrackingService(), GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory.provideGlobalTrackingCache$_global_tracking(globalTrackingModule), appComponent);
        }

        /**
         * Takes AppComponent directly. globalTrackingDataManager() reaches this twice: once for
         * the refresh use case and once for the manager itself.
         */
        private GlobalTrackingPillarsProvider globalTrackingPillarsProvider() {
            return GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory.provideGlobalTrackingPillarProvider$_global_tracking(globalTrackingModule, appComponent);
        }

        /**
         * Takes its own repository and pillar provider. The update use case built alongside it in
         * globalTrackingDataManager() gets a different repository.
         */
        private RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase() {
            return new RefreshGlobalTrackingDataUseCase(globalTrackingRepository(), globalTrackingPillarsProvider());
        }

        /**
         * Pairs a fresh repository with a date repository requested from the module on this call.
         */
        private UpdateTrackedStatusUseCase updateTrackedStatusUseCase() {
            return new UpdateTrackedStatusUseCase(globalTrackingRepository(), GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(globalTrackingModule));
        }

        /**
         * Used by the food, recipe and meal details, quick-add, food tracker and delete use cases.
         * Each of those receives its own new manager and sub-graph rather than a shared one.
         */
        private GlobalTrackingDataManager globalTrackingDataManager() {
            return new GlobalTrackingDataManager(refreshGlobalTrackingDataUseCase(), updateTrackedStatusUseCase(), globalTrackingPillarsProvider());
        }

        /**
         * Mirrors foodLoadDetailsUseCase for recipes. The repository comes from
         * RecipeDetailsModule and wraps a new RecipeDetailsNetworkSource on each call.
         */
        private RecipeLoadDetailsUseCase recipeLoadDetailsUseCase() {
            return new RecipeLoadDetailsUseCase(detailsDataRepositoryOfRecipe(), provideTrackerDateManagerProvider.get(), programPlanUseCase(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        private DetailsDataRepository<Recipe> detailsDataRepositoryOfRecipe() {
            return RecipeDetailsModule_ProvideRecipeDetailsRepositoryFactory.provideRecipeDetailsRepository(recipeDetailsModule, recipeDetailsNetworkSource());
        }

        /**
         * Like the food network source, but backed by the cached recipe service. It also receives
         * a new ProgramPlanUseCase per call.
         */
        private RecipeDetailsNetworkSource recipeDetailsNetworkSource() {
            return new RecipeDetailsNetworkSource(provideRecipeServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), programPlanUseCase(), provideTrackFoodsOperationProcessorProvider.get());
        }

        private TrackDetailsUseCase<Recipe> trackDetailsUseCaseOfRecipe() {
            return new TrackDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), provideTrackerDateManagerProvider.get(), itemDetailsMapper(), programPlanUseCase());
        }

        private FavoriteDetailsUseCase<Recipe> favoriteDetailsUseCaseOfRecipe() {
            return new FavoriteDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), programPlanUseCase(), itemDetailsMapper(), RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeDetailsModule));
        }

        /**
         * The search client is cached, so popular-ingredient lookups for recipes and meals share
         * one client with searchFoodsUseCase().
         */
        private GetPopularRecipeIngredientsUseCase getPopularRecipeIngredientsUseCase() {
            return new GetPopularRecipeIngredientsUseCase(provideSearchClientProvider.get());
        }

        /**
         * Unlike the food and recipe loaders, this one also receives the application Context,
         * which is resolved through AppContextModule on each call.
         */
        private MealLoadDetailsUseCase mealLoadDetailsUseCase() {
            return new MealLoadDetailsUseCase(applicationContextContext(), detailsDataRepositoryOfMeal(), provideTrackerDateManagerProvider.get(), programPlanUseCase(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        private DetailsDataRepository<Meal> detailsDataRepositoryOfMeal() {
            return MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory.provideMealDetailsRepository(mealDetailsRepositoryModule, mealDetailsNetworkSource());
        }

        /**
         * Takes no ProgramPlanUseCase, unlike the food and recipe network sources. All four of its
         * arguments come from cached providers.
         */
        private MealDetailsNetworkSource mealDetailsNetworkSource() {
            return new MealDetailsNetworkSource(provideMealServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
        }

        private TrackDetailsUseCase<Meal> trackDetailsUseCaseOfMeal() {
            return new TrackDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), provideTrackerDateManagerProvider.get(), itemDetailsMapper(), programPlanUseCase());
        }

        private FavoriteDetailsUseCase<Meal> favoriteDetailsUseCaseOfMeal() {
            return new FavoriteDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), programPlanUseCase(), itemDetailsMapper(), RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeDetailsModule));
        }

        private GetPopularMealIngredientsUseCase getPopularMealIngredientsUseCase() {
            return new GetPopularMealIngredientsUseCase(provideSearchClientProvider.get());
        }

        /**
         * Wraps only the cached food tracking service.
         */
        private QuickAddDetailsRepository quickAddDetailsRepository() {
            return new QuickAddDetailsRepository(provideFoodTrackingServiceProvider.get());
        }

        /**
         * Passes the cached points service into CalculatorFoodModule on each call.
         * calculatorPointsUseCase() is its only caller.
         */
        private CalculatorPointsRepository calculatorPointsRepository() {
            return CalculatorFoodModule_ProvideCalculatorPointsRepositoryFactory.provideCalculatorPointsRepository(calculatorFoodModule, provideCmxPointsServiceProvider.get());
        }

        /**
         * Built per call from the cached scanner service and the application Context, so each
         * scannedFoodsUseCase() call gets its own repository.
         */
        private ScannedFoodsRepoImpl scannedFoodsRepoImpl() {
            return new ScannedFoodsRepoImpl(provideFoodScannerServiceProvider.get(), applicationContextContext());
        }

        private ScannedFoodsUseCaseImpl scannedFoodsUseCaseImpl() {
            return new ScannedFoodsUseCaseImpl(scannedFoodsRepoImpl());
        }

        /**
         * Calls the public foodDetailsUseCase(), so each removal use case carries a complete food
         * details graph of its own, including its own global-tracking manager.
         */
        private RemoveScannedFoodUseCaseImpl removeScannedFoodUseCaseImpl() {
            return new RemoveScannedFoodUseCaseImpl(foodDetailsUseCase());
        }

        /**
         * Works like the removal path: a full FoodDetailsUseCase is built for every
         * trackScannedFoodUseCase() call.
         */
        private TrackScannedFoodUseCaseImpl trackScannedFoodUseCaseImpl() {
            return new TrackScannedFoodUseCaseImpl(foodDetailsUseCase());
        }

        /**
         * Fetches the Application from AppComponent at call time, and AppContextModule turns it
         * into the Context. A null application fails with NullPointerException before the module
         * is reached.
         */
        private Context applicationContextContext() {
            return AppContextModule_AppContext$_e2etrackingflowFactory.appContext$_e2etrackingflow(appContextModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
        }

        /**
         * Order matters here. Each create call captures the provider fields it is passed, so a
         * provider must be assigned before any line that hands it on. Moving a line above its
         * dependency would pass a null provider into the factory.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApiServiceModule apiServiceModuleParam,
                final AppContextModule appContextModuleParam,
                final FoodDetailsRepositoryModule foodDetailsRepositoryModuleParam,
                final RecipeDetailsModule recipeDetailsModuleParam,
                final MealDetailsRepositoryModule mealDetailsRepositoryModuleParam,
                final NetworkModule networkModuleParam,
                final TrackingFlowModule trackingFlowModuleParam,
                final RecentFoodsModule recentFoodsModuleParam,
                final QuickAddModule quickAddModuleParam,
                final CalculatorFoodModule calculatorFoodModuleParam,
                final IngredientManagementModule ingredientManagementModuleParam,
                final GlobalTrackingModule globalTrackingModuleParam,
                final AppComponent appComponentParam) {
            // Deferred lookup: AppComponent.authRetrofitFactory() is not called here but on each
            // get(), so a missing factory surfaces only when a service is first built.
            this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
            // DoubleCheck makes the food service a per-component singleton: the first get() builds
            // it through ApiServiceModule, and later gets reuse it. The other DoubleCheck-wrapped
            // service providers below work the same way.
            this.provideFoodServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            this.provideMoshiProvider = NetworkModule_ProvideMoshiFactory.create(networkModuleParam);
            // Unscoped adapter built on the unscoped Moshi provider. Its only consumer is the food
            // tracking service provider on the next line.
            this.requestJsonAdapterProvider = RequestJsonAdapter_Factory.create(provideMoshiProvider);
            this.provideFoodTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodTrackingServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider, provideMoshiProvider, requestJsonAdapterProvider));
            this.provideFoodFavoriteServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodFavoriteServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            // Both recently-tracked providers come before provideTrackFoodsInterceptorProvider,
            // because that interceptor wraps recentlyTrackedInterceptorProvider, which in turn
            // wraps the events provider.
            this.recentTrackedFoodsEventsProvider = DoubleCheck.provider(TrackingFlowModule_RecentTrackedFoodsEventsProvider_Factory.create());
            this.recentlyTrackedInterceptorProvider = DoubleCheck.provider(TrackingFlowModule_RecentlyTrackedInterceptor_Factory.create(recentTrackedFoodsEventsProvider));
            this.provideTrackFoodsInterceptorProvider = DoubleCheck.provider(TrackingFlowModule_ProvideTrackFoodsInterceptorFactory.create(trackingFlowModuleParam, recentlyTrackedInterceptorProvider));
            // Depends on the interceptor provider assigned just above. The food, recipe and meal
            // network sources later take this processor.
            this.provideTrackFoodsOperationProcessorProvider = DoubleCheck.provider(TrackingFlowModule_ProvideTrackFoodsOperationProcessorFactory.create(trackingFlowModuleParam, provideTrackFoodsInterceptorProvider));
            this.provideTrackerDateManagerProvider = DoubleCheck.provider(TrackingFlowModule_ProvideTrackerDateManagerFactory.create(trackingFlowModuleParam));
            this.provideRecipeServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideRecipeServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider, provideMoshiProvider));
            this.provideSegmentedSearchPersonalizationServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            this.provideSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSearchServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
            this.userManagerProvider = new UserManagerProvider(appComponentParam);
            // Receives two Provider objects rather than values, so the user preferences and user
            // manager are resolved from AppComponent whenever the factory creates a use case.
            this.programPlanUseCaseProvider = ProgramPlanUseCase_Factory.create(userPreferencesManagerProvider, userManagerProvider);
            this.provideFilterDataMapperProvider = DoubleCheck.provider(TrackingFlowModule_ProvideFilterDataMapperFactory.create(trackingFlowModuleParam));
            // Takes five inputs: the personalization service, the search service, the plan use
            // case and the filter mapper, plus the module. All of them must already be assigned.
            this.provideSearchClientProvider = DoubleCheck.provider(ApiServiceModule_ProvideSearchClientFactory.create(apiServiceModuleParam, provideSegmentedSearchPersonalizationServiceProvider, provideSearchServiceProvider, programPlanUseCaseProvider, provideFilterDataMapperProvider));
            this.provideMealServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider, provideMoshiProvider));
            // Shares the cached meal and recipe services with the details network sources. Both
            // ingredient use cases reuse this one repository.
            this.provideIngredientManagementRepositoryProvider = DoubleCheck.provider(IngredientManagementModule_ProvideIngredientManagementRepositoryFactory.create(ingredientManagementModuleParam, provideMealServiceProvider, provideRecipeServiceProvider));
            this.provideFoodLogDetailCacheProvider = DoubleCheck.provider(RecentFoodsModule_ProvideFoodLogDetailCacheFactory.create(recentFoodsModuleParam));
            this.provideRecentFoodsProvider = DoubleCheck.provider(RecentFoodsModule_ProvideRecentFoodsFactory.create(recentFoodsModuleParam));
            this.provideMealTimeDetailServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealTimeDetailServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            this.getMealTimeDetailUseCaseProvider = GetMealTimeDetailUseCase_Factory.create(provideMealTimeDetailServiceProvider);
            // Needs both caches, the food service, the meal-time use case provider and the plan
            // provider, so it must follow all of them.
            this.provideRecentFoodsRepositoryProvider = DoubleCheck.provider(RecentFoodsModule_ProvideRecentFoodsRepositoryFactory.create(recentFoodsModuleParam, provideFoodLogDetailCacheProvider, provideRecentFoodsProvider, provideFoodServiceProvider, getMealTimeDetailUseCaseProvider, programPlanUseCaseProvider));
            this.provideRecentFoodsUseCaseProvider = DoubleCheck.provider(RecentFoodsModule_ProvideRecentFoodsUseCaseFactory.create(recentFoodsModuleParam, provideRecentFoodsRepositoryProvider));
            this.provideGlobalTrackingServiceProvider = GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.create(globalTrackingModuleParam, authRetrofitFactoryProvider);
            this.provideGlobalTrackingCache$_global_trackingProvider = GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory.create(globalTrackingModuleParam);
            // InstanceFactory.create rejects a null instance. build() has already required
            // appComponent to be set, so it is non-null here.
            this.appComponentProvider = InstanceFactory.create(appComponentParam);
            this.provideGlobalTrackingRepository$_global_trackingProvider = GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory.create(globalTrackingModuleParam, provideGlobalTrackingServiceProvider, provideGlobalTrackingCache$_global_trackingProvider, appComponentProvider);
            this.provideGlobalTrackingPillarProvider$_global_trackingProvider = GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory.create(globalTrackingModuleParam, appComponentProvider);
            this.refreshGlobalTrackingDataUseCaseProvider = RefreshGlobalTrackingDataUseCase_Factory.create(provideGlobalTrackingRepository$_global_trackingProvider, provideGlobalTrackingPillarProvider$_global_trackingProvider);
            this.provideDateRepositoryProvider = GlobalTrackingModule_ProvideDateRepositoryFactory.create(globalTrackingModuleParam);
            this.updateTrackedStatusUseCaseProvider = UpdateTrackedStatusUseCase_Factory.create(provideGlobalTrackingRepository$_global_trackingProvider, provideDateRepositoryProvider);
            this.globalTrackingDataManagerProvider = GlobalTrackingDataManager_Factory.create(refreshGlobalTrackingDataUseCaseProvider, updateTrackedStatusUseCaseProvider, provideGlobalTrackingPillarProvider$_global_trackingProvider);
            // The last consumer of the global-tracking providers, so it must come after
            // globalTrackingDataManagerProvider. Because it is cached, it is created once per
            // component.
            this.provideRemoveTrackedFoodUseCaseProvider = DoubleCheck.provider(TrackingFlowModule_ProvideRemoveTrackedFoodUseCaseFactory.create(trackingFlowModuleParam, provideFoodTrackingServiceProvider, globalTrackingDataManagerProvider));
            this.provideQuickAddRepositoryProvider = DoubleCheck.provider(QuickAddModule_ProvideQuickAddRepositoryFactory.create(quickAddModuleParam, provideFoodTrackingServiceProvider));
            // Deferred lookup like the other AppComponent providers. The consolidated manager
            // receives it together with the Moshi provider.
            this.tempPreferencesManagerProvider = new TempPreferencesManagerProvider(appComponentParam);
            this.provideConsolidatedTrackingFlowManagerProvider = DoubleCheck.provider(TrackingFlowModule_ProvideConsolidatedTrackingFlowManagerFactory.create(trackingFlowModuleParam, tempPreferencesManagerProvider, provideMoshiProvider));
            this.provideCmxPointsServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCmxPointsServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
            this.provideRecipeTextFieldWatcherProvider = DoubleCheck.provider(TrackingFlowModule_ProvideRecipeTextFieldWatcherFactory.create(trackingFlowModuleParam));
            this.provideMealTextFieldWatcherProvider = DoubleCheck.provider(TrackingFlowModule_ProvideMealTextFieldWatcherFactory.create(trackingFlowModuleParam));
            this.provideFoodScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodScannerServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
        }

        /**
         * The public method with the largest graph. Worked count for one call: three food
         * repositories and three network sources (for load, track and favorite), six
         * ProgramPlanUseCase objects (one per use case and one per network source), two
         * ItemDetailsMapper objects, and one global-tracking manager with two repositories, two
         * services and two pillar providers.
         */
        @Override
        public FoodDetailsUseCase foodDetailsUseCase() {
            return new FoodDetailsUseCase(applicationContextContext(), foodLoadDetailsUseCase(), trackDetailsUseCaseOfFood(), favoriteDetailsUseCaseOfFood(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), globalTrackingDataManager());
        }

        /**
         * Shares the cached food tracking service but gets a new global-tracking manager on each
         * call.
         */
        @Override
        public FoodTrackerUseCase foodTrackerUseCase() {
            return new FoodTrackerUseCase(provideFoodTrackingServiceProvider.get(), globalTrackingDataManager());
        }

        /**
         * The stateless UI mappers returned by these accessors are created on every call. Nothing
         * caches them, so two calls return two distinct objects.
         */
        @Override
        public DetailsHeaderUiModelMapper headerUiModelMapper() {
            return new DetailsHeaderUiModelMapper();
        }

        @Override
        public TrackFoodUiModelMapper trackFoodUiModelMapper() {
            return new TrackFoodUiModelMapper();
        }

        @Override
        public ServingsUiModelMapper servingsUiModelMapper() {
            return new ServingsUiModelMapper();
        }

        @Override
        public DetailsUiModelMapper detailsUiModelMapper() {
            return new DetailsUiModelMapper();
        }

        @Override
        public NutritionUiModelMapper nutritionUiModelMapper() {
            return new NutritionUiModelMapper();
        }

        /**
         * Forwards to AppComponent on each call and throws NullPointerException if it returns
         * null, like the other AppComponent pass-through accessors.
         */
        @Override
        public Region currentRegion() {
            return Preconditions.checkNotNullFromComponent(appComponent.region());
        }

        /**
         * Wraps the cached ingredient repository, so recipe and meal ingredient additions go
         * through the same repository object.
         */
        public AddRecipeIngredientUseCase addRecipeIngredientUseCase() {
            return new AddRecipeIngredientUseCase(provideIngredientManagementRepositoryProvider.get());
        }

        /**
         * Assembles eight arguments. Each call builds its own three recipe repositories, a grocery
         * list repository and service, and a global-tracking manager. The search client and the
         * ingredient repository are the cached ones.
         */
        @Override
        public RecipeDetailsUseCase recipeDetailsUseCase() {
            return new RecipeDetailsUseCase(recipeLoadDetailsUseCase(), trackDetailsUseCaseOfRecipe(), favoriteDetailsUseCaseOfRecipe(), getPopularRecipeIngredientsUseCase(), addRecipeIngredientUseCase(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), groceryListRepository(), globalTrackingDataManager());
        }

        @Override
        public RecipeServingsUiModel recipeServingUiModelMapper() {
            return new RecipeServingsUiModel();
        }

        @Override
        public IngredientsUiModelMapper ingredientsUiModelMapper() {
            return new IngredientsUiModelMapper();
        }

        @Override
        public DescriptionUiModelMapper descriptionUiModelMapper() {
            return new DescriptionUiModelMapper();
        }

        @Override
        public NoteUiModelMapper noteUiModelMapper() {
            return new NoteUiModelMapper();
        }

        @Override
        public InstructionsUiModelMapper instructionsUiModelMapper() {
            return new InstructionsUiModelMapper();
        }

        @Override
        public DetailsHeaderUiModelMapper detailsHeaderUiModelMapper() {
            return new DetailsHeaderUiModelMapper();
        }

        @Override
        public RecipeTrackFoodUiModel recipeTrackUiModelMapper() {
            return new RecipeTrackFoodUiModel();
        }

        public AddMealIngredientUseCase addMealIngredientUseCase() {
            return new AddMealIngredientUseCase(provideIngredientManagementRepositoryProvider.get());
        }

        @Override
        public MealDetailsUseCase mealDetailsUseCase() {
            // Passes a new DetailsHeaderUiModelMapper directly instead of calling
            // detailsHeaderUiModelMapper(). Both ways produce a fresh mapper.
            return new MealDetailsUseCase(mealLoadDetailsUseCase(), trackDetailsUseCaseOfMeal(), favoriteDetailsUseCaseOfMeal(), getPopularMealIngredientsUseCase(), addMealIngredientUseCase(), new DetailsHeaderUiModelMapper(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), globalTrackingDataManager());
        }

        @Override
        public QuickAddDetailsUseCase quickAddDetailsUseCase() {
            return new QuickAddDetailsUseCase(quickAddDetailsRepository());
        }

        /**
         * Combines the cached search client with the region provider read from AppComponent at
         * call time.
         */
        @Override
        public SearchFoodsUseCase searchFoodsUseCase() {
            return new SearchFoodsUseCase(provideSearchClientProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
        }

        @Override
        public FoodSearchAnalytics foodSearchAnalytics() {
            return new FoodSearchAnalytics(Preconditions.checkNotNullFromComponent(appComponent.analytics()));
        }

        /**
         * Returns the cached instance, so every caller shares one recent-foods use case together
         * with its repository and caches.
         */
        @Override
        public RecentFoodsUseCase recentFoodsUseCase() {
            return provideRecentFoodsUseCaseProvider.get();
        }

        /**
         * Builds a new use case directly around the cached service instead of going through
         * getMealTimeDetailUseCaseProvider. Either way, the service is shared.
         */
        @Override
        public GetMealTimeDetailUseCase mealTimeDetailUseCase() {
            return new GetMealTimeDetailUseCase(provideMealTimeDetailServiceProvider.get());
        }

        /**
         * Passes the Provider for user preferences, so that manager is looked up at use time. The
         * user manager is fetched and null-checked now.
         */
        @Override
        public ProgramPlanUseCase programPlanUseCase() {
            return new ProgramPlanUseCase(userPreferencesManagerProvider, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        /**
         * Cached: repeated calls return the same object.
         */
        @Override
        public RemoveTrackedFoodUseCase removeTrackedFoodUseCase() {
            return provideRemoveTrackedFoodUseCaseProvider.get();
        }

        /**
         * Each call gets a new global-tracking manager alongside the shared food tracking service.
         */
        @Override
        public FoodDeleteItemTrackedUseCase foodDeleteItemTrackedUseCase() {
            return new FoodDeleteItemTrackedUseCase(provideFoodTrackingServiceProvider.get(), globalTrackingDataManager());
        }

        /**
         * Returns the same instance that is injected into both activities below.
         */
        @Override
        public TrackerDateManager trackerDateManager() {
            return provideTrackerDateManagerProvider.get();
        }

        @Override
        public QuickAddUseCase quickAddUseCase() {
            // The quick-add repository is cached; the global-tracking manager is not.
            return new QuickAddUseCase(provideQuickAddRepositoryProvider.get(), globalTrackingDataManager());
        }

        /**
         * Delegates to CalculatorFoodModule with a repository built on this call around the cached
         * points service.
         */
        @Override
        public CalculatorPointsUseCase calculatorPointsUseCase() {
            return CalculatorFoodModule_ProvideCalculatorPointsUseCaseFactory.provideCalculatorPointsUseCase(calculatorFoodModule, calculatorPointsRepository());
        }

        /**
         * Region is read from AppComponent on each call. A null region throws before the module is
         * called.
         */
        @Override
        public CalculatorValidationUseCase calculatorValidationUseCase() {
            return CalculatorFoodModule_ProvideCalculatorValidationUseCaseFactory.provideCalculatorValidationUseCase(calculatorFoodModule, Preconditions.checkNotNullFromComponent(appComponent.region()));
        }

        /**
         * Uses the cached recipe service, the same one the recipe details network source uses.
         */
        @Override
        public CreateRecipeUseCase createRecipeUseCase() {
            return RecipeDetailsModule_ProvideCreateRecipeUseCaseFactory.provideCreateRecipeUseCase(recipeDetailsModule, provideRecipeServiceProvider.get());
        }

        /**
         * Cached: returns the same watcher on each call within this component.
         */
        @Override
        public QueryObserver getRecipeTextFieldWatcher() {
            return provideRecipeTextFieldWatcherProvider.get();
        }

        @Override
        public QueryObserver getMealTextFieldWatcher() {
            return provideMealTextFieldWatcherProvider.get();
        }

        /**
         * Delegates to the private injector, which sets only the tracker date manager on the
         * activity.
         */
        @Override
        public void inject(E2ERecipeDetailsActivity activity) {
            injectE2ERecipeDetailsActivity(activity);
        }

        @Override
        public void inject(DetailsBottomSheetActivity activity) {
            injectDetailsBottomSheetActivity(activity);
        }

        /**
         * Each scanned-food accessor returns its concrete implementation through the interface
         * type, built fresh per call.
         */
        @Override
        public ScannedFoodsUseCase scannedFoodsUseCase() {
            return scannedFoodsUseCaseImpl();
        }

        @Override
        public RemoveScannedFoodUseCase removeScannedFoodUseCase() {
            return removeScannedFoodUseCaseImpl();
        }

        @Override
        public TrackScannedFoodUseCase trackScannedFoodUseCase() {
            return trackScannedFoodUseCaseImpl();
        }

        @Override
        public BDSGlp1FoodInfoListUiModelMapper bdsGlp1FoodInfoListUiModelMapper() {
            return new BDSGlp1FoodInfoListUiModelMapper();
        }

        @Override
        public CalculatorFoodUseCase calculatorFoodUseCase() {
            return CalculatorFoodModule_ProvideCalculatorFoodUseCaseFactory.provideCalculatorFoodUseCase(calculatorFoodModule, foodRepository());
        }

        /**
         * Reads the context, environment provider and region provider from AppComponent. Arguments
         * are evaluated in order, so a null context is reported before the others, and any null
         * throws before RecipeDetailsModule is reached.
         */
        @Override
        public ShareDetailsUseCase shareDetailsUseCase() {
            return RecipeDetailsModule_ProvideShareDetailsUseCaseFactory.provideShareDetailsUseCase(recipeDetailsModule, Preconditions.checkNotNullFromComponent(appComponent.context()), Preconditions.checkNotNullFromComponent(appComponent.envProvider()), Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
        }

        /**
         * Each call builds its own grocery list service from the AuthRetrofitFactory current at
         * that moment. recipeDetailsUseCase() calls this once per use case.
         */
        public GroceryListRepository groceryListRepository() {
            return RecipeDetailsModule_ProvideGroceryListRepositoryFactory.provideGroceryListRepository(recipeDetailsModule, groceryListService());
        }

        private GroceryListService groceryListService() {
            return RecipeDetailsModule_ProvideGroceryListServiceFactory.provideGroceryListService(recipeDetailsModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
        }

        /**
         * Shares the cached food service with the food details network source and the recent-foods
         * repository.
         */
        public FoodRepository foodRepository() {
            return CalculatorFoodModule_ProvideFoodRepositoryFactory.provideFoodRepository(calculatorFoodModule, provideFoodServiceProvider.get());
        }

        /**
         * Sets a single field and returns the same instance it was given.
         */
        private DetailsBottomSheetActivity injectDetailsBottomSheetActivity(
                DetailsBottomSheetActivity instance) {
            DetailsBottomSheetActivity_MembersInjector.injectTrackerDateManager(instance, provideTrackerDateManagerProvider.get());
            return instance;
        }

        /**
         * Sets the same single field as the bottom-sheet injection, so both activities receive the
         * component's one TrackerDateManager.
         */
        private E2ERecipeDetailsActivity injectE2ERecipeDetailsActivity(
                E2ERecipeDetailsActivity instance) {
            E2ERecipeDetailsActivity_MembersInjector.injectTrackerDateManager(instance, provideTrackerDateManagerProvider.get());
            return instance;
        }

        /**
         * Each of the four nested providers keeps AppComponent and forwards get() to the matching
         * accessor. Results are never cached here, and a null result is rejected when get() runs.
         */
        private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
            private final AppComponent appComponent;

            AuthRetrofitFactoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Runs the AppComponent lookup and the null check on every call.
             */
            @Override
            public AuthRetrofitFactory get() {
                return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
            }
        }

        /**
         * Deferred user-preferences lookup. ProgramPlanUseCase receives this Provider itself, not
         * a resolved value.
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
         * Deferred user-manager lookup used by programPlanUseCaseProvider. Other places call
         * appComponent.userManager() directly.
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
         * Deferred lookup that feeds the consolidated tracking flow manager provider.
         */
        private static final class TempPreferencesManagerProvider implements Provider<TempPreferencesManager> {
            private final AppComponent appComponent;

            TempPreferencesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TempPreferencesManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager());
            }
        }
    }

    /**
     * Collects the component's inputs. Only appComponent has a setter, so every module field is
     * still null when build() runs and is replaced there by a default-constructed module.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private ApiServiceModule apiServiceModule;

        private AppContextModule appContextModule;

        private FoodDetailsRepositoryModule foodDetailsRepositoryModule;

        private RecipeDetailsModule recipeDetailsModule;

        private MealDetailsRepositoryModule mealDetailsRepositoryModule;

        private NetworkModule networkModule;

        private TrackingFlowModule trackingFlowModule;

        private RecentFoodsModule recentFoodsModule;

        private QuickAddModule quickAddModule;

        private CalculatorFoodModule calculatorFoodModule;

        private IngredientManagementModule ingredientManagementModule;

        private GlobalTrackingModule globalTrackingModule;

        /**
         * Private, so instances come only from DaggerTrackingFlowComponent.builder().
         */
        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException. Calling it again replaces the
         * earlier value. Returns this for chaining.
         */
        public DaggerTrackingFlowComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Calling build() twice on one builder reuses the module objects stored on the first call.
         * It still produces two components with separate DoubleCheck caches, so cached services
         * are not shared between them.
         */
        public TrackingFlowComponent build() {
            if (apiServiceModule == null) {
                this.apiServiceModule = new ApiServiceModule();
            }
            if (appContextModule == null) {
                this.appContextModule = new AppContextModule();
            }
            if (foodDetailsRepositoryModule == null) {
                this.foodDetailsRepositoryModule = new FoodDetailsRepositoryModule();
            }
            if (recipeDetailsModule == null) {
                this.recipeDetailsModule = new RecipeDetailsModule();
            }
            if (mealDetailsRepositoryModule == null) {
                this.mealDetailsRepositoryModule = new MealDetailsRepositoryModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (trackingFlowModule == null) {
                this.trackingFlowModule = new TrackingFlowModule();
            }
            if (recentFoodsModule == null) {
                this.recentFoodsModule = new RecentFoodsModule();
            }
            if (quickAddModule == null) {
                this.quickAddModule = new QuickAddModule();
            }
            if (calculatorFoodModule == null) {
                this.calculatorFoodModule = new CalculatorFoodModule();
            }
            if (ingredientManagementModule == null) {
                this.ingredientManagementModule = new IngredientManagementModule();
            }
            if (globalTrackingModule == null) {
                this.globalTrackingModule = new GlobalTrackingModule();
            }
            // Checked after the default modules are created. A builder without appComponent fails
            // here with IllegalStateException, and the modules it just made stay stored on the
            // builder.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Passes the modules in the constructor's parameter order, with appComponent last.
            return new TrackingFlowComponentImpl(apiServiceModule, appContextModule, foodDetailsRepositoryModule, recipeDetailsModule, mealDetailsRepositoryModule, networkModule, trackingFlowModule, recentFoodsModule, quickAddModule, calculatorFoodModule, ingredientManagementModule, globalTrackingModule, appComponent);
        }
    }
}
