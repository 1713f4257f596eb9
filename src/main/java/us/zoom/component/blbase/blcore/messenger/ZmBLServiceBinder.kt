/*
 * Serves incoming calls from AidlInterface.AidlStub by running the matching BLReceiver method
 * through runInThreadMode with the caller's thread mode. The query and action methods return
 * whatever runInThreadMode gives back, or a default when that is null. The message and response
 * methods discard the result. A null request id always becomes an empty string before it reaches
 * the BLReceiver.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.utils.runInThreadMode
import us.zoom.proguard.AidlInterface
import us.zoom.proguard.BLReceiver

class ZmBLServiceBinder(private val blReceiver: BLReceiver) : AidlInterface.AidlStub() {
    override fun sendNativeMessageToBL(to: Int, threadMode: Int, message: ByteArray?) {
        // The result of runInThreadMode is ignored, and a null message reaches onNativeMessage as
        // an empty array.
        runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.onNativeMessage(to, message ?: ByteArray(0))
        })
    }

    override fun queryBooleanResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Boolean,
        param: ByteArray?
    ): Boolean {
        // If runInThreadMode yields null, the caller's fallback is returned: with fallback true
        // and a null result, the answer is true.
        return runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.queryBoolean(to, requestId ?: "", query, param)
        }).let {
            it ?: fallback
        }
    }

    override fun queryLongResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Long,
        param: ByteArray?
    ): Long {
        // Same pattern for longs: a null result with fallback 0 returns 0.
        return runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.queryLong(to, requestId ?: "", query, param)
        }).let {
            it ?: fallback
        }
    }

    override fun queryStringResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: String,
        param: ByteArray?
    ): String {
        return runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.queryString(to, requestId ?: "", query, param)
        }).let {
            it ?: fallback
        }
    }

    override fun queryResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?
    ): ByteArray {
        // The fallback array is returned as given when the result is null.
        return runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.queryBytes(to, requestId ?: "", query, param)
        }).let {
            it ?: fallback
        }
    }

    override fun doActionInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        // Unlike the queries there is no caller-supplied fallback here, so a null result becomes
        // false.
        return runInThreadMode(
            threadMode = threadMode,
            runnable = { blReceiver.onAction(to, requestId ?: "", action, param) }).let {
            it ?: false
        }
    }

    override fun responseToBL(to: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runInThreadMode(threadMode = threadMode, runnable = {
            blReceiver.onResponse(to, requestId ?: "", response)

        })
    }

    companion object {
        private const val TAG = "ZmBLServiceBinder"
    }
}
