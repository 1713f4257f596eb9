/*
 * Provides a ModelManagerAaptiv to Dagger. Each get() call fetches an AaptivService from its
 * provider and gives it to ModelManagerModule.provideModelManagerAaptiv. A null from the module
 * stops with a NullPointerException. The factory holds only the module and the provider, not a
 * built instance.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.aaptiv.ModelManagerAaptiv;
import com.belvarex.food.aaptiv.service.AaptivService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelManagerModule_ProvideModelManagerAaptivFactory implements Factory<ModelManagerAaptiv> {
    private final ModelManagerModule module;
    private final Provider<AaptivService> aaptivServiceProvider;

    public ModelManagerModule_ProvideModelManagerAaptivFactory(ModelManagerModule module,
                                                               Provider<AaptivService> aaptivServiceProvider) {
        this.module = module;
        this.aaptivServiceProvider = aaptivServiceProvider;
    }

    @Override
    public ModelManagerAaptiv get() {
        // Obtains a fresh AaptivService from the provider on every call, in the same way the
        // provider is written.
        return proxyProvideModelManagerAaptiv(module, aaptivServiceProvider.get());
    }

    public static ModelManagerModule_ProvideModelManagerAaptivFactory create(ModelManagerModule module,
                                                                             Provider<AaptivService> aaptivServiceProvider) {
        return new ModelManagerModule_ProvideModelManagerAaptivFactory(module, aaptivServiceProvider);
    }

    /**
     * Callable directly with an existing service, which bypasses the provider but keeps the null
     * check.
     */
    public static ModelManagerAaptiv proxyProvideModelManagerAaptiv(ModelManagerModule instance,
                                                                    AaptivService aaptivService) {
        // Throws a NullPointerException carrying this message if the module yields null.
        return Preconditions.checkNotNull(instance.provideModelManagerAaptiv(aaptivService), "Cannot return null from a non-@Nullable @Provides method");
    }

}
