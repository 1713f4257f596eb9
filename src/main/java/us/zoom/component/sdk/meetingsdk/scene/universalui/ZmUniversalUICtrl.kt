/*
 * Hands out the raise-hand and LTT native bridges that the UniversalUiController interface asks
 * for. Each bridge is built on its first request, and later calls return that same instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.universalui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLTTUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmRaiseHandUniversalUINative
import us.zoom.proguard.UniversalUiController
import us.zoom.proguard.ILttUniversalUINative
import us.zoom.proguard.IRaiseHandUniversalUINative

/**
 * Meeting SDK universal UI controller; creates the native bridges lazily.
 */
class ZmUniversalUICtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : UniversalUiController{

    companion object {
        private const val TAG = "ZmUniversalUICtrl"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls from different threads
     * still construct only one ZmLTTUniversalUINative.
     */
    private val lttNative by lazy {
        ZmLTTUniversalUINative()
    }

    private val raiseHandNative by lazy {
        ZmRaiseHandUniversalUINative()
    }

    override fun getRaiseHandNative(): IRaiseHandUniversalUINative {
        return raiseHandNative
    }

    override fun getLttNative(): ILttUniversalUINative {
        return lttNative
    }
}
