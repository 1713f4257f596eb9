/*
 * Keeps one content hub dependency component for the process. It is built from the app component
 * on first request and cleared on logout, so the next request builds a new one.
 */
package com.belvarex.space.common

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.space.contenthub.common.dagger.ContentHubComponent
import com.belvarex.space.contenthub.common.dagger.DaggerContentHubComponent

internal object SpaceSingleton {
    private var contentHubComponent: ContentHubComponent? = null

    @JvmStatic
    @Synchronized
    fun getContentHubComponent(context: Context): ContentHubComponent {
        // Both methods are synchronized, so concurrent first calls build only one component.
        if (contentHubComponent == null) {
            contentHubComponent = DaggerContentHubComponent.builder()
                .appComponent(getAppComponent(context))
                .build()
        }
        return contentHubComponent!!
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        contentHubComponent = null
    }
}
