/*
 * Turns the Bluetooth runtime permission into a stream of GRANTED or SHOW_RATIONALE states.
 * Subscribing to start() checks the current state: on builds that need BLUETOOTH_CONNECT it emits
 * GRANTED, emits SHOW_RATIONALE, or launches a system request for CONNECT and SCAN; on other
 * builds it emits GRANTED at once. The launcher callback wired in init turns the request result
 * into a later emission on the same flow. A denied request that needs no rationale emits nothing.
 */
package com.belvarex.bluetooth.permissions

import android.Manifest
import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import com.belvarex.bluetooth.BluetoothLeBuildUtil
import com.belvarex.bluetooth.launcher.RegisterResultPermissionLauncher
import com.belvarex.bluetooth.launcher.ResultActivityPermissionsLauncher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

class BluetoothLePermission private constructor(
  private val registerResultPermissionLauncher: RegisterResultPermissionLauncher,
  private val permissionChecker: PermissionChecker
) {
  enum class PermissionState {
    GRANTED,
    SHOW_RATIONALE
  }

  /**
   * No replay: a value emitted while nothing collects is lost, which is why start() emits from
   * onSubscription, after the collector is registered.
   */
  private val permissionStateFlow =
    MutableSharedFlow<PermissionState>(extraBufferCapacity = 1)

  init {
    // Only the CONNECT result decides the outcome; the SCAN result is not read.
    registerResultPermissionLauncher.setRegisterPermissionCallback { permissionsMap ->
      checkPermissions(permissionsMap, Manifest.permission.BLUETOOTH_CONNECT)
    }
  }

  @SuppressLint("InlinedApi")
  fun start(): SharedFlow<PermissionState> =
    permissionStateFlow.onSubscription {
      if (BluetoothLeBuildUtil.bluetoothConnectRequired()) {
        if (permissionChecker.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
          permissionStateFlow.tryEmit(PermissionState.GRANTED)
        } else if (checkIfWeShouldShowRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
          // if we should show rationale we emit the state and the start method stop it's execution
          // until you recall it again
          return@onSubscription
        } else {
          // Request the Bluetooth connect and scan permissions from the user
          registerResultPermissionLauncher.launch(
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
          )
        }
      } else {
        permissionStateFlow.tryEmit(PermissionState.GRANTED)
      }
    }

  private fun checkPermissions(permissionsMap: Map<String, Boolean>, permissionToCheck: String) {
    when {
      // A result map that lacks the permission matches neither branch and emits nothing.
      permissionsMap[permissionToCheck] == true -> permissionStateFlow.tryEmit(
        PermissionState.GRANTED
      )
      permissionsMap[permissionToCheck] == false -> {
        checkIfWeShouldShowRationale(permissionToCheck = permissionToCheck)
      }
    }
  }

  private fun checkIfWeShouldShowRationale(permissionToCheck: String): Boolean {
    val showRationale = permissionChecker.shouldShowRationale(permissionToCheck)
    if (showRationale) permissionStateFlow.tryEmit(
      PermissionState.SHOW_RATIONALE
    )

    return showRationale
  }

  companion object {
    fun createBluetoothLePermission(activity: ComponentActivity):
      BluetoothLePermission {
      // One launcher object serves as both request launcher and permission checker, and it is
      // registered with the activity before the permission object is built.
      return with(ResultActivityPermissionsLauncher()) {
        register(activity)
        BluetoothLePermission(this, this)
      }
    }
  }
}
