/*
 * Fills the three injectable fields of a TrackWeightActivity (cmxWeightService, coreWeightService
 * and user) from the providers given at construction. The static create method is a factory with
 * the same effect as the constructor.
 */
package com.belvarex.journey.ui.activity;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.service.CoreWeightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackWeightActivity_MembersInjector
    implements MembersInjector<TrackWeightActivity> {
  private final Provider<CmxWeightService> cmxWeightServiceProvider;

  private final Provider<CoreWeightService> coreWeightServiceProvider;

  private final Provider<User> userProvider;

  public TrackWeightActivity_MembersInjector(
      Provider<CmxWeightService> cmxWeightServiceProvider,
      Provider<CoreWeightService> coreWeightServiceProvider,
      Provider<User> userProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
    assert cmxWeightServiceProvider != null;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    assert coreWeightServiceProvider != null;
    this.coreWeightServiceProvider = coreWeightServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<TrackWeightActivity> create(
      Provider<CmxWeightService> cmxWeightServiceProvider,
      Provider<CoreWeightService> coreWeightServiceProvider,
      Provider<User> userProvider) {
    return new TrackWeightActivity_MembersInjector(
        cmxWeightServiceProvider, coreWeightServiceProvider, userProvider);
  }

  @Override
  public void injectMembers(TrackWeightActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider once, in field order, and assigns straight into
    // the activity's non-private fields.
    instance.cmxWeightService = cmxWeightServiceProvider.get();
    instance.coreWeightService = coreWeightServiceProvider.get();
    instance.user = userProvider.get();
  }
}
