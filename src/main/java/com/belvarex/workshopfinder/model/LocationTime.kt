/*
 * Names three time-of-day periods; LocationModelDomain keeps a set of them for each location.
 */
package com.belvarex.workshopfinder.model

enum class LocationTime {
    MORNING,
    AFTERNOON,
    EVENING
}
