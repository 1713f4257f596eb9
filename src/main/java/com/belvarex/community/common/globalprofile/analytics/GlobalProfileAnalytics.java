/*
 * Subclass of CommunityAnalytics that adds no members of its own.
 */
package com.belvarex.community.common.globalprofile.analytics;

import com.belvarex.community.common.analytics.CommunityAnalytics;

public class GlobalProfileAnalytics extends CommunityAnalytics {
}
