/*
 * Provides a singleton sink that reacts to URL actions and new-SMS notifications through the
 * protected HandleUrlAction and OnNewSMS methods. Each of these runs its Impl method inside a
 * catch-all that passes any Throwable to the thread's default uncaught exception handler instead
 * of throwing it. The Impl methods may open a screen through IntegrationActivity, depending on
 * SIP, SMS and history feature checks. They then call every item in mListenerList, casting each
 * one to ISIPUrlActionSinkUIListener.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlin.LazyThreadSafetyMode
import us.zoom.proguard.ListenerItem
import us.zoom.proguard.Logger
import us.zoom.proguard.PBXFeatureUtil
import us.zoom.proguard.PBXHistoryUtil
import us.zoom.proguard.StringUtil2
import us.zoom.proguard.ZmListUtils

class ISIPUrlActionSinkUI : NativeListenerBase() {
    interface ISIPUrlActionSinkUIListener : ListenerItem {
        fun onUrlAction(action: Int, uRL: String?)
        fun onNewSMS(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto)
    }

    /**
     * Supplies empty implementations so that a subclass overrides only the callback it needs.
     */
    open class ListenerAdapter : ISIPUrlActionSinkUIListener {
        override fun onUrlAction(action: Int, uRL: String?) {}
        override fun onNewSMS(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto) {}
    }

    companion object {
        const val TAG = "ISIPUrlActionSinkUI"

        @JvmStatic
        val instance: ISIPUrlActionSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPUrlActionSinkUI()
        }
    }

    private fun HandleUrlActionImpl(action: Int, url: String?) {
        // An empty or null URL ends the call at once, so no screen is opened and no listener is
        // notified.
        if (TextUtils.isEmpty(url)) {
            return
        }
        Logger.info(TAG, "HandleUrlActionImpl begin, %d, %s", action, url)
        // The screen is shown only while SIP calling is enabled, but listeners are notified either
        // way.
        if (CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            //视图显示PBX通道
            IntegrationActivity.showSIPCallFromSchema(
                VideoBoxApplication.getNonNullSelfInstance(), url, action);
        }
        for (listener in mListenerList.all) {
            (listener as ISIPUrlActionSinkUIListener).onUrlAction(action, url)
        }
        Logger.info(TAG, "HandleUrlActionImpl end")
    }

    private fun OnNewSMSImpl(buffer: ByteArray?) {
        Logger.info(TAG, "OnNewSMSImpl start")
        if (buffer == null || buffer.size == 0) {
            return
        }
        var payload: PhoneProtos.CmmPBXUrlActionSMSParamProto? = null
        // Any parse exception is swallowed, leaving payload null so that it is reported as a parse
        // failure below.
        try {
            payload = PhoneProtos.CmmPBXUrlActionSMSParamProto.parseFrom(buffer)
        } catch (e: Exception) {
        }
        if (payload == null) {
            Logger.error(TAG, "OnNewSMSImpl: parse failed")
            return
        }
        // Screens are chosen as follows: with SMS enabled and unrestricted, an empty toNumber or
        // an empty own-number list opens the SMS history, and otherwise the new-SMS screen opens
        // with this payload; with SMS unavailable but history enabled, the history screen opens;
        // if neither applies, no screen opens. For example, when SMS is enabled and toNumber is
        // empty, the SMS history opens.
        if (PBXFeatureUtil.isSmsEnabled() && !PBXFeatureUtil.isSmsRestricted()) {
            if (StringUtil2.isEmptyOrNull(payload.toNumber) || ZmListUtils.isEmpty(
                    CmmSIPCallManager.getInstance().getPhoneNumbers()
                )
            ) {
                IntegrationActivity.showPBXSMSHistoryFromSchema(VideoBoxApplication.getNonNullSelfInstance())
            } else {
                IntegrationActivity.showPBXNewSMSFromSchema(
                    VideoBoxApplication.getNonNullSelfInstance(),
                    payload
                )
            }
        } else if (PBXHistoryUtil.isHistoryEnabled()) {
            IntegrationActivity.showPBXHistoryFromSchema(VideoBoxApplication.getNonNullSelfInstance())
        }
        // Listeners receive the parsed payload in every case above, including when no screen was
        // opened.
        for (listener in mListenerList.all) {
            (listener as ISIPUrlActionSinkUIListener).onNewSMS(payload)
        }
        Logger.info(TAG, "OnNewSMSImpl end")
    }

    protected fun HandleUrlAction(action: Int, url: String?) {
        try {
            HandleUrlActionImpl(action, url)
        } catch (e: Throwable) {
            // Errors are handed to the default handler on the current thread and never rethrown;
            // if no default handler is set, the error is dropped.
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnNewSMS(buffer: ByteArray?) {
        try {
            OnNewSMSImpl(buffer)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        // Unlike the module listener, this native object is created without depending on another
        // listener's handle.
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)
}
