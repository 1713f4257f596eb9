/*
 * Supplies a TagClient by handing the Application from its provider to the module's
 * provideTagClient method. It fetches the Application anew on each get() and keeps no result.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.connect.tag.network.TagClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideTagClientFactory implements Factory<TagClient> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    public ConnectModule_ProvideTagClientFactory(ConnectModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TagClient get() {
        return proxyProvideTagClient(module, contextProvider.get());
    }

    public static TagClient proxyProvideTagClient(ConnectModule instance, Application context) {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideTagClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
