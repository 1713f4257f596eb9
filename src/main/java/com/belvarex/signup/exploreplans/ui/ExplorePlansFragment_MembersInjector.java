/*
 * Static setters that copy a user-preferences manager and a region into an ExplorePlansFragment's
 * fields, with no null checks or required order.
 */
package com.belvarex.signup.exploreplans.ui;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.networking.Region;

public final class ExplorePlansFragment_MembersInjector {

  public static void injectUserPrefs(ExplorePlansFragment instance, UserPreferencesManager userPrefs) { instance.userPrefs = userPrefs;

  }

  public static void injectRegion(ExplorePlansFragment instance, Region region) { instance.region = region;
 }
}
