/*
 * Supplies the Bluetooth LE configuration: one scale model and one matching service intent. The
 * model gets its own coroutine scope built on a SupervisorJob, so a failing child coroutine does
 * not cancel its siblings. It also gets the user manager and a time provider.
 */
package com.belvarex.mobile.plugin

import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.conair_scale.domain.models.ConairScaleBluetoothLeModel
import com.belvarex.conair_scale.presentation.ConairScaleService
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class BluetoothLeConfiguration(
    userManager: UserManager
) : BluetoothLe.BluetoothLeConfig {

    override val bluetoothLeModels: Set<BluetoothLeModel> = setOf(
        ConairScaleBluetoothLeModel(
            CoroutineScope(SupervisorJob()),
            userManager,
            timeProvider = object : TimeProvider {
                // A getter, so each read returns the current system time rather than a fixed
                // instant.
                override val instant: Instant
                    get() = Clock.System.now()
            }
        )
    )

    override val serviceIntents: Set<BluetoothLe.ServiceIntent<*>> = setOf(
        ConairScaleService.ConairServiceIntent()
    )
}
