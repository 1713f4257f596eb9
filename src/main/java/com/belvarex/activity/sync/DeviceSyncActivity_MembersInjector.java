/*
 * Fills a DeviceSyncActivity's env and region fields with one setter each. The two setters are
 * independent and may run in either order.
 */
package com.belvarex.activity.sync;

import com.belvarex.networking.Env;
import com.belvarex.networking.Region;

public final class DeviceSyncActivity_MembersInjector {
  public static void injectEnv(DeviceSyncActivity instance, Env env) {
    instance.env = env;
  }

  public static void injectRegion(DeviceSyncActivity instance, Region region) {
    instance.region = region;
  }
}
