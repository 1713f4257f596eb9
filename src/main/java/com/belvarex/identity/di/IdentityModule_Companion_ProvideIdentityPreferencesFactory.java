/*
 * Wraps IdentityModule.Companion.provideIdentityPreferences: passes the UserPreferencesManager
 * through and throws NullPointerException if the module returns null, so callers always receive a
 * non-null IdentityPreferences.
 */
package com.belvarex.identity.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.identity.data.IdentityPreferences;

import dagger.internal.Preconditions;

public final class IdentityModule_Companion_ProvideIdentityPreferencesFactory {
    public static IdentityPreferences provideIdentityPreferences(UserPreferencesManager userPreferencesManager) {
        return Preconditions.checkNotNullFromProvides(IdentityModule.Companion.provideIdentityPreferences(userPreferencesManager));
    }
}
