/*
 * Supplies a CalendarUserDateUtil built by CalendarModule.provideUserDateUtil from the UserManager
 * that get pulls from its provider on each call.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideUserDateUtilFactory
    implements Factory<CalendarUserDateUtil> {
  private CalendarModule module;

  private Provider<UserManager> userManagerProvider;

  public CalendarModule_ProvideUserDateUtilFactory(
      CalendarModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CalendarUserDateUtil get() {
    return proxyProvideUserDateUtil(module, userManagerProvider.get());
  }

  /**
   * Calls the module and throws NullPointerException if it returns null, so injection never sees a
   * null util.
   */
  public static CalendarUserDateUtil proxyProvideUserDateUtil(
      CalendarModule instance, UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.provideUserDateUtil(userManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
