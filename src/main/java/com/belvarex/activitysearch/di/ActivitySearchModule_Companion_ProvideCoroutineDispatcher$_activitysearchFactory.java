/*
 * Supplies the CoroutineDispatcher that ActivitySearchModule's companion provides. It takes no
 * inputs and calls the companion on each get().
 */
package com.belvarex.activitysearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActivitySearchModule_Companion_ProvideCoroutineDispatcher$_activitysearchFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher$_activitysearch();
  }

  public static CoroutineDispatcher provideCoroutineDispatcher$_activitysearch() {
    // A null dispatcher is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ActivitySearchModule.Companion.provideCoroutineDispatcher$_activitysearch());
  }
}
