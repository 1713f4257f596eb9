/*
 * Brings up a newly started process. It reads the business line ordinal and logs its name, then
 * sets up preferences and context helpers and initializes the platform libraries. It then flags
 * the voice engine for meeting mode, prepares headset handling and finally starts the service
 * manager. Every step runs on the caller's thread in one fixed sequence inside
 * initializeForNewProcess.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import com.google.firebase.FirebaseApp
import com.belrozo.cmmlib.AppContext
import com.belrozo.cmmlib.CmmProxySettings
import org.webrtc.voiceengine.VoiceEngineCompat
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppInitializer
import us.zoom.proguard.AppUtils
import us.zoom.proguard.ComponentCallbacksProvider
import us.zoom.proguard.ContextSetup
import us.zoom.proguard.Logger
import us.zoom.proguard.TextBuilder
import us.zoom.proguard.ZmServiceManager
import us.zoom.util.AndroidContext

class BusinessLineInitializer(private val utils: AppUtils) : AppInitializer {

    override fun initializeForNewProcess(appCtx: Context, ptServiceName: String) {
        // Read once and reused both for the log line and for the meeting check below.
        val businessLineOrdinal = utils.getBusinessLineOrdinal(appCtx)

        Logger.log(TAG, TextBuilder.newBuilder("initializeForNewProcess called, BL=")
            .append(IZmBusinessLine.nameByOrdinal(businessLineOrdinal)).toString())

        PreferenceUtil.initialize(appCtx)
        ContextSetup.prepare(appCtx)
        initStageTwo()
        ContextSetup.release()

        ContextSetup.attach(appCtx)
        ContextSetup.bind(appCtx)
        AndroidContext.initialize(appCtx)
        AppContext.initialize(appCtx)
        CmmProxySettings.initialize(appCtx)
        FirebaseApp.initializeApp(appCtx)
        initStageOne()
        // True only when the ordinal matches Meeting, which is 0: ordinal 0 gives true, while
        // ordinal 2 (Phone) gives false.
        VoiceEngineCompat.setIsInMeeting(
            (businessLineOrdinal == IZmBusinessLine.Meeting.ordinal)
        )
        val headsetUtil = HeadsetUtil.getInstance()
        // Runs after setIsInMeeting, so the SCO support flag is read once the meeting state has
        // been set.
        headsetUtil.initialize(appCtx, VoiceEngineCompat.isBluetoothScoSupported())
        appCtx.registerComponentCallbacks(ComponentCallbacksProvider.get())
        ZmServiceManager.get().start()
    }

    private fun initStageTwo() {
    }

    private fun initStageOne() {

    }

    companion object {
        private const val TAG = "ZmBusinessLineInitializer"
    }
}
