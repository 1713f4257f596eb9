/*
 * Wraps a native call-service handle inherited from SipCallServiceBase and forwards each operation
 * to a private external function, passing that handle first. Every public method checks for a zero
 * handle and then returns a neutral default without reaching native code: 0, null, false, or
 * nothing. Registration info crosses the boundary as protobuf bytes: setRegisterInfo serializes a
 * SipPhoneIntegration, and getRegisterInfo parses one back. Events reach the UI only after
 * setListener has attached the IAvayaCallServiceListenerUI singleton's native handler, creating
 * that handler on first use.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtil2

// Native-backed helper for Avaya call service JNI bindings.
class IAvayaCallService(nativeHandle: Long) : SipCallServiceBase(nativeHandle) {
    override fun getCallItemByCallID(callID: String?): Long {
        // A null callID gives the same 0 as a missing native handle, so a 0 result cannot tell the
        // two cases apart.
        if (getNativeHandle() == 0L || callID == null) {
            return 0
        }

        return getCallItemByCallIDImpl(getNativeHandle(), callID)
    }

    /**
     * The index goes to native code unchecked; no range is enforced on this side.
     */
    override fun getCallItemByIndex(index: Int): Long {
        if (getNativeHandle() == 0L) {
            return 0
        }

        return getCallItemByIndexImpl(getNativeHandle(), index)
    }

    override fun getLastRegistration(): Long {
        if (getNativeHandle() == 0L) {
            return 0
        }

        return getLastRegistrationImpl(getNativeHandle())
    }

    /**
     * Returning 0 for a missing handle cannot be told apart from a native meeting state whose
     * value is 0.
     */
    override fun getMeetingState(): Int {
        if (getNativeHandle() == 0L) {
            return 0
        }

        return getMeetingStateImpl(getNativeHandle())
    }

    override fun getPreviousCalloutPhonenumber(): String? {
        if (getNativeHandle() == 0L) {
            return null
        }

        return getPreviousCalloutPhonenumberImpl(getNativeHandle())
    }

    override fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? {
        if (getNativeHandle() == 0L) {
            return null
        }

        // Null can mean three things here: no handle, null or empty bytes from native code, or a
        // parse failure. Only InvalidProtocolBufferException is caught; anything else thrown
        // propagates.
        try {
            val regInfoBytes: ByteArray? = getRegisterInfoImpl(getNativeHandle())
            if (regInfoBytes != null && regInfoBytes.isNotEmpty()) {
                return PhoneProtos.SipPhoneIntegration.parseFrom(regInfoBytes)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "getRegsiterInfo", e)
        }

        return null
    }

    override fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (getNativeHandle() == 0L) {
            return null
        }

        // A zero handle from native code means there is no API object, so no wrapper is built. A
        // nonzero one is wrapped in a new ISIPUrlActionAPI on every call.
        val nativeHandle: Long = getUrlActionAPIImpl(getNativeHandle())
        if (nativeHandle == 0L) {
            return null
        }

        return ISIPUrlActionAPI(nativeHandle)
    }

    override fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }

        return isToggleAudioForUnHoldPromptReadedImpl(getNativeHandle())
    }

    override fun removeListener() {
        if (getNativeHandle() == 0L) {
            return
        }

        val ui: ISIPIntegrationServiceListenerUI = ISIPIntegrationServiceListenerUI.instance
        if (!ui.initialized()) {
            return
        }
        removeListenerImpl(getNativeHandle(), ui.mNativeHandler)
    }

    override fun setListener() {
        if (getNativeHandle() == 0L) {
            return
        }

        val ui: IAvayaCallServiceListenerUI = IAvayaCallServiceListenerUI.instance
        // This short-circuits. An already initialized listener skips init() entirely. An
        // uninitialized one calls init(), and a 0 result aborts without attaching anything.
        if (!ui.initialized() && ui.init() == 0L) {
            return
        }

        setListenerImpl(getNativeHandle(), ui.mNativeHandler)
    }

    override fun stopCurrentMeet(): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }

        return stopCurrentMeetImpl(getNativeHandle())
    }

    override fun setPreviousCalloutPhonenumber(phoneNumber: String?): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }

        // The external takes a non-null String, so the possibly null phoneNumber is routed through
        // StringUtil2.safeString first.
        return setPreviousCalloutPhonenumberImpl(getNativeHandle(), StringUtil2.safeString(phoneNumber))
    }

    override fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }

        // This is the inverse of getRegisterInfo: the message goes to native code as standard
        // protobuf wire bytes.
        val regInfoBytes: ByteArray = integration.toByteArray()

        return setRegisterInfoImpl(getNativeHandle(), regInfoBytes)
    }

    override fun setToggleAudioForUnHoldPromptAsReaded(asReaded: Boolean?) {
        if (getNativeHandle() == 0L) {
            return
        }

        // Comparing with true maps both null and false to false.
        setToggleAudioForUnHoldPromptAsReadedImpl(getNativeHandle(), asReaded == true)
    }

    override fun notifyMeetingToTurnOnOffAudio(allowTurnOnAudio: Boolean): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }

        return notifyMeetingToTurnOnOffAudioImpl(getNativeHandle(), allowTurnOnAudio)
    }

    //service api
    fun register() {
        if (getNativeHandle() == 0L) {
            return
        }

        registerImpl(getNativeHandle())
    }

    fun declinePushCall(callID: String?) {
        if (getNativeHandle() == 0L || callID == null) {
            return
        }

        declinePushCallImpl(getNativeHandle(), callID)
    }

    fun acceptPushCall(
        approvalHandle: String?,
        callId: String?, isAllowAV: String?
    ) {
        // All four strings are required. If any is null, the call is dropped silently with no
        // result to report it.
        if (getNativeHandle() == 0L || approvalHandle == null || callId == null || isAllowAV == null) {
            return
        }

        acceptPushCallImpl(getNativeHandle(), approvalHandle, callId, isAllowAV)
    }

    fun notifyReceivedPushCall(gsid: String?) {
        if (getNativeHandle() == 0L || gsid == null) {
            return
        }

        notifyReceivedPushCallImpl(getNativeHandle(), gsid)
    }

    fun setupPushToken(schemaString: String?, keyString: String?) {
        if (getNativeHandle() == 0L || schemaString == null || keyString == null) {
            return
        }

        setupPushTokenImpl(getNativeHandle(), schemaString, keyString)
    }

    /**
     * These private externals are bound through JNI at runtime. If the native library has no
     * matching symbol, the first call throws UnsatisfiedLinkError, so the zero-handle guards above
     * do not protect against that.
     */
    private external fun getCallItemByIndexImpl(nativeHandle: Long, index: Int): Long
    private external fun getUrlActionAPIImpl(nativeHandle: Long): Long
    private external fun getLastRegistrationImpl(nativeHandle: Long): Long
    private external fun getMeetingStateImpl(nativeHandle: Long): Int
    private external fun isToggleAudioForUnHoldPromptReadedImpl(nativeHandle: Long): Boolean
    private external fun removeListenerImpl(nativeHandle: Long, nativeListenerHandle: Long)
    private external fun setListenerImpl(nativeHandle: Long, nativeListenerHandle: Long)
    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean
    private external fun setPreviousCalloutPhonenumberImpl(
        nativeHandle: Long,
        phoneNumber: String
    ): Boolean
    private external fun getPreviousCalloutPhonenumberImpl(nativeHandle: Long): String?
    private external fun setRegisterInfoImpl(nativeHandle: Long, regInfoBytes: ByteArray): Boolean
    private external fun getRegisterInfoImpl(nativeHandle: Long): ByteArray?
    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(
        nativeHandle: Long,
        asReaded: Boolean
    ): Boolean
    private external fun notifyMeetingToTurnOnOffAudioImpl(
        nativeHandle: Long,
        allowTurnOnAudio: Boolean
    ): Boolean

    private external fun registerImpl(nativeHandle: Long)
    private external fun declinePushCallImpl(nativeHandle: Long, callID: String)
    private external fun acceptPushCallImpl(
        nativeHandle: Long,
        approvalHandle: String,
        callId: String,
        isAllowAV: String
    )

    private external fun notifyReceivedPushCallImpl(nativeHandle: Long, gsid: String)
    private external fun setupPushTokenImpl(
        nativeHandle: Long,
        schemaString: String,
        keyString: String
    )

    private external fun getCallItemByCallIDImpl(nativeHandle: Long, callID: String): Long


    companion object ServiceCompanion {
        /**
         * This is used only as the log tag when getRegisterInfo fails to parse.
         */
        private const val TAG: String = "IAvayaCallService"
    }
}
