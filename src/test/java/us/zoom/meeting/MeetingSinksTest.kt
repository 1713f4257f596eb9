/*
 * Robolectric tests for three native-event sinks, each called statically with observe and
 * unobserve and forwarding its events to registered observers. The tests call the sinks' event
 * methods directly and collect what the observers record into one list. The final list therefore
 * shows how many times each event arrived and whether removal took effect. Observing the same
 * listener twice must still give a single delivery, and an observer of one sink must not hear
 * another sink's events.
 */
package us.zoom.meeting

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmRaiseHandUniversalUISink
import us.zoom.proguard.InterpretationListener
import us.zoom.proguard.MeetingUISinkListener
import us.zoom.proguard.RaiseHandObserver

/** The native side's meeting events reach the observers of their sink, each once, until they leave. */
@RunWith(RobolectricTestRunner::class)
class MeetingSinksTest {

    @Test
    fun chatMessageReachesEachObserverOnceUntilItLeaves() {
        val received = mutableListOf<String>()
        val observer = object : MeetingUISinkListener {
            override fun NotifyChatMessageReceived(
                confInstType: Int, roomID: Int, isSelfSend: Boolean, msgID: String, sender: Long,
                senderDisplayName: String, receiver: Long, receiverDisplayName: String, content: String, time: Long,
            ) {
                received += "$senderDisplayName: $content"
            }
        }
        ZmMeetingUISink.observe(observer)
        // Registered twice on purpose: the single entry expected below shows that a duplicate
        // observe does not double delivery.
        ZmMeetingUISink.observe(observer)

        ZmMeetingUISink.NotifyChatMessageReceived(1, 0, false, "m1", 7L, "Ann", 0L, "", "hello", 1L)
        // An event the observer does not take is dropped for it.
        ZmMeetingUISink.NotifyCallTimeout(1, 0)
        ZmMeetingUISink.unobserve(observer)
        // After unobserve, this message reaches no one.
        ZmMeetingUISink.NotifyChatMessageReceived(1, 0, false, "m2", 7L, "Ann", 0L, "", "gone", 2L)

        assertEquals(listOf("Ann: hello"), received)
    }

    @Test
    fun interpretationAndRaiseHandSinksKeepTheirOwnObservers() {
        val events = mutableListOf<String>()
        val interpretation = object : InterpretationListener {
            override fun OnInterpreterInfoChanged(confInstType: Int, roomID: Int, userID: Long, changeType: Int) {
                events += "interpreter $userID $changeType"
            }
        }
        val raiseHand = object : RaiseHandObserver {
            override fun OnRaiseHandIndexArrayChanged(confInstType: Int, roomID: Int) {
                events += "hands $roomID"
            }
        }
        ZmInterpretationSink.observe(interpretation)
        ZmRaiseHandUniversalUISink.observe(raiseHand)

        // The user id 1 shl 40 is above 32 bits, which checks that the long comes through whole.
        ZmInterpretationSink.OnInterpreterInfoChanged(1, 0, 1L shl 40, 2)
        ZmRaiseHandUniversalUISink.OnRaiseHandIndexArrayChanged(1, 3)
        ZmInterpretationSink.unobserve(interpretation)
        ZmRaiseHandUniversalUISink.unobserve(raiseHand)
        // Sent after the observer left, so "hands 4" must not appear in the list.
        ZmRaiseHandUniversalUISink.OnRaiseHandIndexArrayChanged(1, 4)

        assertEquals(listOf("interpreter ${1L shl 40} 2", "hands 3"), events)
    }
}
