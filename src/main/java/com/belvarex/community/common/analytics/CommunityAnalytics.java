package com.belvarex.community.common.analytics;

/**
 * Class reserved to store the common analytics properties and functionalities of the connect mobile app
 */

public class CommunityAnalytics {
}
