/*
 * Supplies a VideoPostUploadRepository that the module builds from seven dependencies: the
 * Application, an upload manager, a post client, a media client, a feature manager, connect
 * settings preferences and a video posting performance object. Each dependency arrives through its
 * own provider, and get() resolves all seven before calling the module through the static method.
 * The static method can also be called directly with already-resolved values, and in both paths a
 * null result from the module is rejected.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.post.postmanager.video.VideoPostUploadRepository;
import com.belvarex.community.connect.post.postmanager.video.VideoPostingPerformance;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideVideoPostUploadRepositoryFactory implements Factory<VideoPostUploadRepository> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    private Provider<PostUploadManager> postUploadManagerProvider;

    private Provider<PostClient> postClientProvider;

    private Provider<MediaClient> mediaClientProvider;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider;

    private Provider<VideoPostingPerformance> videoPostingPerformanceProvider;

    /**
     * The constructor only stores the providers; none of them is queried until get() is called.
     */
    public ConnectModule_ProvideVideoPostUploadRepositoryFactory(ConnectModule module, Provider<Application> contextProvider, Provider<PostUploadManager> postUploadManagerProvider, Provider<PostClient> postClientProvider, Provider<MediaClient> mediaClientProvider, Provider<FeatureManager> featureManagerProvider, Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider, Provider<VideoPostingPerformance> videoPostingPerformanceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.postUploadManagerProvider = postUploadManagerProvider;
        this.postClientProvider = postClientProvider;
        this.mediaClientProvider = mediaClientProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.connectSettingsPreferencesProvider = connectSettingsPreferencesProvider;
        this.videoPostingPerformanceProvider = videoPostingPerformanceProvider;
    }

    @Override
    public VideoPostUploadRepository get() {
        // Arguments are evaluated left to right, so the providers are queried in constructor
        // order, from the Application through to the performance object. Every get() repeats all
        // seven lookups and the module call, keeping nothing between calls.
        return proxyProvideVideoPostUploadRepository(module, contextProvider.get(), postUploadManagerProvider.get(), postClientProvider.get(), mediaClientProvider.get(), featureManagerProvider.get(), connectSettingsPreferencesProvider.get(), videoPostingPerformanceProvider.get());
    }

    public static VideoPostUploadRepository proxyProvideVideoPostUploadRepository(ConnectModule instance, Application context, PostUploadManager postUploadManager, PostClient postClient, MediaClient mediaClient, FeatureManager featureManager, ConnectSettingsPreferences connectSettingsPreferences, VideoPostingPerformance performance) {
        // The module receives the arguments in this exact order, with the performance object
        // passed as its last parameter. If the module returns null, a NullPointerException with
        // this message is thrown.
        return Preconditions.checkNotNull(instance.provideVideoPostUploadRepository(context, postUploadManager, postClient, mediaClient, featureManager, connectSettingsPreferences, performance), "Cannot return null from a non-@Nullable @Provides method");
    }

}
