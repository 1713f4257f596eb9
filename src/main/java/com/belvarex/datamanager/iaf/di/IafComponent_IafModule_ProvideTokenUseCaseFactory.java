package com.belvarex.datamanager.iaf.di;

import com.belvarex.datamanager.iaf.TokenRepository;
import com.belvarex.datamanager.iaf.TokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IafComponent_IafModule_ProvideTokenUseCaseFactory implements Factory<TokenUseCase> {
  public static TokenUseCase provideTokenUseCase(IafComponent.IafModule instance,
      TokenRepository repository) {
    // Throws if the module's provideTokenUseCase returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenUseCase(repository));
  }
}
