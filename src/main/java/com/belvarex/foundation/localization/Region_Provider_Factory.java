/*
 * Supplies Region.Provider instances to Dagger, building a new one on every get() call around the
 * PersistentPreferencesManager its provider returns at that time; create is a static shortcut for
 * the constructor.
 */
package com.belvarex.foundation.localization;

import com.belvarex.foundation.manager.PersistentPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Region_Provider_Factory implements Factory<Region.Provider> {
    private final Provider<PersistentPreferencesManager> prefsProvider;

    public Region_Provider_Factory(Provider<PersistentPreferencesManager> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Region.Provider get() {
        return new Region.Provider(prefsProvider.get());
    }

    public static Region_Provider_Factory create(Provider<PersistentPreferencesManager> prefsProvider) {
        return new Region_Provider_Factory(prefsProvider);
    }
}
