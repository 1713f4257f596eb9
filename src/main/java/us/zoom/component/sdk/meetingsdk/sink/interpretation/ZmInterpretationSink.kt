/*
 * Receives interpretation callbacks as an InterpretationListener and forwards each one, with
 * unchanged arguments, to observers registered on this singleton. Observer registration and
 * dispatch come from ObservableDelegate through interface delegation, so the object itself only
 * logs and relays. Every handler writes its arguments to Logger2 first and then hands the same
 * values to dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import androidx.annotation.Keep
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableDelegate
import us.zoom.proguard.Observable2
import us.zoom.proguard.InterpretationListener

@Keep
object ZmInterpretationSink : InterpretationListener, Observable2<InterpretationListener> by ObservableDelegate("InterpretationSink") {

    private const val TAG = "ZmInterpretationSink"

    /**
     * confInstType and roomID pass through as raw integers with no validation or mapping here, so
     * observers must interpret them.
     */
    override fun OnInterpretationStart(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnInterpretationStart called, confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers { it.OnInterpretationStart(confInstType, roomID) }
    }

    override fun OnInterpretationStop(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnInterpretationStop called, confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers { it.OnInterpretationStop(confInstType, roomID) }
    }

    /**
     * changeType is forwarded as-is with userID, and the sink never filters on it, so each call is
     * dispatched whatever its value.
     */
    override fun OnInterpreterInfoChanged(confInstType: Int, roomID: Int, userID: Long, changeType: Int) {
        Logger2.log(TAG, "OnInterpreterInfoChanged called, confInstType=$confInstType, roomID=$roomID, userID=$userID, changeType=$changeType")
        dispatchToObservers { it.OnInterpreterInfoChanged(confInstType, roomID, userID, changeType) }
    }

    override fun OnInterpreterListChanged(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnInterpreterListChanged called, confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers { it.OnInterpreterListChanged(confInstType, roomID) }
    }

    /**
     * listenLanguage reaches observers as the same integer code received here.
     */
    override fun OnInterpreterListenLanChanged(confInstType: Int, roomID: Int, listenLanguage: Int) {
        Logger2.log(TAG, "OnInterpreterListenLanChanged called, confInstType=$confInstType, roomID=$roomID, listenLanguage=$listenLanguage")
        dispatchToObservers { it.OnInterpreterListenLanChanged(confInstType, roomID, listenLanguage) }
    }

    override fun OnParticipantActiveLanChanged(confInstType: Int, roomID: Int, userID: Long) {
        Logger2.log(TAG, "OnParticipantActiveLanChanged called, confInstType=$confInstType, roomID=$roomID, userID=$userID")
        dispatchToObservers { it.OnParticipantActiveLanChanged(confInstType, roomID, userID) }
    }

    /**
     * Carries no user ID, unlike OnParticipantActiveLanChanged, so observers get only the
     * conference instance type and room.
     */
    override fun OnParticipantActiveLanInvalid(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnParticipantActiveLanInvalid called, confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers { it.OnParticipantActiveLanInvalid(confInstType, roomID) }
    }
}
