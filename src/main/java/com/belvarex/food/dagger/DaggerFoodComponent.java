/*
 * Builds the food feature's object graph on top of an AppComponent. Builder.build() creates a
 * default instance of each module and hands them to FoodComponentImpl, whose constructor stores
 * the modules that are read later and then runs initialize() to create the long-lived providers.
 * Most of those providers are wrapped in DoubleCheck, so each is built once per FoodComponentImpl
 * on its first get(). Other objects are rebuilt by private factory methods on every call. The
 * nested component classes hold a back-reference to the parent, read its providers, app component
 * and module fields through it, and build their own short-lived objects per call. Every value read
 * from the AppComponent passes through Preconditions.checkNotNullFromComponent, so a null from the
 * app side throws when it is first used, not when the graph is built.
 */
package com.belvarex.food.dagger;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import androidx.lifecycle.ViewModelProvider;
import com.belvarex.analytics.Analytics;
import com.belvarex.community.post.data.PostRepository;
import com.belvarex.community.post.data.network.PostService;
import com.belvarex.community.post.domain.SavePostUseCase;
import com.belvarex.community.post.domain.impl.SavePostUseCaseImpl;
import com.belvarex.datetime.DateRepository;
import com.belvarex.food.barcodescanner.data.BarcodeScannerService;
import com.belvarex.food.barcodescanner.data.NetworkBarcodeScannerRepository;
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity_MembersInjector;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker;
import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider;
import com.belvarex.food.browse.RestaurantsPaginationHelper;
import com.belvarex.food.browse.browsecategory.data.BrowseCategoryRepositoryImpl;
import com.belvarex.food.browse.browsecategory.di.BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory;
import com.belvarex.food.browse.browsecategory.di.BrowseCategorySubComponent;
import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchClient;
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService;
import com.belvarex.food.browse.browseresults.data.BrowseResultsRepositoryImpl;
import com.belvarex.food.browse.browseresults.di.BrowseResultsSubComponent;
import com.belvarex.food.browse.browseresults.domain.usecase.BrowseResultsUseCase;
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchClient;
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchService;
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNewFragment;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesComponent;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesModule;
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesService;
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesUseCase;
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment;
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogViewModel;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogComponent;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogModule;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogModule_ProvideFilterDialogViewModelFactoryFactory;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogModule_ProvideFilterFactory;
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogModule_ProvideFilterRepositoryFactory;
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepository;
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepositoryImpl;
import com.belvarex.food.browse.discoverrecipes.filterdialog.model.PrepTimeSliderUiModel;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.di.RecipeRecommendationsComponent;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.MyDayCardsUseCase;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.RecipeRecommendationsUseCase;
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation.RecipeRecommendationsActivity;
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity;
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity;
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper;
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper;
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory;
import com.belvarex.food.builder.BuilderPoints;
import com.belvarex.food.builder.BuilderPoints_MembersInjector;
import com.belvarex.food.builder.meal.MealBuilderActivity;
import com.belvarex.food.builder.meal.MealBuilderSearchActivity;
import com.belvarex.food.builder.meal.MealBuilderSearchActivity_MembersInjector;
import com.belvarex.food.builder.meal.MealBuilderUseCase;
import com.belvarex.food.builder.meal.MealItemViewHolder;
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity;
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeBuilderViewModel;
import com.belvarex.food.builder.recipe.RecipeDetailFragment;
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
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.AccessibilityManager_Factory;
import com.belvarex.food.common.RecipeApiModule;
import com.belvarex.food.common.RecipeApiModule_ProvideRecipeServiceFactory;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.SearchFoodsFactory_Factory;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.data.TempIngredientsRepository;
import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.common.data.TempMealItemsUseCase;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.food.common.requests.RequestJsonAdapter_Factory;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.food.crowdsource.data.FoodScannerService;
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper;
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper;
import com.belvarex.food.details.data.AnalyticsDetailsRepository;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodAnalyticsUseCaseFactory;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory;
import com.belvarex.food.details.di.FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealAnalyticsUseCaseFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealItemRepositoryFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealLocalSourceFactory;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory;
import com.belvarex.food.details.di.RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory;
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase;
import com.belvarex.food.details.domain.FavoriteDetailsUseCase;
import com.belvarex.food.details.domain.ItemDetailsMapper;
import com.belvarex.food.details.domain.TrackDetailsUseCase;
import com.belvarex.food.details.food.data.FoodDetailsLocalSource;
import com.belvarex.food.details.food.data.FoodDetailsNetworkSource;
import com.belvarex.food.details.food.di.FoodDetailsComponent;
import com.belvarex.food.details.food.domain.FoodDetailsUseCase;
import com.belvarex.food.details.food.domain.FoodIngredientUseCase;
import com.belvarex.food.details.food.domain.FoodLoadDetailsUseCase;
import com.belvarex.food.details.food.domain.FoodMissingInfoDetailsUseCase;
import com.belvarex.food.details.food.presentation.FoodDetailsActivity;
import com.belvarex.food.details.food.presentation.FoodDetailsActivity_MembersInjector;
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper;
import com.belvarex.food.details.meal.data.MealDetailsLocalSource;
import com.belvarex.food.details.meal.data.MealDetailsNetworkSource;
import com.belvarex.food.details.meal.data.MealItemDataRepository;
import com.belvarex.food.details.meal.data.MealItemLocalSource;
import com.belvarex.food.details.meal.data.MealItemNetworkSource;
import com.belvarex.food.details.meal.di.MealDetailsComponent;
import com.belvarex.food.details.meal.domain.MealDetailsUseCase;
import com.belvarex.food.details.meal.domain.MealIngredientUseCase;
import com.belvarex.food.details.meal.domain.MealItemUseCase;
import com.belvarex.food.details.meal.domain.MealLoadDetailsUseCase;
import com.belvarex.food.details.meal.domain.MealMissingInfoDetailsUseCase;
import com.belvarex.food.details.meal.presentation.MealDetailsActivity;
import com.belvarex.food.details.meal.presentation.MealDetailsActivity_MembersInjector;
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModelMapper;
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModelMapper;
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource;
import com.belvarex.food.details.recipe.data.RecipeDetailsNetworkSource;
import com.belvarex.food.details.recipe.data.RecipeEmailRepository;
import com.belvarex.food.details.recipe.di.RecipeDetailsComponent;
import com.belvarex.food.details.recipe.di.RecipeDetailsModule_ProvideMealAnalyticsUseCaseFactory;
import com.belvarex.food.details.recipe.domain.RecipeDetailsUseCase;
import com.belvarex.food.details.recipe.domain.RecipeIngredientUseCase;
import com.belvarex.food.details.recipe.domain.RecipeLoadDetailsUseCase;
import com.belvarex.food.details.recipe.domain.RecipeMissingInfoDetailsUseCase;
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity;
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity_MembersInjector;
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.NoteUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.ShareUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModelMapper;
import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.favorites.data.SavedRecipeCountCache;
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment;
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment_MembersInjector;
import com.belvarex.food.favorites.savedfoodfilter.di.SavedFoodFilterComponent;
import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterAdaHelper;
import com.belvarex.food.favorites.savedpost.di.SavedPostComponent;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule_ProvidePostRepositoryFactory;
import com.belvarex.food.favorites.savedpost.di.SavedPostsModule_ProvidePostsServiceFactory;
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
import com.belvarex.food.grocerylists.di.GroceryListsComponent;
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
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity_MembersInjector;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.di.PremadeMealComponent;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.PremadeMealUiModelMapper;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealComponent;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideSearchMealRepositoryFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealModule_ProvideSearchMealUseCaseFactory;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.di.MealPlanningComponent;
import com.belvarex.food.mealplanning.di.MealPlanningModule;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideBulkTrackingServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideEditPlanUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideEditPlanUseCaseFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMealPlanningServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMealPlanningUseCaseFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMemberDPTSServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideWeeklyPlanUseCaseFactory;
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase;
import com.belvarex.food.mealplanning.editplan.domain.EditPlanUseCase;
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity;
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity_MembersInjector;
import com.belvarex.food.mealplanning.service.MealPlanningService;
import com.belvarex.food.mealplanning.weeklyplan.data.MemberDPTService;
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase;
import com.belvarex.food.mealplanning.weeklyplan.presentation.WeeklyPlanActivity;
import com.belvarex.food.mealplanning.weeklyplan.presentation.WeeklyPlanActivity_MembersInjector;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.domain.BulkTrackingUseCase;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingActivity;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingActivity_MembersInjector;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingViewModel;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service.BulkTrackingService;
import com.belvarex.food.meals.MealDetailViewHolder;
import com.belvarex.food.meals.data.MealRepository;
import com.belvarex.food.meals.di.MealModule;
import com.belvarex.food.meals.di.MealModule_ProvideAllMemberMealsCacheFactory;
import com.belvarex.food.meals.di.MealModule_ProvideMealRepositoryFactory;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.mydaysummary.data.MealTimeDetailService;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory;
import com.belvarex.food.myfood.domain.MemberFoodsUseCase;
import com.belvarex.food.myfood.presentation.MemberItemsActivity;
import com.belvarex.food.myfoods.di.MyFoodsModule;
import com.belvarex.food.myfoods.di.MyFoodsModule_ProvidesMemberFoodsUseCaseFactory;
import com.belvarex.food.myfoods.di.MyFoodsSubComponent;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.headspace.data.repository.HeadspaceRepository;
import com.belvarex.food.headspace.presentation.HeadspaceViewModelFactory;
import com.belvarex.food.headspace.presentation.HeadspaceViewModelFactory_MembersInjector;
import com.belvarex.food.headspace.service.HeadspaceService;
import com.belvarex.food.headspace.ui.HeadspaceActivity;
import com.belvarex.food.headspace.ui.HeadspaceActivity_MembersInjector;
import com.belvarex.food.mydaysummary.presentation.cards.plugin.ArticleCardPlugin;
import com.belvarex.food.mydaysummary.presentation.cards.plugin.HeadspaceCardPlugin;
import com.belvarex.food.quickadd.QuickAddDetailActivity;
import com.belvarex.food.quickadd.QuickAddDetailActivity_MembersInjector;
import com.belvarex.food.quickadd.di.QuickAddComponent;
import com.belvarex.food.quickadd.domain.QuickAddRepository;
import com.belvarex.food.quickadd.domain.QuickAddUseCase;
import com.belvarex.food.quickadd.presentation.QuickAddActivity;
import com.belvarex.food.quickadd.presentation.QuickAddActivity_MembersInjector;
import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsRepository;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsNetworkSource;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsService;
import com.belvarex.food.recipes.data.RecipeRepository;
import com.belvarex.food.recipes.di.RecipeModule;
import com.belvarex.food.recipes.di.RecipeModule_ProvideAllMemberRecipesCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideMemberRecipeCountCacheFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideRecipeRepositoryFactory;
import com.belvarex.food.recipes.di.RecipeModule_ProvideSavedRecipeCountCacheFactory;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Recipe;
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
import com.belvarex.food.tracking.TrackingSnackbarHelper;
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.food.tracking.search.utils.FilterDataMapper;
import com.belvarex.food.tracking.search.utils.UASMainSearch;
import com.belvarex.food.veggies.VeggieTrackingAnalytics;
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity;
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity_MembersInjector;
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity;
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity_MembersInjector;
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView;
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView_MembersInjector;
import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository;
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepositoryImpl;
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeComponent;
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeModule_ProvideViewModelFactory;
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchAnalytics;
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeUseCase;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringComponent;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringModule_ProvideViewModelFactory;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain.MainRecipesFilteringUseCase;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainRecipesFilteringViewModel;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchIngredientsMapper;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchMapper;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel;
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler;
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel;
import com.belvarex.food.whatsinyourfridge.presentation.model.WhatsInYourFridgeViewPreferencesRepositoryImpl;
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.google.gson.Gson;
import com.belvarex.food.mydaysummary.data.MyDayService;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;
import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider;
import com.belvarex.myday.data.RecentlyTrackedInterceptor;
import com.belvarex.myday.data.RecentlyTrackedInterceptor_Factory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.myday.di.MyDayModule_ProvideRegionResourcesFactory;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.networking.Region;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.food.tracking.di.TrackingSubComponent;
import com.belvarex.food.multiadd.di.MultiAddTrackingModule;
import com.belvarex.food.multiadd.di.MultiAddTrackingSubcomponent;
import com.belvarex.food.multiadd.domain.MultiAddTrackingUsecaseImpl;
import com.belvarex.food.multiadd.presentation.MultiAddTrackActivity_MembersInjector;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.food.tracking.frequents.di.FrequentsModule;
import com.belvarex.food.tracking.frequents.di.FrequentsSubcomponent;
import com.belvarex.food.tracking.frequents.presentation.FrequentsViewModel;
import com.belvarex.food.tracking.search.di.FoodSearchSubcomponent;
import com.belvarex.food.tracking.search.presentation.FoodSearchViewModel;
import com.belvarex.search.adapter.holder.RecentFoodViewHolder;
import com.belvarex.search.adapter.holder.RecentFoodViewHolder_MembersInjector;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder;
import com.belvarex.food.foodlog.adapter.FoodLogViewHolder;
import com.belvarex.food.foodlog.adapter.FoodLogViewHolder_MembersInjector;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel_MembersInjector;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder_MembersInjector;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory;
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory;
import com.belvarex.search.retrofit.FoodSearchService;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;
import com.belvarex.search.saved.domain.SavedFoodsUseCase;
import com.belvarex.search.util.RecentFoodPointsHandler;
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData;
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate;
import com.belvarex.weight.weighinday.UserSettingsPreferences;
import com.belvarex.weightutils.WeightInDayUtils;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one implementation per subcomponent. Each one reaches shared bindings through its
 * FoodComponentImpl rather than holding copies, so every subcomponent of one parent sees the same
 * scoped providers.
 */
// Nested component implementations that wire food, meal, recipe-filtering, grocery list and
// settings objects together from the app component.
public final class DaggerFoodComponent {

  /**
   * Starts building a component. Only appComponent can be set on the returned Builder. build()
   * creates every module itself and throws if the app component was never supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Supplies the fridge-ingredient search screen and its chip view. It keeps no providers of its
   * own. Each repository, use case and view model is created anew per call from the parent's
   * memoized services and the app component. For example, two calls to whatsInYourFridgeUseCase()
   * give two use cases, each over three new repositories, but both share the one recipe-ranker
   * service held by the parent.
   */
  private static final class WhatsInYourFridgeComponentImpl implements WhatsInYourFridgeComponent {
    private final WhatsInYourFridgeComponentImpl whatsInYourFridgeComponentImpl = this;

    /**
     * The only route to the app component, the parent's module fields and the parent's DoubleCheck
     * providers. Every factory method below reads through it rather than keeping its own copies.
     */
    private final FoodComponentImpl foodComponentImpl;

    private WhatsInYourFridgeComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    /**
     * Creates a new preferences repository on each call. Only injectWhatsInYourFridgeView uses it,
     * so every injected view gets its own repository over the single UserPreferencesManager from
     * the app component.
     */
    private WhatsInYourFridgeViewPreferencesRepositoryImpl
        whatsInYourFridgeViewPreferencesRepositoryImpl() {
      return new WhatsInYourFridgeViewPreferencesRepositoryImpl(
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    /**
     * Calls this component's public whatsInYourFridgeUseCase(). The view model therefore gets its
     * own use case, separate from the one any other caller of that method receives.
     */
    private WhatsInYourFridgeViewModel whatsInYourFridgeViewModel() {
      return new WhatsInYourFridgeViewModel(whatsInYourFridgeUseCase(), new SearchIngredientsMapper());
    }

    /**
     * Pairs the parent's memoized ranker service with user preferences. The service instance is
     * shared by every fridge and recipe-filtering component of one parent. The repository wrapping
     * it is created anew here.
     */
    private WhatsInYourFridgeRepositoryImpl whatsInYourFridgeRepositoryImpl() {
      return new WhatsInYourFridgeRepositoryImpl(
          foodComponentImpl.provideRecipeRankerServiceProvider.get(),
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    /**
     * Needs the Application, the user preferences and a Moshi. The Moshi comes from a direct call
     * to the meal-planning module's provide method, not from the parent's provideMoshiProvider
     * field, so the result is whatever that method returns per call.
     */
    private TagsLocalRepository tagsLocalRepository() {
      return new TagsLocalRepository(
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()),
          Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
          MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    /**
     * Backed only by the user preferences manager. Like the tags repository, it is rebuilt for
     * every use case that asks for it.
     */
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
     * Each call builds the whole chain again before passing the view model to the module's factory
     * method: three repositories, a use case, a mapper and the view model.
     */
    @Override
    public ViewModelProvider.Factory recipeResultsFactory() {
      return WhatsInYourFridgeModule_ProvideViewModelFactory.provideViewModel(whatsInYourFridgeViewModel());
    }

    @Override
    public WhatsInYourFridgeUseCase whatsInYourFridgeUseCase() {
      // Arguments follow the use case constructor: the network-backed ranker repository first,
      // then the tags store, then the ingredients store. Swapping two arguments of the same type
      // would still compile, so keep this order.
      return new WhatsInYourFridgeUseCase(whatsInYourFridgeRepositoryImpl(), tagsLocalRepository(), ingredientsLocalRepository());
    }

    /**
     * Sets the three FoodBaseActivity fields first, then the screen's own SearchMapper. The
     * snackbar helper is a new TrackingSnackbarHelper from the parent on every injection.
     */
    private AddIngredientSearchActivity injectAddIngredientSearchActivity(
        AddIngredientSearchActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
      AddIngredientSearchActivity_MembersInjector.injectSearchMapper(instance, new SearchMapper());
      return instance;
    }

    /**
     * A view, not an activity, so it gets no base-activity fields. It gets a new ChipDataHandler
     * and its own preferences repository each time it is injected.
     */
    private WhatsInYourFridgeView injectWhatsInYourFridgeView(WhatsInYourFridgeView instance) {
      WhatsInYourFridgeView_MembersInjector.injectChipDataHandler(instance, new ChipDataHandler());
      WhatsInYourFridgeView_MembersInjector.injectPrefsRepository(instance, whatsInYourFridgeViewPreferencesRepositoryImpl());
      return instance;
    }
  }

  /**
   * Supplies meal search and add-to-plan for the planning flow. The constructor creates its own
   * SearchMealModule and AddToYourPlanModule, so those module instances belong to this component
   * alone. The search client and program-plan use case come from the parent's memoized providers
   * and are shared with the rest of the graph.
   */
  private static final class SearchMealComponentImpl implements SearchMealComponent {
    private final SearchMealComponentImpl searchMealComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final SearchMealModule searchMealModule;

    private final AddToYourPlanModule addToYourPlanModule;

    private SearchMealComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      this.searchMealModule = new SearchMealModule();
      this.addToYourPlanModule = new AddToYourPlanModule();
    }

    /**
     * Gets its Resources from the parent's resources(), which asks MyDayModule for region
     * resources built from the Application on each call.
     */
    private SearchMealRepository searchMealRepository() {
      return SearchMealModule_ProvideSearchMealRepositoryFactory.provideSearchMealRepository(searchMealModule, foodComponentImpl.resources());
    }

    /**
     * Reads the parent's prefs-backed meal planning repository, which is built from user
     * preferences and Moshi and is created anew on every call.
     */
    private MealSuggestionPreferences mealSuggestionPreferences() {
      return AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory.provideMealSuggestionPreference(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    /**
     * Built from the auth Retrofit factory and Moshi on each call. Unlike the parent's network
     * services, it is not held in a DoubleCheck provider.
     */
    private AddToPlanService addToPlanService() {
      return AddToYourPlanModule_ProvideAddToPlanServiceFactory.provideAddToPlanService(addToYourPlanModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    /**
     * Seven inputs, wired the same way as AddToYourPlanComponentImpl.addToYourPlanRepository().
     * Keep both in step when the module method's signature changes. Each call runs
     * mealSuggestionPreferences() and addToPlanService() again.
     */
    private AddToYourPlanRepository addToYourPlanRepository() {
      return AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory.provideAddToYourPlanRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), mealSuggestionPreferences(), addToPlanService(), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule), foodComponentImpl.provideSearchClient$_foodProvider.get());
    }

    @Override
    public SearchMealUseCase searchMealUseCase() {
      // Gives the use case this component's own SearchMealModule together with a repository over
      // region resources.
      return SearchMealModule_ProvideSearchMealUseCaseFactory.provideSearchMealUseCase(searchMealModule, searchMealRepository());
    }

    @Override
    public AddToYourPlanUseCase addToYourPlanUseCase() {
      return new AddToYourPlanUseCase(addToYourPlanRepository());
    }

    @Override
    public ProgramPlanUseCase programPlanUseCase() {
      // Returns the same memoized instance that the parent's programPlanUseCase() returns. Meal
      // search therefore sees the same program plan as every other screen in the graph.
      return foodComponentImpl.providePointsProgramUseCaseProvider.get();
    }

    @Override
    public MealPlanningSearchFoodsUseCase searchFoodsUseCase() {
      // Shares the parent's single search client. The feature manager is read from the app
      // component and checked for null on each call.
      return SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory.provideMealPlanningSearchFoodsUseCase(searchMealModule, foodComponentImpl.provideSearchClient$_foodProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.featureManager()));
    }
  }

  /**
   * Supplies a save-post use case through a three-step chain: Retrofit service, repository, use
   * case. Each getSavePostUseCase() call rebuilds all three steps. The SavedPostsModule instance
   * is created once per component.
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
     * Uses the app component's auth Retrofit factory. Nothing here is memoized, so each repository
     * gets the service object that this call to the module returns.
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

    @Override
    public SavePostUseCase getSavePostUseCase() {
      return savePostUseCaseImpl();
    }
  }

  /**
   * Supplies the saved-food filter dialog. Its only dependency is a helper over the parent's
   * memoized ResourceProvider.
   */
  private static final class SavedFoodFilterComponentImpl implements SavedFoodFilterComponent {
    private final SavedFoodFilterComponentImpl savedFoodFilterComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private SavedFoodFilterComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    /**
     * Created anew per injection. The ResourceProvider inside is the single instance held by the
     * parent.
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
   * Supplies recipe recommendations. It builds a recommendations service, then a network source, a
   * repository and a MyDayCardsUseCase, and joins that use case with the parent's My Day summary
   * use case. The whole chain is rebuilt on each recipeRecommendationsUseCase() call.
   */
  private static final class RecipeRecommendationsComponentImpl implements RecipeRecommendationsComponent {
    private final RecipeRecommendationsComponentImpl recipeRecommendationsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private RecipeRecommendationsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private RecipeRecommendationsService recipeRecommendationsService() {
      // Goes straight to the auth Retrofit factory each time. DiscoverRecipesComponentImpl builds
      // the same chain through its own copies of these methods.
      return MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory.provideRecipeRecommendationsService(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private RecipeRecommendationsNetworkSource recipeRecommendationsNetworkSource() {
      return new RecipeRecommendationsNetworkSource(recipeRecommendationsService());
    }

    private RecipeRecommendationsRepository recipeRecommendationsRepository() {
      // The cache comes from a static provide call that takes no module. Whether repositories
      // built here share a cache is decided by that method.
      return new RecipeRecommendationsRepository(MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory.provideRecipeRecommendationsCache(), recipeRecommendationsNetworkSource());
    }

    private MyDayCardsUseCase myDayCardsUseCase() {
      return new MyDayCardsUseCase(recipeRecommendationsRepository());
    }

    @Override
    public RecipeRecommendationsUseCase recipeRecommendationsUseCase() {
      // The My Day summary use case from the parent is also built anew per call, down to a new
      // MyDaySummaryRepository.
      return new RecipeRecommendationsUseCase(foodComponentImpl.myDaySummaryUseCase(), myDayCardsUseCase());
    }

    /**
     * The body is empty, so calling this sets no fields on the activity.
     */
    @Override
    public void inject(RecipeRecommendationsActivity recipeRecommendationsActivity) {
    }
  }

  /**
   * Supplies the recipe detail screen: one use case plus its UI mappers. recipeDetailsUseCase()
   * asks detailsDataRepositoryOfRecipe() three times, through the load, track and favorite use
   * cases. Each of those calls builds a new RecipeDetailsNetworkSource in the parent and a new
   * local source here, so the three use cases do not hold the same repository object.
   */
  private static final class RecipeDetailsComponentImpl implements RecipeDetailsComponent {
    private final RecipeDetailsComponentImpl recipeDetailsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private RecipeDetailsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private RecipeDetailsLocalSource recipeDetailsLocalSource() {
      // Combines the memoized ModelManagerFoods with the member and saved recipe count caches. The
      // caches come from direct calls to RecipeModule's provide methods, not from the parent's
      // provider fields for those caches.
      return RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory.provideRecipeLocalSource(foodComponentImpl.recipeDetailsRepositoryModule, foodComponentImpl.provideModelManagerFoodsProvider.get(), RecipeModule_ProvideMemberRecipeCountCacheFactory.provideMemberRecipeCountCache(foodComponentImpl.recipeModule), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private DetailsDataRepository<Recipe> detailsDataRepositoryOfRecipe() {
      // Uses the parent's recipeDetailsNetworkSource() but this component's
      // recipeDetailsLocalSource(). Both model managers are the parent's single memoized
      // instances.
      return RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory.provideRecipeDetailsRepository(foodComponentImpl.recipeDetailsRepositoryModule, foodComponentImpl.recipeDetailsNetworkSource(), recipeDetailsLocalSource(), foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.provideModelManagerTrackingProvider.get());
    }

    private RecipeMissingInfoDetailsUseCase recipeMissingInfoDetailsUseCase() {
      // Reads the region provider from the app component. The load use case below is its only
      // consumer here.
      return new RecipeMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
    }

    private RecipeLoadDetailsUseCase recipeLoadDetailsUseCase() {
      // Takes a fresh repository, the tracker date manager from MyDayModule, the shared program
      // plan, the user manager and the missing-info use case, in that order.
      return new RecipeLoadDetailsUseCase(detailsDataRepositoryOfRecipe(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), recipeMissingInfoDetailsUseCase());
    }

    private ItemDetailsMapper itemDetailsMapper() {
      // Created anew on each call. The track and favorite use cases each get their own mapper.
      return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Recipe> trackDetailsUseCaseOfRecipe() {
      // Gets a repository separate from the one in the load use case, because
      // detailsDataRepositoryOfRecipe() is called again here.
      return new TrackDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Recipe> favoriteDetailsUseCaseOfRecipe() {
      // Also gets the saved recipe count cache, the same kind of input the recipe local source
      // receives.
      return new FavoriteDetailsUseCase<Recipe>(detailsDataRepositoryOfRecipe(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private RecipeEmailRepository recipeEmailRepository() {
      // Built over the application context, which the parent resolves from the Application through
      // AppContextModule on each call.
      return new RecipeEmailRepository(foodComponentImpl.applicationContextContext());
    }

    private RecipeIngredientUseCase recipeIngredientUseCase() {
      // Pairs the shared ModelManagerFoods with the application context.
      return new RecipeIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(),
          foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Recipe> analyticsDetailsUseCaseOfRecipe() {
      // Goes through RecipeDetailsModule's static factory, which takes no module instance. The
      // food and meal components pass their details-repository modules to theirs. Both Application
      // and Analytics come from the app component.
      return RecipeDetailsModule_ProvideMealAnalyticsUseCaseFactory.provideMealAnalyticsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

        @Override
        public AnalyticsDetailsRepository analyticsDetailsRepository() {
            return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
        }

        @Override
        public RecipeDetailsUseCase recipeDetailsUseCase() {
            return new RecipeDetailsUseCase(
                    recipeLoadDetailsUseCase(),
                    trackDetailsUseCaseOfRecipe(),
                    favoriteDetailsUseCaseOfRecipe(),
                    foodComponentImpl.mealPlanningUseCase(),
                    recipeEmailRepository(),
                    recipeIngredientUseCase(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                    analyticsDetailsUseCaseOfRecipe(),
                    foodComponentImpl.provideGroceryListRepositoryProvider.get());
        }

        @Override
        public DetailsHeaderUiModelMapper detailsHeaderUiModelMapper() {
            // This mapper and the others down to shareUiModelMapper take no arguments here and are
            // returned as a new instance on every call.
            return new DetailsHeaderUiModelMapper();
        }

        @Override
        public TrackFoodUiModelMapper trackFoodUiModelMapper() {
            return new TrackFoodUiModelMapper();
        }

        @Override
        public ServingsUiModelMapper servingUiModelMapper() {
            return new ServingsUiModelMapper();
        }

        @Override
        public DetailsUiModelMapper detailsUiModelMapper() {
            return new DetailsUiModelMapper();
        }

        @Override
        public DescriptionUiModelMapper descriptionUiModelMapper() {
            return new DescriptionUiModelMapper();
        }

        @Override
        public IngredientsUiModelMapper ingredientsUiModelMapper() {
            return new IngredientsUiModelMapper();
        }

        @Override
        public InstructionsUiModelMapper instructionsUiModelMapper() {
            return new InstructionsUiModelMapper();
        }

        @Override
        public NoteUiModelMapper noteUiModelMapper() {
            return new NoteUiModelMapper();
        }

        @Override
        public ShareUiModelMapper shareUiModelMapper() {
            return new ShareUiModelMapper();
        }

        @Override
        public DetailsHeaderVeggiesUiModelMapper detailsHeaderVeggiesUiModelMapper() {
            // The only mapper here with dependencies. It needs the application context and the
            // shared program plan use case, so it is built anew from both each time.
            return new DetailsHeaderVeggiesUiModelMapper(
                    foodComponentImpl.applicationContextContext(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get());
        }
  }

    /**
     * Supplies quick-add. The use case is rebuilt per call, while the tracking flow manager is the
     * parent's single instance.
     */
    private static final class QuickAddComponentImpl implements QuickAddComponent {
        private final QuickAddComponentImpl quickAddComponentImpl = this;

        private final FoodComponentImpl foodComponentImpl;

        private QuickAddComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        @Override
        public QuickAddUseCase quickAddUseCase() {
            // The parent's quickAddRepository() goes through ModelManagerModule, over the memoized
            // ModelManagerTracking.
            return new QuickAddUseCase(foodComponentImpl.quickAddRepository());
        }

        @Override
        public ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager() {
            // The same ConsolidatedTrackingFlowManager that the parent injects into the food,
            // recipe and meal detail activities and into QuickAddActivity.
            return foodComponentImpl.provideConsolidatedTrackingFlowManagerProvider.get();
        }

        @Override
        public TrackerDateManager trackerDateManager() {
            // Comes from MyDayModule's companion provide method, the same call every component in
            // this graph uses for its tracker date manager.
            return MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
        }
  }

    /**
     * Supplies the premade-meal detail screen with its base fields and a UI mapper. It exposes no
     * use cases.
     */
    private static final class PremadeMealComponentImpl implements PremadeMealComponent {
        private final PremadeMealComponentImpl premadeMealComponentImpl = this;

        private final FoodComponentImpl foodComponentImpl;

        private PremadeMealComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        @Override
        public void inject(PremadeMealDetailActivity activity) {
            injectPremadeMealDetailActivity(activity);
        }

        /**
         * Base fields come first, then a new PremadeMealUiModelMapper per injection.
         */
        private PremadeMealDetailActivity injectPremadeMealDetailActivity(PremadeMealDetailActivity instance) {
            FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
            FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
            FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
            PremadeMealDetailActivity_MembersInjector.injectPremadeMealUiModelMapper(instance, new PremadeMealUiModelMapper());
            return instance;
        }
  }

    /**
     * Supplies the member-foods use case. It owns a MyFoodsModule created in its constructor.
     */
    private static final class MyFoodsSubComponentImpl implements MyFoodsSubComponent {
        private final MyFoodsSubComponentImpl myFoodsSubComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;
        private final MyFoodsModule myFoodsModule;

        private MyFoodsSubComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
            this.myFoodsModule = new MyFoodsModule();
        }

        @Override
        public MemberFoodsUseCase memberFoodsUseCase() {
            // Mixes two memoized repositories, for foods and recipes, with mealRepository(), which
            // the parent builds again on every call.
            return MyFoodsModule_ProvidesMemberFoodsUseCaseFactory
                    .providesMemberFoodsUseCase(
                            myFoodsModule,
                            foodComponentImpl.provideFoodRepositoryProvider.get(),
                            foodComponentImpl.provideRecipeRepositoryProvider.get(),
                            foodComponentImpl.mealRepository());
        }
  }

    /**
     * Supplies weekly plan, edit plan and bulk tracking. It has two MealPlanningRepository
     * builders. namedMealPlanningRepository() is backed by user preferences and Moshi.
     * namedMealPlanningRepository2() is backed by a MealPlanningService, the program plan and the
     * user manager. Every public method rebuilds its chain, and editPlanUseCase() also rebuilds a
     * full weekly-plan chain inside it.
     */
    private static final class MealPlanningComponentImpl implements MealPlanningComponent {
        private final MealPlanningComponentImpl mealPlanningComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;

        private MealPlanningComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        private BulkTrackingService bulkTrackingService() {
            // Uses the parent's MealPlanningModule instance together with the auth Retrofit
            // factory and Moshi.
            return MealPlanningModule_ProvideBulkTrackingServiceFactory.provideBulkTrackingService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        private BulkTrackingUseCase bulkTrackingUseCase() {
            // Pairs the bulk tracking service with the parent's single
            // TrackFoodsOperationProcessor and the user manager.
            return new BulkTrackingUseCase(
                    bulkTrackingService(), foodComponentImpl.provideTrackFoodsOperationProcessorProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
        }

        private FoodMissingInfoDetailsUseCase foodMissingInfoDetailsUseCase() {
            return new FoodMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
        }

        private FoodLoadDetailsUseCase foodLoadDetailsUseCase() {
            // Reads the parent's detailsDataRepositoryOfFood(), which builds a new
            // FoodDetailsNetworkSource and local source on each call.
            return new FoodLoadDetailsUseCase(
                    foodComponentImpl.detailsDataRepositoryOfFood(),
                    MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                    foodMissingInfoDetailsUseCase());
        }

        private BulkTrackingViewModel bulkTrackingViewModel() {
            // Built anew per BulkTrackingActivity injection, so two injected activities never
            // share a view model instance.
            return new BulkTrackingViewModel(bulkTrackingUseCase(), foodLoadDetailsUseCase());
        }

        private MemberDPTService memberDPTService() {
            // Uses the meal-planning module and the auth Retrofit factory only, with no Moshi.
            return MealPlanningModule_ProvideMemberDPTSServiceFactory.provideMemberDPTSService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
        }

        private MyDaySummaryRepository myDaySummaryRepository() {
            // Same construction as the parent's myDaySummaryRepository(): the summary cache from
            // the companion provide method, the parent's data source, user preferences and user
            // manager.
            return new MyDaySummaryRepository(
                    MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(),
                    foodComponentImpl.myDaySummaryDataSource(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
        }

        private MealPlanningRepository namedMealPlanningRepository() {
            // The user-preferences-backed repository, also used for add-to-plan suggestions in the
            // other components.
            return MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory.provideLocalMealPlanningRepository(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        private MealPlanningService mealPlanningService() {
            // Built with Moshi as well as the auth Retrofit factory. It is created anew each time
            // namedMealPlanningRepository2() runs.
            return MealPlanningModule_ProvideMealPlanningServiceFactory.provideMealPlanningService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        private MealPlanningRepository namedMealPlanningRepository2() {
            // The service-backed repository, which also needs the program plan, the user manager
            // and Moshi.
            return MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory.provideRemoteMealPlanningRepository(
                            foodComponentImpl.mealPlanningModule,
                            mealPlanningService(),
                            foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        @Override
        public void inject(WeeklyPlanActivity activity) {
            injectWeeklyPlanActivity(activity);
        }

        @Override
        public void inject(BulkTrackingActivity activity) {
            injectBulkTrackingActivity(activity);
        }

        @Override
        public void inject(EditPlanActivity activity) {
            injectEditPlanActivity(activity);
        }

        @Override
        public WeeklyPlanUseCase weeklyPlanUseCase() {
            // Receives both repositories. The prefs-backed one comes before the service-backed
            // one, and both share the type MealPlanningRepository, so swapping them would still
            // compile.
            return MealPlanningModule_ProvideWeeklyPlanUseCaseFactory.provideWeeklyPlanUseCase(
                            foodComponentImpl.mealPlanningModule,
                            memberDPTService(),
                            foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                            myDaySummaryRepository(),
                            namedMealPlanningRepository(),
                            namedMealPlanningRepository2());
        }

        @Override
        public TrackerDateManager trackerDateManager() {
            return MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
        }

        @Override
        public EditPlanUseCase editPlanUseCase() {
            // Calls weeklyPlanUseCase() and namedMealPlanningRepository2() again, so each
            // edit-plan use case holds its own weekly-plan graph and its own service-backed
            // repository.
            return MealPlanningModule_ProvideEditPlanUseCaseFactory.provideEditPlanUseCase(
                            foodComponentImpl.mealPlanningModule,
                            weeklyPlanUseCase(),
                            namedMealPlanningRepository2(),
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        @Override
        public UserManager userManager() {
            return Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager());
        }

        /**
         * Base fields first, then the weekly-plan mapper from the meal-planning module and the
         * tracker date manager.
         */
        private WeeklyPlanActivity injectWeeklyPlanActivity(WeeklyPlanActivity instance) {
            FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
            FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
            FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
            WeeklyPlanActivity_MembersInjector.injectWeeklyPlanUiModelMapper(
                    instance, MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory.provideWeeklyPlanUiModelMapper(foodComponentImpl.mealPlanningModule));
            WeeklyPlanActivity_MembersInjector.injectTrackerDateManager(
                    instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
            return instance;
        }

        /**
         * Sets no FoodBaseActivity fields, unlike the weekly-plan and edit-plan injections. It
         * gets only a new view model and the bulk-tracking mapper.
         */
        private BulkTrackingActivity injectBulkTrackingActivity(BulkTrackingActivity instance) {
            BulkTrackingActivity_MembersInjector.injectViewModel(
                    instance, bulkTrackingViewModel());
            BulkTrackingActivity_MembersInjector.injectModelMapper(
                    instance, MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory
                            .provideBulkTrackingUiModelMapper(foodComponentImpl.mealPlanningModule));
            return instance;
        }

        /**
         * Base fields first, then the edit-plan mapper from the parent's meal-planning module.
         */
        private EditPlanActivity injectEditPlanActivity(EditPlanActivity instance) {
            FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
            FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
            FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
            EditPlanActivity_MembersInjector.injectEditPlanUiModelMapper(
                    instance, MealPlanningModule_ProvideEditPlanUiModelMapperFactory
                            .provideEditPlanUiModelMapper(foodComponentImpl.mealPlanningModule));
            return instance;
        }
  }

    /**
     * Supplies the meal detail screen. It mirrors the recipe details component:
     * mealDetailsUseCase() calls detailsDataRepositoryOfMeal() three times, once each for load,
     * track and favorite, and each call builds a new MealDetailsNetworkSource in the parent.
     */
    private static final class MealDetailsComponentImpl implements MealDetailsComponent {
        private final MealDetailsComponentImpl mealDetailsComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;

        private MealDetailsComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        private MealDetailsLocalSource mealDetailsLocalSource() {
            // Needs only the parent's MealDetailsRepositoryModule and the shared
            // ModelManagerFoods.
            return MealDetailsRepositoryModule_ProvideMealLocalSourceFactory
                    .provideMealLocalSource(
                            foodComponentImpl.mealDetailsRepositoryModule,
                            foodComponentImpl.provideModelManagerFoodsProvider.get());
        }

        private DetailsDataRepository<Meal> detailsDataRepositoryOfMeal() {
            // Pairs the parent's meal network source with this component's local source and both
            // memoized model managers.
            return MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory
                    .provideMealDetailsRepository(
                            foodComponentImpl.mealDetailsRepositoryModule,
                            foodComponentImpl.mealDetailsNetworkSource(),
                            mealDetailsLocalSource(),
                            foodComponentImpl.provideModelManagerFoodsProvider.get(),
                            foodComponentImpl.provideModelManagerTrackingProvider.get());
        }

        private MealMissingInfoDetailsUseCase mealMissingInfoDetailsUseCase() {
            return new MealMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
        }

        private MealLoadDetailsUseCase mealLoadDetailsUseCase() {
            // Unlike the recipe load use case, this one takes the application context as its first
            // argument.
            return new MealLoadDetailsUseCase(
                    foodComponentImpl.applicationContextContext(),
                    detailsDataRepositoryOfMeal(),
                    MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                    mealMissingInfoDetailsUseCase());
        }

    private ItemDetailsMapper itemDetailsMapper() {
        return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Meal> trackDetailsUseCaseOfMeal() {
        return new TrackDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Meal> favoriteDetailsUseCaseOfMeal() {
        // Gets the saved recipe count cache from RecipeModule, just as the recipe and food
        // favorite use cases do.
        return new FavoriteDetailsUseCase<Meal>(detailsDataRepositoryOfMeal(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private MealItemDataRepository mealItemDataRepository() {
        // Meal items have their own repository over the parent's mealItemNetworkSource() and
        // mealItemLocalSource(), separate from the meal details repository.
        return MealDetailsRepositoryModule_ProvideMealItemRepositoryFactory.provideMealItemRepository(foodComponentImpl.mealDetailsRepositoryModule, foodComponentImpl.mealItemNetworkSource(), foodComponentImpl.mealItemLocalSource());
    }

    private MealItemUseCase mealItemUseCase() {
        return new MealItemUseCase(mealItemDataRepository());
    }

    private MealIngredientUseCase mealIngredientUseCase() {
        return new MealIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Meal> analyticsDetailsUseCaseOfMeal() {
        // Unlike the recipe variant, this provide method takes the parent's
        // MealDetailsRepositoryModule as its first argument.
        return MealDetailsRepositoryModule_ProvideMealAnalyticsUseCaseFactory.provideMealAnalyticsUseCase(foodComponentImpl.mealDetailsRepositoryModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public AnalyticsDetailsRepository analyticsDetailsRepository() {
      return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public MealDetailsUseCase mealDetailsUseCase() {
      // Eight collaborators. Meal items and meal ingredients take the place of the recipe's email,
      // ingredient and grocery-list inputs.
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
      // Same construction as the recipe and food components' veggies mapper.
      return new DetailsHeaderVeggiesUiModelMapper(foodComponentImpl.applicationContextContext(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }
  }
  /**
   * Supplies the recipe-filtering screen from the same three repositories the fridge component
   * uses, combined into MainRecipesFilteringUseCase instead.
   */
  private static final class MainRecipesFilteringComponentImpl implements MainRecipesFilteringComponent {

    private final MainRecipesFilteringComponentImpl mainRecipesFilteringComponentImpl = this;
    private final FoodComponentImpl foodComponentImpl;

    private MainRecipesFilteringComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private WhatsInYourFridgeRepositoryImpl whatsInYourFridgeRepositoryImpl() {
      return new WhatsInYourFridgeRepositoryImpl(foodComponentImpl.provideRecipeRankerServiceProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private TagsLocalRepository tagsLocalRepository() {
      return new TagsLocalRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private IngredientsLocalRepository ingredientsLocalRepository() {
      return new IngredientsLocalRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private MainRecipesFilteringUseCase mainRecipesFilteringUseCase() {
      // Argument order matches the fridge use case: ranker repository, tags store, ingredients
      // store.
      return new MainRecipesFilteringUseCase(whatsInYourFridgeRepositoryImpl(), tagsLocalRepository(), ingredientsLocalRepository());
    }

    private MainRecipesFilteringViewModel mainRecipesFilteringViewModel() {
      // Each view model gets a new RangeSliderUiModel along with a newly built use case.
      return new MainRecipesFilteringViewModel(mainRecipesFilteringUseCase(), new RangeSliderUiModel());
    }

    /**
     * Sets only the three base-activity fields. The view model reaches the screen through
     * mainRecipesFilteringFactory().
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
      return MainRecipesFilteringModule_ProvideViewModelFactory.provideViewModel(mainRecipesFilteringViewModel());
    }
  }
  /**
   * Exposes only the grocery list repository.
   */
  private static final class GroceryListsComponentImpl implements GroceryListsComponent {

    private final GroceryListsComponentImpl groceryListsComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private GroceryListsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    @Override
    public GroceryListRepository provideGroceryListRepository() {
      // Returns the parent's memoized instance. Every caller shares one repository, including
      // recipe detail use cases built elsewhere in the graph.
      return foodComponentImpl.provideGroceryListRepositoryProvider.get();
    }
  }
  /**
   * Supplies the two settings fragments. Every use case, view model and factory is rebuilt per
   * injection from app-component objects and the shared ModelManagerTracking.
   */
  private static final class FoodSettingSubComponentImpl implements FoodSettingSubComponent {

    private final FoodSettingSubComponentImpl foodSettingSubComponentImpl = this;
    private final FoodComponentImpl foodComponentImpl;

    private FoodSettingSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private ProfileService profileService() {
        // Uses the auth Retrofit factory. The same applies to the food settings service below.
        return FoodSettingModule_ProvideProfileService$_foodFactory.provideProfileService$_food(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private FoodSettingsService foodSettingsService() {
        return FoodSettingModule_ProvideFoodSettingsService$_foodFactory.provideFoodSettingsService$_food(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    private UserSettingUseCase userSettingUseCase() {
        // Combines the profile service, the user manager and the food settings service, all
        // obtained anew per call.
        return new UserSettingUseCase(profileService(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), foodSettingsService());
    }

    private UserSettingsPreferences userSettingsPreferences() {
        // Takes the app component's context() rather than its application().
        return FoodSettingModule_ProvideUserSettingsPreferencesFactory.provideUserSettingsPreferences(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.context()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
    }

    private FoodSettingsPreferenceViewModel foodSettingsPreferenceViewModel() {
      // The six arguments are the use case, the temp preferences, the region provider, the shared
      // ModelManagerTracking, the settings preferences and the user manager.
      return new FoodSettingsPreferenceViewModel(userSettingUseCase(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()), foodComponentImpl.provideModelManagerTrackingProvider.get(), userSettingsPreferences(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
    }

    private ViewModelProvider.Factory namedViewModelProviderFactory() {
        return FoodSettingModule_ProvideFoodSettingsPreferenceViewModelFactoryFactory.provideFoodSettingsPreferenceViewModelFactory(foodSettingsPreferenceViewModel());
    }

    private FoodSettingsPreferenceFragment injectFoodSettingsPreferenceFragment(FoodSettingsPreferenceFragment instance) {
      // The view model factory is set before analytics and a new WeightInDayUtils.
      FoodSettingsPreferenceFragment_MembersInjector.injectViewModelFactory(instance, namedViewModelProviderFactory());
      FoodSettingsPreferenceFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      FoodSettingsPreferenceFragment_MembersInjector.injectWeightInDayUtils(instance, new WeightInDayUtils());
      return instance;
    }

    private SettingsSelectionPreferenceFragment injectSettingsSelectionPreferenceFragment(SettingsSelectionPreferenceFragment instance) {
      // Calls userSettingUseCase() again, so this fragment's use case is a different object from
      // the one inside the preference fragment's view model.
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
  /**
   * Supplies the food detail screen. Its private local source and repository builders repeat the
   * parent's food details wiring. foodDetailsUseCase() builds three separate repository instances,
   * one each for the load, track and favorite use cases.
   */
  private static final class FoodDetailsComponentImpl implements FoodDetailsComponent {

    private final FoodComponentImpl foodComponentImpl;

    private final FoodDetailsComponentImpl foodDetailsComponentImpl = this;

    private FoodDetailsComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
    }

    private FoodDetailsLocalSource foodDetailsLocalSource() {
        // Same call as the parent's foodDetailsLocalSource(), made through this component's
        // back-reference.
        return FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory.provideFoodLocalSource(foodComponentImpl.foodDetailsRepositoryModule, foodComponentImpl.provideModelManagerFoodsProvider.get());
    }

    private DetailsDataRepository<Food> detailsDataRepositoryOfFood() {
        // Pairs the parent's foodDetailsNetworkSource(), which is new per call, with this local
        // source and both memoized model managers.
        return FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory.provideFoodDetailsRepository(foodComponentImpl.foodDetailsRepositoryModule, foodComponentImpl.foodDetailsNetworkSource(), foodDetailsLocalSource(), foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.provideModelManagerTrackingProvider.get());
    }

    private FoodMissingInfoDetailsUseCase foodMissingInfoDetailsUseCase() {
        return new FoodMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
    }

    private FoodLoadDetailsUseCase foodLoadDetailsUseCase() {
        return new FoodLoadDetailsUseCase(detailsDataRepositoryOfFood(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), foodMissingInfoDetailsUseCase());
    }


    private ItemDetailsMapper itemDetailsMapper() {

        // A new mapper per call. The track and favorite use cases below each get their own mapper.
        return new ItemDetailsMapper(MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private TrackDetailsUseCase<Food> trackDetailsUseCaseOfFood() {
        return new TrackDetailsUseCase<Food>(detailsDataRepositoryOfFood(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), itemDetailsMapper(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private FavoriteDetailsUseCase<Food> favoriteDetailsUseCaseOfFood() {
        return new FavoriteDetailsUseCase<Food>(detailsDataRepositoryOfFood(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), itemDetailsMapper(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(foodComponentImpl.recipeModule));
    }

    private FoodIngredientUseCase foodIngredientUseCase() {
        return new FoodIngredientUseCase(foodComponentImpl.provideModelManagerFoodsProvider.get(), foodComponentImpl.applicationContextContext());
    }

    private AnalyticsDetailsUseCase<Food> analyticsDetailsUseCaseOfFood() {
        return FoodDetailsRepositoryModule_ProvideFoodAnalyticsUseCaseFactory.provideFoodAnalyticsUseCase(foodComponentImpl.foodDetailsRepositoryModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public AnalyticsDetailsRepository analyticsDetailsRepository() {
      return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
    }

    @Override
    public FoodDetailsUseCase foodDetailsUseCase() {
      // Takes the application context first. Unlike the recipe and meal detail use cases, it has
      // no item or email collaborator.
      return new FoodDetailsUseCase(foodComponentImpl.applicationContextContext(), foodLoadDetailsUseCase(), trackDetailsUseCaseOfFood(), favoriteDetailsUseCaseOfFood(), foodComponentImpl.mealPlanningUseCase(), foodIngredientUseCase(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), analyticsDetailsUseCaseOfFood());
    }

    @Override
    public DetailsHeaderUiModelMapper detailsHeaderUiModelMapper() {
      return new DetailsHeaderUiModelMapper();
    }

    @Override
    public com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper trackFoodUiModelMapper() {
      // Uses the food-package TrackFoodUiModelMapper, a different class from the recipe one
      // imported at the top of the file.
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
      return new DetailsHeaderVeggiesUiModelMapper(foodComponentImpl.applicationContextContext(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    @Override
    public Region currentRegion() {
      // Reads the current Region directly from the app component, checked for null on each call.
      return Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.region());
    }
  }

  /**
   * The root component. The constructor stores the module instances used after construction, then
   * initialize() creates the providers in dependency order. It exposes shared objects through
   * memoized providers and builds per-call objects in private methods that the nested components
   * also call.
   */
  private static final class FoodComponentImpl implements FoodComponent {
    /**
     * Source of every app-wide object. Each read goes through checkNotNullFromComponent, and
     * nested components reach it as foodComponentImpl.appComponent.
     */
    private final AppComponent appComponent;

    /**
     * Only modules that are read after construction are kept as fields. The search analytics, API
     * service, recipe API, temp item source and foods modules are used only inside initialize()
     * and are not stored.
     */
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
     * Passed to each nested component and to FilterDialogComponentBuilder, which all call back
     * into this instance.
     */
    private final FoodComponentImpl foodComponentImpl = this;

    /**
     * The provider fields below are non-final because initialize() assigns them, and Java allows a
     * final field to be assigned only in a constructor or initializer.
     */
    private Provider<PolymorphicJsonAdapterFactory<ContentData>> provideMyDayCardsContentDataJsonFactoryProvider;

    private Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> provideMyDayCardTemplateJsonFactoryProvider;

    /**
     * Not wrapped in DoubleCheck. Every get() goes back to MealPlanningModule's provide method.
     */
    private Provider<Moshi> provideMoshiProvider;

    /**
     * A plain delegate to the app component. Every network service below is built from it.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<DiscoverRecipesService> provideDiscoverRecipesServiceProvider;

    private Provider<BrowseCategorySearchService> provideBrowseCategorySearchServiceProvider;

    private Provider<BrowseResultsSearchService> provideBrowseResultsSearchServiceProvider;

    /**
     * This cache provider, and the saved and member recipe count providers, are plain factories
     * without DoubleCheck.
     */
    private Provider<Cache<ListResponse<Recipe>>> provideAllMemberRecipesCacheProvider;

    private Provider<BarcodeScannerService> provideBarcodeScannerServiceProvider;

    private Provider<FoodSearchService> provideSearchServiceProvider;

    /**
     * Built from five other providers. It feeds the recipe repository, search use cases and
     * several activities, so one search client serves the whole graph.
     */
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

    /**
     * The most widely shared object. It is memoized from the user preferences and user manager, so
     * every use case built here sees the same program plan instance.
     */
    private Provider<ProgramPlanUseCase> providePointsProgramUseCaseProvider;

    private Provider<FoodTrackingService> provideFoodTrackingServiceProvider;

    private Provider<WhatsInYourFridgeService> provideRecipeRankerServiceProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * Built from eight providers: the food, recipe, meal and favorite services, the program plan,
     * both temp item sources and the member recipe count cache.
     */
    private Provider<ModelManagerFoods> provideModelManagerFoodsProvider;

    private Provider<Application> applicationProvider;

    private Provider<FoodService> provideFoodServiceProvider;

    private Provider<FoodRepository> provideFoodRepositoryProvider;

    private Provider<RecipeRepository> provideRecipeRepositoryProvider;

    /**
     * Depends on ModelManagerFoods and the operation processor, so both must exist before it is
     * created.
     */
    private Provider<ModelManagerTracking> provideModelManagerTrackingProvider;

    private Provider<TrackFoodsOperationProcessor> provideTrackFoodsOperationProcessorProvider;

    private Provider<SavedRecipeCountCache> provideSavedRecipeCountCacheProvider;

    private Provider<TempPreferencesManager> tempPreferencesManagerProvider;

    private Provider<MemberRecipeCountCache> provideMemberRecipeCountCacheProvider;

    /**
     * A plain factory over the Moshi provider, used only by the food tracking service.
     */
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

    private Provider<HeadspaceService> provideHeadspaceServiceProvider;

    private Provider<MyDayService> provideMyDayServiceProvider;

    private Provider<HeadspaceRepository> provideHeadspaceRepositoryProvider;

    /**
     * Stores the module fields before calling initialize(). initialize() takes the same modules as
     * parameters that shadow the fields, so inside it the parameters are the objects in use.
     */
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
      initialize(segmentedSearchAnalyticsModuleParam, apiServiceModuleParam, mealPlanningModuleParam, recipeApiModuleParam, appContextModuleParam, foodModuleParam, modelManagerModuleParam, tempItemSourceModuleParam, mealModuleParam, foodsModuleParam, recipeModuleParam, mealDetailsRepositoryModuleParam, foodDetailsRepositoryModuleParam, recipeDetailsRepositoryModuleParam, favoriteModuleParam, appComponentParam);
    }

    private NetworkBarcodeScannerRepository networkBarcodeScannerRepository() {
      // A new repository per call over the memoized barcode scanner service.
      return new NetworkBarcodeScannerRepository(provideBarcodeScannerServiceProvider.get());
    }

    private FoodDetailsNetworkSource foodDetailsNetworkSource() {
      // Takes five memoized inputs: food service, tracking service, favorite service, program plan
      // and operation processor. Only the network source object is new per call.
      return new FoodDetailsNetworkSource(provideFoodServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), providePointsProgramUseCaseProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private FoodDetailsLocalSource foodDetailsLocalSource() {
      return FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory.provideFoodLocalSource(foodDetailsRepositoryModule, provideModelManagerFoodsProvider.get());
    }

    private DetailsDataRepository<Food> detailsDataRepositoryOfFood() {
      // Used here by tempIngredientsRepository() and getTempMealItemsUseCase(), and by
      // MealPlanningComponentImpl's food load use case. Each call builds a new network and local
      // source.
      return FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory.provideFoodDetailsRepository(foodDetailsRepositoryModule, foodDetailsNetworkSource(), foodDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private RecipeDetailsNetworkSource recipeDetailsNetworkSource() {
      // Same five-part shape as the food network source, with the recipe service in place of the
      // food service.
      return new RecipeDetailsNetworkSource(provideRecipeServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), providePointsProgramUseCaseProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private RecipeDetailsLocalSource recipeDetailsLocalSource() {
      return RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory.provideRecipeLocalSource(recipeDetailsRepositoryModule, provideModelManagerFoodsProvider.get(), RecipeModule_ProvideMemberRecipeCountCacheFactory.provideMemberRecipeCountCache(recipeModule), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeModule));
    }

    private DetailsDataRepository<Recipe> detailsDataRepositoryOfRecipe() {
      // Within this class, only getTempMealItemsUseCase() calls it. RecipeDetailsComponentImpl
      // builds its own repository through its own local source method.
      return RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory.provideRecipeDetailsRepository(recipeDetailsRepositoryModule, recipeDetailsNetworkSource(), recipeDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private MealDetailsNetworkSource mealDetailsNetworkSource() {
      // Takes four inputs. Unlike the food and recipe network sources, it gets no program plan use
      // case.
      return new MealDetailsNetworkSource(provideMealServiceProvider.get(), provideFoodTrackingServiceProvider.get(), provideFoodFavoriteServiceProvider.get(), provideTrackFoodsOperationProcessorProvider.get());
    }

    private MealDetailsLocalSource mealDetailsLocalSource() {
      return MealDetailsRepositoryModule_ProvideMealLocalSourceFactory.provideMealLocalSource(mealDetailsRepositoryModule, provideModelManagerFoodsProvider.get());
    }

    private DetailsDataRepository<Meal> detailsDataRepositoryOfMeal() {
      // Called by getMealBuilderUseCase(). MealDetailsComponentImpl has its own copy of this
      // method.
      return MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory.provideMealDetailsRepository(mealDetailsRepositoryModule, mealDetailsNetworkSource(), mealDetailsLocalSource(), provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get());
    }

    private TrackingSnackbarHelper trackingSnackbarHelper() {
      // A new helper per call. Every activity injection that sets the snackbar helper gets its own
      // helper over the single ResourceProvider.
      return new TrackingSnackbarHelper(provideResourceProvider.get());
    }

    private VeggieTrackingAnalytics veggieTrackingAnalytics() {
      // Created per detail-activity injection over the app component's Analytics.
      return new VeggieTrackingAnalytics(Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    }

    private TempIngredientsRepository tempIngredientsRepository() {
      // Each repository reads the same memoized TempItemSource<Ingredient>. New repositories built
      // later still work on the one source held by this component.
      return new TempIngredientsRepository(tempIngredientSourceProvider.get(), detailsDataRepositoryOfFood(), providePointsProgramUseCaseProvider.get());
    }

    private RecipeBuilderViewModel recipeBuilderViewModel() {
      // RecipeBuilderActivity and BDSRecipeBuilderActivity each get a new view model per
      // injection, over the shared ModelManagerFoods, points service and temp ingredient source.
      return new RecipeBuilderViewModel(provideModelManagerFoodsProvider.get(), provideCmxPointsServiceProvider.get(), providePointsProgramUseCaseProvider.get(), tempIngredientsRepository());
    }

    private FoodFavoriteRepository foodFavoriteRepository() {
      // Wraps foodFavoritesRepository() through FavoriteModule. Each call builds a new
      // FoodFavoriteRepositoryImp underneath.
      return FavoriteModule_ProvideFavoriteRepositoryFactory.provideFavoriteRepository(favoriteModule, foodFavoritesRepository());
    }

    private FilterHelper filterHelper() {
      // A new helper per call over the shared ResourceProvider. The discover recipes activities
      // and FilterDialogComponentImpl call it.
      return new FilterHelper(provideResourceProvider.get());
    }

    private DiscoverRecipesViewHolderFactory discoverRecipesViewHolderFactory() {
      return FoodModule_ProvideDiscoverCollectionViewHolderFactoryFactory.provideDiscoverCollectionViewHolderFactory(foodModule, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    }

    private Context applicationContextContext() {
      // Resolved from the app component's Application through AppContextModule on every call. Most
      // context-needing objects in this file call it.
      return AppContextModule_AppContext$_foodFactory.appContext$_food(appContextModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private MealPlanningRepository namedMealPlanningRepository() {
      // The user-preferences-backed repository. SearchMealComponentImpl,
      // AddToYourPlanComponentImpl and mealPlanningUseCase() read it.
      return MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory.provideLocalMealPlanningRepository(mealPlanningModule, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(mealPlanningModule));
    }

    private MealPlanningUseCase mealPlanningUseCase() {
      // All three detail use cases, for food, recipe and meal, call this, and each gets a use case
      // over a newly built repository.
      return MealPlanningModule_ProvideMealPlanningUseCaseFactory.provideMealPlanningUseCase(mealPlanningModule, namedMealPlanningRepository());
    }

    private MealItemNetworkSource mealItemNetworkSource() {
      // Gets the memoized food tracking service and the tracker date manager from MyDayModule.
      return new MealItemNetworkSource(provideFoodTrackingServiceProvider.get(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private MealItemLocalSource mealItemLocalSource() {
      // Reads both memoized model managers, tracking first.
      return new MealItemLocalSource(provideModelManagerTrackingProvider.get(), provideModelManagerFoodsProvider.get());
    }

    private MyDaySummaryService myDaySummaryService() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MyDaySummaryDataSource myDaySummaryDataSource() {
      // Wraps myDaySummaryService() in the network data source from MyDaySummaryModule's
      // companion. It is rebuilt on each call.
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(myDaySummaryService());
    }

    private QuickAddRepository quickAddRepository() {
      // ModelManagerModule builds the repository over the single ModelManagerTracking.
      return ModelManagerModule_ProvideModelManagerQuickAddRepositoryFactory.provideModelManagerQuickAddRepository(modelManagerModule, provideModelManagerTrackingProvider.get());
    }

    private Resources resources() {
      // Region-specific Resources built from the Application through MyDayModule.
      // SearchMealComponentImpl uses it for its repository.
      return MyDayModule_ProvideRegionResourcesFactory.provideRegionResources(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }



        private MyDaySummaryRepository myDaySummaryRepository() {
            // Same construction as MealPlanningComponentImpl.myDaySummaryRepository(). Change the
            // two together.
            return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
        }

        private MyDaySummaryUseCase myDaySummaryUseCase() {
            // Used by RecipeRecommendationsComponentImpl and rebuilt down to the repository on
            // every call.
            return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(myDaySummaryRepository(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
        }

        /**
         * Each create() receives the current value of the provider fields passed to it. A provider
         * must therefore be assigned before any line that passes it on. If it were still null at
         * that point, the factory would keep the null and fail on its first get(). For example,
         * the search client takes five providers, and all five are assigned above it.
         */
        private void initialize(final SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule, final ApiServiceModule apiServiceModule, final MealPlanningModule mealPlanningModule, final RecipeApiModule recipeApiModule, final AppContextModule appContextModule, final FoodModule foodModule, final ModelManagerModule modelManagerModule, final TempItemSourceModule tempItemSourceModule, final MealModule mealModule, final FoodsModule foodsModule, final RecipeModule recipeModule, final MealDetailsRepositoryModule mealDetailsRepositoryModule, final FoodDetailsRepositoryModule foodDetailsRepositoryModule, final RecipeDetailsRepositoryModule recipeDetailsRepositoryModule
                , final FavoriteModule favoriteModule, final AppComponent component) {
            // Memoized from FoodModule. getTimeProvider() returns this single instance.
            this.provideTimeProvider = DoubleCheck.provider(FoodModule_ProvideTimeProviderFactory.create(foodModule));
            // Must come before every service below, since nearly each one takes it.
            this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(component);
            // Headspace's service reads its JSON with a plain Gson; its repository keeps the hub's cache.
            this.provideHeadspaceServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideHeadspaceServiceFactory.create(apiServiceModule, Gson::new, authRetrofitFactoryProvider));
            // Wrapped in DoubleCheck over the memoized Headspace service, so one repository serves
            // every HeadspaceViewModelFactory injection.
            this.provideHeadspaceRepositoryProvider = DoubleCheck.provider(ModelManagerModule_ProvideHeadspaceRepositoryFactory.create(modelManagerModule, provideHeadspaceServiceProvider));
            this.provideSegmentedSearchPersonalizationServiceProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory.create(segmentedSearchAnalyticsModule, authRetrofitFactoryProvider));
            this.provideSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // A plain delegate. Together with the user manager provider below, it must exist
            // before the program plan provider is created.
            this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(component);
            this.userManagerProvider = new UserManagerProvider(component);
            // Takes the fields through this., which refer to the same providers assigned just
            // above.
            this.providePointsProgramUseCaseProvider = DoubleCheck.provider(FoodModule_ProvidePointsProgramUseCaseFactory.create(foodModule, this.userPreferencesManagerProvider, this.userManagerProvider));
            this.provideFilterDataMapperProvider = DoubleCheck.provider(FoodModule_ProvideFilterDataMapperFactory.create(foodModule));
            this.provideFoodFavoriteServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodFavoriteServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // All five inputs are assigned above: personalization service, search service, program
            // plan, filter mapper and favorite service.
            this.provideSearchClient$_foodProvider = DoubleCheck.provider(ApiClientModule_ProvideSearchClient$_foodFactory.create(provideSegmentedSearchPersonalizationServiceProvider, provideSearchServiceProvider, providePointsProgramUseCaseProvider, provideFilterDataMapperProvider, provideFoodFavoriteServiceProvider));
            this.provideBrowseCategorySearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBrowseCategorySearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // A plain delegate to the app component. The feature checker, resource provider and
            // injections that need the Application all use it.
            this.applicationProvider = new ApplicationProvider(component);
            this.provideFeatureCheckerProvider = DoubleCheck.provider(FoodModule_ProvideFeatureCheckerFactory.create(foodModule, applicationProvider));
            this.provideBarcodeScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBarcodeScannerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideFoodServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // Stored as the module factory itself, not wrapped in DoubleCheck. The recipe, meal
            // and tracking services and the JSON adapter call get() on it themselves.
            this.provideMoshiProvider = MealPlanningModule_ProvideMoshiFactory.create(mealPlanningModule);
            // Needs the Moshi provider, so the Moshi line must stay above it. The same applies to
            // the meal service below.
            this.provideRecipeServiceProvider = DoubleCheck.provider(RecipeApiModule_ProvideRecipeServiceFactory.create(recipeApiModule, authRetrofitFactoryProvider, provideMoshiProvider));
            this.provideMealServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider));
            // Both temp item sources are memoized. The ingredient and meal-item builders therefore
            // each work on a single source per component.
            this.tempIngredientSourceProvider = DoubleCheck.provider(TempItemSourceModule_TempIngredientSourceFactory.create(tempItemSourceModule));
            this.tempMealItemSourceProvider = DoubleCheck.provider(TempItemSourceModule_TempMealItemSourceFactory.create(tempItemSourceModule));
            this.provideMemberRecipeCountCacheProvider = RecipeModule_ProvideMemberRecipeCountCacheFactory.create(recipeModule);
            // Every one of its eight providers is assigned above. Moving this line earlier would
            // pass a null provider.
            this.provideModelManagerFoodsProvider = DoubleCheck.provider(ModelManagerModule_ProvideModelManagerFoodsFactory.create(modelManagerModule, provideFoodServiceProvider, provideRecipeServiceProvider, provideMealServiceProvider, provideFoodFavoriteServiceProvider, providePointsProgramUseCaseProvider, tempIngredientSourceProvider, tempMealItemSourceProvider, provideMemberRecipeCountCacheProvider));
            this.requestJsonAdapterProvider = RequestJsonAdapter_Factory.create(provideMoshiProvider);
            // Needs the JSON adapter provider created just above, together with Moshi and the auth
            // Retrofit factory.
            this.provideFoodTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodTrackingServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider, requestJsonAdapterProvider));
            // Starts a four-step chain: recently-tracked cache, interceptor, track-foods
            // interceptor, operation processor. Each step takes the one before it, so their order
            // is fixed. Browse results also read the memoized cache.
            this.provideRecentlyTrackedCacheProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory.create());
            this.recentlyTrackedInterceptorProvider = DoubleCheck.provider(RecentlyTrackedInterceptor_Factory.create(provideRecentlyTrackedCacheProvider));
            this.provideTrackFoodsInterceptorProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory.create(recentlyTrackedInterceptorProvider));
            // The processor is memoized. The detail network sources, bulk tracking and
            // ModelManagerTracking all receive this single instance.
            this.provideTrackFoodsOperationProcessorProvider = DoubleCheck.provider(FoodModule_ProvideTrackFoodsOperationProcessorFactory.create(foodModule, provideTrackFoodsInterceptorProvider));
            // Relies on the model manager for foods and the operation processor, so it has to come
            // after lines 239 and 245.
            // My Day's service (the summary, healthy eating days) reads its JSON with a plain Gson, as Headspace's does.
            this.provideMyDayServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMyDayServiceFactory.create(apiServiceModule, Gson::new, authRetrofitFactoryProvider));
            // Its five inputs include the My Day service assigned just before it.
            this.provideModelManagerTrackingProvider = DoubleCheck.provider(ModelManagerModule_ProvideModelManagerTrackingFactory.create(modelManagerModule, provideFoodTrackingServiceProvider, provideModelManagerFoodsProvider, providePointsProgramUseCaseProvider, provideTrackFoodsOperationProcessorProvider, provideMyDayServiceProvider));
            this.provideCmxPointsServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCmxPointsServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideAllMemberRecipesCacheProvider = RecipeModule_ProvideAllMemberRecipesCacheFactory.create(recipeModule);
            this.provideSavedRecipeCountCacheProvider = RecipeModule_ProvideSavedRecipeCountCacheFactory.create(recipeModule);
            // Needs the search client and the three recipe caches. The search client line must
            // therefore precede it.
            this.provideRecipeRepositoryProvider = DoubleCheck.provider(RecipeModule_ProvideRecipeRepositoryFactory.create(recipeModule, providePointsProgramUseCaseProvider, provideAllMemberRecipesCacheProvider, provideRecipeServiceProvider, provideSearchClient$_foodProvider, provideSavedRecipeCountCacheProvider, provideMemberRecipeCountCacheProvider));
            this.provideAllMemberFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideAllMemberFoodsCacheFactory.create(foodsModule));
            this.provideMemberScannedFoodsCacheProvider = DoubleCheck.provider(FoodsModule_ProvideMemberScannedFoodsCacheFactory.create(foodsModule));
            this.provideFoodScannerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoodScannerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // SearchFoodsFactory_Factory.create() is created inline because no field holds it.
            this.provideFoodRepositoryProvider = DoubleCheck.provider(FoodsModule_ProvideFoodRepositoryFactory.create(foodsModule, providePointsProgramUseCaseProvider, provideAllMemberFoodsCacheProvider, provideMemberScannedFoodsCacheProvider, provideFoodServiceProvider, provideFoodScannerServiceProvider, SearchFoodsFactory_Factory.create()));
            // Memoized over the Application provider. The snackbar helper, filter helpers and
            // several injections read it.
            this.provideResourceProvider = DoubleCheck.provider(FoodModule_ProvideResourceProviderFactory.create(foodModule, applicationProvider));
            this.tempPreferencesManagerProvider = new TempPreferencesManagerProvider(component);
            // Built from temp preferences and Moshi. The single instance is shared by the detail
            // activities, QuickAddActivity and QuickAddComponentImpl.
            this.provideConsolidatedTrackingFlowManagerProvider = DoubleCheck.provider(FoodModule_ProvideConsolidatedTrackingFlowManagerFactory.create(foodModule, tempPreferencesManagerProvider, provideMoshiProvider));
            this.provideClickAnalyticsServiceProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory.create(segmentedSearchAnalyticsModule, authRetrofitFactoryProvider));
            // Needs the click analytics service from the line above.
            this.provideClickAnalyticsHelperProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory.create(segmentedSearchAnalyticsModule, provideClickAnalyticsServiceProvider));
            this.accessibilityManagerProvider = DoubleCheck.provider(AccessibilityManager_Factory.create());
            this.provideBrowseResultsSearchServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideBrowseResultsSearchServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideMealTimeDetailServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideMealTimeDetailServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideGroceryListServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideGroceryListServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            // Wraps the memoized grocery list service, so it must come after that service.
            this.provideGroceryListRepositoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideGroceryListRepositoryFactory.create(apiServiceModule, provideGroceryListServiceProvider));
            this.provideRecipeRankerServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideRecipeRankerServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider));
            this.provideMyDayCardsContentDataJsonFactoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory.create(apiServiceModule));
            this.provideMyDayCardTemplateJsonFactoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory.create(apiServiceModule));
            // Needs Moshi and the two polymorphic JSON adapter factories assigned just above.
            this.provideDiscoverRecipesServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideDiscoverRecipesServiceFactory.create(apiServiceModule, authRetrofitFactoryProvider, provideMoshiProvider, provideMyDayCardsContentDataJsonFactoryProvider, provideMyDayCardTemplateJsonFactoryProvider));
        }

        @Override
        public TimeProvider getTimeProvider() {
            return provideTimeProvider.get();
        }

    @Override
    public Analytics getAnalytics() {
      // Reads from the app component on every call rather than holding a provider.
      return Preconditions.checkNotNullFromComponent(appComponent.analytics());
    }

    @Override
    public FoodSearchClient getSearchClient() {
      return provideSearchClient$_foodProvider.get();
    }

    public BrowseCategorySearchClient getBrowseCategorySearchClient() {
      // A new client per call over the memoized browse-category service.
      // BrowseCategorySubComponentImpl calls it through its back-reference.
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
      return new SavedFoodsUseCase(provideSearchClient$_foodProvider.get());
    }

    @Override
    public BarcodeScannerUseCase barcodeScannerUseCase() {
      // Wraps a new network repository over the shared barcode service, together with the program
      // plan.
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
      // Builds both the food and the recipe repository chains on every call. The temp meal item
      // source is the single memoized one.
      return new TempMealItemsUseCase(detailsDataRepositoryOfFood(), detailsDataRepositoryOfRecipe(), providePointsProgramUseCaseProvider.get(), tempMealItemSourceProvider.get());
    }

    @Override
    public MealBuilderUseCase getMealBuilderUseCase() {
      // Uses a newly built meal details repository from this class, not the one in
      // MealDetailsComponentImpl.
      return new MealBuilderUseCase(providePointsProgramUseCaseProvider.get(), detailsDataRepositoryOfMeal());
    }

    @Override
    public RecipeRepository recipeRepository() {
      return provideRecipeRepositoryProvider.get();
    }

    public MealRepository mealRepository() {
      // Not memoized. The meal cache comes from a direct MealModule call and the meal service from
      // its memoized provider. MyFoodsSubComponentImpl calls this.
      return MealModule_ProvideMealRepositoryFactory.provideMealRepository(mealModule, providePointsProgramUseCaseProvider.get(), MealModule_ProvideAllMemberMealsCacheFactory.provideAllMemberMealsCache(mealModule), provideMealServiceProvider.get());
    }

    @Override
    public FoodFavoriteRepositoryImp foodFavoritesRepository() {
      // A new repository over the shared favorite service, together with the saved recipe count
      // cache from RecipeModule.
      return new FoodFavoriteRepositoryImp(provideFoodFavoriteServiceProvider.get(), RecipeModule_ProvideSavedRecipeCountCacheFactory.provideSavedRecipeCountCache(recipeModule));
    }

    @Override
    public FilterDialogComponent.Builder filterDialogComponentBuilder() {
      // Returns a new builder each call. The caller must set a FilterDialogModule before build(),
      // or build() throws.
      return new FilterDialogComponentBuilder(foodComponentImpl);
    }

    @Override
    public DateRepository dateRepository() {
      return FoodModule_ProvideDateRepositoryFactory.provideDateRepository(foodModule);
    }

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

    /**
     * Java picks the inject overload from the argument's static type. An object declared as
     * FoodBaseActivity gets only these three base fields, even if its runtime class is one with
     * its own overload.
     */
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

    /**
     * Sets the fields inline instead of through a private helper. Base fields come first, then
     * Headspace analytics built by FoodModule over the app component's abstractAnalytics().
     */
    @Override
    public void inject(HeadspaceActivity headspaceActivity) {
      FoodBaseActivity_MembersInjector.injectUserManager(headspaceActivity, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(headspaceActivity, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(headspaceActivity, trackingSnackbarHelper());
      HeadspaceActivity_MembersInjector.injectHeadspaceAnalytics(headspaceActivity, FoodModule_ProvideHeadspaceAnalyticsFactory.proxyProvideHeadspaceAnalytics(foodModule, Preconditions.checkNotNullFromComponent(appComponent.abstractAnalytics())));
    }

    @Override
    public ArticleCardPlugin getArticleCardPlugin() {
      // Builds a new plugin per call. HeadspaceCardPlugin below likewise gets a newly obtained
      // Headspace analytics object.
      return new ArticleCardPlugin(Preconditions.checkNotNullFromComponent(appComponent.abstractAnalytics()), Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
    }

    @Override
    public HeadspaceCardPlugin getHeadspaceCardPlugin() {
      return new HeadspaceCardPlugin(Preconditions.checkNotNullFromComponent(appComponent.featureManager()), FoodModule_ProvideHeadspaceAnalyticsFactory.proxyProvideHeadspaceAnalytics(foodModule, Preconditions.checkNotNullFromComponent(appComponent.abstractAnalytics())));
    }

    @Override
    public void inject(HeadspaceViewModelFactory headspaceViewModelFactory) {
      // The use case is built by FoodModule over the memoized Headspace repository.
      HeadspaceViewModelFactory_MembersInjector.injectHeadspaceUseCase(headspaceViewModelFactory, FoodModule_ProvideHeadspaceUseCaseFactory.proxyProvideHeadspaceUseCase(foodModule, provideHeadspaceRepositoryProvider.get()));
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
    public void inject(TrackedItemViewModel viewModel) {
      // The resource provider and Application come from this component's providers, not from a
      // nested component.
      TrackedItemViewModel_MembersInjector.injectResourceProvider(viewModel, provideResourceProvider.get());
      TrackedItemViewModel_MembersInjector.injectApplication(viewModel, applicationProvider.get());
    }

    @Override
    public void inject(FoodLogViewHolder viewHolder) {
      // FoodModule supplies the tracked-item view model. The view holder does not get it from the
      // TrackedItemViewModel inject overload above.
      FoodLogViewHolder_MembersInjector.injectTrackedItemViewModel(viewHolder,
          FoodModule_ProvideTrackedItemViewModelFactory.proxyProvideTrackedItemViewModel(foodModule));
    }

    @Override
    public void inject(BuilderPoints builderPoints) {
      injectBuilderPoints(builderPoints);
    }

    @Override
    public RestaurantsPaginationHelper restaurantsPaginationHelper() {
      // A new helper per call over the shared program plan.
      return new RestaurantsPaginationHelper(providePointsProgramUseCaseProvider.get());
    }

    @Override
    public CalculatorSubComponent plusCalculatorSubComponent() {
      // Each plus or component method from here down returns a new nested implementation and
      // caches nothing itself. Calling one twice gives two components.
      return new CalculatorSubComponentImpl(foodComponentImpl);
    }

    @Override
    public FoodSearchSubcomponent plusFoodSearchComponent() {
      // A lambda implements the subcomponent's single method. Every invocation creates a new
      // FoodSearchViewModel over the single search client.
      return () -> new FoodSearchViewModel(provideSearchClient$_foodProvider.get());
    }

    @Override
    public TrackingSubComponent plusTrackingComponent() {
      // Writes the activity's modelMangerTracking field directly, so that field must stay
      // accessible from this package.
      return activity -> activity.modelMangerTracking = provideModelManagerTrackingProvider.get();
    }

    @Override
    public MultiAddTrackingSubcomponent plusMultiAddTrackingComponent() {
      // Casts the Application to BaseApplication. If the app component's Application is of another
      // type, the cast throws ClassCastException when the lambda runs, not when this method
      // returns.
      return activity -> MultiAddTrackActivity_MembersInjector.injectViewModelFactory(activity,
          MultiAddTrackingModule.provideMultiAddTrackingViewModelFactory(new MultiAddTrackingUsecaseImpl(
              provideModelManagerFoodsProvider.get(), provideModelManagerTrackingProvider.get(),
              (BaseApplication) applicationProvider.get())));
    }

    @Override
    public FrequentsSubcomponent plusFrequentsComponent(FrequentsModule frequentsModule) {
      // The returned lambda captures the given FrequentsModule. Each invocation builds a new
      // manager using that module's cache and time of day plus the shared food service and program
      // plan.
      return () -> new FrequentsViewModel(frequentsModule.provideFrequentsManager(provideFoodServiceProvider.get(),
          providePointsProgramUseCaseProvider.get(), frequentsModule.provideFrequentsCache()), frequentsModule.provideTimeOfDay());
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
     * Base fields first, then the shared flow manager, the tracker date manager, the shared
     * click-analytics helper and a new veggie analytics object.
     */
    private FoodDetailsActivity injectFoodDetailsActivity(FoodDetailsActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      FoodDetailsActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      FoodDetailsActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      FoodDetailsActivity_MembersInjector.injectAlgoliaSearchClickAnalyticsHelper(instance, provideClickAnalyticsHelperProvider.get());
      FoodDetailsActivity_MembersInjector.injectVeggieTrackingAnalytics(instance, veggieTrackingAnalytics());
      return instance;
    }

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

    private MealDetailsActivity injectMealDetailsActivity(MealDetailsActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      // Receives the same four extras as the food and recipe detail activities, with the
      // click-analytics helper set first.
      MealDetailsActivity_MembersInjector.injectAlgoliaSearchClickAnalyticsHelper(instance, provideClickAnalyticsHelperProvider.get());
      MealDetailsActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      MealDetailsActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      MealDetailsActivity_MembersInjector.injectVeggieTrackingAnalytics(instance, veggieTrackingAnalytics());
      return instance;
    }

    private FoodBaseActivity injectFoodBaseActivity(FoodBaseActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      return instance;
    }

    private MealBuilderActivity injectMealBuilderActivity(MealBuilderActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      return instance;
    }

    private MealBuilderSearchActivity injectMealBuilderSearchActivity(MealBuilderSearchActivity instance) {
      // Sets no FoodBaseActivity fields. It gets only the search client, accessibility manager and
      // program plan, all memoized.
      MealBuilderSearchActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      MealBuilderSearchActivity_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      MealBuilderSearchActivity_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }

    private QuickAddActivity injectQuickAddActivity(QuickAddActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      QuickAddActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      QuickAddActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      QuickAddActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    private QuickAddDetailActivity injectQuickAddDetailActivity(QuickAddDetailActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      QuickAddDetailActivity_MembersInjector.injectModelManagerTracking(instance, provideModelManagerTrackingProvider.get());
      QuickAddDetailActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      return instance;
    }

    private RecipeBuilderActivity injectRecipeBuilderActivity(RecipeBuilderActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      // The only extra field is a newly built view model, which holds its own
      // TempIngredientsRepository over the shared ingredient source.
      RecipeBuilderActivity_MembersInjector.injectViewModel(instance, recipeBuilderViewModel());
      return instance;
    }

    private BDSRecipeBuilderActivity injectBDSRecipeBuilderActivity(BDSRecipeBuilderActivity instance) {
      // Uses BDSRecipeBuilderActivity's own injector for the base-style fields instead of
      // FoodBaseActivity_MembersInjector.
      BDSRecipeBuilderActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      BDSRecipeBuilderActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      BDSRecipeBuilderActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      BDSRecipeBuilderActivity_MembersInjector.injectViewModel(instance, recipeBuilderViewModel());
      return instance;
    }

    private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
      // Injects analytics only. The scanner use case is reached through barcodeScannerUseCase()
      // instead.
      BarcodeScannerActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    private DiscoverRecipesResultsActivity injectDiscoverRecipesResultsActivity(DiscoverRecipesResultsActivity instance) {
      // Gets a new pagination helper and filter helper per injection. The search client is shared.
      DiscoverRecipesResultsActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      DiscoverRecipesResultsActivity_MembersInjector.injectFoodFavoriteRepository(instance, foodFavoriteRepository());
      DiscoverRecipesResultsActivity_MembersInjector.injectFilterHelper(instance, filterHelper());
      DiscoverRecipesResultsActivity_MembersInjector.injectDiscoverRecipesPaginationHelper(instance, new DiscoverRecipesPaginationHelper());
      DiscoverRecipesResultsActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    private DiscoverRecipesSearchActivity injectDiscoverRecipesSearchActivity(DiscoverRecipesSearchActivity instance) {
      // Unlike the results screen, this one also receives the ResourceProvider and a new
      // UASMainSearch, but no analytics.
      DiscoverRecipesSearchActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      DiscoverRecipesSearchActivity_MembersInjector.injectFoodFavoriteRepository(instance, foodFavoriteRepository());
      DiscoverRecipesSearchActivity_MembersInjector.injectFilterHelper(instance, filterHelper());
      DiscoverRecipesSearchActivity_MembersInjector.injectResourceProvider(instance, provideResourceProvider.get());
      DiscoverRecipesSearchActivity_MembersInjector.injectDiscoverRecipesPaginationHelper(instance, new DiscoverRecipesPaginationHelper());
      DiscoverRecipesSearchActivity_MembersInjector.injectUasMainSearch(instance, new UASMainSearch());
      return instance;
    }

    private RecipeResultsActivity injectRecipeResultsActivity(RecipeResultsActivity instance) {
      // Both fields are new plain objects. Nothing from the shared providers is injected.
      RecipeResultsActivity_MembersInjector.injectChipDataHandler(instance, new ChipDataHandler());
      RecipeResultsActivity_MembersInjector.injectSessionSearchAnalytics(instance, new WIYFSearchAnalytics());
      return instance;
    }

    private RecipeBuilderIngredientSearchActivity injectRecipeBuilderIngredientSearchActivity(RecipeBuilderIngredientSearchActivity instance) {
      RecipeBuilderIngredientSearchActivity_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      return instance;
    }

    private DiscoverRecipesAdapter injectDiscoverRecipesAdapter(DiscoverRecipesAdapter instance) {
      // The view holder factory comes from FoodModule with analytics on each injection.
      DiscoverRecipesAdapter_MembersInjector.injectViewHolderFactory(instance, discoverRecipesViewHolderFactory());
      DiscoverRecipesAdapter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    private SearchFoodViewHolder injectSearchFoodViewHolder(SearchFoodViewHolder instance) {
      // Both values are memoized, so every view holder shares them.
      SearchFoodViewHolder_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      SearchFoodViewHolder_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }

    private RecentFoodViewHolder injectRecentFoodViewHolder(RecentFoodViewHolder instance) {
      RecentFoodViewHolder_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      // Each view holder gets its own new RecentFoodPointsHandler. The accessibility manager is
      // shared.
      RecentFoodViewHolder_MembersInjector.injectRecentFoodPointsHandler(instance, new RecentFoodPointsHandler());
      return instance;
    }

    private BuilderPoints injectBuilderPoints(BuilderPoints instance) {
      BuilderPoints_MembersInjector.injectPointsService(instance, provideCmxPointsServiceProvider.get());
      BuilderPoints_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }

    /**
     * This overload and the five after it have empty bodies, so calling them sets nothing on the
     * target.
     */
    @Override
    public void inject(FoodBaseFragment target) {
    }

    @Override
    public void inject(BrowseResultsNewFragment target) {
    }

    @Override
    public void inject(MealItemViewHolder target) {
    }

    @Override
    public void inject(RecipeDetailFragment target) {
    }

    @Override
    public void inject(MealDetailViewHolder target) {
    }

    @Override
    public void inject(MemberItemsActivity target) {
    }

    /**
     * Adapts the app component's accessor to Provider. It does not cache, so every get() reads the
     * accessor again and checks it for null. The four classes below work the same way.
     */
    private static final class UserPreferencesManagerProvider implements Provider<UserPreferencesManager> {
      private final AppComponent appComponent;

      UserPreferencesManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
      }
    }

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }

    private static final class TempPreferencesManagerProvider implements Provider<TempPreferencesManager> {
      private final AppComponent appComponent;

      TempPreferencesManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public TempPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager());
      }
    }

    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }
  }

  /**
   * Collects the one module FilterDialogComponentImpl needs. foodComponentImpl is fixed at
   * construction and the module is set later.
   */
  private static final class FilterDialogComponentBuilder implements FilterDialogComponent.Builder {
    private final FoodComponentImpl foodComponentImpl;

    private FilterDialogModule filterDialogModule;

    private FilterDialogComponentBuilder(FoodComponentImpl foodComponentImplParam) {
      this.foodComponentImpl = foodComponentImplParam;
    }

    @Override
    public FilterDialogComponentBuilder filterDialogModule(FilterDialogModule module) {
      // Rejects null at once with a NullPointerException, so a missing module is caught where it
      // is set.
      this.filterDialogModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FilterDialogComponent build() {
      // Throws IllegalStateException if filterDialogModule() was never called, before any
      // component is created.
      Preconditions.checkBuilderRequirement(filterDialogModule, FilterDialogModule.class);
      return new FilterDialogComponentImpl(foodComponentImpl, filterDialogModule);
    }
  }

  /**
   * Supplies the recipe filter dialog. It uses the module passed through the builder, which
   * supplies the filter itself and the view model factory.
   */
  private static final class FilterDialogComponentImpl implements FilterDialogComponent {
    private final FilterDialogComponentImpl filterDialogComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final FilterDialogModule filterDialogModule;

    private FilterDialogComponentImpl(FoodComponentImpl foodComponentImplParam,
        FilterDialogModule filterDialogModuleParam) {
      this.foodComponentImpl = foodComponentImplParam;
      this.filterDialogModule = filterDialogModuleParam;
    }

    private FilterRepositoryImpl filterRepositoryImpl() {
      // Built from both temp and user preferences, read from the app component on each call.
      return new FilterRepositoryImpl(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private FilterRepository filterRepository() {
      return FilterDialogModule_ProvideFilterRepositoryFactory.provideFilterRepository(filterDialogModule, filterRepositoryImpl());
    }

    private FilterDialogViewModel filterDialogViewModel() {
      // The filter comes from the builder's module. The two slider models are new per view model,
      // and the program plan is the parent's shared instance.
      return new FilterDialogViewModel(FilterDialogModule_ProvideFilterFactory.provideFilter(filterDialogModule), filterRepository(), new RangeSliderUiModel(), new PrepTimeSliderUiModel(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory() {
      // Each call creates a new view model and repository before passing them to the module's
      // factory method.
      return FilterDialogModule_ProvideFilterDialogViewModelFactoryFactory.provideFilterDialogViewModelFactory(filterDialogModule, filterDialogViewModel());
    }

    @Override
    public void inject(FilterDialogFragment target) {
      injectFilterDialogFragment(target);
    }

    private FilterDialogFragment injectFilterDialogFragment(FilterDialogFragment instance) {
      // Uses the parent's filterHelper(), which creates a new helper over the shared
      // ResourceProvider.
      FilterDialogFragment_MembersInjector.injectFilterHelper(instance, foodComponentImpl.filterHelper());
      return instance;
    }
  }

  /**
   * Supplies the discover recipes screen. The recommendation chain is built the same way as in
   * RecipeRecommendationsComponentImpl, through its own private methods.
   */
  private static final class DiscoverRecipesComponentImpl implements DiscoverRecipesComponent {
    private final DiscoverRecipesComponentImpl discoverRecipesComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final DiscoverRecipesModule discoverRecipesModule;

    private DiscoverRecipesComponentImpl(FoodComponentImpl foodComponentImplParam) {
      this.foodComponentImpl = foodComponentImplParam;
      this.discoverRecipesModule = new DiscoverRecipesModule();
    }

    @Override
    public void inject(DiscoverRecipesActivity discoverRecipesActivity) {
      injectDiscoverRecipesActivity(discoverRecipesActivity);
    }

    @Override
    public DiscoverRecipesUseCase discoverRecipesUseCase() {
      // The discover recipes service is the parent's memoized one. The recommendations repository
      // below is rebuilt on every call.
      return new DiscoverRecipesUseCase(foodComponentImpl.provideDiscoverRecipesServiceProvider.get(), recipeRecommendationsRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private RecipeRecommendationsRepository recipeRecommendationsRepository() {
      return new RecipeRecommendationsRepository(MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory.provideRecipeRecommendationsCache(), recipeRecommendationsNetworkSource());
    }

    private RecipeRecommendationsNetworkSource recipeRecommendationsNetworkSource() {
      return new RecipeRecommendationsNetworkSource(recipeRecommendationsService());
    }

    private RecipeRecommendationsService recipeRecommendationsService() {
      return MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory.provideRecipeRecommendationsService(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Base fields first, then analytics and the tracker date manager.
     */
    private DiscoverRecipesActivity injectDiscoverRecipesActivity(DiscoverRecipesActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
      DiscoverRecipesActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      DiscoverRecipesActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      return instance;
    }
  }

  /**
   * Supplies the points calculator fragment. Its three use cases are rebuilt on every call.
   */
  private static final class CalculatorSubComponentImpl implements CalculatorSubComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final CalculatorSubComponentImpl calculatorSubComponentImpl = this;

    private CalculatorSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private CalculatorPointsRepositoryImpl calculatorPointsRepositoryImpl() {
      // Wraps the parent's memoized points service, the same one BuilderPoints and the recipe
      // builder view model get.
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
      return CalculatorModule_ProvideCalculatorPointsUseCaseFactory.provideCalculatorPointsUseCase(calculatorPointsRepositoryImpl());
    }

    @Override
    public CalculatorValidationUseCase calculatorValidationUseCase() {
      // Validation depends on the app component's current Region, read when the use case is built.
      return CalculatorModule_ProvideCalculatorValidationUseCaseFactory.provideCalculatorValidationUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.region()));
    }

    private CalculatorFragment injectCalculatorFragment(CalculatorFragment instance) {
      // Calls the three public methods, so the fragment's use cases are new objects each time it
      // is injected.
      CalculatorFragment_MembersInjector.injectFoodUseCase(instance, calculatorFoodUseCase());
      CalculatorFragment_MembersInjector.injectPointUseCase(instance, calculatorPointsUsecase());
      CalculatorFragment_MembersInjector.injectValidationUseCase(instance, calculatorValidationUseCase());
      CalculatorFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  /**
   * The only setter is appComponent(). Every module field is filled with a default inside build().
   */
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

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Modules are created only while their fields are null. A second build() on the same Builder
     * reuses the first build's module instances but creates a new FoodComponentImpl with its own
     * providers.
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
      // Runs after the default modules are created, so a Builder without an app component throws
      // IllegalStateException here, with those modules already made.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FoodComponentImpl(segmentedSearchAnalyticsModule, apiServiceModule, mealPlanningModule, recipeApiModule, appContextModule, foodModule, modelManagerModule, tempItemSourceModule, mealModule, foodsModule, recipeModule, mealDetailsRepositoryModule, foodDetailsRepositoryModule, recipeDetailsRepositoryModule, favoriteModule, appComponent);
    }
  }

  /**
   * Supplies browse results through a search client, a repository and a use case, all rebuilt per
   * call.
   */
  private static final class BrowseResultsSubComponentImpl implements BrowseResultsSubComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final BrowseResultsSubComponentImpl browseResultsSubComponentImpl = this;

    private BrowseResultsSubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private BrowseResultsSearchClient browseResultsSearchClient() {
      // A new client per call over the memoized browse-results service and program plan.
      return new BrowseResultsSearchClient(foodComponentImpl.provideBrowseResultsSearchServiceProvider.get(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    private BrowseResultsRepositoryImpl browseResultsRepositoryImpl() {
      return new BrowseResultsRepositoryImpl(browseResultsSearchClient());
    }

    @Override
    public BrowseResultsUseCase browseResultsUseCase() {
      // Gets the same memoized RecentTrackedFoodsEventsProvider that feeds
      // RecentlyTrackedInterceptor. Browse results and the tracking interceptor chain therefore
      // share one recently-tracked cache.
      return new BrowseResultsUseCase(browseResultsRepositoryImpl(), foodComponentImpl.provideRecentlyTrackedCacheProvider.get());
    }
  }

  /**
   * Supplies browse categories over the parent's public getBrowseCategorySearchClient().
   */
  private static final class BrowseCategorySubComponentImpl implements BrowseCategorySubComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final BrowseCategorySubComponentImpl browseCategorySubComponentImpl = this;

    private BrowseCategorySubComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;

    }

    private BrowseCategoryRepositoryImpl browseCategoryRepositoryImpl() {
      return new BrowseCategoryRepositoryImpl(foodComponentImpl.getBrowseCategorySearchClient());
    }

    @Override
    public BrowseCategoryUseCase browseCategoryUseCase() {
      // BrowseCategoryModule's factory takes no module instance, only the repository.
      return BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory.provideBrowseCategoryUseCase(browseCategoryRepositoryImpl());
    }
  }

  /**
   * Supplies add-to-plan and premade-meal use cases. Its AddToYourPlanModule is created in the
   * constructor and used by every provide call below.
   */
  private static final class AddToYourPlanComponentImpl implements AddToYourPlanComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final AddToYourPlanComponentImpl addToYourPlanComponentImpl = this;

    private final AddToYourPlanModule addToYourPlanModule;

    private AddToYourPlanComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      this.addToYourPlanModule = new AddToYourPlanModule();
    }

    private MealSuggestionPreferences mealSuggestionPreferences() {
      // Same wiring as in SearchMealComponentImpl, over the parent's prefs-backed meal planning
      // repository.
      return AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory.provideMealSuggestionPreference(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private AddToPlanService addToPlanService() {
      return AddToYourPlanModule_ProvideAddToPlanServiceFactory.provideAddToPlanService(addToYourPlanModule, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    private AddToYourPlanRepository addToYourPlanRepository() {
      // Seven inputs, matching SearchMealComponentImpl's method. Keep both unchanged together or
      // changed together.
      return AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory.provideAddToYourPlanRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), mealSuggestionPreferences(), addToPlanService(), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule), foodComponentImpl.provideSearchClient$_foodProvider.get());
    }

    private PremadeMealRepository premadeMealRepository() {
      // Calls addToPlanService() itself, separately from addToYourPlanRepository(). It also needs
      // the user manager, which the add-to-plan repository does not.
      return AddToYourPlanModule_ProvidePremadeMealRepositoryFactory.providePremadeMealRepository(addToYourPlanModule, foodComponentImpl.namedMealPlanningRepository(), addToPlanService(), foodComponentImpl.providePointsProgramUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
    }

    @Override
    public AddToYourPlanUseCase addToYourPlanUseCase() {
      return new AddToYourPlanUseCase(addToYourPlanRepository());
    }

    @Override
    public PremadeMealUseCase premadeMealUseCase() {
      // Each call builds a new premade-meal repository underneath.
      return new PremadeMealUseCase(premadeMealRepository());
    }
  }

  /**
   * Supplies the about-your-week fragment. Its AboutYourWeekModule is created in the constructor.
   */
  private static final class AboutYourWeekComponentImpl implements AboutYourWeekComponent {
    private final FoodComponentImpl foodComponentImpl;

    private final AboutYourWeekComponentImpl aboutYourWeekComponentImpl = this;

    private final AboutYourWeekModule aboutYourWeekModule;

    private AboutYourWeekComponentImpl(FoodComponentImpl foodComponentImpl) {
      this.foodComponentImpl = foodComponentImpl;
      this.aboutYourWeekModule = new AboutYourWeekModule();
    }

    @Override
    public void inject(AboutYourWeekFragment target) {
      injectAboutYourWeekFragment(target);
    }

    private AboutYourWeekFragment injectAboutYourWeekFragment(AboutYourWeekFragment instance) {
      // The weekly-plan mapper comes from the parent's MealPlanningModule. The fragment gets a
      // mapper from the same provide call that WeeklyPlanActivity's injection uses.
      AboutYourWeekFragment_MembersInjector.injectWeeklyPlanUiModelMapper(instance, MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory.provideWeeklyPlanUiModelMapper(foodComponentImpl.mealPlanningModule));
      return instance;
    }
  }
}
