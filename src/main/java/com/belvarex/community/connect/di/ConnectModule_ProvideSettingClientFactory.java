/*
 * Builds a SettingClient around the SettingsService through ConnectModule.provideSettingClient. A
 * null result from the module raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.common.settings.network.SettingClient;
import com.belvarex.community.common.settings.network.SettingsService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideSettingClientFactory {
  public static SettingClient provideSettingClient(SettingsService settingsService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideSettingClient(settingsService));
  }
}
