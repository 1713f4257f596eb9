/*
 * These are the screen modes the reducer moves State between; Idle is only ever the initial mode.
 */
package com.belvarex.onb_roadmap.presentation

sealed class Screen {
    object Idle: Screen()
    object Loading: Screen()
    object RoadmapLoaded: Screen()
    object Error: Screen()
}
