/*
 * Builds the option rows for the post-creation screen as Groupie bindable items, and each row
 * reports user actions through its own Listener interface. SetDateTime keeps the chosen moment in
 * a nullable DateTime and keeps a Calendar that seeds its pickers. A click on the row runs a date
 * picker and then a time picker. The picker flow stores, reports and redraws (via notifyChanged)
 * only a moment that is still in the future. PinPost and ScheduleSwitch copy their switch state
 * into a public isChecked field so that a later bind shows the same state, and CreatePoll forwards
 * taps.
 */
package com.belvarex.community.connect.posting.createpost.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belvarex.community.R
import com.belvarex.community.common.extensions.isToday
import com.belvarex.community.common.extensions.isTomorrow
import com.belvarex.community.databinding.SharePostAddPollItemBinding
import com.belvarex.community.databinding.SharePostSetDateTimeItemBinding
import com.belvarex.community.databinding.SharePostSwitchItemBinding
import com.belvarex.community.post.data.model.PollOption
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Acts only as a namespace: none of the nested item classes extends OptionsItem.
 */
sealed class OptionsItem {

  /**
   * isSingleView picks between two layouts: icon, title and end-aligned relative text such as
   * today or tomorrow, or the text alone, start-aligned, with an absolute date.
   */
  class SetDateTime(
    private val listener: Listener,
    private val isSingleView: Boolean = false
  ) : BindableItem<SharePostSetDateTimeItemBinding>() {

    interface Listener {
      fun onScheduledTimeSelected(scheduledDate: DateTime? = null)
      fun onScheduledTimeItemViewClicked()
    }

    /**
     * A null dateTime means no schedule has been chosen. calendar is the pickers' working value;
     * it starts at the construction time and is reset to the current time on clear.
     */
    private var dateTime: DateTime? = null
    private val calendar = Calendar.getInstance()

    override fun getLayout(): Int = R.layout.share_post_set_date_time_item

    override fun bind(viewBinding: SharePostSetDateTimeItemBinding, position: Int) {
      viewBinding.schedulePostIcon.setImageResource(R.drawable.ic_group_schedule_post)
      viewBinding.schedulePostTitle.text = viewBinding.schedulePostTitle.context.getText(
        R.string.post_option_schedule_post)
      if (isSingleView) {
        renderContextualOption(viewBinding)
      } else {
        renderCommonOption(viewBinding)
      }

      // The click listener is set again on every bind because the row views can be recycled
      // between items. The listener is told about the click before the date picker opens.
      viewBinding.root.setOnClickListener {
        listener.onScheduledTimeItemViewClicked()
        openDatePicker(it.context)
      }
      viewBinding.setDateTimeText.text = getScheduledTimeText(viewBinding.setDateTimeText.context)
    }

    override fun initializeViewBinding(view: View) = SharePostSetDateTimeItemBinding.bind(view)

    /**
     * Does not call notifyChanged, so callers that need a redraw must call it themselves. Passing
     * null resets calendar to the current time, so the next picker opens on today.
     */
    fun setDateTime(newDateTime: DateTime?) {
      dateTime = newDateTime
      if (newDateTime != null) {
        calendar.timeInMillis = dateTime!!.millis
      } else {
        calendar.timeInMillis = Calendar.getInstance().timeInMillis
      }
    }

    /**
     * newDateTime is in epoch milliseconds, the same unit that getScheduledDateTime returns.
     */
    fun setScheduledDateTime(newDateTime: Long) {
      setDateTime(DateTime(newDateTime))
      notifyChanged()
    }

    fun clear() {
      setDateTime(null)
      notifyChanged()
    }

    /**
     * Returns null when no schedule is set.
     */
    fun getScheduledDateTime(): Long? = dateTime?.millis

    private fun renderContextualOption(viewHolder: SharePostSetDateTimeItemBinding) {
      viewHolder.schedulePostIcon.visibility = View.VISIBLE
      viewHolder.schedulePostTitle.visibility = View.VISIBLE
      viewHolder.setDateTimeText.gravity = Gravity.END
    }

    private fun renderCommonOption(viewHolder: SharePostSetDateTimeItemBinding) {
      viewHolder.schedulePostIcon.visibility = View.GONE
      viewHolder.schedulePostTitle.visibility = View.GONE
      viewHolder.setDateTimeText.gravity = Gravity.START

    }

    private fun getScheduledTimeText(context: Context): String? {
      return if (isSingleView) {
        getContextualDateTimeText(context)
      } else {
        getDateTimeText(context)
      }
    }

    /**
     * Uses weekday, full month name, day, year and 12-hour time with an AM/PM marker. It falls
     * back to the set-date-time placeholder string while dateTime is null.
     */
    private fun getDateTimeText(context: Context): String {
      return dateTime?.toString(DateTimeFormat.forPattern("E, MMMM d yyyy h:mma")) ?: context.getString(
        R.string.post_option_set_date_time)
    }

    /**
     * A moment today or tomorrow is shown through the matching resource string, filled with only
     * its h:mma time. Any other day gets a short month, day, year and time.
     */
    private fun getContextualDateTimeText(context: Context): String? {
      return dateTime?.let {
        when {
          dateTime!!.isToday() -> {
            String.format(context
              .getString(R.string.community_today_hour), it.toString(DateTimeFormat.forPattern("h:mma")))
          }
          dateTime!!.isTomorrow() -> {
            String.format(context
              .getString(R.string.community_tomorrow_hour),
                it.toString(DateTimeFormat.forPattern("h:mma")))
          }
          else -> {
            dateTime?.toString(DateTimeFormat.forPattern("MMM d yyyy h:mma"))
          }
        } ?: context.getString(R.string.post_option_set_date_time)
      }
    }

    private fun openDatePicker(context: Context) {
      // Writes only year, month and day into calendar. Hour and minute keep their earlier values
      // and are used to seed the time picker.
      val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar.set(year, monthOfYear, dayOfMonth)
      }
      val datePickerDialog = object : DatePickerDialog(
        ContextThemeWrapper(context, R.style.WWDialogCalendar),
        dateSetListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
      ) {
        // super.onClick runs first so the platform dialog can deliver the picked day to the date
        // listener. Only the positive button moves the flow on to the time picker.
        override fun onClick(dialog: DialogInterface, which: Int) {
          super.onClick(dialog, which)
          if (which == DialogInterface.BUTTON_POSITIVE) {
            showTimePickerDialog(context)
          }
        }
      }
      // minDate blocks past days only. An earlier time on today can still be chosen, and the time
      // listener's future check catches it.
      val currentTimeMillis = DateTime()
      datePickerDialog.datePicker.minDate = currentTimeMillis.millis
      datePickerDialog.show()
    }

    private fun showTimePickerDialog(context: Context) {
      // Only hour and minute are set, so seconds and milliseconds keep whatever calendar already
      // held.
      val timeSetListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // The picked date and time replace dateTime only after the past check, so a rejected past
        // time is not stored.
        DateTime(calendar).let {
          // Compared with the current instant. For example, picking today at a minute that has
          // already passed fails the check and shows the alert instead.
          if (it.isAfterNow) {
            setDateTime(it)
            listener.onScheduledTimeSelected(it)
            notifyChanged()
          } else {
            val alert: Dialog = AlertDialog.Builder(context, R.style.WWDialogCustom)
              .setMessage(context.getString(R.string.schedule_post_past_time_alert_message))
              .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // Restarts the whole pick. The date picker opens on the rejected day because
                // calendar still holds it.
                openDatePicker(context)
              }
              .create()
            // Stops the alert from being dismissed by an outside tap, so the flow goes on only
            // through the OK button.
            alert.setCanceledOnTouchOutside(false)
            alert.show()
          }
        }
      }
      // Uses 24-hour mode when the device is set to it, and starts from the hour and minute in
      // calendar.
      TimePickerDialog(ContextThemeWrapper(context, R.style.WWDialogCalendar),
        timeSetListener,
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        DateFormat.is24HourFormat(context)).show()
    }
  }

  /**
   * isChecked is public and mirrors the switch, so the owner can read the current pin choice.
   */
  class PinPost(
    private val listener: Listener,
    var isChecked: Boolean
  ) : BindableItem<SharePostSwitchItemBinding>() {

    interface Listener {
      fun onTogglePinPost(isChecked: Boolean)
    }

    override fun getLayout(): Int = R.layout.share_post_switch_item

    override fun bind(viewBinding: SharePostSwitchItemBinding, position: Int) {
      viewBinding.optionIcon.setImageResource(R.drawable.ic_group_pin_post)
      viewBinding.optionText.text = viewBinding.optionText.context.getText(R.string.post_option_pin_post)
      viewBinding.optionSwitch.setOnCheckedChangeListener { _, checked ->
        listener.onTogglePinPost(checked)
        // Storing the value makes the next bind of a recycled view restore this state.
        isChecked = checked
      }
      viewBinding.optionSwitch.isChecked = isChecked
    }

    override fun initializeViewBinding(view: View) = SharePostSwitchItemBinding.bind(view)
  }

  /**
   * When isDisable is true, the switch is forced on and locked, whatever isChecked holds.
   */
  class ScheduleSwitch(
    private val listener: Listener,
    var isChecked: Boolean,
    private val isDisable: Boolean
  ) : BindableItem<SharePostSwitchItemBinding>() {

    interface Listener {
      fun onToggleTimeSchedule(isChecked: Boolean)
    }

    override fun getLayout(): Int = R.layout.share_post_switch_item

    override fun bind(viewBinding: SharePostSwitchItemBinding, position: Int) {
      viewBinding.optionIcon.setImageResource(R.drawable.ic_group_schedule_post)
      viewBinding.optionText.text = viewBinding.optionText.context.getText(R.string.post_option_schedule_post)
      if (isDisable) {
        bindDisable(viewBinding)
      } else {
        bindEnable(viewBinding)
      }
    }

    override fun initializeViewBinding(view: View) = SharePostSwitchItemBinding.bind(view)

    private fun bindDisable(viewBinding: SharePostSwitchItemBinding) {
      // The listener is removed before the switch is forced on, so this forced state is neither
      // reported nor copied into isChecked.
      viewBinding.optionSwitch.setOnCheckedChangeListener(null)
      viewBinding.optionSwitch.isChecked = true
      viewBinding.optionSwitch.isEnabled = false
    }

    private fun bindEnable(viewBinding: SharePostSwitchItemBinding) {
      viewBinding.optionSwitch.setOnCheckedChangeListener { _, checked ->
        isChecked = checked
        // post delays the callback until the switch's current check-change dispatch has finished,
        // which runs it later on the view's message queue.
        viewBinding.optionSwitch.post {
          listener.onToggleTimeSchedule(checked)
        }
      }
      // The stored state is applied after the listener is attached, and the switch is re-enabled
      // because a recycled view may have been locked by bindDisable.
      viewBinding.optionSwitch.isChecked = isChecked
      viewBinding.optionSwitch.isEnabled = true
    }
  }

  class CreatePoll(private val listener: Listener) : BindableItem<SharePostAddPollItemBinding>() {

    interface Listener {
      /**
       * Callers can pass existing poll options and a duration, and both are optional.
       */
      fun onPollTapped(options: List<PollOption>? = null, duration: Int = 0)
    }

    override fun getLayout(): Int = R.layout.share_post_add_poll_item

    override fun bind(viewBinding: SharePostAddPollItemBinding, position: Int) {
      // A tap sends the default arguments: null options and zero duration.
      viewBinding.root.setOnClickListener {
        listener.onPollTapped()
      }
    }

    override fun initializeViewBinding(view: View) = SharePostAddPollItemBinding.bind(view)
  }
}
