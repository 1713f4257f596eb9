/*
 * Builds the CRM dependency graph on top of a host AppComponent. builder() returns a Builder, and
 * its build() creates CRMComponentImpl, which sets up providers for the CMX, WWW and Foundation
 * services, the CRM API client and the resource provider. The plus methods return builders for six
 * child components, and each child reaches the parent's providers through a back reference. Values
 * the host owns (user manager, region, env, analytics, feature manager, application) are fetched
 * from the AppComponent on each request and null-checked there. Child builders can only be
 * obtained from a constructed parent, so by the time child initialize code reads the parent's
 * provider fields, those fields are already set. Each inject method fills fields on an object
 * created elsewhere and never constructs that object.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.article.detail.ArticleDetailActivity;
import com.belvarex.crm.article.detail.ArticleDetailActivity_MembersInjector;
import com.belvarex.crm.article.detail.ArticleDetailComponent;
import com.belvarex.crm.camera.di.CameraComponent;
import com.belvarex.crm.camera.di.CameraModule;
import com.belvarex.crm.camera.di.CameraModule_ProvideCameraViewModelFactory;
import com.belvarex.crm.camera.ui.CameraActivity;
import com.belvarex.crm.chat.di.ChatComponent;
import com.belvarex.crm.chat.di.ChatModule;
import com.belvarex.crm.chat.di.ChatModule_ChatSurveyViewModel$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideAuthenticator$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideChannelManager$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideChatProvider$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideExpertConnect$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideFormManager$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideReceiver$android_crm_releaseFactory;
import com.belvarex.crm.chat.di.ChatModule_ProvideSender$android_crm_releaseFactory;
import com.belvarex.crm.chat.providers.bold.BoldChatProvider;
import com.belvarex.crm.chat.providers.bold.BoldChatProvider_MembersInjector;
import com.belvarex.crm.chat.providers.bold.BoldOauthResult;
import com.belvarex.crm.chat.providers.bold.BoldOauthResult_MembersInjector;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexApiClient;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexApiClient_MembersInjector;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChannelManager;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChannelManager_MembersInjector;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatAuthenticator;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatAuthenticator_MembersInjector;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatProvider;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatProvider_MembersInjector;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexFormManager;
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexFormManager_MembersInjector;
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.crm.chat.ui.BackgroundChatView;
import com.belvarex.crm.chat.ui.ChatActivity;
import com.belvarex.crm.chat.ui.ChatSurveyFragment;
import com.belvarex.crm.help.ui.HelpLandingActivity;
import com.belvarex.crm.help.ui.HelpLandingActivity_MembersInjector;
import com.belvarex.crm.camera.ui.CameraActivity_MembersInjector;
import com.belvarex.crm.article.detail.ArticleDetailViewModel;
import com.belvarex.crm.article.search.ArticlesComponent;
import com.belvarex.crm.article.search.ArticlesFragment;
import com.belvarex.crm.article.search.ArticlesFragment_MembersInjector;
import com.belvarex.crm.article.search.ArticlesViewModel;
import com.belvarex.crm.common.api.CMXService;
import com.belvarex.crm.common.api.CRMApiClient;
import com.belvarex.crm.common.api.CRMApiClient_MembersInjector;
import com.belvarex.crm.common.api.FoundationService;
import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.common.api.WWWService;
import com.belvarex.crm.common.model.IResourceProvider;
import com.belvarex.crm.common.ui.BaseCRMActivity_MembersInjector;
import com.belvarex.crm.common.ui.BaseCRMFragment_MembersInjector;
import com.belvarex.crm.contact.contactlist.ContactUsComponent;
import com.belvarex.crm.contact.contactlist.ui.ContactUsFragment;
import com.belvarex.crm.contact.contactlist.ui.ContactUsFragment_MembersInjector;
import com.belvarex.crm.contact.issue.IssueHelpComponent;
import com.belvarex.crm.contact.issue.call.ui.IssueHelpCallFragment;
import com.belvarex.crm.contact.issue.call.ui.IssueHelpCallFragment_MembersInjector;
import com.belvarex.crm.contact.issue.email.ui.IssueHelpEmailFragment;
import com.belvarex.crm.contact.issue.email.ui.IssueHelpEmailFragment_MembersInjector;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state. builder() is the only way in, and each call returns a new Builder.
 */
public final class DaggerCRMComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the AppComponent, which is the one required input. build() creates default instances
   * of the two modules when their fields are unset.
   */
  public static final class Builder {
    private ApiClientModule apiClientModule;

    private ApiServiceModule apiServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately, so a null host fails at this call rather than later inside
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each build() call returns a new CRMComponentImpl with its own cached providers. A second
     * build() on the same Builder reuses the module objects set by the first call but creates
     * separate DoubleCheck caches, so the two components never share a service instance.
     */
    public CRMComponent build() {
      if (apiClientModule == null) {
        this.apiClientModule = new ApiClientModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // The default modules are assigned before this check. If appComponent() was never called,
      // this throws an IllegalStateException and no component is built.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CRMComponentImpl(apiClientModule, apiServiceModule, appComponent);
    }
  }

  /**
   * Root component. It caches one instance each of the three services, the CRM API client and the
   * resource provider for its lifetime. Host values are not cached and come from the AppComponent
   * on each use.
   */
  private static final class CRMComponentImpl implements CRMComponent {
    /**
     * Self reference passed to every child builder, so each child can read this instance's
     * provider fields.
     */
    private final CRMComponentImpl cRMComponentImpl = this;

    private Provider<CMXService> provideCMXService$_selfserviceProvider;

    /**
     * Shared by the CMX and Foundation service factories and by inject(ZalnovexApiClient). It is
     * not cached, so each get() asks the AppComponent again.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<WWWService> provideWWWService$_selfserviceProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    private Provider<FoundationService> provideFoundationService$_selfserviceProvider;

    /**
     * Read by the resource provider factory, by chatTokenManager() and by the chat child
     * component. Each get() re-reads appComponent.application().
     */
    private Provider<Application> applicationProvider;

    private Provider<ICRMApiClient> provideCRMApiClient$_selfserviceProvider;

    private Provider<IResourceProvider> provideResourceProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls appComponent.featureManager() again and
     * null-checks the result.
     */
    private Provider<FeatureManager> featureManagerProvider;

    /**
     * Read directly by the inject methods and by every child component whenever they need a host
     * value that has no provider field.
     */
    private final AppComponent appComponent;

    /**
     * Kept after construction because the chat child calls it on each authenticator injection to
     * obtain the API client.
     */
    private final ApiClientModule apiClientModule;

    /**
     * Kept after construction because inject(ZalnovexApiClient) asks it for a service on each
     * call.
     */
    private final ApiServiceModule apiServiceModule;

    private CRMComponentImpl(ApiClientModule apiClientModuleParam, ApiServiceModule apiServiceModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.apiClientModule = apiClientModuleParam;
      this.apiServiceModule = apiServiceModuleParam;
      // All providers are created here up front, but DoubleCheck is lazy, so no service, client or
      // resource provider exists until its first get().
      initialize(apiClientModuleParam, apiServiceModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiClientModule apiClientModuleParam,
        final ApiServiceModule apiServiceModuleParam, final AppComponent appComponentParam) {
      // DoubleCheck creates its value on the first get() and returns that same instance
      // afterwards, so one CMX service exists per root component. authRetrofitFactoryProvider is
      // assigned inside this call, and the Foundation line below reuses the field. That line must
      // stay after this one, or it would receive null.
      this.provideCMXService$_selfserviceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCMXService$_selfserviceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam)));
      // The WWW service alone is built from the plain RetrofitFactory; the CMX and Foundation
      // services both use the auth factory.
      this.provideWWWService$_selfserviceProvider = DoubleCheck.provider(ApiServiceModule_ProvideWWWService$_selfserviceFactory.create(apiServiceModuleParam, retrofitFactoryProvider = new RetrofitFactoryProvider(appComponentParam)));
      this.provideFoundationService$_selfserviceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFoundationService$_selfserviceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      // applicationProvider is assigned inside this call and read by the next line, so the
      // resource provider line must stay after it.
      this.provideCRMApiClient$_selfserviceProvider = DoubleCheck.provider(ApiClientModule_ProvideCRMApiClient$_selfserviceFactory.create(apiClientModuleParam, applicationProvider = new ApplicationProvider(appComponentParam)));
      // One resource provider per root component, shared by both article view model factories.
      this.provideResourceProvider = DoubleCheck.provider(CRMModule_Companion_ProvideResourceProviderFactory.create(applicationProvider));
      this.featureManagerProvider = new FeatureManagerProvider(appComponentParam);
    }

    @Override
    public void inject(final CRMApiClient crmApiClient) {
      // Fills the client's three service fields. All three come from root-level cached providers,
      // so every client injected by one root shares the same service objects, and re-injecting a
      // client assigns the same instances again.
      injectCRMApiClient(crmApiClient);
    }

    @Override
    public ICRMApiClient crmClient() {
      // The first call creates the client through the module. Later calls on the same root return
      // that instance.
      return provideCRMApiClient$_selfserviceProvider.get();
    }

    @Override
    public UserManager provideUserManager() {
      // Not cached. Each call asks the AppComponent and fails with a NullPointerException if the
      // host returns null.
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public ArticlesComponent.Builder plusArticlesComponent() {
      // Each call returns a new builder, and each component built from it gets its own cached
      // articles view model.
      return new ArticlesComponentBuilder(cRMComponentImpl);
    }

    @Override
    public ArticleDetailComponent.Builder plusArticleDetailComponent() {
      // A new builder per call, so detail view models are cached per built component, not per
      // root.
      return new ArticleDetailComponentBuilder(cRMComponentImpl);
    }

    @Override
    public CameraComponent.Builder plusCameraComponent() {
      // The returned builder requires a CameraModule before build().
      return new CameraComponentBuilder(cRMComponentImpl);
    }

    @Override
    public ChatComponent.Builder plusChatComponent() {
      // The returned builder requires a ChatModule before build().
      return new ChatComponentBuilder(cRMComponentImpl);
    }

    @Override
    public void inject(final ZalnovexApiClient zalnovexApiClient) {
      // chatTokenManager() runs twice in this method, so the client's own token manager and the
      // one handed to the service come from two separate module calls. The service itself is not
      // cached: the module makes one on each injection, using an AuthRetrofitFactory fetched from
      // the host at that moment.
      ZalnovexApiClient_MembersInjector.injectChatTokenManager(zalnovexApiClient, chatTokenManager());
      ZalnovexApiClient_MembersInjector.injectZalnovexService(zalnovexApiClient, apiServiceModule.provideZalnovexService$android_crm_release(authRetrofitFactoryProvider.get(), chatTokenManager()));
    }

    /** Unscoped: a new token manager for each injection. */
    private ChatTokenManager chatTokenManager() {
      // Arguments are evaluated left to right: the application first, then env, then region. Each
      // is null-checked, so a null env or region throws before the module method runs.
      return CRMModule.Companion.provideChatTokenManager(applicationProvider.get(),
          Preconditions.checkNotNullFromComponent(appComponent.env()),
          Preconditions.checkNotNullFromComponent(appComponent.region()));
    }

    @Override
    public ContactUsComponent.Builder plusContactUsComponent() {
      // The builder needs nothing but the parent, so build() on it cannot fail a requirement
      // check.
      return new ContactUsComponentBuilder(cRMComponentImpl);
    }

    @Override
    public IssueHelpComponent.Builder plusIssueHelpComponent() {
      // Like the contact builder, it takes only the parent reference and has no module to supply.
      return new IssueHelpComponentBuilder(cRMComponentImpl);
    }

    private CRMApiClient injectCRMApiClient(CRMApiClient instance) {
      // The three assignments do not depend on one another. Getting the CMX service here creates
      // it on the first injection through this root.
      CRMApiClient_MembersInjector.injectCmxService(instance, provideCMXService$_selfserviceProvider.get());
      CRMApiClient_MembersInjector.injectWwwService(instance, provideWWWService$_selfserviceProvider.get());
      CRMApiClient_MembersInjector.injectFoundationService(instance, provideFoundationService$_selfserviceProvider.get());
      return instance;
    }

    /**
     * Adapts the AppComponent's application accessor to a Provider. It keeps no copy, so each
     * get() re-reads the host and throws if the host returns null.
     */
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

    /**
     * Same adapter pattern for the feature manager. Its users are the article view model factories
     * and the chat child, through the parent's field.
     */
    private static final class FeatureManagerProvider implements Provider<FeatureManager> {
      private final AppComponent appComponent;

      FeatureManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.featureManager());
      }
    }

    /**
     * Adapter for the authenticated Retrofit factory. It feeds the CMX and Foundation service
     * factories and the Zalnovex API client injection.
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
     * Adapter for the plain Retrofit factory, passed only to the WWW service factory.
     */
    private static final class RetrofitFactoryProvider implements Provider<RetrofitFactory> {
      private final AppComponent appComponent;

      RetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.retrofitFactory());
      }
    }
  }

  /**
   * Builder for the article search child. build() supplies a new ViewModelModule whenever the
   * field is unset, so it needs no input beyond the parent.
   */
  private static final class ArticlesComponentBuilder implements ArticlesComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private ViewModelModule viewModelModule;

    private ArticlesComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    @Override
    public ArticlesComponent build() {
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      return new ArticlesComponentImpl(cRMComponentImpl, viewModelModule);
    }
  }

  /**
   * Article search child. It holds one cached view model provider, fed by the parent's API client,
   * resource provider and feature manager providers.
   */
  private static final class ArticlesComponentImpl implements ArticlesComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final ArticlesComponentImpl articlesComponentImpl = this;

    private Provider<ArticlesViewModel> articlesViewModel$_selfserviceProvider;

    private ArticlesComponentImpl(CRMComponentImpl cRMComponentImpl,
        ViewModelModule viewModelModuleParam) {
      this.cRMComponentImpl = cRMComponentImpl;

      initialize(viewModelModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewModelModule viewModelModuleParam) {
      // DoubleCheck keeps one view model per child component. Two fragments injected through the
      // same ArticlesComponent get the same view model, while a component from another
      // plusArticlesComponent() call gets a new one. The parent's providers are passed as objects,
      // so the client and resource provider are the parent's shared instances.
      this.articlesViewModel$_selfserviceProvider = DoubleCheck.provider(ViewModelModule_ArticlesViewModel$_selfserviceFactory.create(viewModelModuleParam, cRMComponentImpl.provideCRMApiClient$_selfserviceProvider, cRMComponentImpl.provideResourceProvider, cRMComponentImpl.featureManagerProvider));

    }

    @Override
    public void inject(final ArticlesFragment articlesFragment) {
      injectArticlesFragment(articlesFragment);
    }

    private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
      // This get() creates the view model on the first injection. That creation also creates the
      // parent's CRM API client if nothing has requested it yet.
      ArticlesFragment_MembersInjector.injectViewModel(instance, articlesViewModel$_selfserviceProvider.get());
      // Analytics is read from the host on each injection and must not be null.
      ArticlesFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  /**
   * Same shape as the article search builder: a ViewModelModule is supplied by default, and each
   * build() returns a new child.
   */
  private static final class ArticleDetailComponentBuilder implements ArticleDetailComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private ViewModelModule viewModelModule;

    private ArticleDetailComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    @Override
    public ArticleDetailComponent build() {
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      return new ArticleDetailComponentImpl(cRMComponentImpl, viewModelModule);
    }
  }

  /**
   * Article detail child. It mirrors the search child but caches an ArticleDetailViewModel
   * instead.
   */
  private static final class ArticleDetailComponentImpl implements ArticleDetailComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final ArticleDetailComponentImpl articleDetailComponentImpl = this;

    private Provider<ArticleDetailViewModel> articlesDetailViewModel$_selfserviceProvider;

    private ArticleDetailComponentImpl(CRMComponentImpl cRMComponentImpl,
        ViewModelModule viewModelModuleParam) {
      this.cRMComponentImpl = cRMComponentImpl;

      initialize(viewModelModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewModelModule viewModelModuleParam) {
      // Same caching as the search child: one detail view model per ArticleDetailComponent, shared
      // by every activity injected through it, built from the parent's shared client and resource
      // provider.
      this.articlesDetailViewModel$_selfserviceProvider = DoubleCheck.provider(ViewModelModule_ArticlesDetailViewModel$_selfserviceFactory.create(viewModelModuleParam, cRMComponentImpl.provideCRMApiClient$_selfserviceProvider, cRMComponentImpl.provideResourceProvider, cRMComponentImpl.featureManagerProvider));

    }

    @Override
    public void inject(final ArticleDetailActivity articleDetailActivity) {
      injectArticleDetailActivity(articleDetailActivity);
    }

    private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
      // The base activity fields are filled first, then the detail-specific ones. Every host value
      // is read at this call and null-checked.
      BaseCRMActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMActivity_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      ArticleDetailActivity_MembersInjector.injectViewModel(instance, articlesDetailViewModel$_selfserviceProvider.get());
      ArticleDetailActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  /**
   * Unlike the article builders, build() requires a CameraModule. cameraModule(null) throws at
   * once, and build() without the setter throws an IllegalStateException.
   */
  private static final class CameraComponentBuilder implements CameraComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private CameraModule cameraModule;

    private CameraComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    @Override
    public CameraComponentBuilder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    @Override
    public CameraComponent build() {
      Preconditions.checkBuilderRequirement(cameraModule, CameraModule.class);
      return new CameraComponentImpl(cRMComponentImpl, cameraModule);
    }
  }

  /**
   * Unscoped: each injection gets a new camera view model from the module.
   */
  private static final class CameraComponentImpl implements CameraComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final CameraModule cameraModule;

    /**
     * Stores the module only. There is no initialize step, because nothing is cached in this
     * component.
     */
    private CameraComponentImpl(CRMComponentImpl cRMComponentImpl, CameraModule cameraModuleParam) {
      this.cRMComponentImpl = cRMComponentImpl;
      this.cameraModule = cameraModuleParam;
    }

    @Override
    public void inject(final CameraActivity cameraActivity) {
      injectCameraActivity(cameraActivity);
    }

    private CameraActivity injectCameraActivity(CameraActivity instance) {
      // The camera activity gets the same base activity fields as the other activities, read from
      // the host at injection time.
      BaseCRMActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMActivity_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      // The module is called directly on every injection, so no view model is kept between
      // activities.
      CameraActivity_MembersInjector.injectViewModel(instance, CameraModule_ProvideCameraViewModelFactory.proxyProvideCameraViewModel(cameraModule));
      return instance;
    }
  }

  /**
   * Chat child builder. The chat module has no default here and must be supplied by the caller.
   */
  private static final class ChatComponentBuilder implements ChatComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private ChatModule chatModule;

    private ChatComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    @Override
    public ChatComponentBuilder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    @Override
    public ChatComponent build() {
      // chatModule() must be called first, or this throws an IllegalStateException.
      // chatModule(null) already throws when the setter is called.
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      return new ChatComponentImpl(cRMComponentImpl, chatModule);
    }
  }

  /**
   * Unscoped: each injection gets new providers, senders, receivers and managers from the chat module, chosen by the
   * BOLD360 flag at that time.
   */
  private static final class ChatComponentImpl implements ChatComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final ChatModule chatModule;

    /**
     * Stores the parent and the module only. Every chat dependency is produced at injection time.
     */
    private ChatComponentImpl(CRMComponentImpl cRMComponentImpl, ChatModule chatModuleParam) {
      this.cRMComponentImpl = cRMComponentImpl;
      this.chatModule = chatModuleParam;
    }

    /**
     * Goes through the parent's uncached provider, so each call re-reads the host's feature
     * manager and null-checks it.
     */
    private FeatureManager featureManager() {
      return cRMComponentImpl.featureManagerProvider.get();
    }

    /**
     * Likewise re-reads the host's application on each call.
     */
    private Application application() {
      return cRMComponentImpl.applicationProvider.get();
    }

    @Override
    public void inject(final BoldChatProvider boldChatProvider) {
      // featureManager() and application() are called again for each dependency, so the receiver,
      // sender, channel manager and authenticator each get their own host lookup rather than one
      // shared one. The sender's module method takes the feature manager alone, without the
      // application.
      BoldChatProvider_MembersInjector.injectReceiver(boldChatProvider, ChatModule_ProvideReceiver$android_crm_releaseFactory.proxyProvideReceiver$android_crm_release(chatModule, featureManager(), application()));
      BoldChatProvider_MembersInjector.injectSender(boldChatProvider, ChatModule_ProvideSender$android_crm_releaseFactory.proxyProvideSender$android_crm_release(chatModule, featureManager()));
      BoldChatProvider_MembersInjector.injectChannelManager(boldChatProvider, ChatModule_ProvideChannelManager$android_crm_releaseFactory.proxyProvideChannelManager$android_crm_release(chatModule, featureManager(), application()));
      BoldChatProvider_MembersInjector.injectAuthenticator(boldChatProvider, ChatModule_ProvideAuthenticator$android_crm_releaseFactory.proxyProvideAuthenticator$android_crm_release(chatModule, featureManager(), application()));
      BoldChatProvider_MembersInjector.injectRegion(boldChatProvider, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      BoldChatProvider_MembersInjector.injectUserManager(boldChatProvider, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BoldChatProvider_MembersInjector.injectEnv(boldChatProvider, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.env()));
    }

    @Override
    public void inject(final BoldOauthResult boldOauthResult) {
      // The OAuth result gets region and env from the host and the feature manager through the
      // parent's provider. No chat module call is made here.
      BoldOauthResult_MembersInjector.injectRegion(boldOauthResult, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      BoldOauthResult_MembersInjector.injectEnv(boldOauthResult, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.env()));
      BoldOauthResult_MembersInjector.injectFeatureManager(boldOauthResult, featureManager());
    }

    @Override
    public void inject(final ZalnovexFormManager zalnovexFormManager) {
      // The module builds an ExpertConnect from the application on each injection.
      ZalnovexFormManager_MembersInjector.injectExpertConnect(zalnovexFormManager, ChatModule_ProvideExpertConnect$android_crm_releaseFactory.proxyProvideExpertConnect$android_crm_release(chatModule, application()));
    }

    @Override
    public void inject(final ZalnovexChatAuthenticator zalnovexChatAuthenticator) {
      // The API client comes from the parent's ApiClientModule on each call. The token manager
      // comes from the parent's unscoped chatTokenManager(), so every authenticator injection
      // triggers its own module call for it.
      ZalnovexChatAuthenticator_MembersInjector.injectApiClient(zalnovexChatAuthenticator, cRMComponentImpl.apiClientModule.provideZalnovexApiClient$android_crm_release(application()));
      ZalnovexChatAuthenticator_MembersInjector.injectExpertConnect(zalnovexChatAuthenticator, ChatModule_ProvideExpertConnect$android_crm_releaseFactory.proxyProvideExpertConnect$android_crm_release(chatModule, application()));
      ZalnovexChatAuthenticator_MembersInjector.injectChatTokenManager(zalnovexChatAuthenticator, cRMComponentImpl.chatTokenManager());
      ZalnovexChatAuthenticator_MembersInjector.injectRegion(zalnovexChatAuthenticator, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      ZalnovexChatAuthenticator_MembersInjector.injectEnv(zalnovexChatAuthenticator, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.env()));
    }

    @Override
    public void inject(final ZalnovexChannelManager zalnovexChannelManager) {
      ZalnovexChannelManager_MembersInjector.injectApplication(zalnovexChannelManager, application());
      // ExpertConnect is fetched from the module on each injection here, as in the form manager,
      // authenticator and chat provider injections.
      ZalnovexChannelManager_MembersInjector.injectExpertConnect(zalnovexChannelManager, ChatModule_ProvideExpertConnect$android_crm_releaseFactory.proxyProvideExpertConnect$android_crm_release(chatModule, application()));
      ZalnovexChannelManager_MembersInjector.injectUserManager(zalnovexChannelManager, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
    }

    @Override
    public void inject(final ZalnovexChatProvider zalnovexChatProvider) {
      // Every chat part is requested from the module again. The authenticator, receiver, sender
      // and channel manager calls take the current feature manager, and the sender call takes
      // nothing else. The form manager and ExpertConnect calls take only the application.
      ZalnovexChatProvider_MembersInjector.injectAuthenticator(zalnovexChatProvider, ChatModule_ProvideAuthenticator$android_crm_releaseFactory.proxyProvideAuthenticator$android_crm_release(chatModule, featureManager(), application()));
      ZalnovexChatProvider_MembersInjector.injectReceiver(zalnovexChatProvider, ChatModule_ProvideReceiver$android_crm_releaseFactory.proxyProvideReceiver$android_crm_release(chatModule, featureManager(), application()));
      ZalnovexChatProvider_MembersInjector.injectSender(zalnovexChatProvider, ChatModule_ProvideSender$android_crm_releaseFactory.proxyProvideSender$android_crm_release(chatModule, featureManager()));
      ZalnovexChatProvider_MembersInjector.injectChannelManager(zalnovexChatProvider, ChatModule_ProvideChannelManager$android_crm_releaseFactory.proxyProvideChannelManager$android_crm_release(chatModule, featureManager(), application()));
      ZalnovexChatProvider_MembersInjector.injectFormManager(zalnovexChatProvider, ChatModule_ProvideFormManager$android_crm_releaseFactory.proxyProvideFormManager$android_crm_release(chatModule, application()));
      ZalnovexChatProvider_MembersInjector.injectExpertConnect(zalnovexChatProvider, ChatModule_ProvideExpertConnect$android_crm_releaseFactory.proxyProvideExpertConnect$android_crm_release(chatModule, application()));
      ZalnovexChatProvider_MembersInjector.injectUserManager(zalnovexChatProvider, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
    }

    @Override
    public void inject(final BackgroundChatView backgroundChatView) {
    }

    @Override
    public void inject(final ChatActivity chatActivity) {
      // Base activity fields first, then the chat-specific fields below.
      BaseCRMActivity_MembersInjector.injectUserManager(chatActivity, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMActivity_MembersInjector.injectRegion(chatActivity, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      // Assigned directly rather than through an injector. Because ChatActivity is in another
      // package, these fields must be public for this assignment to compile.
      chatActivity.chatProvider = ChatModule_ProvideChatProvider$android_crm_releaseFactory.proxyProvideChatProvider$android_crm_release(chatModule, featureManager(), application());
      // A separate featureManager() call, so the activity's field and the value used to choose its
      // chat provider come from two host lookups.
      chatActivity.featureManager = featureManager();
    }

    @Override
    public void inject(final HelpLandingActivity helpActivity) {
      BaseCRMActivity_MembersInjector.injectUserManager(helpActivity, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMActivity_MembersInjector.injectRegion(helpActivity, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      // The help screen receives its chat provider through an injector method. The provider is
      // built by the module from the feature manager read at this moment.
      HelpLandingActivity_MembersInjector.injectSetChatClient(helpActivity, ChatModule_ProvideChatProvider$android_crm_releaseFactory.proxyProvideChatProvider$android_crm_release(chatModule, featureManager(), application()));
    }

    @Override
    public void inject(final ChatSurveyFragment chatSurveyFragment) {
      // Set through the fragment's setter. The module call here takes no dependency besides the
      // module itself.
      chatSurveyFragment.setViewModel(ChatModule_ChatSurveyViewModel$android_crm_releaseFactory.proxyChatSurveyViewModel$android_crm_release(chatModule));
    }
  }

  private static final class ContactUsComponentBuilder implements ContactUsComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private ContactUsComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    /**
     * Always succeeds and returns a new child on each call.
     */
    @Override
    public ContactUsComponent build() {
      return new ContactUsComponentImpl(cRMComponentImpl);
    }
  }

  /**
   * The contact child keeps no providers. Both fragment fields come straight from the host on each
   * injection.
   */
  private static final class ContactUsComponentImpl implements ContactUsComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final ContactUsComponentImpl contactUsComponentImpl = this;

    private ContactUsComponentImpl(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;


    }

    @Override
    public void inject(final ContactUsFragment contactUsFragment) {
      injectContactUsFragment(contactUsFragment);
    }

    private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
      // Uses the host's regionProvider rather than region, which the other injections in this
      // document read. A null return throws here.
      ContactUsFragment_MembersInjector.injectRegionProvider(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.regionProvider()));
      ContactUsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.analytics()));
      return instance;
    }
  }

  private static final class IssueHelpComponentBuilder implements IssueHelpComponent.Builder {
    private final CRMComponentImpl cRMComponentImpl;

    private IssueHelpComponentBuilder(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;
    }

    @Override
    public IssueHelpComponent build() {
      // As with the contact builder, build() has no requirement to check and returns a new child
      // on each call.
      return new IssueHelpComponentImpl(cRMComponentImpl);
    }
  }

  /**
   * Issue help child. It holds no providers, and both of its fragments are filled only from host
   * values.
   */
  private static final class IssueHelpComponentImpl implements IssueHelpComponent {
    private final CRMComponentImpl cRMComponentImpl;

    private final IssueHelpComponentImpl issueHelpComponentImpl = this;

    private IssueHelpComponentImpl(CRMComponentImpl cRMComponentImpl) {
      this.cRMComponentImpl = cRMComponentImpl;


    }

    @Override
    public void inject(final IssueHelpCallFragment issueHelpCallFragment) {
      injectIssueHelpCallFragment(issueHelpCallFragment);
    }

    @Override
    public void inject(final IssueHelpEmailFragment issueHelpEmailFragment) {
      injectIssueHelpEmailFragment(issueHelpEmailFragment);
    }

    private IssueHelpCallFragment injectIssueHelpCallFragment(IssueHelpCallFragment instance) {
      // The call and email fragments get the same base fragment fields. Of the two, only the email
      // fragment also gets env and the app version.
      BaseCRMFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMFragment_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      IssueHelpCallFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.analytics()));
      return instance;
    }

    private IssueHelpEmailFragment injectIssueHelpEmailFragment(IssueHelpEmailFragment instance) {
      BaseCRMFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.userManager()));
      BaseCRMFragment_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.region()));
      // Env and the app version are read at injection time, so an email fragment reflects the
      // host's values at that moment. A null from either accessor throws before analytics is set.
      IssueHelpEmailFragment_MembersInjector.injectEnv(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.env()));
      IssueHelpEmailFragment_MembersInjector.injectAppVersion(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.appVersion()));
      IssueHelpEmailFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(cRMComponentImpl.appComponent.analytics()));
      return instance;
    }
  }
}
