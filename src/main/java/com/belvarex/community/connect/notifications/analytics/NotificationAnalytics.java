/*
 * Declares an empty class with no fields or methods.
 */
package com.belvarex.community.connect.notifications.analytics;

import com.belvarex.community.connect.analytics.ConnectAnalytics;

public class NotificationAnalytics {
}
