/*
 * Builds the object graph for an analytics event pipeline from a single AppComponent, which
 * supplies the Application, UserManager, region provider, app version, base application and
 * Retrofit factory on demand. Those inputs feed a SQL-backed event database made from a driver, a
 * schema and fifteen column adapters, seven event factories combined into a UasEventFactory, and
 * an HTTP API client. The database, factories and API client back the uploader, WWAnalytics and
 * UasAppCallbacks. Almost every provider is wrapped in DoubleCheck, so its object is built once
 * per component on first request; the uploader provider builds a new instance on each request.
 * build() only links providers together, and the analytics objects are created when one of the
 * three getters first needs them.
 */
package com.belvarex.analytics.uas.di;

import android.app.Application;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import com.belvarex.analytics.uas.UasAppCallbacks;
import com.belvarex.analytics.uas.UasAppCallbacks_Factory;
import com.belvarex.analytics.uas.UasConfigProvider;
import com.belvarex.analytics.uas.UasConfigProvider_Factory;
import com.belvarex.analytics.uas.WWAnalytics;
import com.belvarex.analytics.uas.WWAnalytics_Factory;
import com.belvarex.analytics.uas.api.UasEventUploader;
import com.belvarex.analytics.uas.api.UasEventUploader_Factory;
import com.belvarex.analytics.uas.api.UniversalAnalyticsApi;
import com.belvarex.analytics.uas.api.UniversalAnalyticsApi_Factory;
import com.belvarex.analytics.uas.db.AllEvents;
import com.belvarex.analytics.uas.db.ContentRating;
import com.belvarex.analytics.uas.db.DatabaseDriverFactory;
import com.belvarex.analytics.uas.db.Event;
import com.belvarex.analytics.uas.db.Launch;
import com.belvarex.analytics.uas.db.LeaveScreen;
import com.belvarex.analytics.uas.db.LowMemory;
import com.belvarex.analytics.uas.db.Network;
import com.belvarex.analytics.uas.db.ScreenBlockAction;
import com.belvarex.analytics.uas.db.ScreenBlockImpression;
import com.belvarex.analytics.uas.db.ScreenView;
import com.belvarex.analytics.uas.db.SearchAction;
import com.belvarex.analytics.uas.db.SearchBarFocus;
import com.belvarex.analytics.uas.db.SearchBarSubmit;
import com.belvarex.analytics.uas.db.SearchPerformed;
import com.belvarex.analytics.uas.db.Session;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideEventAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideLaunchAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideNetworkAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseAdapterModule_ProvideSessionAdapterFactory;
import com.belvarex.analytics.uas.db.UasDatabaseModule_ProvideDatabaseDriverFactoryFactory;
import com.belvarex.analytics.uas.db.UasDatabaseModule_ProvideSchemaFactory;
import com.belvarex.analytics.uas.db.UasDatabaseModule_ProvideSqlDriverFactory;
import com.belvarex.analytics.uas.db.UasDatabaseModule_ProvideUasEventDatabaseFactory;
import com.belvarex.analytics.uas.db.model.UasEventDatabase;
import com.belvarex.analytics.uas.factory.EventFactory;
import com.belvarex.analytics.uas.factory.EventFactory_Factory;
import com.belvarex.analytics.uas.factory.LeaveScreenFactory;
import com.belvarex.analytics.uas.factory.LeaveScreenFactory_Factory;
import com.belvarex.analytics.uas.factory.ScreenViewFactory;
import com.belvarex.analytics.uas.factory.ScreenViewFactory_Factory;
import com.belvarex.analytics.uas.factory.SearchBarFocusFactory;
import com.belvarex.analytics.uas.factory.SearchBarFocusFactory_Factory;
import com.belvarex.analytics.uas.factory.SearchBarSubmitFactory;
import com.belvarex.analytics.uas.factory.SearchBarSubmitFactory_Factory;
import com.belvarex.analytics.uas.factory.SearchPerformedFactory;
import com.belvarex.analytics.uas.factory.SearchPerformedFactory_Factory;
import com.belvarex.analytics.uas.factory.SessionFactory;
import com.belvarex.analytics.uas.factory.SessionFactory_Factory;
import com.belvarex.analytics.uas.factory.UasEventFactory;
import com.belvarex.analytics.uas.factory.UasEventFactory_Factory;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.networking.Region;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Entry point for creating the component; callers obtain a Builder, pass the AppComponent, then
 * call build().
 */
public final class DaggerUasComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the one required dependency until build(); a fresh Builder starts with appComponent
   * null.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null never reaches build(); calling
     * this twice keeps the last value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UasComponent build() {
      // Throws IllegalStateException when appComponent() was never called, so a component can't be
      // built without its parent graph.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UasComponentImpl(appComponent);
    }
  }

  /**
   * Each instance owns its own set of DoubleCheck caches, so two components built from the same
   * AppComponent hold separate database, analytics and callback singletons.
   */
  private static final class UasComponentImpl implements UasComponent {
    private final UasComponentImpl uasComponentImpl = this;

    private final AppComponent appComponent;

    private Provider<Application> applicationProvider;

    private Provider<UasConfigProvider> uasConfigProvider;

    private Provider<DatabaseDriverFactory> provideDatabaseDriverFactoryProvider;

    private Provider<SqlSchema<QueryResult.Value<Unit>>> provideSchemaProvider;

    private Provider<SqlDriver> provideSqlDriverProvider;

    private Provider<AllEvents.Adapter> provideAllEventsAdapterProvider;

    private Provider<ContentRating.Adapter> provideContentRatingAdapterProvider;

    private Provider<Event.Adapter> provideEventAdapterProvider;

    private Provider<Launch.Adapter> provideLaunchAdapterProvider;

    private Provider<LeaveScreen.Adapter> provideLeaveScreenAdapterProvider;

    private Provider<LowMemory.Adapter> provideLowMemoryAdapterProvider;

    private Provider<Network.Adapter> provideNetworkAdapterProvider;

    private Provider<ScreenBlockAction.Adapter> provideScreenBlockActionAdapterProvider;

    private Provider<ScreenBlockImpression.Adapter> provideScreenBlockImpressionAdapterProvider;

    private Provider<ScreenView.Adapter> provideScreenViewAdapterProvider;

    private Provider<SearchAction.Adapter> provideSearchActionAdapterProvider;

    private Provider<SearchBarFocus.Adapter> provideSearchBarFocusAdapterProvider;

    private Provider<SearchBarSubmit.Adapter> provideSearchBarSubmitAdapterProvider;

    private Provider<SearchPerformed.Adapter> provideSearchPerformedAdapterProvider;

    private Provider<Session.Adapter> provideSessionAdapterProvider;

    private Provider<UasEventDatabase> provideUasEventDatabaseProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<EventFactory> eventFactoryProvider;

    private Provider<LeaveScreenFactory> leaveScreenFactoryProvider;

    private Provider<ScreenViewFactory> screenViewFactoryProvider;

    private Provider<Region.Provider> regionProvider;

    private Provider<SearchBarFocusFactory> searchBarFocusFactoryProvider;

    private Provider<SearchBarSubmitFactory> searchBarSubmitFactoryProvider;

    private Provider<SearchPerformedFactory> searchPerformedFactoryProvider;

    private Provider<AppVersion> appVersionProvider;

    private Provider<BaseApplication> baseApplicationProvider;

    private Provider<SessionFactory> sessionFactoryProvider;

    private Provider<UasEventFactory> uasEventFactoryProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    private Provider<UniversalAnalyticsApi> universalAnalyticsApiProvider;

    /**
     * Unlike most fields here, this provider has no DoubleCheck wrapper, so every get() constructs
     * a new UasEventUploader from the shared config, database and API objects.
     */
    private Provider<UasEventUploader> uasEventUploaderProvider;

    private Provider<WWAnalytics> wWAnalyticsProvider;

    private Provider<UasAppCallbacks> uasAppCallbacksProvider;

    /**
     * The AppComponent is stored for getUasEventUploader(), which reads the Application directly
     * instead of going through a provider.
     */
    private UasComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    /**
     * Each assignment captures provider fields set by earlier lines, so the order below follows
     * the dependency graph; moving a line above the providers it reads would pass a null provider
     * into a factory and fail at first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // Bridges from the parent component are not cached here: every get() calls back into
      // AppComponent, which decides whether the same instance is returned.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // DoubleCheck caches the first object the factory returns and hands it back on every later
      // get(), locking so that concurrent first calls still produce one instance.
      this.uasConfigProvider = DoubleCheck.provider(UasConfigProvider_Factory.create(applicationProvider));
      this.provideDatabaseDriverFactoryProvider = DoubleCheck.provider(UasDatabaseModule_ProvideDatabaseDriverFactoryFactory.create(applicationProvider));
      this.provideSchemaProvider = DoubleCheck.provider(UasDatabaseModule_ProvideSchemaFactory.create());
      // The SQL driver depends on both the driver factory and the schema, so it is wired after
      // them; both are resolved only when the driver is first requested.
      this.provideSqlDriverProvider = DoubleCheck.provider(UasDatabaseModule_ProvideSqlDriverFactory.create(provideDatabaseDriverFactoryProvider, provideSchemaProvider));
      // The fifteen adapter providers below take no inputs; each caches one adapter that maps a
      // table's custom column types for the database.
      this.provideAllEventsAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory.create());
      this.provideContentRatingAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory.create());
      this.provideEventAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideEventAdapterFactory.create());
      this.provideLaunchAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideLaunchAdapterFactory.create());
      this.provideLeaveScreenAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory.create());
      this.provideLowMemoryAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory.create());
      this.provideNetworkAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideNetworkAdapterFactory.create());
      this.provideScreenBlockActionAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory.create());
      this.provideScreenBlockImpressionAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory.create());
      this.provideScreenViewAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory.create());
      this.provideSearchActionAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory.create());
      this.provideSearchBarFocusAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory.create());
      this.provideSearchBarSubmitAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory.create());
      this.provideSearchPerformedAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory.create());
      this.provideSessionAdapterProvider = DoubleCheck.provider(UasDatabaseAdapterModule_ProvideSessionAdapterFactory.create());
      // The database is assembled from the cached driver plus all fifteen adapters; for example,
      // the first getWwAnalytics() call resolves this provider, which in turn opens the driver
      // through the driver factory and schema and builds each adapter once.
      this.provideUasEventDatabaseProvider = DoubleCheck.provider(UasDatabaseModule_ProvideUasEventDatabaseFactory.create(provideSqlDriverProvider, provideAllEventsAdapterProvider, provideContentRatingAdapterProvider, provideEventAdapterProvider, provideLaunchAdapterProvider, provideLeaveScreenAdapterProvider, provideLowMemoryAdapterProvider, provideNetworkAdapterProvider, provideScreenBlockActionAdapterProvider, provideScreenBlockImpressionAdapterProvider, provideScreenViewAdapterProvider, provideSearchActionAdapterProvider, provideSearchBarFocusAdapterProvider, provideSearchBarSubmitAdapterProvider, provideSearchPerformedAdapterProvider, provideSessionAdapterProvider));
      // UserManager is shared by all seven event factories that follow except the session factory,
      // which reads app version, base application and region instead.
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      this.eventFactoryProvider = DoubleCheck.provider(EventFactory_Factory.create(userManagerProvider));
      this.leaveScreenFactoryProvider = DoubleCheck.provider(LeaveScreenFactory_Factory.create(userManagerProvider));
      this.screenViewFactoryProvider = DoubleCheck.provider(ScreenViewFactory_Factory.create(userManagerProvider));
      // Region.Provider is needed by the two search bar factories and the session factory, so it
      // must be assigned before lines that reference it.
      this.regionProvider = new RegionProviderProvider(appComponentParam);
      this.searchBarFocusFactoryProvider = DoubleCheck.provider(SearchBarFocusFactory_Factory.create(regionProvider, userManagerProvider));
      this.searchBarSubmitFactoryProvider = DoubleCheck.provider(SearchBarSubmitFactory_Factory.create(regionProvider, userManagerProvider));
      this.searchPerformedFactoryProvider = DoubleCheck.provider(SearchPerformedFactory_Factory.create(userManagerProvider));
      this.appVersionProvider = new AppVersionProvider(appComponentParam);
      this.baseApplicationProvider = new BaseApplicationProvider(appComponentParam);
      // Session events draw on app metadata rather than the user manager, which is why they need
      // the version and base application bridges set just above.
      this.sessionFactoryProvider = DoubleCheck.provider(SessionFactory_Factory.create(appVersionProvider, baseApplicationProvider, regionProvider));
      // The raw Provider casts drop the generic types so the arguments match the factory's
      // parameter list; the method-level SuppressWarnings covers the resulting unchecked
      // conversions.
      this.uasEventFactoryProvider = DoubleCheck.provider(UasEventFactory_Factory.create((Provider) eventFactoryProvider, (Provider) leaveScreenFactoryProvider, (Provider) screenViewFactoryProvider, (Provider) searchBarFocusFactoryProvider, (Provider) searchBarSubmitFactoryProvider, (Provider) searchPerformedFactoryProvider, (Provider) sessionFactoryProvider));
      this.retrofitFactoryProvider = new RetrofitFactoryProvider(appComponentParam);
      // The API client depends on the Retrofit factory from the parent graph and on the cached
      // config provider, so it is built with whatever configuration UasConfigProvider first
      // resolved.
      this.universalAnalyticsApiProvider = DoubleCheck.provider(UniversalAnalyticsApi_Factory.create(retrofitFactoryProvider, uasConfigProvider));
      // Left unscoped, so WWAnalytics and UasAppCallbacks, created through the two providers
      // below, are each wired from their own get() on this provider rather than sharing one
      // uploader built here.
      this.uasEventUploaderProvider = UasEventUploader_Factory.create(applicationProvider, uasConfigProvider, provideUasEventDatabaseProvider, (Provider) universalAnalyticsApiProvider);
      // WWAnalytics shares the same cached config, database and event factory as the callbacks, so
      // events written through it land in the database the callbacks and uploader read.
      this.wWAnalyticsProvider = DoubleCheck.provider(WWAnalytics_Factory.create(uasConfigProvider, provideUasEventDatabaseProvider, uasEventFactoryProvider, uasEventUploaderProvider));
      this.uasAppCallbacksProvider = DoubleCheck.provider(UasAppCallbacks_Factory.create(wWAnalyticsProvider, provideUasEventDatabaseProvider, uasEventUploaderProvider));
    }

    /**
     * Returns the same UasAppCallbacks for every call on this component because its provider is
     * cached.
     */
    @Override
    public UasAppCallbacks getUasAppCallbacks() {
      return uasAppCallbacksProvider.get();
    }

    /**
     * Builds a new uploader on every call while reusing the cached config, database and API
     * client; a null Application from the parent graph raises NullPointerException here.
     */
    @Override
    public UasEventUploader getUasEventUploader() {
      return new UasEventUploader(Preconditions.checkNotNullFromComponent(appComponent.application()), uasConfigProvider.get(), provideUasEventDatabaseProvider.get(), universalAnalyticsApiProvider.get());
    }

    /**
     * Repeated calls return one WWAnalytics instance; the first call triggers construction of the
     * database, event factories and uploader it depends on.
     */
    @Override
    public WWAnalytics getWwAnalytics() {
      return wWAnalyticsProvider.get();
    }

    /**
     * Reads the Application from the parent graph each time; checkNotNullFromComponent throws
     * NullPointerException if the parent returns null.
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
     * Pulls UserManager from the parent graph on every get(), so any factory built from it
     * receives whatever instance AppComponent supplies at that moment.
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
     * Same pass-through pattern for Region.Provider; a null from the parent graph fails at the
     * first get() with NullPointerException.
     */
    private static final class RegionProviderProvider implements Provider<Region.Provider> {
      private final AppComponent appComponent;

      RegionProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Region.Provider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.regionProvider());
      }
    }

    /**
     * Supplies AppVersion from the parent graph; it is consulted only when the session factory is
     * first built.
     */
    private static final class AppVersionProvider implements Provider<AppVersion> {
      private final AppComponent appComponent;

      AppVersionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppVersion get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appVersion());
      }
    }

    /**
     * Supplies BaseApplication from the parent graph; like the other bridges it adds no caching of
     * its own.
     */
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

    /**
     * Supplies RetrofitFactory for the API client; it is read once in practice because the API
     * client provider that uses it is cached.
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
}
