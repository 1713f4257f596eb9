/*
 * Dagger factory that builds a TokenUseCaseImpl from a TokenRepository supplied by a provider.
 */
package com.belvarex.datamanager.iaf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenUseCaseImpl_Factory implements Factory<TokenUseCaseImpl> {
  private final Provider<TokenRepository> repositoryProvider;

  public TokenUseCaseImpl_Factory(Provider<TokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TokenUseCaseImpl get() {
    // The provider is asked afresh on each call, and each call returns a new use case instance.
    return newInstance(repositoryProvider.get());
  }

  public static TokenUseCaseImpl_Factory create(Provider<TokenRepository> repositoryProvider) {
    return new TokenUseCaseImpl_Factory(repositoryProvider);
  }

  public static TokenUseCaseImpl newInstance(TokenRepository repository) {
    return new TokenUseCaseImpl(repository);
  }
}
