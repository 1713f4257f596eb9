/*
 * Sets the analytics object on a given HeadspaceActivity by writing its field directly, so it is
 * filled from outside the class.
 */
package com.belvarex.food.headspace.ui;

import com.belvarex.food.headspace.analytics.HeadspaceAnalytics;


public final class HeadspaceActivity_MembersInjector {
  public static void injectHeadspaceAnalytics(HeadspaceActivity instance,
      HeadspaceAnalytics headspaceAnalytics) {
    instance.headspaceAnalytics = headspaceAnalytics;
  }
}
