package com.belvarex.crm.camera.ui;

import com.belvarex.crm.camera.viewmodel.CameraViewModel;

import dagger.MembersInjector;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  /**
   * Assigns the field directly, so viewModel must stay non-private in CameraActivity.
   */
  public static void injectViewModel(CameraActivity instance, CameraViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
