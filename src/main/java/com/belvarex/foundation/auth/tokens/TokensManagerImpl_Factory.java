/*
 * Creates TokensManagerImpl instances around a TokensRepository that is resolved from its provider
 * each time get runs, so every call returns a new manager. newInstance takes the repository
 * directly and skips the provider.
 */
package com.belvarex.foundation.auth.tokens;

import com.belvarex.foundation.auth.tokens.data.TokensRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokensManagerImpl_Factory implements Factory<TokensManagerImpl> {
  private final Provider<TokensRepository> tokensRepoProvider;

  public TokensManagerImpl_Factory(Provider<TokensRepository> tokensRepoProvider) {
    this.tokensRepoProvider = tokensRepoProvider;
  }

  @Override
  public TokensManagerImpl get() {
    return newInstance(tokensRepoProvider.get());
  }

  public static TokensManagerImpl_Factory create(Provider<TokensRepository> tokensRepoProvider) {
    return new TokensManagerImpl_Factory(tokensRepoProvider);
  }

  public static TokensManagerImpl newInstance(TokensRepository tokensRepo) {
    return new TokensManagerImpl(tokensRepo);
  }
}
