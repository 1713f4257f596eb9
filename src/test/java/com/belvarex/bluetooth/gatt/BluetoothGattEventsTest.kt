/*
 * Feeds gatt callbacks to BluetoothGattEvents and reads back the events it emits. Emits go through
 * an executor that only queues them, so each callback returns before any event is sent and
 * runPending decides when they are delivered. This lets a test change the characteristic between
 * two callbacks and check that each event kept the bytes seen at its own callback. The collector
 * is started undispatched on Unconfined, so it is subscribed before the first callback; tearDown
 * cancels the scope's job, which ends it.
 */
package com.belvarex.bluetooth.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt

/** The gatt callbacks' events: each carries the characteristic's value as it was when its callback ran. */
@RunWith(RobolectricTestRunner::class)
class BluetoothGattEventsTest {

    // The emits wait here until the test runs them, as a busy dispatcher would make them wait.
    private val pending = ArrayList<Runnable>()
    private val scope = CoroutineScope(Job())
    private val events = BluetoothGattEvents(scope, Executor { pending += it }.asCoroutineDispatcher())
    private val received = ArrayList<GattEvent>()
    private val gatt: BluetoothGatt = ShadowBluetoothGatt.newInstance(ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB"))
    private val characteristic = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)

    private fun runPending() {
        // Takes from the front so tasks run in the order they were queued; a task that queues more
        // work has that work run too.
        while (pending.isNotEmpty()) pending.removeAt(0).run()
    }

    @After
    fun tearDown() {
        scope.coroutineContext[Job]!!.cancel()
    }

    @Test
    fun twoQuickNotificationsKeepTheirOwnValues() {
        // UNDISPATCHED runs the collect up to its first suspension right away, so no event emitted
        // below is missed.
        scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { events.gattEvents.collect { received += it } }

        characteristic.value = byteArrayOf(1)
        events.onCharacteristicChanged(gatt, characteristic)
        // The same characteristic object changes before the first event is emitted, so that event
        // can only show 1 if its value was taken at callback time.
        characteristic.value = byteArrayOf(2)
        events.onCharacteristicChanged(gatt, characteristic)
        runPending()

        val values = received.map { (it as GattEvent.CharacteristicChanged).characteristic.value.toList() }
        assertEquals(listOf(listOf<Byte>(1), listOf<Byte>(2)), values)
    }

    @Test
    fun aReadOfACharacteristicWithNoValueGivesAnEmptyValue() {
        scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { events.gattEvents.collect { received += it } }

        events.onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS)
        runPending()

        // The characteristic never had a value set, yet the read event must carry an empty array.
        assertArrayEquals(ByteArray(0), (received.single() as GattEvent.CharacteristicRead).characteristic.value)
    }
}
