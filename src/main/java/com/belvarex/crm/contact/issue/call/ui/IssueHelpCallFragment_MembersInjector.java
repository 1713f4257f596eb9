/*
 * Stores the supplied Analytics instance into the analytics field of an IssueHelpCallFragment.
 */
package com.belvarex.crm.contact.issue.call.ui;

import com.belvarex.analytics.Analytics;

public final class IssueHelpCallFragment_MembersInjector {
  public static void injectAnalytics(IssueHelpCallFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
