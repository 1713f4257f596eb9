package com.belvarex.foundation.ui.activity

import dagger.Subcomponent

/**
 * Extend to inject variables in the [GXPWebViewActivity] class.
 */
@Subcomponent
interface GXPWebViewSubComponent {

    fun inject(activity: GXPWebViewActivity)

}
