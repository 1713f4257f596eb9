/*
 * Static helper that obtains a VirtualWorkshopRepository from ExploreDataModule using the given
 * Context. If the module hands back null, checkNotNullFromProvides throws so the null never
 * reaches callers.
 */
package com.belvarex.explore.data.di;

import android.content.Context;

import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreDataModule_ProvideVirtualWorkshopRepositoryFactory implements Factory<VirtualWorkshopRepository> {
  public static VirtualWorkshopRepository provideVirtualWorkshopRepository(
      ExploreDataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVirtualWorkshopRepository(context));
  }
}
