/*
 * Receives call-service events and fans them out to the listeners held in mListenerList. Each
 * protected On* entry point delegates to a private *Impl method and hands any Throwable to the
 * thread's default uncaught-exception handler instead of letting it propagate. Every *Impl logs
 * begin and end, and some first update a shared singleton (AudioSessionManager, CmmSIPCallManager
 * or PushTokenStore) before notifying listeners. Events specific to AvayaListener use a safe cast,
 * so other listeners are skipped. The shared events use a hard cast to IPSICallServiceListener.
 * nativeInit depends on the ICallServiceListenerUI singleton being initialized first, and the
 * class is used as a single lazily created instance.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.PushTokenStore

// Listener helper allowing the UI to observe Avaya call events.
open class IAvayaCallServiceListenerUI : IPSICallServiceListenerUI() {
    /**
     * The same wrapper pattern repeats for every entry point. If no default handler is installed,
     * the safe call does nothing and the throwable is swallowed.
     */
    protected fun OnAcceptPushCallResult(succeed: Boolean, gsid: String, peerName: String, peerNumber: String) {
        try {
            OnAcceptPushCallResultImpl(succeed, gsid, peerName, peerNumber)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnMeetingAskToEnableSipAudio(askToEnable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(askToEnable)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnMeetingAudioSessionStatus(active: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(active)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    /**
     * The payload may be null or empty; OnPushCallResultImpl validates and parses it.
     */
    protected fun OnPushCallResult(pushCallResultData: ByteArray?) {
        try {
            OnPushCallResultImpl(pushCallResultData)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnPushPickupReady(gsid: String, ready: Boolean) {
        try {
            OnPushPickupReadyImpl(gsid, ready)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnSetupPushTokenKeySchema(key: String, schema: String) {
        try {
            OnSetupPushTokenKeySchemaImpl(key, schema)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnUpdateDialogId(callID: String, dialogID: String) {
        try {
            OnUpdateDialogIdImpl(callID, dialogID)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnUpdateVMNumber(vmNumber: String) {
        try {
            OnUpdateVMNumberImpl(vmNumber)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnWMIActive(active: Boolean) {
        try {
            OnWMIActiveImpl(active)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    protected fun OnWMIMessageCountChanged(
        newVM: Int, visibleVM: Int,
        visibleOnly: Boolean
    ) {
        try {
            OnWMIMessageCountChangedImpl(newVM, visibleVM, visibleOnly)
        } catch (th: Throwable) {
            val ueh = java.lang.Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(java.lang.Thread.currentThread(), th)
        }
    }

    override fun nativeInit(): Long {
        val nativeHandle: Long

        // The native side of this listener is built on top of the ICallServiceListenerUI handler.
        // If that handler cannot be created (init returns 0), this returns 0 and nothing native is
        // created.
        val ui: ICallServiceListenerUI = ICallServiceListenerUI.instance
        if (!ui.initialized()) {
            if (ui.init() == 0L) {
                return 0
            }
        }

        // The handle from native init is returned to the caller; this method does not store it.
        nativeHandle = nativeInitImpl(ui.mNativeHandler)

        return nativeHandle
    }

    override fun nativeUninit() {
        // When the listener is not initialized there is nothing to release, so repeated uninit
        // calls are no-ops.
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        // Zeroing after the native release keeps the released handle from being passed to native
        // code again.
        mNativeHandler = 0
    }

    private external fun nativeInitImpl(nativeListenerHandle: Long): Long
    private external fun nativeUninitImpl(nativeListenerHandle: Long)

    //callback
    interface AvayaListener : IPSICallServiceListenerUI.IPSICallServiceListener {
        // Every method has an empty default body, so an implementer overrides only the events it
        // needs.
        fun onAcceptPushCallResult(
            succeed: Boolean, gsid: String,
            peerName: String, peerNumber: String
        ) {
        }

        fun onPushPickupReady(gsid: String, ready: Boolean) {
        }

        fun onUpdateDialogId(callID: String, dialogID: String) {
        }

        fun onSetupPushTokenKeySchema(key: String, schema: String) {
        }

        fun onPushCallResult(result: PhoneProtos.AvayaPushCallResult) {
        }

        fun onUpdateVMNumber(vmNumber: String) {
        }
    }

    private fun OnAcceptPushCallResultImpl(succeed: Boolean, gsid: String, peerName: String, peerNumber: String) {
        Logger2.info(TAG, "OnAcceptPushCallResultImpl begin, %b, %s, %s, %s", succeed, gsid, peerName, peerNumber)

        val list = mListenerList.all
        // A listener that is not an AvayaListener fails the safe cast and is skipped, not treated
        // as an error.
        for (listener in list) {
            (listener as? AvayaListener)?.onAcceptPushCallResult(succeed, gsid, peerName, peerNumber)
        }

        Logger2.info(TAG, "OnAcceptPushCallResultImpl end")
    }

    private fun OnMeetingAskToEnableSipAudioImpl(askToEnable: Boolean) {
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", askToEnable)

        val list = mListenerList.all
        // A registered listener that does not implement IPSICallServiceListener throws
        // ClassCastException here. The wrapper forwards it to the uncaught handler, and the
        // remaining listeners are not notified.
        for (listener in list) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onMeetingAskToEnableSipAudio(askToEnable)
        }

        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    private fun OnMeetingAudioSessionStatusImpl(askToEnable: Boolean) {
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", askToEnable)

        val cmmSIPCallManager: AudioSessionManager = AudioSessionManager.getInstance()
        // The manager is updated before the fan-out, so the new status is recorded even if a
        // listener later throws.
        cmmSIPCallManager.setMeetingAudioSessionStatus(askToEnable)

        val list = mListenerList.all
        for (listener in list) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onMeetingAudioSessionStatus(askToEnable)
        }

        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    private fun OnPushCallResultImpl(pbData: ByteArray?) {
        Logger2.info(TAG, "OnPushCallResultImpl begin")

        var pushCallResult: PhoneProtos.AvayaPushCallResult? = null

        // For example, an empty array skips parsing and leaves pushCallResult null. A malformed
        // one is logged and also leaves it null.
        if (pbData != null && pbData.isNotEmpty()) {
            try {
                pushCallResult = PhoneProtos.AvayaPushCallResult.parseFrom(pbData)
            } catch (e: InvalidProtocolBufferException) {
                pushCallResult = null
                Logger2.error(TAG, e, "[OnPushCallResultImpl]exception")
            }
        }
        if (pushCallResult == null) {
            // This returns before the end log, so a missing or unparsable result produces only the
            // begin line.
            return
        }

        val list = mListenerList.all
        for (listener in list) {
            (listener as? AvayaListener)?.onPushCallResult(pushCallResult)
        }

        Logger2.info(TAG, "OnPushCallResultImpl end")
    }

    private fun OnPushPickupReadyImpl(gsid: String, ready: Boolean) {
        Logger2.info(TAG, "OnPushPickupReadyImpl begin,%s, %b", gsid, ready)

        val list = mListenerList.all
        for (listener in list) {
            (listener as? AvayaListener)?.onPushPickupReady(gsid, ready)
        }

        Logger2.info(TAG, "OnPushPickupReadyImpl end")
    }

    private fun OnSetupPushTokenKeySchemaImpl(keyType: String, keySchema: String) {
        // Only keySchema is logged; keyType is not.
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl begin,%s", keySchema)

        // store the push token key and schema
        PushTokenStore.saveKeySchema(keyType, keySchema)

        // Listeners are notified only after PushTokenStore has saved the pair, so a throwing
        // listener cannot prevent the save.
        val list = mListenerList.all
        for (listener in list) {
            (listener as? AvayaListener)?.onSetupPushTokenKeySchema(keyType, keySchema)
        }

        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl end")
    }

    private fun OnUpdateDialogIdImpl(callID: String, dialogID: String) {
        Logger2.info(TAG, "OnUpdateDialogIdImpl begin,%s, %s", callID, dialogID)

        val list = mListenerList.all
        for (listener in list) {
            (listener as? AvayaListener)?.onUpdateDialogId(callID, dialogID)
        }

        Logger2.info(TAG, "OnUpdateDialogIdImpl end")
    }

    private fun OnUpdateVMNumberImpl(vmNumber: String) {
        Logger2.info(TAG, "OnUpdateVMNumberImpl begin,%s", vmNumber)

        val list = mListenerList.all
        for (listener in list) {
            (listener as? AvayaListener)?.onUpdateVMNumber(vmNumber)
        }

        Logger2.info(TAG, "OnUpdateVMNumberImpl end")
    }

    private fun OnWMIActiveImpl(active: Boolean) {
        Logger2.info(TAG, "OnWMIActiveImpl begin,%b", active)

        val list = mListenerList.all
        for (listener in list) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onWMIActive(active)
        }

        Logger2.info(TAG, "OnWMIActiveImpl end")
    }

    private fun OnWMIMessageCountChangedImpl(newVM: Int, visibleVM: Int, visibleOnly: Boolean) {
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl begin,%d, %d, %b", newVM, visibleVM, visibleOnly)

        val cmmSIPCallManager: CmmSIPCallManager = CmmSIPCallManager.getInstance()
        // The WMI counts go to CmmSIPCallManager before any listener, mirroring the audio-session
        // ordering above.
        cmmSIPCallManager.onWMIMessageCountChanged(newVM, visibleVM, visibleOnly)

        val list = mListenerList.all
        for (listener in list) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onWMIMessageCountChanged(newVM, visibleVM, visibleOnly)
        }

        Logger2.info(TAG, "OnWMIMessageCountChangedImpl end")
    }

    companion object {
        const val TAG: String = "IAvayaCallServiceListenerUI"

        @JvmStatic
        val instance: IAvayaCallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaCallServiceListenerUI()
        }
    }
}
