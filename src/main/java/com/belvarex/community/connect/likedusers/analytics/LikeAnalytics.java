/*
 * Declares an empty public class holding no fields or methods of its own.
 */
package com.belvarex.community.connect.likedusers.analytics;

import com.belvarex.community.connect.analytics.ConnectAnalytics;

public class LikeAnalytics {

}
