/*
 * Supplies a ReplyClient on request by passing the current Application from its provider to the
 * module's provideCommentClient method. Each get() call asks the provider and the module again,
 * with no caching here, and a null result from the module becomes a NullPointerException instead
 * of being returned.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.connect.replies.network.ReplyClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideCommentClientFactory implements Factory<ReplyClient> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    public ConnectModule_ProvideCommentClientFactory(ConnectModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReplyClient get() {
        return proxyProvideCommentClient(module, contextProvider.get());
    }

    public static ReplyClient proxyProvideCommentClient(ConnectModule instance, Application context) {
        return Preconditions.checkNotNull(instance.provideCommentClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
