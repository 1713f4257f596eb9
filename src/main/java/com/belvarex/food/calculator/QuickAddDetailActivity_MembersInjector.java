/*
 * Fills the three injected fields of QuickAddDetailActivity from Dagger providers. create and the
 * constructor keep one provider per field and assert that each one is non-null when assertions are
 * enabled. injectMembers calls each provider's get once per call and assigns the result straight
 * to the activity's package-visible fields. A null activity is rejected with a
 * NullPointerException before any provider is used.
 */
package com.belvarex.food.calculator;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.tracking.TrackingOmnitureHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddDetailActivity_MembersInjector implements MembersInjector<QuickAddDetailActivity> {
  private final Provider<ModelManagerTracking> modelManagerTrackingProvider;
  private final Provider<TrackerDateManager> trackerDateManagerProvider;
  private final Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider;

  public QuickAddDetailActivity_MembersInjector(
      Provider<ModelManagerTracking> modelManagerTrackingProvider, 
      Provider<TrackerDateManager> trackerDateManagerProvider, 
      Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {
    assert modelManagerTrackingProvider != null;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    assert trackerDateManagerProvider != null;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    assert trackingOmnitureHelperProvider != null;
    this.trackingOmnitureHelperProvider = trackingOmnitureHelperProvider;
  }

  public static MembersInjector<QuickAddDetailActivity> create(
      Provider<ModelManagerTracking> modelManagerTrackingProvider, 
      Provider<TrackerDateManager> trackerDateManagerProvider, 
      Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {
      return new QuickAddDetailActivity_MembersInjector(
          modelManagerTrackingProvider, trackerDateManagerProvider, trackingOmnitureHelperProvider);
  }

  @Override
  public void injectMembers(QuickAddDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get on each injection means the activity receives whatever each provider yields,
    // whether a shared instance or a new one.
    instance.modelManagerTracking = modelManagerTrackingProvider.get();
    instance.trackerDateManager = trackerDateManagerProvider.get();
    instance.trackingOmnitureHelper = trackingOmnitureHelperProvider.get();
  }
}
