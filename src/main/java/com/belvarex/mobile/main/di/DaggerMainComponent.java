/*
 * Builds the object graph for the main screen and the app lifecycle hooks on top of an
 * AppComponent, which must be given to the builder. build fills in default module instances. The
 * component then answers each request in one of two ways: private methods that construct a fresh
 * chain of objects, or three DoubleCheck providers that each create one instance and return it on
 * every later call. AppComponent supplies the base services: application, user preferences, user
 * manager and the authenticated Retrofit factory. Each is null-checked when read. inject fills
 * fields on MainActivity and AppLifecycleCallbacks with objects from this graph.
 */
package com.belvarex.mobile.main.di;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.belvarex.community.connect.di.ConnectModule_ProvideNotificationServiceFactory;
import com.belvarex.community.connect.notifications.service.NotificationService;
import com.belvarex.community.feed.CommunityFragmentArgsProvider;
import com.belvarex.community.user.data.SharedPrefCommunityUserRepository;
import com.belvarex.community.user.di.CommunityUserModule_JsonFactoryFactory;
import com.belvarex.community.user.di.CommunityUserModule_ProvideCommunityUserServiceFactory;
import com.belvarex.community.user.di.CommunityUserModule_UserJsonMergerFactory;
import com.belvarex.community.user.manager.CommunityUserManagerImpl;
import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.journey.common.JourneyFragmentProvider;
import com.belvarex.mobile.AppLifecycleCallbacks;
import com.belvarex.mobile.AppLifecycleCallbacks_MembersInjector;
import com.belvarex.mobile.main.data.NotificationsRepositoryImpl;
import com.belvarex.mobile.main.domain.GPCDeviceUseCase;
import com.belvarex.mobile.main.domain.MainUseCase;
import com.belvarex.mobile.main.presentation.MainActivity;
import com.belvarex.mobile.main.presentation.MainActivity_MembersInjector;
import com.belvarex.mobile.main.presentation.MainViewModel;
import com.belvarex.mole.appia.AppConfigProvider;
import com.belvarex.mole.appia.MoleBottomNavTabCreator;
import com.belvarex.mole.appia.MoleSideMenuCreator;
import com.belvarex.mole.callbacks.MoleAppConfigCallbacks;
import com.belvarex.mole.callbacks.MoleLoginEventTracker;
import com.belvarex.mole.di.MoleNetworkModule;
import com.belvarex.mole.di.MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory;
import com.belvarex.notifications.api.service.NotificationsService;
import com.belvarex.notifications.di.NotificationModule_ProvideNotificationManager$_notificationsFactory;
import com.belvarex.notifications.di.NotificationModule_ProvideNotificationsService$_notificationsFactory;
import com.belvarex.notifications.reminders.di.NotificationReminderModule_ProvideNotificationReminderServiceFactory;
import com.belvarex.notifications.reminders.service.NotificationReminderService;
import com.belvarex.notifications.reminders.settings.data.RemindersSettingsRepositoryImpl;
import com.belvarex.notifications.reminders.settings.domain.RemindersSettingsUseCaseImpl;
import com.belvarex.notifications.repo.NotificationsRepoImpl;
import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLifecycleCallbacks;
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLogoutPlugin;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvpFactory;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvpFactory;
import com.belvarex.workshop.rsvp.ui.WorkshopRsvpCacheClearUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent {
  /**
   * The returned Builder must receive an AppComponent before build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the AppComponent can be set from outside; the module fields are private and have no
   * setters, so build decides their values.
   */
  public static final class Builder {
    private WorkshopRsvpModule workshopRsvpModule;

    private MoleNetworkModule moleNetworkModule;

    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException instead of surfacing later at
      // build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // The first build creates default modules, and a second build on the same Builder reuses
      // those same module instances, because the fields are then no longer null.
      if (workshopRsvpModule == null) {
        this.workshopRsvpModule = new WorkshopRsvpModule();
      }
      if (moleNetworkModule == null) {
        this.moleNetworkModule = new MoleNetworkModule();
      }
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Throws if appComponent was never called, because the component reads all its base services
      // from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainComponentImpl(workshopRsvpModule, moleNetworkModule, mainModule, appComponent);
    }
  }

  /**
   * Bindings without a Provider field are rebuilt on every request; the Provider fields are
   * created once in initialize and reused for the life of this instance.
   */
  private static final class MainComponentImpl implements MainComponent {
    private final MainModule mainModule;

    private final AppComponent appComponent;

    private final WorkshopRsvpModule workshopRsvpModule;

    private final MainComponentImpl mainComponentImpl = this;

    /**
     * The Provider fields are assigned only in initialize; the three wrapped in DoubleCheck hand
     * out a single instance, and the others create or fetch a value on each get.
     */
    private Provider<MoleSideMenuCreator> provideWWSideMenuCreatorProvider;

    private Provider<MoleBottomNavTabCreator> provideWWBottomNavCreatorProvider;

    private Provider<MoleAppConfigCallbacks> providesAppConfigLifecycleCallbacksProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<MoleLoginEventTracker> providesMoleLoginEventTrackerProvider;

    private Provider<CommunityUserService> provideCommunityUserServiceProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<AppConfigProvider> providesAppConfigProvider;

    private MainComponentImpl(WorkshopRsvpModule workshopRsvpModuleParam,
        MoleNetworkModule moleNetworkModuleParam, MainModule mainModuleParam,
        AppComponent appComponentParam) {
      // The fields are stored before initialize runs, but initialize itself works from the
      // parameters.
      this.mainModule = mainModuleParam;
      this.appComponent = appComponentParam;
      this.workshopRsvpModule = workshopRsvpModuleParam;
      initialize(workshopRsvpModuleParam, moleNetworkModuleParam, mainModuleParam, appComponentParam);

    }

    /**
     * DoubleCheck.lazy delays creating the community user service until the repository first asks
     * for it and then keeps that service for this repository; each call here builds a new
     * repository with its own Lazy.
     */
    private SharedPrefCommunityUserRepository sharedPrefCommunityUserRepository() {
      return new SharedPrefCommunityUserRepository(DoubleCheck.lazy(provideCommunityUserServiceProvider), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), CommunityUserModule_JsonFactoryFactory.jsonFactory(), CommunityUserModule_UserJsonMergerFactory.userJsonMerger());
    }

    private CommunityUserManagerImpl communityUserManagerImpl() {
      return new CommunityUserManagerImpl(sharedPrefCommunityUserRepository());
    }

    /**
     * Builds a NotificationService from the AppComponent's Retrofit factory on every call; a null
     * factory from AppComponent raises a NullPointerException here.
     */
    private NotificationService notificationService() {
      return ConnectModule_ProvideNotificationServiceFactory.provideNotificationService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private NotificationsRepositoryImpl notificationsRepositoryImpl() {
      return new NotificationsRepositoryImpl(notificationService());
    }

    /**
     * Each call assembles a full chain: a new CommunityUserManagerImpl with its repository and a
     * new NotificationsRepositoryImpl with its service.
     */
    private MainUseCase mainUseCase() {
      return new MainUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()), communityUserManagerImpl(), notificationsRepositoryImpl());
    }

    private NotificationManagerCompat notificationManagerCompat() {
      return NotificationModule_ProvideNotificationManager$_notificationsFactory.provideNotificationManager$_notifications(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private NotificationsService notificationsService() {
      return NotificationModule_ProvideNotificationsService$_notificationsFactory.provideNotificationsService$_notifications(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private NotificationsRepoImpl notificationsRepoImpl() {
      return new NotificationsRepoImpl(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()), notificationManagerCompat(), notificationsService());
    }

    /**
     * Used both for MainViewModel and for AppLifecycleCallbacks; each call builds its own
     * NotificationsRepoImpl, so those two users do not share a repository instance.
     */
    private GPCDeviceUseCase gPCDeviceUseCase() {
      return new GPCDeviceUseCase(notificationsRepoImpl(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private NotificationReminderService notificationReminderService() {
      return NotificationReminderModule_ProvideNotificationReminderServiceFactory.provideNotificationReminderService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private RemindersSettingsRepositoryImpl remindersSettingsRepositoryImpl() {
      return new RemindersSettingsRepositoryImpl(notificationReminderService());
    }

    private RemindersSettingsUseCaseImpl remindersSettingsUseCaseImpl() {
      return new RemindersSettingsUseCaseImpl(remindersSettingsRepositoryImpl(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    /**
     * Calls the module's provide method again each time and caches nothing itself; whether the
     * clear use case, lifecycle callbacks and logout plugin see one cache depends on what that
     * method returns.
     */
    private Cache<CacheableWorkshopDetails> cacheOfCacheableWorkshopDetails() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory.provideWorkshopRsvpCache$_workshop_rsvp(workshopRsvpModule, appComponent);
    }

    private WorkshopRsvpCacheClearUseCase workshopRsvpCacheClearUseCase() {
      return new WorkshopRsvpCacheClearUseCase(cacheOfCacheableWorkshopDetails());
    }

    /**
     * Builds the view model eagerly with four freshly built use cases, so every call creates a
     * complete new graph beneath it.
     */
    private MainViewModel mainViewModel() {
      return new MainViewModel(mainUseCase(), gPCDeviceUseCase(), remindersSettingsUseCaseImpl(), workshopRsvpCacheClearUseCase());
    }

    /**
     * The module receives an already-built MainViewModel rather than a Provider, so building this
     * factory also builds the view model.
     */
    private ViewModelProvider.Factory mainViewModelFactoryViewModelProviderFactory() {
      return MainModule_ProvideMainViewModelFactoryFactory.provideMainViewModelFactory(mainModule, mainViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WorkshopRsvpModule workshopRsvpModuleParam,
        final MoleNetworkModule moleNetworkModuleParam, final MainModule mainModuleParam,
        final AppComponent appComponentParam) {
      // The AuthRetrofitFactory provider is created inline and handed straight to the community
      // user service factory; that factory is not wrapped in DoubleCheck here, so the only limit
      // on service creation is the Lazy in sharedPrefCommunityUserRepository.
      this.provideCommunityUserServiceProvider = CommunityUserModule_ProvideCommunityUserServiceFactory.create(this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam));
      // The bottom nav and side menu providers must be assigned before the app config step,
      // because create captures the current field values; moving them after it would pass null
      // into that factory.
      this.provideWWBottomNavCreatorProvider = MainModule_ProvideWWBottomNavCreatorFactory.create(mainModuleParam);
      this.provideWWSideMenuCreatorProvider = MainModule_ProvideWWSideMenuCreatorFactory.create(mainModuleParam);
      // DoubleCheck keeps one AppConfigProvider for this component, so the two creator providers
      // are consulted only when it is first built. appConfigProvider() and the lifecycle callbacks
      // then share that instance.
      this.providesAppConfigProvider = DoubleCheck.provider(MainModule_ProvidesAppConfigProviderFactory.create(mainModuleParam, provideWWBottomNavCreatorProvider, provideWWSideMenuCreatorProvider));
      // Asks AppComponent for the user manager on every get instead of holding one.
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      this.providesMoleLoginEventTrackerProvider = DoubleCheck.provider(MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory.create(moleNetworkModuleParam));
      // Depends on the three providers assigned above, so it has to come last; the callbacks
      // object is likewise created once and cached.
      this.providesAppConfigLifecycleCallbacksProvider = DoubleCheck.provider(MainModule_ProvidesAppConfigLifecycleCallbacksFactory.create(mainModuleParam, userManagerProvider, providesMoleLoginEventTrackerProvider, providesAppConfigProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(AppLifecycleCallbacks appLifecycleCallbacks) {
      injectAppLifecycleCallbacks(appLifecycleCallbacks);
    }

    /**
     * Returns the cached instance, built on the first call through the chain set up in initialize.
     */
    @Override
    public AppConfigProvider appConfigProvider() {
      return providesAppConfigProvider.get();
    }

    @Override
    public MoleAppConfigCallbacks appConfigLifecycleCallbacks() {
      return providesAppConfigLifecycleCallbacksProvider.get();
    }

    /**
     * Not cached: each call builds new callbacks around a cache obtained from the module again.
     */
    @Override
    public WorkshopRsvpCacheLifecycleCallbacks workshopRsvpCacheLifecycleCallbacks() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvpFactory.provideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvp(workshopRsvpModule, cacheOfCacheableWorkshopDetails());
    }

    /**
     * Like the lifecycle callbacks, each call builds a new plugin over a fresh call to the cache
     * method.
     */
    @Override
    public WorkshopRsvpCacheLogoutPlugin workshopRsvpCacheLogoutPlugin() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvpFactory.provideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvp(workshopRsvpModule, cacheOfCacheableWorkshopDetails());
    }

    /**
     * Every injection creates a new view model factory (and with it a view model) plus new
     * fragment helper objects; none of these is reused for another MainActivity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelProvider(instance, mainViewModelFactoryViewModelProviderFactory());
      MainActivity_MembersInjector.injectJourneyFragmentProvider(instance, new JourneyFragmentProvider());
      MainActivity_MembersInjector.injectCommunityFragmentArgsProvider(instance, new CommunityFragmentArgsProvider());
      return instance;
    }

    /**
     * The callbacks get their own GPCDeviceUseCase, separate from the one built for MainViewModel.
     */
    private AppLifecycleCallbacks injectAppLifecycleCallbacks(AppLifecycleCallbacks instance) {
      AppLifecycleCallbacks_MembersInjector.injectGpcDeviceUseCase(instance, gPCDeviceUseCase());
      return instance;
    }

    /**
     * Lets AppComponent's user manager feed the lifecycle callbacks factory as a Provider; each
     * get asks AppComponent again and throws NullPointerException if it returns null.
     */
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

    /**
     * This Provider instance feeds only the community user service factory; other bindings call
     * AppComponent's authRetrofitFactory directly.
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
  }
}
