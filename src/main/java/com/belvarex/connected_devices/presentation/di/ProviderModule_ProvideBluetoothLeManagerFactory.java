/*
 * Exposes ProviderModule's BluetoothLeManager binding as a static call: it passes the Application
 * to the module and throws NullPointerException if the module returns null.
 */
package com.belvarex.connected_devices.presentation.di;

import android.app.Application;

import com.belvarex.bluetooth.manager.BluetoothLeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProviderModule_ProvideBluetoothLeManagerFactory implements Factory<BluetoothLeManager> {
  public static BluetoothLeManager provideBluetoothLeManager(ProviderModule instance,
      Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothLeManager(context));
  }
}
