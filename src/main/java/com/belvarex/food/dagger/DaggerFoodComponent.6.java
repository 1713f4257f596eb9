package com.belvarex.food.dagger;

import com.belvarex.analytics.Analytics;
import com.belvarex.datetime.DateRepository;
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker;
import com.belvarex.food.browse.RestaurantsPaginationHelper;
import com.belvarex.food.browse.browsecategory.di.BrowseCategorySubComponent;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchClient;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService;
import com.belvarex.food.browse.browseresults.di.BrowseResultsSubComponent;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesComponent;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogComponent;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.di.RecipeRecommendationsComponent;
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity;
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity;
import com.belvarex.food.builder.BuilderPoints;
import com.belvarex.food.builder.meal.MealBuilderActivity;
import com.belvarex.food.builder.meal.MealBuilderSearchActivity;
import com.belvarex.food.builder.meal.MealBuilderSearchActivity_MembersInjector;
import com.belvarex.food.builder.meal.MealBuilderUseCase;
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity;
import com.belvarex.food.calculator.di.CalculatorSubComponent;
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.common.data.TempMealItemsUseCase;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.details.food.di.FoodDetailsComponent;
import com.belvarex.food.details.food.presentation.FoodDetailsActivity;
import com.belvarex.food.details.food.presentation.FoodDetailsActivity_MembersInjector;
import com.belvarex.food.details.meal.di.MealDetailsComponent;
import com.belvarex.food.details.meal.presentation.MealDetailsActivity;
import com.belvarex.food.details.meal.presentation.MealDetailsActivity_MembersInjector;
import com.belvarex.food.details.recipe.di.RecipeDetailsComponent;
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity;
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity_MembersInjector;
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.favorites.savedfoodfilter.di.SavedFoodFilterComponent;
import com.belvarex.food.favorites.savedpost.di.SavedPostComponent;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.food.grocerylists.di.GroceryListsComponent;
import com.belvarex.food.mealplanning.aboutyourweek.di.AboutYourWeekComponent;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanComponent;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.di.PremadeMealComponent;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealComponent;
import com.belvarex.food.mealplanning.di.MealPlanningComponent;
import com.belvarex.food.meals.data.MealRepository;
import com.belvarex.food.meals.di.MealModule;
import com.belvarex.food.meals.di.MealModule_ProvideAllMemberMealsCacheFactory;
import com.belvarex.food.meals.di.MealModule_ProvideMealRepositoryFactory;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.myfoods.di.MyFoodsSubComponent;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.quickadd.QuickAddDetailActivity;
import com.belvarex.food.quickadd.di.QuickAddComponent;
import com.belvarex.food.quickadd.presentation.QuickAddActivity;
import com.belvarex.food.recipes.data.RecipeRepository;
import com.belvarex.food.recipes.di.RecipeModule;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.settings.di.FoodSettingSubComponent;
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity;
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeComponent;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringComponent;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.holder.RecentFoodViewHolder;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.saved.domain.SavedFoodsUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for the food feature's object graph. Callers get their dependencies only through the
 * nested FoodComponentImpl, which keeps one set of providers and module instances for the
 * component's lifetime.
 */
public final class DaggerFoodComponent {
  /**
   * Implements FoodComponent by wiring each requested type either from a stored Provider, from
   * AppComponent, or by constructing it on every call. Types built with "new" in a method are
   * fresh instances per call, while values read through a Provider follow whatever scoping that
   * provider was created with.
   */
  private static final class FoodComponentImpl implements FoodComponent {
    /**
     * Self reference handed to every subcomponent and builder, so they resolve shared bindings
     * against this exact instance instead of creating a parallel graph.
     */
    private final FoodComponentImpl foodComponentImpl = this;

    /**
     * The "$_food" suffix is part of the field name as it stands. The same provider backs
     * getSearchClient, savedFoodsUseCase and the meal builder search screen, so all three see the
     * same binding.
     */
    private Provider<FoodSearchClient> provideSearchClient$_foodProvider;

    private Provider<PointsService> provideCmxPointsServiceProvider;

    private Provider<BrowseCategorySearchService> provideBrowseCategorySearchServiceProvider;

    /**
     * Many methods read this provider, including getBrowseCategorySearchClient,
     * barcodeScannerUseCase, getTempMealItemsUseCase, getMealBuilderUseCase, mealRepository,
     * restaurantsPaginationHelper and injectMealBuilderSearchActivity. Changing its scope changes
     * whether those consumers share one ProgramPlanUseCase.
     */
    private Provider<ProgramPlanUseCase> providePointsProgramUseCaseProvider;

    private Provider<TempItemSource<MealItem>> tempMealItemSourceProvider;

    private Provider<ModelManagerFoods> provideModelManagerFoodsProvider;

    private Provider<ModelManagerTracking> provideModelManagerTrackingProvider;

    private Provider<FeatureChecker> provideFeatureCheckerProvider;

    private Provider<RecipeRepository> provideRecipeRepositoryProvider;

    private Provider<MealService> provideMealServiceProvider;

    private Provider<FoodFavoriteService> provideFoodFavoriteServiceProvider;

    private Provider<AccessibilityManager> accessibilityManagerProvider;

    private Provider<ConsolidatedTrackingFlowManager> provideConsolidatedTrackingFlowManagerProvider;

    private Provider<AlgoliaSearchClickAnalyticsHelper> provideClickAnalyticsHelperProvider;

    /**
     * Parent graph for app-wide objects such as analytics, the user manager and temp preferences.
     * Every value read from it goes through checkNotNullFromComponent, so a null from the parent
     * fails fast here instead of surfacing later in a consumer.
     */
    private final AppComponent appComponent;

    private final FoodModule foodModule;

    private final RecipeModule recipeModule;

    private final MealModule mealModule;

    @Override
    public Analytics getAnalytics() {
      // Fails immediately with a component-specific error if AppComponent returns null, rather
      // than handing null to analytics callers.
      return Preconditions.checkNotNullFromComponent(appComponent.analytics());
    }

    @Override
    public FoodSearchClient getSearchClient() {
      return provideSearchClient$_foodProvider.get();
    }

    public BrowseCategorySearchClient getBrowseCategorySearchClient() {
      return new BrowseCategorySearchClient(provideBrowseCategorySearchServiceProvider.get(), providePointsProgramUseCaseProvider.get());
    }

    @Override
    public FeatureChecker featureChecker() {
      return provideFeatureCheckerProvider.get();
    }

    @Override
    public ProgramPlanUseCase programPlanUseCase() {
      return providePointsProgramUseCaseProvider.get();
    }

    @Override
    public SavedFoodsUseCase savedFoodsUseCase() {
      // A new use case is built per call, while the search client inside it comes from the shared
      // provider.
      return new SavedFoodsUseCase(provideSearchClient$_foodProvider.get());
    }

    @Override
    public BarcodeScannerUseCase barcodeScannerUseCase() {
      // Built per call. networkBarcodeScannerRepository() is a helper of this component, so the
      // repository follows that helper's own construction rules.
      return new BarcodeScannerUseCase(networkBarcodeScannerRepository(), providePointsProgramUseCaseProvider.get());
    }

    @Override
    public ModelManagerFoods getModelManagerFoods() {
      return provideModelManagerFoodsProvider.get();
    }

    @Override
    public ModelManagerTracking getModelManagerTracking() {
      return provideModelManagerTrackingProvider.get();
    }

    @Override
    public PointsService getPointsService() {
      return provideCmxPointsServiceProvider.get();
    }

    @Override
    public TempMealItemsUseCase getTempMealItemsUseCase() {
      // The argument order must match the TempMealItemsUseCase constructor: food repository,
      // recipe repository, program plan, then temp meal item source.
      return new TempMealItemsUseCase(detailsDataRepositoryOfFood(), detailsDataRepositoryOfRecipe(), providePointsProgramUseCaseProvider.get(), tempMealItemSourceProvider.get());
    }

    @Override
    public MealBuilderUseCase getMealBuilderUseCase() {
      return new MealBuilderUseCase(providePointsProgramUseCaseProvider.get(), detailsDataRepositoryOfMeal());
    }

    @Override
    public RecipeRepository recipeRepository() {
      return provideRecipeRepositoryProvider.get();
    }

    public MealRepository mealRepository() {
      // The all-member-meals cache is obtained from the module factory on every call; whether it
      // is shared depends on mealModule, not on this method.
      return MealModule_ProvideMealRepositoryFactory.provideMealRepository(mealModule, providePointsProgramUseCaseProvider.get(), MealModule_ProvideAllMemberMealsCacheFactory.provideAllMemberMealsCache(mealModule), provideMealServiceProvider.get());
    }

    @Override
    public FoodFavoriteRepositoryImp foodFavoritesRepository() {
      // The saved recipe count cache is taken from recipeModule on each call, as with the meal
      // cache above.
      return new FoodFavoriteRepositoryImp(provideFoodFavoriteServiceProvider.get(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeModule));
    }

    @Override
    public FilterDialogComponent.Builder filterDialogComponentBuilder() {
      // Returns a new builder each time, but it is tied to this component so filter dialogs share
      // its bindings.
      return new FilterDialogComponentBuilder(foodComponentImpl);
    }

    @Override
    public DateRepository dateRepository() {
      // Delegates to foodModule on every call, with no provider caching at this level.
      return FoodModule_ProvideDateRepositoryFactory.provideDateRepository(foodModule);
    }

    /**
     * The inject overloads are picked by the static type of the argument. A subclass passed as
     * FoodBaseActivity receives only the base-activity fields.
     */
    @Override
    public void inject(FoodDetailsActivity foodDetailsActivity) {
      injectFoodDetailsActivity(foodDetailsActivity);
    }

    @Override
    public void inject(RecipeDetailsActivity recipeDetailsActivity) {
      injectRecipeDetailsActivity(recipeDetailsActivity);
    }

    @Override
    public void inject(MealDetailsActivity mealDetailsActivity) {
      injectMealDetailsActivity(mealDetailsActivity);
    }

    @Override
    public void inject(FoodBaseActivity foodBaseActivity) {
      injectFoodBaseActivity(foodBaseActivity);
    }

    @Override
    public void inject(MealBuilderActivity mealBuilderActivity) {
      injectMealBuilderActivity(mealBuilderActivity);
    }

    @Override
    public void inject(MealBuilderSearchActivity mealBuilderSearchActivity) {
      injectMealBuilderSearchActivity(mealBuilderSearchActivity);
    }

    @Override
    public void inject(QuickAddActivity quickAddActivity) {
      injectQuickAddActivity(quickAddActivity);
    }

    @Override
    public void inject(QuickAddDetailActivity quickAddDetailActivity) {
      injectQuickAddDetailActivity(quickAddDetailActivity);
    }

    @Override
    public void inject(RecipeBuilderActivity recipeBuilderActivity) {
      injectRecipeBuilderActivity(recipeBuilderActivity);
    }

    @Override
    public void inject(BDSRecipeBuilderActivity bdsRecipeBuilderActivity) {
      injectBDSRecipeBuilderActivity(bdsRecipeBuilderActivity);
    }

    @Override
    public void inject(BarcodeScannerActivity barcodeScannerActivity) {
      injectBarcodeScannerActivity(barcodeScannerActivity);
    }

    @Override
    public void inject(DiscoverRecipesResultsActivity discoverRecipesResultsActivity) {
      injectDiscoverRecipesResultsActivity(discoverRecipesResultsActivity);
    }

    @Override
    public void inject(DiscoverRecipesSearchActivity discoverRecipesSearchActivity) {
      injectDiscoverRecipesSearchActivity(discoverRecipesSearchActivity);
    }

    @Override
    public void inject(RecipeResultsActivity recipeResultsActivity) {
      injectRecipeResultsActivity(recipeResultsActivity);
    }

    @Override
    public void inject(RecipeBuilderIngredientSearchActivity recipeBuilderIngredientSearchActivity) {
      injectRecipeBuilderIngredientSearchActivity(recipeBuilderIngredientSearchActivity);
    }

    /**
     * Non-activity targets such as adapters, view holders and BuilderPoints are injected through
     * the same component, so they must be given this component's instance to get matching
     * bindings.
     */
    @Override
    public void inject(DiscoverRecipesAdapter discoverRecipesAdapter) {
      injectDiscoverRecipesAdapter(discoverRecipesAdapter);
    }

    @Override
    public void inject(SearchFoodViewHolder searchFoodViewHolder) {
      injectSearchFoodViewHolder(searchFoodViewHolder);
    }

    @Override
    public void inject(RecentFoodViewHolder recentFoodViewHolder) {
      injectRecentFoodViewHolder(recentFoodViewHolder);
    }

    @Override
    public void inject(BuilderPoints builderPoints) {
      injectBuilderPoints(builderPoints);
    }

    @Override
    public RestaurantsPaginationHelper restaurantsPaginationHelper() {
      // A new pagination helper is built per call, so pagination state is not shared between
      // callers.
      return new RestaurantsPaginationHelper(providePointsProgramUseCaseProvider.get());
    }

    /**
     * Each plus or accessor method returns a new subcomponent instance that is bound to this
     * parent. Two calls produce independent child graphs that still share the parent's providers.
     */
    @Override
    public CalculatorSubComponent plusCalculatorSubComponent() {
      return new CalculatorSubComponentImpl(foodComponentImpl);
    }

    @Override
    public BrowseCategorySubComponent plusBrowseCategorySubComponent() {
      return new BrowseCategorySubComponentImpl(foodComponentImpl);
    }

    @Override
    public BrowseResultsSubComponent plusBrowseResultsSubComponent() {
      return new BrowseResultsSubComponentImpl(foodComponentImpl);
    }

    @Override
    public FoodDetailsComponent plusFoodDetailsComponent() {
      return new FoodDetailsComponentImpl(foodComponentImpl);
    }

    @Override
    public RecipeDetailsComponent plusRecipeDetailsComponent() {
      return new RecipeDetailsComponentImpl(foodComponentImpl);
    }

    @Override
    public MealDetailsComponent plusMealDetailsComponent() {
      return new MealDetailsComponentImpl(foodComponentImpl);
    }

    @Override
    public FoodSettingSubComponent plusFoodSettingsSubComponent() {
      return new FoodSettingSubComponentImpl(foodComponentImpl);
    }

    @Override
    public WhatsInYourFridgeComponent whatsInMyFridgeComponent() {
      return new WhatsInYourFridgeComponentImpl(foodComponentImpl);
    }

    @Override
    public MainRecipesFilteringComponent mainRecipesFilteringComponent() {
      return new MainRecipesFilteringComponentImpl(foodComponentImpl);
    }

    @Override
    public MealPlanningComponent plusMealPlanningComponent() {
      return new MealPlanningComponentImpl(foodComponentImpl);
    }

    @Override
    public AddToYourPlanComponent addToYourPlanComponent() {
      return new AddToYourPlanComponentImpl(foodComponentImpl);
    }

    @Override
    public PremadeMealComponent premadeMealComponent() {
      return new PremadeMealComponentImpl(foodComponentImpl);
    }

    @Override
    public AboutYourWeekComponent aboutYourWeekComponent() {
      return new AboutYourWeekComponentImpl(foodComponentImpl);
    }

    @Override
    public QuickAddComponent quickAddComponent() {
      return new QuickAddComponentImpl(foodComponentImpl);
    }

    @Override
    public SearchMealComponent searchMealComponent() {
      return new SearchMealComponentImpl(foodComponentImpl);
    }

    @Override
    public SavedPostComponent savedPostComponent() {
      return new SavedPostComponentImpl(foodComponentImpl);
    }

    @Override
    public DiscoverRecipesComponent plusDiscoverRecipesComponent() {
      return new DiscoverRecipesComponentImpl(foodComponentImpl);
    }

    @Override
    public GroceryListsComponent plusGroceryListsComponent() {
      return new GroceryListsComponentImpl(foodComponentImpl);
    }

    @Override
    public RecipeRecommendationsComponent plusRecipeRecommendationsComponent() {
      return new RecipeRecommendationsComponentImpl(foodComponentImpl);
    }

    @Override
    public SavedFoodFilterComponent savedFoodFilterComponent() {
      return new SavedFoodFilterComponentImpl(foodComponentImpl);
    }

    @Override
    public MyFoodsSubComponent myFoodsSubComponent() {
      return new MyFoodsSubComponentImpl(foodComponentImpl);
    }

    /**
     * Base-class fields are injected first, then the FoodDetailsActivity fields. The tracker date
     * manager comes from a static factory, so it does not depend on this component's modules.
     */
    private FoodDetailsActivity injectFoodDetailsActivity(FoodDetailsActivity instance) {
      // Throws if AppComponent provides a null user manager, so the activity never receives a
      // null.
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      // trackingSnackbarHelper() is called once per injection, so each activity gets whatever that
      // helper method produces for that call.
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      FoodDetailsActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      FoodDetailsActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      FoodDetailsActivity_MembersInjector.injectAlgoliaSearchClickAnalyticsHelper(instance, provideClickAnalyticsHelperProvider.get());
      FoodDetailsActivity_MembersInjector.injectVeggieTrackingAnalytics(instance, veggieTrackingAnalytics());
      return instance;
    }

    /**
     * Receives the same set of dependencies as injectFoodDetailsActivity, through
     * RecipeDetailsActivity's own injector.
     */
    private RecipeDetailsActivity injectRecipeDetailsActivity(RecipeDetailsActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      RecipeDetailsActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      RecipeDetailsActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      RecipeDetailsActivity_MembersInjector.injectAlgoliaSearchClickAnalyticsHelper(instance, provideClickAnalyticsHelperProvider.get());
      RecipeDetailsActivity_MembersInjector.injectVeggieTrackingAnalytics(instance, veggieTrackingAnalytics());
      return instance;
    }

    /**
     * Same dependencies as the other detail screens. Here the click analytics helper is injected
     * before the tracking flow manager; each call is independent, so the order has no effect on
     * the values.
     */
    private MealDetailsActivity injectMealDetailsActivity(MealDetailsActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      MealDetailsActivity_MembersInjector.injectAlgoliaSearchClickAnalyticsHelper(instance, provideClickAnalyticsHelperProvider.get());
      MealDetailsActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      MealDetailsActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      MealDetailsActivity_MembersInjector.injectVeggieTrackingAnalytics(instance, veggieTrackingAnalytics());
      return instance;
    }

    /**
     * Injects only the three base-class fields. Used directly for FoodBaseActivity and repeated
     * inside the subclass injectors.
     */
    private FoodBaseActivity injectFoodBaseActivity(FoodBaseActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      return instance;
    }

    /**
     * Only base-class fields are injected, because MealBuilderActivity has no injector of its own
     * in this component.
     */
    private MealBuilderActivity injectMealBuilderActivity(MealBuilderActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      return instance;
    }

    /**
     * This one skips the FoodBaseActivity fields entirely and injects only the search client, the
     * accessibility manager and the program plan use case.
     */
    private MealBuilderSearchActivity injectMealBuilderSearchActivity(MealBuilderSearchActivity instance) {
      MealBuilderSearchActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      MealBuilderSearchActivity_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      MealBuilderSearchActivity_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }
  }
}
