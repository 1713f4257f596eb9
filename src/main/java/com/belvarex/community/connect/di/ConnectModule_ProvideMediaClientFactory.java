/*
 * Supplies a MediaClient by passing the Application from its provider into the module's
 * provideMediaClient method; the static method lets a caller that already holds an Application
 * skip the provider.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.connect.media.network.MediaClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideMediaClientFactory implements Factory<MediaClient> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    public ConnectModule_ProvideMediaClientFactory(ConnectModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MediaClient get() {
        return proxyProvideMediaClient(module, contextProvider.get());
    }

    public static MediaClient proxyProvideMediaClient(ConnectModule instance, Application context) {
        // A null from the module becomes a NullPointerException carrying this message rather than
        // a returned null.
        return Preconditions.checkNotNull(instance.provideMediaClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
