// Stand-ins for the Zapp engine's view models of a running mode (the meeting SDK's Zapp engine, a host
// that is not rebuilt), written from their callers, the Zapp page components: the app context the
// launcher shows, the detail pages and checked URLs the engine hands on, and whether a page may open.
package us.zoom.zapp.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.proguard.VerifyUrlResult
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

class ZappExternalViewModel private constructor() {

    var currentZappContext: ZappProtos.ZappContext? = null
        private set
    val detailPageContextFlow = MutableSharedFlow<ZappProtos.ZappContext?>(extraBufferCapacity = 8)
    private val verifyUrlResult = MutableLiveData<VerifyUrlResult>()

    /** Zapps run once the engine has an app context. */
    fun isAvailable(): Boolean = currentZappContext != null

    fun updateZappContext(zappContext: ZappProtos.ZappContext?) {
        currentZappContext = zappContext
    }

    fun onDetailPageShown() {
        Log.i("ZappExternalViewModel", "detail page of ${currentZappContext?.appId} shown")
    }

    fun getVerifyUrlResult(): LiveData<VerifyUrlResult> = verifyUrlResult

    /** The engine's answer to a URL check. */
    fun onVerifyUrlResult(result: VerifyUrlResult) {
        verifyUrlResult.value = result
    }

    /** The current app's HTTPS headers. */
    fun getUrlHeaders(): Map<String, String>? = currentZappContext?.httpsHeadersMap

    companion object {
        private val instances = HashMap<ZappAppInst, ZappExternalViewModel>()

        @JvmStatic
        @Synchronized
        fun getInstance(inst: ZappAppInst): ZappExternalViewModel = instances.getOrPut(inst) { ZappExternalViewModel() }
    }
}

class ZappExtViewModel private constructor(private val inst: ZappAppInst) {

    /** A crashed web page: the next display reloads it. */
    class RenderGoneHandler {
        var renderGoneCount = 0
            private set

        fun onRenderGone() {
            renderGoneCount++
        }
    }

    val renderGoneHandler = RenderGoneHandler()

    fun getZappContext(): ZappProtos.ZappContext? = ZappExternalViewModel.getInstance(inst).currentZappContext

    /** A page opens on a screen that is not closing. */
    fun canOpen(activity: ZMActivity, zappContext: ZappProtos.ZappContext): Boolean = !activity.isFinishing

    companion object {
        private val instances = HashMap<ZappAppInst, ZappExtViewModel>()

        @JvmStatic
        @Synchronized
        fun obtain(inst: ZappAppInst): ZappExtViewModel = instances.getOrPut(inst) { ZappExtViewModel(inst) }
    }
}
