/*
 * Static provision step for the quick-add repository: it asks the given module to build one from
 * the tracking manager and, through checkNotNullFromProvides, throws instead of returning a null
 * result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.quickadd.domain.QuickAddRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModelManagerModule_ProvideModelManagerQuickAddRepositoryFactory implements Factory<QuickAddRepository> {
  public static QuickAddRepository provideModelManagerQuickAddRepository(ModelManagerModule instance,
      ModelManagerTracking modelManagerTracking) {
    return Preconditions.checkNotNullFromProvides(instance.provideModelManagerQuickAddRepository(modelManagerTracking));
  }
}
