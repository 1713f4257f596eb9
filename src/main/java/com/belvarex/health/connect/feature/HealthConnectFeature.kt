/*
 * Two Feature values named for Google Health Connect and for its sync service; the enum adds no
 * behavior of its own.
 */
package com.belvarex.health.connect.feature

import com.belvarex.feature.Feature

enum class HealthConnectFeature : Feature {
    GOOGLE_HEALTH_CONNECT,
    SYNC_HEALTH_CONNECT_SERVICE;
}
