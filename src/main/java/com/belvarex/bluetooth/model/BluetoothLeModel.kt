/*
 * Describes a BLE device to scan for and connect to: service UUIDs, an optional name, connection
 * and single-device flags, and a Type tag, tied to the GattDevice whose event stream subclasses
 * read through events. Equality and hash cover all six constructor properties.
 */
package com.belvarex.bluetooth.model

import com.belvarex.bluetooth.gatt.GattDevice
import com.belvarex.bluetooth.gatt.GattEvent
import kotlinx.coroutines.flow.SharedFlow

abstract class BluetoothLeModel(
  val advertisingServiceUUIDS: List<String>,
  val deviceName: String?,
  val autoConnect: Boolean,
  val scanSingleDevice: Boolean,
  val type: Type,
  val gattDevice: GattDevice
) {

  /**
   * Read once at construction, so subclasses see the flow the device exposed at that moment.
   */
  protected val events: SharedFlow<GattEvent> = gattDevice.events

  abstract fun onClear()

  /**
   * Lets code in the module run the subclass cleanup hook.
   */
  internal fun clear() = onClear()

  interface Type

  /**
   * Instances of different subclasses never compare equal, even with identical properties.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BluetoothLeModel

    if (advertisingServiceUUIDS != other.advertisingServiceUUIDS) return false
    if (deviceName != other.deviceName) return false
    if (autoConnect != other.autoConnect) return false
    if (scanSingleDevice != other.scanSingleDevice) return false
    if (gattDevice != other.gattDevice) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    var result = advertisingServiceUUIDS.hashCode()
    result = 31 * result + (deviceName?.hashCode() ?: 0)
    result = 31 * result + (if (autoConnect) 1 else 0)
    result = 31 * result + (if (scanSingleDevice) 1 else 0)
    result = 31 * result + gattDevice.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }
}
