/*
 * Dagger members injector for ItemDetailActivity. It holds one provider each for
 * TrackerDateManager and UserManager. injectMembers pulls a value from each provider and assigns
 * it straight onto the activity's fields, so those fields cannot be private. The static inject
 * methods allow either field to be set on its own.
 */
package com.belvarex.food.common;

import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemDetailActivity_MembersInjector implements MembersInjector<ItemDetailActivity> {
  private final Provider<TrackerDateManager> trackerDateManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public ItemDetailActivity_MembersInjector(
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ItemDetailActivity instance) {
    // get() is called on every injection; whether it returns a shared or a fresh instance depends
    // on how the binding is scoped.
    injectTrackerDateManager(instance, trackerDateManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectTrackerDateManager(ItemDetailActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectUserManager(ItemDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
