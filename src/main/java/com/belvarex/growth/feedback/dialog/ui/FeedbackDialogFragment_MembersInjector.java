/*
 * Static helpers that write an Application and an AppVersion straight into a
 * FeedbackDialogFragment's fields, replacing whatever each field held before.
 */
package com.belvarex.growth.feedback.dialog.ui;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;

public final class FeedbackDialogFragment_MembersInjector {
  public static void injectApplication(FeedbackDialogFragment instance, Application application) {
    instance.application = application;
  }

  public static void injectAppVersion(FeedbackDialogFragment instance, AppVersion appVersion) {
    instance.appVersion = appVersion;
  }
}
