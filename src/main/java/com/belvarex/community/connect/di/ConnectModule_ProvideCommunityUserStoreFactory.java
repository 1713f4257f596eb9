/*
 * Supplies a CommunityUserStore by handing the Application from its provider to the module's
 * provideCommunityUserStore method.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideCommunityUserStoreFactory implements Factory<CommunityUserStore> {

    private ConnectModule module;

    private Provider<Application> contextProvider;

    public ConnectModule_ProvideCommunityUserStoreFactory(ConnectModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CommunityUserStore get() {
        // Resolves the Application on every call and delegates, so each get() runs the module
        // method again; this class keeps no instance between calls.
        return proxyProvideCommunityUserStore(module, contextProvider.get());
    }

    public static CommunityUserStore proxyProvideCommunityUserStore(ConnectModule instance, Application context) {
        // Rejects a null from the module by throwing NullPointerException with this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(instance.provideCommunityUserStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
