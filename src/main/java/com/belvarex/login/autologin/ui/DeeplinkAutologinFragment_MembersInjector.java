/*
 * Sets a DeeplinkAutologinFragment's fields from outside it, with one static method per
 * dependency, each storing the given view model or region provider without a null check.
 */
package com.belvarex.login.autologin.ui;

import com.belvarex.login.autologin.presentation.AutoLoginViewModel;
import com.belvarex.networking.Region;

public final class DeeplinkAutologinFragment_MembersInjector {
  public static void injectAutologinViewModel(DeeplinkAutologinFragment instance,
      AutoLoginViewModel autologinViewModel) {
    instance.autologinViewModel = autologinViewModel;
  }

  public static void injectRegionProvider(DeeplinkAutologinFragment instance,
      Region.Provider regionProvider) {
    instance.regionProvider = regionProvider;
  }
}
