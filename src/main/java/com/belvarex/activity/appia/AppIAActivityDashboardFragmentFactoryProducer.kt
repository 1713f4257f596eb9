/*
 * Picks the ViewModelProvider.Factory used to create view models for a store owner.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class AppIAActivityDashboardFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    public override operator fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's own
        // default factory. Reading ownerDelegate here initializes it.
        return (ownerDelegate.value as?
        HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
    }
}
