/*
 * Exposes the module's AccountDeletionUseCase provision through a static method. That method
 * passes an AccountManagementApi and an AppComponent to AccountManagementModule and rejects a null
 * result.
 */
package com.belvarex.accountmanagement.di;

import com.belvarex.accountmanagement.accountdeletion.domain.AccountDeletionUseCase;
import com.belvarex.accountmanagement.api.AccountManagementApi;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagementModule_ProvideAccountDeletionUseCaseFactory implements Factory<AccountDeletionUseCase> {
  /**
   * get() always throws AssertionError, so values come only from the static method.
   */
  @Override
  public AccountDeletionUseCase get() {
    throw new AssertionError();
  }

  public static AccountDeletionUseCase provideAccountDeletionUseCase(AccountManagementApi api,
      AppComponent component) {
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.provideAccountDeletionUseCase(api, component));
  }
}
