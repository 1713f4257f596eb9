/*
 * Assigns the web-view activity's use case field directly, without any checks.
 */
package com.belvarex.foundation.ui.activity;

public final class GXPWebViewActivity_MembersInjector {
  public static void injectGpxUseCase(GXPWebViewActivity instance, GXPWebViewUseCase gpxUseCase) {
    instance.gpxUseCase = gpxUseCase;
  }
}
