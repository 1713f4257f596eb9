/*
 * Obtains a NotificationManagerCompat for an Application from MainSettingsModule and refuses a
 * null result.
 */
package com.belvarex.mobile.settings.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainSettingsModule_ProvideNotificationManager$_ww_mobile_settingsFactory {
  /**
   * Static, so the component calls it without an instance of this class; a null from the module
   * throws NullPointerException.
   */
  public static NotificationManagerCompat provideNotificationManager$_ww_mobile_settings(MainSettingsModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager$_ww_mobile_settings(application));
  }
}
