package com.belvarex.food.dagger;

import android.app.Application;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.belvarex.food.barcodescanner.data.BarcodeScannerService;
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker;
import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService;
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchService;
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesService;
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.AccessibilityManager_Factory;
import com.belvarex.food.common.RecipeApiModule;
import com.belvarex.food.common.RecipeApiModule_ProvideRecipeServiceFactory;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.SearchFoodsFactory_Factory;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.food.common.requests.RequestJsonAdapter_Factory;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.food.crowdsource.data.FoodScannerService;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule;
import com.belvarex.food.details.di.MealDetailsRepositoryModule;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.favorites.data.SavedRecipeCountCache;
import com.belvarex.food.foods.data.FoodRepository;
import com.belvarex.food.foods.di.FoodsModule;
import com.belvarex.food.foods.di.FoodsModule_ProvideAllMemberFoodsCacheFactory;
import com.belvarex.food.foods.di.FoodsModule_ProvideFoodRepositoryFactory;
import com.belvarex.food.foods.di.FoodsModule_ProvideMemberScannedFoodsCacheFactory;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylist.data.GroceryListService;
import com.belvarex.food.mealplanning.di.MealPlanningModule;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.meals.di.MealModule;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.mydaysummary.data.MealTimeDetailService;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.recipes.data.RecipeRepository;
import com.belvarex.food.recipes.di.RecipeModule;
import com.belvarex.food.recipes.di.RecipeModule_ProvideAllMemberRecipesCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideMemberRecipeCountCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideRecipeRepositoryFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.food.tracking.search.utils.FilterDataMapper;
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
import com.belvarex.myday.data.RecentlyTrackedInterceptor_Factory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory;
import com.belvarex.search.retrofit.FoodSearchService;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData;
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds a single nested component implementation; the outer class adds no state of its own in the
 * code here.
 */
public final class DaggerFoodComponent {

    /**
     * Dependency graph for the food feature. Each field is a Provider built once in initialize, so
     * callers get either a fresh object per get() or, where wrapped in DoubleCheck, one shared
     * instance for the lifetime of this component.
     */
    private static final class FoodComponentImpl implements FoodComponent {

        private Provider<Application> applicationProvider;

        private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

        private Provider<FeatureChecker> provideFeatureCheckerProvider;

        private Provider<TimeProvider> provideTimeProvider;

        private Provider<FilterDataMapper> provideFilterDataMapperProvider;

        private Provider<FoodFavoriteService> provideFoodFavoriteServiceProvider;

        private Provider<FoodSearchClient> provideSearchClient$_foodProvider;

        private Provider<FoodSearchService> provideSearchServiceProvider;

        private Provider<SegmentedSearchPersonalizationService> provideSegmentedSearchPersonalizationServiceProvider;

        private Provider<RecipeService> provideRecipeServiceProvider;

        private Provider<Moshi> provideMoshiProvider;

        private Provider<AccessibilityManager> accessibilityManagerProvider;

        private Provider<FoodService> provideFoodServiceProvider;

        private Provider<RequestJsonAdapter> requestJsonAdapterProvider;

        private Provider<PointsService> provideCmxPointsServiceProvider;

        private Provider<MealService> provideMealServiceProvider;

        private Provider<FoodScannerService> provideFoodScannerServiceProvider;

        private Provider<TempItemSource<Ingredient>> tempIngredientSourceProvider;

        private Provider<TempItemSource<MealItem>> tempMealItemSourceProvider;

        private Provider<BarcodeScannerService> provideBarcodeScannerServiceProvider;

        private Provider<BrowseCategorySearchService> provideBrowseCategorySearchServiceProvider;

        private Provider<BrowseResultsSearchService> provideBrowseResultsSearchServiceProvider;

        private Provider<MealTimeDetailService> provideMealTimeDetailServiceProvider;

        private Provider<Cache<ListResponse<Food>>> provideAllMemberFoodsCacheProvider;

        private Provider<Cache<ListResponse<Food>>> provideMemberScannedFoodsCacheProvider;

        private Provider<RecentTrackedFoodsEventsProvider> provideRecentlyTrackedCacheProvider;

        private Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

        private Provider<TrackFoodsInterceptor> provideTrackFoodsInterceptorProvider;

        private Provider<DiscoverRecipesService> provideDiscoverRecipesServiceProvider;

        private Provider<ResourceProvider> provideResourceProvider;

        private Provider<GroceryListService> provideGroceryListServiceProvider;

        private Provider<UserPreferencesManager> userPreferencesManagerProvider;

        private Provider<UserManager> userManagerProvider;

        private Provider<ProgramPlanUseCase> providePointsProgramUseCaseProvider;

        private Provider<ModelManagerFoods> provideModelManagerFoodsProvider;

        private Provider<FoodTrackingService> provideFoodTrackingServiceProvider;

        private Provider<TrackFoodsOperationProcessor> provideTrackFoodsOperationProcessorProvider;

        private Provider<ModelManagerTracking> provideModelManagerTrackingProvider;

        private Provider<Cache<ListResponse<Recipe>>> provideAllMemberRecipesCacheProvider;

        private Provider<SavedRecipeCountCache> provideSavedRecipeCountCacheProvider;

        private Provider<MemberRecipeCountCache> provideMemberRecipeCountCacheProvider;

        private Provider<RecipeRepository> provideRecipeRepositoryProvider;

        private Provider<FoodRepository> provideFoodRepositoryProvider;

        private Provider<GroceryListRepository> provideGroceryListRepositoryProvider;

        private Provider<WhatsInYourFridgeService> provideRecipeRankerServiceProvider;

        private Provider<ConsolidatedTrackingFlowManager> provideConsolidatedTrackingFlowManagerProvider;

        private Provider<TempPreferencesManager> tempPreferencesManagerProvider;

        private Provider<PolymorphicJsonAdapterFactory<ContentData>> provideMyDayCardsContentDataJsonFactoryProvider;

        private Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> provideMyDayCardTemplateJsonFactoryProvider;

        private Provider<AlgoliaSearchClickAnalyticsHelper> provideClickAnalyticsHelperProvider;

        private Provider<ClickAnalyticsService> provideClickAnalyticsServiceProvider;

        /**
         * Parent graph that supplies the application, auth, user and preference objects this
         * component does not build itself.
         */
        private final AppComponent appComponent;



        /**
         * Built anew on every call, not cached, so each caller gets its own repository; the two
         * appComponent values are checked for null here because the parent graph may hand back
         * null and the repository constructor would otherwise accept it silently.
         */
        private MyDaySummaryRepository myDaySummaryRepository() {
            return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        /**
         * Also unscoped: every call creates a new repository and a new use case around it, so no
         * state is shared between two callers of this method.
         */
        private MyDaySummaryUseCase myDaySummaryUseCase() {
            return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(myDaySummaryRepository(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
        }

        /**
         * Order matters: each Provider must be assigned before any later line passes it to a
         * factory, because the factories capture the Provider reference at create time. Moving a
         * line above the assignment of one of its inputs would hand the factory a null Provider
         * and fail on first get().
         */
        private void initialize(final SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule, final ApiServiceModule apiServiceModule, final MealPlanningModule mealPlanningModule, final RecipeApiModule recipeApiModule, final AppContextModule appContextModule, final FoodModule foodModule, final ModelManagerModule modelManagerModule, final TempItemSourceModule tempItemSourceModule, final MealModule mealModule, final FoodsModule foodsModule, final RecipeModule recipeModule, final MealDetailsRepositoryModule mealDetailsRepositoryModule, final FoodDetailsRepositoryModule foodDetailsRepositoryModule, final RecipeDetailsRepositoryModule recipeDetailsRepositoryModule
                , final FavoriteModule favoriteModule, final AppComponent component) {
            // Wrapped in DoubleCheck, so the time provider is created lazily on first get() and
            // then reused; getTimeProvider always returns that same instance.
            this.provideTimeProvider = DoubleCheck.provider(FoodModule_ProvideTimeProviderFactory.create(foodModule));
            // Not scoped here: every get() asks the parent component again, so any caching of the
            // retrofit factory is up to that component.
            this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(component);
            // Every API service below takes authRetrofitFactoryProvider, so this line and the one
            // above must stay ahead of all service factories.
            this.provideSegmentedSearchPersonalizationServiceProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory.create(segmentedSearchAnalyticsModule, authRetrofitFactoryProvider));
            this.provideSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(component);
            this.userManagerProvider = new UserManagerProvider(component);
            // Depends on the two parent-backed providers assigned just above; it is shared by the
            // search client, both model managers and both repositories, so one instance serves
            // them all.
            this.providePointsProgramUseCaseProvider = DoubleCheck.provider(FoodModule_ProvidePointsProgramUseCaseFactory.create(foodModule, this.userPreferencesManagerProvider, this.userManagerProvider));
            this.provideFilterDataMapperProvider = DoubleCheck.provider(FoodModule_ProvideFilterDataMapperFactory.create(foodModule));
            this.provideFoodFavoriteServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodFavoriteServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // The search client needs all five providers assigned before it; reordering any of
            // lines 220 to 226 below this one breaks it.
            this.provideSearchClient$_foodProvider = DoubleCheck.provider(ApiClientModule_ProvideSearchClient$_foodFactory.create(provideSegmentedSearchPersonalizationServiceProvider, provideSearchServiceProvider, providePointsProgramUseCaseProvider, provideFilterDataMapperProvider, provideFoodFavoriteServiceProvider));
            this.provideBrowseCategorySearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBrowseCategorySearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // Application comes from the parent component on every get(); the feature checker and
            // resource provider built from it are cached once.
            this.applicationProvider = new ApplicationProvider(component);
            this.provideFeatureCheckerProvider = DoubleCheck.provider(FoodModule_ProvideFeatureCheckerFactory.create(foodModule, applicationProvider));
            this.provideBarcodeScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBarcodeScannerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideFoodServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // Not wrapped in DoubleCheck, so each get() may produce a different Moshi instance,
            // depending on the module; the recipe, meal, tracking, flow and discover services each
            // receive whichever instance is current when they are first built.
            this.provideMoshiProvider = MealPlanningModule_ProvideMoshiFactory.create(mealPlanningModule);
            this.provideRecipeServiceProvider = DoubleCheck.provider(RecipeApiModule_ProvideRecipeServiceFactory.create(recipeApiModule, authRetrofitFactoryProvider, provideMoshiProvider));
            this.provideMealServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider));
            this.tempIngredientSourceProvider = DoubleCheck.provider(TempItemSourceModule_TempIngredientSourceFactory.create(tempItemSourceModule));
            this.tempMealItemSourceProvider = DoubleCheck.provider(TempItemSourceModule_TempMealItemSourceFactory.create(tempItemSourceModule));
            // Unscoped count cache: the model manager and the recipe repository each get a
            // separate instance unless the module itself returns a shared one.
            this.provideMemberRecipeCountCacheProvider = RecipeModule_ProvideMemberRecipeCountCacheFactory.create(recipeModule);
            // Needs eight earlier providers, including the two temp item sources and the member
            // recipe count cache, so it must follow line 238.
            this.provideModelManagerFoodsProvider = DoubleCheck.provider(ModelManagerModule_ProvideModelManagerFoodsFactory.create(modelManagerModule, provideFoodServiceProvider, provideRecipeServiceProvider, provideMealServiceProvider, provideFoodFavoriteServiceProvider, providePointsProgramUseCaseProvider, tempIngredientSourceProvider, tempMealItemSourceProvider, provideMemberRecipeCountCacheProvider));
            // Unscoped adapter wrapping the Moshi provider; it is consumed only by the tracking
            // service on the next line.
            this.requestJsonAdapterProvider = RequestJsonAdapter_Factory.create(provideMoshiProvider);
            this.provideFoodTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodTrackingServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider, requestJsonAdapterProvider));
            // The recently tracked cache, interceptor, track foods interceptor and operation
            // processor form a chain; each is cached and each must be assigned before the next one
            // uses it.
            this.provideRecentlyTrackedCacheProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory.create());
            this.recentlyTrackedInterceptorProvider = DoubleCheck.provider(RecentlyTrackedInterceptor_Factory.create(provideRecentlyTrackedCacheProvider));
            this.provideTrackFoodsInterceptorProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory.create(recentlyTrackedInterceptorProvider));
            this.provideTrackFoodsOperationProcessorProvider = DoubleCheck.provider(FoodModule_ProvideTrackFoodsOperationProcessorFactory.create(foodModule, provideTrackFoodsInterceptorProvider));
            // Relies on the model manager for foods and the operation processor, so it has to come
            // after lines 239 and 245.
            this.provideModelManagerTrackingProvider = DoubleCheck.provider(ModelManagerModule_ProvideModelManagerTrackingFactory.create(modelManagerModule, provideFoodTrackingServiceProvider, provideModelManagerFoodsProvider, providePointsProgramUseCaseProvider, provideTrackFoodsOperationProcessorProvider));
            this.provideCmxPointsServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCmxPointsServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // These two caches are unscoped like the member count cache, so the recipe repository
            // holds its own instances.
            this.provideAllMemberRecipesCacheProvider = RecipeModule_ProvideAllMemberRecipesCacheFactory.create(recipeModule);
            this.provideSavedRecipeCountCacheProvider = RecipeModule_ProvideSavedRecipeCountCacheFactory.create(recipeModule);
            // Uses the search client from line 227 and all three recipe caches, so it cannot move
            // above line 249.
            this.provideRecipeRepositoryProvider = DoubleCheck.provider(RecipeModule_ProvideRecipeRepositoryFactory.create(recipeModule, providePointsProgramUseCaseProvider, provideAllMemberRecipesCacheProvider, provideRecipeServiceProvider, provideSearchClient$_foodProvider, provideSavedRecipeCountCacheProvider, provideMemberRecipeCountCacheProvider));
            // Unlike the recipe caches, the two food caches are scoped, so everything in this
            // component that asks for them shares one instance each.
            this.provideAllMemberFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideAllMemberFoodsCacheFactory.create(foodsModule));
            this.provideMemberScannedFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideMemberScannedFoodsCacheFactory.create(foodsModule));
            this.provideFoodScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodScannerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // A new SearchFoodsFactory provider is created inline rather than stored in a field,
            // since nothing else in this graph uses it.
            this.provideFoodRepositoryProvider = DoubleCheck.provider(FoodsModule_ProvideFoodRepositoryFactory.create(foodsModule, providePointsProgramUseCaseProvider, provideAllMemberFoodsCacheProvider, provideMemberScannedFoodsCacheProvider, provideFoodServiceProvider, provideFoodScannerServiceProvider, SearchFoodsFactory_Factory.create()));
            this.provideResourceProvider = DoubleCheck.provider(FoodModule_ProvideResourceProviderFactory.create(foodModule, applicationProvider));
            this.tempPreferencesManagerProvider = new TempPreferencesManagerProvider(component);
            // Built from parent-backed temp preferences and the unscoped Moshi provider; the
            // manager itself is cached once.
            this.provideConsolidatedTrackingFlowManagerProvider = DoubleCheck.provider(FoodModule_ProvideConsolidatedTrackingFlowManagerFactory.create(foodModule, tempPreferencesManagerProvider, provideMoshiProvider));
            this.provideClickAnalyticsServiceProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory.create(segmentedSearchAnalyticsModule, authRetrofitFactoryProvider));
            // The click analytics helper needs the service from the previous line, so these two
            // lines must stay in this order.
            this.provideClickAnalyticsHelperProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory.create(segmentedSearchAnalyticsModule, provideClickAnalyticsServiceProvider));
            this.accessibilityManagerProvider = DoubleCheck.provider(AccessibilityManager_Factory.create());
            this.provideBrowseResultsSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBrowseResultsSearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideMealTimeDetailServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealTimeDetailServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideGroceryListServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideGroceryListServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // The grocery list repository wraps the service assigned just above it.
            this.provideGroceryListRepositoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideGroceryListRepositoryFactory.create(apiServiceModule, provideGroceryListServiceProvider));
            this.provideRecipeRankerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideRecipeRankerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideMyDayCardsContentDataJsonFactoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory.create(apiServiceModule));
            this.provideMyDayCardTemplateJsonFactoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory.create(apiServiceModule));
            // Needs both polymorphic JSON adapter factories and Moshi, so lines 266 and 267 must
            // precede it.
            this.provideDiscoverRecipesServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideDiscoverRecipesServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider, provideMyDayCardsContentDataJsonFactoryProvider, provideMyDayCardTemplateJsonFactoryProvider));
        }

        /**
         * Returns the scoped instance, so repeated calls yield the same TimeProvider.
         */
        @Override
        public TimeProvider getTimeProvider() {
            return provideTimeProvider.get();
        }

    }
}
