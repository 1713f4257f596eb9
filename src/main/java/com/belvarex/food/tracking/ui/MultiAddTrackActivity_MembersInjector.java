/*
 * Fills the three @Inject fields of MultiAddTrackActivity from providers given at construction.
 * create only wraps the constructor. injectMembers calls get() on each provider once per call, so
 * each injection receives whatever that provider returns at that moment.
 */
package com.belvarex.food.tracking.ui;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.tracking.TrackingOmnitureHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiAddTrackActivity_MembersInjector implements MembersInjector<MultiAddTrackActivity> {
  private final Provider<ModelManagerFoods> modelManagerFoodsProvider;
  private final Provider<ModelManagerTracking> modelManagerTrackingProvider;
  private final Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider;

  public MultiAddTrackActivity_MembersInjector(Provider<ModelManagerFoods> modelManagerFoodsProvider, Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when injectMembers calls get() on it.
    assert modelManagerFoodsProvider != null;
    this.modelManagerFoodsProvider = modelManagerFoodsProvider;
    assert modelManagerTrackingProvider != null;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    assert trackingOmnitureHelperProvider != null;
    this.trackingOmnitureHelperProvider = trackingOmnitureHelperProvider;
  }

  public static MembersInjector<MultiAddTrackActivity> create(Provider<ModelManagerFoods> modelManagerFoodsProvider, Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {  
      return new MultiAddTrackActivity_MembersInjector(modelManagerFoodsProvider, modelManagerTrackingProvider, trackingOmnitureHelperProvider);
  }

  @Override
  public void injectMembers(MultiAddTrackActivity instance) {  
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.modelManagerFoods = modelManagerFoodsProvider.get();
    instance.modelManagerTracking = modelManagerTrackingProvider.get();
    instance.trackingOmnitureHelper = trackingOmnitureHelperProvider.get();
  }
}
