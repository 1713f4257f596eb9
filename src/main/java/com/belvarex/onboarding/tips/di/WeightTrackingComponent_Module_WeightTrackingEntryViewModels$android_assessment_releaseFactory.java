/*
 * Produces a Set of WeightTrackingDayActivity.WeightTrackingEntryViewModel by handing a
 * LocalTipState, a UserManager and a WeightService to a WeightTrackingComponent.Module. get pulls
 * one value from each of the three providers and passes them, together with the module, to the
 * static proxy. The proxy calls the module and rejects a null set. A caller that already holds the
 * three values can call the proxy directly and skip the providers.
 */
package com.belvarex.onboarding.tips.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.onboarding.tips.activity.WeightTrackingDayActivity;
import com.belvarex.onboarding.tips.model.LocalTipState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class WeightTrackingComponent_Module_WeightTrackingEntryViewModels$android_assessment_releaseFactory
    implements Factory<Set<WeightTrackingDayActivity.WeightTrackingEntryViewModel>> {
  private final WeightTrackingComponent.Module module;

  private final Provider<LocalTipState> localTipStateProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WeightService> weightServiceProvider;

  /**
   * All four references are stored as given, with no null checks, so a null module or provider
   * fails only later, when get runs.
   */
  public WeightTrackingComponent_Module_WeightTrackingEntryViewModels$android_assessment_releaseFactory(
      WeightTrackingComponent.Module module,
      Provider<LocalTipState> localTipStateProvider,
      Provider<UserManager> userManagerProvider,
      Provider<WeightService> weightServiceProvider) {
    this.module = module;
    this.localTipStateProvider = localTipStateProvider;
    this.userManagerProvider = userManagerProvider;
    this.weightServiceProvider = weightServiceProvider;
  }

  @Override
  public Set<WeightTrackingDayActivity.WeightTrackingEntryViewModel> get() {
    // On every call the providers are read in the order local tip state, user manager, weight
    // service. Any side effects of their get methods therefore happen in that sequence, before the
    // module is asked.
    return proxyWeightTrackingEntryViewModels$android_assessment_release(
        module, localTipStateProvider.get(), userManagerProvider.get(), weightServiceProvider.get());
  }

  public static Set<WeightTrackingDayActivity.WeightTrackingEntryViewModel>
      proxyWeightTrackingEntryViewModels$android_assessment_release(
          WeightTrackingComponent.Module instance,
          LocalTipState localTipState,
          UserManager userManager,
          WeightService weightService) {
    return Preconditions.checkNotNull(
        instance.weightTrackingEntryViewModels$android_assessment_release(
            localTipState, userManager, weightService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
