/*
 * Receives broadcast intents and forwards them to a BLReceiver. register sets up a filter for a
 * single action string, and onReceive checks that action and routes by the "arg_type" extra. Each
 * process method unpacks the extras and hands the BLReceiver call to postToThreadMode with the
 * thread mode the sender chose. register must come before unregister.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.utils.postToThreadMode
import us.zoom.proguard.BLReceiver
import us.zoom.proguard.ReceiverRegistrar
import us.zoom.proguard.TextBuilder

class ZmBLMessageBroadcastReceiver(
    private val blReceiver: BLReceiver,
    private val threadMode: Int,
) : BroadcastReceiver() {
    // Broadcast action addressed to this business line
    private val intentAction = TextBuilder.newBuilder("us.zoom.videomeetings.send.to.bl--")
        .append(IZmBusinessLine.nameByOrdinal(threadMode)).toString()

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(intentAction)

        ReceiverRegistrar.register(
            context = context,
            receiver = this,
            filter = intentFilter,
            permission = "us.zoom.videomeetings.permission-group.ipc.sender",
            handler = null
        )
    }

    fun unregister(context: Context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // call this once per register.
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != intentAction) {
            return
        }
        // A missing or unknown type matches no branch, so the intent is dropped without notice.
        when (intent.getStringExtra("arg_type")) {
            "type_send_native_message" -> {
                processMessage(intent)
            }

            "type_do_action" -> {
                processAction(intent)
            }

            "type_response" -> {
                processResponse(intent)
            }
        }
    }

    private fun processMessage(intent: Intent) {
        // Absent int extras read as -1, so a message lacking arg_to or arg_thread_mode is still
        // posted with -1 values.
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        // Extras are read here, before posting, so the runnable only captures plain values. A null
        // message is passed on as an empty array.
        val message = intent.getByteArrayExtra("arg_message")

        postToThreadMode(threadMode = threadMode, runnable = {
            blReceiver.onNativeMessage(to, message ?: ByteArray(0))
        })
    }

    private fun processAction(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val action = intent.getIntExtra("arg_action", -1)
        // arg_param stays nullable and goes to onAction as is, unlike the message bytes in
        // processMessage.
        val param = intent.getByteArrayExtra("arg_param")

        postToThreadMode(threadMode = threadMode, runnable = {
            blReceiver.onAction(to, requestId ?: "", action, param)
        })
    }

    private fun processResponse(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        // The response bytes may be null; only the request id gets a default.
        val response = intent.getByteArrayExtra("arg_response")

        postToThreadMode(threadMode = threadMode, runnable = {
            blReceiver.onResponse(to, requestId ?: "", response)
        })
    }

    companion object {
        private const val TAG = "ZmBLMessageBroadcastReceiver"
    }
}
