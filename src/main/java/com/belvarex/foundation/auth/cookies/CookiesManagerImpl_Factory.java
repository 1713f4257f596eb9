/*
 * Builds a CookiesManagerImpl around a CookiesRepository. The repository provider is kept and read
 * on every get(), so each call constructs a new manager through newInstance.
 */
package com.belvarex.foundation.auth.cookies;

import com.belvarex.foundation.auth.cookies.data.CookiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CookiesManagerImpl_Factory implements Factory<CookiesManagerImpl> {
  private final Provider<CookiesRepository> cookieRepoProvider;

  public CookiesManagerImpl_Factory(Provider<CookiesRepository> cookieRepoProvider) {
    this.cookieRepoProvider = cookieRepoProvider;
  }

  @Override
  public CookiesManagerImpl get() {
    // The repository is fetched here rather than at construction, so the provider decides whether
    // one repository is shared.
    return newInstance(cookieRepoProvider.get());
  }

  public static CookiesManagerImpl_Factory create(Provider<CookiesRepository> cookieRepoProvider) {
    return new CookiesManagerImpl_Factory(cookieRepoProvider);
  }

  public static CookiesManagerImpl newInstance(CookiesRepository cookieRepo) {
    return new CookiesManagerImpl(cookieRepo);
  }
}
