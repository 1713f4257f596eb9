/*
 * Builds the sign-up dependency graph in two layers on top of an AppComponent. The builder needs
 * an AppComponent and wraps it in SignUpComponentImpl. That class exposes AppComponent bindings as
 * lazy providers and creates SignUpSubcomponentImpl through plusSignUpComponent. The subcomponent
 * owns the sign-up, billing and email modules, builds use cases, APIs and view models on demand,
 * and sets fields on the activity and fragments passed to its inject methods. Only
 * PlanSelectionUseCase and the two email APIs are cached, once per subcomponent; everything else
 * is built or fetched from AppComponent again on each request.
 */
package com.belvarex.signup.di;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.validation.email.EmailUseCase;
import com.belvarex.foundation.auth.validation.email.EmailValidationApi;
import com.belvarex.foundation.auth.validation.email.UpdateUserEmailApi;
import com.belvarex.foundation.auth.validation.email.di.EmailModule;
import com.belvarex.foundation.auth.validation.email.di.EmailModule_ProvideEmailValidationApiFactory;
import com.belvarex.foundation.auth.validation.email.di.EmailModule_ProvideUpdateUserEmailApiFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.iapbilling.di.BillingModule;
import com.belvarex.iapbilling.di.BillingModule_ProvideBillingClientFactory;
import com.belvarex.iapbilling.domain.BillingClientUseCase;
import com.belvarex.networking.Env;
import com.belvarex.networking.Region;
import com.belvarex.signup.LocalPlansProvider;
import com.belvarex.signup.account.activationerror.ui.ActivationErrorFragment;
import com.belvarex.signup.account.domain.usecase.NewAccountUseCase;
import com.belvarex.signup.account.presentation.NewAccountViewModel;
import com.belvarex.signup.account.ui.NewAccountFragment;
import com.belvarex.signup.account.ui.NewAccountFragment_MembersInjector;
import com.belvarex.signup.common.api.AckPurchaseApi;
import com.belvarex.signup.common.api.RegistrationApi;
import com.belvarex.signup.common.api.RegistrationRulesApi;
import com.belvarex.signup.common.usecase.AckPurchaseUseCase;
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase;
import com.belvarex.signup.exploreplans.ui.ExplorePlansFragment;
import com.belvarex.signup.exploreplans.ui.ExplorePlansFragment_MembersInjector;
import com.belvarex.signup.planselection.domain.PlanSelectionUseCase;
import com.belvarex.signup.planselection.domain.PlanSelectionUseCase_Factory;
import com.belvarex.signup.planselection.ui.PlanSelectionContentModelMapper;
import com.belvarex.signup.planselection.ui.PlanSelectionFragment;
import com.belvarex.signup.planselection.ui.PlanSelectionFragment_MembersInjector;
import com.belvarex.signup.ui.StartSignUpActivity;
import com.belvarex.signup.ui.StartSignUpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpComponent {
  /**
   * A fresh Builder holds no AppComponent until appComponent is called on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling it a second time replaces the stored
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent was never set, so appComponent must be called
     * before build; each call returns a new SignUpComponentImpl over the same AppComponent.
     */
    public SignUpComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SignUpComponentImpl(appComponent);
    }
  }

  /**
   * Parent layer that holds the AppComponent and the provider wrappers that subcomponents read;
   * beyond these wrappers it creates no objects of its own.
   */
  private static final class SignUpComponentImpl implements SignUpComponent {
    /**
     * Self-reference handed to each new subcomponent so that it can reach appComponent and the
     * provider fields below.
     */
    private final SignUpComponentImpl signUpComponentImpl = this;

    /**
     * These provider fields are assigned once in initialize and are later captured by the
     * factories in SignUpSubcomponentImpl.initialize; they are null only until the constructor
     * returns.
     */
    private Provider<Region.Provider> regionProvider;

    private Provider<BaseApplication> baseApplicationProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<Application> applicationProvider;

    private Provider<Env> envProvider;

    private Provider<AccountRetrofitFactory> accountRetrofitFactoryProvider;

    private Provider<ElevatedLoginRetrofitFactory> elevatedLoginRetrofitFactoryProvider;

    private final AppComponent appComponent;

    /**
     * initialize has to run inside the constructor so that every provider field is set before
     * plusSignUpComponent can pass this object to a subcomponent.
     */
    private SignUpComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * Only wraps the AppComponent and calls none of its methods here, so each binding is first
     * requested when some provider's get runs.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.regionProvider = new RegionProviderProvider(appComponentParam);
      this.baseApplicationProvider = new BaseApplicationProvider(appComponentParam);
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.envProvider = new EnvProvider(appComponentParam);
      this.accountRetrofitFactoryProvider = new AccountRetrofitFactoryProvider(appComponentParam);
      this.elevatedLoginRetrofitFactoryProvider = new ElevatedLoginRetrofitFactoryProvider(appComponentParam);
    }

    /**
     * Each call builds a separate subcomponent with its own modules and caches; for example, two
     * calls followed by getPlanSelectionUseCase on each give two different PlanSelectionUseCase
     * instances.
     */
    @Override
    public SignUpSubcomponent plusSignUpComponent() {
      return new SignUpSubcomponentImpl(signUpComponentImpl);
    }

    /**
     * Adapts one AppComponent accessor to a Provider; the six classes below follow the same
     * pattern, each for its own binding.
     */
    private static final class RegionProviderProvider implements Provider<Region.Provider> {
      private final AppComponent appComponent;

      RegionProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Region.Provider get() {
        // Asks AppComponent again on every get, with no caching at this level, and throws
        // NullPointerException if the accessor returns null.
        return Preconditions.checkNotNullFromComponent(appComponent.regionProvider());
      }
    }

    private static final class BaseApplicationProvider implements Provider<BaseApplication> {
      private final AppComponent appComponent;

      BaseApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BaseApplication get() {
        return Preconditions.checkNotNullFromComponent(appComponent.baseApplication());
      }
    }

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

    private static final class EnvProvider implements Provider<Env> {
      private final AppComponent appComponent;

      EnvProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Env get() {
        return Preconditions.checkNotNullFromComponent(appComponent.env());
      }
    }

    private static final class AccountRetrofitFactoryProvider implements Provider<AccountRetrofitFactory> {
      private final AppComponent appComponent;

      AccountRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.accountRetrofitFactory());
      }
    }

    private static final class ElevatedLoginRetrofitFactoryProvider implements Provider<ElevatedLoginRetrofitFactory> {
      private final AppComponent appComponent;

      ElevatedLoginRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ElevatedLoginRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.elevatedLoginRetrofitFactory());
      }
    }
  }

  /**
   * Per-flow layer that owns its own SignUpModule, BillingModule and EmailModule plus the memoized
   * providers, and reads parent bindings through signUpComponentImpl.
   */
  private static final class SignUpSubcomponentImpl implements SignUpSubcomponent {
    private final SignUpModule signUpModule;

    private final BillingModule billingModule;

    private final EmailModule emailModule;

    private final SignUpSubcomponentImpl signUpSubcomponentImpl = this;

    private final SignUpComponentImpl signUpComponentImpl;

    private Provider<LocalPlansProvider> provideLocalPlansProvider;

    private Provider<PlanSelectionUseCase> planSelectionUseCaseProvider;

    private Provider<EmailValidationApi> provideEmailValidationApiProvider;

    private Provider<UpdateUserEmailApi> provideUpdateUserEmailApiProvider;

    /**
     * The modules must be assigned before initialize runs, because the factories it creates
     * capture signUpModule and emailModule; if it ran first, those final fields would still read
     * as null.
     */
    private SignUpSubcomponentImpl(SignUpComponentImpl signUpComponentImplParam) {
      this.signUpComponentImpl = signUpComponentImplParam;
      this.signUpModule = new SignUpModule();
      this.billingModule = new BillingModule();
      this.emailModule = new EmailModule();

      initialize();

    }

    /**
     * Builds a new view model around a freshly built NewAccountUseCase, BillingClientUseCase and
     * AckPurchaseUseCase on every call, so each injected fragment gets its own instances.
     */
    private NewAccountViewModel newAccountViewModel() {
      return new NewAccountViewModel(getNewAccountUseCase(), getBillingClientUseCase(), getAckPurchaseUseCase());
    }

    /**
     * Calls the billing module with the application on every call; no result is cached here, so
     * each BillingClientUseCase receives whatever the module returns for that call.
     */
    private BillingClient billingClient() {
      return BillingModule_ProvideBillingClientFactory.provideBillingClient(billingModule, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.application()));
    }

    /**
     * Calls the static factory method directly instead of going through a Provider, so each
     * AckPurchaseUseCase triggers a separate module call with authRetrofitFactory.
     */
    private AckPurchaseApi ackPurchaseApi() {
      return SignUpModule_ProvideAcknowledgePurchaseActivationApiFactory.provideAcknowledgePurchaseActivationApi(signUpModule, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Uses the plain retrofitFactory from AppComponent, whereas registrationApi below uses
     * accountRetrofitFactory.
     */
    private RegistrationRulesApi registrationRulesApi() {
      return SignUpModule_ProvideRegistrationRulesApiFactory.provideRegistrationRulesApi(signUpModule, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.retrofitFactory()));
    }

    /**
     * The two APIs come from the memoized providers, so every EmailUseCase built by one
     * subcomponent shares them, while the use case itself is new on each call.
     */
    private EmailUseCase emailUseCase() {
      return new EmailUseCase(provideEmailValidationApiProvider.get(), provideUpdateUserEmailApiProvider.get(), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.regionProvider()));
    }

    private RegistrationApi registrationApi() {
      return SignUpModule_ProvideRegistrationApiFactory.provideRegistrationApi(signUpModule, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.accountRetrofitFactory()));
    }

    /**
     * Order matters: provideLocalPlansProvider must be assigned before the PlanSelectionUseCase
     * factory captures it. DoubleCheck makes the first get build the object, and later gets return
     * that same instance for this subcomponent's lifetime.
     */
    private void initialize() {
      // Not memoized, so each get on this provider calls the module's provideLocalPlans again with
      // the application.
      this.provideLocalPlansProvider = SignUpModule_ProvideLocalPlansFactory.create(signUpModule, signUpComponentImpl.applicationProvider);
      this.planSelectionUseCaseProvider = DoubleCheck.provider(PlanSelectionUseCase_Factory.create(signUpComponentImpl.regionProvider, signUpComponentImpl.baseApplicationProvider, signUpComponentImpl.userManagerProvider, provideLocalPlansProvider, signUpComponentImpl.envProvider));
      this.provideEmailValidationApiProvider = DoubleCheck.provider(EmailModule_ProvideEmailValidationApiFactory.create(emailModule, signUpComponentImpl.accountRetrofitFactoryProvider));
      this.provideUpdateUserEmailApiProvider = DoubleCheck.provider(EmailModule_ProvideUpdateUserEmailApiFactory.create(emailModule, signUpComponentImpl.elevatedLoginRetrofitFactoryProvider));
    }

    @Override
    public void inject(StartSignUpActivity activity) {
      injectStartSignUpActivity(activity);
    }

    @Override
    public void inject(NewAccountFragment fragment) {
      injectNewAccountFragment(fragment);
    }

    @Override
    public void inject(ActivationErrorFragment fragment) {
    }

    @Override
    public void inject(PlanSelectionFragment fragment) {
      injectPlanSelectionFragment(fragment);
    }

    @Override
    public void inject(ExplorePlansFragment fragment) {
      injectExplorePlansFragment(fragment);
    }

    /**
     * Returns the memoized instance. The first call builds it from the region, base application,
     * user manager, local plans and env providers, and later calls on this subcomponent return the
     * same object.
     */
    @Override
    public PlanSelectionUseCase getPlanSelectionUseCase() {
      return planSelectionUseCaseProvider.get();
    }

    /**
     * Returns a new use case with a new billing module call each time, so a caller that needs one
     * shared client must keep the returned instance.
     */
    @Override
    public BillingClientUseCase getBillingClientUseCase() {
      return new BillingClientUseCase(billingClient());
    }

    /**
     * Passes seven dependencies: six come from AppComponent and are each null-checked, and the
     * seventh is a fresh AckPurchaseApi. A null from any AppComponent accessor throws
     * NullPointerException before construction.
     */
    @Override
    public AckPurchaseUseCase getAckPurchaseUseCase() {
      return new AckPurchaseUseCase(Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.regionProvider()), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.tokensManager()), ackPurchaseApi(), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.analytics()));
    }

    @Override
    public QueryPurchaseUseCase getQueryPurchaseUseCase() {
      return new QueryPurchaseUseCase(Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.application()));
    }

    /**
     * Builds the rules API, email use case and registration API fresh on each call; only the email
     * APIs inside EmailUseCase are shared across calls.
     */
    @Override
    public NewAccountUseCase getNewAccountUseCase() {
      return new NewAccountUseCase(Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.regionProvider()), registrationRulesApi(), emailUseCase(), registrationApi(), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.authFacade()), Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.cookiesManager()));
    }

    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.userManager());
    }

    /**
     * Sets the auth facade, then the temp preferences manager, and returns the same instance it
     * was given.
     */
    private StartSignUpActivity injectStartSignUpActivity(StartSignUpActivity instance) {
      StartSignUpActivity_MembersInjector.injectAuthFacade(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.authFacade()));
      StartSignUpActivity_MembersInjector.injectTempPreferencesManager(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.tempPreferencesManager()));
      return instance;
    }

    private NewAccountFragment injectNewAccountFragment(NewAccountFragment instance) {
      NewAccountFragment_MembersInjector.injectNewAccountViewModel(instance, newAccountViewModel());
      return instance;
    }

    /**
     * The region comes from regionProvider(), and the content mapper is a new object for each
     * injection.
     */
    private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
      PlanSelectionFragment_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.regionProvider()));
      PlanSelectionFragment_MembersInjector.injectContentModelMapper(instance, new PlanSelectionContentModelMapper());
      PlanSelectionFragment_MembersInjector.injectUserPrefs(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.userPreferencesManager()));
      return instance;
    }

    /**
     * Unlike the plan selection fragment, this one takes its region from AppComponent.region()
     * rather than regionProvider().
     */
    private ExplorePlansFragment injectExplorePlansFragment(ExplorePlansFragment instance) {
      ExplorePlansFragment_MembersInjector.injectUserPrefs(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.userPreferencesManager()));
      ExplorePlansFragment_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(signUpComponentImpl.appComponent.region()));
      return instance;
    }
  }
}
