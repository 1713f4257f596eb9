/*
 * Shows a row of tappable week-day labels beside a time picker and turns the chosen day and time
 * into an ISO date-time string. addAllDays inflates one TextView per day, records it in
 * allDayViews and lays the views out as a horizontal chain. A day marked selected, or a tapped
 * day, goes into selectedDayData, whose observer (registered by setLifecycleOwner) restyles every
 * label. binding is set in setupViews, so the other methods need that to have run first.
 */
package com.belvarex.notifications.reminders.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvarex.foundation.ui.view.StyleableConstraintLayout
import com.belvarex.functional.isNotNull
import com.belvarex.notifications.R
import com.belvarex.notifications.databinding.ViewDaysTimeBinding
import com.belvarex.notifications.reminders.common.DaysModel
import com.belvarex.notifications.reminders.common.getSelectedDay
import org.joda.time.LocalTime

class DaysTimeViews @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : StyleableConstraintLayout(context, attrs, defStyle) {

	private lateinit var binding: ViewDaysTimeBinding
	private val layoutInflater = LayoutInflater.from(context)
	/**
	 * Stays null until a selected day is added or a day is clicked; the last value set wins.
	 */
	private val selectedDayData = MutableLiveData<DaysModel>()
	/**
	 * mutableMapOf keeps insertion order, which becomes the chain order from left to right.
	 */
	private val allDayViews = mutableMapOf<DaysModel, TextView>()

	// Selects the day whose view was clicked
	private val onDayClick by lazy {
		OnClickListener { view ->
			val selectedView = allDayViews
				.filterValues { it == view }

			// Throws if the clicked view is not in the map.
			setSelectedDay(selectedView.keys.first())
		}
	}

	override val layout get() = R.layout.view_days_time

	override val styleable get() = R.styleable.DaysTimeView

	override fun TypedArray.setupViews() {
		binding = ViewDaysTimeBinding.bind(this@DaysTimeViews)
		getResourceIdOrThrow(R.styleable.DaysTimeView_weekLabel).also {
			binding.labelTextView.setText(it)
		}
		getResourceIdOrThrow(R.styleable.DaysTimeView_timeLabel).also {
			binding.timeLabelTextView.setText(it)
		}
		// Deferred with post, so only views already in the map when it runs get the listener.
		post {
			allDayViews.values.forEach {
				it.setOnClickListener(onDayClick)
			}
		}
	}

	fun setLifecycleOwner(owner: LifecycleOwner) {
		// Each call adds another observer, which runs only while owner is at least started.
		selectedDayData.observe(owner, Observer {
			onDayChange(it)
		})
	}

	fun addAllDays(vararg days: DaysModel) {
		days.forEach {
			addDay(it)
		}
		setHorizontalChain()
	}

	private fun setSelectedDay(daysModel: DaysModel) {
		selectedDayData.value = daysModel
	}

	private fun addDay(daysModel: DaysModel) {
		(layoutInflater.inflate(R.layout.view_week_day, this, false) as? TextView)?.also {
			val textView = it
			it.id = View.generateViewId()
			it.tag = daysModel.id
			it.text = daysModel.name
			binding.weekDaysContainer.addView(it)
			allDayViews[daysModel] = textView
			if (daysModel.selected) {
				setSelectedDay(daysModel)
			}
		}
	}

	private fun setHorizontalChain() {
		var previousTextView: TextView? = null
		val constraint = ConstraintSet().apply {
			clone(binding.weekDaysContainer)
		}
		// Inside the loop the map is non-empty, so with exactly seven days each view's right edge
		// is tied to the parent; otherwise each view after the first is tied to the previous one.
		allDayViews.forEach {
			if (allDayViews.isNotEmpty()) {
				if (allDayViews.size == 7) {
					constraint.connect(it.value.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
				} else {
					previousTextView?.apply {
						if (isNotNull()) {
							constraint.connect(it.value.id, ConstraintSet.LEFT, id, ConstraintSet.RIGHT)
						}
					}
				}
			} else {
				constraint.connect(it.value.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
			}
			previousTextView = it.value
		}
		// Links all ids in map order, spread-inside, so the end days sit at the edges.
		constraint.createHorizontalChain(
			ConstraintSet.PARENT_ID,
			ConstraintSet.LEFT,
			ConstraintSet.PARENT_ID,
			ConstraintSet.RIGHT,
			allDayViews.mapValues { it.value.id }.values.toIntArray(),
			null,
			ConstraintSet.CHAIN_SPREAD_INSIDE
		)
		constraint.applyTo(binding.weekDaysContainer)
	}

	private fun onDayChange(daysModel: DaysModel) {
		allDayViews.values.forEach {
			// Resets every label first so that the previous selection is cleared.
			it.background = ContextCompat.getDrawable(context, R.drawable.unselected_day_shape)
			it.setTextColor(ContextCompat.getColor(context, R.color.week_day_unselected_text))
		}
		// A day that is not in the map leaves all labels unselected.
		allDayViews[daysModel]?.apply {
			background = ContextCompat.getDrawable(context, R.drawable.selected_day_shape)
			setTextColor(ContextCompat.getColor(context, R.color.week_day_selected_text))
		}
	}

	fun setupInitialTime(hours: Int, minutes: Int, is24Hour: Boolean = false) {
		binding.timePicker.apply {
			minute = minutes
			hour = hours
			setIs24HourView(is24Hour)
		}
	}

	/**
	 * getSelectedDay receives the stored day, which may be null, together with the picked time.
	 */
	fun getSelectedDateTimeISO() =
		getSelectedDay(selectedDayData.value, getSelectedTime())
			.toDateTime(getSelectedTime())
			.toString()

	/**
	 * Seconds and milliseconds come from now, for example 9:30 picked at 14:05:17.250 gives
	 * 09:30:17.250.
	 */
	private fun getSelectedTime() =
		LocalTime().withHourOfDay(binding.timePicker.hour)
			.withMinuteOfHour(binding.timePicker.minute)
}
