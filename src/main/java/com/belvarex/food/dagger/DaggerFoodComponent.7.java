package com.belvarex.food.dagger;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity_MembersInjector;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNewFragment;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesComponent;
import com.belvarex.food.browse.discoverrecipes.di.DiscoverRecipesModule;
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
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity;
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity;
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity_MembersInjector;
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper;
import com.belvarex.food.builder.BuilderPoints;
import com.belvarex.food.builder.BuilderPoints_MembersInjector;
import com.belvarex.food.builder.meal.MealItemViewHolder;
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity;
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity;
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity_MembersInjector;
import com.belvarex.food.builder.recipe.RecipeDetailFragment;
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.meals.MealDetailViewHolder;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory;
import com.belvarex.food.mydaysummary.di.MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory;
import com.belvarex.food.myfood.presentation.MemberItemsActivity;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.quickadd.QuickAddDetailActivity;
import com.belvarex.food.quickadd.QuickAddDetailActivity_MembersInjector;
import com.belvarex.food.quickadd.presentation.QuickAddActivity;
import com.belvarex.food.quickadd.presentation.QuickAddActivity_MembersInjector;
import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsRepository;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsNetworkSource;
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsService;
import com.belvarex.food.tracking.search.utils.UASMainSearch;
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity;
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity_MembersInjector;
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchAnalytics;
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel;
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.holder.RecentFoodViewHolder;
import com.belvarex.search.adapter.holder.RecentFoodViewHolder_MembersInjector;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder_MembersInjector;
import com.belvarex.search.util.RecentFoodPointsHandler;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written wiring for the food feature's dependency graph, written in the style of a Dagger
 * component. FoodComponentImpl holds the shared graph, and the nested subcomponents reach back
 * into it instead of owning copies of its bindings.
 */
public final class DaggerFoodComponent {
  /**
   * Every binding comes from appComponent or from the provider fields. A provider field read here
   * has to be assigned before the first inject call, or that call fails on a null field.
   */
  private static final class FoodComponentImpl implements FoodComponent {
    private Provider<AccessibilityManager> accessibilityManagerProvider;

    private Provider<PointsService> provideCmxPointsServiceProvider;

    private Provider<ConsolidatedTrackingFlowManager>
        provideConsolidatedTrackingFlowManagerProvider;

    private Provider<ModelManagerTracking> provideModelManagerTrackingProvider;

    private Provider<ProgramPlanUseCase> providePointsProgramUseCaseProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    /**
     * The dollar sign is part of the field name as it stands. Rename it only together with every
     * place it is read, including both DiscoverRecipes activity injectors.
     */
    private Provider<FoodSearchClient> provideSearchClient$_foodProvider;

    /**
     * The FilterDialog and DiscoverRecipes subcomponents read this field directly, so it must stay
     * reachable from the enclosing class.
     */
    private final AppComponent appComponent;

    /**
     * The three FoodBaseActivity injections run first, so the base-class fields are set before any
     * subclass field. Each appComponent result goes through checkNotNullFromComponent, which makes
     * a null binding fail here, at injection time, and not later on first use.
     */
    private QuickAddActivity injectQuickAddActivity(QuickAddActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      // The tracker date manager comes from a static factory call and is not held in this
      // component. Each injection gets whatever that factory returns.
      QuickAddActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      QuickAddActivity_MembersInjector.injectConsolidatedTrackingFlowManager(instance, provideConsolidatedTrackingFlowManagerProvider.get());
      QuickAddActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    /**
     * This follows the same base-class-first order as QuickAddActivity. It takes
     * ModelManagerTracking instead of the consolidated flow manager, and it takes no analytics.
     */
    private QuickAddDetailActivity injectQuickAddDetailActivity(QuickAddDetailActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      QuickAddDetailActivity_MembersInjector.injectModelManagerTracking(instance, provideModelManagerTrackingProvider.get());
      QuickAddDetailActivity_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      return instance;
    }

    /**
     * RecipeBuilderActivity and BDSRecipeBuilderActivity are each given their own
     * recipeBuilderViewModel() call. Nothing here shares a view model between the two activities
     * or across instances.
     */
    private RecipeBuilderActivity injectRecipeBuilderActivity(RecipeBuilderActivity instance) {
      FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      RecipeBuilderActivity_MembersInjector.injectViewModel(instance, recipeBuilderViewModel());
      return instance;
    }

    /**
     * The base fields are injected through BDSRecipeBuilderActivity's own injector and not through
     * FoodBaseActivity_MembersInjector. Changes to the base-field set must be mirrored here by
     * hand.
     */
    private BDSRecipeBuilderActivity injectBDSRecipeBuilderActivity(BDSRecipeBuilderActivity instance) {
      BDSRecipeBuilderActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      BDSRecipeBuilderActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      BDSRecipeBuilderActivity_MembersInjector.injectSnackbarHelper(instance, trackingSnackbarHelper());
      BDSRecipeBuilderActivity_MembersInjector.injectViewModel(instance, recipeBuilderViewModel());
      return instance;
    }

    private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
      BarcodeScannerActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    /**
     * The pagination helper is created fresh for each activity, so paging state never carries from
     * one screen instance to the next. The search client, by contrast, comes from a provider field
     * that may be scoped.
     */
    private DiscoverRecipesResultsActivity injectDiscoverRecipesResultsActivity(DiscoverRecipesResultsActivity instance) {
      DiscoverRecipesResultsActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      DiscoverRecipesResultsActivity_MembersInjector.injectFoodFavoriteRepository(instance, foodFavoriteRepository());
      DiscoverRecipesResultsActivity_MembersInjector.injectFilterHelper(instance, filterHelper());
      DiscoverRecipesResultsActivity_MembersInjector.injectDiscoverRecipesPaginationHelper(instance, new DiscoverRecipesPaginationHelper());
      DiscoverRecipesResultsActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    /**
     * This shares the search client, favorites and filter helper wiring with the results activity.
     * On top of that it adds the resource provider and a new UASMainSearch for each injection.
     */
    private DiscoverRecipesSearchActivity injectDiscoverRecipesSearchActivity(DiscoverRecipesSearchActivity instance) {
      DiscoverRecipesSearchActivity_MembersInjector.injectFoodSearchClient(instance, provideSearchClient$_foodProvider.get());
      DiscoverRecipesSearchActivity_MembersInjector.injectFoodFavoriteRepository(instance, foodFavoriteRepository());
      DiscoverRecipesSearchActivity_MembersInjector.injectFilterHelper(instance, filterHelper());
      DiscoverRecipesSearchActivity_MembersInjector.injectResourceProvider(instance, provideResourceProvider.get());
      DiscoverRecipesSearchActivity_MembersInjector.injectDiscoverRecipesPaginationHelper(instance, new DiscoverRecipesPaginationHelper());
      DiscoverRecipesSearchActivity_MembersInjector.injectUasMainSearch(instance, new UASMainSearch());
      return instance;
    }

    /**
     * Both dependencies are constructed directly for each injection and nothing comes from the
     * graph. That is why this activity can be injected even without appComponent bindings.
     */
    private RecipeResultsActivity injectRecipeResultsActivity(RecipeResultsActivity instance) {
      RecipeResultsActivity_MembersInjector.injectChipDataHandler(instance, new ChipDataHandler());
      RecipeResultsActivity_MembersInjector.injectSessionSearchAnalytics(instance, new WIYFSearchAnalytics());
      return instance;
    }

    private RecipeBuilderIngredientSearchActivity injectRecipeBuilderIngredientSearchActivity(RecipeBuilderIngredientSearchActivity instance) {
      RecipeBuilderIngredientSearchActivity_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      return instance;
    }

    /**
     * The adapter gets its view holder factory from a method call, so every adapter injection
     * builds a new factory.
     */
    private DiscoverRecipesAdapter injectDiscoverRecipesAdapter(DiscoverRecipesAdapter instance) {
      DiscoverRecipesAdapter_MembersInjector.injectViewHolderFactory(instance, discoverRecipesViewHolderFactory());
      DiscoverRecipesAdapter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    /**
     * A view holder is injected for each bound holder. Provider gets run on each injection, so the
     * cost of these providers scales with list size.
     */
    private SearchFoodViewHolder injectSearchFoodViewHolder(SearchFoodViewHolder instance) {
      SearchFoodViewHolder_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      SearchFoodViewHolder_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }

    private RecentFoodViewHolder injectRecentFoodViewHolder(RecentFoodViewHolder instance) {
      RecentFoodViewHolder_MembersInjector.injectAccessibilityManager(instance, accessibilityManagerProvider.get());
      // A new RecentFoodPointsHandler is created for each holder, so handler state is never shared
      // between rows.
      RecentFoodViewHolder_MembersInjector.injectRecentFoodPointsHandler(instance, new RecentFoodPointsHandler());
      return instance;
    }

    private BuilderPoints injectBuilderPoints(BuilderPoints instance) {
      BuilderPoints_MembersInjector.injectPointsService(instance, provideCmxPointsServiceProvider.get());
      BuilderPoints_MembersInjector.injectProgramPlanUseCase(instance, providePointsProgramUseCaseProvider.get());
      return instance;
    }

    /**
     * The inject methods from here down are deliberately empty. Calling them sets nothing, so
     * these targets must not rely on fields injected by this component.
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
     * The adapters below turn an appComponent accessor into a Provider. Each get() calls back into
     * appComponent, so whatever scoping applies is decided there, and each call applies the same
     * non-null check.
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
   * Builder for the filter dialog subcomponent. A module must be supplied before build().
   */
  private static final class FilterDialogComponentBuilder implements FilterDialogComponent.Builder {
    private final FoodComponentImpl foodComponentImpl;

    private FilterDialogModule filterDialogModule;

    private FilterDialogComponentBuilder(FoodComponentImpl foodComponentImplParam) {
      this.foodComponentImpl = foodComponentImplParam;
    }

    @Override
    public FilterDialogComponentBuilder filterDialogModule(FilterDialogModule module) {
      // This rejects a null module right away, so a bad argument fails at the call site instead of
      // at build().
      this.filterDialogModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FilterDialogComponent build() {
      // build() throws if filterDialogModule was never called. No default module is created,
      // unlike DiscoverRecipesComponentImpl.
      Preconditions.checkBuilderRequirement(filterDialogModule, FilterDialogModule.class);
      return new FilterDialogComponentImpl(foodComponentImpl, filterDialogModule);
    }
  }

  /**
   * Every accessor here creates a new object graph on each call. This includes the repository, the
   * view model and the factory.
   */
  private static final class FilterDialogComponentImpl implements FilterDialogComponent {
    /**
     * This self-reference follows the subcomponent layout and is not read in this class.
     */
    private final FilterDialogComponentImpl filterDialogComponentImpl = this;

    private final FoodComponentImpl foodComponentImpl;

    private final FilterDialogModule filterDialogModule;

    private FilterDialogComponentImpl(FoodComponentImpl foodComponentImplParam,
        FilterDialogModule filterDialogModuleParam) {
      this.foodComponentImpl = foodComponentImplParam;
      this.filterDialogModule = filterDialogModuleParam;
    }

    /**
     * The repository is built straight from the app-level preference managers. Each call makes a
     * new instance.
     */
    private FilterRepositoryImpl filterRepositoryImpl() {
      return new FilterRepositoryImpl(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()));
    }

    private FilterRepository filterRepository() {
      // The module decides the exposed FilterRepository, and the concrete implementation is handed
      // in for it to return or wrap.
      return FilterDialogModule_ProvideFilterRepositoryFactory.provideFilterRepository(filterDialogModule, filterRepositoryImpl());
    }

    private FilterDialogViewModel filterDialogViewModel() {
      // The slider UI models are constructed fresh, so each view model starts with default slider
      // state. The program-plan use case comes from the parent component's provider.
      return new FilterDialogViewModel(FilterDialogModule_ProvideFilterFactory.provideFilter(filterDialogModule), filterRepository(), new RangeSliderUiModel(), new PrepTimeSliderUiModel(), foodComponentImpl.providePointsProgramUseCaseProvider.get());
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory() {
      // Every call builds a new FilterDialogViewModel before the module wraps it. Calling this
      // twice yields two independent view models.
      return FilterDialogModule_ProvideFilterDialogViewModelFactoryFactory.provideFilterDialogViewModelFactory(filterDialogModule, filterDialogViewModel());
    }

    @Override
    public void inject(FilterDialogFragment target) {
      injectFilterDialogFragment(target);
    }

    private FilterDialogFragment injectFilterDialogFragment(FilterDialogFragment instance) {
      // The filter helper comes from the parent component, so the dialog and the DiscoverRecipes
      // activities get it from the same source.
      FilterDialogFragment_MembersInjector.injectFilterHelper(instance, foodComponentImpl.filterHelper());
      return instance;
    }
  }

  /**
   * This subcomponent needs no caller-supplied module and creates its own DiscoverRecipesModule on
   * construction.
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
      // Every call yields a new use case with a new repository chain. The discover service comes
      // from the parent's provider field, which must already be assigned.
      return new DiscoverRecipesUseCase(foodComponentImpl.provideDiscoverRecipesServiceProvider.get(), recipeRecommendationsRepository(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    private RecipeRecommendationsRepository recipeRecommendationsRepository() {
      // The cache comes from a static MyDaySummary factory call, so whether it is shared is
      // decided by that factory and not by this component.
      return new RecipeRecommendationsRepository(MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory.provideRecipeRecommendationsCache(), recipeRecommendationsNetworkSource());
    }

    private RecipeRecommendationsNetworkSource recipeRecommendationsNetworkSource() {
      return new RecipeRecommendationsNetworkSource(recipeRecommendationsService());
    }

    private RecipeRecommendationsService recipeRecommendationsService() {
      // The recommendations service is built on the auth Retrofit factory from appComponent. That
      // factory must be non-null or construction fails here.
      return MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory.provideRecipeRecommendationsService(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
    }
  }
}
