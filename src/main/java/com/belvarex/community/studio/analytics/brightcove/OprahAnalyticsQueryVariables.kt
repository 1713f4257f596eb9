/*
 * Carries the single video id that is sent as a query's variables.
 */
package com.belvarex.community.studio.analytics.brightcove

class OprahAnalyticsQueryVariables(private val videoId: Long)
