/*
 * Supplies a TextPostUploadRepository that the module builds from an upload manager and a post
 * client, with no media client unlike the photo and video variants. get() resolves both from their
 * providers and passes them to the static method, which rejects a null result.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.post.postmanager.text.TextPostUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideTextPostUploadRepositoryFactory implements Factory<TextPostUploadRepository> {

    private ConnectModule module;

    private Provider<PostUploadManager> postUploadManagerProvider;

    private Provider<PostClient> postclientProvider;

    public ConnectModule_ProvideTextPostUploadRepositoryFactory(ConnectModule module, Provider<PostUploadManager> postUploadManagerProvider, Provider<PostClient> postclientProvider) {
        this.module = module;
        this.postUploadManagerProvider = postUploadManagerProvider;
        this.postclientProvider = postclientProvider;
    }

    @Override
    public TextPostUploadRepository get() {
        // The upload manager provider is queried before the post client provider, and both are
        // queried again on every call.
        return proxyProvideTextPostUploadRepository(module, postUploadManagerProvider.get(), postclientProvider.get());
    }

    public static TextPostUploadRepository proxyProvideTextPostUploadRepository(ConnectModule instance, PostUploadManager postUploadManager, PostClient postClient) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideTextPostUploadRepository(postUploadManager, postClient), "Cannot return null from a non-@Nullable @Provides method");
    }

}
