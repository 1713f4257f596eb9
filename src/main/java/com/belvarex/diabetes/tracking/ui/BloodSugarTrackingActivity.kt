/*
 * Hosts the blood sugar tracking screen on a Mavericks view model. Callers build the intent
 * through the companion, optionally with an entry id or a date for an empty entry. onCreate
 * injects dependencies, feeds every state to the date and time updaters, and closes the screen
 * once a track, edit or delete succeeds. The content calls back into the picker and confirmation
 * dialogs, which dispatch changes to the view model.
 */
package com.belvarex.diabetes.tracking.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.tracking.presentation.Action
import com.belvarex.diabetes.tracking.presentation.BloodSugarTrackingViewModel
import com.belvarex.diabetes.tracking.presentation.State
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Tracks a blood glucose value, or edits or removes a tracked one (entryId), as a screen or, from
 * global tracking, a half sheet. A saved, edited or removed entry closes it with RESULT_OK.
 */
class BloodSugarTrackingActivity : BaseActivity(), MavericksView {

    companion object {
        private const val EXTRA_ENTRY_ID = "EntryId"
        private const val EXTRA_EMPTY_ENTRY_DATE = "EmptyEntryDate"
        /**
         * No getIntent here writes this flag, so the screen reads false unless an intent built
         * elsewhere sets it.
         */
        private const val EXTRA_HALF_SHEET = "ShouldShowHalfSheet"

        /**
         * A null entryId puts a null extra, and entryId then reads as an empty string.
         */
        fun getIntent(context: Context, entryId: String? = null): Intent =
            Intent(context, BloodSugarTrackingActivity::class.java).putExtra(EXTRA_ENTRY_ID, entryId)

        fun getIntentForEmptyEntry(context: Context, date: Date): Intent =
            getIntent(context).putExtra(EXTRA_EMPTY_ENTRY_DATE, date.time)
    }

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    internal val viewModel: BloodSugarTrackingViewModel by viewModel()

    internal val diabetesTrackingAnalytics by lazy { DiabetesAnalytics.DiabetesTrackingAnalytics(getBaseApplication().appComponent.analytics()) }

    /**
     * Lazy, so it is read from the intent once, on first use. It falls back to "" when the extra
     * is missing or null.
     */
    internal val entryId: String by lazy { intent.getStringExtra(EXTRA_ENTRY_ID).orEmpty() }

    /**
     * These mutable holders are handed to the updaters in onCreate, which receive every state. The
     * pickers read them as their starting values.
     */
    private val currentDate = Ref.ObjectRef<Date>().apply { element = Date() }
    private val currentTime = Ref.ObjectRef<Date>().apply { element = Date() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // trackerDateManager is lateinit, so any read before this injection throws
        // UninitializedPropertyAccessException.
        DiabetesSingleton.getDiabetesComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        val updateDate = CurrentDateUpdater(currentDate)
        val updateTime = CurrentTimeUpdater(currentTime)
        viewModel.onEach { updateDate(it); updateTime(it) }
        // Any one of the three async results reaching Success sets RESULT_OK and finishes. Loading
        // or Fail states leave the screen open.
        viewModel.onEach(State::trackAsync, State::editAsync, State::deleteAsync) { track, edit, delete ->
            if (track is Success || edit is Success || delete is Success) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // hasExtra guards this read, so the 0L default never stands in for a real date.
        if (intent.hasExtra(EXTRA_EMPTY_ENTRY_DATE)) {
            viewModel.dispatch(Action.UpdateDateForEmptyEntry(Date(intent.getLongExtra(EXTRA_EMPTY_ENTRY_DATE, 0L))))
        }
        val content = BloodSugarTrackingContent(this, intent.getBooleanExtra(EXTRA_HALF_SHEET, false))
        setContent { content() }
    }

    /**
     * Left empty so the screen does not render in response to Mavericks invalidation.
     */
    override fun invalidate() {
        // The content collects the view model's state itself.
    }

    /**
     * The callback builds a Calendar from the current moment and replaces only year, month and
     * day, so the time-of-day fields stay those of the moment of picking. Month is zero-based in
     * both the picker and Calendar.
     */
    internal fun showDatePicker(minDate: Date) {
        val calendar = Calendar.getInstance().apply { time = currentDate.element }
        DatePickerDialog(this, { _, year, month, day ->
            viewModel.setTrackDate(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Dates before minDate or after the current moment cannot be chosen.
            datePicker.minDate = minDate.time
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    /**
     * Opens in 12-hour mode. The reported Calendar keeps today's date and the current seconds,
     * with only the hour and minute replaced.
     */
    internal fun showTimePicker(@Suppress("UNUSED_PARAMETER") minDate: Date) {
        val calendar = Calendar.getInstance().apply { time = currentTime.element }
        TimePickerDialog(this, { _, hour, minute ->
            viewModel.setTrackTime(Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }.time)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
    }

    /**
     * Deletion waits for this confirmation. A successful delete then finishes the screen through
     * the observer set up in onCreate.
     */
    internal fun showRemoveConfirmDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.remove_bg_entry)
            .setPositiveButton(R.string.remove_bg_entry) { _, _ ->
                viewModel.dispatch(Action.DeleteTrackedEntryForBloodSugar(entryId))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
