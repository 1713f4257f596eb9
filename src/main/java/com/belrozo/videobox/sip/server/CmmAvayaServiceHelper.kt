/*
 * Bridges Avaya module events to the SIP layer through one lazily built shared instance, which
 * registers its reboot and call-history listeners on construction. A reboot runs the call
 * manager's prepare, start and finish steps in a main-scope coroutine. Refreshed history is
 * debounced on the main looper before it is inserted and announced. Deleting selected or all
 * history goes through the Avaya web service and is skipped when the module or service is null.
 */
package com.belrozo.videobox.sip.server

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.sip.CallHistory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2

class CmmAvayaServiceHelper {
    
    /**
     * This main-looper handler serves only the call-history debounce, so clearing all of its posts
     * affects nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    private val rebootListener = object : IAvayaModuleListenerUI.IAvayaModuleListener {
        override fun onReboot() {
            Logger2.info(TAG, "OnReboot")
            reboot()
        }
    }
    
    private val callHistoryListener = object : IAvayaWebServiceListenerUI.IAvayaWebServiceListener {
        override fun onRefreshCallHistory(historyList: List<PhoneProtos.CallHistoryProto>) {
            scheduleCallHistoryUpdate(historyList)
        }
    }
    
    init {
        IAvayaModuleListenerUI.instance.addListener(rebootListener)
        IAvayaWebServiceListenerUI.instance.addListener(callHistoryListener)
    }
    
    companion object {
        private const val TAG = "CmmAvayaServiceHelper"
        
        /**
         * The SYNCHRONIZED lazy builds the instance once even under concurrent first calls, so the
         * listeners are registered only once.
         */
        private val instance : Lazy<CmmAvayaServiceHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmAvayaServiceHelper()
        }
        
        @JvmStatic
        fun getInstance() = instance.value
        
        private fun saveCallHistory(
            callHistoryItemList: List<PhoneProtos.CallHistoryProto>,
            helper: CmmAvayaServiceHelper
        ) {
            val callHistoryMgr = ZmPTApp.getInstance().sipApp.callHistoryMgr
            callHistoryMgr?.let {
                for (callHistoryProto in callHistoryItemList) {
                    val callHistory = CallHistory.fromProto(callHistoryProto)
                    it.insertCallHistory(callHistory)
                }
                // Notifies once per batch and only when the manager exists; an empty list still
                // triggers the notification.
                helper.notifyCallHistoryUpdated()
            }
        }
    }
    
    private fun notifyCallHistoryUpdated() {
        IAvayaWebServiceListenerUI.instance.OnNotifyCallHistoryUpdated()
    }
    
     fun forwardSelectedList(selectedList: List<String>) {
        val cmmSIPModule = CmmSIPModuleManager.getInstance().getAvayaModule() ?: return
        val webService = cmmSIPModule.getWebService() ?: return
        webService.deleteCallHistory(selectedList)
    }
    
     fun reboot() {
        val cmmSIPCallManager = CmmSIPCallManager.getInstance()
        MainScope().launch {
            cmmSIPCallManager.prepareForReboot()
            cmmSIPCallManager.startReboot()
            // Holds finishReboot back by 500 ms after startReboot by suspending the coroutine,
            // without blocking the main thread.
            delay(500)
            cmmSIPCallManager.finishReboot()
        }
    }
    
    // 1 秒内重复收到时只处理最后一次
     fun scheduleCallHistoryUpdate(callHistoryItemList: List<PhoneProtos.CallHistoryProto>) {
        // For example, calls at 0 ms and 600 ms produce a single save at 1600 ms with the second
        // list.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            saveCallHistory(callHistoryItemList, this)
        }, 1000)
    }
    
     fun release() {
        val cmmSIPModule = CmmSIPModuleManager.getInstance().getAvayaModule() ?: return
        val webService = cmmSIPModule.getWebService() ?: return
        webService.deleteAllCallHistory()
    }
}
