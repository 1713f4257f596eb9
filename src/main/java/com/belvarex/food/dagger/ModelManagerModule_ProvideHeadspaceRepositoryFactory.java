/*
 * Turns a HeadspaceService into a HeadspaceRepository for Dagger. get() pulls the service from its
 * provider, and the static proxy hands it to ModelManagerModule.provideHeadspaceRepository. A null
 * result fails with a NullPointerException. Nothing is cached here, so repeated get() calls
 * produce repeated module calls.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.headspace.data.repository.HeadspaceRepository;
import com.belvarex.food.headspace.service.HeadspaceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelManagerModule_ProvideHeadspaceRepositoryFactory implements Factory<HeadspaceRepository> {
    private final ModelManagerModule module;
    private final Provider<HeadspaceService> headspaceServiceProvider;

    public ModelManagerModule_ProvideHeadspaceRepositoryFactory(ModelManagerModule module,
                                                                Provider<HeadspaceService> headspaceServiceProvider) {
        this.module = module;
        this.headspaceServiceProvider = headspaceServiceProvider;
    }

    @Override
    public HeadspaceRepository get() {
        // The service is fetched only when a repository is requested, so constructing the factory
        // never touches the service provider.
        return proxyProvideHeadspaceRepository(module, headspaceServiceProvider.get());
    }

    /**
     * Wraps the module and provider and does no other work.
     */
    public static ModelManagerModule_ProvideHeadspaceRepositoryFactory create(ModelManagerModule module,
                                                                              Provider<HeadspaceService> headspaceServiceProvider) {
        return new ModelManagerModule_ProvideHeadspaceRepositoryFactory(module, headspaceServiceProvider);
    }

    public static HeadspaceRepository proxyProvideHeadspaceRepository(ModelManagerModule instance,
                                                                      HeadspaceService headspaceService) {
        // The module method is not declared nullable, so a null return is turned into an immediate
        // NullPointerException instead of reaching the caller.
        return Preconditions.checkNotNull(instance.provideHeadspaceRepository(headspaceService), "Cannot return null from a non-@Nullable @Provides method");
    }

}
