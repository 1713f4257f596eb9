/*
 * Supplies a BillingClient to the injection graph: get() fetches the Application from its
 * provider, hands it to BillingModule.provideBillingClient, and fails with a NullPointerException
 * if the module returns null.
 */
package com.belvarex.iapbilling.di;

import android.app.Application;

import com.android.billingclient.api.BillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingModule_ProvideBillingClientFactory implements Factory<BillingClient> {
    private final BillingModule module;

    private final Provider<Application> applicationProvider;

    public BillingModule_ProvideBillingClientFactory(BillingModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is cached here, so each call reads the Application provider and calls the module
     * again.
     */
    @Override
    public BillingClient get() {
        return provideBillingClient(module, applicationProvider.get());
    }

    public static BillingClient provideBillingClient(BillingModule billingModule, Application application) {
        return Preconditions.checkNotNullFromProvides(billingModule.provideBillingClient(application));
    }
}
