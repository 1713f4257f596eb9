/*
 * Static helpers that write an AppVersion and a FeedbackResponseViewModel straight into a
 * FeedbackResponseActivity's fields, replacing any earlier values.
 */
package com.belvarex.growth.feedback.response.ui;

import com.belvarex.appinfo.AppVersion;

public final class FeedbackResponseActivity_MembersInjector {
  public static void injectAppVersion(FeedbackResponseActivity instance, AppVersion appVersion) {
    instance.appVersion = appVersion;
  }

  public static void injectViewModel(FeedbackResponseActivity instance,
      FeedbackResponseViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
