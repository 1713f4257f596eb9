/*
 * Supplies a NotificationClient by calling the module's provideNotificationClient with the
 * Application taken from its provider.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.connect.notifications.network.NotificationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideNotificationClientFactory implements Factory<NotificationClient> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    public ConnectModule_ProvideNotificationClientFactory(ConnectModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationClient get() {
        // The provider is queried on every get() and nothing is stored, so repeated calls each
        // produce whatever the module returns at that time.
        return proxyProvideNotificationClient(module, contextProvider.get());
    }

    public static NotificationClient proxyProvideNotificationClient(ConnectModule instance, Application context) {
        // Throws NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(instance.provideNotificationClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
