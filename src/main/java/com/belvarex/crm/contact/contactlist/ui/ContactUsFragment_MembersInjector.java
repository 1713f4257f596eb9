/*
 * Static helpers that write dependencies into an existing ContactUsFragment: a Region.Provider,
 * rather than a Region value, and an Analytics instance, one field per call.
 */
package com.belvarex.crm.contact.contactlist.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.networking.Region;

public final class ContactUsFragment_MembersInjector {
  public static void injectRegionProvider(ContactUsFragment instance,
      Region.Provider regionProvider) {
    instance.regionProvider = regionProvider;
  }

  public static void injectAnalytics(ContactUsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
