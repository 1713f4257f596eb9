package com.belvarex.conair_scale.presentation

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.exceptions.BluetoothLeException
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.conair_scale.domain.models.ConairScaleBluetoothLeModel
import com.belvarex.conair_scale.presentation.di.ConairSingleton
import com.belvarex.conair_scale.presentation.feature.ConairScaleFeature
import com.belvarex.conair_scale.presentation.plugin.ConairScaleLoginPlugin
import com.belvarex.foundation.auth.isEnabled
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the member's paired Conair scale connected while the app is in front: the Bluetooth LE layer
 * starts it on each resume (and stops it in the background), the scale sheet once a scale is paired.
 * A sign-out releases the scale and stops the service.
 */
class ConairScaleService : Service() {

    @Inject
    lateinit var bluetoothLeManager: BluetoothLeManager

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        ConairSingleton.getComponent(this).inject(this)
        scope.launch {
            ConairScaleLoginPlugin.isLoggedInFlow.collect { loggedIn ->
                if (!loggedIn) {
                    bluetoothLeManager.getBluetoothLeModel(ConairScaleBluetoothLeModel.ConairScale)?.gattDevice?.release(forget = true)
                    stopSelf()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            bluetoothLeManager.getAssociatedDevice(ConairScaleBluetoothLeModel.ConairScale)?.let {
                bluetoothLeManager.connect(it)
            }
        } catch (e: BluetoothLeException) {
            Timber.e(e, "Conair: the paired scale could not be connected")
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    class ConairServiceIntent : BluetoothLe.ServiceIntent<ConairScaleService>(ConairScaleService::class) {
        override fun canExecute(): Boolean = isEnabled(ConairScaleFeature.CONAIR_SCALE)

        override fun hasStopped() {}
    }
}
