/*
 * Builds an AuthorizationFailureHandler from the Application and an AuthFacade. Both providers are
 * stored at construction and read on each get(), which then constructs the handler through
 * newInstance.
 */
package com.belvarex.foundation.auth;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthorizationFailureHandler_Factory implements Factory<AuthorizationFailureHandler> {
    private final Provider<Application> appProvider;

    private final Provider<AuthFacade> authFacadeProvider;

    public AuthorizationFailureHandler_Factory(
            Provider<Application> appProvider ,
            Provider<AuthFacade> authFacadeProvider) {
        this.appProvider = appProvider;
        this.authFacadeProvider = authFacadeProvider;
    }

    @Override
    public AuthorizationFailureHandler get() {
        // Providers are resolved here at call time, not in the constructor, so a fresh handler is
        // built on each call.
        return newInstance(
                appProvider.get(),
                authFacadeProvider.get());
    }

    public static AuthorizationFailureHandler_Factory create(
            Provider<Application> appProvider ,
            Provider<AuthFacade> authFacadeProvider) {
        return new AuthorizationFailureHandler_Factory(appProvider, authFacadeProvider);
    }

    public static AuthorizationFailureHandler newInstance(Application app, AuthFacade authFacade) {
        return new AuthorizationFailureHandler(app, authFacade);
    }
}
