/*
 * Stores a LoginEntryPointViewModel in a LoginEntryPointFragment's field, and the login
 * subcomponent calls it after setting the base-class fields.
 */
package com.belvarex.login.entrypoint.ui;

import com.belvarex.login.entrypoint.presentation.LoginEntryPointViewModel;

public final class LoginEntryPointFragment_MembersInjector {
  public static void injectLoginEntryPointViewModel(LoginEntryPointFragment instance,
      LoginEntryPointViewModel loginEntryPointViewModel) {
    instance.loginEntryPointViewModel = loginEntryPointViewModel;
  }
}
