/*
 * Writes three dependencies straight into IdentityLastLoginPlugin fields, one static method per
 * field, so those fields must be visible from this package.
 */
package com.belvarex.identity.plugins;

import com.belvarex.identity.data.IdentityPreferences;
import com.belvarex.identity.data.IdentityRepository;

import kotlinx.datetime.Clock;

public final class IdentityLastLoginPlugin_MembersInjector {
    /**
     * No null check; whatever the component passes is stored as is, and the component calls these
     * in order repository, preferences, clock.
     */
    public static void injectIdentityRepository(IdentityLastLoginPlugin identityLastLoginPlugin, IdentityRepository identityRepository) {
        identityLastLoginPlugin.identityRepository = identityRepository;
    }

    public static void injectPreferences(IdentityLastLoginPlugin identityLastLoginPlugin, IdentityPreferences identityPreferences) {
        identityLastLoginPlugin.preferences = identityPreferences;
    }

    public static void injectClock(IdentityLastLoginPlugin identityLastLoginPlugin, Clock clock) {
        identityLastLoginPlugin.clock = clock;
    }
}
