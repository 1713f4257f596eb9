/*
 * Forwards each call to ownerProducer without caching, so whatever owner it returns at that moment
 * is the one used.
 */
package com.belvarex.activity.appia

import androidx.lifecycle.ViewModelStoreOwner

public class AppIAActivityDashboardFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
