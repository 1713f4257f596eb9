/*
 * Receives SIP call events through protected On* entry points and passes each one, in a fixed
 * order, to CmmSIPCallManager, SipCallNotifier or SipCallTracker, and then to every registered
 * ICallServiceListener. Each entry point wraps a private *Impl method in a catch of Throwable and
 * hands any failure to the thread's default uncaught exception handler, so it never reaches the
 * caller. Several handlers first fetch the call with CmmSIPCallManager.getInstance().C(callId) and
 * drop the event when its l0() is 10. Byte-array payloads are decoded as protobuf messages before
 * dispatch.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos.CmmIndicatorStatus
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRegResultProto
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageFormatter
import us.zoom.proguard.PBXFeatureUtil
import us.zoom.proguard.SipCallNotifier
import us.zoom.proguard.SipCallTracker
import us.zoom.proguard.SipMeetingUtil
import us.zoom.proguard.CompliantUserUtil
import us.zoom.proguard.RegisterResult
import us.zoom.proguard.StringUtil2

class ICallServiceListenerUI : NativeListenerBase() {
    companion object {
        @JvmStatic
        val instance: ICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallServiceListenerUI()
        }

        const val TAG: String = "ICallServiceListenerUI"
    }

    /**
     * Implements every ICallServiceListener callback as a no-op, and because it is open, a
     * subclass can override only the events it handles.
     */
    open class EmptyCallServiceListener : ICallServiceListener {
        override fun OnCallActionResult(callId: String, actionType: Int, success: Boolean, errCode: Int) = Unit

        override fun OnCallRemoteOperationFail(
            callId: String,
            failedOperation: Int,
            errorCode: String?
        ) = Unit

        override fun OnSendDTMFResult(callId: String, key: String, success: Boolean) = Unit

        override fun OnCallStatusUpdate(callId: String, status: Int) = Unit

        override fun OnNewCallGenerated(callId: String, status: Int) = Unit

        override fun OnCallTerminate(callId: String, lastError: Int) = Unit

        override fun OnCallTransferResult(callId: String, result: Int) = Unit

        override fun OnHangupAllCallsResult(isSuccess: Boolean) = Unit

        override fun OnUpdateIndicatorStatus(callId: String, status: CmmIndicatorStatus) = Unit

        override fun OnRegisterResult(result: RegisterResult) = Unit

        override fun OnPeerInfoUpdated(userID: String?) = Unit
    }

    /**
     * Every dispatch loop casts each item of mListenerList.all to this type, so an item of any
     * other ListenerItem type throws ClassCastException; the outer wrapper catches it, and the
     * listeners after it in that loop are not notified.
     */
    interface ICallServiceListener : ListenerItem {
        /**
         * call action result callback.
         *
         * @param callId call id
         * @param actionType call action type
         * @param success true if success, else false
         * @param errCode error code
         */
        fun OnCallActionResult(callId: String, actionType: Int, success: Boolean, errCode: Int)

        /**
         * call remote operation fail callback
         * @param callId call id
         * @param failedOperation remote operation
         * @param errorCode error code
         */
        fun OnCallRemoteOperationFail(callId: String, failedOperation: Int, errorCode: String?)

        /**
         * send dtmf result callback
         * @param callId call id
         * @param key sent dtmf key
         * @param success true if success, else false
         */
        fun OnSendDTMFResult(callId: String, key: String, success: Boolean)

        /**
         * on call status update
         * @param callId call id
         * @param status call status detail
         */
        fun OnCallStatusUpdate(callId: String, status: Int)

        /**
         * on new call generate
         * @param callId call id
         * @param status call status detail
         */
        fun OnNewCallGenerated(callId: String, status: Int)

        /**
         * on call terminate
         * @param callId call id
         * @param lastError call hangup event
         */
        fun OnCallTerminate(callId: String, lastError: Int)

        /**
         * on call transfer result
         * @param callId call id
         * @param result transfer result
         */
        fun OnCallTransferResult(callId: String, result: Int)

        /**
         * on hangup all call result
         * @param isSuccess true if success, else false
         */
        fun OnHangupAllCallsResult(isSuccess: Boolean)

        /**
         * on update indicator status
         * @param callId call id
         * @param status indicator status
         */
        fun OnUpdateIndicatorStatus(callId: String, status: CmmIndicatorStatus)

        /**
         * on register result
         * @param result register result
         */
        fun OnRegisterResult(result: RegisterResult)

        /**
         * on peer info updated
         * @param userID user id
         */
        fun OnPeerInfoUpdated(userID: String?)
    }

    private fun OnCallActionResultImpl(callId: String, actionType: Int, success: Boolean, errCode: Int) {
        Logger2.e(
            TAG,
            "OnCallActionResultImpl begin, %s,%d,%b,%d",
            callId,
            actionType,
            success,
            errCode
        )
        // The check is null-safe: when C returns null, sipCall?.l0() is null rather than 10, so
        // the event goes on to the manager and listeners. When l0() is 10, nothing below runs,
        // neither the manager update nor any listener.
        val sipCall = CmmSIPCallManager.getInstance().C(callId)
        if (sipCall?.l0() == 10) {
            Logger2.e(TAG, "OnCallActionResult: Compliant User join Meeting remove UI CallBack")
            return
        }
        // The manager gets the result before any listener, so listeners run after it has processed
        // the action.
        CmmSIPCallManager.getInstance().a(callId, actionType, success, errCode)

        mListenerList.all.forEach {
            (it as ICallServiceListener).OnCallActionResult(callId, actionType, success, errCode)
        }
        Logger2.e(TAG, "OnCallActionResultImpl end")
    }

    private fun OnCallRemoteOperationFailImpl(callId: String, failedOperation: Int, codeDetail: String?) {
        Logger2.e(TAG, "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, failedOperation, codeDetail)

        // This comes before the callId test. With D0() true and failedOperation 807, one of the
        // two branches runs even for an empty callId, and the method returns without calling the
        // manager's d or any listener.
        if (PBXFeatureUtil.D0() && failedOperation == 807) {
            if (CompliantUserUtil.d()) {
                SipMeetingUtil.f()
            } else {
                CmmSIPCallManager.getInstance().Y2()
            }
            return
        }

        // callId is typed non-null, yet an empty string still ends the method here; this only
        // applies once the 807 case above has been passed.
        if (StringUtil2.isEmptyOrNull(callId)) {
            return
        }
        // The manager gets this non-null form of codeDetail, while the listeners below receive the
        // original, possibly null, codeDetail, which matches the nullable errorCode in the
        // interface.
        val safeCodeDetail = StringUtil2.safeString(codeDetail)
        Logger2.e(TAG, "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, failedOperation, safeCodeDetail)
        val sipCall = CmmSIPCallManager.getInstance().C(callId)
        // This is the same l0() filter as in the other per-call handlers; when it matches, the
        // manager and listeners are both skipped.
        if (sipCall?.l0() == 10) {
            Logger2.e(TAG, MessageFormatter.a("OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBackcodeDetail:",
                safeCodeDetail,
                ",reasonCode",
                failedOperation))
            return
        }
        val cmmSIPCallManager = CmmSIPCallManager.getInstance()
        cmmSIPCallManager.d(callId, failedOperation, safeCodeDetail)
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnCallRemoteOperationFail(callId, failedOperation, codeDetail)
        }
        Logger2.e(TAG, "OnCallRemoteOperationFailImpl end")
    }

    private fun OnCallStatusUpdateImpl(callId: String, status: Int) {
        Logger2.e(TAG, "OnCallStatusUpdateImpl begin, %s,%d", callId, status)
        val sipCall = CmmSIPCallManager.getInstance().C(callId)
        if (sipCall?.l0() == 10) {
            Logger2.e(TAG, "notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack")
            return
        }
        // The order is manager first, then SipCallNotifier.a().a, then listeners; the l0() filter
        // above skips all three together.
        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callId, status)
        SipCallNotifier.a().a(callId, status)
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnCallStatusUpdate(callId, status)
        }
        Logger2.e(TAG, "OnCallStatusUpdateImpl end")
    }

    /**
     * Unlike the other handlers, this takes a nullable callId and key. A null or empty callId
     * stops dispatch, while a null key goes through StringUtil2.safeString, whose String result
     * fits the interface's non-null parameter.
     */
    private fun OnSendDTMFResultImpl(callId: String?, key: String?, success: Boolean) {
        Logger2.e(TAG, "OnSendDTMFResultImpl begin, %s,%s,%b", callId, key, success)
        if (StringUtil2.isEmptyOrNull(callId)) {
            return
        }
        mListenerList.all.forEach {
            val safeCallId: String = StringUtil2.safeString(callId)
            val safeKey: String = StringUtil2.safeString(key)
            (it as ICallServiceListener).OnSendDTMFResult(safeCallId, safeKey, success)
        }
        Logger2.e(TAG, "OnSendDTMFResultImpl end")
    }

    /**
     * There is no l0() filter here, so every new call reaches SipCallTracker, then the manager's
     * B, then SipCallNotifier.a().c, and then listeners, in that order.
     */
    private fun OnNewCallGeneratedImpl(callId: String, status: Int) {
        Logger2.e(TAG, "OnNewCallGeneratedImpl begin, %s,%d", callId, status)
        SipCallTracker.a().a(callId, status)

        CmmSIPCallManager.getInstance().B(callId, status)
        SipCallNotifier.a().c(callId, status)
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnNewCallGenerated(callId, status)
        }
        Logger2.e(TAG, "OnNewCallGeneratedImpl end")
    }

    private fun OnCallTerminateImpl(callId: String, lastError: Int) {
        Logger2.e(TAG, "OnCallTerminateImpl begin, %s,%d", callId, lastError)
        val sipCall = CmmSIPCallManager.getInstance().C(callId)
        if (sipCall?.l0() == 10) {
            Logger2.e(TAG, MessageFormatter.a("OnCallTerminate: Compliant User join Meeting remove UI CallBackreason:",
                lastError))
            return
        }
        // The manager runs first, then notifier b, then listeners; all three are skipped together
        // when the l0() check above matches.
        CmmSIPCallManager.getInstance().OnCallTerminate(callId, lastError)

        SipCallNotifier.a().b(callId, lastError)
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnCallTerminate(callId, lastError)
        }
        // This runs only after every listener's OnCallTerminate has returned. If a listener
        // throws, control jumps to the outer catch and this call is not made.
        CmmSIPCallManager.getInstance().s(callId)
        Logger2.e(TAG, "OnCallTerminateImpl end")
    }

    /**
     * There is no l0() filter here, so the manager's z and then all listeners receive every
     * transfer result.
     */
    private fun OnCallTransferResultImpl(callId: String, result: Int) {
        Logger2.e(TAG, "OnCallTransferResultImpl begin, %s,%d", callId, result)

        CmmSIPCallManager.getInstance().z(callId, result)
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnCallTransferResult(callId, result)
        }
        Logger2.e(TAG, "OnCallTransferResultImpl end")
    }

    /**
     * This event is not tied to one call, so there is no lookup or filter. SipCallNotifier is told
     * before listeners, and CmmSIPCallManager is not called.
     */
    private fun OnHangupAllCallsResultImpl(isSuccess: Boolean) {
        Logger2.e(TAG, "OnHangupAllCallsResult begin, %b", isSuccess)

        SipCallNotifier.a().a(isSuccess)
        mListenerList.all.forEach { (it as ICallServiceListener).OnHangupAllCallsResult(isSuccess) }
        Logger2.e(TAG, "OnHangupAllCallsResult end")
    }

    private fun OnUpdateIndicatorStatusImpl(callId: String, status: ByteArray?) {
        Logger2.e(TAG, "OnUpdateIndicatorStatusImpl begin")
        // A null payload returns silently, and no listener is notified.
        if (status == null) {
            return
        }
        // A payload that fails to decode is logged with its exception and dropped. An empty array
        // is not rejected here; protobuf parses it to a status whose fields all hold their
        // defaults, and listeners then receive that status.
        val callIndicatorStatus: CmmIndicatorStatus =
            try {
                CmmIndicatorStatus.parseFrom(status)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "OnUpdateIndicatorStatusImpl, parse content failed!")
                return
            }
        Logger2.e(
            TAG,
            "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            callId,
            callIndicatorStatus.callQuality,
            callIndicatorStatus.hasHdFlag,
            callIndicatorStatus.hasEncryptFlag,
            callIndicatorStatus.hasPqE2EFlag,
            callIndicatorStatus.callMode
        )
        mListenerList.all.forEach {
            (it as ICallServiceListener).OnUpdateIndicatorStatus(callId, callIndicatorStatus)
        }
        Logger2.e(TAG, "OnUpdateIndicatorStatusImpl end")
    }

    /**
     * Unlike the indicator handler, this always notifies. A null, empty or undecodable payload
     * still produces a RegisterResult built from a null proto, which goes to the manager and to
     * every listener.
     */
    private fun OnRegisterResultImpl(result: ByteArray?) {
        Logger2.e(TAG, "OnRegisterResultImpl start")

        var registerResultProto: CmmSIPCallRegResultProto? = null
        // The listener collection is read once, before decoding and before the manager call, and
        // that same value is iterated below.
        val listenerList = mListenerList.all
        if (result != null && result.isNotEmpty()) {
            try {
                registerResultProto = CmmSIPCallRegResultProto.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "[OnRegisterResultImpl]exception")
            }
        }
        // For example, a 0-byte result skips parseFrom, so registerResultProto stays null, and
        // RegisterResult(null) is still logged and dispatched.
        val registerResult = RegisterResult(registerResultProto)
        Logger2.e(
            TAG,
            "OnRegisterResultImpl %d, %d, %s, %s",
            registerResult.a(),
            registerResult.b(),
            registerResult.d(),
            registerResult.c()
        )
        // The manager receives the result before any listener does.
        CmmSIPCallManager.getInstance().a(registerResult)
        listenerList.forEach{
            (it as ICallServiceListener).OnRegisterResult(registerResult)
        }
        Logger2.e(TAG, "OnRegisterResultImpl end")
    }

    /**
     * Any Throwable from the handler, including a ClassCastException from a listener cast or an
     * error thrown inside a listener, goes to the default uncaught exception handler. If no
     * handler is set, the ?. call does nothing and the error is dropped. The same pattern guards
     * every protected entry point below.
     */
    protected fun OnCallActionResult(callId: String, actionType: Int, success: Boolean, errCode: Int) {
        try {
            OnCallActionResultImpl(callId, actionType, success, errCode)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnCallRemoteOperationFail(callId: String, failedOperation: Int, errorCode: String?) {
        try {
            OnCallRemoteOperationFailImpl(callId, failedOperation, errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSendDTMFResult(callId: String?, key: String?, success: Boolean) {
        try {
            OnSendDTMFResultImpl(callId, key, success)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnCallStatusUpdate(callId: String, status: Int) {
        try {
            OnCallStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnNewCallGenerated(callId: String, status: Int) {
        try {

            OnNewCallGeneratedImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallTerminate(callId: String, lastError: Int) {
        try {

            OnCallTerminateImpl(callId, lastError)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallTransferResult(callId: String, result: Int) {
        try {
            OnCallTransferResultImpl(callId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnHangupAllCallsResult(isSuccess: Boolean) {
        try {
            OnHangupAllCallsResultImpl(isSuccess)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnUpdateIndicatorStatus(callId: String, status: ByteArray?) {
        try {
            OnUpdateIndicatorStatusImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRegisterResult(result: ByteArray?) {
        try {
            OnRegisterResultImpl(result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * There is no separate Impl method: the event goes straight to every listener, with userID
     * possibly null, and no manager call or l0() filter is involved.
     */
    protected fun OnPeerInfoUpdated(userID: String?) {
        try {
            Logger2.e(TAG, "OnPeerInfoUpdatedImpl begin, %s", userID)
            mListenerList.all.forEach { (it as ICallServiceListener).OnPeerInfoUpdated(userID) }
            Logger2.e(TAG, "OnPeerInfoUpdatedImpl end")
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Returns the handle produced by the native nativeInitImpl.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Calls nativeUninitImpl with the current mNativeHandler only when initialized() is true, and
     * resets the field to 0 afterwards so the released handle no longer sits in it.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * These two public methods forward to the protected OnCallTerminate and OnNewCallGenerated, so
     * outside callers get the same filtering, ordering and Throwable handling as the other events.
     */
    fun handleOnCallTerminate(callId: String, lastError: Int) {
        OnCallTerminate(callId, lastError)
    }

    fun handleOnNewCallGenerated(callId: String, status: Int) {
        OnNewCallGenerated(callId, status)
    }
}
