/*
 * Creates TokenUsecaseImpl objects: each get call reads one TokenRepository from the stored
 * provider and builds a new use case with it, while create only wraps the provider in a factory.
 */
package com.belvarex.growth.iaf.domain.token;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenUsecaseImpl_Factory implements Factory<TokenUsecaseImpl> {
  private final Provider<TokenRepository> repositoryProvider;

  public TokenUsecaseImpl_Factory(Provider<TokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TokenUsecaseImpl get() {
    return new TokenUsecaseImpl(repositoryProvider.get());
  }

  public static TokenUsecaseImpl_Factory create(Provider<TokenRepository> repositoryProvider) {
    return new TokenUsecaseImpl_Factory(repositoryProvider);
  }
}
