/*
 * Assigns the given Analytics object straight onto a BarcodeScannerActivity's field, without
 * checks or a return value.
 */
package com.belvarex.food.barcodescanner.presentation;

import com.belvarex.analytics.Analytics;

public final class BarcodeScannerActivity_MembersInjector {
  public static void injectAnalytics(BarcodeScannerActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
