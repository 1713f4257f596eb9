/*
 * Login plugin that copies the user's region into the app component's region provider.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object RegionSyncLoginPlugin : LoginPlugin.Sync() {

    /**
     * Returns the launched job unjoined; the region is set only once it runs.
     */
    override fun CoroutineScope.launchJob(context: Context, input: User): Job =
        launch {
            getAppComponent(context).regionProvider().currentRegion = input.region
        }
}
