package us.zoom.meeting

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver
import us.zoom.proguard.BLReceiver

/** Messages that another business line broadcasts to this one reach its receiver on the asked thread. */
@RunWith(RobolectricTestRunner::class)
class BLMessageReceiverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private class Recorder : BLReceiver {
        val calls = mutableListOf<String>()
        var message: ByteArray? = null
        val threads = mutableListOf<Boolean>()

        override fun onNativeMessage(to: Int, message: ByteArray) {
            record("message to $to")
            this.message = message
        }

        override fun onAction(to: Int, requestId: String, action: Int, param: ByteArray?) =
            record("action $action to $to, request '$requestId', param ${param?.size}")

        override fun onResponse(to: Int, requestId: String, response: ByteArray?) =
            record("response to $to, request '$requestId'")

        private fun record(call: String) {
            threads += Looper.myLooper() == Looper.getMainLooper()
            synchronized(calls) { calls += call }
        }
    }

    private fun send(chat: Boolean, type: String, mode: IZmBusinessLineThreadMode, extras: Intent.() -> Unit = {}) {
        val line = if (chat) IZmBusinessLine.Chat.name else IZmBusinessLine.Phone.name
        app.sendBroadcast(Intent("us.zoom.videomeetings.send.to.bl--$line").setPackage(app.packageName)
            .putExtra("arg_type", type).putExtra("arg_to", 3).putExtra("arg_thread_mode", mode.ordinal).apply(extras),
            "us.zoom.videomeetings.permission-group.ipc.sender")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun broadcastsForThisLineReachTheReceiverOnTheirThread() {
        val recorder = Recorder()
        ZmBLMessageBroadcastReceiver(recorder, IZmBusinessLine.Chat.ordinal).register(app)

        send(true, "type_send_native_message", IZmBusinessLineThreadMode.Main) { putExtra("arg_message", byteArrayOf(7)) }
        send(true, "type_response", IZmBusinessLineThreadMode.Unspecified) { putExtra("arg_request_id", "r1") }
        // Another line's action and an unknown type are not for this receiver.
        send(false, "type_response", IZmBusinessLineThreadMode.Main)
        send(true, "type_other", IZmBusinessLineThreadMode.Main)

        assertEquals(listOf("message to 3", "response to 3, request 'r1'"), recorder.calls)
        assertArrayEquals(byteArrayOf(7), recorder.message)
        assertEquals(listOf(true, true), recorder.threads)

        send(true, "type_do_action", IZmBusinessLineThreadMode.Worker) {
            putExtra("arg_action", 5).putExtra("arg_param", byteArrayOf(1, 2))
        }
        val deadline = System.currentTimeMillis() + 5_000
        while (synchronized(recorder.calls) { recorder.calls.size } < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("action 5 to 3, request '', param 2", recorder.calls.last())
        assertEquals(false, recorder.threads.last())
    }
}
