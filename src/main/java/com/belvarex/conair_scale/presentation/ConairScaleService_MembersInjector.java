/*
 * Assigns a BluetoothLeManager directly into the service's field, for injection into a service
 * instance that already exists.
 */
package com.belvarex.conair_scale.presentation;

import com.belvarex.bluetooth.manager.BluetoothLeManager;

public final class ConairScaleService_MembersInjector {
  public static void injectBluetoothLeManager(ConairScaleService instance,
      BluetoothLeManager bluetoothLeManager) {
    instance.bluetoothLeManager = bluetoothLeManager;
  }
}
