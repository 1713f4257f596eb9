/*
 * Builds and serves the application's object graph with Dagger's runtime classes. Builder collects
 * the modules, AppComponentImpl wires one Provider per binding in initialize, and each
 * AppComponent accessor reads from those providers or calls a module method or constructor
 * directly. Providers wrapped in DoubleCheck create their object on the first get() and return
 * that same object afterwards, so those bindings act as one instance per component. The others
 * build a new object on every call. The authentication objects depend on each other in a loop,
 * which initialize closes with two DelegateFactory placeholders that are filled in after their
 * dependencies exist.
 */
package com.belvarex.foundation.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvarex.analytics.Analytics;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.experiment.ExperimentApi;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.AuthFacade;
import com.belvarex.foundation.auth.AuthFacade_Factory;
import com.belvarex.foundation.auth.AuthorizationFailureHandler;
import com.belvarex.foundation.auth.AuthorizationFailureHandler_Factory;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.FeatureManager_Factory;
import com.belvarex.foundation.auth.TimberLogWriter_Factory;
import com.belvarex.foundation.auth.autologin.api.AutologinApi;
import com.belvarex.foundation.auth.cookies.CookiesManager;
import com.belvarex.foundation.auth.cookies.CookiesManagerImpl;
import com.belvarex.foundation.auth.cookies.CookiesManagerImpl_Factory;
import com.belvarex.foundation.auth.cookies.data.ProfileCookiesRepository;
import com.belvarex.foundation.auth.cookies.data.ProfileCookiesRepository_Factory;
import com.belvarex.foundation.auth.di.AuthModule_AutologinApiFactory;
import com.belvarex.foundation.auth.di.AuthModule_Companion_ProvideRecurlySyncApiFactory;
import com.belvarex.foundation.auth.di.AuthModule_CookieCacheFactory;
import com.belvarex.foundation.auth.di.AuthModule_IdentityUserJsonFactoryFactory;
import com.belvarex.foundation.auth.di.AuthModule_MfaApiFactory;
import com.belvarex.foundation.auth.di.AuthModule_OidcApiFactory;
import com.belvarex.foundation.auth.di.AuthModule_OidcAuthGrantApiFactory;
import com.belvarex.foundation.auth.di.AuthModule_TokensCacheFactory;
import com.belvarex.foundation.auth.di.AuthModule_UserCacheFactory;
import com.belvarex.foundation.auth.di.AuthModule_UserEncryptedCacheFactory;
import com.belvarex.foundation.auth.di.AuthModule_UserJsonFactoryFactory;
import com.belvarex.foundation.auth.di.AuthModule_UserJsonMergerFactory;
import com.belvarex.foundation.auth.di.AuthModule_UserProfileApiFactory;
import com.belvarex.foundation.auth.login.di.SignUpUtilSubcomponent;
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.foundation.auth.login.session.LoginSessionTracker;
import com.belvarex.foundation.auth.login.ui.SignUpUtil;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager_Factory;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory_Factory;
import com.belvarex.foundation.auth.networking.AuthTokenAuthenticator;
import com.belvarex.foundation.auth.networking.AuthTokenAuthenticator_Factory;
import com.belvarex.foundation.auth.networking.AuthTokenInterceptor;
import com.belvarex.foundation.auth.networking.AuthTokenInterceptor_Factory;
import com.belvarex.foundation.auth.networking.AuthTokenProvider;
import com.belvarex.foundation.auth.networking.AuthTokenProvider_Factory;
import com.belvarex.foundation.auth.networking.AuthorizationFailureResponseLogger;
import com.belvarex.foundation.auth.networking.AuthorizationFailureResponseLogger_Factory;
import com.belvarex.foundation.auth.networking.ProfileRequestCookieInterceptor;
import com.belvarex.foundation.auth.networking.ProfileRequestCookieInterceptor_Factory;
import com.belvarex.foundation.auth.networking.ProfileResponseCookieInterceptor;
import com.belvarex.foundation.auth.networking.ProfileResponseCookieInterceptor_Factory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory_Factory;
import com.belvarex.foundation.auth.networking.oidc.OidcApi;
import com.belvarex.foundation.auth.networking.oidc.OidcService;
import com.belvarex.foundation.auth.networking.oidc.OidcService_Factory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantApi;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantInterceptor_Factory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantRetrofitFactory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantRetrofitFactory_Factory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAApi;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAUpdatePhoneNumberApi;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.tokens.TokensManagerImpl;
import com.belvarex.foundation.auth.tokens.TokensManagerImpl_Factory;
import com.belvarex.foundation.auth.tokens.data.SharedPrefTokensRepository;
import com.belvarex.foundation.auth.tokens.data.SharedPrefTokensRepository_Factory;
import com.belvarex.foundation.auth.user.RecurlySyncApi;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.UserManagerImpl;
import com.belvarex.foundation.auth.user.UserManagerImpl_Factory;
import com.belvarex.foundation.auth.user.UserProfileApi;
import com.belvarex.foundation.auth.user.data.SharedPrefUserRepository;
import com.belvarex.foundation.auth.user.data.SharedPrefUserRepository_Factory;
import com.belvarex.foundation.auth.user.model.identity.User;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory_Factory;
import com.belvarex.foundation.outages.DowntimeManager;
import com.belvarex.foundation.outages.data.OutageRepository;
import com.belvarex.foundation.outages.data.ServerOutageApi;
import com.belvarex.foundation.outages.di.OutageModule;
import com.belvarex.foundation.outages.di.OutageModule_ProvideServerOutageApi$_foundationFactory;
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences;
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityService;
import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase;
import com.belvarex.foundation_util.SelectedTabProvider;
import com.belvarex.foundation_util.SelectedTabProviderImpl;
import com.belvarex.foundation_util.SelectedTabSetter;
import com.belvarex.jsonmerger.JsonMerger;
import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.networking.Env;
import com.belvarex.networking.Region;
import com.belvarex.networking.okhttp.OkHttpClientFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds no state of its own; the component is reached only through builder() and Builder.build().
 */
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on each call; Builder's constructor is private, so this is the only way
   * to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field below is assigned once, in initialize, during construction, and is not
   * reassigned afterwards; the accessors only call get() on them.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference handed to InstanceFactory in initialize and to each
     * SignUpUtilSubcomponentImpl, so both work against this same component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Always yields this component itself; it is one of the dependencies given to
     * OidcService_Factory.
     */
    private Provider<AppComponent> appComponentProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<BaseApplication> provideBaseApplicationProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<AppVersion> provideAppVersionProvider;

    private Provider<Env.Provider> provideEnvProvider;

    private Provider<Region.Provider> provideRegionProvider;

    /**
     * Both the SelectedTabSetter and the SelectedTabProvider bindings are built from this one
     * cached instance.
     */
    private Provider<SelectedTabProviderImpl> provideSelectedTabProviderImplProvider;

    private Provider<SelectedTabSetter> provideSelectedTabSetterProvider;

    private Provider<SelectedTabProvider> provideSelectedTabProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<OkHttpClientFactory> provideOkHttpClientFactoryProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<TempPreferencesManager> provideTempPreferencesManagerProvider;

    private Provider<OidcApi> oidcApiProvider;

    private Provider<OAuthGrantRetrofitFactory> oAuthGrantRetrofitFactoryProvider;

    private Provider<OAuthGrantApi> oidcAuthGrantApiProvider;

    private Provider<AutologinApi> autologinApiProvider;

    private Provider<MFAApi> mfaApiProvider;

    private Provider<OidcService> oidcServiceProvider;

    /**
     * Holds a DelegateFactory placeholder until initialize sets its real delegate; get() must not
     * run on it before that point.
     */
    private Provider<UserManagerImpl> userManagerImplProvider;

    private Provider<TokensManagerImpl> tokensManagerImplProvider;

    /**
     * Same placeholder scheme as userManagerImplProvider, because AuthorizationFailureHandler
     * needs the facade before the facade's own dependencies are wired.
     */
    private Provider<AuthFacade> authFacadeProvider;

    private Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider;

    private Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider;

    private Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider;

    private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

    private Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider;

    private Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<ElevatedLoginRetrofitFactory> elevatedLoginRetrofitFactoryProvider;

    /**
     * Written fully qualified because the imported User is the identity model used by
     * identityUserJsonFactoryProvider; the two factories serve different classes.
     */
    private Provider<MoshiJsonFactory<com.belvarex.foundation.auth.user.model.User>> userJsonFactoryProvider;

    private Provider<UserProfileApi> userProfileApiProvider;

    private Provider<RecurlySyncApi> provideRecurlySyncApiProvider;

    /**
     * Four SharedPreferences bindings share this type: user cache, encrypted user cache, cookie
     * cache and token cache. Each one is kept in its own field and passed to its consumer by
     * field.
     */
    private Provider<SharedPreferences> userCacheProvider;

    private Provider<SharedPreferences> userEncryptedCacheProvider;

    private Provider<JsonMerger> userJsonMergerProvider;

    private Provider<MoshiJsonFactory<User>> identityUserJsonFactoryProvider;

    private Provider<SharedPrefUserRepository> sharedPrefUserRepositoryProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<ExperimentApi> providesExperimentApiProvider;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<SharedPreferences> cookieCacheProvider;

    private Provider<ProfileCookiesRepository> profileCookiesRepositoryProvider;

    private Provider<CookiesManagerImpl> cookiesManagerImplProvider;

    private Provider<ClinicTabVisibilityService> providesClinicTabVisibilityServiceProvider;

    private Provider<ClinicTabVisibilityPreferences> providesClinicTabVisibilityPreferencesProvider;

    private Provider<SharedPreferences> tokensCacheProvider;

    private Provider<SharedPrefTokensRepository> sharedPrefTokensRepositoryProvider;

    private Provider<AuthTokenProvider> authTokenProvider;

    private Provider<LoginSessionTracker> providesLoginSessionTrackerProvider;

    private Provider<MFAUpdatePhoneNumberApi> mfaUpdatePhoneNumberApiProvider;

    /**
     * The three modules are kept because several accessors call module methods on every call
     * instead of going through a cached provider.
     */
    private final UseCaseModule useCaseModule;

    private final OutageModule outageModule;

    private final AppModule appModule;

    /**
     * Fields are stored before initialize runs. initialize itself reads only the parameters, but
     * later accessors read the fields.
     */
    private AppComponentImpl(AppModule appModuleParam, UseCaseModule useCaseModuleParam,
        OutageModule outageModuleParam) {
      this.appModule = appModuleParam;
      this.outageModule = outageModuleParam;
      this.useCaseModule = useCaseModuleParam;
      initialize(appModuleParam, useCaseModuleParam, outageModuleParam);

    }

    /**
     * Builds a new repository on each call, backed by a PersistentPreferencesManager that the
     * module also supplies anew per call.
     */
    private OutageRepository outageRepository() {
      return new OutageRepository(persistentPreferencesManager());
    }

    /**
     * Not cached. Each call combines the shared RetrofitFactory with the Env resolved at that
     * moment by env().
     */
    private ServerOutageApi serverOutageApi() {
      return OutageModule_ProvideServerOutageApi$_foundationFactory.provideServerOutageApi$_foundation(outageModule, retrofitFactoryProvider.get(), env());
    }

    /**
     * Each create call takes the current value of a provider field, so every provider must be
     * assigned before it is passed on. That is why the statements follow dependency order. The raw
     * (Provider) casts drop type arguments so a provider of a concrete class can be passed to a
     * factory, and they raise the unchecked warnings suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final UseCaseModule useCaseModuleParam,
        final OutageModule outageModuleParam) {
      // The base application comes first because the context, Application, RetrofitFactory,
      // Analytics and several Retrofit factories are all derived from it.
      this.provideBaseApplicationProvider = DoubleCheck.provider(AppModule_ProvideBaseApplicationFactory.create(appModuleParam));
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam, provideBaseApplicationProvider));
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam, provideBaseApplicationProvider));
      this.provideAppVersionProvider = DoubleCheck.provider(AppModule_ProvideAppVersionFactory.create(appModuleParam, provideApplicationProvider));
      this.provideEnvProvider = DoubleCheck.provider(AppModule_ProvideEnvProviderFactory.create(appModuleParam));
      this.provideRegionProvider = DoubleCheck.provider(AppModule_ProvideRegionProviderFactory.create(appModuleParam));
      this.provideSelectedTabProviderImplProvider = DoubleCheck.provider(AppModule_ProvideSelectedTabProviderImplFactory.create(appModuleParam));
      this.provideSelectedTabSetterProvider = DoubleCheck.provider(AppModule_ProvideSelectedTabSetterFactory.create(appModuleParam, provideSelectedTabProviderImplProvider));
      this.provideSelectedTabProvider = DoubleCheck.provider(AppModule_ProvideSelectedTabProviderFactory.create(appModuleParam, provideSelectedTabProviderImplProvider));
      this.provideOkHttpClientFactoryProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactoryFactory.create(appModuleParam));
      // Not wrapped in DoubleCheck, so each get() asks the module for a new builder; only the
      // OkHttpClient built from it on the next line is cached.
      this.provideOkHttpClientBuilderProvider = AppModule_ProvideOkHttpClientBuilderFactory.create(appModuleParam, provideOkHttpClientFactoryProvider);
      this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam, provideOkHttpClientBuilderProvider));
      // One cached RetrofitFactory, built only from the base application, backs OidcApi,
      // AutologinApi and the server outage API.
      this.retrofitFactoryProvider = DoubleCheck.provider(RetrofitFactory_Factory.create(provideBaseApplicationProvider));
      this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsFactory.create(appModuleParam, provideBaseApplicationProvider));
      this.provideTempPreferencesManagerProvider = DoubleCheck.provider(AppModule_ProvideTempPreferencesManagerFactory.create(appModuleParam, provideApplicationProvider));
      this.oidcApiProvider = DoubleCheck.provider(AuthModule_OidcApiFactory.create(retrofitFactoryProvider));
      // A separate Retrofit factory with its own grant interceptor. The OAuth grant API and the
      // MFA API come from it rather than from the shared RetrofitFactory.
      this.oAuthGrantRetrofitFactoryProvider = DoubleCheck.provider(OAuthGrantRetrofitFactory_Factory.create(provideBaseApplicationProvider, OAuthGrantInterceptor_Factory.create()));
      this.oidcAuthGrantApiProvider = DoubleCheck.provider(AuthModule_OidcAuthGrantApiFactory.create(oAuthGrantRetrofitFactoryProvider));
      this.autologinApiProvider = DoubleCheck.provider(AuthModule_AutologinApiFactory.create(retrofitFactoryProvider));
      this.mfaApiProvider = DoubleCheck.provider(AuthModule_MfaApiFactory.create(oAuthGrantRetrofitFactoryProvider));
      // Must be set before the next line, which passes it into OidcService_Factory.
      this.appComponentProvider = InstanceFactory.create(appComponentImpl);
      // Not wrapped in DoubleCheck. The token repository, the authenticator and UserManagerImpl
      // each get their own OidcService when they are first created.
      this.oidcServiceProvider = OidcService_Factory.create(provideEnvProvider, oidcApiProvider, mfaApiProvider, oidcAuthGrantApiProvider, autologinApiProvider, appComponentProvider);
      // UserManagerImpl needs SharedPrefUserRepository, which needs UserProfileApi, then
      // AuthRetrofitFactory, then AuthTokenAuthenticator, which needs UserManagerImpl again. The
      // placeholder lets that chain be wired before the real provider exists.
      this.userManagerImplProvider = new DelegateFactory<>();
      this.tokensCacheProvider = DoubleCheck.provider(AuthModule_TokensCacheFactory.create(provideApplicationProvider));
      this.sharedPrefTokensRepositoryProvider = DoubleCheck.provider(SharedPrefTokensRepository_Factory.create(tokensCacheProvider, oidcServiceProvider));
      this.tokensManagerImplProvider = DoubleCheck.provider(TokensManagerImpl_Factory.create((Provider) sharedPrefTokensRepositoryProvider));
      // AuthorizationFailureHandler on the next line needs AuthFacade, while AuthFacade needs the
      // user manager, which is not yet set. The placeholder breaks that loop.
      this.authFacadeProvider = new DelegateFactory<>();
      this.authorizationFailureHandlerProvider = DoubleCheck.provider(AuthorizationFailureHandler_Factory.create(provideApplicationProvider, authFacadeProvider));
      // Receives the user manager placeholder rather than a user manager. This works because no
      // get() runs during initialize, and the delegate is set before initialize returns.
      this.authorizationFailureResponseLoggerProvider = DoubleCheck.provider(AuthorizationFailureResponseLogger_Factory.create((Provider) userManagerImplProvider, (Provider) tokensManagerImplProvider, (Provider) TimberLogWriter_Factory.create()));
      // The authenticator and the token interceptor share the same cached failure handler, failure
      // logger and AppVersion as the token provider built later.
      this.authTokenAuthenticatorProvider = DoubleCheck.provider(AuthTokenAuthenticator_Factory.create((Provider) tokensManagerImplProvider, oidcServiceProvider, (Provider) userManagerImplProvider, authorizationFailureHandlerProvider, authorizationFailureResponseLoggerProvider, provideAppVersionProvider));
      this.authTokenInterceptorProvider = DoubleCheck.provider(AuthTokenInterceptor_Factory.create((Provider) tokensManagerImplProvider, (Provider) userManagerImplProvider, authorizationFailureResponseLoggerProvider, authorizationFailureHandlerProvider, provideAppVersionProvider));
      this.cookieCacheProvider = DoubleCheck.provider(AuthModule_CookieCacheFactory.create(provideApplicationProvider));
      this.profileCookiesRepositoryProvider = DoubleCheck.provider(ProfileCookiesRepository_Factory.create(cookieCacheProvider));
      this.cookiesManagerImplProvider = DoubleCheck.provider(CookiesManagerImpl_Factory.create((Provider) profileCookiesRepositoryProvider));
      this.profileRequestCookieInterceptorProvider = DoubleCheck.provider(ProfileRequestCookieInterceptor_Factory.create((Provider) cookiesManagerImplProvider));
      this.profileResponseCookieInterceptorProvider = DoubleCheck.provider(ProfileResponseCookieInterceptor_Factory.create((Provider) cookiesManagerImplProvider));
      // Combines the authenticator, the token interceptor and both cookie interceptors with the
      // user manager. UserProfileApi, RecurlySyncApi and the clinic tab service all come from this
      // one cached factory.
      this.authRetrofitFactoryProvider = DoubleCheck.provider(AuthRetrofitFactory_Factory.create(provideBaseApplicationProvider, (Provider) userManagerImplProvider, authTokenAuthenticatorProvider, authTokenInterceptorProvider, profileRequestCookieInterceptorProvider, profileResponseCookieInterceptorProvider));
      this.userJsonFactoryProvider = DoubleCheck.provider(AuthModule_UserJsonFactoryFactory.create());
      this.userProfileApiProvider = DoubleCheck.provider(AuthModule_UserProfileApiFactory.create(authRetrofitFactoryProvider, userJsonFactoryProvider));
      // Not cached, so each get() builds a new RecurlySyncApi from the shared AuthRetrofitFactory.
      this.provideRecurlySyncApiProvider = AuthModule_Companion_ProvideRecurlySyncApiFactory.create(authRetrofitFactoryProvider);
      this.userCacheProvider = DoubleCheck.provider(AuthModule_UserCacheFactory.create(provideApplicationProvider));
      this.userEncryptedCacheProvider = DoubleCheck.provider(AuthModule_UserEncryptedCacheFactory.create(provideApplicationProvider));
      this.userJsonMergerProvider = DoubleCheck.provider(AuthModule_UserJsonMergerFactory.create());
      this.identityUserJsonFactoryProvider = DoubleCheck.provider(AuthModule_IdentityUserJsonFactoryFactory.create());
      // Takes both user caches, both JSON factories and the merger, plus the two APIs above. It is
      // the last dependency needed before the user manager delegate can be set.
      this.sharedPrefUserRepositoryProvider = DoubleCheck.provider(SharedPrefUserRepository_Factory.create(provideApplicationProvider, provideRegionProvider, userProfileApiProvider, provideRecurlySyncApiProvider, userCacheProvider, userEncryptedCacheProvider, (Provider) userJsonFactoryProvider, userJsonMergerProvider, (Provider) identityUserJsonFactoryProvider));
      // Closes the loop. Every provider that captured the placeholder, such as the logger,
      // authenticator, interceptor and AuthRetrofitFactory, now reaches this cached
      // UserManagerImpl. A DelegateFactory accepts a delegate only once.
      DelegateFactory.setDelegate(userManagerImplProvider, DoubleCheck.provider(UserManagerImpl_Factory.create(oidcServiceProvider, (Provider) sharedPrefUserRepositoryProvider)));
      // AuthFacade also receives the cached OkHttpClient along with the user, token and cookie
      // managers.
      DelegateFactory.setDelegate(authFacadeProvider, DoubleCheck.provider(AuthFacade_Factory.create((Provider) userManagerImplProvider, (Provider) tokensManagerImplProvider, (Provider) cookiesManagerImplProvider, provideOkHttpClientProvider)));
      // Built after both delegates are set; no other binding here depends on it, and only the
      // authAuthTokenProvider accessor reads it.
      this.authTokenProvider = DoubleCheck.provider(AuthTokenProvider_Factory.create((Provider) tokensManagerImplProvider, (Provider) userManagerImplProvider, provideAppVersionProvider, authorizationFailureResponseLoggerProvider, authorizationFailureHandlerProvider));
      this.providesExperimentApiProvider = DoubleCheck.provider(AppModule_ProvidesExperimentApiFactory.create(appModuleParam));
      this.featureManagerProvider = DoubleCheck.provider(FeatureManager_Factory.create((Provider) userManagerImplProvider, providesExperimentApiProvider));
      // Not cached, so each get() creates a new UserPreferencesManager. The cached clinic tab
      // preferences keep the one they received first.
      this.userPreferencesManagerProvider = UserPreferencesManager_Factory.create(provideApplicationProvider);
      this.providesClinicTabVisibilityServiceProvider = DoubleCheck.provider(AppModule_ProvidesClinicTabVisibilityServiceFactory.create(appModuleParam, authRetrofitFactoryProvider));
      this.providesClinicTabVisibilityPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesClinicTabVisibilityPreferencesFactory.create(appModuleParam, userPreferencesManagerProvider));
      this.providesLoginSessionTrackerProvider = DoubleCheck.provider(AppModule_ProvidesLoginSessionTrackerFactory.create(appModuleParam));
      // Not cached and used only to build the cached MFA phone number API. The
      // elevatedLoginRetrofitFactory accessor constructs its own instance separately.
      this.elevatedLoginRetrofitFactoryProvider = ElevatedLoginRetrofitFactory_Factory.create(provideBaseApplicationProvider, (Provider) userManagerImplProvider, authTokenAuthenticatorProvider, authTokenInterceptorProvider, profileRequestCookieInterceptorProvider, profileResponseCookieInterceptorProvider);
      this.mfaUpdatePhoneNumberApiProvider = DoubleCheck.provider(AppModule_MfaUpdatePhoneNumberApiFactory.create(appModuleParam, elevatedLoginRetrofitFactoryProvider));
    }

    @Override
    public Context context() {
      return provideApplicationContextProvider.get();
    }

    @Override
    public Application application() {
      return provideApplicationProvider.get();
    }

    @Override
    public BaseApplication baseApplication() {
      return provideBaseApplicationProvider.get();
    }

    @Override
    public AppVersion appVersion() {
      return provideAppVersionProvider.get();
    }

    @Override
    public Env env() {
      // Not cached. Each call passes the cached Env.Provider to the module, so the Env is computed
      // anew on every call.
      return AppModule_ProvideEnvFactory.provideEnv(appModule, provideEnvProvider.get());
    }

    @Override
    public Env.Provider envProvider() {
      return provideEnvProvider.get();
    }

    @Override
    public Region region() {
      // Like env(): the Region is recomputed on each call from the single cached Region.Provider.
      return AppModule_ProvideRegionFactory.provideRegion(appModule, provideRegionProvider.get());
    }

    @Override
    public Region.Provider regionProvider() {
      return provideRegionProvider.get();
    }

    @Override
    public SelectedTabSetter selectedTabSetter() {
      return provideSelectedTabSetterProvider.get();
    }

    @Override
    public SelectedTabProvider selectedTabProvider() {
      return provideSelectedTabProvider.get();
    }

    @Override
    public Locale serverLocale() {
      // Derived from region() on each call, so it follows whatever Region the provider yields at
      // that moment.
      return AppModule_ProvideServerLocaleFactory.provideServerLocale(appModule, region());
    }

    @Override
    public OkHttpClient okHttpClient() {
      return provideOkHttpClientProvider.get();
    }

    @Override
    public OkHttpClient.Builder okHttpClientBuilder() {
      // Calls the module directly, with the same effect as the uncached builder provider: every
      // call returns a new builder.
      return AppModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(appModule, provideOkHttpClientFactoryProvider.get());
    }

    @Override
    public RetrofitFactory retrofitFactory() {
      return retrofitFactoryProvider.get();
    }

    @Override
    public Analytics analytics() {
      return provideAnalyticsProvider.get();
    }

    @Override
    public DowntimeManager downtimeManager() {
      // Builds a new DowntimeManager on each call, with a new OutageRepository and
      // ServerOutageApi. The Application and Region.Provider are the shared cached ones.
      return new DowntimeManager(provideApplicationProvider.get(), outageRepository(), provideRegionProvider.get(), serverOutageApi());
    }

    @Override
    public PersistentPreferencesManager persistentPreferencesManager() {
      // Calls the module on each call instead of caching the result.
      return AppModule_ProvidePersistentPreferencesManagerFactory.providePersistentPreferencesManager(appModule, provideApplicationProvider.get());
    }

    @Override
    public TempPreferencesManager tempPreferencesManager() {
      return provideTempPreferencesManagerProvider.get();
    }

    @Override
    public AuthFacade authFacade() {
      return authFacadeProvider.get();
    }

    @Override
    public AuthRetrofitFactory authRetrofitFactory() {
      return authRetrofitFactoryProvider.get();
    }

    @Override
    public AuthTokenAuthenticator authTokenAuthenticator() {
      return authTokenAuthenticatorProvider.get();
    }

    @Override
    public AuthTokenInterceptor authTokenInterceptor() {
      return authTokenInterceptorProvider.get();
    }

    @Override
    public AuthTokenProvider authAuthTokenProvider() {
      return authTokenProvider.get();
    }

    @Override
    public ProfileRequestCookieInterceptor profileRequestCookieInterceptor() {
      return profileRequestCookieInterceptorProvider.get();
    }

    @Override
    public ProfileResponseCookieInterceptor profileResponseCookieInterceptor() {
      return profileResponseCookieInterceptorProvider.get();
    }

    @Override
    public AccountRetrofitFactory accountRetrofitFactory() {
      // Constructed on each call from the cached base application.
      return new AccountRetrofitFactory(provideBaseApplicationProvider.get());
    }

    @Override
    public ElevatedLoginRetrofitFactory elevatedLoginRetrofitFactory() {
      // A new factory on each call, separate from elevatedLoginRetrofitFactoryProvider. Its user
      // manager, authenticator and interceptors are the shared cached instances.
      return new ElevatedLoginRetrofitFactory(provideBaseApplicationProvider.get(), userManagerImplProvider.get(), authTokenAuthenticatorProvider.get(), authTokenInterceptorProvider.get(), profileRequestCookieInterceptorProvider.get(), profileResponseCookieInterceptorProvider.get());
    }

    @Override
    public CookiesManager cookiesManager() {
      // The cached CookiesManagerImpl is returned through its interface type; tokensManager() and
      // userManager() do the same.
      return cookiesManagerImplProvider.get();
    }

    @Override
    public FeatureManager featureManager() {
      return featureManagerProvider.get();
    }

    @Override
    public TokensManager tokensManager() {
      return tokensManagerImplProvider.get();
    }

    @Override
    public UserManager userManager() {
      return userManagerImplProvider.get();
    }

    @Override
    public UserPreferencesManager userPreferencesManager() {
      // Builds a new instance on each call, independent of userPreferencesManagerProvider.
      return new UserPreferencesManager(provideApplicationProvider.get());
    }

    @Override
    public FoodProgramBasedColorUsecase foodProgramBasedColorUseCase() {
      // Asks UseCaseModule on every call; nothing here caches the use case.
      return UseCaseModule_ProvideFoodProgramBasedColorUseCaseFactory.provideFoodProgramBasedColorUseCase(useCaseModule);
    }

    @Override
    public ClinicTabVisibilityService clinicTabVisibilityService() {
      return providesClinicTabVisibilityServiceProvider.get();
    }

    @Override
    public ClinicTabVisibilityPreferences clinicTabVisibilityPreferences() {
      return providesClinicTabVisibilityPreferencesProvider.get();
    }

    @Override
    public LoginSessionTracker loginSessionTracker() {
      return providesLoginSessionTrackerProvider.get();
    }

    @Override
    public MFAUpdatePhoneNumberApi mfaUpdatePhoneNumberApi() {
      return mfaUpdatePhoneNumberApiProvider.get();
    }

    @Override
    public SignUpUtilSubcomponent signUpUtilSubcomponent() {
      // Each call returns a new subcomponent, but every one of them reads from this component's
      // providers.
      return new SignUpUtilSubcomponentImpl(appComponentImpl);
    }
  }

  /**
   * Has no providers of its own; each binding it serves comes from the parent AppComponentImpl.
   */
  private static final class SignUpUtilSubcomponentImpl implements SignUpUtilSubcomponent {
    private final SignUpUtilSubcomponentImpl signUpUtilSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private SignUpUtilSubcomponentImpl(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;


    }

    @Override
    public SignUpUtil signUpUtil() {
      // A new SignUpUtil on each call, always given the parent's single cached Analytics.
      return new SignUpUtil(appComponentImpl.provideAnalyticsProvider.get());
    }
  }

  /**
   * Only AppModule has a setter. Builder exposes no way to set useCaseModule or outageModule, so
   * build always fills them with defaults.
   */
  public static final class Builder {
    private AppModule appModule;

    private UseCaseModule useCaseModule;

    private OutageModule outageModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once via Preconditions.checkNotNull, which throws a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws an IllegalStateException if appModule was never set; AppModule has no default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (outageModule == null) {
        this.outageModule = new OutageModule();
      }
      // Every call creates a separate component with its own cached instances. Two builds from one
      // Builder share the same AppModule and default modules but none of the providers.
      return new AppComponentImpl(appModule, useCaseModule, outageModule);
    }
  }
}
