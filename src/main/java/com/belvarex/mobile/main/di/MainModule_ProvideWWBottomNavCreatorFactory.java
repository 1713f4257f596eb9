/*
 * Wraps MainModule's provideWWBottomNavCreator as a Factory so it can sit in a Provider chain. get
 * calls the module on every invocation without caching, and a null from the module raises a
 * NullPointerException.
 */
package com.belvarex.mobile.main.di;

import com.belvarex.mole.appia.MoleBottomNavTabCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideWWBottomNavCreatorFactory implements Factory<MoleBottomNavTabCreator> {
  private final MainModule module;

  public MainModule_ProvideWWBottomNavCreatorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MoleBottomNavTabCreator get() {
    return provideWWBottomNavCreator(module);
  }

  public static MainModule_ProvideWWBottomNavCreatorFactory create(MainModule module) {
    return new MainModule_ProvideWWBottomNavCreatorFactory(module);
  }

  public static MoleBottomNavTabCreator provideWWBottomNavCreator(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWWBottomNavCreator());
  }
}
