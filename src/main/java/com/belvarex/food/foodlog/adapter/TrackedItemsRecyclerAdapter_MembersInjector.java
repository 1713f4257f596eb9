/*
 * Fills the tracking manager and user manager of a TrackedItemsRecyclerAdapter. injectMembers
 * pulls both from the providers given at construction, and each static method sets one field from
 * an object the caller supplies.
 */
package com.belvarex.food.foodlog.adapter;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.foundation.auth.user.UserManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TrackedItemsRecyclerAdapter_MembersInjector implements MembersInjector<TrackedItemsRecyclerAdapter> {
  private final Provider<ModelManagerTracking> modelManagerTrackingProvider;

  private final Provider<UserManager> userManagerProvider;

  public TrackedItemsRecyclerAdapter_MembersInjector(
      Provider<ModelManagerTracking> modelManagerTrackingProvider,
      Provider<UserManager> userManagerProvider) {
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(TrackedItemsRecyclerAdapter instance) {
    // Both fields must be set before the adapter handles gestures, because isReadOnlyMode reads
    // userManager on every tap and long press and deletes go through modelManagerTracking.
    instance.modelManagerTracking = modelManagerTrackingProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectModelManagerTracking(
      TrackedItemsRecyclerAdapter instance,
      ModelManagerTracking modelManagerTracking) {
    instance.modelManagerTracking = modelManagerTracking;
  }

  public static void injectUserManager(
      TrackedItemsRecyclerAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
