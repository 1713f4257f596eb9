/*
 * Returns the ViewModelStore of the owner held by ownerDelegate. The first call initializes that
 * lazy owner, and later calls reuse it.
 */
package com.belvarex.activity.appia

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class AppIAActivityDashboardFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
