package com.belvarex.food.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper;
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper;
import com.belvarex.food.details.data.AnalyticsDetailsRepository;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodAnalyticsUseCaseFactory;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealAnalyticsUseCaseFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealItemRepositoryFactory;
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase;
import com.belvarex.food.details.domain.FavoriteDetailsUseCase;
import com.belvarex.food.details.domain.ItemDetailsMapper;
import com.belvarex.food.details.domain.TrackDetailsUseCase;
import com.belvarex.food.details.food.data.FoodDetailsLocalSource;
import com.belvarex.food.details.food.di.FoodDetailsComponent;
import com.belvarex.food.details.food.domain.FoodDetailsUseCase;
import com.belvarex.food.details.food.domain.FoodIngredientUseCase;
import com.belvarex.food.details.food.domain.FoodLoadDetailsUseCase;
import com.belvarex.food.details.food.domain.FoodMissingInfoDetailsUseCase;
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper;
import com.belvarex.food.details.meal.data.MealItemDataRepository;
import com.belvarex.food.details.meal.di.MealDetailsComponent;
import com.belvarex.food.details.meal.domain.MealDetailsUseCase;
import com.belvarex.food.details.meal.domain.MealIngredientUseCase;
import com.belvarex.food.details.meal.domain.MealItemUseCase;
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModelMapper;
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModelMapper;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylists.di.GroceryListsComponent;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.settings.data.FoodSettingsService;
import com.belvarex.food.settings.data.ProfileService;
import com.belvarex.food.settings.di.FoodSettingModule_ProvideFoodSettingsPreferenceViewModelFactoryFactory;
import com.belvarex.food.settings.di.FoodSettingModule_ProvideFoodSettingsService$_foodFactory;
import com.belvarex.food.settings.di.FoodSettingModule_ProvideProfileService$_foodFactory;
import com.belvarex.food.settings.di.FoodSettingModule_ProvideUserSettingsPreferencesFactory;
import com.belvarex.food.settings.di.FoodSettingSubComponent;
import com.belvarex.food.settings.domain.usecase.UserSettingUseCase;
import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment;
import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment_MembersInjector;
import com.belvarex.food.settings.ui.FoodSettingsPreferenceViewModel;
import com.belvarex.food.settings.ui.SettingsSelectionPreferenceFragment;
import com.belvarex.food.settings.ui.SettingsSelectionPreferenceFragment_MembersInjector;
import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepositoryImpl;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringComponent;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringModule_ProvideViewModelFactory;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain.MainRecipesFilteringUseCase;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainRecipesFilteringViewModel;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.weight.weighinday.UserSettingsPreferences;
import com.belvarex.weightutils.WeightInDayUtils;
import dagger.internal.Preconditions;

// Nested component implementations that wire food, meal, recipe-filtering, grocery list and
// settings objects together from the app component.
public final class DaggerFoodComponent {
  private static final class MealDetailsComponentImpl implements MealDetailsComponent {
    private final FoodComponentImpl foodComponentImpl;

    private ItemDetailsMapper itemDetailsMapper() {
        // A fresh mapper is built per call. trackDetailsUseCaseOfMeal and
        // favoriteDetailsUseCaseOfMeal therefore never share a mapper instance.
        return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Meal> trackDetailsUseCaseOfMeal() {
        return new TrackDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Meal> favoriteDetailsUseCaseOfMeal() {
        return new FavoriteDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private MealItemDataRepository mealItemDataRepository() {
        // The network and local sources are supplied by the parent component, so the repository is
        // new per call while its sources follow the parent's wiring.
        return MealDetailsRepositoryModule_ProvideMealItemRepositoryFactory.provideMealItemRepository(foodComponentImpl.mealDetailsRepositoryModule, foodComponentImpl.mealItemNetworkSource(), foodComponentImpl.mealItemLocalSource());
    }

    private MealItemUseCase mealItemUseCase() {
        return new MealItemUseCase(mealItemDataRepository());
    }

    private MealIngredientUseCase mealIngredientUseCase() {
        return new MealIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Meal> analyticsDetailsUseCaseOfMeal() {
        // Application and analytics come from the app component. checkNotNullFromComponent throws
        // a NullPointerException at this point if either is null, so a missing binding fails while
        // the use case is being built, not later inside the use case.
        return MealDetailsRepositoryModule_ProvideMealAnalyticsUseCaseFactory.provideMealAnalyticsUseCase(foodComponentImpl.mealDetailsRepositoryModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public AnalyticsDetailsRepository analyticsDetailsRepository() {
      return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public MealDetailsUseCase mealDetailsUseCase() {
      // Argument order must match the MealDetailsUseCase constructor. The user manager is
      // null-checked here, so the use case never receives a null user manager.
      return new MealDetailsUseCase(mealLoadDetailsUseCase(), trackDetailsUseCaseOfMeal(), favoriteDetailsUseCaseOfMeal(), foodComponentImpl.mealPlanningUseCase(), mealItemUseCase(), mealIngredientUseCase(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), analyticsDetailsUseCaseOfMeal());
    }

    @Override
    public DetailsHeaderUiModelMapper detailsHeaderUiModelMapper() {
      return new DetailsHeaderUiModelMapper();
    }

    @Override
    public TrackMealUiModelMapper trackMealUiModelMapper() {
      return new TrackMealUiModelMapper();
    }

    @Override
    public NotesMealUiModelMapper notesMealUiModelMapper() {
      return new NotesMealUiModelMapper();
    }

    @Override
    public DetailsHeaderVeggiesUiModelMapper detailsHeaderVeggiesUiModelMapper() {
      // Context and the points program use case come from the parent. The mapper itself is new on
      // each call.
      return new DetailsHeaderVeggiesUiModelMapper(foodComponentImpl.applicationContextContext(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }
  }
  /**
   * Builds the recipe filtering graph on demand from the parent component. Nothing here is cached
   * across calls.
   */
  private static final class MainRecipesFilteringComponentImpl implements MainRecipesFilteringComponent {

    private final MainRecipesFilteringComponentImpl mainRecipesFilteringComponentImpl = this;
    private final FoodComponentImpl foodComponentImpl;

    private MainRecipesFilteringComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private WhatsInYourFridgeRepositoryImpl whatsInYourFridgeRepositoryImpl() {
      // The user preferences manager is null-checked before use. The same app-component lookup is
      // repeated by the tag and ingredient repositories, so all three see whatever instance the
      // app component returns.
      return new WhatsInYourFridgeRepositoryImpl(foodComponentImpl.provideRecipeRankerServiceProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private TagsLocalRepository tagsLocalRepository() {
      // The Moshi instance comes from the meal planning module of the parent component. The tag
      // repository parses with that configuration.
      return new TagsLocalRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private IngredientsLocalRepository ingredientsLocalRepository() {
      return new IngredientsLocalRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private MainRecipesFilteringUseCase mainRecipesFilteringUseCase() {
      return new MainRecipesFilteringUseCase(whatsInYourFridgeRepositoryImpl(), tagsLocalRepository(), ingredientsLocalRepository());
    }

    private MainRecipesFilteringViewModel mainRecipesFilteringViewModel() {
      // Each view model gets its own new RangeSliderUiModel, so slider state is never shared
      // between view models.
      return new MainRecipesFilteringViewModel(mainRecipesFilteringUseCase(), new RangeSliderUiModel());
    }

    /**
     * Only the FoodBaseActivity members are set. The instance passed in is modified in place and
     * also returned.
     */
    private MainRecipesFilteringActivity injectMainRecipesFilteringActivity(MainRecipesFilteringActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
      return instance;
    }

    @Override
    public void inject(MainRecipesFilteringActivity activity) {
      injectMainRecipesFilteringActivity(activity);
    }

    @Override
    public ViewModelProvider.Factory mainRecipesFilteringFactory() {
      // A new view model and its full use-case chain are built for every factory request. Callers
      // that need one shared view model must keep the factory or rely on ViewModelProvider's own
      // storage.
      return MainRecipesFilteringModule_ProvideViewModelFactory.provideViewModel(mainRecipesFilteringViewModel());
    }
  }
  private static final class GroceryListsComponentImpl implements GroceryListsComponent {

    private final GroceryListsComponentImpl groceryListsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private GroceryListsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    @Override
    public GroceryListRepository provideGroceryListRepository() {
      // The repository comes straight from the parent's provider. Whether callers share one
      // instance depends on how that provider is scoped.
      return foodComponentImpl.provideGroceryListRepositoryProvider.get();
    }
  }
  private static final class FoodSettingSubComponentImpl implements FoodSettingSubComponent {

    private final FoodSettingSubComponentImpl foodSettingSubComponentImpl = this;
    private final FoodComponentImpl foodComponentImpl;

    private FoodSettingSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private ProfileService profileService() {
        // The profile service and the settings service are both built from the auth Retrofit
        // factory. A null factory throws here, before any request is made.
        return FoodSettingModule_ProvideProfileService$_foodFactory.provideProfileService$_food(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private FoodSettingsService foodSettingsService() {
        return FoodSettingModule_ProvideFoodSettingsService$_foodFactory.provideFoodSettingsService$_food(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private UserSettingUseCase userSettingUseCase() {
        // A new UserSettingUseCase with new services is made on each call. The preference
        // fragment's view model and the selection fragment end up holding different instances.
        return new UserSettingUseCase(profileService(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), foodSettingsService());
    }

    private UserSettingsPreferences userSettingsPreferences() {
        // The context and user manager are null-checked. The preferences object is created per
        // call through the module.
        return FoodSettingModule_ProvideUserSettingsPreferencesFactory.provideUserSettingsPreferences(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.context()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
    }

    private FoodSettingsPreferenceViewModel foodSettingsPreferenceViewModel() {
      // Constructor argument order matters: use case, temp preferences, region, tracking model
      // manager, user settings preferences, then user manager.
      return new FoodSettingsPreferenceViewModel(userSettingUseCase(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()), foodComponentImpl.provideModelManagerTrackingProvider.get(), userSettingsPreferences(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
    }

    private ViewModelProvider.Factory namedViewModelProviderFactory() {
        // The returned factory wraps one freshly built view model, so each fragment injection gets
        // its own view model graph.
        return FoodSettingModule_ProvideFoodSettingsPreferenceViewModelFactoryFactory.provideFoodSettingsPreferenceViewModelFactory(foodSettingsPreferenceViewModel());
    }

    private FoodSettingsPreferenceFragment injectFoodSettingsPreferenceFragment(FoodSettingsPreferenceFragment instance) {
      // The view model factory is injected first. Analytics and the weigh-in day utilities follow,
      // and a fresh WeightInDayUtils is made per injection.
      FoodSettingsPreferenceFragment_MembersInjector.injectViewModelFactory(instance, namedViewModelProviderFactory());
      FoodSettingsPreferenceFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      FoodSettingsPreferenceFragment_MembersInjector.injectWeightInDayUtils(instance, new WeightInDayUtils());
      return instance;
    }

    private SettingsSelectionPreferenceFragment injectSettingsSelectionPreferenceFragment(SettingsSelectionPreferenceFragment instance) {
      // All four members are set in place on the fragment passed in. Any null from the app
      // component throws before the remaining members are set.
      SettingsSelectionPreferenceFragment_MembersInjector.injectUserSettingsUseCase(instance, userSettingUseCase());
      SettingsSelectionPreferenceFragment_MembersInjector.injectModelManagerTracking(instance, foodComponentImpl.provideModelManagerTrackingProvider.get());
      SettingsSelectionPreferenceFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      SettingsSelectionPreferenceFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      return instance;
    }

    @Override
    public void inject(FoodSettingsPreferenceFragment fragment) {
      injectFoodSettingsPreferenceFragment(fragment);
    }

    @Override
    public void inject(SettingsSelectionPreferenceFragment f) {
      injectSettingsSelectionPreferenceFragment(f);
    }
  }
  private static final class FoodDetailsComponentImpl implements FoodDetailsComponent {

    private final FoodComponentImpl foodComponentImpl;

    private final FoodDetailsComponentImpl foodDetailsComponentImpl = this;

    private FoodDetailsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private FoodDetailsLocalSource foodDetailsLocalSource() {
        // The local source wraps the foods model manager from the parent's provider. The source
        // object itself is new per call.
        return FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory.provideFoodLocalSource(foodComponentImpl.foodDetailsRepositoryModule, foodComponentImpl.provideModelManagerFoodsProvider.get());
    }

    private DetailsDataRepository<Food> detailsDataRepositoryOfFood() {
        // Each call builds a new repository, so foodLoadDetailsUseCase, trackDetailsUseCaseOfFood
        // and favoriteDetailsUseCaseOfFood each hold their own repository. Any state they need to
        // share has to sit in the provider-backed sources, not in this object.
        return FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory.provideFoodDetailsRepository(foodComponentImpl.foodDetailsRepositoryModule, foodComponentImpl.foodDetailsNetworkSource(), foodDetailsLocalSource(), foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.provideModelManagerTrackingProvider.get());
    }

    private FoodMissingInfoDetailsUseCase foodMissingInfoDetailsUseCase() {
        // The region provider is null-checked. The missing-info use case is rebuilt every time
        // foodLoadDetailsUseCase is called.
        return new FoodMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
    }

    private FoodLoadDetailsUseCase foodLoadDetailsUseCase() {
        // Combines the repository, tracker dates, the points program, the user manager and the
        // missing-info check. All except the provider-backed points program are new instances.
        return new FoodLoadDetailsUseCase(detailsDataRepositoryOfFood(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), foodMissingInfoDetailsUseCase());
    }


    /**
     * There is no caching here, so the track and favorite use cases each receive a different
     * ItemDetailsMapper built around the same tracker date manager factory call.
     */
    private ItemDetailsMapper itemDetailsMapper() {

        return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Food> trackDetailsUseCaseOfFood() {
        return new TrackDetailsUseCase<Food>(detailsDataRepositoryOfFood(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Food> favoriteDetailsUseCaseOfFood() {
        // The saved recipe count cache is obtained through the recipe module of the parent on each
        // call.
        return new FavoriteDetailsUseCase<Food>(detailsDataRepositoryOfFood(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private FoodIngredientUseCase foodIngredientUseCase() {
        return new FoodIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Food> analyticsDetailsUseCaseOfFood() {
        // Mirrors the meal analytics wiring but goes through the food details module.
        return FoodDetailsRepositoryModule_ProvideFoodAnalyticsUseCaseFactory.provideFoodAnalyticsUseCase(foodComponentImpl.foodDetailsRepositoryModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public AnalyticsDetailsRepository analyticsDetailsRepository() {
      // A new repository is made per call, with only analytics taken from the app component.
      return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public FoodDetailsUseCase foodDetailsUseCase() {
      // The whole details graph is rebuilt on every call. Two calls give two FoodDetailsUseCase
      // objects with separate repositories, mappers and analytics use cases. Only the
      // provider-backed pieces may be shared.
      return new FoodDetailsUseCase(foodComponentImpl.applicationContextContext(), foodLoadDetailsUseCase(), trackDetailsUseCaseOfFood(), favoriteDetailsUseCaseOfFood(), foodComponentImpl.mealPlanningUseCase(), foodIngredientUseCase(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), analyticsDetailsUseCaseOfFood());
    }

    @Override
    public DetailsHeaderUiModelMapper detailsHeaderUiModelMapper() {
      return new DetailsHeaderUiModelMapper();
    }

    @Override
    public com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper trackFoodUiModelMapper() {
      return new com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper();
    }

    @Override
    public com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper servingsUiModelMapper() {
      return new com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper();
    }

    @Override
    public NutritionUiModelMapper nutritionUiModelMapper() {
      return new NutritionUiModelMapper();
    }

    @Override
    public DetailsHeaderVeggiesUiModelMapper detailsHeaderVeggiesUiModelMapper() {
      // Built from the parent's context and points program provider, the same way as in the meal
      // details component.
      return new DetailsHeaderVeggiesUiModelMapper(foodComponentImpl.applicationContextContext(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }
  }
}
