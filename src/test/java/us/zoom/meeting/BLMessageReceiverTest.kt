/*
 * Robolectric tests for three paths into a business line's BLReceiver: broadcasts through
 * ZmBLMessageBroadcastReceiver, transactions on ZmBLServiceBinder, and the in-process
 * ZmDirectBLMessageSender. Recorder implements the receiver and logs each call as a string, along
 * with whether it ran on the main looper, so assertions can check what arrived and on which
 * thread. Broadcasts are delivered by idling the main looper after each send. Worker-mode calls
 * land on another thread, so the test polls the call list under its lock, with a deadline, before
 * asserting.
 */
package us.zoom.meeting

import android.app.Application
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver
import us.zoom.component.blbase.blcore.messenger.ZmBLServiceBinder
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectBLMessageSender
import us.zoom.proguard.BLReceiver

/** Messages that another business line broadcasts to this one reach its receiver on the asked thread. */
@RunWith(RobolectricTestRunner::class)
class BLMessageReceiverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * calls is appended under its own monitor, which is the same lock the polling loop takes to
     * read its size while a worker-thread call may still be running.
     */
    private class Recorder : BLReceiver {
        val calls = mutableListOf<String>()
        var message: ByteArray? = null
        val threads = mutableListOf<Boolean>()

        override fun onNativeMessage(to: Int, message: ByteArray) {
            record("message to $to")
            this.message = message
        }

        override fun onAction(to: Int, requestId: String, action: Int, param: ByteArray?): Boolean {
            record("action $action to $to, request '$requestId', param ${param?.size}")
            return true
        }

        // Returned by every query method, cast to the asked type. Setting it to null lets the
        // caller's fallback come back instead.
        var answer: Any? = null

        override fun queryBoolean(to: Int, requestId: String, query: Int, param: ByteArray?) = answer<Boolean>(to, requestId, query)
        override fun queryLong(to: Int, requestId: String, query: Int, param: ByteArray?) = answer<Long>(to, requestId, query)
        override fun queryString(to: Int, requestId: String, query: Int, param: ByteArray?) = answer<String>(to, requestId, query)
        override fun queryBytes(to: Int, requestId: String, query: Int, param: ByteArray?) = answer<ByteArray>(to, requestId, query)

        @Suppress("UNCHECKED_CAST")
        private fun <T> answer(to: Int, requestId: String, query: Int): T? {
            record("query $query to $to, request '$requestId'")
            return answer as T?
        }

        override fun onResponse(to: Int, requestId: String, response: ByteArray?) =
            record("response to $to, request '$requestId'")

        private fun record(call: String) {
            // Records true only when the call runs on the main looper. A call on a worker thread
            // has another looper or none, so it records false.
            threads += Looper.myLooper() == Looper.getMainLooper()
            synchronized(calls) { calls += call }
        }
    }

    /**
     * Builds the broadcast the receiver listens for. The action names the target line, setPackage
     * keeps delivery inside this app, and the second sendBroadcast argument is the permission
     * receivers must hold. arg_to is always 3 here, and the thread mode travels as the enum's
     * ordinal. Idling the main looper afterwards delivers the broadcast and runs any main-thread
     * handling before the caller asserts.
     */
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
        // Registered as the Chat line by its ordinal, so broadcasts addressed to Phone must not
        // reach it.
        ZmBLMessageBroadcastReceiver(recorder, IZmBusinessLine.Chat.ordinal).register(app)

        send(true, "type_send_native_message", IZmBusinessLineThreadMode.Main) { putExtra("arg_message", byteArrayOf(7)) }
        send(true, "type_response", IZmBusinessLineThreadMode.Unspecified) { putExtra("arg_request_id", "r1") }
        // Another line's action and an unknown type are not for this receiver.
        send(false, "type_response", IZmBusinessLineThreadMode.Main)
        send(true, "type_other", IZmBusinessLineThreadMode.Main)

        assertEquals(listOf("message to 3", "response to 3, request 'r1'"), recorder.calls)
        assertArrayEquals(byteArrayOf(7), recorder.message)
        // Both the Main and the Unspecified call are recorded as main-thread calls. The
        // Phone-addressed broadcast and the unknown type added nothing to the list.
        assertEquals(listOf(true, true), recorder.threads)

        // Worker mode moves the call off the main thread, so idling the looper is not enough and
        // the loop below waits up to five seconds for a third call. No request id was sent, which
        // the receiver reports as an empty string. Param size 2 is the two bytes put into
        // arg_param.
        send(true, "type_do_action", IZmBusinessLineThreadMode.Worker) {
            putExtra("arg_action", 5).putExtra("arg_param", byteArrayOf(1, 2))
        }
        val deadline = System.currentTimeMillis() + 5_000
        while (synchronized(recorder.calls) { recorder.calls.size } < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("action 5 to 3, request '', param 2", recorder.calls.last())
        assertEquals(false, recorder.threads.last())
    }

    /** The business line service's binder: each call runs on its thread mode; a null answer gives the fallback. */
    @Test
    fun binderCallsReachTheReceiverAndNullAnswersGiveTheFallback() {
        val recorder = Recorder()
        val binder = ZmBLServiceBinder(recorder)
        // Writes a transaction by hand in the order the binder reads it: interface token, target
        // 3, the thread-mode ordinal, then the method's own arguments. Method n is transaction
        // code FIRST_CALL_TRANSACTION + n. The reply is rewound, and readException throws if the
        // binder wrote an exception, so a returned parcel is positioned at the result.
        fun call(method: Int, mode: IZmBusinessLineThreadMode, args: Parcel.() -> Unit): Parcel {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            data.writeInterfaceToken("us.zoom.proguard.AidlInterface")
            data.writeInt(3)
            data.writeInt(mode.ordinal)
            data.args()
            assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION + method, data, reply, 0))
            data.recycle()
            reply.setDataPosition(0)
            reply.readException()
            return reply
        }

        recorder.answer = true
        // Method 1 is answered through queryBoolean, and answer true comes back as int 1. The
        // arguments are request id (null, recorded as ''), query 9, fallback 0 and a null param.
        // The Worker mode shows up as a non-main-thread record.
        assertEquals(1, call(1, IZmBusinessLineThreadMode.Worker) { writeString(null); writeInt(9); writeInt(0); writeByteArray(null) }.readInt())
        assertEquals("query 9 to 3, request ''", recorder.calls.last())
        assertEquals(false, recorder.threads.last())

        recorder.answer = null
        // With answer null, the fallback written into the call is what comes back: "none" from
        // method 3 and 7L from method 2.
        assertEquals("none", call(3, IZmBusinessLineThreadMode.Main) { writeString("r2"); writeInt(4); writeString("none"); writeByteArray(null) }.readString())
        assertEquals(7L, call(2, IZmBusinessLineThreadMode.Unspecified) { writeString("r3"); writeInt(4); writeLong(7L); writeByteArray(null) }.readLong())
        // Unspecified mode for method 2 is recorded as a main-thread call.
        assertEquals(true, recorder.threads.last())

        // Method 5 runs an action. Recorder returns true, which is read back as 1, and the
        // one-byte param shows as size 1.
        assertEquals(1, call(5, IZmBusinessLineThreadMode.Main) { writeString("r4"); writeInt(6); writeByteArray(byteArrayOf(1)) }.readInt())
        assertEquals("action 6 to 3, request 'r4', param 1", recorder.calls.last())
        // Method 0 with a null byte array still reaches onNativeMessage, and the assertion below
        // expects an empty array there, not null.
        call(0, IZmBusinessLineThreadMode.Main) { writeByteArray(null) }
        assertArrayEquals(ByteArray(0), recorder.message)

        // The in-process sender asks the same receiver.
        val fallback = byteArrayOf(0)
        // answer is still null from above, so the query returns the very fallback array passed in,
        // the same instance, even in Worker mode.
        assertSame(fallback, ZmDirectBLMessageSender(recorder).queryResultInBL(3, "r5", 2, fallback, null, IZmBusinessLineThreadMode.Worker.ordinal))
        recorder.answer = byteArrayOf(5)
        // Mode 0 is the enum's first ordinal. Now that answer holds bytes, they replace the
        // fallback.
        assertArrayEquals(byteArrayOf(5), ZmDirectBLMessageSender(recorder).queryResultInBL(3, "r5", 2, fallback, null, 0))
    }
}
