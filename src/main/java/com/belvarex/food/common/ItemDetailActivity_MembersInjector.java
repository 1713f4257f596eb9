package com.belvarex.food.common;

import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.MembersInjector;

/**
 * Field injectors that assign the dependencies directly, so both fields must stay non-private.
 */
public final class ItemDetailActivity_MembersInjector implements MembersInjector<ItemDetailActivity> {
  public static void injectTrackerDateManager(ItemDetailActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectUserManager(ItemDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
