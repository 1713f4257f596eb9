/*
 * Persists, per BluetoothLeModel.Type, the set of MAC addresses tied to companion device
 * associations, as Moshi JSON in SharedPreferences. Each type uses its simple class name as both
 * the preference key and the map key, so a stored value is a map holding that one key. Reads
 * cross-check stored addresses against the manager's current associations;
 * getAssociatedMacAddresses drops the entry when they disagree, and removeAssociation also
 * disassociates the addresses. saveAssociation announces the device's type on newConnectionFlow.
 */
package com.belvarex.bluetooth.store

import android.annotation.SuppressLint
import android.companion.CompanionDeviceManager
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.bluetooth.BluetoothLeDevice
import com.belvarex.bluetooth.model.BluetoothLeModel
import kotlinx.coroutines.flow.MutableSharedFlow

class BluetoothAssociationStore(private val sharedPreferences: SharedPreferences) {
  private val moshi =
    Moshi.Builder()
      .build()

  private val typeSet = Types.newParameterizedType(Set::class.java, String::class.java)
  private val parameterizedType = Types.newParameterizedType(Map::class.java, String::class.java, typeSet)
  /**
   * Buffers one undelivered type for a slow collector; with no collector, emissions are lost.
   */
  private val newConnectionFlow = MutableSharedFlow<BluetoothLeModel.Type>(extraBufferCapacity = 1)
  /**
   * Only valid for BLE associations, checks if you've made an association and if that association still exists.
   */
  internal fun hasAssociatedDevice(type: BluetoothLeModel.Type, companionDeviceManager:CompanionDeviceManager): Boolean {
    val adapter: JsonAdapter<Map<String, Set<String>>> = moshi.adapter(parameterizedType)
    // A missing key yields an empty string, which counts as no association.
    val json = sharedPreferences.getString(type.name(), "") ?: ""
    if (json.isEmpty()) {
      return false
    }
    val associations: Map<String, Set<String>> = adapter.fromJson(json) ?: emptyMap()
    val associationsInSP = associations[type.name()] ?: emptySet()
    // An empty stored set passes this check, since containsAll of nothing is true.
    val isAssociatedWithCurrentDevice = associationsInSP.isInDeviceManager(companionDeviceManager)
    val hasAssociatedDevice = associations[type.name()] != null
    return isAssociatedWithCurrentDevice && hasAssociatedDevice
  }

  /**
   * Only valid for BLE associations, use to get saved MAC addresses. Check with [hasAssociatedDevice] first
   */
  internal fun getAssociatedMacAddresses(
    type: BluetoothLeModel.Type,
    companionDeviceManager: CompanionDeviceManager
  ): Set<String>? {
    val adapter: JsonAdapter<Map<String, Set<String>>> = moshi.adapter(parameterizedType)
    val json = sharedPreferences.getString(type.name(), "") ?: ""
    if (json.isEmpty()) {
      return null
    }
    val associations: Map<String, Set<String>> = adapter.fromJson(json) ?: emptyMap()
    // If any stored address is no longer associated in the manager, the whole preference entry is
    // removed, so the next call returns null at the empty-json check.
    return if ((associations[type.name()] ?: emptySet()).isInDeviceManager(companionDeviceManager)) {
      associations[type.name()]
    } else {
      sharedPreferences.edit().remove(type.name()).apply()
      null
    }
  }

  internal fun saveAssociation(bluetoothLeDevice: BluetoothLeDevice) {
    val type = bluetoothLeDevice.bleModel.type
    val bluetoothDevice = bluetoothLeDevice.bluetoothDevice
    val json = sharedPreferences.getString(type.name(), "") ?: ""
    val adapter: JsonAdapter<Map<String, Set<String>>> = moshi.adapter(parameterizedType)
    // A first save builds a new map; for example, a type class named Foo with address AA is
    // written as {"Foo":["AA"]}.
    val newMap: Map<String, Set<String>> = if (json.isEmpty()) {
      mutableMapOf(type.name() to setOf(bluetoothDevice.address))
    } else {
      val map = adapter.fromJson(json) as MutableMap<String, Set<String>>
      val newSet = map[type.name()]?.toMutableSet()?.apply {
        add(bluetoothDevice.address)
      }
      if (newSet != null) {
        // The set is copied and extended, so an address already present leaves it unchanged.
        map.toMutableMap().apply { this[type.name()] = newSet }
      } else map
    }
    val newJson = adapter.toJson(newMap)
    sharedPreferences.edit().putString(type.name(), newJson).apply()

    newConnectionFlow.tryEmit(bluetoothLeDevice.bleModel.type)
  }

  /**
   * Removes the stored association for the given type and disassociates its MAC addresses
   * from the companion device manager.
   */
  @SuppressLint("NewApi")
  internal fun removeAssociation(type: BluetoothLeModel.Type, companionDeviceManager: CompanionDeviceManager) {
    val adapter: JsonAdapter<Map<String, Set<String>>> = moshi.adapter(parameterizedType)
    val json = sharedPreferences.getString(type.name(), "") ?: ""
    if (json.isNotBlank()) {
      val macAddresses = adapter.fromJson(json) ?: emptyMap()
      sharedPreferences.edit().remove(type.name()).apply()
      // The preference entry is removed before disassociating, so if a disassociate call fails the
      // stored entry is already gone.
      macAddresses[type.name()]?.forEach { companionDeviceManager.disassociate(it) }
    }
  }

  @SuppressLint("NewApi")
  private fun Set<String>.isInDeviceManager(companionDeviceManager: CompanionDeviceManager) =
    companionDeviceManager.associations.containsAll(
      this
    )

  /**
   * Uses the simple class name only, so two Type classes with the same simple name in different
   * packages share one key.
   */
  private fun BluetoothLeModel.Type.name() = this.javaClass.simpleName
}
