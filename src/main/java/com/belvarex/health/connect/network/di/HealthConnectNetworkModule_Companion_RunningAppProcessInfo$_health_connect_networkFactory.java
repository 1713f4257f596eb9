/*
 * Exposes the network module's running app process info through a static call that takes no
 * inputs.
 */
package com.belvarex.health.connect.network.di;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthConnectNetworkModule_Companion_RunningAppProcessInfo$_health_connect_networkFactory {
  public static ActivityManager.RunningAppProcessInfo runningAppProcessInfo$_health_connect_network() {
    // Fails with NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(HealthConnectNetworkModule.Companion.runningAppProcessInfo$_health_connect_network());
  }
}
