/*
 * Creates OidcService instances from providers for the environment, the OIDC, MFA, OAuth grant and
 * autologin APIs, and the AppComponent. get pulls one value from each provider and passes them to
 * newInstance, which calls the OidcService constructor, while create and the constructor only
 * store the providers. Each get call yields a new OidcService.
 */
package com.belvarex.foundation.auth.networking.oidc;

import com.belvarex.foundation.auth.autologin.api.AutologinApi;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantApi;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAApi;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.networking.Env;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OidcService_Factory implements Factory<OidcService> {
  /**
   * Env.Provider is a type nested in Env and is distinct from javax.inject.Provider, so this field
   * is a javax.inject.Provider that produces an Env.Provider.
   */
  private final Provider<Env.Provider> envProvider;

  private final Provider<OidcApi> oidcApiProvider;

  private final Provider<MFAApi> mfaApiProvider;

  private final Provider<OAuthGrantApi> oAuthGrantApiProvider;

  private final Provider<AutologinApi> autologinApiProvider;

  private final Provider<AppComponent> appComponentProvider;

  public OidcService_Factory(Provider<Env.Provider> envProvider,
      Provider<OidcApi> oidcApiProvider, Provider<MFAApi> mfaApiProvider,
      Provider<OAuthGrantApi> oAuthGrantApiProvider, Provider<AutologinApi> autologinApiProvider,
      Provider<AppComponent> appComponentProvider) {
    this.envProvider = envProvider;
    this.oidcApiProvider = oidcApiProvider;
    this.mfaApiProvider = mfaApiProvider;
    this.oAuthGrantApiProvider = oAuthGrantApiProvider;
    this.autologinApiProvider = autologinApiProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public OidcService get() {
    // Providers are evaluated in argument order, one call each, so an exception thrown by one
    // provider leaves the later ones unresolved and no OidcService is built.
    return newInstance(envProvider.get(), oidcApiProvider.get(), mfaApiProvider.get(), oAuthGrantApiProvider.get(), autologinApiProvider.get(), appComponentProvider.get());
  }

  public static OidcService_Factory create(Provider<Env.Provider> envProvider,
      Provider<OidcApi> oidcApiProvider, Provider<MFAApi> mfaApiProvider,
      Provider<OAuthGrantApi> oAuthGrantApiProvider, Provider<AutologinApi> autologinApiProvider,
      Provider<AppComponent> appComponentProvider) {
    return new OidcService_Factory(envProvider, oidcApiProvider, mfaApiProvider, oAuthGrantApiProvider, autologinApiProvider, appComponentProvider);
  }

  public static OidcService newInstance(Env.Provider env, OidcApi oidcApi, MFAApi mfaApi,
      OAuthGrantApi oAuthGrantApi, AutologinApi autologinApi, AppComponent appComponent) {
    return new OidcService(env, oidcApi, mfaApi, oAuthGrantApi, autologinApi, appComponent);
  }
}
