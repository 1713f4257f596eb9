/*
 * Fills the fields of the weight feature's view models, activities and settings fragment. Each
 * inject method hands values to the target's MembersInjector, taking app-wide objects from
 * AppComponent and building services, the repository and the resource provider through
 * WeightModule's static provider methods. Nothing is kept between calls: each getter calls the
 * module again rather than reusing an earlier result, so one injection can build several services.
 * A component comes only from Builder, and any null from an AppComponent method or a module method
 * throws NullPointerException.
 */
package com.belvarex.weight.dagger;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.CoreMilestonesService;
import com.belvarex.weight.common.service.CoreWeightService;
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel;
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel_MembersInjector;
import com.belvarex.weight.milestones.presentation.MilestonesViewModel;
import com.belvarex.weight.milestones.presentation.MilestonesViewModel_MembersInjector;
import com.belvarex.weight.trackweight.ui.TrackWeightActivity;
import com.belvarex.weight.trackweight.ui.TrackWeightActivity_MembersInjector;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel_MembersInjector;
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity;
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity_MembersInjector;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel_MembersInjector;
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel;
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel_MembersInjector;
import com.belvarex.weight.weightsettings.ui.WeightSettingsFragment;
import com.belvarex.weight.weightsettings.ui.WeightSettingsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerWeightComponent implements WeightComponent {
  /**
   * Source of app-wide objects such as the auth retrofit factory, user manager, feature manager,
   * region and application; it is read again at each injection, and nothing from it is stored in
   * other fields here.
   */
  private final AppComponent appComponent;

  /**
   * Supplies the weight services, Gson, repository and resource provider; Builder always passes a
   * non-null module.
   */
  private final WeightModule weightModule;

  /**
   * Only Builder.build calls this, after ensuring both arguments are set.
   */
  private DaggerWeightComponent(WeightModule weightModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.weightModule = weightModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the service from the auth retrofit factory and a Gson taken from the module; the static
   * proxy throws if the module returns null.
   */
  private CmxWeightService getCmxWeightService() {
    return WeightModule_ProvideWeightServiceFactory.proxyProvideWeightService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  /**
   * Same steps as getCmxWeightService, through the core weight service factory.
   */
  private CoreWeightService getCoreWeightService() {
    return WeightModule_ProvideCoreWeightServiceFactory.proxyProvideCoreWeightService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  /**
   * Same steps again for the milestones service.
   */
  private CoreMilestonesService getCoreMilestonesService() {
    return WeightModule_ProvideCoreMilestonesServiceFactory.proxyProvideCoreMilestonesService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  /**
   * Builds all three services anew plus reads the user manager on each call, so injecting
   * WeightChartViewModel, which asks for the repository once, makes three service builds and three
   * Gson provider calls.
   */
  private WeightRepository getWeightRepository() {
    return WeightModule_ProvideWeightRepository$android_weight_releaseFactory.proxyProvideWeightRepository$android_weight_release(weightModule, getCmxWeightService(), getCoreWeightService(), getCoreMilestonesService(), Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps the application from AppComponent; used by both item view models and the chart view
   * model.
   */
  private IResourceProvider getIResourceProvider() {
    return WeightModule_ProvideIResourceProvider$android_weight_releaseFactory.proxyProvideIResourceProvider$android_weight_release(weightModule, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public inject overload forwards to the private method for the same type; Java picks the
   * overload from the argument's static type, so a subclass passed as its parent type receives
   * only the parent's fields.
   */
  @Override
  public void inject(WeightLogViewModel target) {
    injectWeightLogViewModel(target);
  }

  @Override
  public void inject(WeightLogItemViewModel target) {
    injectWeightLogItemViewModel(target);
  }

  @Override
  public void inject(MilestoneItemViewModel target) {
    injectMilestoneItemViewModel(target);
  }

  @Override
  public void inject(MilestonesViewModel target) {
    injectMilestonesViewModel(target);
  }

  @Override
  public void inject(WeightChartViewModel target) {
    injectWeightChartViewModel(target);
  }

  @Override
  public void inject(WeightJourneyActivity target) {
    injectWeightJourneyActivity(target);
  }

  @Override
  public void inject(TrackWeightActivity target) {
    injectTrackWeightActivity(target);
  }

  @Override
  public void inject(WeightSettingsFragment target) {
    injectWeightSettingsFragment(target);
  }

  /**
   * Sets the repository and three managers from AppComponent; the returned instance is the same
   * object passed in, and every caller here ignores it.
   */
  @CanIgnoreReturnValue
  private WeightLogViewModel injectWeightLogViewModel(WeightLogViewModel instance) {
    WeightLogViewModel_MembersInjector.injectWeightRepository(instance, getWeightRepository());
    WeightLogViewModel_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
    WeightLogViewModel_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNull(appComponent.persistentPreferencesManager(), "Cannot return null from a non-@Nullable component method"));
    WeightLogViewModel_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WeightLogItemViewModel injectWeightLogItemViewModel(WeightLogItemViewModel instance) {
    WeightLogItemViewModel_MembersInjector.injectIResourceProvider(instance, getIResourceProvider());
    WeightLogItemViewModel_MembersInjector.injectRegion(instance, Preconditions.checkNotNull(appComponent.region(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private MilestoneItemViewModel injectMilestoneItemViewModel(MilestoneItemViewModel instance) {
    MilestoneItemViewModel_MembersInjector.injectIResourceProvider(instance, getIResourceProvider());
    return instance;
  }

  @CanIgnoreReturnValue
  private MilestonesViewModel injectMilestonesViewModel(MilestonesViewModel instance) {
    MilestonesViewModel_MembersInjector.injectWeightRepository(instance, getWeightRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private WeightChartViewModel injectWeightChartViewModel(WeightChartViewModel instance) {
    WeightChartViewModel_MembersInjector.injectWeightRepository(instance, getWeightRepository());
    WeightChartViewModel_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
    WeightChartViewModel_MembersInjector.injectResourceProvider(instance, getIResourceProvider());
    WeightChartViewModel_MembersInjector.injectRegion(instance, Preconditions.checkNotNull(appComponent.region(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WeightJourneyActivity injectWeightJourneyActivity(WeightJourneyActivity instance) {
    WeightJourneyActivity_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNull(appComponent.persistentPreferencesManager(), "Cannot return null from a non-@Nullable component method"));
    WeightJourneyActivity_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private TrackWeightActivity injectTrackWeightActivity(TrackWeightActivity instance) {
    // This activity gets the two weight services directly rather than through WeightRepository,
    // and each comes from a new module call.
    TrackWeightActivity_MembersInjector.injectCmxWeightService(instance, getCmxWeightService());
    TrackWeightActivity_MembersInjector.injectCoreWeightService(instance, getCoreWeightService());
    TrackWeightActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
    TrackWeightActivity_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WeightSettingsFragment injectWeightSettingsFragment(WeightSettingsFragment instance) {
    // Like TrackWeightActivity it takes a service directly, plus feature manager, user manager and
    // region.
    WeightSettingsFragment_MembersInjector.injectCmxWeightService(instance, getCmxWeightService());
    WeightSettingsFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    WeightSettingsFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
    WeightSettingsFragment_MembersInjector.injectRegion(instance, Preconditions.checkNotNull(appComponent.region(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the constructor arguments; appComponent is required, and weightModule is filled with
   * a new WeightModule at build time because nothing in this class sets it.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private WeightModule weightModule;

    private Builder() {
    }

    /**
     * Rejects null at once; calling again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WeightComponent build() {
      if (weightModule == null) {
        this.weightModule = new WeightModule();
      }
      // Throws IllegalStateException when appComponent was never set, so no component exists
      // without one.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build call returns a new component object.
      return new DaggerWeightComponent(weightModule, appComponent);
    }
  }
}
