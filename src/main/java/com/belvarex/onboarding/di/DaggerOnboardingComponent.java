/*
 * Wires the onboarding screens' object graph. A builder takes the app-wide AppComponent, and the
 * resulting OnboardingComponentImpl builds services, repositories, use cases and view models from
 * it and from OnboardingComponent.Module. Its plus methods create child components as inner
 * classes, so they read the parent's AppComponent, module and auth Retrofit provider directly.
 * Most bindings are rebuilt on every call. Only values wrapped by DoubleCheck are kept, once per
 * component instance, which is how the assessment API, service and repository are shared by
 * everything built from the same child component. AppComponent values are null-checked as they are
 * read, so a null from it fails at the point of use.
 */
package com.belvarex.onboarding.di;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.moshi.Moshi;
import com.belvarex.community.user.data.SharedPrefCommunityUserRepository;
import com.belvarex.community.user.di.CommunityUserModule_JsonFactoryFactory;
import com.belvarex.community.user.di.CommunityUserModule_ProvideCommunityUserServiceFactory;
import com.belvarex.community.user.di.CommunityUserModule_UserJsonMergerFactory;
import com.belvarex.community.user.manager.CommunityUserManagerImpl;
import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.onboarding.compose.data.UserProfileService;
import com.belvarex.onboarding.composeplanresults.data.MealDataRepository;
import com.belvarex.onboarding.composeplanresults.domain.MealDataUseCase;
import com.belvarex.onboarding.profile.ui.activities.ErrorActivity;
import com.belvarex.onboarding.profile.ui.fragments.ActivityIntensityFragment;
import com.belvarex.onboarding.profile.ui.fragments.ActivityIntensityFragment_MembersInjector;
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment;
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment_MembersInjector;
import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel;
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel_MembersInjector;
import com.belvarex.onboarding.welcome.data.api.WelcomeApi;
import com.belvarex.onboarding.welcome.domain.WelcomeUseCase;
import com.belvarex.onboarding.welcome.presentation.WelcomeActivity;
import com.belvarex.onboarding.zpfassessment.common.di.ZpfServiceModule_ProvideZpfServiceFactory;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.ZpfService;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsComponent;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsModule;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsModule_ProvideViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.domain.ZpfAssessmentDisplayResultsUseCase;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.domain.ZpfDisplayResultsRepository;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfDisplayProgramResultsViewModel;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationComponent;
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule;
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule_ProvideNewZpfListViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule_ProvideViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.education.newzpflist.data.UserDataUseCase;
import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListActivity;
import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListViewModel;
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.domain.PastZpfListResultsUseCase;
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListActivity;
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListViewModel;
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfComponent;
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfModule;
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfModule_ProvideAboutNewZpfViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.education.zpf2.domain.YourNewZpfUseCase;
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfActivity;
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfViewModel;
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfProgramResultLoadingModule;
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfProgramResultLoadingModule_ProvideZpfResultLoadingViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfResultLoadingSubComponent;
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity;
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfProgramResultLoadingViewModel;
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentApi;
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepository;
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity_MembersInjector;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentViewModel;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroModule;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroUseCaseFactory;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroViewModelFactoryFactory;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroSubComponent;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.domain.ZpfSwitchingIntroUseCase;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnboardingComponent {
  /**
   * The only way to obtain the component: the implementing class is private, so callers go through
   * the builder and receive it typed as OnboardingComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs of one component. appComponent must be set before build(); the module is
   * filled in by build() itself.
   */
  public static final class Builder {
    /**
     * Nothing in the builder assigns this except build(). The first build() creates a Module, and
     * later build() calls on the same builder reuse that same Module object in each new component.
     */
    private OnboardingComponent.Module module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with a NullPointerException rather than later in build(), and the
     * method returns this so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnboardingComponent build() {
      // The module has no constructor arguments, so a default instance is enough when none was
      // supplied.
      if (module == null) {
        this.module = new OnboardingComponent.Module();
      }
      // Throws IllegalStateException when appComponent() was never called. The check comes after
      // the module default so that only the required dependency can stop the build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OnboardingComponentImpl(module, appComponent);
    }
  }

  /**
   * The root component. It owns the AppComponent and OnboardingComponent.Module for its lifetime,
   * and every child component made by its plus methods reads both through an outer-instance
   * reference.
   */
  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final AppComponent appComponent;

    private final OnboardingComponent.Module module;

    /**
     * Wraps appComponent.authRetrofitFactory() as a Provider so factories that need a Provider can
     * take it. Child components pass this same object into their assessment API factories.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    /**
     * This provider is not memoized. Each DoubleCheck.lazy built over it, one per
     * SharedPrefCommunityUserRepository, creates its own CommunityUserService on first use.
     */
    private Provider<CommunityUserService> provideCommunityUserServiceProvider;

    private OnboardingComponentImpl(OnboardingComponent.Module moduleParam,
        AppComponent appComponentParam) {
      this.module = moduleParam;
      this.appComponent = appComponentParam;
      // Providers are set up in the constructor, before any plus() call can hand this instance to
      // a child component, so the children never see a null authRetrofitFactoryProvider.
      initialize(moduleParam, appComponentParam);
    }

    /**
     * Order matters here: the community user service factory captures authRetrofitFactoryProvider
     * when it is created, so that field must be assigned first or the factory would hold null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingComponent.Module moduleParam,
        final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new OnboardingComponentImpl.AuthRetrofitFactoryProvider(appComponentParam);
      this.provideCommunityUserServiceProvider = CommunityUserModule_ProvideCommunityUserServiceFactory.create(authRetrofitFactoryProvider);
    }

    /**
     * Builds a new UserProfileService on every call from the module, the app's auth Retrofit
     * factory and a JSON factory for the profile request. Nothing here caches it.
     */
    @Override
    public UserProfileService userProfileService() {
      return OnboardingComponent_Module_UserProfileServiceFactory.userProfileService(module, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()), OnboardingComponent_Module_UserProfileRequestJsonFactoryFactory.userProfileRequestJsonFactory(module));
    }

    /**
     * Assembles the whole My Day chain on every call: service, network data source, repository and
     * use case. A tracker date manager from the module goes alongside the repository.
     */
    @Override
    public MyDaySummaryUseCase myDaySummaryUseCase() {
      // myDaySummaryRepository() goes first in the argument list, so its service, data source and
      // cache are built before the tracker date manager.
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(myDaySummaryRepository(), OnboardingComponent_Module_ProvideTrackerDateManagerFactory.provideTrackerDateManager(module));
    }

    /**
     * Has no dependencies, so a plain new MealDataUseCase over a new MealDataRepository is
     * returned on every call.
     */
    @Override
    public MealDataUseCase mealDataUseCase() {
      return new MealDataUseCase(new MealDataRepository());
    }

    /**
     * Each call returns a new child component with its own memoized assessment providers. Two
     * calls therefore do not share an AssessmentService.
     */
    @Override
    public ZpfDisplayProgramResultsComponent plus(ZpfDisplayProgramResultsModule module) {
      Preconditions.checkNotNull(module);
      return new ZpfDisplayProgramResultsComponentImpl(module);
    }

    /**
     * The given module is kept by the child and feeds every ProfileComponent.Module binding in it.
     * A null module fails fast with a NullPointerException.
     */
    @Override
    public ProfileComponent plus(ProfileComponent.Module module) {
      Preconditions.checkNotNull(module);
      return new ProfileComponentImpl(module);
    }

    /** PersonalInformationViewModel has no injected members: the component only hands it on. */
    @Override
    public ProfileNetworkComponent plus(ProfileNetworkComponent.Module module) {
      Preconditions.checkNotNull(module);
      return new ProfileNetworkComponent() {
        @Override
        public void inject(PersonalInformationViewModel viewModel) {
        }
      };
    }

    /** Unscoped, like the other services here: each call builds its own. */
    private WeightService weightService() {
      return OnboardingComponent_Module_ProvideWeightServiceFactory.proxyProvideWeightService(module, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * The fully qualified type is needed because the imported name AssessmentService already
     * refers to the zpfassessment one. This is the personal-assessment service, built from the
     * Application on every call.
     */
    private com.belvarex.onboarding.assessment.personal.api.AssessmentService profileAssessmentService() {
      return OnboardingComponent_Module_ProvideAssessmentServiceFactory.proxyProvideAssessmentService(module, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Each call creates a fresh education component, so the list activities injected through
     * separate components get separate assessment services.
     */
    @Override
    public ZpfEducationComponent plus(ZpfEducationModule module) {
      Preconditions.checkNotNull(module);
      return new ZpfEducationComponentImpl(module);
    }

    /**
     * Like the other plus methods, the child it returns has its own memoized assessment API,
     * service and JSON factory.
     */
    @Override
    public YourNewZpfComponent plus(YourNewZpfModule module) {
      Preconditions.checkNotNull(module);
      return new YourNewZpfComponentImpl(module);
    }

    /**
     * Built from the auth Retrofit factory on each call. Only ZpfDisplayResultsRepository uses it
     * here.
     */
    private ZpfService zpfService() {
      return ZpfServiceModule_ProvideZpfServiceFactory.provideZpfService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Each repository gets its own DoubleCheck.lazy, so the CommunityUserService is not created
     * until the repository first asks for it. It is then reused by that repository only.
     */
    private SharedPrefCommunityUserRepository sharedPrefCommunityUserRepository() {
      return new SharedPrefCommunityUserRepository(DoubleCheck.lazy(provideCommunityUserServiceProvider), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), CommunityUserModule_JsonFactoryFactory.jsonFactory(), CommunityUserModule_UserJsonMergerFactory.userJsonMerger());
    }

    /**
     * Builds a new manager over a new shared-preferences repository on every call. It is reached
     * through userDataUseCase() in the display-results and education components.
     */
    private CommunityUserManagerImpl communityUserManagerImpl() {
      return new CommunityUserManagerImpl(sharedPrefCommunityUserRepository());
    }

    /**
     * First link of the My Day chain: a service made from the auth Retrofit factory.
     */
    private MyDaySummaryService myDaySummaryService() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Wraps myDaySummaryService() as the network data source that the repository reads from.
     */
    private MyDaySummaryDataSource myDaySummaryDataSource() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(myDaySummaryService());
    }

    private MyDaySummaryRepository myDaySummaryRepository() {
      // The cache factory is called on every repository build. User preferences and the user
      // manager come from AppComponent and are null-checked as they are read.
      return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Fetches from the AppComponent on every get() and keeps nothing, so the caching is left to
     * whatever wraps it, for example DoubleCheck in the child components.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    /**
     * Child component for the profile and assessment screens. The DoubleCheck providers set up in
     * initialize() hold the Welcome API, assessment JSON factory, API, service and repository,
     * plus two page view models, each once per ProfileComponentImpl instance.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
      /**
       * Alias for the enclosing root component, through which this child reads the AppComponent,
       * the root module and the shared auth Retrofit provider.
       */
      private final OnboardingComponentImpl onboardingComponentImpl = OnboardingComponentImpl.this;

      private final ProfileComponent.Module module;

      /**
       * Memoized, so welcomeApi() returns the same instance on every call for this component.
       */
      private Provider<WelcomeApi> provideWelcomeApiProvider;

      /**
       * These four providers form one chain, JSON factory to API to service to repository. Each
       * link is memoized, so every use case in this component sees a single AssessmentService and
       * AssessmentRepository.
       */
      private Provider<MoshiJsonFactory<AssessmentProfileRequest>> assessmentProfileRequestJsonFactory$_assessmentProvider;

      private Provider<AssessmentApi> assessmentApi$_assessmentProvider;

      private Provider<AssessmentService> assessmentService$_assessmentProvider;

      private Provider<AssessmentRepository> assessmentRepository$_assessmentProvider;

      /**
       * The profile pages' view models, one each per ProfileComponentImpl, so ProfileViewModel and
       * the page fragments (injected from the same component) work on the same ones.
       */
      private Provider<PersonalInformationViewModel> personalInformationViewModelProvider;

      private Provider<ActivityIntensityViewModel> activityIntensityViewModelProvider;

      /** ProfileViewModel's use cases come from the profile network module's providers. */
      private final ProfileNetworkComponent.Module profileNetworkModule = new ProfileNetworkComponent.Module();

      /**
       * Keeps the caller's module, unlike the sibling child components, which each create their
       * own ProfileComponent.Module.
       */
      private ProfileComponentImpl(ProfileComponent.Module moduleParam) {
        this.module = moduleParam;

        initialize(moduleParam);
      }

      /**
       * Assignment order follows dependencies. A factory captures the provider fields it is given
       * at creation, so the JSON factory must exist before the API, the API before the service and
       * the service before the repository.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ProfileComponent.Module moduleParam) {
        // The Welcome API is built from the root's auth Retrofit provider the first time it is
        // needed, then kept.
        this.provideWelcomeApiProvider = DoubleCheck.provider(ProfileComponent_Module_ProvideWelcomeApiFactory.create(moduleParam, onboardingComponentImpl.authRetrofitFactoryProvider));
        this.assessmentProfileRequestJsonFactory$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory.create(moduleParam));
        // The Moshi provider is passed inline and is not memoized. Only the resulting
        // AssessmentApi is kept.
        this.assessmentApi$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentApi$_assessmentFactory.create(moduleParam, onboardingComponentImpl.authRetrofitFactoryProvider, ProfileComponent_Module_ProvideMoshiFactory.create(moduleParam), assessmentProfileRequestJsonFactory$_assessmentProvider));
        this.assessmentService$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentService$_assessmentFactory.create(moduleParam, assessmentApi$_assessmentProvider));
        this.assessmentRepository$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentRepository$_assessmentFactory.create(moduleParam, assessmentService$_assessmentProvider));
        // The lambdas act as Providers, so neither the user manager nor the server locale is read
        // until the view model is first requested. After that, DoubleCheck returns the same view
        // model and the lambdas are not called again.
        this.personalInformationViewModelProvider = DoubleCheck.provider(ProfileComponent_Module_PersonalInformationViewModel$android_assessment_releaseFactory.create(moduleParam, () -> userManager(), () -> Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.serverLocale())));
        // Needs only the module, yet it is still memoized so the fragment and ProfileViewModel
        // receive one shared instance.
        this.activityIntensityViewModelProvider = DoubleCheck.provider(ProfileComponent_Module_ActivityIntensityViewModel$android_assessment_releaseFactory.create(moduleParam));
      }

      @Override
      public void inject(ErrorActivity errorActivity) {
      }

      /**
       * personalInformationViewModelProvider.get() hands over the one memoized
       * PersonalInformationViewModel of this component; the first call anywhere creates it.
       */
      @Override
      public void inject(PersonalInformationFragment personalInformationFragment) {
        PersonalInformationFragment_MembersInjector.injectPersonalInformationViewModel(personalInformationFragment, personalInformationViewModelProvider.get());
      }

      /**
       * Same pattern as the personal-information fragment: the memoized view model is shared with
       * ProfileViewModel.
       */
      @Override
      public void inject(ActivityIntensityFragment activityIntensityFragment) {
        ActivityIntensityFragment_MembersInjector.injectActivityIntensityViewModel(activityIntensityFragment, activityIntensityViewModelProvider.get());
      }

      /**
       * Fills ProfileViewModel's members. The header view model, assessment and use cases are
       * built fresh for each call, while the two page view models are the memoized ones.
       */
      @Override
      public void inject(ProfileViewModel instance) {
        // Both services are fetched once into locals. The four assessment use cases below then
        // share one AssessmentService, and the get and set weight-settings use cases share one
        // WeightService, rather than each receiving a separate instance.
        com.belvarex.onboarding.assessment.personal.api.AssessmentService assessmentService = onboardingComponentImpl.profileAssessmentService();
        WeightService weightService = onboardingComponentImpl.weightService();
        // The header view model is built from the module and the Application on each injection.
        ProfileViewModel_MembersInjector.injectHeaderViewModel(instance, ProfileComponent_Module_ProfileHeaderViewModel$android_assessment_releaseFactory.proxyProfileHeaderViewModel$android_assessment_release(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.application())));
        ProfileViewModel_MembersInjector.injectActivityIntensityViewModel(instance, activityIntensityViewModelProvider.get());
        ProfileViewModel_MembersInjector.injectPersonalInformationViewModel(instance, personalInformationViewModelProvider.get());
        ProfileViewModel_MembersInjector.injectAssessment(instance, ProfileComponent_Module_Assessment$android_assessment_releaseFactory.proxyAssessment$android_assessment_release(module));
        ProfileViewModel_MembersInjector.injectUserManager(instance, userManager());
        // Weight settings use cases come from the root component's module, not this child's,
        // because their provider methods belong to OnboardingComponent.Module.
        ProfileViewModel_MembersInjector.injectGetWeightSettings(instance, OnboardingComponent_Module_ProvideGetWeightSettingsFactory.proxyProvideGetWeightSettings(onboardingComponentImpl.module, weightService));
        // These use cases are built through profileNetworkModule, a module instance created with
        // this component and used only here.
        ProfileViewModel_MembersInjector.injectGetSingleAssessment(instance, ProfileNetworkComponent_Module_ProvideGetSingleAssessmentFactory.proxyProvideGetSingleAssessment(profileNetworkModule, assessmentService));
        ProfileViewModel_MembersInjector.injectGetSingleAssessmentResult(instance, ProfileNetworkComponent_Module_ProvideGetSingleAssessmentResultFactory.proxyProvideGetSingleAssessmentResult(profileNetworkModule, assessmentService));
        // Unlike its neighbours, this use case takes the user manager, not the assessment service.
        ProfileViewModel_MembersInjector.injectUpdateUserProfile(instance, ProfileNetworkComponent_Module_ProvideUpdateUserProfileFactory.proxyProvideUpdateUserProfile(profileNetworkModule, userManager()));
        ProfileViewModel_MembersInjector.injectSetWeightSettings(instance, OnboardingComponent_Module_ProvideSetWeightSettingsFactory.proxyProvideSetWeightSettings(onboardingComponentImpl.module, weightService));
        ProfileViewModel_MembersInjector.injectPostAssessmentResult(instance, ProfileNetworkComponent_Module_ProvidePostAssessmentResultFactory.proxyProvidePostAssessmentResult(profileNetworkModule, assessmentService));
        ProfileViewModel_MembersInjector.injectSetActivityGoal(instance, ProfileNetworkComponent_Module_ProvideSetActivityGoalFactory.proxyProvideSetActivityGoal(profileNetworkModule, assessmentService));
        // The region is read from AppComponent at injection time and null-checked.
        ProfileViewModel_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.region()));
      }

      /**
       * Gets a new ZpfAssessmentViewModel on every injection, though its repository reuses this
       * component's memoized AssessmentService.
       */
      @Override
      public void inject(ZpfAssessmentHostActivity zpfAssessmentHostActivity) {
        injectZpfAssessmentHostActivity(zpfAssessmentHostActivity);
      }

      @Override
      public void inject(WelcomeActivity welcomeActivity) {
      }

      /**
       * The food-assessment WelcomeActivity shares its simple name with the imported onboarding
       * one, so it is fully qualified. Each injection builds a new view model over a new use case.
       */
      @Override
      public void inject(com.belvarex.onboarding.foodassessment.welcome.presentation.WelcomeActivity welcomeActivity) {
        com.belvarex.onboarding.foodassessment.welcome.presentation.WelcomeActivity_MembersInjector.injectViewModel(welcomeActivity, new com.belvarex.onboarding.foodassessment.welcome.di.WelcomeViewModel(new com.belvarex.onboarding.foodassessment.welcome.domain.WelcomeUseCase(userManager())));
      }

      /**
       * Delegates to AppComponent each time and throws NullPointerException if it returns null.
       * Other bindings in this component call it repeatedly instead of storing the result.
       */
      @Override
      public UserManager userManager() {
        return Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager());
      }

      /**
       * Returns the memoized instance from provideWelcomeApiProvider.
       */
      @Override
      public WelcomeApi welcomeApi() {
        return provideWelcomeApiProvider.get();
      }

      /**
       * A new use case per call. It combines the assessment repository, which wraps the memoized
       * service, the results repository, which reads preferences with Moshi, and the user manager.
       */
      @Override
      public ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase() {
        return ProfileComponent_Module_ZpfAssessmentQuestionUseCaseFactory.zpfAssessmentQuestionUseCase(module, zpfAssessmentRepository(), zpfResultsRepository(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      @Override
      public WelcomeUseCase welcomeUseCase() {
        return ProfileComponent_Module_WelcomeUseCaseFactory.welcomeUseCase(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Calls the module directly, so nothing here keeps the Moshi instance between calls.
       */
      @Override
      public Moshi getMoshi() {
        return ProfileComponent_Module_ProvideMoshiFactory.provideMoshi(module);
      }

      /**
       * The returned child is an inner class of this ProfileComponentImpl, so its use case reads
       * this component's memoized AssessmentRepository.
       */
      @Override
      public ZpfSwitchingIntroSubComponent plus(ZpfSwitchingIntroModule module) {
        Preconditions.checkNotNull(module);
        return new ZpfSwitchingIntroSubComponentImpl(module);
      }

      /**
       * The loading child reuses this component's zpfAssessmentQuestionUseCase(), so its work runs
       * on the same memoized AssessmentService.
       */
      @Override
      public ZpfResultLoadingSubComponent plus(ZpfProgramResultLoadingModule module) {
        Preconditions.checkNotNull(module);
        return new ZpfResultLoadingSubComponentImpl(module);
      }

      /**
       * Builds the host activity's view model over a freshly built question use case.
       */
      private ZpfAssessmentViewModel zpfAssessmentViewModel() {
        return ProfileComponent_Module_ZpfAssessmentViewModelFactory.zpfAssessmentViewModel(module, zpfAssessmentQuestionUseCase());
      }

      /**
       * Reads user preferences and a Moshi instance that the module provides on this call.
       */
      private ZpfResultsRepository zpfResultsRepository() {
        return ProfileComponent_Module_ZpfResultsRepository$_assessmentFactory.zpfResultsRepository$_assessment(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userPreferencesManager()), ProfileComponent_Module_ProvideMoshiFactory.provideMoshi(module));
      }

      /**
       * get() on the memoized provider, so every repository built here wraps the same
       * AssessmentService.
       */
      private ZpfAssessmentRepository zpfAssessmentRepository() {
        return ProfileComponent_Module_ZpfAssessmentRepository$_assessmentFactory.zpfAssessmentRepository$_assessment(module, assessmentService$_assessmentProvider.get());
      }

      /**
       * Sets the activity's view model and returns the instance.
       */
      private ZpfAssessmentHostActivity injectZpfAssessmentHostActivity(
          ZpfAssessmentHostActivity instance) {
        ZpfAssessmentHostActivity_MembersInjector.injectViewModel(instance, zpfAssessmentViewModel());
        return instance;
      }

      /**
       * Produces the view-model factory for the switching-intro screen. Its use case draws on the
       * enclosing profile component's AssessmentRepository.
       */
      private final class ZpfSwitchingIntroSubComponentImpl implements ZpfSwitchingIntroSubComponent {
        private final ZpfSwitchingIntroSubComponentImpl zpfSwitchingIntroSubComponentImpl = this;

        private ZpfSwitchingIntroSubComponentImpl(
            ZpfSwitchingIntroModule zpfSwitchingIntroModuleParam) {
        }

        /**
         * assessmentRepository$_assessmentProvider belongs to the enclosing ProfileComponentImpl
         * and is memoized there, so every intro use case shares one repository.
         */
        private ZpfSwitchingIntroUseCase zpfSwitchingIntroUseCase() {
          return ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroUseCaseFactory.provideZpfSwitchingIntroUseCase(assessmentRepository$_assessmentProvider.get());
        }

        /**
         * Each call builds a new view model from the user manager and a new use case.
         */
        private ZpfSwitchingIntroViewModel zpfSwitchingIntroViewModel() {
          return new ZpfSwitchingIntroViewModel(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()), zpfSwitchingIntroUseCase());
        }

        /**
         * The factory wraps a view model built at this moment, so each viewModelFactory() call
         * yields a factory over a different view model.
         */
        @Override
        public ViewModelProvider.Factory viewModelFactory() {
          return ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroViewModelFactoryFactory.provideZpfSwitchingIntroViewModelFactory(zpfSwitchingIntroViewModel());
        }
      }

      /**
       * Supplies ZpfLoadingActivity with a view-model factory built through the enclosing profile
       * component.
       */
      private final class ZpfResultLoadingSubComponentImpl implements ZpfResultLoadingSubComponent {
        private final ZpfResultLoadingSubComponentImpl zpfResultLoadingSubComponentImpl = this;

        private ZpfResultLoadingSubComponentImpl(
            ZpfProgramResultLoadingModule zpfProgramResultLoadingModuleParam) {
        }

        /**
         * Uses the outer component's zpfAssessmentQuestionUseCase(), which is built anew but
         * backed by the outer memoized AssessmentService.
         */
        private ZpfProgramResultLoadingViewModel zpfProgramResultLoadingViewModel() {
          return new ZpfProgramResultLoadingViewModel(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()), zpfAssessmentQuestionUseCase());
        }

        /**
         * Wraps a freshly built loading view model, so each injected activity receives a separate
         * factory and view model.
         */
        private ViewModelProvider.Factory namedViewModelProviderFactory() {
          return ZpfProgramResultLoadingModule_ProvideZpfResultLoadingViewModelFactoryFactory.provideZpfResultLoadingViewModelFactory(zpfProgramResultLoadingViewModel());
        }

        @Override
        public void inject(ZpfLoadingActivity zpfLoadingActivity) {
          injectZpfLoadingActivity(zpfLoadingActivity);
        }

        /**
         * Sets the activity's view-model factory and returns the same instance.
         */
        private ZpfLoadingActivity injectZpfLoadingActivity(ZpfLoadingActivity instance) {
          ZpfLoadingActivity_MembersInjector.injectViewModelProvider(instance, namedViewModelProviderFactory());
          return instance;
        }
      }
    }

    /**
     * Child component for the program-results screen. It keeps its own memoized assessment API and
     * service chain, so it does not share them with ProfileComponentImpl or the other children.
     */
    private final class ZpfDisplayProgramResultsComponentImpl implements ZpfDisplayProgramResultsComponent {
      private final OnboardingComponentImpl onboardingComponentImpl = OnboardingComponentImpl.this;

      private final ZpfDisplayProgramResultsComponentImpl zpfDisplayProgramResultsComponentImpl = this;

      /**
       * Holds a ProfileComponent.Module that this component creates itself, so the assessment
       * bindings use a default module rather than one passed by a caller.
       */
      private final ProfileComponent.Module module;

      private Provider<MoshiJsonFactory<AssessmentProfileRequest>> assessmentProfileRequestJsonFactory$_assessmentProvider;

      private Provider<AssessmentApi> assessmentApi$_assessmentProvider;

      private Provider<AssessmentService> assessmentService$_assessmentProvider;

      /**
       * Created with a plain factory and not wrapped in DoubleCheck, so a new Moshi may be
       * produced whenever the API factory asks for one.
       */
      private Provider<Moshi> provideMoshiProvider;

      /**
       * The module must be assigned before initialize(), because every factory created there
       * captures it.
       */
      private ZpfDisplayProgramResultsComponentImpl(
          ZpfDisplayProgramResultsModule zpfDisplayProgramResultsModuleParam) {
        this.module = new ProfileComponent.Module();

        initialize(zpfDisplayProgramResultsModuleParam);
      }

      /**
       * The Moshi provider is assigned first because the API factory below captures it; the JSON
       * factory and API must likewise exist before the service.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ZpfDisplayProgramResultsModule zpfDisplayProgramResultsModuleParam) {
        this.provideMoshiProvider = ProfileComponent_Module_ProvideMoshiFactory.create(module);
        this.assessmentProfileRequestJsonFactory$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory.create(module));
        this.assessmentApi$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentApi$_assessmentFactory.create(module, onboardingComponentImpl.authRetrofitFactoryProvider, provideMoshiProvider, assessmentProfileRequestJsonFactory$_assessmentProvider));
        this.assessmentService$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentService$_assessmentFactory.create(module, assessmentApi$_assessmentProvider));
      }

      @Override
      public void inject(
          ZpfOnBoardingDisplayProgramResultsActivity zpfOnBoardingDisplayProgramResultsActivity) {
        injectZpfOnBoardingDisplayProgramResultsActivity(zpfOnBoardingDisplayProgramResultsActivity);
      }

      /**
       * Combines the root component's ZpfService, built anew here, with the user manager.
       */
      private ZpfDisplayResultsRepository zpfDisplayResultsRepository() {
        return new ZpfDisplayResultsRepository(onboardingComponentImpl.zpfService(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Pairs the results repository with user data from the community user chain, so community
       * user data is reached only through this use case.
       */
      private ZpfAssessmentDisplayResultsUseCase zpfAssessmentDisplayResultsUseCase() {
        return new ZpfAssessmentDisplayResultsUseCase(zpfDisplayResultsRepository(), userDataUseCase());
      }

      /**
       * Same recipe as ProfileComponentImpl's method, but backed by this component's own memoized
       * AssessmentService.
       */
      private ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase() {
        return ProfileComponent_Module_ZpfAssessmentQuestionUseCaseFactory.zpfAssessmentQuestionUseCase(module, zpfAssessmentRepository(), zpfResultsRepository(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Each call builds the whole graph beneath the view model: two use cases, their repositories
       * and a community user manager. Temporary preferences come from AppComponent.
       */
      private ZpfDisplayProgramResultsViewModel zpfDisplayProgramResultsViewModel() {
        return new ZpfDisplayProgramResultsViewModel(zpfAssessmentDisplayResultsUseCase(), zpfAssessmentQuestionUseCase(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.tempPreferencesManager()));
      }

      /**
       * The factory wraps the one view model built here, so each injection gets its own.
       */
      private ViewModelProvider.Factory viewModelProviderFactory() {
        return ZpfDisplayProgramResultsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(zpfDisplayProgramResultsViewModel());
      }

      /**
       * Builds a new community user manager, and with it a new lazily created
       * CommunityUserService, on every call.
       */
      private UserDataUseCase userDataUseCase() {
        return new UserDataUseCase(onboardingComponentImpl.communityUserManagerImpl(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      private ZpfResultsRepository zpfResultsRepository() {
        return ProfileComponent_Module_ZpfResultsRepository$_assessmentFactory.zpfResultsRepository$_assessment(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userPreferencesManager()), ProfileComponent_Module_ProvideMoshiFactory.provideMoshi(module));
      }

      private ZpfAssessmentRepository zpfAssessmentRepository() {
        return ProfileComponent_Module_ZpfAssessmentRepository$_assessmentFactory.zpfAssessmentRepository$_assessment(module, assessmentService$_assessmentProvider.get());
      }

      /**
       * Sets the activity's view-model factory and returns the same instance.
       */
      private ZpfOnBoardingDisplayProgramResultsActivity injectZpfOnBoardingDisplayProgramResultsActivity(
          ZpfOnBoardingDisplayProgramResultsActivity instance) {
        ZpfOnBoardingDisplayProgramResultsActivity_MembersInjector.injectViewModelProvider(instance, viewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Child component for the new-ZPF screen. Its assessment providers are memoized per instance
     * and separate from those of the other child components.
     */
    private final class YourNewZpfComponentImpl implements YourNewZpfComponent {
      private final OnboardingComponentImpl onboardingComponentImpl = OnboardingComponentImpl.this;

      private final YourNewZpfComponentImpl yourNewZpfComponentImpl = this;

      private final ProfileComponent.Module module;

      private Provider<MoshiJsonFactory<AssessmentProfileRequest>> assessmentProfileRequestJsonFactory$_assessmentProvider;

      private Provider<AssessmentApi> assessmentApi$_assessmentProvider;

      private Provider<AssessmentService> assessmentService$_assessmentProvider;

      private Provider<Moshi> provideMoshiProvider;

      /**
       * Creates its own ProfileComponent.Module before initialize() runs, because the factories
       * created there capture it.
       */
      private YourNewZpfComponentImpl(YourNewZpfModule yourNewZpfModuleParam) {
        this.module = new ProfileComponent.Module();

        initialize(yourNewZpfModuleParam);
      }

      /**
       * Same dependency order as the other children: Moshi provider and JSON factory, then API,
       * then service.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final YourNewZpfModule yourNewZpfModuleParam) {
        this.provideMoshiProvider = ProfileComponent_Module_ProvideMoshiFactory.create(module);
        this.assessmentProfileRequestJsonFactory$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory.create(module));
        this.assessmentApi$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentApi$_assessmentFactory.create(module, onboardingComponentImpl.authRetrofitFactoryProvider, provideMoshiProvider, assessmentProfileRequestJsonFactory$_assessmentProvider));
        this.assessmentService$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentService$_assessmentFactory.create(module, assessmentApi$_assessmentProvider));
      }

      @Override
      public void inject(YourNewZpfActivity yourNewZpfActivity) {
        injectYourNewZpfActivity(yourNewZpfActivity);
      }

      /**
       * The use case needs only the user manager and is new on each call.
       */
      private YourNewZpfUseCase yourNewZpfUseCase() {
        return new YourNewZpfUseCase(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      private ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase() {
        return ProfileComponent_Module_ZpfAssessmentQuestionUseCaseFactory.zpfAssessmentQuestionUseCase(module, zpfAssessmentRepository(), zpfResultsRepository(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Each call builds both use cases afresh, but the question use case's repository wraps this
       * component's memoized AssessmentService.
       */
      private YourNewZpfViewModel yourNewZpfViewModel() {
        return new YourNewZpfViewModel(yourNewZpfUseCase(), zpfAssessmentQuestionUseCase());
      }

      /**
       * Wraps the single view model built on this call.
       */
      private ViewModelProvider.Factory namedViewModelProviderFactory() {
        return YourNewZpfModule_ProvideAboutNewZpfViewModelFactoryFactory.provideAboutNewZpfViewModelFactory(yourNewZpfViewModel());
      }

      /**
       * Same construction as in the sibling components: user preferences plus a module-provided
       * Moshi.
       */
      private ZpfResultsRepository zpfResultsRepository() {
        return ProfileComponent_Module_ZpfResultsRepository$_assessmentFactory.zpfResultsRepository$_assessment(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userPreferencesManager()), ProfileComponent_Module_ProvideMoshiFactory.provideMoshi(module));
      }

      private ZpfAssessmentRepository zpfAssessmentRepository() {
        return ProfileComponent_Module_ZpfAssessmentRepository$_assessmentFactory.zpfAssessmentRepository$_assessment(module, assessmentService$_assessmentProvider.get());
      }

      /**
       * Sets the activity's view-model factory and returns the same instance.
       */
      private YourNewZpfActivity injectYourNewZpfActivity(YourNewZpfActivity instance) {
        YourNewZpfActivity_MembersInjector.injectViewModelProvider(instance, namedViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Child component for the new and past ZPF list screens. Both activities injected from one
     * instance work over the same memoized AssessmentService.
     */
    private final class ZpfEducationComponentImpl implements ZpfEducationComponent {
      private final OnboardingComponentImpl onboardingComponentImpl = OnboardingComponentImpl.this;

      private final ZpfEducationComponentImpl zpfEducationComponentImpl = this;

      private final ProfileComponent.Module module;

      private Provider<MoshiJsonFactory<AssessmentProfileRequest>> assessmentProfileRequestJsonFactory$_assessmentProvider;

      private Provider<AssessmentApi> assessmentApi$_assessmentProvider;

      private Provider<AssessmentService> assessmentService$_assessmentProvider;

      private Provider<Moshi> provideMoshiProvider;

      /**
       * Builds its own ProfileComponent.Module first, since initialize() hands it to every factory
       * it creates.
       */
      private ZpfEducationComponentImpl(ZpfEducationModule zpfEducationModuleParam) {
        this.module = new ProfileComponent.Module();

        initialize(zpfEducationModuleParam);
      }

      /**
       * The order is fixed by capture: each factory receives the provider fields assigned before
       * it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ZpfEducationModule zpfEducationModuleParam) {
        this.provideMoshiProvider = ProfileComponent_Module_ProvideMoshiFactory.create(module);
        this.assessmentProfileRequestJsonFactory$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory.create(module));
        this.assessmentApi$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentApi$_assessmentFactory.create(module, onboardingComponentImpl.authRetrofitFactoryProvider, provideMoshiProvider, assessmentProfileRequestJsonFactory$_assessmentProvider));
        this.assessmentService$_assessmentProvider = DoubleCheck.provider(ProfileComponent_Module_AssessmentService$_assessmentFactory.create(module, assessmentApi$_assessmentProvider));
      }

      @Override
      public void inject(NewZpfListActivity newZpfListActivity) {
        injectNewZpfListActivity(newZpfListActivity);
      }

      @Override
      public void inject(PastZpfListActivity pastZpfListActivity) {
        injectPastZpfListActivity(pastZpfListActivity);
      }

      /**
       * Each call builds a new community user manager whose CommunityUserService is created lazily
       * on first use.
       */
      private UserDataUseCase userDataUseCase() {
        return new UserDataUseCase(onboardingComponentImpl.communityUserManagerImpl(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      private ZpfAssessmentRepository zpfAssessmentRepository() {
        return ProfileComponent_Module_ZpfAssessmentRepository$_assessmentFactory.zpfAssessmentRepository$_assessment(module, assessmentService$_assessmentProvider.get());
      }

      private ZpfResultsRepository zpfResultsRepository() {
        return ProfileComponent_Module_ZpfResultsRepository$_assessmentFactory.zpfResultsRepository$_assessment(module, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userPreferencesManager()), ProfileComponent_Module_ProvideMoshiFactory.provideMoshi(module));
      }

      /**
       * Combines the repository over the memoized service with the preferences-backed results
       * repository and the user manager.
       */
      private ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase() {
        return ProfileComponent_Module_ZpfAssessmentQuestionUseCaseFactory.zpfAssessmentQuestionUseCase(module, zpfAssessmentRepository(), zpfResultsRepository(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * The new-list view model takes user data, questions and the user manager, and all three are
       * resolved on this call.
       */
      private NewZpfListViewModel newZpfListViewModel() {
        return new NewZpfListViewModel(userDataUseCase(), zpfAssessmentQuestionUseCase(), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Used only for NewZpfListActivity, through the new-list factory method of
       * ZpfEducationModule.
       */
      private ViewModelProvider.Factory namedViewModelProviderFactory() {
        return ZpfEducationModule_ProvideNewZpfListViewModelFactoryFactory.provideNewZpfListViewModelFactory(newZpfListViewModel());
      }

      /**
       * Needs only the user manager and is built fresh on each call.
       */
      private PastZpfListResultsUseCase pastZpfListResultsUseCase() {
        return new PastZpfListResultsUseCase(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.userManager()));
      }

      /**
       * Shares the question use case recipe with the new-list view model but receives its own
       * instance.
       */
      private PastZpfListViewModel pastZpfListViewModel() {
        return new PastZpfListViewModel(zpfAssessmentQuestionUseCase(), pastZpfListResultsUseCase());
      }

      /**
       * The second factory, for PastZpfListActivity, goes through ZpfEducationModule's other
       * factory method and wraps the past-list view model.
       */
      private ViewModelProvider.Factory namedViewModelProviderFactory2() {
        return ZpfEducationModule_ProvideViewModelFactoryFactory.provideViewModelFactory(pastZpfListViewModel());
      }

      /**
       * Gives NewZpfListActivity the factory over the new-list view model and returns the
       * instance.
       */
      private NewZpfListActivity injectNewZpfListActivity(NewZpfListActivity instance) {
        NewZpfListActivity_MembersInjector.injectViewModelProvider(instance, namedViewModelProviderFactory());
        return instance;
      }

      /**
       * Gives PastZpfListActivity the second factory and returns the instance; swapping the two
       * factory methods would hand each screen the wrong view model.
       */
      private PastZpfListActivity injectPastZpfListActivity(PastZpfListActivity instance) {
        PastZpfListActivity_MembersInjector.injectViewModelProvider(instance, namedViewModelProviderFactory2());
        return instance;
      }
    }
  }
}
