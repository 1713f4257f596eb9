/*
 * Supplies a PostUploadRepositoryFactory that the module assembles from the video, photo and text
 * upload repositories. Each of those three arrives through its own provider, which decides how
 * that repository is built. get() pulls one of each and hands them to the module in video, photo,
 * text order.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.post.postmanager.PostUploadRepositoryFactory;
import com.belvarex.community.connect.post.postmanager.photo.PhotoPostUploadRepository;
import com.belvarex.community.connect.post.postmanager.text.TextPostUploadRepository;
import com.belvarex.community.connect.post.postmanager.video.VideoPostUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvidePostUploadRepositoryFactory implements Factory<PostUploadRepositoryFactory> {

    private ConnectModule module;

    private Provider<VideoPostUploadRepository> videoPostUploadRepositoryProvider;

    private Provider<PhotoPostUploadRepository> photoPostUploadRepositoryProvider;

    private Provider<TextPostUploadRepository> textPostUploadRepositoryProvider;

    public ConnectModule_ProvidePostUploadRepositoryFactory(ConnectModule module, Provider<VideoPostUploadRepository> videoPostUploadRepositoryProvider, Provider<PhotoPostUploadRepository> photoPostUploadRepositoryProvider, Provider<TextPostUploadRepository> textPostUploadRepositoryProvider) {
        this.module = module;
        this.videoPostUploadRepositoryProvider = videoPostUploadRepositoryProvider;
        this.photoPostUploadRepositoryProvider = photoPostUploadRepositoryProvider;
        this.textPostUploadRepositoryProvider = textPostUploadRepositoryProvider;
    }

    @Override
    public PostUploadRepositoryFactory get() {
        // All three repositories are resolved on every call before the module method runs, since
        // Java evaluates arguments first.
        return proxyProvidePostUploadRepository(module, videoPostUploadRepositoryProvider.get(), photoPostUploadRepositoryProvider.get(), textPostUploadRepositoryProvider.get());
    }

    /**
     * Passes the repositories straight through and throws NullPointerException with this message
     * if the module returns null. Callers that already hold the three repositories can use this
     * method without providers.
     */
    public static PostUploadRepositoryFactory proxyProvidePostUploadRepository(ConnectModule instance, VideoPostUploadRepository videoPostUpload, PhotoPostUploadRepository photoPostUpload, TextPostUploadRepository textPostUpload) {
        return Preconditions.checkNotNull(instance.providePostUploadRepository(videoPostUpload, photoPostUpload, textPostUpload), "Cannot return null from a non-@Nullable @Provides method");
    }

}
