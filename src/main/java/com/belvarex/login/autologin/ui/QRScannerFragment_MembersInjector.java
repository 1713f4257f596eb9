/*
 * Stores a region provider directly in a QRScannerFragment's field, with no checking.
 */
package com.belvarex.login.autologin.ui;

import com.belvarex.networking.Region;

public final class QRScannerFragment_MembersInjector {
  public static void injectRegionProvider(QRScannerFragment instance,
      Region.Provider regionProvider) {
    instance.regionProvider = regionProvider;
  }
}
