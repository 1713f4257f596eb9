/*
 * Builds each of three Dagger components on its first request from the Context's app component and
 * keeps it for the life of the process; later calls ignore the Context. The content and search
 * components get their network dependency through moleNetworkComponent, so both share one network
 * component and its singleton bindings, whichever is requested first.
 */
package com.belvarex.mole.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.search.di.DaggerSearchContentComponent
import com.belvarex.mole.search.di.SearchContentComponent

// Provider for Mole Dagger components that are scoped to the application lifecycle (as opposed to
// Activity/Fragment/Mole-project lifecycle).  From here you can access components and see how they
// can be injected/used.
object MoleComponentProvider {
    private lateinit var internalMoleContentComponent: MoleContentComponent
    private lateinit var internalSearchContentComponent: SearchContentComponent
    private lateinit var internalMoleNetworkComponent: MoleNetworkComponent

    fun moleContentComponent(context: Context): MoleContentComponent {
        if (!this::internalMoleContentComponent.isInitialized) {
            // Calling moleNetworkComponent here builds the network component first if it doesn't
            // exist yet.
            internalMoleContentComponent = DaggerMoleContentComponent.builder()
                .appComponent(context.getAppComponent())
                .moleNetworkComponent(moleNetworkComponent(context))
                .build()
        }
        return internalMoleContentComponent
    }

    internal fun searchContentComponent(context: Context): SearchContentComponent {
        if (!this::internalSearchContentComponent.isInitialized) {
            internalSearchContentComponent = DaggerSearchContentComponent.builder()
                .appComponent(context.getAppComponent())
                .moleNetworkComponent(moleNetworkComponent(context))
                .build()
        }
        return internalSearchContentComponent
    }

    /**
     * Depends only on the app component, so it can be built with no other Mole component present.
     */
    fun moleNetworkComponent(context: Context): MoleNetworkComponent {
        if (!this::internalMoleNetworkComponent.isInitialized) {
            internalMoleNetworkComponent = DaggerMoleNetworkComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
        }
        return internalMoleNetworkComponent
    }
}
