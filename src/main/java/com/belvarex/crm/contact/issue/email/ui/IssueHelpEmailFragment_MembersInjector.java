/*
 * Static helpers that write the environment, app version and Analytics dependencies into an
 * existing IssueHelpEmailFragment. Each method sets one field directly and touches nothing else,
 * so they may run in any order.
 */
package com.belvarex.crm.contact.issue.email.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.networking.Env;

public final class IssueHelpEmailFragment_MembersInjector {
  public static void injectEnv(IssueHelpEmailFragment instance, Env env) {
    instance.env = env;
  }

  public static void injectAppVersion(IssueHelpEmailFragment instance, AppVersion appVersion) {
    instance.appVersion = appVersion;
  }

  public static void injectAnalytics(IssueHelpEmailFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
