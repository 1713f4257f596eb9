/*
 * Dagger factory for LoadFeedViewModelFactory: get() pulls a LoadFeedUseCase from its provider and
 * passes it to the module's provideLoadFeedViewModelFactory, so each new view-model factory first
 * causes a use case to be requested.
 */
package com.belvarex.community.common.streams.di;

import com.belvarex.community.common.streams.domain.LoadFeedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LoadFeedModule_ProvideLoadFeedViewModelFactoryFactory
        implements Factory<LoadFeedViewModelFactory> {

    private Provider<LoadFeedUseCase> useCaseProvider;

    private LoadFeedModule module;

    public LoadFeedModule_ProvideLoadFeedViewModelFactoryFactory(
            LoadFeedModule module, Provider<LoadFeedUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public LoadFeedViewModelFactory get() {
        return proxyProvideLoadFeedViewModelFactory(module, useCaseProvider.get());
    }

    public static LoadFeedViewModelFactory proxyProvideLoadFeedViewModelFactory(
            LoadFeedModule instance, LoadFeedUseCase useCase) {
        // The module method must not return null; Preconditions turns a null into a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideLoadFeedViewModelFactory(useCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
