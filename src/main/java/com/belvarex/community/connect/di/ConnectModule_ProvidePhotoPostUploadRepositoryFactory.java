/*
 * Supplies a PhotoPostUploadRepository that the module builds from three dependencies: an upload
 * manager, a post client and a media client. get() resolves each dependency from its own provider
 * and passes them through the static method, which also checks that the module did not return
 * null.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.post.postmanager.photo.PhotoPostUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvidePhotoPostUploadRepositoryFactory implements Factory<PhotoPostUploadRepository> {

    private ConnectModule module;

    private Provider<PostUploadManager> postUploadManagerProvider;

    private Provider<PostClient> postClientProvider;

    private Provider<MediaClient> mediaClientProvider;

    public ConnectModule_ProvidePhotoPostUploadRepositoryFactory(ConnectModule module, Provider<PostUploadManager> postUploadManagerProvider, Provider<PostClient> postClientProvider, Provider<MediaClient> mediaClientProvider) {
        this.module = module;
        this.postUploadManagerProvider = postUploadManagerProvider;
        this.postClientProvider = postClientProvider;
        this.mediaClientProvider = mediaClientProvider;
    }

    @Override
    public PhotoPostUploadRepository get() {
        // Java evaluates these arguments left to right, so the upload manager provider is queried
        // first, then the post client, then the media client; each get() repeats all three
        // lookups.
        return proxyProvidePhotoPostUploadRepository(module, postUploadManagerProvider.get(), postClientProvider.get(), mediaClientProvider.get());
    }

    public static PhotoPostUploadRepository proxyProvidePhotoPostUploadRepository(ConnectModule instance, PostUploadManager postUploadManager, PostClient postClient, MediaClient mediaClient) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePhotoPostUploadRepository(postUploadManager, postClient, mediaClient), "Cannot return null from a non-@Nullable @Provides method");
    }

}
