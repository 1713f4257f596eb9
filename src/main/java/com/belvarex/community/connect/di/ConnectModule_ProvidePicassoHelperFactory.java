/*
 * Supplies a PicassoHelper by passing the Application from its provider to the module's
 * providePicassoHelper method, rejecting a null result.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvidePicassoHelperFactory implements Factory<PicassoHelper> {

    private ConnectModule module;

    private Provider<Application> applicationProvider;

    public ConnectModule_ProvidePicassoHelperFactory(ConnectModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PicassoHelper get() {
        // Both the provider lookup and the module call happen on each get(); no helper instance is
        // kept in this class.
        return proxyProvidePicassoHelper(module, applicationProvider.get());
    }

    public static PicassoHelper proxyProvidePicassoHelper(ConnectModule instance, Application application) {
        // Null from the module fails here as a NullPointerException.
        return Preconditions.checkNotNull(instance.providePicassoHelper(application), "Cannot return null from a non-@Nullable @Provides method");
    }

}
