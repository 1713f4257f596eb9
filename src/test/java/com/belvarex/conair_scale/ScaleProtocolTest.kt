/*
 * Runs ConairSequenceManager against ScaleStandIn with no Bluetooth at all. Each step the manager
 * publishes carries the command bytes to write. The scale's reply frames are fed back as Hex
 * through tryNext, and the next step appears on observeSequence. Everything runs on
 * Dispatchers.Unconfined, so the test reads seen.last() right after each call without waiting.
 * After three exchanges the manager reports slot 1, and a 72.5 weigh-in arrives as a weight-only
 * completion in kilograms for that slot.
 */
package com.belvarex.conair_scale

import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.conair_scale.domain.models.Hex
import com.belvarex.conair_scale.domain.sequence.ConairSequenceManager
import com.belvarex.conair_scale.domain.sequence.Sequence
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import standin.scale.ScaleStandIn

/**
 * The scale's protocol: the commands the app writes, the stand-in scale's answers read back through the
 * app's parser, up to a stable weigh-in in the user's slot.
 */
class ScaleProtocolTest {

    @Test
    fun weighInOnTheScaleReachesTheAppThroughTheProtocol() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // A fixed instant makes any time the manager reads the same on every run.
        val time = object : TimeProvider {
            override val instant = Instant.fromEpochSeconds(1_700_000_000)
        }
        val manager = ConairSequenceManager(scope, User(region = Region.CANADA, username = "member"), time, Dispatchers.Unconfined)
        val scale = ScaleStandIn()
        val seen = mutableListOf<Sequence>()
        // The collector is launched before start(), so the first step the manager emits is already
        // in seen.
        scope.launch { manager.observeSequence().collect { seen += it } }

        manager.start()
        // delete history, ask for the user slots, register the user in the free slot
        repeat(3) {
            // Each pass takes the command bytes from whichever of the three setup steps is
            // current. fail throws an AssertionError, and the let only gives that branch a
            // ByteArray type.
            val command = when (val step = seen.last()) {
                is Sequence.DeleteHistoryOnScale -> step.deleteHistoryProtocol.get()
                is Sequence.FetchUsersOnScale -> step.requestUserInfoProtocol.get()
                is Sequence.SendUserInfoToScale -> step.sendUserProtocol.get()
                else -> fail("unexpected step $step").let { ByteArray(0) }
            }
            // One command can produce several reply frames, and each one is passed to the manager
            // in the order the scale sent it.
            scale.answer(command).forEach { manager.tryNext(Hex(it)) }
        }
        assertEquals(Sequence.SlotFound(1), seen.last())

        // Stepping on the scale also yields several frames, the last of which is expected to
        // complete the weigh-in.
        scale.stepOn(72.5).forEach { manager.tryNext(Hex(it)) }
        val weighIn = seen.last() as Sequence.WeightOnlyMeasuredComplete
        assertEquals("72.5", weighIn.weightData.toString())
        assertEquals(WeightUnits.KGS, weighIn.weightData.weightUnits)
        assertEquals(1, weighIn.userSlot)
        // The manager is stopped before its scope is cancelled, which also ends the collector
        // launched above.
        manager.stop()
        scope.cancel()
    }
}
