/*
 * Calls the module's provideMoleContentViewModel with a repository and throws NullPointerException
 * if it returns null. The content component calls it with a newly built repository on each view
 * model request.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.MoleRepository;
import com.belvarex.mole.content.MoleContentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleContentModule_ProvideMoleContentViewModelFactory {
  public static MoleContentViewModel provideMoleContentViewModel(MoleContentModule instance,
      MoleRepository moleRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleContentViewModel(moleRepository));
  }
}
