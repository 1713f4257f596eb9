/*
 * Stores a LoginEntryPointViewModel in a MagicLinkConfirmationFragment's field after its
 * base-class fields have been set.
 */
package com.belvarex.login.entrypoint.ui;

import com.belvarex.login.entrypoint.presentation.LoginEntryPointViewModel;

public final class MagicLinkConfirmationFragment_MembersInjector {
  public static void injectViewModel(MagicLinkConfirmationFragment instance,
      LoginEntryPointViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
