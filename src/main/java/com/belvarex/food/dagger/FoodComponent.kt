/*
 * Declares what the food feature's dependency graph hands out to the rest of the app. It has three
 * kinds of member. Getters and properties return ready-built objects such as the model managers,
 * search client and analytics. Inject overloads fill in the dependencies of objects created
 * elsewhere, such as activities, fragments, adapters and view holders. Factory methods open child
 * components for single screens and flows. Whatever implements the interface must be able to
 * supply every type declared here, so any new member needs something in the graph that can build
 * it.
 */
package com.belvarex.food.dagger

import com.belvarex.analytics.Analytics
import com.belvarex.datetime.DateRepository
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker
import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider
import com.belvarex.food.browse.RestaurantsPaginationHelper
import com.belvarex.food.browse.browsecategory.di.BrowseCategorySubComponent
import com.belvarex.food.browse.browseresults.di.BrowseResultsSubComponent
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNewFragment
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesComponent
import com.belvarex.food.browse.discoverrecipes.filterdialog.di.FilterDialogComponent
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.di.RecipeRecommendationsComponent
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity
import com.belvarex.food.builder.BuilderPoints
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.meal.MealBuilderSearchActivity
import com.belvarex.food.builder.meal.MealBuilderUseCase
import com.belvarex.food.builder.meal.MealItemViewHolder
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity
import com.belvarex.food.builder.recipe.RecipeDetailFragment
import com.belvarex.food.calculator.di.CalculatorSubComponent
import com.belvarex.food.headspace.presentation.HeadspaceViewModelFactory
import com.belvarex.food.headspace.ui.HeadspaceActivity
import com.belvarex.food.mydaysummary.presentation.cards.plugin.ArticleCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.plugin.HeadspaceCardPlugin
import com.belvarex.food.multiadd.di.MultiAddTrackingSubcomponent
import com.belvarex.food.tracking.di.TrackingSubComponent
import com.belvarex.food.tracking.frequents.di.FrequentsModule
import com.belvarex.food.tracking.frequents.di.FrequentsSubcomponent
import com.belvarex.food.tracking.search.di.FoodSearchSubcomponent
import com.belvarex.food.common.data.TempMealItemsUseCase
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.details.food.di.FoodDetailsComponent
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.di.MealDetailsComponent
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.di.RecipeDetailsComponent
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp
import com.belvarex.food.favorites.savedfoodfilter.di.SavedFoodFilterComponent
import com.belvarex.food.favorites.savedpost.di.SavedPostComponent
import com.belvarex.food.grocerylists.di.GroceryListsComponent
import com.belvarex.food.mealplanning.aboutyourweek.di.AboutYourWeekComponent
import com.belvarex.food.mealplanning.addtoyourplan.di.AddToYourPlanComponent
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.di.PremadeMealComponent
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealComponent
import com.belvarex.food.mealplanning.di.MealPlanningComponent
import com.belvarex.food.meals.MealDetailViewHolder
import com.belvarex.food.myfood.presentation.MemberItemsActivity
import com.belvarex.food.myfoods.di.MyFoodsSubComponent
import com.belvarex.food.points.service.PointsService
import com.belvarex.food.quickadd.QuickAddDetailActivity
import com.belvarex.food.quickadd.di.QuickAddComponent
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.food.recipes.data.RecipeRepository
import com.belvarex.food.settings.di.FoodSettingSubComponent
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity
import com.belvarex.food.whatsinyourfridge.di.WhatsInYourFridgeComponent
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di.MainRecipesFilteringComponent
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.holder.RecentFoodViewHolder
import com.belvarex.search.adapter.holder.SearchFoodViewHolder
import com.belvarex.food.foodlog.adapter.FoodLogViewHolder
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel
import com.belvarex.search.saved.domain.SavedFoodsUseCase

interface FoodComponent {
    /**
     * Child-component factories are named in three styles: plain, plus-prefixed, or ending in
     * Builder. All of them except plusFrequentsComponent take no arguments. All of them except
     * filterDialogComponentBuilder return the child component itself.
     */
    fun aboutYourWeekComponent(): AboutYourWeekComponent

    fun addToYourPlanComponent(): AddToYourPlanComponent

    fun barcodeScannerUseCase(): BarcodeScannerUseCase

    fun dateRepository(): DateRepository

    fun featureChecker(): FeatureChecker

    /**
     * Returns a builder rather than the component. The caller must configure and build it before
     * the filter dialog's graph can be used.
     */
    fun filterDialogComponentBuilder(): FilterDialogComponent.Builder

    fun foodFavoritesRepository(): FoodFavoriteRepositoryImp

    /**
     * In an interface, a Kotlin val compiles to a getter method. These properties therefore act
     * exactly like the fun provision methods around them, and each read asks the graph again.
     */
    val analytics: Analytics

    val mealBuilderUseCase: MealBuilderUseCase

    /**
     * Built in ModelManagerModule from the food, recipe, meal and favourite services. The
     * modelManagerTracking property below is built on top of it.
     */
    val modelManagerFoods: ModelManagerFoods

    val modelManagerTracking: ModelManagerTracking

    val pointsService: PointsService

    val searchClient: FoodSearchClient

    val tempMealItemsUseCase: TempMealItemsUseCase

    val timeProvider: TimeProvider

    /**
     * Kotlin picks an inject overload by the argument's compile-time type. A subclass held in a
     * variable of its base type reaches the base-class overload, not its own.
     */
    fun inject(activity: BarcodeScannerActivity)

    /**
     * These two base-class overloads let the shared fragment and activity bases receive their
     * dependencies. A subclass with no overload of its own can only be passed in as its base type.
     */
    fun inject(fragment: FoodBaseFragment)
    fun inject(activity: FoodBaseActivity)

    fun inject(fragment: BrowseResultsNewFragment)

    /**
     * Adapters, view holders, view models and plain helpers such as BuilderPoints are injected by
     * hand. Their injected members stay unset until whoever creates them calls the matching
     * overload.
     */
    fun inject(adapter: DiscoverRecipesAdapter)

    fun inject(activity: DiscoverRecipesResultsActivity)

    fun inject(activity: DiscoverRecipesSearchActivity)

    fun inject(builderPoints: BuilderPoints)

    fun inject(activity: MealBuilderActivity)

    fun inject(activity: MealBuilderSearchActivity)

    fun inject(viewHolder: MealItemViewHolder)

    fun inject(activity: BDSRecipeBuilderActivity)

    fun inject(activity: RecipeBuilderActivity)

    fun inject(activity: RecipeBuilderIngredientSearchActivity)

    fun inject(fragment: RecipeDetailFragment)

    fun inject(activity: FoodDetailsActivity)

    fun inject(activity: MealDetailsActivity)

    fun inject(activity: RecipeDetailsActivity)

    fun inject(viewHolder: MealDetailViewHolder)

    fun inject(activity: MemberItemsActivity)

    fun inject(activity: QuickAddDetailActivity)

    /**
     * The two card plugins are returned whole rather than passed in for injection, unlike the
     * Headspace activity and factory below.
     */
    fun getHeadspaceCardPlugin(): HeadspaceCardPlugin

    fun getArticleCardPlugin(): ArticleCardPlugin

    fun inject(activity: HeadspaceActivity)

    /**
     * The factory's injected members are set only by this call, so it has to run before the
     * factory creates any view model.
     */
    fun inject(factory: HeadspaceViewModelFactory)

    fun inject(activity: QuickAddActivity)

    fun inject(activity: RecipeResultsActivity)

    fun inject(recentFoodViewHolder: RecentFoodViewHolder)

    fun inject(searchFoodViewHolder: SearchFoodViewHolder)

    /**
     * FoodModule also provides TrackedItemViewModel through its no-argument constructor. This
     * overload fills that instance's members, which matches the module's note that it injects its
     * own resources.
     */
    fun inject(viewModel: TrackedItemViewModel)

    fun inject(viewHolder: FoodLogViewHolder)

    fun mainRecipesFilteringComponent(): MainRecipesFilteringComponent

    fun myFoodsSubComponent(): MyFoodsSubComponent

    fun plusBrowseCategorySubComponent(): BrowseCategorySubComponent

    fun plusBrowseResultsSubComponent(): BrowseResultsSubComponent

    fun plusCalculatorSubComponent(): CalculatorSubComponent

    fun plusFoodSearchComponent(): FoodSearchSubcomponent

    fun plusTrackingComponent(): TrackingSubComponent

    fun plusMultiAddTrackingComponent(): MultiAddTrackingSubcomponent

    /**
     * This is the only factory here that takes an argument. The caller builds the FrequentsModule,
     * so any values it carries are chosen at the call site.
     */
    fun plusFrequentsComponent(frequentsModule: FrequentsModule): FrequentsSubcomponent

    fun plusDiscoverRecipesComponent(): DiscoverRecipesComponent

    fun plusFoodDetailsComponent(): FoodDetailsComponent

    fun plusFoodSettingsSubComponent(): FoodSettingSubComponent

    fun plusGroceryListsComponent(): GroceryListsComponent

    fun plusMealDetailsComponent(): MealDetailsComponent

    fun plusMealPlanningComponent(): MealPlanningComponent

    fun plusRecipeDetailsComponent(): RecipeDetailsComponent

    fun plusRecipeRecommendationsComponent(): RecipeRecommendationsComponent

    fun premadeMealComponent(): PremadeMealComponent

    /**
     * Returns the ProgramPlanUseCase that FoodModule builds from a UserPreferencesManager provider
     * and the UserManager.
     */
    fun programPlanUseCase(): ProgramPlanUseCase

    fun quickAddComponent(): QuickAddComponent

    fun recipeRepository(): RecipeRepository

    fun restaurantsPaginationHelper(): RestaurantsPaginationHelper

    fun savedFoodFilterComponent(): SavedFoodFilterComponent

    fun savedFoodsUseCase(): SavedFoodsUseCase

    fun savedPostComponent(): SavedPostComponent

    fun searchMealComponent(): SearchMealComponent

    fun whatsInMyFridgeComponent(): WhatsInYourFridgeComponent
}
