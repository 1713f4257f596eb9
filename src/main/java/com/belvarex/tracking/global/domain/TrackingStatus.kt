/*
 * Status per pillar; a refresh with no data sets every pillar NOT_TRACKED.
 */
package com.belvarex.tracking.global.domain

enum class TrackingStatus {
    TRACKED, NOT_TRACKED
}
