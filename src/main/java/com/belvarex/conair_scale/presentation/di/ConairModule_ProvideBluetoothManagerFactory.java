/*
 * Exposes a static entry point that asks ConairModule for a BluetoothLeManager built from the
 * given Application and throws instead of returning a null result.
 */
package com.belvarex.conair_scale.presentation.di;

import android.app.Application;

import com.belvarex.bluetooth.manager.BluetoothLeManager;

import dagger.internal.Preconditions;

public final class ConairModule_ProvideBluetoothManagerFactory {
  public static BluetoothLeManager provideBluetoothManager(ConairModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothManager(application));
  }
}
