package com.belvarex.food.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.belvarex.community.post.data.PostRepository;
import com.belvarex.community.post.data.network.PostService;
import com.belvarex.community.post.domain.SavePostUseCase;
import com.belvarex.community.post.domain.impl.SavePostUseCaseImpl;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.di.RecipeRecommendationsComponent;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.MyDayCardsUseCase;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.RecipeRecommendationsUseCase;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation.RecipeRecommendationsActivity;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory;
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase;
import com.belvarex.food.details.domain.FavoriteDetailsUseCase;
import com.belvarex.food.details.domain.ItemDetailsMapper;
import com.belvarex.food.details.domain.TrackDetailsUseCase;
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource;
import com.belvarex.food.details.recipe.data.RecipeEmailRepository;
import com.belvarex.food.details.recipe.di.RecipeDetailsComponent;
import com.belvarex.food.details.recipe.di.RecipeDetailsModule_ProvideMealAnalyticsUseCaseFactory;
import com.belvarex.food.details.recipe.domain.RecipeIngredientUseCase;
import com.belvarex.food.details.recipe.domain.RecipeLoadDetailsUseCase;
import com.belvarex.food.details.recipe.domain.RecipeMissingInfoDetailsUseCase;
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment;
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment_MembersInjector;
import com.belvarex.food.favorites.savedfoodfilter.di.SavedFoodFilterComponent;
import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterAdaHelper;
import com.belvarex.food.favorites.savedpost.di.SavedPostComponent;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule_ProvidePostRepositoryFactory;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule_ProvidePostsServiceFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideAddToPlanServiceFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory;
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory;
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanRepository;
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.domain.MealSuggestionPreferences;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealComponent;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideSearchMealRepositoryFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideSearchMealUseCaseFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory;
import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsRepository;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsNetworkSource;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsService;
import com.belvarex.food.recipes.di.RecipeModule_ProvideMemberRecipeCountCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity;
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity_MembersInjector;
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView;
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView_MembersInjector;
import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepositoryImpl;
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeComponent;
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeModule_ProvideViewModelFactory;
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeUseCase;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchIngredientsMapper;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchMapper;
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler;
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel;
import com.belvarex.food.whatsinyourfridge.presentation.model.WhatsInYourFridgeViewPreferencesRepositoryImpl;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import dagger.internal.Preconditions;

public final class DaggerFoodComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Child component of FoodComponentImpl. It reads app-level bindings through the parent's
   * appComponent and shares the parent's providers, so it must not outlive the parent.
   */
  private static final class WhatsInYourFridgeComponentImpl implements WhatsInYourFridgeComponent {
    private final WhatsInYourFridgeComponentImpl whatsInYourFridgeComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private WhatsInYourFridgeComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private WhatsInYourFridgeViewPreferencesRepositoryImpl
        whatsInYourFridgeViewPreferencesRepositoryImpl() {
      // checkNotNullFromComponent throws if the app component returns null. A missing user
      // preferences manager therefore fails here, at construction, rather than later inside the
      // repository.
      return new WhatsInYourFridgeViewPreferencesRepositoryImpl(
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    /**
     * Each call builds a new view model and a new use case chain. Nothing here is cached, so
     * callers that need one shared instance must keep it themselves.
     */
    private WhatsInYourFridgeViewModel whatsInYourFridgeViewModel() {
      return new WhatsInYourFridgeViewModel(whatsInYourFridgeUseCase(), new SearchIngredientsMapper());
    }

    /**
     * The recipe ranker service comes from the parent's provider, so its lifetime is set by the
     * parent. The preferences manager is fetched fresh from the app component on every call.
     */
    private WhatsInYourFridgeRepositoryImpl whatsInYourFridgeRepositoryImpl() {
      return new WhatsInYourFridgeRepositoryImpl(
          foodComponentImpl.provideRecipeRankerServiceProvider.get(),
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    /**
     * Moshi is obtained through the parent's mealPlanningModule each time, so any scoping of the
     * JSON adapter depends on that module, not on this component.
     */
    private TagsLocalRepository tagsLocalRepository() {
      return new TagsLocalRepository(
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()),
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
          MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private IngredientsLocalRepository ingredientsLocalRepository() {
      return new IngredientsLocalRepository(
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    @Override
    public void inject(AddIngredientSearchActivity activity) {
      injectAddIngredientSearchActivity(activity);
    }

    @Override
    public void inject(WhatsInYourFridgeView view) {
      injectWhatsInYourFridgeView(view);
    }

    /**
     * The factory wraps one freshly built view model. Calling this twice yields two factories
     * backed by different view models.
     */
    @Override
    public ViewModelProvider.Factory recipeResultsFactory() {
      return WhatsInYourFridgeModule_ProvideViewModelFactory.provideViewModel(whatsInYourFridgeViewModel());
    }

    /**
     * Builds three new repositories per call. Two use cases returned from separate calls share no
     * repository state beyond what the parent providers and app-level managers hold.
     */
    @Override
    public WhatsInYourFridgeUseCase whatsInYourFridgeUseCase() {
      return new WhatsInYourFridgeUseCase(whatsInYourFridgeRepositoryImpl(), tagsLocalRepository(), ingredientsLocalRepository());
    }

    /**
     * Fields declared on FoodBaseActivity are set before the subclass's own search mapper. This
     * matches superclass-then-subclass member injection order, so base fields are ready when
     * subclass setup runs.
     */
    private AddIngredientSearchActivity injectAddIngredientSearchActivity(
        AddIngredientSearchActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
      // The snackbar helper comes from the parent, so every activity injected here gets whatever
      // instance or scoping the parent applies.
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
      AddIngredientSearchActivity_MembersInjector.injectSearchMapper(instance, new SearchMapper());
      return instance;
    }

    /**
     * Both members are newly created per injection. Two views injected separately never share a
     * chip handler or preferences repository.
     */
    private WhatsInYourFridgeView injectWhatsInYourFridgeView(WhatsInYourFridgeView instance) {
      WhatsInYourFridgeView_MembersInjector.injectChipDataHandler(instance, new ChipDataHandler());
      WhatsInYourFridgeView_MembersInjector.injectPrefsRepository(instance, whatsInYourFridgeViewPreferencesRepositoryImpl());
      return instance;
    }
  }

  /**
   * Child component that owns its own SearchMealModule and AddToYourPlanModule instances.
   * Meal-plan and search bindings here come from those instances, while network, Moshi and points
   * program come from the parent.
   */
  private static final class SearchMealComponentImpl implements SearchMealComponent {
    private final SearchMealComponentImpl searchMealComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final SearchMealModule searchMealModule;

    private final AddToYourPlanModule addToYourPlanModule;

    /**
     * The modules are created here rather than passed in. Every SearchMealComponentImpl therefore
     * has independent module instances with default construction.
     */
    private SearchMealComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      this.searchMealModule = new SearchMealModule();
      this.addToYourPlanModule = new AddToYourPlanModule();
    }

    private SearchMealRepository searchMealRepository() {
      return SearchMealModule_ProvideSearchMealRepositoryFactory.provideSearchMealRepository(searchMealModule, foodComponentImpl.resources());
    }

    private MealSuggestionPreferences mealSuggestionPreferences() {
      // The named meal planning repository comes from the parent. Preferences and Moshi are
      // fetched per call, so each repository built below gets its own MealSuggestionPreferences.
      return AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory.provideMealSuggestionPreference(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private AddToPlanService addToPlanService() {
      return AddToYourPlanModule_ProvideAddToPlanServiceFactory.provideAddToPlanService(addToYourPlanModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    /**
     * Builds a full new dependency graph on each call: preferences, service and Moshi. Only the
     * points program use case and the search client come from shared parent providers.
     */
    private AddToYourPlanRepository addToYourPlanRepository() {
      return AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory.provideAddToYourPlanRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), mealSuggestionPreferences(), addToPlanService(), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule), foodComponentImpl.provideSearchClient$_foodProvider.get());
    }

    @Override
    public SearchMealUseCase searchMealUseCase() {
      return SearchMealModule_ProvideSearchMealUseCaseFactory.provideSearchMealUseCase(searchMealModule, searchMealRepository());
    }

    @Override
    public AddToYourPlanUseCase addToYourPlanUseCase() {
      return new AddToYourPlanUseCase(addToYourPlanRepository());
    }

    /**
     * Returns the parent's provider result directly, so this is the same binding the add-to-plan
     * repository and recipe details use cases receive.
     */
    @Override
    public ProgramPlanUseCase programPlanUseCase() {
      return foodComponentImpl.providePointsProgramUseCaseProvider.get();
    }

    @Override
    public MealPlanningSearchFoodsUseCase searchFoodsUseCase() {
      // Shares the parent's search client with addToYourPlanRepository. Any caching or state
      // inside that client is visible to both paths.
      return SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory.provideMealPlanningSearchFoodsUseCase(searchMealModule, foodComponentImpl.provideSearchClient$_foodProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.featureManager()));
    }
  }

  /**
   * Child component for saving community posts. Each component instance owns one SavedPostsModule,
   * and the module is used for both service and repository creation.
   */
  private static final class SavedPostComponentImpl implements SavedPostComponent {
    private final SavedPostComponentImpl savedPostComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final SavedPostsModule savedPostsModule;

    private SavedPostComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      this.savedPostsModule = new SavedPostsModule();
    }

    /**
     * Uses the authenticated Retrofit factory from the app component, so post calls carry the same
     * auth setup as other authenticated services.
     */
    private PostService postService() {
      return SavedPostsModule_ProvidePostsServiceFactory.providePostsService(savedPostsModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private PostRepository postRepository() {
      return SavedPostsModule_ProvidePostRepositoryFactory.providePostRepository(savedPostsModule, postService());
    }

    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(postRepository());
    }

    /**
     * Exposed by interface type. Each call returns a new implementation with its own service and
     * repository.
     */
    @Override
    public SavePostUseCase getSavePostUseCase() {
      return savePostUseCaseImpl();
    }
  }

  private static final class SavedFoodFilterComponentImpl implements SavedFoodFilterComponent {
    private final SavedFoodFilterComponentImpl savedFoodFilterComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private SavedFoodFilterComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    /**
     * The resource provider is shared through the parent's provider, but the helper itself is new
     * per injection.
     */
    private SavedFilterAdaHelper savedFilterAdaHelper() {
      return new SavedFilterAdaHelper(foodComponentImpl.provideResourceProvider.get());
    }

    @Override
    public void inject(SavedFoodFilterDialogFragment fragment) {
      injectSavedFoodFilterDialogFragment(fragment);
    }

    private SavedFoodFilterDialogFragment injectSavedFoodFilterDialogFragment(
        SavedFoodFilterDialogFragment instance) {
      SavedFoodFilterDialogFragment_MembersInjector.injectSavedFilterAdaHelper(instance, savedFilterAdaHelper());
      return instance;
    }
  }

  /**
   * Child component that assembles the recommendations chain: service, then network source, then
   * repository, then MyDay cards use case. Every link is rebuilt on each use case request.
   */
  private static final class RecipeRecommendationsComponentImpl implements RecipeRecommendationsComponent {
    private final RecipeRecommendationsComponentImpl recipeRecommendationsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private RecipeRecommendationsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private RecipeRecommendationsService recipeRecommendationsService() {
      return MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory.provideRecipeRecommendationsService(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private RecipeRecommendationsNetworkSource recipeRecommendationsNetworkSource() {
      return new RecipeRecommendationsNetworkSource(recipeRecommendationsService());
    }

    private RecipeRecommendationsRepository recipeRecommendationsRepository() {
      // The recommendations cache is requested from a static module method on each call. Whether
      // two repositories share cached data depends on that method, not on this component.
      return new RecipeRecommendationsRepository(MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory.provideRecipeRecommendationsCache(), recipeRecommendationsNetworkSource());
    }

    private MyDayCardsUseCase myDayCardsUseCase() {
      return new MyDayCardsUseCase(recipeRecommendationsRepository());
    }

    @Override
    public RecipeRecommendationsUseCase recipeRecommendationsUseCase() {
      // Combines the parent's MyDay summary use case with a freshly built cards use case.
      return new RecipeRecommendationsUseCase(foodComponentImpl.myDaySummaryUseCase(), myDayCardsUseCase());
    }

    /**
     * The activity has nothing to inject through this component, so the call leaves it unchanged.
     */
    @Override
    public void inject(RecipeRecommendationsActivity recipeRecommendationsActivity) {
    }
  }

  /**
   * Child component for recipe details. It reads the parent's recipeDetailsRepositoryModule and
   * recipeModule instead of owning modules, so those bindings are shared across details
   * components.
   */
  private static final class RecipeDetailsComponentImpl implements RecipeDetailsComponent {
    private final RecipeDetailsComponentImpl recipeDetailsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private RecipeDetailsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private RecipeDetailsLocalSource recipeDetailsLocalSource() {
      // The member and saved recipe count caches come through recipeModule.
      // favoriteDetailsUseCaseOfRecipe also asks for the saved count cache, so both observe the
      // same counts only if that method returns a shared instance.
      return RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory.provideRecipeLocalSource(foodComponentImpl.recipeDetailsRepositoryModule, foodComponentImpl.provideModelManagerFoodsProvider.get(), RecipeModule_ProvideMemberRecipeCountCacheFactory.provideMemberRecipeCountCache(foodComponentImpl.recipeModule), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    /**
     * Called separately by the load, track and favorite use cases. Each gets its own repository
     * instance over the same parent-scoped model managers.
     */
    private DetailsDataRepository<Recipe> detailsDataRepositoryOfRecipe() {
      return RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory.provideRecipeDetailsRepository(foodComponentImpl.recipeDetailsRepositoryModule, foodComponentImpl.recipeDetailsNetworkSource(), recipeDetailsLocalSource(), foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.provideModelManagerTrackingProvider.get());
    }

    private RecipeMissingInfoDetailsUseCase recipeMissingInfoDetailsUseCase() {
      return new RecipeMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
    }

    /**
     * The tracker date manager is obtained from a static companion factory on each call, as it is
     * for the mapper and the track use case.
     */
    private RecipeLoadDetailsUseCase recipeLoadDetailsUseCase() {
      return new RecipeLoadDetailsUseCase(detailsDataRepositoryOfRecipe(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), recipeMissingInfoDetailsUseCase());
    }

    private ItemDetailsMapper itemDetailsMapper() {
      return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Recipe> trackDetailsUseCaseOfRecipe() {
      return new TrackDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Recipe> favoriteDetailsUseCaseOfRecipe() {
      return new FavoriteDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private RecipeEmailRepository recipeEmailRepository() {
      // Uses the application context, not an activity context, so the repository cannot keep an
      // activity alive.
      return new RecipeEmailRepository(foodComponentImpl.applicationContextContext());
    }

    private RecipeIngredientUseCase recipeIngredientUseCase() {
      return new RecipeIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(),
          foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Recipe> analyticsDetailsUseCaseOfRecipe() {
      // Analytics and application come straight from the app component. A null from either fails
      // fast here.
      return RecipeDetailsModule_ProvideMealAnalyticsUseCaseFactory.provideMealAnalyticsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }
  }
}
