/*
 * Writes a TrackerDateManager, a UserManager and a SelectedTabProvider straight into the matching
 * fields of a MyDayMoleFoodFragment. Each method is a plain assignment with no checks, and the
 * methods can be called in any order.
 */
package com.belvarex.myday.ui;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.foundation_util.SelectedTabProvider;

public final class MyDayMoleFoodFragment_MembersInjector {
  public static void injectTrackerDateManager(MyDayMoleFoodFragment instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectUserManager(MyDayMoleFoodFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSelectedTabProvider(MyDayMoleFoodFragment instance,
      SelectedTabProvider selectedTabProvider) {
    instance.selectedTabProvider = selectedTabProvider;
  }
}
