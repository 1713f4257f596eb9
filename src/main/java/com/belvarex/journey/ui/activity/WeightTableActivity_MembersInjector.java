/*
 * Dagger MembersInjector for WeightTableActivity: it holds one Provider per injected field and, in
 * injectMembers, copies a value from each into the activity's service and user fields. Direct
 * field access works because those fields are package-private and this class shares their package.
 */
package com.belvarex.journey.ui.activity;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.service.CoreWeightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightTableActivity_MembersInjector implements MembersInjector<WeightTableActivity>{
  private final Provider<CmxWeightService> cmxWeightServiceProvider;
  private final Provider<CoreWeightService> coreWeightServiceProvider;
  private final Provider<User> userProvider;

  public WeightTableActivity_MembersInjector(Provider<CmxWeightService> cmxWeightServiceProvider, Provider<CoreWeightService> coreWeightServiceProvider, Provider<User> userProvider) {  
    // Java assertions run only when enabled, so these checks may be skipped.
    assert cmxWeightServiceProvider != null;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    assert coreWeightServiceProvider != null;
    this.coreWeightServiceProvider = coreWeightServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<WeightTableActivity> create(Provider<CmxWeightService> cmxWeightServiceProvider, Provider<CoreWeightService> coreWeightServiceProvider, Provider<User> userProvider) {  
      return new WeightTableActivity_MembersInjector(cmxWeightServiceProvider, coreWeightServiceProvider, userProvider);
  }

  @Override
  public void injectMembers(WeightTableActivity instance) {  
    // A null activity fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cmxWeightService = cmxWeightServiceProvider.get();  
    instance.coreWeightService = coreWeightServiceProvider.get();  
    // The activity marks this field @Nullable and checks it before use.
    instance.user = userProvider.get(); 
  }
}
