/*
 * Maps provider details to a Bluetooth LE model type for association removal. Only CONAIR has one,
 * and every other value yields null.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.conair_scale.domain.models.ConairScaleBluetoothLeModel
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails

internal fun ProviderDetails.getBluetoothLeModelType(): BluetoothLeModel.Type? = when (this) {
    ProviderDetails.CONAIR -> ConairScaleBluetoothLeModel.ConairScale
    else -> null
}
