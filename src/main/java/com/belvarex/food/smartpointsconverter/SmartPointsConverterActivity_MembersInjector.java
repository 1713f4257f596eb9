/*
 * Dagger members injector that fills a SmartPointsConverterActivity's fields from three providers.
 * The two model manager fields are set through static helpers of
 * ModelDetailActivity_MembersInjector, while omnitureHelper is assigned directly from its
 * provider. Providers are kept from construction and queried each time injectMembers runs, so
 * every injection receives whatever the providers supply at that moment.
 */
package com.belvarex.food.smartpointsconverter;

import com.belvarex.food.common.ModelDetailActivity_MembersInjector;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartPointsConverterActivity_MembersInjector implements MembersInjector<SmartPointsConverterActivity> {
  private final Provider<ModelManagerFoods> modelManagerFoodsProvider;

  private final Provider<ModelManagerTracking> modelManagerTrackingProvider;

  private final Provider<SmartPointsConverterOmnitureHelper> omnitureHelperProvider;

  public SmartPointsConverterActivity_MembersInjector(Provider<ModelManagerFoods> modelManagerFoodsProvider, Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<SmartPointsConverterOmnitureHelper> omnitureHelperProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // unchanged.
    assert modelManagerFoodsProvider != null;
    this.modelManagerFoodsProvider = modelManagerFoodsProvider;
    assert modelManagerTrackingProvider != null;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    assert omnitureHelperProvider != null;
    this.omnitureHelperProvider = omnitureHelperProvider;
  }

  public static MembersInjector<SmartPointsConverterActivity> create(Provider<ModelManagerFoods> modelManagerFoodsProvider, Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<SmartPointsConverterOmnitureHelper> omnitureHelperProvider) {  
      return new SmartPointsConverterActivity_MembersInjector(modelManagerFoodsProvider, modelManagerTrackingProvider, omnitureHelperProvider);
  }

  @Override
  public void injectMembers(SmartPointsConverterActivity instance) {  
    // A null activity is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the providers themselves rather than provided values.
    ModelDetailActivity_MembersInjector.injectModelManagerFoods(instance, modelManagerFoodsProvider);
    ModelDetailActivity_MembersInjector.injectModelManagerTracking(instance, modelManagerTrackingProvider);
    // Direct assignment requires omnitureHelper to be accessible from this package.
    instance.omnitureHelper = omnitureHelperProvider.get();
  }
}
