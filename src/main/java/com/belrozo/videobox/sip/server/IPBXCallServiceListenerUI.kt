/*
 * Routes PBX call-service events to the app: each entry method passes its arguments to a private
 * handler inside a try block, and any Throwable that escapes goes to the thread's default
 * uncaught-exception handler instead of propagating. Most handlers log a begin line, hand the
 * event to CmmSIPCallManager first, call the matching method on every item in mListenerList, then
 * log an end line. Three events arrive as protobuf bytes that are parsed before dispatch; if
 * parsing fails, the error is logged and no one receives the event. nativeInit needs the shared
 * ICallServiceListenerUI set up first, because its handle is passed to nativeInitImpl.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.sip.CmmCallParkParamBean
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger2

/**
 * mListenerList and mNativeHandler come from NativeListenerBase, since this class declares
 * neither; one instance is shared through the companion's getInstance.
 */
class IPBXCallServiceListenerUI : NativeListenerBase() {

    /**
     * Takes the shared common listener's native handle and returns a handle for this listener,
     * which nativeInit returns unchanged.
     */
    private external fun nativeInitImpl(nativeCommonListener: Long): Long

    /**
     * Releases the native side bound to the given handle; nativeUninit is its only caller.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Example: if the common listener is not yet initialized and its init() returns 0, this
     * returns 0 and nativeInitImpl is never called; if it is already initialized, init() is
     * skipped and its existing mNativeHandler is passed on.
     */
    override fun nativeInit(): Long {
        val common = ICallServiceListenerUI.instance
        // init() is attempted only when the common listener reports it is not initialized, so an
        // existing setup is reused rather than repeated.
        if (!common.initialized()) {
            // A zero from init() counts as failure and is returned directly, so nativeInitImpl
            // never receives an unset handle.
            if (common.init() == 0L) {
                return 0L
            }
        }
        // Passing the common listener's handle ties this listener to the shared native listener;
        // nativeInitImpl's result becomes this method's result.
        return nativeInitImpl(common.mNativeHandler)
    }

    override fun nativeUninit() {
        // nativeUninitImpl runs only while initialized() is true; otherwise the call does nothing.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Zeroed after release so this object no longer holds the released handle.
            mNativeHandler = 0L
        }
    }

    /**
     * A Throwable from the handler, the call manager or any listener stops the rest of the
     * dispatch for this event, but it does not leave this method.
     */
    fun OnPBXServiceRangeChanged(range: Int) {
        try {
            OnPBXServiceRangeChangedImpl(range)
        } catch (e: Throwable) {
            // getDefaultUncaughtExceptionHandler can return null; in that case the ?. call does
            // nothing and the throwable is silently dropped.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Each protected entry method below follows the same pattern and passes its arguments, in
     * order, to the private handler whose name ends in Impl.
     */
    protected fun OnCheckPhoneNumberFailed(number: String) {
        try {
            OnCheckPhoneNumberFailedImpl(number)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnInboundCallPushDuplicateChecked(isDuplicated: Boolean, callId: String?) {
        try {
            OnInboundCallPushDuplicateCheckedImpl(isDuplicated, callId)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSyncCallQualityFeedbackResult(callId: String, isSuccess: Boolean) {
        try {
            OnSyncCallQualityFeedbackResultImpl(callId, isSuccess)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun NotifyCallQualityFeedback(callId: String) {
        try {
            NotifyCallQualityFeedbackImpl(callId)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The callId argument arrives in the handler as its itemId parameter; only the name differs.
     */
    protected fun OnVNOPartnerInfoUpdated(callId: String) {
        try {
            OnVNOPartnerInfoUpdatedImpl(callId)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallItemTraceIdUpdated(itemId: String?, traceId: String?) {
        try {
            OnCallItemTraceIdUpdatedImpl(itemId, traceId)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallMediaStatusUpdate(itemId: String?, mediaStatus: Int, msg: String?) {
        try {
            OnCallMediaStatusUpdateImpl(itemId, mediaStatus, msg)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnPBXMediaModeUpdate(itemId: String?, callHandlingMode: Int) {
        try {
            OnPBXMediaModeUpdateImpl(itemId, callHandlingMode)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestMMRTokenFailed(callId: String) {
        try {
            OnRequestMMRTokenFailedImpl(callId)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallLockResult(callId: String, isLocked: Boolean, isSuccess: Boolean) {
        try {
            OnCallLockResultImpl(callId, isLocked, isSuccess)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSwitchCallToCarrierResult(callId: String?, isSuccess: Boolean, errorCode: Int) {
        try {
            OnSwitchCallToCarrierResultImpl(callId, isSuccess, errorCode)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Arguments map by position: optionStatus becomes the handler's status and status becomes its
     * result, and listeners receive them in that order.
     */
    protected fun OnAICallSummaryResult(callId: String?, optionStatus: Int, status: Int) {
        try {
            OnAICallSummaryResultImpl(callId, optionStatus, status)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * byteArray carries a serialized PBXAICallSummaryInfoProto, which the handler parses before
     * any listener sees it.
     */
    protected fun OnAICallSummaryPeerNotify(itemId: String?, byteArray: ByteArray?) {
        try {
            OnAICallSummaryPeerNotifyImpl(itemId, byteArray)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnHandleVoicemailDropResult(itemId: String?, dropVm: Int) {
        try {
            OnHandleVoicemailDropResultImpl(itemId, dropVm)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * byteArray carries a serialized SIPCallOptionFeatureChangedBits; listeners get only its list
     * of changed bits.
     */
    protected fun OnCallOptionsChanged(callId: String?, byteArray: ByteArray?) {
        try {
            OnCallOptionsChangedImpl(callId, byteArray)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * byteArray carries a serialized CmmCallParkParam, which the handler turns into a
     * CmmCallParkParamBean.
     */
    protected fun OnParkResult2(callId: String, byteArray: ByteArray?) {
        try {
            OnParkResult2Impl(callId, byteArray)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnMyCallParkedEvent(event: Int, callId: String?, extra: String?) {
        try {
            OnMyCallParkedEventImpl(event, callId, extra)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The call manager is handed the range before any listener, so listeners run after whatever
     * the manager does with it.
     */
    private fun OnPBXServiceRangeChangedImpl(range: Int) {
        Logger2.e("IPBXCallServiceListenerUI", "OnPBXServiceRangeChangedImpl begin, %d", *arrayOf(range))
        CmmSIPCallManager.getInstance().onPBXServiceRangeChanged(range)
        // Each element is cast to IPBXCallServiceListener; an item of another type throws
        // ClassCastException, which skips the remaining listeners and the end log and reaches the
        // entry method's catch.
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnPBXServiceRangeChanged(range)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnPBXServiceRangeChangedImpl end", *arrayOfNulls(0))
    }

    private fun OnCheckPhoneNumberFailedImpl(phoneNumber: String) {
        Logger2.e("IPBXCallServiceListenerUI", "OnCheckPhoneNumberFailedImpl begin, %s", *arrayOf(phoneNumber))
        CmmSIPCallManager.getInstance().onCheckPhoneNumberFailed(phoneNumber)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnCheckPhoneNumberFailed(phoneNumber)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCheckPhoneNumberFailedImpl end", *arrayOfNulls(0))
    }

    private fun OnInboundCallPushDuplicateCheckedImpl(isDuplicated: Boolean, callId: String?) {
        // A null callId is formatted by %s as the text null, so the log call itself accepts null.
        Logger2.e("IPBXCallServiceListenerUI", "OnInboundCallPushDuplicateCheckedImpl begin, %b, %s",
            *arrayOf(isDuplicated, callId))
        CmmSIPCallManager.getInstance().onInboundCallPushDuplicateChecked(isDuplicated, callId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnInboundCallPushDuplicateChecked(isDuplicated, callId)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnInboundCallPushDuplicateCheckedImpl end", *arrayOfNulls(0))
    }

    /**
     * This begin log records neither callId nor isSuccess, though both are forwarded.
     */
    private fun OnSyncCallQualityFeedbackResultImpl(callId: String, isSuccess: Boolean) {
        Logger2.e("IPBXCallServiceListenerUI", "OnSyncCallQualityFeedbackResultImpl begin",
            *arrayOfNulls(0))
        CmmSIPCallManager.getInstance().onSyncCallQualityFeedbackResult(callId, isSuccess)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnSyncCallQualityFeedbackResult(callId, isSuccess)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnSyncCallQualityFeedbackResultImpl end",
            *arrayOfNulls(0))
    }

    private fun NotifyCallQualityFeedbackImpl(callId: String) {
        Logger2.e("IPBXCallServiceListenerUI", "NotifyCallQualityFeedbackImpl begin",
            *arrayOfNulls(0))
        CmmSIPCallManager.getInstance().onNotifyCallQualityFeedback(callId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).NotifyCallQualityFeedback(callId)
        }
        Logger2.e("IPBXCallServiceListenerUI", "NotifyCallQualityFeedbackImpl end",
            *arrayOfNulls(0))
    }

    /**
     * There is no call-manager step here; only registered listeners learn of the update.
     */
    private fun OnVNOPartnerInfoUpdatedImpl(itemId: String) {
        Logger2.e("IPBXCallServiceListenerUI", "OnVNOPartnerInfoUpdatedImpl begin, %s", *arrayOf(itemId))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnVNOPartnerInfoUpdated(itemId)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnVNOPartnerInfoUpdatedImpl end", *arrayOfNulls(0))
    }

    private fun OnPBXMediaModeUpdateImpl(itemId: String?, callHandlingMode: Int) {
        // Only callHandlingMode is logged; itemId is forwarded without being logged.
        Logger2.e("IPBXCallServiceListenerUI", "OnPBXMediaModeUpdateImpl begin, %d",
            *arrayOf(callHandlingMode))
        CmmSIPCallManager.getInstance().onPBXMediaModeUpdate(itemId, callHandlingMode)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnPBXMediaModeUpdate(itemId, callHandlingMode)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnPBXMediaModeUpdateImpl end", *arrayOfNulls(0))
    }

    private fun OnCallItemTraceIdUpdatedImpl(itemId: String?, traceId: String?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnCallItemTraceIdUpdatedImpl begin, %s,%s",
            *arrayOf(itemId, traceId))
        CmmSIPCallManager.getInstance().onCallItemTraceIdUpdated(itemId, traceId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnCallItemTraceIdUpdated(itemId, traceId)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCallItemTraceIdUpdatedImpl end", *arrayOfNulls(0))
    }

    /**
     * Listeners alone receive the media status; the call manager is not told.
     */
    private fun OnCallMediaStatusUpdateImpl(itemId: String?, mediaStatus: Int, msg: String?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnCallMediaStatusUpdateImpl begin, %s, %d, %s",
            *arrayOf(itemId, mediaStatus, msg))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnCallMediaStatusUpdate(itemId, mediaStatus, msg)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCallMediaStatusUpdateImpl end", *arrayOfNulls(0))
    }

    private fun OnRequestMMRTokenFailedImpl(itemId: String) {
        Logger2.e("IPBXCallServiceListenerUI", "OnRequestMMRTokenFailedImpl begin", *arrayOfNulls(0))
        CmmSIPCallManager.getInstance().onRequestMMRTokenFailed(itemId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnRequestMMRTokenFailed(itemId)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnRequestMMRTokenFailedImpl end", *arrayOfNulls(0))
    }

    /**
     * Only itemId is logged; the lock state and success flag go to listeners alone, with no
     * call-manager step.
     */
    private fun OnCallLockResultImpl(itemId: String, isLocked: Boolean, isSuccess: Boolean) {
        Logger2.e("IPBXCallServiceListenerUI", "OnCallLockResultImpl begin, %s", *arrayOf(itemId))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnCallLockResult(itemId, isLocked, isSuccess)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCallLockResultImpl end", *arrayOfNulls(0))
    }

    private fun OnSwitchCallToCarrierResultImpl(callId: String?, isSuccess: Boolean, errorCode: Int) {
        Logger2.e("IPBXCallServiceListenerUI", "OnSwitchCallToCarrierResultImpl begin, %s, %b, %d",
            *arrayOf(callId, isSuccess, errorCode))
        CmmSIPCallManager.getInstance().onSwitchCallToCarrierResult(callId, isSuccess, errorCode)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnSwitchCallToCarrierResult(callId, isSuccess, errorCode)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnSwitchCallToCarrierResultImpl end", *arrayOfNulls(0))
    }

    /**
     * The third value, result, reaches listeners but is missing from the begin log, and the call
     * manager is not told.
     */
    private fun OnAICallSummaryResultImpl(callId: String?, status: Int, result: Int) {
        Logger2.e("IPBXCallServiceListenerUI", "OnAICallSummaryResultImpl begin, %s,%d",
            *arrayOf(callId, status))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnAICallSummaryResult(callId, status, result)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnAICallSummaryResultImpl end", *arrayOfNulls(0))
    }

    private fun OnAICallSummaryPeerNotifyImpl(itemId: String?, byteArray: ByteArray?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnAICallSummaryPeerNotifyImpl begin, %s",
            *arrayOf(itemId))

        // Declared without a value; because the catch returns, every path that reaches the
        // listener loop has assigned it.
        var summary: PhoneProtos.PBXAICallSummaryInfoProto

        try {
            // Only InvalidProtocolBufferException is caught here; any other throwable from parsing
            // reaches the entry method's catch instead.
            summary = PhoneProtos.PBXAICallSummaryInfoProto.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IPBXCallServiceListenerUI", e, "OnAICallSummaryPeerNotifyImpl, parse content failed!", *arrayOfNulls(0))
            // Returning skips both the listeners and the end log, so a malformed payload leaves
            // only the error entry.
            return
        }

        // Every listener receives the same parsed summary object, and no call-manager step runs
        // first.
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnAICallSummaryPeerNotify(itemId, summary)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnAICallSummaryPeerNotifyImpl end", *arrayOfNulls(0))
    }

    /**
     * The begin log carries no arguments, and only listeners receive dropVm.
     */
    private fun OnHandleVoicemailDropResultImpl(itemId: String?, dropVm: Int) {
        Logger2.e("IPBXCallServiceListenerUI", "OnHandleVoicemailDropResultImpl begin", *arrayOfNulls(0))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnHandleVoicemailDropResult(itemId, dropVm)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnHandleVoicemailDropResultImpl end", *arrayOfNulls(0))
    }

    protected fun OnCallOptionsChangedImpl(callId: String?, byteArray: ByteArray?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnCallOptionsChangedImpl begin, ", *arrayOfNulls(0))

        // Nullable so the catch can mark a failed parse; a successful parseFrom yields a message,
        // so null here means only that parsing failed.
        var bits: PhoneProtos.SIPCallOptionFeatureChangedBits?

        try {
            // The catch takes IOException, which InvalidProtocolBufferException extends, so
            // malformed bytes also end up there.
            bits = PhoneProtos.SIPCallOptionFeatureChangedBits.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger2.error("IPBXCallServiceListenerUI", e, "OnCallOptionsChangedImpl parse data failed!", *arrayOfNulls(0))
            bits = null
        }

        // Stops on a failed parse: neither the call manager nor any listener hears of the change,
        // and no end log is written.
        if (bits == null) {
            return
        }

        // The same changedBitList goes first to the call manager and then to each listener.
        CmmSIPCallManager.getInstance().onCallOptionsChanged(callId, bits.changedBitList)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnCallOptionsChanged(callId, bits.changedBitList)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCallOptionsChangedImpl end", *arrayOfNulls(0))
    }

    private fun OnParkResult2Impl(itemId: String, byteArray: ByteArray?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnParkResult2Impl begin  %s", *arrayOf(itemId))

        var reqParam: PhoneProtos.CmmCallParkParam?

        try {
            // Only InvalidProtocolBufferException is caught; it returns before any bean is built
            // or anyone is notified.
            reqParam = PhoneProtos.CmmCallParkParam.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IPBXCallServiceListenerUI", e, "OnParkResult2Impl, parse content failed!", *arrayOfNulls(0))
            return
        }

        // After a successful parse this check always passes; the event, loc number, begin time and
        // timeout are logged before dispatch.
        if (reqParam != null) {
            Logger2.e("IPBXCallServiceListenerUI", "OnParkResult2Impl begin, %d, %s ,param:%s,%d,%d",
                *arrayOf(reqParam.event, itemId, reqParam.locNum, reqParam.beginTime, reqParam.timeOut))
            // One bean, built from itemId and the parsed param, goes first to the call manager and
            // then unchanged to each listener's OnParkResult.
            val bean = CmmCallParkParamBean(itemId, reqParam)
            CmmSIPCallManager.getInstance().onParkResult(itemId, bean)
            val listeners = mListenerList.all
            for (listener in listeners) {
                (listener as IPBXCallServiceListener).OnParkResult(itemId, bean)
            }
            Logger2.e("IPBXCallServiceListenerUI", "OnParkResult2Impl end", *arrayOfNulls(0))
        }
    }

    /**
     * This handler has no call-manager step; all three arguments are logged and passed to
     * listeners as received.
     */
    private fun OnMyCallParkedEventImpl(event: Int, callId: String?, extra: String?) {
        Logger2.e("IPBXCallServiceListenerUI", "OnMyCallParkedEventImpl begin, %d, %s ,%s",
            *arrayOf(event, callId, extra))
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPBXCallServiceListener).OnMyCallParkedEvent(event, callId, extra)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnMyCallParkedEventImpl end", *arrayOfNulls(0))
    }

    /**
     * Each method mirrors one dispatched event; every parameter is nullable, including ones the
     * handlers always pass non-null.
     */
    interface IPBXCallServiceListener : ListenerItem {
        fun OnPBXServiceRangeChanged(range: Int)

        fun OnAICallSummaryResult(callId: String?, status: Int, result: Int)

        fun OnCheckPhoneNumberFailed(phoneNumber: String?)

        fun NotifyCallQualityFeedback(callId: String?)

        fun OnInboundCallPushDuplicateChecked(isDuplicated: Boolean, callId: String?)

        fun OnSyncCallQualityFeedbackResult(callId: String?, isSuccess: Boolean)

        fun OnVNOPartnerInfoUpdated(itemId: String?)

        fun OnCallItemTraceIdUpdated(itemId: String?, traceId: String?)

        fun OnCallMediaStatusUpdate(itemId: String?, mediaStatus: Int, msg: String?)

        fun OnPBXMediaModeUpdate(itemId: String?, callHandlingMode: Int)

        fun OnRequestMMRTokenFailed(itemId: String?)

        fun OnCallLockResult(itemId: String?, isLocked: Boolean, isSuccess: Boolean)

        fun OnSwitchCallToCarrierResult(callId: String?, isSuccess: Boolean, errorCode: Int)

        /**
         * Receives the already parsed proto, never raw bytes, and is not called when parsing
         * fails.
         */
        fun OnAICallSummaryPeerNotify(callId: String?, summaryInfo: PhoneProtos.PBXAICallSummaryInfoProto?)

        fun OnHandleVoicemailDropResult(itemId: String?, dropVm: Int)

        /**
         * Receives the parsed changedBitList, the same list the call manager was given just
         * before.
         */
        fun OnCallOptionsChanged(callId: String?, changedBitList: List<PhoneProtos.SIPCallOptionFeatureBit>?)

        /**
         * Despite the name, this is fed by OnParkResult2, with the bean built there.
         */
        fun OnParkResult(callId: String?, param: CmmCallParkParamBean?)

        fun OnMyCallParkedEvent(event: Int, callId: String?, extra: String?)
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it handles and
     * ignores the rest.
     */
    open class IPBXCallServiceListenerAdapter : IPBXCallServiceListener {
        override fun OnPBXServiceRangeChanged(range: Int) {
        }

        override fun OnAICallSummaryResult(callId: String?, status: Int, result: Int) {
        }

        override fun OnCheckPhoneNumberFailed(phoneNumber: String?) {
        }

        override fun NotifyCallQualityFeedback(callId: String?) {
        }

        override fun OnInboundCallPushDuplicateChecked(isDuplicated: Boolean, callId: String?) {
        }

        override fun OnSyncCallQualityFeedbackResult(callId: String?, isSuccess: Boolean) {
        }

        override fun OnVNOPartnerInfoUpdated(itemId: String?) {
        }

        override fun OnCallItemTraceIdUpdated(itemId: String?, traceId: String?) {
        }

        override fun OnCallMediaStatusUpdate(itemId: String?, mediaStatus: Int, msg: String?) {
        }

        override fun OnPBXMediaModeUpdate(itemId: String?, callHandlingMode: Int) {
        }

        override fun OnRequestMMRTokenFailed(itemId: String?) {
        }

        override fun OnCallLockResult(itemId: String?, isLocked: Boolean, isSuccess: Boolean) {
        }

        override fun OnSwitchCallToCarrierResult(callId: String?, isSuccess: Boolean, errorCode: Int) {
        }

        override fun OnAICallSummaryPeerNotify(callId: String?, summaryInfo: PhoneProtos.PBXAICallSummaryInfoProto?) {
        }

        override fun OnHandleVoicemailDropResult(itemId: String?, dropVm: Int) {
        }

        override fun OnCallOptionsChanged(callId: String?, changedBitList: List<PhoneProtos.SIPCallOptionFeatureBit>?) {
        }

        override fun OnParkResult(callId: String?, param: CmmCallParkParamBean?) {
        }

        override fun OnMyCallParkedEvent(event: Int, callId: String?, extra: String?) {
        }
    }

    companion object {
        /**
         * Holds the same text as the literal tag that the log calls above pass.
         */
        const val TAG = "IPBXCallServiceListenerUI"

        /**
         * The SYNCHRONIZED lazy builds the instance under a lock on first access, and every later
         * read returns that same object.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPBXCallServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IPBXCallServiceListenerUI = sInstance

        /**
         * The body is empty: a call causes the class and its companion to be initialized but does
         * not touch sInstance, so no instance is built.
         */
        fun warmUp() {
        }
    }
}
