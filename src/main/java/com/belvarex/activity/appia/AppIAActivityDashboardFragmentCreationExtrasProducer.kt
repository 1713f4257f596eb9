/*
 * Supplies CreationExtras for view model creation, falling back in a fixed order.
 */
package com.belvarex.activity.appia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

public class AppIAActivityDashboardFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    /**
     * Uses extrasProducer when one is given. Otherwise it reads ownerDelegate, which initializes
     * it, and takes the owner's default extras if the owner implements
     * HasDefaultViewModelProviderFactory. If neither applies, it returns CreationExtras.Empty.
     */
    public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
            (ownerDelegate.value as?
            androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
            CreationExtras.Empty
}
