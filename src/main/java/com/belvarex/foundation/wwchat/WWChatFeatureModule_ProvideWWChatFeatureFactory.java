/*
 * Supplies a WWChatFeature each time get() runs. It asks the application provider for the current
 * BaseApplication and passes it to the module's provideWWChatFeature. The static method can also
 * be called directly with a module and an application.
 */
package com.belvarex.foundation.wwchat;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WWChatFeatureModule_ProvideWWChatFeatureFactory implements Factory<WWChatFeature> {

    private final WWChatFeatureModule module;

    private final Provider<BaseApplication> applicationProvider;

    public WWChatFeatureModule_ProvideWWChatFeatureFactory(WWChatFeatureModule module,
            Provider<BaseApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WWChatFeature provideWWChatFeature(WWChatFeatureModule instance,
            BaseApplication baseApplication) {
        // checkNotNullFromProvides throws if the module returns null, so a caller of this method
        // never receives a null feature.
        return Preconditions.checkNotNullFromProvides(instance.provideWWChatFeature(baseApplication));
    }

    @Override
    public WWChatFeature get() {
        return provideWWChatFeature(module, applicationProvider.get());
    }
}
