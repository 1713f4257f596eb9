/*
 * Assembles the growth features' object graph on top of an app-wide AppComponent. A builder takes
 * the required AppComponent, and the resulting component hands out one subcomponent per feature
 * area: Iaf, Gxp, sign-up, feedback, monthly pass and account recovery. Each subcomponent either
 * returns ready-made objects or fills the fields of an activity or fragment passed to it. Shared
 * services come from the AppComponent: retrofit factories, preferences managers, analytics, the
 * feature manager, the user manager and the region provider. Bindings wrapped in DoubleCheck are
 * created once per subcomponent instance and then reused, while everything else is built anew on
 * each call. Every value read from the AppComponent goes through Preconditions, so a null there
 * throws at once instead of being injected.
 */
package com.belvarex.growth.di;

import com.belvarex.analytics.Analytics;
import com.belvarex.analytics.AnalyticsScreen;
import com.belvarex.datamanager.iaf.TokenRepository;
import com.belvarex.datamanager.iaf.TokenRepositoryImpl;
import com.belvarex.datamanager.iaf.TokenRepositoryImpl_Factory;
import com.belvarex.datamanager.iaf.TokenUseCase;
import com.belvarex.datamanager.iaf.TokenUseCaseImpl;
import com.belvarex.datamanager.iaf.TokenUseCaseImpl_Factory;
import com.belvarex.foundation.auth.AuthFacade;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.growth.accountrecovery.codeconfirmation.di.AccountRecoveryCodeVerificationSubComponent;
import com.belvarex.growth.feedback.data.FeedbackService;
import com.belvarex.growth.gxp.GxpActivity;
import com.belvarex.growth.gxp.GxpActivity_MembersInjector;
import com.belvarex.growth.gxp.GxpProtocols;
import com.belvarex.growth.gxp.di.GxpModule;
import com.belvarex.growth.gxp.di.GxpModule_ProvideFragmentManagerFactory;
import com.belvarex.growth.gxp.di.GxpModule_ProvideGxpFragmentPagerAdapterFactory;
import com.belvarex.growth.gxp.di.GxpModule_ProvideGxpProtocolsFactory;
import com.belvarex.growth.gxp.di.GxpModule_ProvideGxpToolbarPagerAdapterFactory;
import com.belvarex.growth.gxp.di.GxpSubcomponent;
import com.belvarex.growth.gxp.ui.connect.ConnectFragment;
import com.belvarex.growth.gxp.ui.connect.ConnectFragment_MembersInjector;
import com.belvarex.growth.gxpv3.GxpV3Activity;
import com.belvarex.growth.gxpv3.GxpV3Activity_MembersInjector;
import com.belvarex.growth.feedback.di.FeedbackModule;
import com.belvarex.growth.feedback.di.FeedbackModule_ProvideFeedbackApiFactory;
import com.belvarex.growth.feedback.di.FeedbackModule_ProvideFeedbackPresenterFactory;
import com.belvarex.growth.feedback.di.FeedbackSubcomponent;
import com.belvarex.growth.feedback.ui.FeedbackActivity;
import com.belvarex.growth.feedback.ui.FeedbackActivity_MembersInjector;
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.AccountRecoveryCodeVerificationUseCase;
import com.belvarex.growth.accountrecovery.deeplink.di.AccountRecoveryDeepLinkSubComponent;
import com.belvarex.growth.accountrecovery.deeplink.ui.AssessmentDeepLinkActivity;
import com.belvarex.growth.accountrecovery.deeplink.ui.AssessmentDeepLinkActivity_MembersInjector;
import com.belvarex.growth.accountrecovery.di.AccountRecoveryModule_ProvideAccountRecoveryApiFactory;
import com.belvarex.growth.accountrecovery.di.AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory;
import com.belvarex.growth.accountrecovery.entrypoint.di.AccountRecoveryEntryPointSubComponent;
import com.belvarex.growth.accountrecovery.entrypoint.domain.AccountRecoveryEntryUseCase;
import com.belvarex.growth.accountrecovery.repository.AccountRecoveryCodesRepositoryImpl;
import com.belvarex.growth.accountrecovery.resetpassword.di.AccountRecoveryPasswordResetSubComponent;
import com.belvarex.growth.accountrecovery.resetpassword.domain.AccountRecoveryResetPasswordUseCase;
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApi;
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApiV2;
import com.belvarex.growth.iaf.analytics.IafAnalyticsTracking;
import com.belvarex.growth.iaf.analytics.IafAnalyticsTracking_Factory;
import com.belvarex.growth.iaf.data.token.IafApi;
import com.belvarex.growth.iaf.data.token.RecurlyIafApi;
import com.belvarex.growth.iaf.di.IafModule_Companion_ProvideIafAnalyticsScreenFactory;
import com.belvarex.growth.iaf.di.IafModule_ProvideIafApiFactory;
import com.belvarex.growth.iaf.di.IafModule_ProvideRecurlyIafApiFactory;
import com.belvarex.growth.iaf.di.IafSubcomponent;
import com.belvarex.growth.iaf.ui.IafCardPlugin;
import com.belvarex.growth.monthlypass.activation.data.MonthlyPassActivationApi;
import com.belvarex.growth.monthlypass.activation.di.MonthlyPassActivationSubComponent;
import com.belvarex.growth.monthlypass.activation.domain.MonthlyPassActivationUsecase;
import com.belvarex.growth.monthlypass.details.data.FranchiseApi;
import com.belvarex.growth.monthlypass.details.data.MonthlyPassApi;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsModule;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsModule_ProvideFranchiseApiFactory;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory;
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsSubComponent;
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassRepository;
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassUsecase;
import com.belvarex.growth.monthlypass.activation.data.ActivateMonthlyPassApi;
import com.belvarex.growth.monthlypass.activation.data.ActivateMonthlyPassRepositoryImpl;
import com.belvarex.growth.monthlypass.activation.di.MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory;
import com.belvarex.growth.monthlypass.activation.domain.ActivateMonthlyPassUsecaseImpl;
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity;
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity_MembersInjector;
import com.belvarex.growth.monthlypass.di.MonthlyPassModule;
import com.belvarex.growth.monthlypass.di.MonthlyPassSubcomponent;
import com.belvarex.growth.monthlypass.setup.ui.MonthlyPassSetupActivity;
import com.belvarex.growth.monthlypass.di.MonthlyPassModule_ProvideMonthlyPassActivationApiFactory;
import com.belvarex.growth.monthlypass.di.MonthlyPassModule_ProvideMonthlyPassSetupApiFactory;
import com.belvarex.growth.monthlypass.setup.data.MonthlyPassSetupApi;
import com.belvarex.growth.monthlypass.setup.di.MonthlyPassSetupSubComponent;
import com.belvarex.growth.monthlypass.setup.domain.MonthlyPassSetupUsecase;
import com.belvarex.networking.Region;

import com.belvarex.growth.signup.SignupActivity;
import com.belvarex.growth.signup.di.SignupModule;
import com.belvarex.growth.signup.di.SignupSubcomponent;
import com.belvarex.growth.signup.planbenefits.PlanBenefitsActivity;
import com.belvarex.growth.signup.planbenefits.PlanBenefitsActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The unchecked warnings come from the raw Provider casts in IafSubcomponentImpl.initialize, which
 * let a provider of an implementation class stand in for a provider of its interface.
 */
@SuppressWarnings("unchecked")
public final class DaggerGrowthComponent {
  /**
   * Entry point: call appComponent(...) and then build(); each builder yields one independent
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() refuses to proceed while it is null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, at the call site, rather than later inside
     * build(). Returns the same builder so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent was never set. Calling build() twice gives two
     * components over the same AppComponent, each with its own subcomponents and memoized state.
     */
    public GrowthComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GrowthComponentImpl(appComponent);
    }
  }

  /**
   * Root of the graph: holds the AppComponent and four lazy providers over it. It creates a new
   * subcomponent object on every plus call, so memoized instances are shared only among users of
   * that same subcomponent object.
   */
  private static final class GrowthComponentImpl implements GrowthComponent {
    /**
     * Self reference handed to each subcomponent as its parent, so the subcomponent can reach
     * appComponent and the four provider fields.
     */
    private final GrowthComponentImpl growthComponentImpl = this;

    private final AppComponent appComponent;

    /**
     * Read by the Iaf, feedback and monthly pass details subcomponents; none of these four
     * providers caches, so each get() asks the AppComponent again.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<TempPreferencesManager> tempPreferencesManagerProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * initialize runs inside the constructor, so the provider fields are set before any plus call
     * can create a subcomponent that reads them. A subcomponent's factories capture these
     * references when it initializes, and would hold null had they not been assigned yet.
     */
    private GrowthComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    private void initialize(final AppComponent appComponentParam) {
      // Each provider only stores the AppComponent; nothing is fetched from it until get() is
      // first called.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.tempPreferencesManagerProvider = new TempPreferencesManagerProvider(appComponentParam);
      this.analyticsProvider = new AnalyticsProvider(appComponentParam);
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
    }

    /**
     * A new IafSubcomponentImpl per call: its memoized token repository, use case, analytics
     * objects and APIs are not shared with those of an earlier call.
     */
    @Override
    public IafSubcomponent plusIafComponent() {
      return new IafSubcomponentImpl(growthComponentImpl);
    }

    /**
     * A null module throws NullPointerException before the subcomponent exists; the Gxp objects
     * are later produced from this exact module instance.
     */
    @Override
    public GxpSubcomponent plusGxpComponent(GxpModule module) {
      return new GxpSubcomponentImpl(growthComponentImpl, Preconditions.checkNotNull(module));
    }

    /**
     * Unlike the other factories, no parent is passed, because sign-up injection uses only its own
     * SignupModule and nothing from the AppComponent.
     */
    @Override
    public SignupSubcomponent plusSignupComponent() {
      return new SignupSubcomponentImpl();
    }

    @Override
    public FeedbackSubcomponent plusFeedbackComponent() {
      return new FeedbackSubcomponentImpl(growthComponentImpl);
    }

    /**
     * Monthly pass has four separate subcomponent factories (this one plus activation, setup and
     * details), each building its own objects, so nothing made by one is reused by another.
     */
    @Override
    public MonthlyPassSubcomponent plusMonthlyPassComponent() {
      return new MonthlyPassSubcomponentImpl(growthComponentImpl);
    }

    @Override
    public MonthlyPassActivationSubComponent plusMonthlyPassActivationComponent() {
      return new MonthlyPassActivationSubComponentImpl(growthComponentImpl);
    }

    @Override
    public MonthlyPassSetupSubComponent plusMonthlyPassSetupComponent() {
      return new MonthlyPassSetupSubComponentImpl(growthComponentImpl);
    }

    @Override
    public MonthlyPassDetailsSubComponent plusMonthlyPassDetailsSubComponent() {
      return new MonthlyPassDetailsSubComponentImpl(growthComponentImpl);
    }

    /**
     * The three account recovery subcomponents below each build their own APIs and repositories,
     * so no repository instance is shared across the entry point, password reset and code
     * verification flows.
     */
    @Override
    public AccountRecoveryEntryPointSubComponent plusAccountRecoveryEntryPointComponent() {
      return new AccountRecoveryEntryPointSubComponentImpl(growthComponentImpl);
    }

    @Override
    public AccountRecoveryDeepLinkSubComponent plusAccountRecoveryDeeplinkComponent() {
      return new AccountRecoveryDeepLinkSubComponentImpl(growthComponentImpl);
    }

    @Override
    public AccountRecoveryPasswordResetSubComponent plusAccountRecoveryPasswordResetComponent() {
      return new AccountRecoveryPasswordResetSubComponentImpl(growthComponentImpl);
    }

    @Override
    public AccountRecoveryCodeVerificationSubComponent plusAccountRecoveryCodeVerificationComponent(
        ) {
      return new AccountRecoveryCodeVerificationSubComponentImpl(growthComponentImpl);
    }

    /**
     * Adapts appComponent.authRetrofitFactory() to a Provider so factories can take it as a
     * dependency. The feedback, Iaf and monthly pass details APIs are built from it, while the
     * activation, setup and account recovery APIs use appComponent.retrofitFactory() instead.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null,
        // so a dependent never receives a null factory.
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    /**
     * Only consumer in this class is TokenRepositoryImpl_Factory in the Iaf subcomponent.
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

    /**
     * Feeds the Iaf analytics screen factory; the deep-link activity calls
     * appComponent.analytics() directly and does not use this provider.
     */
    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.analytics());
      }
    }

    /**
     * Only consumer is the monthly pass details repository, which reads it when that repository is
     * first created.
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
  }

  /**
   * Builds the token, analytics and API objects once per subcomponent instance and combines them
   * into card plugins; its accessors hand out those same memoized instances.
   */
  private static final class IafSubcomponentImpl implements IafSubcomponent {
    private final IafSubcomponentImpl iafSubcomponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    /**
     * The implementation-typed provider makes a fresh TokenRepositoryImpl on every get(). The
     * interface-typed field below wraps it in DoubleCheck, so there is only one repository per
     * subcomponent.
     */
    private Provider<TokenRepositoryImpl> tokenRepositoryImplProvider;

    private Provider<TokenRepository> provideTokenRepositoryProvider;

    private Provider<TokenUseCaseImpl> tokenUseCaseImplProvider;

    private Provider<TokenUseCase> provideTokenUsecaseProvider;

    private Provider<IafAnalyticsTracking> iafAnalyticsTrackingProvider;

    private Provider<AnalyticsScreen> provideIafAnalyticsScreenProvider;

    private Provider<IafApi> provideIafApiProvider;

    private Provider<RecurlyIafApi> provideRecurlyIafApiProvider;

    private IafSubcomponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      initialize();

    }

    /**
     * The order here is required. Each factory keeps the provider reference it is given at create
     * time, so tokenRepositoryImplProvider must be assigned before it is wrapped. Likewise, the
     * wrapped repository provider must exist before the use case factory is created; swapping
     * those lines would capture null.
     */
    private void initialize() {
      // The repository receives the TempPreferencesManager through the parent's provider, which
      // contacts the AppComponent only when the repository is first built.
      this.tokenRepositoryImplProvider = TokenRepositoryImpl_Factory.create(growthComponentImpl.tempPreferencesManagerProvider);
      // The raw cast lets a Provider<TokenRepositoryImpl> serve as a Provider<TokenRepository>.
      // DoubleCheck then memoizes the first instance, using synchronized double-checked locking,
      // for the life of this subcomponent.
      this.provideTokenRepositoryProvider = DoubleCheck.provider((Provider) tokenRepositoryImplProvider);
      this.tokenUseCaseImplProvider = TokenUseCaseImpl_Factory.create(provideTokenRepositoryProvider);
      // Same pattern for the use case; because it depends on the memoized repository, every
      // TokenUseCase from this subcomponent shares that single repository.
      this.provideTokenUsecaseProvider = DoubleCheck.provider((Provider) tokenUseCaseImplProvider);
      // IafAnalyticsTracking takes no dependencies but is still memoized, so every plugin from
      // this subcomponent reports through one tracker.
      this.iafAnalyticsTrackingProvider = DoubleCheck.provider(IafAnalyticsTracking_Factory.create());
      this.provideIafAnalyticsScreenProvider = DoubleCheck.provider(IafModule_Companion_ProvideIafAnalyticsScreenFactory.create(growthComponentImpl.analyticsProvider));
      // IafApi and RecurlyIafApi are both built from the same AuthRetrofitFactory provider but
      // memoized separately, giving one instance of each per subcomponent.
      this.provideIafApiProvider = DoubleCheck.provider(IafModule_ProvideIafApiFactory.create(growthComponentImpl.authRetrofitFactoryProvider));
      this.provideRecurlyIafApiProvider = DoubleCheck.provider(IafModule_ProvideRecurlyIafApiFactory.create(growthComponentImpl.authRetrofitFactoryProvider));
    }

    @Override
    public TokenUseCase getTokenUseCase() {
      // Returns the same instance on every call within this subcomponent, and it is the same
      // object passed into each IafCardPlugin.
      return provideTokenUsecaseProvider.get();
    }

    @Override
    public IafApi getIafApi() {
      return provideIafApiProvider.get();
    }

    @Override
    public RecurlyIafApi getRecurlyIafApi() {
      return provideRecurlyIafApiProvider.get();
    }

    /**
     * Not memoized: the AppComponent is asked on each call and its result is null-checked.
     */
    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.userManager());
    }

    /**
     * A new plugin is built on every call, but its tracking, token use case and analytics screen
     * are the memoized instances, so two plugins from one subcomponent share them. The UserManager
     * is fetched fresh from the AppComponent.
     */
    @Override
    public IafCardPlugin getIafCardPlugin() {
      return new IafCardPlugin(iafAnalyticsTrackingProvider.get(), 
          Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.userManager()), 
          provideTokenUsecaseProvider.get(), provideIafAnalyticsScreenProvider.get());
    }
  }

  /**
   * Field injection of the monthly pass screens: the activation screen's use case (its status call on the
   * activation module's API); the setup screen has no injected fields.
   */
  private static final class GxpSubcomponentImpl implements GxpSubcomponent {
    /**
     * Nothing in this subcomponent is memoized; every Gxp object is produced on demand by passing
     * the caller's GxpModule to a static factory method.
     */
    private final GrowthComponentImpl growthComponentImpl;

    private final GxpModule gxpModule;

    private GxpSubcomponentImpl(GrowthComponentImpl growthComponentImpl, GxpModule gxpModule) {
      this.growthComponentImpl = growthComponentImpl;
      this.gxpModule = gxpModule;
    }

    /**
     * Builds a new GxpProtocols on each call from the module and the AppComponent's feature
     * manager. There is no caching, so callers that need one shared instance must keep the result.
     */
    private GxpProtocols protocols() {
      return GxpModule_ProvideGxpProtocolsFactory.proxyProvideGxpProtocols(gxpModule,
          Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.featureManager()));
    }

    @Override
    public void inject(GxpActivity activity) {
      // Computed once so that the activity's protocols field and its fragment pager adapter
      // receive the same object; calling protocols() twice would give them two different ones.
      GxpProtocols protocols = protocols();
      // The feature manager is fetched from the AppComponent again here, separately from the fetch
      // inside protocols().
      GxpActivity_MembersInjector.injectFeatureManager(activity,
          Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.featureManager()));
      GxpActivity_MembersInjector.injectProtocols(activity, protocols);
      // The fragment adapter is built from the module's fragment manager together with the shared
      // protocols computed above.
      GxpActivity_MembersInjector.injectFragmentAdapter(activity,
          GxpModule_ProvideGxpFragmentPagerAdapterFactory.proxyProvideGxpFragmentPagerAdapter(gxpModule,
              GxpModule_ProvideFragmentManagerFactory.proxyProvideFragmentManager(gxpModule), protocols));
      GxpActivity_MembersInjector.injectToolbarAdapter(activity,
          GxpModule_ProvideGxpToolbarPagerAdapterFactory.proxyProvideGxpToolbarPagerAdapter(gxpModule));
    }

    /**
     * The fragment gets its own new GxpProtocols, not the instance its hosting GxpActivity
     * received.
     */
    @Override
    public void inject(ConnectFragment fragment) {
      ConnectFragment_MembersInjector.injectProtocols(fragment, protocols());
    }

    /**
     * GxpV3Activity receives only the feature manager; it gets no protocols and no pager adapters.
     */
    @Override
    public void inject(GxpV3Activity activity) {
      GxpV3Activity_MembersInjector.injectFeatureManager(activity,
          Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.featureManager()));
    }
  }

  /**
   * The sign-up's helpers: AnalyticsHelper from SignupModule. No graph of the app makes an ABTestingHelper (its
   * experiment engine is not in the build), so abTestingHelper stays unset.
   */
  private static final class SignupSubcomponentImpl implements SignupSubcomponent {
    /**
     * One module per subcomponent, created along with it; each inject call asks its
     * provideAnalyticsHelper for a helper.
     */
    private final SignupModule signupModule = new SignupModule();

    @Override
    public void inject(PlanBenefitsActivity activity) {
      PlanBenefitsActivity_MembersInjector.injectAnalyticsHelper(activity, signupModule.provideAnalyticsHelper());
    }

    @Override
    public void inject(SignupActivity activity) {
      // SignupActivity is filled through its own setter instead of a members injector, but the
      // helper comes from the same module method as for PlanBenefitsActivity.
      activity.setAnalyticsHelper(signupModule.provideAnalyticsHelper());
    }
  }

  /**
   * Nothing is memoized here: each inject call builds a new API, service and presenter.
   */
  private static final class FeedbackSubcomponentImpl implements FeedbackSubcomponent {
    private final GrowthComponentImpl growthComponentImpl;

    private final FeedbackModule feedbackModule = new FeedbackModule();

    private FeedbackSubcomponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
    }

    @Override
    public void inject(FeedbackActivity activity) {
      // A new FeedbackApi, made from the auth retrofit factory, is wrapped in a new
      // FeedbackService.
      FeedbackService service = new FeedbackService(FeedbackModule_ProvideFeedbackApiFactory.provideFeedbackApi(
          feedbackModule, growthComponentImpl.authRetrofitFactoryProvider.get()));
      // The presenter, built by the module from that service, is the only field this subcomponent
      // injects.
      FeedbackActivity_MembersInjector.injectPresenter(activity,
          FeedbackModule_ProvideFeedbackPresenterFactory.proxyProvideFeedbackPresenter(feedbackModule, service));
    }
  }

  private static final class MonthlyPassSubcomponentImpl implements MonthlyPassSubcomponent {
    private final GrowthComponentImpl growthComponentImpl;

    private MonthlyPassSubcomponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
    }

    /**
     * MonthlyPassSetupActivity gets nothing from this subcomponent; calling inject leaves its
     * fields unchanged.
     */
    @Override
    public void inject(MonthlyPassSetupActivity activity) {
    }

    @Override
    public void inject(MonthlyPassActivationActivity activity) {
      // The activation chain runs from API to repository to use case, with each object new on
      // every inject. The API is built from appComponent.retrofitFactory(), not the auth factory.
      ActivateMonthlyPassApi api = MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory.proxyProvideActivateMonthlyPassApi(
          Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
      MonthlyPassActivationActivity_MembersInjector.injectUsecase(activity,
          new ActivateMonthlyPassUsecaseImpl(new ActivateMonthlyPassRepositoryImpl(api)));
    }
  }

  private static final class MonthlyPassActivationSubComponentImpl implements MonthlyPassActivationSubComponent {
    private final MonthlyPassActivationSubComponentImpl monthlyPassActivationSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final MonthlyPassActivationSubComponent.MonthlyPassActivationModule monthlyPassActivationModule;

    private final MonthlyPassModule monthlyPassModule;

    private MonthlyPassActivationSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.monthlyPassActivationModule = new MonthlyPassActivationSubComponent.MonthlyPassActivationModule();
      this.monthlyPassModule = new MonthlyPassModule();
    }

    /**
     * A new API on every call, made by MonthlyPassModule from the AppComponent's retrofit factory,
     * which is null-checked first.
     */
    private MonthlyPassActivationApi monthlyPassActivationApi() {
      return MonthlyPassModule_ProvideMonthlyPassActivationApiFactory.provideMonthlyPassActivationApi(monthlyPassModule, Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    /**
     * Unscoped: each call returns a new use case over a new API, so callers that want one instance
     * must keep it.
     */
    @Override
    public MonthlyPassActivationUsecase monthlyPassActivationUsecase() {
      return new MonthlyPassActivationUsecase(monthlyPassActivationApi());
    }
  }

  private static final class MonthlyPassSetupSubComponentImpl implements MonthlyPassSetupSubComponent {
    private final MonthlyPassSetupSubComponentImpl monthlyPassSetupSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final MonthlyPassSetupSubComponent.MonthlyPassSetupModule monthlyPassSetupModule;

    private final MonthlyPassModule monthlyPassModule;

    private MonthlyPassSetupSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.monthlyPassSetupModule = new MonthlyPassSetupSubComponent.MonthlyPassSetupModule();
      this.monthlyPassModule = new MonthlyPassModule();
    }

    private MonthlyPassSetupApi monthlyPassSetupApi() {
      // A new setup API on every call, made by MonthlyPassModule from the app retrofit factory in
      // the same way as the activation API.
      return MonthlyPassModule_ProvideMonthlyPassSetupApiFactory.provideMonthlyPassSetupApi(monthlyPassModule, Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    @Override
    public AuthFacade authFacade() {
      // Passed through from the AppComponent unchanged, apart from the null check.
      return Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.authFacade());
    }

    @Override
    public MonthlyPassSetupUsecase monthlyPassSetupUseCase() {
      // Unscoped, like the activation use case: each call builds a new MonthlyPassSetupUsecase
      // over a new setup API.
      return new MonthlyPassSetupUsecase(monthlyPassSetupApi());
    }
  }

  /**
   * All four bindings are memoized per subcomponent instance, so repeated monthlyPassUseCase calls
   * share one use case, one repository and one of each API.
   */
  private static final class MonthlyPassDetailsSubComponentImpl implements MonthlyPassDetailsSubComponent {
    private final MonthlyPassDetailsSubComponentImpl monthlyPassDetailsSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final MonthlyPassDetailsModule monthlyPassDetailsModule;

    private Provider<MonthlyPassApi> provideMonthlyPassApiProvider;

    private Provider<FranchiseApi> provideFranchiseApiProvider;

    private Provider<MonthlyPassRepository> provideMonthlyPassRepositoryImplProvider;

    private Provider<MonthlyPassUsecase> provideMonthlyPassUsecaseProvider;

    private MonthlyPassDetailsSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.monthlyPassDetailsModule = new MonthlyPassDetailsModule();
      initialize();

    }

    /**
     * The order matters as in the Iaf subcomponent. The repository factory captures both API
     * providers and the use case factory captures the repository provider, so each must be
     * assigned before the line that passes it on.
     */
    private void initialize() {
      // Both APIs come from the auth retrofit factory, each memoized on its own.
      this.provideMonthlyPassApiProvider = DoubleCheck.provider(MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory.create(monthlyPassDetailsModule, growthComponentImpl.authRetrofitFactoryProvider));
      this.provideFranchiseApiProvider = DoubleCheck.provider(MonthlyPassDetailsModule_ProvideFranchiseApiFactory.create(monthlyPassDetailsModule, growthComponentImpl.authRetrofitFactoryProvider));
      // The repository combines both APIs with the UserPreferencesManager, which is requested from
      // the AppComponent when the repository is first created.
      this.provideMonthlyPassRepositoryImplProvider = DoubleCheck.provider(MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory.create(monthlyPassDetailsModule, provideMonthlyPassApiProvider, provideFranchiseApiProvider, growthComponentImpl.userPreferencesManagerProvider));
      this.provideMonthlyPassUsecaseProvider = DoubleCheck.provider(MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory.create(monthlyPassDetailsModule, provideMonthlyPassRepositoryImplProvider));
    }

    @Override
    public MonthlyPassUsecase monthlyPassUseCase() {
      return provideMonthlyPassUsecaseProvider.get();
    }

    /**
     * Returns a UserManager object, not a provider, fetched from the AppComponent on each call.
     */
    @Override
    public UserManager userManagerProvider() {
      return Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.userManager());
    }

    @Override
    public Region.Provider regionProvider() {
      // Passed through from the AppComponent on each call, apart from the null check; nothing here
      // caches it.
      return Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider());
    }
  }

  private static final class AccountRecoveryEntryPointSubComponentImpl implements AccountRecoveryEntryPointSubComponent {
    private final AccountRecoveryEntryPointSubComponentImpl accountRecoveryEntryPointSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final AccountRecoveryEntryPointSubComponent.AccountRecoveryEntryPointModule accountRecoveryEntryPointModule;

    private AccountRecoveryEntryPointSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.accountRecoveryEntryPointModule = new AccountRecoveryEntryPointSubComponent.AccountRecoveryEntryPointModule();
    }

    /**
     * The V2 API comes from the app retrofit factory; the module's provide method is static, so no
     * module instance is passed.
     */
    private AccountRecoveryApiV2 accountRecoveryApiV2() {
      return AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory.provideAccountRecoveryV2Api(Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    /**
     * The repository pairs the V2 API with the region provider, and a new one is built on each
     * call.
     */
    private AccountRecoveryCodesRepositoryImpl accountRecoveryCodesRepositoryImpl() {
      return new AccountRecoveryCodesRepositoryImpl(accountRecoveryApiV2(), Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider()));
    }

    @Override
    public AccountRecoveryEntryUseCase accountRecoveryEntryUseCase() {
      // Each call yields a new use case, repository and V2 API.
      return new AccountRecoveryEntryUseCase(accountRecoveryCodesRepositoryImpl());
    }
  }

  private static final class AccountRecoveryDeepLinkSubComponentImpl implements AccountRecoveryDeepLinkSubComponent {
    private final AccountRecoveryDeepLinkSubComponentImpl accountRecoveryDeepLinkSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private AccountRecoveryDeepLinkSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
    }

    @Override
    public void inject(AssessmentDeepLinkActivity assessmentDeepLinkActivity) {
      // Delegates to the helper below, which fills the fields and returns the same instance.
      injectAssessmentDeepLinkActivity(assessmentDeepLinkActivity);
    }

    private AssessmentDeepLinkActivity injectAssessmentDeepLinkActivity(
        AssessmentDeepLinkActivity instance) {
      // Sets the feature manager and then analytics, each straight from the AppComponent and
      // null-checked; the parent's analyticsProvider is not used here.
      AssessmentDeepLinkActivity_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.featureManager()));
      AssessmentDeepLinkActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  private static final class AccountRecoveryPasswordResetSubComponentImpl implements AccountRecoveryPasswordResetSubComponent {
    private final AccountRecoveryPasswordResetSubComponentImpl accountRecoveryPasswordResetSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final AccountRecoveryPasswordResetSubComponent.PasswordResetModule passwordResetModule;

    private AccountRecoveryPasswordResetSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.passwordResetModule = new AccountRecoveryPasswordResetSubComponent.PasswordResetModule();
    }

    private AccountRecoveryApi accountRecoveryApi() {
      // The V1 API, which the reset use case uses directly, alongside a repository built over the
      // V2 API.
      return AccountRecoveryModule_ProvideAccountRecoveryApiFactory.provideAccountRecoveryApi(Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    private AccountRecoveryApiV2 accountRecoveryApiV2() {
      return AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory.provideAccountRecoveryV2Api(Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    private AccountRecoveryCodesRepositoryImpl accountRecoveryCodesRepositoryImpl() {
      return new AccountRecoveryCodesRepositoryImpl(accountRecoveryApiV2(), Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider()));
    }

    @Override
    public AccountRecoveryResetPasswordUseCase accountRecoveryResetPasswordUseCase() {
      // The use case takes the region provider, a V1 API and a repository over a separate V2 API.
      // Each call builds both APIs anew, and the region provider is fetched twice: once for the
      // use case and once inside the repository.
      return new AccountRecoveryResetPasswordUseCase(Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider()), accountRecoveryApi(), accountRecoveryCodesRepositoryImpl());
    }
  }

  private static final class AccountRecoveryCodeVerificationSubComponentImpl implements AccountRecoveryCodeVerificationSubComponent {
    private final AccountRecoveryCodeVerificationSubComponentImpl accountRecoveryCodeVerificationSubComponentImpl = this;

    private final GrowthComponentImpl growthComponentImpl;

    private final AccountRecoveryCodeVerificationSubComponent.AccountRecoveryCodeVerificationModule accountRecoveryCodeVerificationModule;

    private AccountRecoveryCodeVerificationSubComponentImpl(GrowthComponentImpl growthComponentImpl) {
      this.growthComponentImpl = growthComponentImpl;
      this.accountRecoveryCodeVerificationModule = new AccountRecoveryCodeVerificationSubComponent.AccountRecoveryCodeVerificationModule();
    }

    private AccountRecoveryApiV2 accountRecoveryApiV2() {
      return AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory.provideAccountRecoveryV2Api(Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.retrofitFactory()));
    }

    private AccountRecoveryCodesRepositoryImpl accountRecoveryCodesRepositoryImpl() {
      return new AccountRecoveryCodesRepositoryImpl(accountRecoveryApiV2(), Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider()));
    }

    /**
     * Builds its own repository, and the use case also receives the region provider. A use case
     * from getAccountRecoveryEntryUseCase gets a different repository instance, so whatever a
     * repository keeps is not shared between the two.
     */
    @Override
    public AccountRecoveryCodeVerificationUseCase getAccountRecoveryCodeVerificationUseCase() {
      return new AccountRecoveryCodeVerificationUseCase(accountRecoveryCodesRepositoryImpl(), Preconditions.checkNotNullFromComponent(growthComponentImpl.appComponent.regionProvider()));
    }

    @Override
    public AccountRecoveryEntryUseCase getAccountRecoveryEntryUseCase() {
      // Same construction as in the entry point subcomponent: a new use case over a new repository
      // and V2 API on each call.
      return new AccountRecoveryEntryUseCase(accountRecoveryCodesRepositoryImpl());
    }
  }
}
