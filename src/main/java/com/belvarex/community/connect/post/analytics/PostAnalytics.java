/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.belvarex.community.connect.post.analytics;

import com.belvarex.community.connect.analytics.ConnectAnalytics;

public class PostAnalytics {
}
