package com.belvarex.community.common.settings;

import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;

/**
 * Each static method stores one dependency straight into a field of the fragment; the field must
 * stay non-private for this to compile.
 */
@SuppressWarnings("WeakerAccess")
public final class SettingsSelectionPreferenceFragment_MembersInjector
        implements MembersInjector<SettingsSelectionPreferenceFragment> {

    public static void injectProfileClient(SettingsSelectionPreferenceFragment instance,
            ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }
}
