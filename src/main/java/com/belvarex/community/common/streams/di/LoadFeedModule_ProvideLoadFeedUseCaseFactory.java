/*
 * Dagger factory that builds a LoadFeedUseCase by calling the module's provideLoadFeedUseCase with
 * a PostService taken from its provider. Every get() calls the module again, so the result is
 * shared only if the binding is scoped elsewhere.
 */
package com.belvarex.community.common.streams.di;

import com.belvarex.community.common.streams.domain.LoadFeedUseCase;
import com.belvarex.community.connect.post.network.PostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LoadFeedModule_ProvideLoadFeedUseCaseFactory implements Factory<LoadFeedUseCase> {

    private Provider<PostService> postClientProvider;

    private LoadFeedModule module;

    public LoadFeedModule_ProvideLoadFeedUseCaseFactory(
            LoadFeedModule module, Provider<PostService> postClientProvider) {
        this.module = module;
        this.postClientProvider = postClientProvider;
    }

    @Override
    public LoadFeedUseCase get() {
        return proxyProvideLoadFeedUseCase(module, postClientProvider.get());
    }

    public static LoadFeedUseCase proxyProvideLoadFeedUseCase(LoadFeedModule instance,
            PostService postClient) {
        // A null from the module becomes a NullPointerException with this message instead of being
        // handed on.
        return Preconditions.checkNotNull(instance.provideLoadFeedUseCase(postClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
