/*
 * Declares ProfileAnalytics, a public class with no fields or methods.
 */
package com.belvarex.community.connect.profile.analytics;

import com.belvarex.community.connect.analytics.ConnectAnalytics;

public class ProfileAnalytics {
}
