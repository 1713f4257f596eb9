/*
 * Supplies the meeting controllers. Each one is built on its first read from the application
 * context and main scope given at construction, so all of them share one coroutine scope. A
 * controller that is never read is never created.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.scene.universalui.ZmUniversalUICtrl
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserCtrl
import us.zoom.proguard.AudioController
import us.zoom.proguard.AudioControllerApi
import us.zoom.proguard.ControlsContainer
import us.zoom.proguard.ShareController
import us.zoom.proguard.ShareControllerApi
import us.zoom.proguard.UniversalUiController
import us.zoom.proguard.UserController
import us.zoom.proguard.VideoController
import us.zoom.proguard.VideoControllerApi

class ZmControlsContainer(
    appCtx: Context,
    mainScope: CoroutineScope,
) : ControlsContainer{

    companion object {
        private const val TAG = "ZmControlsContainer"
    }

    /**
     * By default the lazy delegate is synchronized, so concurrent first reads still build only one
     * instance.
     */
    override val universalUICtrl: UniversalUiController by lazy {
        ZmUniversalUICtrl(appCtx, mainScope)
    }

    override val shareCtrl: ShareControllerApi by lazy {
        ShareController(appCtx, mainScope)
    }

    override val videoCtrl: VideoControllerApi by lazy {
        VideoController(appCtx, mainScope)
    }

    override val userCtrl: UserController by lazy {
        ZmUserCtrl(appCtx, mainScope)
    }

    override val audioCtrl: AudioControllerApi by lazy {
        AudioController(appCtx, mainScope)
    }

}
