/*
 * Gets ConnectSettingsPreferences from ConnectModule using the Application and the
 * CommunityUserManager. Dagger's checkNotNullFromProvides throws a NullPointerException on a null
 * result, so a caller either gets an object or an exception.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.community.user.manager.CommunityUserManager;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideConnectSettingsPreferencesFactory {
  public static ConnectSettingsPreferences provideConnectSettingsPreferences(
      Application application, CommunityUserManager communityUserManager) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideConnectSettingsPreferences(application, communityUserManager));
  }
}
