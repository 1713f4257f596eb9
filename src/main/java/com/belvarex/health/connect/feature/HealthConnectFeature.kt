package com.belvarex.health.connect.feature

import com.belvarex.feature.Feature

enum class HealthConnectFeature : Feature {
    GOOGLE_HEALTH_CONNECT,
    SYNC_HEALTH_CONNECT_SERVICE;

    /**
     * getName returns the enum constant's own name, so renaming a constant changes the key the
     * feature is looked up by.
     */
    override fun getName(): String {
        return name
    }
}
