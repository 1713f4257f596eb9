/*
 * Creates the SettingsService that SettingClient wraps, from the AuthRetrofitFactory through
 * ConnectModule. A null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.common.settings.network.SettingsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideSettingsServiceFactory {
  public static SettingsService provideSettingsService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideSettingsService(retrofitFactory));
  }
}
