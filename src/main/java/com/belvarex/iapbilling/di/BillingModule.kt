/*
 * Provides the BillingClient by passing the Application to BillingClientManager, which returns its
 * shared instance.
 */
package com.belvarex.iapbilling.di

import android.app.Application

import com.android.billingclient.api.BillingClient
import com.belvarex.iapbilling.domain.BillingClientManager

class BillingModule {

    fun provideBillingClient(app: Application): BillingClient {
        return BillingClientManager(app)
    }

}
