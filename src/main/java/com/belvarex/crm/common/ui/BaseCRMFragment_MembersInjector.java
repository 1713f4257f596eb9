/*
 * Static helpers that each store a supplied UserManager or Region directly into the matching field
 * of an existing BaseCRMFragment, one field per call.
 */
package com.belvarex.crm.common.ui;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;

public final class BaseCRMFragment_MembersInjector {
  public static void injectUserManager(BaseCRMFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRegion(BaseCRMFragment instance, Region region) {
    instance.region = region;
  }
}
