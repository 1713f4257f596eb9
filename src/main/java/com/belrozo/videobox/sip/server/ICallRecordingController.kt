/*
 * Forwards recording requests for a call to a native controller and registers the shared
 * ICallRecordingListenerUI with it. Both handle methods return false without calling native code
 * when the call id is null or empty or the handle is 0; otherwise they return the native result.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.StringUtil2

class ICallRecordingController(private val nativeHandle: Long) {
    fun addListener() {
        if(nativeHandle == 0L) {
            return
        }
        val instance = ICallRecordingListenerUI.instance
        if (!instance.initialized() && instance.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, instance.mNativeHandler)
    }

    fun handleRecording(
        callId: String?,
        toStart: Int
    ): Boolean {
        return if (StringUtil2.isEmptyOrNull(callId)) {
            false
        } else {
            return if (nativeHandle == 0L) {
                false
            } else {
                handleRecordingImpl(
                    this.nativeHandle,
                    StringUtil2.safeString(callId),
                    toStart
                )
            }
        }
    }

    fun handleAutoRecording(callId: String?, toStart: Int): Boolean {
        return if (StringUtil2.isEmptyOrNull(callId)) {
            false
        } else if (nativeHandle == 0L) {
            false
        } else {
            // Same guards as handleRecording, but the request goes to the auto-recording native
            // call.
            handleAutoRecordingImpl(this.nativeHandle, StringUtil2.safeString(callId), toStart)
        }
    }


    fun getNativeHandle(): Long {
        return nativeHandle
    }

    private external fun setListenerImpl(nativeHandle: Long, i: Long)

    private external fun handleRecordingImpl(
        nativeHandle: Long,
        callid: String,
        toStart: Int
    ): Boolean

    private external fun handleAutoRecordingImpl(nativeHandle: Long, callid: String, toStart: Int): Boolean

}
