/*
 * Tabs the journey screen can show; constant names double as tab-selection keys.
 */
package com.belvarex.journey.myjourney.presentation

enum class MyJourneyTab {
    Trends,
    Achievements,
    Challenges
}
