/*
 * Enumerates connected-devices values of the Feature type: a scale entry and two provider-error
 * entries.
 */
package com.belvarex.connected_devices.domain.feature

import com.belvarex.feature.Feature

enum class ConnectedDevicesFeature : Feature {
    CONAIR_SCALE,
    PROVIDER_CONNECTION_FAILED_ERROR,
    PROVIDER_CONNECTION_INVALID_ERROR;
}
