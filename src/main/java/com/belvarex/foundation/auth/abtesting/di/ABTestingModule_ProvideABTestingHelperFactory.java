/*
 * Gets an ABTestingHelper from ABTestingModule using a use-case instance, and rejects a null
 * result.
 */
package com.belvarex.foundation.auth.abtesting.di;

import com.belvarex.foundation.auth.abtesting.ABTestingHelper;
import com.belvarex.foundation.auth.abtesting.domain.ABTestingUsecaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ABTestingModule_ProvideABTestingHelperFactory
    implements Factory<ABTestingHelper> {
  private Provider<ABTestingUsecaseImpl> usecaseProvider;

  @Override
  public ABTestingHelper get() {
    return proxyProvideABTestingHelper(usecaseProvider.get());
  }

  public static ABTestingHelper proxyProvideABTestingHelper(ABTestingUsecaseImpl usecase) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        ABTestingModule.provideABTestingHelper(usecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
