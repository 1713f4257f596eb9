/*
 * Shifts an image view against the device's tilt using gravity sensor readings. Each reading is
 * copied into tilt, and one update is posted to the view's thread. There, ParallaxCalculator moves
 * translationX and translationY toward the new tilt. unregisterSensors stops both the readings and
 * any pending update.
 */
package com.belvarex.growth.gxp.ui.views.parallax

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The overview's parallax image: while its sensors are registered (the page's onResume to onPause), the device's
 * gravity reading moves the image against the tilt, a step of at most [MAX_STEP] per reading.
 */
class ParallaxThreeLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), SensorEventListener {

    private val calculator = ParallaxCalculator()
    /**
     * Null when the sensor service is absent; then registering and unregistering do nothing, as
     * does a device with no gravity sensor.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val tilt = Float3()
    private val update = Function0Runnable {
        // X uses the negated gravity x so horizontal motion runs against the tilt, while y is used
        // as read; both use the same step limit and scale.
        translationX = calculator.translate(MAX_STEP, translationX, -tilt.x, SCALE)
        translationY = calculator.translate(MAX_STEP, translationY, tilt.y, SCALE)
    }

    fun registerSensors() {
        sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun unregisterSensors() {
        sensorManager?.unregisterListener(this)
        // Drops a queued update so the image does not move after unregistering.
        removeCallbacks(update)
    }

    override fun onSensorChanged(event: SensorEvent) {
        Float3(event.values).let { tilt.x = it.x; tilt.y = it.y; tilt.z = it.z }
        // Removing before posting keeps at most one update queued, so a burst of readings runs the
        // calculator once, with the newest tilt.
        removeCallbacks(update)
        post(update)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val MAX_STEP = 0.5F
        const val SCALE = 4F
    }
}
