/*
 * Returns the clock from IdentityModule.Companion, throwing NullPointerException if that method
 * gives null; called once per last-login injection.
 */
package com.belvarex.identity.di;

import dagger.internal.Preconditions;

import kotlinx.datetime.Clock;

public final class IdentityModule_Companion_ProvideClock$_identityFactory {
    public static Clock provideClock$_identity() {
        return Preconditions.checkNotNullFromProvides(IdentityModule.Companion.provideClock$_identity());
    }
}
