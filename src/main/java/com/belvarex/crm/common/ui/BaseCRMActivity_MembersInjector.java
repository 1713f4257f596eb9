/*
 * Static helpers that each store a supplied UserManager or Region directly into the matching field
 * of an existing BaseCRMActivity, one field per call.
 */
package com.belvarex.crm.common.ui;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;

public final class BaseCRMActivity_MembersInjector {
  public static void injectUserManager(BaseCRMActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRegion(BaseCRMActivity instance, Region region) {
    instance.region = region;
  }
}
