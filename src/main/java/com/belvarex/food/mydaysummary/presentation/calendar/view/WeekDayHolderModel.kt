/*
 * Drives one day cell of a week calendar strip. bind fills the cell from a HealthyEatingZoneDay
 * and wires a click that stores the tapped date in TrackerDateManager and emits it on a
 * PublishSubject shared by the cells. Every bound cell subscribes to that subject, so each
 * emission makes every cell compare its own date with the tracker date and then run or reset its
 * selection transition. The tracker date decides which cell is selected, and the subject only
 * signals when to check again. Two TransitionDrawable backgrounds animate selection and
 * healthy-eating state separately.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view

import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvarex.food.R
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.DateUtils
import com.belvarex.food.mydaysummary.presentation.calendar.model.HealthyEatingZoneDay

import java.util.Date

import rx.Subscriber
import rx.Subscription
import rx.subjects.PublishSubject

import timber.log.Timber

class WeekDayHolderModel(
        view: View,
        private val datePublishSubject: PublishSubject<Date>,
        private val trackerDateManager: TrackerDateManager
) {

    private val currentDateMarker: View = view.findViewById(R.id.current_day_pointer)
    private val background: ImageView = view.findViewById(R.id.date_background)
    private val dayText: TextView = view.findViewById(R.id.day)
    private val day: View = view.findViewById(R.id.current_day)

    /**
     * Both cell backgrounds must be TransitionDrawables, otherwise the cast throws
     * ClassCastException when the holder is built.
     */
    private val dayTransitionBackground = day.background as TransitionDrawable

    private val healthyEatingTransitionBackground: TransitionDrawable = background.background as TransitionDrawable

    /**
     * Kept so the next bind can drop the old subscription before adding a new one.
     */
    private var dateChangeSubscription: Subscription? = null

    fun bind(healthyEatingZoneDay: HealthyEatingZoneDay) {
        day.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Timber.d("Clicked: ${healthyEatingZoneDay.date}")
                // Tapping the day that is already selected does nothing, so no redundant event
                // reaches the other cells.
                if (!DateUtils.isSameDay(healthyEatingZoneDay.date, trackerDateManager.trackerDate)) {
                    // The tracker date is stored before the emit because each subscriber reads it
                    // in handleCurrentDayTransition. In the reverse order, cells would compare
                    // against the old date.
                    trackerDateManager.putTrackerDate(healthyEatingZoneDay.date)
                    datePublishSubject.onNext(healthyEatingZoneDay.date)
                }
            }
        })
        day.contentDescription = healthyEatingZoneDay.dayText

        attachDateChangeListener(healthyEatingZoneDay.date)
        handleCurrentDayTransition(healthyEatingZoneDay.date)
        handleCurrentDayMarker(healthyEatingZoneDay.date)
        handleHealthyEatingDay(healthyEatingZoneDay.inHealthyEatingZone)

        // Only the first character is shown, so "Monday" gives "M". An empty dayText leaves the
        // previous text in place.
        if (healthyEatingZoneDay.dayText.isNotEmpty()) {
            dayText.text = healthyEatingZoneDay.dayText[0].toString()
        }

        day.tag = healthyEatingZoneDay.date
    }

    /**
     * Each bind replaces the previous subscription to the shared subject, so a rebound holder
     * reacts only with the date of its latest bind.
     */
    private fun attachDateChangeListener(healthyEatingZoneDate: Date) {
        dateChangeSubscription?.unsubscribe()
        dateChangeSubscription = datePublishSubject.subscribe(object : Subscriber<Date>() {

            override fun onError(e: Throwable) {
                Timber.i("#error emitting datechange event")
            }

            override fun onCompleted() {
            }

            override fun onNext(date: Date) {
                // The emitted value is ignored. The cell re-checks the date it was bound with
                // against the tracker date.
                handleCurrentDayTransition(healthyEatingZoneDate)
            }
        })
    }

    private fun handleHealthyEatingDay(inHealthyEatingZone: Boolean) {
        if (inHealthyEatingZone) {
            // Resetting first makes the 250 ms fade start again from the first layer, even when
            // the cell was already in the zone.
            healthyEatingTransitionBackground.resetTransition()
            healthyEatingTransitionBackground.startTransition(250)
            dayText.setTextColor(day.resources.getColor(R.color.ww500))
            day.id = R.id.healthy_eating_zone_id
        } else {
            healthyEatingTransitionBackground.resetTransition()
            dayText.setTextColor(day.resources.getColor(R.color.ww100))
            day.id = R.id.current_day
        }
    }

    private fun handleCurrentDayMarker(date: Date) {
        if (DateUtils.isToday(date)) {
            currentDateMarker.visibility = View.VISIBLE
        } else {
            currentDateMarker.visibility = View.INVISIBLE
        }
    }

    private fun handleCurrentDayTransition(date: Date) {
        // The selected cell is the one whose date matches the tracker date at call time, not the
        // date that was emitted.
        val dateToMark = trackerDateManager.trackerDate
        //if should be current
        if (DateUtils.isSameDay(date, dateToMark)) {
            day.isSelected = true
            dayTransitionBackground.startTransition(250)
        } else {
            day.isSelected = false
            dayTransitionBackground.resetTransition()
        }
    }
}
