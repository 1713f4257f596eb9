/*
 * Adapts the login module's ViewModelProvider.Factory provision to Dagger's Factory interface.
 * Each get() takes a LoginViewModel from the injected provider, passes it to the module's method
 * and rejects a null result. The module and the provider are fixed at construction.
 */
package com.belvarex.foundation.auth.login.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.auth.login.presentation.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginSubcomponent_LoginModule_LoginViewModelFactory$android_foundation_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final LoginSubcomponent.LoginModule module;

  private final Provider<LoginViewModel> viewModelProvider;

  public LoginSubcomponent_LoginModule_LoginViewModelFactory$android_foundation_releaseFactory(
      LoginSubcomponent.LoginModule module, Provider<LoginViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // viewModelProvider.get() is called on every get(), so whether each call builds a new
    // LoginViewModel depends on how that provider is scoped.
    return proxyLoginViewModelFactory$android_foundation_release(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory proxyLoginViewModelFactory$android_foundation_release(
      LoginSubcomponent.LoginModule instance, LoginViewModel viewModel) {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        instance.loginViewModelFactory$android_foundation_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
