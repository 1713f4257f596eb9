/*
 * Sets the single preferences field of an IdentityLogoutPlugin directly; the value is stored
 * without any null check.
 */
package com.belvarex.identity.plugins;

import com.belvarex.identity.data.IdentityPreferences;

public final class IdentityLogoutPlugin_MembersInjector {
    public static void injectPreferences(IdentityLogoutPlugin identityLogoutPlugin, IdentityPreferences identityPreferences) {
        identityLogoutPlugin.preferences = identityPreferences;
    }
}
