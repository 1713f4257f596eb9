/*
 * Returns an ElevatedLoginTokenManager from the argument-free module method through a static call,
 * and turns a null result into a NullPointerException.
 */
package com.belvarex.accountmanagement.di;

import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagementModule_ProvideElevatedLoginTokenManagerFactory implements Factory<ElevatedLoginTokenManager> {
  /**
   * get() on an instance always throws AssertionError instead of providing a value.
   */
  @Override
  public ElevatedLoginTokenManager get() {
    throw new AssertionError();
  }

  public static ElevatedLoginTokenManager provideElevatedLoginTokenManager() {
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.provideElevatedLoginTokenManager());
  }
}
