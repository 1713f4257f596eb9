/*
 * Builds WeighInDayActivity with wednesday in the intent_weigh_in_day extra and reads its seven
 * radio buttons by their weigh_in_day_tag. Only the wednesday button may start checked. Clicking
 * friday must set RESULT_OK, return friday in the same extra and finish the activity.
 */
package com.belvarex.weight

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.pumpMainLooper
import com.belvarex.weight.weighinday.WeighInDayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The weigh-in day picker: the member's day comes checked; tapping another day answers it and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class WeighInDayTest {

    @Test
    fun theTappedDayIsAnswered() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WeighInDayActivity::class.java)
            .putExtra("intent_weigh_in_day", "wednesday")
        val activity = Robolectric.buildActivity(WeighInDayActivity::class.java, intent).setup().get()
        // Pumped so that setup work posted to the main looper has run before the buttons are read.
        pumpMainLooper()
        val group = activity.findViewById<RadioGroup>(R.id.weighInDaysRadioGroup)
        val days = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(7, days.size)
        // The filter keeps every checked button, so a second checked day would show up as an extra
        // list entry.
        assertEquals(listOf("wednesday"), days.filter { it.isChecked }.map { it.getTag(R.id.weigh_in_day_tag) })

        days.first { it.getTag(R.id.weigh_in_day_tag) == "friday" }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("friday", shadowOf(activity).resultIntent.getStringExtra("intent_weigh_in_day"))
        assertEquals(true, activity.isFinishing)
    }
}
