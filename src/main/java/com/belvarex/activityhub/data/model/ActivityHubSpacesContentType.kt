/*
 * Lists the content types a space can declare; generateAdapter = false means no generated adapter,
 * so Moshi's own enum handling maps JSON strings to these constant names.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityHubSpacesContentType {
    PartnershipCard,
    Carousel,
    Placeholder,
    ActivityHubWeeklyProgress,
    ActivityHubDailyProgress,
    ActivityHubConnectADeviceCard,
    ActivityHubDevicesSync,
    ActivityHubPartnershipCards,
    FP22AHDailyView,
    FP22AHChartView,
    ArticleCard,
    ActivityProgress,
    Unknown,
}
