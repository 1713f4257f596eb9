/*
 * Declares what the content hub graph supplies. The four inject overloads fill in dependencies for
 * the listed activities, fragment and view model. The coroutine content hub service and the search
 * subcomponent can also be read from it directly.
 */
package com.belvarex.space.contenthub.common.dagger

import com.belvarex.space.common.ui.SpaceMediaLoaderActivity
import com.belvarex.space.contenthub.landing.network.CoContentHubService
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingFragment
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivityViewModel
import com.belvarex.space.contenthub.search.di.ContentHubSearchComponent

interface ContentHubComponent {
    fun inject(contentHubLandingFragment: ContentHubLandingFragment)
    fun inject(contentHubSecondaryPageActivity: ContentHubSecondaryPageActivity)
    fun inject(contentHubSecondaryPageActivityViewModel: ContentHubSecondaryPageActivityViewModel)
    fun inject(spaceMediaLoaderActivity: SpaceMediaLoaderActivity)

    /**
     * Lets code outside the injected classes get the coroutine service without member injection.
     */
    fun coContentHubService(): CoContentHubService
    fun contentHubSearchComponent(): ContentHubSearchComponent

}
