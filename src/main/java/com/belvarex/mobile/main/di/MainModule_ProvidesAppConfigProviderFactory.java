/*
 * Produces an AppConfigProvider from a bottom nav tab creator and a side menu creator through
 * MainModule's providesAppConfigProvider. get fetches one of each from its providers, bottom nav
 * first, then calls the static method, which throws NullPointerException if the module returns
 * null.
 */
package com.belvarex.mobile.main.di;

import com.belvarex.mole.appia.AppConfigProvider;
import com.belvarex.mole.appia.MoleBottomNavTabCreator;
import com.belvarex.mole.appia.MoleSideMenuCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesAppConfigProviderFactory implements Factory<AppConfigProvider> {
  private final MainModule module;

  private final Provider<MoleBottomNavTabCreator> moleBottomNavTabCreatorProvider;

  private final Provider<MoleSideMenuCreator> moleSideMenuCreatorProvider;

  public MainModule_ProvidesAppConfigProviderFactory(MainModule module,
      Provider<MoleBottomNavTabCreator> moleBottomNavTabCreatorProvider,
      Provider<MoleSideMenuCreator> moleSideMenuCreatorProvider) {
    this.module = module;
    this.moleBottomNavTabCreatorProvider = moleBottomNavTabCreatorProvider;
    this.moleSideMenuCreatorProvider = moleSideMenuCreatorProvider;
  }

  @Override
  public AppConfigProvider get() {
    // Nothing is cached here: each get calls both creator providers again and builds another
    // config provider, which is why the component wraps this factory in DoubleCheck to keep a
    // single one.
    return providesAppConfigProvider(module, moleBottomNavTabCreatorProvider.get(), moleSideMenuCreatorProvider.get());
  }

  public static MainModule_ProvidesAppConfigProviderFactory create(MainModule module,
      Provider<MoleBottomNavTabCreator> moleBottomNavTabCreatorProvider,
      Provider<MoleSideMenuCreator> moleSideMenuCreatorProvider) {
    return new MainModule_ProvidesAppConfigProviderFactory(module, moleBottomNavTabCreatorProvider, moleSideMenuCreatorProvider);
  }

  public static AppConfigProvider providesAppConfigProvider(MainModule instance,
      MoleBottomNavTabCreator moleBottomNavTabCreator,
      MoleSideMenuCreator moleSideMenuCreator) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigProvider(moleBottomNavTabCreator, moleSideMenuCreator));
  }
}
