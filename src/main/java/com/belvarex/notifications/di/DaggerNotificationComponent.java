/*
 * Builds the notification feature's objects from an AppComponent and a chat-feature module. The
 * Builder needs an AppComponent before build will create the component. The private methods
 * construct new instances on every call rather than keeping them in fields, and take platform and
 * shared services from AppComponent, rejecting nulls. The public provision methods and the three
 * inject methods are built on those private methods, so separate callers and injections receive
 * separate objects.
 */
package com.belvarex.notifications.di;

import androidx.core.app.NotificationManagerCompat;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.wwchat.WWChatFeature;
import com.belvarex.foundation.wwchat.WWChatFeatureModule;
import com.belvarex.foundation.wwchat.WWChatFeatureModule_ProvideWWChatFeatureFactory;
import com.belvarex.notifications.api.VendorManager;
import com.belvarex.notifications.api.braze.BrazeApiImpl;
import com.belvarex.notifications.api.service.NotificationsService;
import com.belvarex.notifications.config.keys.VendorKey;
import com.belvarex.notifications.config.notification.NotificationConfigImpl;
import com.belvarex.notifications.config.vendor.BrazeConfig;
import com.belvarex.notifications.config.vendor.VendorConfig;
import com.belvarex.notifications.facade.NotificationFacade;
import com.belvarex.notifications.facade.NotificationFacadeImpl;
import com.belvarex.notifications.login.BrazeAuth;
import com.belvarex.notifications.plugin.login.NotificationLoginPlugin;
import com.belvarex.notifications.plugin.login.NotificationLoginPlugin_MembersInjector;
import com.belvarex.notifications.plugin.login.data.NotificationLoginRepositoryImpl;
import com.belvarex.notifications.plugin.login.domain.NotificationLoginUsecaseImpl;
import com.belvarex.notifications.plugin.logout.NotificationLogoutPlugin;
import com.belvarex.notifications.plugin.logout.NotificationLogoutPlugin_MembersInjector;
import com.belvarex.notifications.plugin.logout.data.NotificationLogoutRepositoryImpl;
import com.belvarex.notifications.plugin.logout.domain.NotificationLogoutUsecaseImpl;
import com.belvarex.notifications.plugin.manager.NotificationPluginManagerImpl;
import com.belvarex.notifications.repo.NotificationsRepo;
import com.belvarex.notifications.repo.NotificationsRepoImpl;
import com.belvarex.notifications.settings.NotificationSettingsActivity;
import com.belvarex.notifications.settings.NotificationSettingsActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerNotificationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    /**
     * No setter exists for this module in the Builder, so it is always null until build fills in a
     * default instance.
     */
    private WWChatFeatureModule wWChatFeatureModule;

    private Builder() {
    }

    /**
     * Null is rejected immediately rather than at build time; a second call replaces the earlier
     * value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A default chat module is created first, then build throws if appComponent was never set, so
     * appComponent(...) must be called before build.
     */
    public NotificationComponent build() {
      if (wWChatFeatureModule == null) {
        this.wWChatFeatureModule = new WWChatFeatureModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationComponentImpl(wWChatFeatureModule, appComponent);
    }
  }

  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationComponentImpl notificationComponentImpl = this;

    private final AppComponent appComponent;

    private final WWChatFeatureModule wWChatFeatureModule;

    private NotificationComponentImpl(WWChatFeatureModule wWChatFeatureModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.wWChatFeatureModule = wWChatFeatureModuleParam;
    }

    /**
     * The Braze key is derived from the environment reported by AppComponent. brazeConfig wraps
     * it, and getVendorConfig and both the login and logout repositories each get a freshly built
     * key and config.
     */
    private VendorKey namedVendorKey() {
      return NotificationModule_ProvideBrazeIdKey$_notificationsFactory.provideBrazeIdKey$_notifications(Preconditions.checkNotNullFromComponent(appComponent.env()));
    }

    private BrazeConfig brazeConfig() {
      return new BrazeConfig(namedVendorKey());
    }

    private NotificationManagerCompat notificationManagerCompat() {
      return NotificationModule_ProvideNotificationManager$_notificationsFactory.provideNotificationManager$_notifications(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private NotificationsService notificationsService() {
      return NotificationModule_ProvideNotificationsService$_notificationsFactory.provideNotificationsService$_notifications(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Combines user preferences, the user manager, a notification manager and the remote service.
     * notificationsRepo, the view-model factory and the login repository each call this, so each
     * receives its own repository instance.
     */
    private NotificationsRepoImpl notificationsRepoImpl() {
      return new NotificationsRepoImpl(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()), notificationManagerCompat(), notificationsService());
    }

    private BrazeApiImpl brazeApiImpl() {
      return new BrazeApiImpl(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private VendorManager vendorManager() {
      return new VendorManager(brazeApiImpl());
    }

    /**
     * A new plugin manager and vendor manager are created with every facade, so the activity and
     * other callers of notificationFacade never share one.
     */
    private NotificationFacadeImpl notificationFacadeImpl() {
      return new NotificationFacadeImpl(new NotificationPluginManagerImpl(), vendorManager());
    }

    /**
     * The view-model factory gets its own repository and chat-feature instances, separate from
     * those injected elsewhere into the same activity.
     */
    private NotificationModule.ViewModelProviderFactory viewModelProviderFactory() {
      return new NotificationModule.ViewModelProviderFactory(notificationsRepoImpl(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), wwChatFeature());
    }

    /**
     * Both the login and logout repositories call this, so each one holds a separate BrazeAuth
     * over the same user manager.
     */
    private BrazeAuth brazeAuth() {
      return new BrazeAuth(Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    private NotificationLoginRepositoryImpl notificationLoginRepositoryImpl() {
      return new NotificationLoginRepositoryImpl(brazeAuth(), brazeConfig(), notificationsRepoImpl());
    }

    private NotificationLoginUsecaseImpl notificationLoginUsecaseImpl() {
      return new NotificationLoginUsecaseImpl(notificationLoginRepositoryImpl(), new NotificationConfigImpl());
    }

    private NotificationLogoutRepositoryImpl notificationLogoutRepositoryImpl() {
      return new NotificationLogoutRepositoryImpl(brazeAuth(), brazeConfig());
    }

    private NotificationLogoutUsecaseImpl notificationLogoutUsecaseImpl() {
      return new NotificationLogoutUsecaseImpl(notificationLogoutRepositoryImpl());
    }

    @Override
    public VendorConfig getVendorConfig() {
      return brazeConfig();
    }

    @Override
    public NotificationsRepo notificationsRepo() {
      return notificationsRepoImpl();
    }

    @Override
    public WWChatFeature wwChatFeature() {
      // The chat feature comes from the module held by this component together with AppComponent's
      // base application; viewModelProviderFactory and the settings activity injection both call
      // this method.
      return WWChatFeatureModule_ProvideWWChatFeatureFactory.provideWWChatFeature(wWChatFeatureModule, Preconditions.checkNotNullFromComponent(appComponent.baseApplication()));
    }

    @Override
    public UserManager userManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public NotificationFacade notificationFacade() {
      return notificationFacadeImpl();
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
      injectNotificationSettingsActivity(activity);
    }

    @Override
    public void inject(NotificationLoginPlugin plugin) {
      injectNotificationLoginPlugin(plugin);
    }

    @Override
    public void inject(NotificationLogoutPlugin plugin) {
      injectNotificationLogoutPlugin(plugin);
    }

    /**
     * Fields are set in this order: analytics, chat feature, facade, view-model factory; the
     * instance is returned, but inject ignores the return value.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      NotificationSettingsActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      NotificationSettingsActivity_MembersInjector.injectWwChatFeature(instance, wwChatFeature());
      NotificationSettingsActivity_MembersInjector.injectNotificationFacade(instance, notificationFacadeImpl());
      NotificationSettingsActivity_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * The login plugin receives a logout use case as well as a login one, each built with its own
     * repository chain.
     */
    private NotificationLoginPlugin injectNotificationLoginPlugin(NotificationLoginPlugin instance) {
      NotificationLoginPlugin_MembersInjector.injectLoginUsecase(instance, notificationLoginUsecaseImpl());
      NotificationLoginPlugin_MembersInjector.injectLogoutUsecase(instance, notificationLogoutUsecaseImpl());
      return instance;
    }

    private NotificationLogoutPlugin injectNotificationLogoutPlugin(
        NotificationLogoutPlugin instance) {
      NotificationLogoutPlugin_MembersInjector.injectUsecase(instance, notificationLogoutUsecaseImpl());
      return instance;
    }
  }
}
