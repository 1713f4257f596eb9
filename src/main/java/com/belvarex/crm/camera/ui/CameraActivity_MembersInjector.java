/*
 * Sets CameraActivity's viewModel field from a Provider of CameraViewModel. injectMembers fetches
 * a value from the provider each time and hands it to the static injectViewModel, which can also
 * be called directly with a ready instance.
 */
package com.belvarex.crm.camera.ui;

import com.belvarex.crm.camera.viewmodel.CameraViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraViewModel> viewModelProvider;

  public CameraActivity_MembersInjector(Provider<CameraViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CameraActivity> create(Provider<CameraViewModel> viewModelProvider) {
    return new CameraActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CameraActivity instance, CameraViewModel viewModel) {
    // Writes the field directly, so viewModel in CameraActivity must not be private.
    instance.viewModel = viewModel;
  }
}
