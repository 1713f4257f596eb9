/*
 * Supplies CameraViewModel instances to Dagger through the held CameraModule. get forwards to the
 * static proxy, which calls provideCameraViewModel anew on every call, so nothing is cached.
 */
package com.belvarex.crm.camera.di;

import com.belvarex.crm.camera.viewmodel.CameraViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ProvideCameraViewModelFactory implements Factory<CameraViewModel> {
  private CameraModule module;

  public CameraModule_ProvideCameraViewModelFactory(CameraModule module) {
    this.module = module;
  }

  public static CameraModule_ProvideCameraViewModelFactory create(CameraModule module) {
    return new CameraModule_ProvideCameraViewModelFactory(module);
  }

  @Override
  public CameraViewModel get() {
    return proxyProvideCameraViewModel(module);
  }

  /**
   * A null from the module fails here with a NullPointerException carrying the message below,
   * instead of reaching whoever injects the view model.
   */
  public static CameraViewModel proxyProvideCameraViewModel(CameraModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCameraViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
