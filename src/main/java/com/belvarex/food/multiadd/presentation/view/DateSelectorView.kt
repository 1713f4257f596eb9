/*
 * A compound view that shows one day, lets the user step a day forward or back with the arrows,
 * and resets to a reference date when the title is tapped. The reference date comes from temp
 * preferences and falls back to the current time. todaysCalendar holds that reference and is never
 * changed after construction. selectedCalendar is moved in place by the arrows and replaced with a
 * fresh clone on reset. Every change goes through setDate, which relabels the title and shows the
 * back arrow only when the previous day is a valid user date.
 */
package com.belvarex.food.multiadd.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.belvarex.food.R
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.util.TimeUtil
import java.util.Calendar
import java.util.Date

class DateSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, so a later change to the stored preference does not reach an
     * already built view.
     */
    private val todaysCalendar = Calendar.getInstance().apply {
        time = TempPreferencesManager(context).getDate("KEY_SHARED_DATE_REFERENCE", Date())
    }
    // a copy, so moving the selection never changes the reference date
    var selectedCalendar = todaysCalendar.clone() as Calendar
        private set

    init {
        FrameLayout.inflate(context, R.layout.view_date_selector, this)

        findViewById<TextView>(R.id.multiAddDateSelectorTitle).setOnClickListener {
            selectedCalendar = todaysCalendar.clone() as Calendar
            setDate(selectedCalendar)
        }

        findViewById<ImageButton>(R.id.multiAddDateSelectorArrowForward).setOnClickListener {
            // The arrows shift selectedCalendar in place, so anyone still holding the object
            // returned by the getter sees the new day. There is no upper bound check on stepping
            // forward.
            selectedCalendar.add(Calendar.DAY_OF_YEAR, 1)
            setDate(selectedCalendar)
        }

        findViewById<ImageButton>(R.id.multiAddDateSelectorArrowBack).setOnClickListener {
            selectedCalendar.add(Calendar.DAY_OF_YEAR, -1)
            setDate(selectedCalendar)
        }

        // Sets the first label and back-arrow state before any click happens.
        setDate(todaysCalendar)
    }

    private fun setDate(calendar: Calendar) {
        findViewById<TextView>(R.id.multiAddDateSelectorTitle).apply {
            text = TimeUtil.getFriendlyDate(this@DateSelectorView.context, calendar.time)
        }
        checkDisablePrevious(calendar)
    }

    /**
     * Tests the day before the shown one: if the shown day is the first valid user date, the day
     * before fails the check and the back arrow is hidden.
     */
    private fun checkDisablePrevious(calendar: Calendar) {
        val previousCalendar = calendar.clone() as Calendar
        previousCalendar.add(Calendar.DAY_OF_YEAR, -1)

        when (UserDateUtil.isValidUserDate(context.appComponent.userManager(), previousCalendar.time)) {
            true -> enablePreviousButton()
            false -> disablePreviousButton()
        }
    }

    private fun enablePreviousButton() {
        findViewById<ImageButton>(R.id.multiAddDateSelectorArrowBack).apply {
            isEnabled = true
            visibility = View.VISIBLE
        }
    }

    private fun disablePreviousButton() {
        findViewById<ImageButton>(R.id.multiAddDateSelectorArrowBack).apply {
            isEnabled = false
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            visibility = View.INVISIBLE
        }
    }
}
