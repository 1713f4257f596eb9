/*
 * Builds MoleAppConfigCallbacks by passing a user manager, a login event tracker and an app config
 * provider into MainModule's providesAppConfigLifecycleCallbacks. Each get resolves the three
 * providers first, in that order, and then calls the module. Keeping one instance is left to
 * whoever wraps this factory, as the component does with DoubleCheck.
 */
package com.belvarex.mobile.main.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.mole.appia.AppConfigProvider;
import com.belvarex.mole.callbacks.MoleAppConfigCallbacks;
import com.belvarex.mole.callbacks.MoleLoginEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesAppConfigLifecycleCallbacksFactory implements Factory<MoleAppConfigCallbacks> {
  private final MainModule module;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MoleLoginEventTracker> moleLoginEventTrackerProvider;

  private final Provider<AppConfigProvider> appConfigProvider;

  public MainModule_ProvidesAppConfigLifecycleCallbacksFactory(MainModule module,
      Provider<UserManager> userManagerProvider,
      Provider<MoleLoginEventTracker> moleLoginEventTrackerProvider,
      Provider<AppConfigProvider> appConfigProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.moleLoginEventTrackerProvider = moleLoginEventTrackerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public MoleAppConfigCallbacks get() {
    // An exception from any of the three providers stops creation before the module is called;
    // with the component's providers, the tracker and app config values come from their cached
    // instances.
    return providesAppConfigLifecycleCallbacks(module, userManagerProvider.get(), moleLoginEventTrackerProvider.get(), appConfigProvider.get());
  }

  public static MainModule_ProvidesAppConfigLifecycleCallbacksFactory create(MainModule module,
      Provider<UserManager> userManagerProvider,
      Provider<MoleLoginEventTracker> moleLoginEventTrackerProvider,
      Provider<AppConfigProvider> appConfigProvider) {
    return new MainModule_ProvidesAppConfigLifecycleCallbacksFactory(module, userManagerProvider, moleLoginEventTrackerProvider, appConfigProvider);
  }

  /**
   * Callable directly with ready values; a null from the module becomes a NullPointerException
   * instead of being handed out.
   */
  public static MoleAppConfigCallbacks providesAppConfigLifecycleCallbacks(MainModule instance,
      UserManager userManager, MoleLoginEventTracker moleLoginEventTracker,
      AppConfigProvider appConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigLifecycleCallbacks(userManager, moleLoginEventTracker, appConfigProvider));
  }
}
