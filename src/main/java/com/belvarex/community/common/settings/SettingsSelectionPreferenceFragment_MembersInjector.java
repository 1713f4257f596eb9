/*
 * Dagger members injector for SettingsSelectionPreferenceFragment: injectMembers draws one
 * ProfileClient from its provider and hands it to injectProfileClient, which writes it straight
 * into the fragment's profileClient field. Because the static helper is public, a caller can set
 * that field without going through a provider.
 */
package com.belvarex.community.common.settings;

import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SettingsSelectionPreferenceFragment_MembersInjector
        implements MembersInjector<SettingsSelectionPreferenceFragment> {
    private final Provider<ProfileClient> profileClientProvider;

    public SettingsSelectionPreferenceFragment_MembersInjector(
            Provider<ProfileClient> profileClientProvider) {
        this.profileClientProvider = profileClientProvider;
    }

    @Override
    public void injectMembers(SettingsSelectionPreferenceFragment instance) {
        // Each call asks the provider anew; whether the fragment gets a shared client depends on
        // how the binding is scoped.
        injectProfileClient(instance, profileClientProvider.get());
    }

    public static void injectProfileClient(SettingsSelectionPreferenceFragment instance,
            ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }
}
