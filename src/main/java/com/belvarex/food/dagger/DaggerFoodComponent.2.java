package com.belvarex.food.dagger;
import com.belvarex.food.base.FoodBaseActivity_MembersInjector;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper;
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper;
import com.belvarex.food.details.data.AnalyticsDetailsRepository;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory;
import com.belvarex.food.details.di.MealDetailsRepositoryModule_ProvideMealLocalSourceFactory;
import com.belvarex.food.details.food.domain.FoodLoadDetailsUseCase;
import com.belvarex.food.details.food.domain.FoodMissingInfoDetailsUseCase;
import com.belvarex.food.details.meal.data.MealDetailsLocalSource;
import com.belvarex.food.details.meal.di.MealDetailsComponent;
import com.belvarex.food.details.meal.domain.MealLoadDetailsUseCase;
import com.belvarex.food.details.meal.domain.MealMissingInfoDetailsUseCase;
import com.belvarex.food.details.recipe.di.RecipeDetailsComponent;
import com.belvarex.food.details.recipe.domain.RecipeDetailsUseCase;
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.NoteUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.ShareUiModelMapper;
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModelMapper;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity_MembersInjector;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.di.PremadeMealComponent;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.PremadeMealUiModelMapper;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.di.MealPlanningComponent;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideBulkTrackingServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideEditPlanUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideEditPlanUseCaseFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMealPlanningServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMemberDPTSServiceFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideMoshiFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory;
import com.belvarex.food.mealplanning.di.MealPlanningModule_ProvideWeeklyPlanUseCaseFactory;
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
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.myfood.domain.MemberFoodsUseCase;
import com.belvarex.food.myfoods.di.MyFoodsModule;
import com.belvarex.food.myfoods.di.MyFoodsModule_ProvidesMemberFoodsUseCaseFactory;
import com.belvarex.food.myfoods.di.MyFoodsSubComponent;
import com.belvarex.food.quickadd.di.QuickAddComponent;
import com.belvarex.food.quickadd.domain.QuickAddUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.di.MyDayModule_Companion_ProvideTrackerDateManagerFactory;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import dagger.internal.Preconditions;

/**
 * Holds one implementation per subcomponent. Each one reaches shared bindings through its
 * FoodComponentImpl rather than holding copies, so every subcomponent of one parent sees the same
 * scoped providers.
 */
public final class DaggerFoodComponent {

    private static final class RecipeDetailsComponentImpl implements RecipeDetailsComponent {
        private final FoodComponentImpl foodComponentImpl;

        @Override
        public AnalyticsDetailsRepository analyticsDetailsRepository() {
            // A new repository is built on every call. Only the analytics instance from the app
            // component is shared, and a null value from it fails the injection at this point.
            return new AnalyticsDetailsRepository(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.analytics()));
        }

        @Override
        public RecipeDetailsUseCase recipeDetailsUseCase() {
            // The argument order has to match the RecipeDetailsUseCase constructor. Every call
            // builds a new use case with fresh inner use cases. The planning use case and grocery
            // list repository come from the parent component, and the grocery repository is read
            // through its provider each time.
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
            // This is the only mapper here that needs dependencies: the application context and
            // the points-program use case from the parent's provider. The other mappers have
            // no-argument constructors and are recreated on each call.
            return new DetailsHeaderVeggiesUiModelMapper(
                    foodComponentImpl.applicationContextContext(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get());
        }
    }

    private static final class QuickAddComponentImpl implements QuickAddComponent {
        /**
         * This self-reference is never read in the shown code.
         */
        private final QuickAddComponentImpl quickAddComponentImpl = this;

        private final FoodComponentImpl foodComponentImpl;

        private QuickAddComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        @Override
        public QuickAddUseCase quickAddUseCase() {
            // A new QuickAddUseCase is created per call, wrapping the repository that the parent
            // builds.
            return new QuickAddUseCase(foodComponentImpl.quickAddRepository());
        }

        @Override
        public ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager() {
            // Read through the parent's provider, so any scoping on that binding decides whether
            // callers share one manager.
            return foodComponentImpl.provideConsolidatedTrackingFlowManagerProvider.get();
        }

        @Override
        public TrackerDateManager trackerDateManager() {
            // The tracker date manager comes from a static factory method that takes no module
            // instance, so nothing in this class holds its state.
            return MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
        }
    }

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
         * Fills the FoodBaseActivity fields first and then the activity's own field. The
         * activity-specific mapper is created fresh with new on every injection and is not shared
         * with any other instance.
         */
        private PremadeMealDetailActivity injectPremadeMealDetailActivity(PremadeMealDetailActivity instance) {
            // checkNotNullFromComponent throws when the app component returns null. A missing
            // upstream binding therefore fails here, during injection, instead of later when the
            // activity uses the field.
            FoodBaseActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
            FoodBaseActivity_MembersInjector.injectTempPrefsManager(instance, Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.tempPreferencesManager()));
            FoodBaseActivity_MembersInjector.injectSnackbarHelper(instance, foodComponentImpl.trackingSnackbarHelper());
            PremadeMealDetailActivity_MembersInjector.injectPremadeMealUiModelMapper(instance, new PremadeMealUiModelMapper());
            return instance;
        }
    }

    private static final class MyFoodsSubComponentImpl implements MyFoodsSubComponent {
        private final MyFoodsSubComponentImpl myFoodsSubComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;
        /**
         * This module is created once per subcomponent and reused by every memberFoodsUseCase
         * call. Its methods therefore act on the same module instance within one subcomponent.
         */
        private final MyFoodsModule myFoodsModule;

        private MyFoodsSubComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
            this.myFoodsModule = new MyFoodsModule();
        }

        @Override
        public MemberFoodsUseCase memberFoodsUseCase() {
            // The food and recipe repositories come from parent providers. The meal repository
            // comes from a factory method on the parent that is called each time.
            return MyFoodsModule_ProvidesMemberFoodsUseCaseFactory
                    .providesMemberFoodsUseCase(
                            myFoodsModule,
                            foodComponentImpl.provideFoodRepositoryProvider.get(),
                            foodComponentImpl.provideRecipeRepositoryProvider.get(),
                            foodComponentImpl.mealRepository());
        }
    }

    private static final class MealPlanningComponentImpl implements MealPlanningComponent {
        private final MealPlanningComponentImpl mealPlanningComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;

        private MealPlanningComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        /**
         * Each call produces a new service. The Moshi instance is requested again from the module
         * factory on each call rather than cached here.
         */
        private BulkTrackingService bulkTrackingService() {
            return MealPlanningModule_ProvideBulkTrackingServiceFactory.provideBulkTrackingService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        /**
         * The processor is read from the parent's provider on each call. The service and user
         * manager are resolved when the call is made.
         */
        private BulkTrackingUseCase bulkTrackingUseCase() {
            return new BulkTrackingUseCase(
                    bulkTrackingService(), foodComponentImpl.provideTrackFoodsOperationProcessorProvider.get(), Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
        }

        private FoodMissingInfoDetailsUseCase foodMissingInfoDetailsUseCase() {
            return new FoodMissingInfoDetailsUseCase(Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.regionProvider()));
        }

        private FoodLoadDetailsUseCase foodLoadDetailsUseCase() {
            return new FoodLoadDetailsUseCase(
                    foodComponentImpl.detailsDataRepositoryOfFood(),
                    MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                    foodMissingInfoDetailsUseCase());
        }

        /**
         * Each call builds a new view model with fresh use cases. Two activities injected
         * separately therefore never share bulk-tracking state through this class.
         */
        private BulkTrackingViewModel bulkTrackingViewModel() {
            return new BulkTrackingViewModel(bulkTrackingUseCase(), foodLoadDetailsUseCase());
        }

        private MemberDPTService memberDPTService() {
            return MealPlanningModule_ProvideMemberDPTSServiceFactory.provideMemberDPTSService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()));
        }

        private MyDaySummaryRepository myDaySummaryRepository() {
            return new MyDaySummaryRepository(
                    MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(),
                    foodComponentImpl.myDaySummaryDataSource(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()));
        }

        /**
         * The local variant of MealPlanningRepository. It has the same type as
         * namedMealPlanningRepository2 and is told apart only by which module factory builds it,
         * so swapping the two calls would still compile but pass the wrong source.
         */
        private MealPlanningRepository namedMealPlanningRepository() {
            return MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory.provideLocalMealPlanningRepository(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userPreferencesManager()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        private MealPlanningService mealPlanningService() {
            return MealPlanningModule_ProvideMealPlanningServiceFactory.provideMealPlanningService(
                            foodComponentImpl.mealPlanningModule,
                            Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.authRetrofitFactory()),
                            MealPlanningModule_ProvideMoshiFactory.provideMoshi(foodComponentImpl.mealPlanningModule));
        }

        /**
         * The remote variant, built on a new MealPlanningService each call. It also needs the
         * points-program use case and the user manager.
         */
        private MealPlanningRepository namedMealPlanningRepository2() {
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
            // The last two arguments are the local repository, then the remote one. Both have the
            // same type, so their order here is the only thing that separates them.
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
            // Builds a new WeeklyPlanUseCase and a new remote repository, so the edit plan does
            // not share those instances with any WeeklyPlanUseCase obtained separately.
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
         * The base-activity fields are filled before the WeeklyPlanActivity fields. The tracker
         * date manager is injected from the same static factory the component exposes.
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
         * Unlike the other activities, BulkTrackingActivity gets no FoodBaseActivity fields here.
         * Only its view model and mapper are set.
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
         * The same base-activity injection as the weekly plan, followed by the edit-plan mapper
         * from the module.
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

    private static final class MealDetailsComponentImpl implements MealDetailsComponent {
        private final MealDetailsComponentImpl mealDetailsComponentImpl = this;
        private final FoodComponentImpl foodComponentImpl;

        private MealDetailsComponentImpl(
                FoodComponentImpl foodComponentImpl) {
            this.foodComponentImpl = foodComponentImpl;
        }

        /**
         * The local source is backed by the foods model manager from the parent's provider.
         */
        private MealDetailsLocalSource mealDetailsLocalSource() {
            return MealDetailsRepositoryModule_ProvideMealLocalSourceFactory
                    .provideMealLocalSource(
                            foodComponentImpl.mealDetailsRepositoryModule,
                            foodComponentImpl.provideModelManagerFoodsProvider.get());
        }

        /**
         * Combines the parent's network source with a new local source on each call. The foods and
         * tracking model managers are both read through the parent's providers.
         */
        private DetailsDataRepository<Meal> detailsDataRepositoryOfMeal() {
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

        /**
         * The argument order has to match the MealLoadDetailsUseCase constructor. Each call
         * creates a new repository and a new missing-info use case.
         */
        private MealLoadDetailsUseCase mealLoadDetailsUseCase() {
            return new MealLoadDetailsUseCase(
                    foodComponentImpl.applicationContextContext(),
                    detailsDataRepositoryOfMeal(),
                    MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(),
                    foodComponentImpl.providePointsProgramUseCaseProvider.get(),
                    Preconditions.checkNotNullFromComponent(foodComponentImpl.appComponent.userManager()),
                    mealMissingInfoDetailsUseCase());
        }

    }
}
