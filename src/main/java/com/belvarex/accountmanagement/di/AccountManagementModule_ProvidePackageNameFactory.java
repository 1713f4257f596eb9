/*
 * Returns the String that AccountManagementModule.providePackageName gives for an Application. A
 * null result throws, and get() always throws AssertionError.
 */
package com.belvarex.accountmanagement.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagementModule_ProvidePackageNameFactory implements Factory<String> {
  @Override
  public String get() {
    throw new AssertionError();
  }

  public static String providePackageName(Application app) {
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.providePackageName(app));
  }
}
