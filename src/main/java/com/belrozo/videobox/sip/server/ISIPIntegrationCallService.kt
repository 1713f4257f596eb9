/*
 * Wraps a native SIP integration call service that is reached through a Long handle. Every method
 * first checks getNativeHandle() and, when it is zero, returns early with false, 0 or null without
 * making a native call. Otherwise it forwards to a private external function, passing the handle
 * as the first argument. Protobuf messages cross the native boundary as byte arrays: they are
 * serialized with toByteArray when set and parsed with parseFrom when read. Listener registration
 * relies on the ISIPIntegrationServiceListenerUI singleton, whose mNativeHandler is the handle
 * passed to the native side.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger
import us.zoom.proguard.StringUtil2

/**
 * The handle goes to SipCallServiceBase, and every method here reads it back through
 * getNativeHandle(); zero is treated as having no native service.
 */
class ISIPIntegrationCallService(handle: Long) : SipCallServiceBase(handle) {
    companion object {
        const val TAG = "ISIPIntegrationCallService"
    }

    override fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        // The native side receives the whole message as serialized protobuf bytes, not as an
        // object.
        val buffer = integration.toByteArray()
        return setRegisterInfoImpl(getNativeHandle(), buffer)
    }

    override fun setPreviousCalloutPhonenumber(number: String?): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        // safeString supplies the non-null String that the external function's parameter type
        // requires, so a null number is never passed through.
        return setPreviousCalloutPhonenumberImpl(getNativeHandle(), StringUtil2.safeString(number))
    }

    override fun removeSIPCallServiceListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        val lstr = ISIPIntegrationServiceListenerUI.instance
        // An uninitialized listener has no native handler to remove, so nothing is sent to native
        // code.
        if (!lstr.initialized()) {
            return
        }
        removeSIPCallServiceListenerImpl(getNativeHandle(), lstr.mNativeHandler)
    }

    override fun getLastRegistration(): Long {
        if (getNativeHandle() == 0L) {
            return 0
        }
        return getLastRegistrationImpl(getNativeHandle())
    }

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
        try {
            val result = getRegisterInfoImpl(getNativeHandle())
            // A null or empty result gives null instead of being parsed, because protobuf would
            // parse empty bytes into a default-valued message.
            return if (result != null && result.size != 0) {
                PhoneProtos.SipPhoneIntegration.parseFrom(result)
            } else null
        } catch (e: InvalidProtocolBufferException) {
            // After a parse failure the method falls through to return null, so callers cannot
            // tell a corrupt message from a missing one.
            Logger.error(TAG, "getRegsiterInfo", e)
        }
        return null
    }

    override fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (getNativeHandle() == 0L) {
            return null
        }
        val ret = getUrlActionAPIImpl(getNativeHandle())
        // A zero native pointer means there is no API object; otherwise a new ISIPUrlActionAPI
        // wrapper is built on every call.
        return if (ret == 0L) {
            null
        } else ISIPUrlActionAPI(ret)
    }

    override fun setSIPCallServiceListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        val lstr = ISIPIntegrationServiceListenerUI.instance
        if (!lstr.initialized()) {
            // The listener is initialized lazily the first time it is registered, and a result of
            // 0 means that init failed, so registration is skipped.
            val ret = lstr.init()
            if (ret == 0L) {
                return
            }
        }
        setSIPCallServiceListenerImpl(getNativeHandle(), lstr.mNativeHandler)
    }

    override fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        return isToggleAudioForUnHoldPromptReadedImpl(getNativeHandle())
    }

    override fun stopCurrentMeet(): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        return stopCurrentMeetImpl(getNativeHandle())
    }

    override fun setToggleAudioForUnHoldPromptAsReaded(b: Boolean?) {
        if (getNativeHandle() == 0L) {
            return
        }
        // A null Boolean is treated as false before it crosses into native code.
        setToggleAudioForUnHoldPromptAsReadedImpl(getNativeHandle(), b != null && b)
    }

    override fun notifyMeetingToTurnOnOffAudio(mute: Boolean): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        return notifyMeetingToTurnOnOffAudioImpl(getNativeHandle(), mute)
    }

    private external fun setRegisterInfoImpl(serviceHandle: Long, info: ByteArray): Boolean
    private external fun getRegisterInfoImpl(serviceHandle: Long): ByteArray?
    private external fun getLastRegistrationImpl(serviceHandle: Long): Long
    private external fun setPreviousCalloutPhonenumberImpl(serviceHandle: Long, number: String): Boolean
    private external fun getPreviousCalloutPhonenumberImpl(serviceHandle: Long): String?
    private external fun getUrlActionAPIImpl(serviceHandle: Long): Long
    /**
     * The listenerHandle argument is the singleton listener's mNativeHandler, and the same value
     * must be passed to remove for the two calls to match.
     */
    private external fun setSIPCallServiceListenerImpl(serviceHandle: Long, listenerHandle: Long)
    private external fun removeSIPCallServiceListenerImpl(serviceHandle: Long, listenerHandle: Long)
    private external fun getMeetingStateImpl(serviceHandle: Long): Int
    private external fun isToggleAudioForUnHoldPromptReadedImpl(serviceHandle: Long): Boolean
    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(serviceHandle: Long, b: Boolean): Boolean
    private external fun stopCurrentMeetImpl(serviceHandle: Long): Boolean
    private external fun notifyMeetingToTurnOnOffAudioImpl(serviceHandle: Long, mute: Boolean): Boolean
}
