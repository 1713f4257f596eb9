/*
 * Builds the widget feature's dependency graph. The builder takes a required AppComponent and
 * creates the two module objects itself, then returns a WidgetComponentImpl that supplies use
 * cases and fills the fields of the tracking and streaks workers and receivers. Objects taken from
 * AppComponent are fetched again on each request and null-checked. The streaks service, IO
 * dispatcher and streaks repository sit behind DoubleCheck providers, so each is made once per
 * component and shared, while the my-day summary chain is rebuilt on every call. The constructor
 * must finish initialize before any injection method reads those providers.
 */
package com.belvarex.widget.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.streaks.data.services.StreaksService;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory;
import com.belvarex.streaks.domain.repository.StreaksRepository;
import com.belvarex.widget.streaks.StreaksGlanceReceiver;
import com.belvarex.widget.streaks.StreaksGlanceReceiver_MembersInjector;
import com.belvarex.widget.streaks.data.StreaksWidgetWorker;
import com.belvarex.widget.streaks.data.StreaksWidgetWorker_MembersInjector;
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase;
import com.belvarex.widget.tracking.TrackingGlanceReceiver;
import com.belvarex.widget.tracking.TrackingGlanceReceiver_MembersInjector;
import com.belvarex.widget.tracking.data.TrackingWidgetWorker;
import com.belvarex.widget.tracking.data.TrackingWidgetWorker_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerWidgetComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TrackerDateModule trackerDateModule;

    private WidgetModule widgetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Required input; a null argument throws here at once instead of surfacing later in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The builder has no setters for the two modules, so both are always created here; if
     * appComponent(...) was never called, checkBuilderRequirement throws and no component is
     * built.
     */
    public WidgetComponent build() {
      if (trackerDateModule == null) {
        this.trackerDateModule = new TrackerDateModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WidgetComponentImpl(trackerDateModule, widgetModule, appComponent);
    }
  }

  private static final class WidgetComponentImpl implements WidgetComponent {
    private final AppComponent appComponent;

    private final TrackerDateModule trackerDateModule;

    private final WidgetModule widgetModule;

    private final WidgetComponentImpl widgetComponentImpl = this;

    /**
     * Not cached: each get() asks AppComponent again for the retrofit factory.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    /**
     * Set once in initialize; DoubleCheck makes every get() on this component return the same
     * instance.
     */
    private Provider<StreaksService> provideStreaksService$_streaks_dataProvider;

    private Provider<CoroutineDispatcher> provideIoDispatcher$_streaks_dataProvider;

    /**
     * Shared by streaksWidgetUseCase and injectStreaksWidgetWorker, so both see one repository per
     * component.
     */
    private Provider<StreaksRepository> provideStreaksRepository$_streaks_dataProvider;

    /**
     * Fields are assigned before initialize because initialize reads the appComponent field rather
     * than its parameter; reversing the order would hand null to AuthRetrofitFactoryProvider.
     */
    private WidgetComponentImpl(TrackerDateModule trackerDateModuleParam,
        WidgetModule widgetModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.trackerDateModule = trackerDateModuleParam;
      this.widgetModule = widgetModuleParam;
      initialize(trackerDateModuleParam, widgetModuleParam, appComponentParam);
    }

    /**
     * Creates a new service on each call from the app-level AuthRetrofitFactory;
     * checkNotNullFromComponent throws if AppComponent returns null.
     */
    private MyDaySummaryService myDaySummaryService() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MyDaySummaryDataSource myDaySummaryDataSource() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(myDaySummaryService());
    }

    /**
     * Returns a new repository on each call, combining the module's cache, a fresh network data
     * source, and the user preferences and user managers from AppComponent; two calls give two
     * separate repositories.
     */
    private MyDaySummaryRepository myDaySummaryRepository() {
      return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Order matters: the service provider wraps authRetrofitFactoryProvider, and the repository
     * provider wraps both the service and dispatcher providers, so each must be assigned before
     * the provider that uses it.
     */
    private void initialize(final TrackerDateModule trackerDateModuleParam,
        final WidgetModule widgetModuleParam, final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
      this.provideStreaksService$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory.create(authRetrofitFactoryProvider));
      this.provideIoDispatcher$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory.create());
      this.provideStreaksRepository$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory.create(provideStreaksService$_streaks_dataProvider, provideIoDispatcher$_streaks_dataProvider));
    }

    /**
     * Each call builds the whole summary chain again, plus a TrackerDateManager from
     * trackerDateModule, so callers never share a MyDaySummaryUseCase.
     */
    public MyDaySummaryUseCase myDaySummaryUseCase() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(myDaySummaryRepository(), TrackerDateModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(trackerDateModule));
    }

    @Override
    public StreaksWidgetUseCase streaksWidgetUseCase() {
      // The repository comes from the cached provider, so every use case built here shares one
      // StreaksRepository, while userManager is read from AppComponent again each time.
      return WidgetModule_ProvideStreaksWidgetUseCaseFactory.provideStreaksWidgetUseCase(widgetModule, provideStreaksRepository$_streaks_dataProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Java overload resolution picks the inject method by the argument's declared type, and each
     * overload only delegates to its private helper.
     */
    @Override
    public void inject(TrackingWidgetWorker worker) {
      injectTrackingWidgetWorker(worker);
    }

    @Override
    public void inject(TrackingGlanceReceiver receiver) {
      injectTrackingGlanceReceiver(receiver);
    }

    @Override
    public void inject(StreaksGlanceReceiver receiver) {
      injectStreaksGlanceReceiver(receiver);
    }

    @Override
    public void inject(StreaksWidgetWorker worker) {
      injectStreaksWidgetWorker(worker);
    }

    /**
     * Each worker gets a freshly built MyDaySummaryUseCase and TrackingWidgetUseCase; the same
     * instance passed in is returned.
     */
    private TrackingWidgetWorker injectTrackingWidgetWorker(TrackingWidgetWorker instance) {
      TrackingWidgetWorker_MembersInjector.injectMyDaySummaryUseCase(instance, myDaySummaryUseCase());
      TrackingWidgetWorker_MembersInjector.injectTrackingWidgetUseCase(instance, WidgetModule_ProvideTrackingWidgetUseCaseFactory.provideTrackingWidgetUseCase(widgetModule));
      return instance;
    }

    /**
     * Fields are set in order, and a null from AppComponent throws at that step, leaving the later
     * fields unset.
     */
    private TrackingGlanceReceiver injectTrackingGlanceReceiver(TrackingGlanceReceiver instance) {
      TrackingGlanceReceiver_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()));
      TrackingGlanceReceiver_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      TrackingGlanceReceiver_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      return instance;
    }

    /**
     * Same three app-level objects as the tracking receiver, each null-checked before it is
     * assigned.
     */
    private StreaksGlanceReceiver injectStreaksGlanceReceiver(StreaksGlanceReceiver instance) {
      StreaksGlanceReceiver_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()));
      StreaksGlanceReceiver_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      StreaksGlanceReceiver_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      return instance;
    }

    /**
     * The worker gets the shared repository directly and also a use case built on that same
     * repository, so both refer to one instance.
     */
    private StreaksWidgetWorker injectStreaksWidgetWorker(StreaksWidgetWorker instance) {
      StreaksWidgetWorker_MembersInjector.injectStreaksRepository(instance, provideStreaksRepository$_streaks_dataProvider.get());
      StreaksWidgetWorker_MembersInjector.injectStreaksWidgetUseCase(instance, streaksWidgetUseCase());
      return instance;
    }

    /**
     * Adapts AppComponent to a Provider so the DoubleCheck-wrapped service factory can pull the
     * retrofit factory only when it is first needed.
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
