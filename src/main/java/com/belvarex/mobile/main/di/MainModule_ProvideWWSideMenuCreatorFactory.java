/*
 * The side menu counterpart of the bottom nav factory: get calls MainModule's
 * provideWWSideMenuCreator every time with no caching, and throws NullPointerException if the
 * module returns null.
 */
package com.belvarex.mobile.main.di;

import com.belvarex.mole.appia.MoleSideMenuCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideWWSideMenuCreatorFactory implements Factory<MoleSideMenuCreator> {
  private final MainModule module;

  public MainModule_ProvideWWSideMenuCreatorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MoleSideMenuCreator get() {
    return provideWWSideMenuCreator(module);
  }

  public static MainModule_ProvideWWSideMenuCreatorFactory create(MainModule module) {
    return new MainModule_ProvideWWSideMenuCreatorFactory(module);
  }

  public static MoleSideMenuCreator provideWWSideMenuCreator(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWWSideMenuCreator());
  }
}
