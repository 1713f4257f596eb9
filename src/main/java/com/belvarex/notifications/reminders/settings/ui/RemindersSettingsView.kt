/*
 * Shows the weigh-in reminder settings row: a label, a switch and a caption, driven by a
 * RemindersSettingsViewModel obtained from the hosting FragmentActivity. Init inflates the layout,
 * observes the view model's state and a LiveData that mirrors the switch, then asks for the
 * reminders once the view tree's lifecycle owner is started. Each rendered state rebinds the
 * switch's click listener. With a stored weigh-in reminder, toggling dispatches create or delete.
 * Without one, switching on opens the edit screen in create mode, whose callback fetches again.
 * The caption is visible only while the switch is on.
 */
package com.belvarex.notifications.reminders.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.viewModel
import com.belvarex.functional.unwrap
import com.belvarex.notifications.R
import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.common.ReminderMode
import com.belvarex.notifications.reminders.common.RemindersDataModel
import com.belvarex.notifications.reminders.common.defaultReminderDateString
import com.belvarex.notifications.reminders.common.getDayName
import com.belvarex.notifications.reminders.common.getTimeFormatted
import com.belvarex.notifications.reminders.di.NotificationReminderComponent
import com.belvarex.notifications.reminders.edit.ui.EditNotificationReminderActivity
import com.belvarex.notifications.reminders.settings.presentation.Action
import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel
import com.belvarex.notifications.reminders.settings.presentation.State
import java.util.Locale

/**
 * Passed to the edit screen on every launch from this view.
 */
private const val PREF_KEY = "weigh_in_day_notification_reminder_pref_key"

class RemindersSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle),
    Checkable {

    /**
     * Template used to open the edit screen when no weigh-in reminder exists; its time is empty
     * and its date comes from defaultReminderDateString().
     */
    private val defaultRemindersData = RemindersDataModel(
        NotificationReminderType.WEIGH_IN_REMINDER.value,
        "",
        defaultReminderDateString()
    )

    private val locale: Locale by lazy { context.getAppComponent().region().locale }

    /**
     * Kept in step with the switch by setToggleChangeListener; its observer shows or hides the
     * caption.
     */
    private val isToggleOn: MutableLiveData<Boolean> = MutableLiveData()

    private val reminderLabel: TextView by lazy {
        // The label text is set on the first read of this lazy property, not at inflation.
        findViewById<TextView>(R.id.label).apply { setText(R.string.weigh_in_reminder_settings_label) }
    }

    private val reminderSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.toggle) }

    private val reminderCaption: TextView by lazy { findViewById<TextView>(R.id.caption) }

    /**
     * Assigned only when the context unwraps to a FragmentActivity, so refresh, setChecked(true)
     * and the switch listeners need such a host.
     */
    private lateinit var viewModel: RemindersSettingsViewModel

    /**
     * Looked up from the component on every read.
     */
    private val viewModelFactory: ViewModelProvider.Factory
        get() = NotificationReminderComponent.getComponent(context).remindersSettingsViewModelFactory

    init {
        // Must run before any lazy view lookup, since those call findViewById on the inflated
        // children.
        inflate(context, R.layout.view_notification_setting_toggle, this)
        context.unwrap(FragmentActivity::class.java)?.let { activity ->

            viewModel = activity.viewModel(modelClass = RemindersSettingsViewModel::class.java, factory = viewModelFactory)

            viewModel.observableState.observe(activity) { state -> state?.let(::renderState) }

            isToggleOn.observe(activity) { isToggleOn -> reminderCaptionVisibility(isToggleOn) }

            setToggleChangeListener()
        }

        // If no owner is found at this point, no fetch is launched here and refresh must be called
        // from outside.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            refresh()
        }
    }

    private fun openEditRemindersScreen(reminder: RemindersDataModel, reminderMode: ReminderMode) {
        context.unwrap(FragmentActivity::class.java)?.let { activity ->
            EditNotificationReminderActivity.startWith(
                activity,
                reminderMode,
                reminder,
                PREF_KEY
            ) {
                // Re-fetching lets the row match whatever the edit screen saved or discarded.
                refresh()
            }
        }
    }

    fun refresh() {
        viewModel.dispatch(Action.GetReminders)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        reminderLabel.isEnabled = enabled
        reminderSwitch.isEnabled = enabled
    }

    /**
     * Checking does not flip the switch directly; it re-fetches and the resulting state decides.
     * Unchecking turns the switch off and disables both controls, since enableSettings defaults to
     * false.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) viewModel.dispatch(Action.GetReminders)
        else {
            reminderSwitch.isChecked = checked
            enableSettings()
        }
    }

    override fun isChecked(): Boolean = reminderSwitch.isChecked

    override fun toggle() {
        reminderSwitch.toggle()
    }

    /**
     * Loading disables the controls and every result or error state re-enables them; Idle changes
     * nothing.
     */
    private fun renderState(state: State) {
        when (state) {
            is State.Idle -> Unit
            is State.Loading -> enableSettings()
            is State.GetRemindersSuccess -> renderReminderSuccess(state.reminders)
            is State.GetRemindersError -> renderReminderError()
            is State.CreateReminderSuccess -> renderCreateRemindersSuccess(state.time)
            is State.CreateReminderError -> renderStateError()
            is State.DeleteRemindersSuccess -> renderDeleteRemindersSuccess()
            is State.DeleteRemindersError -> renderStateError()
        }
    }

    private fun renderReminderSuccess(data: NotificationReminderModel) {
        // Only the first reminder of the weigh-in type is used; reminders of other types are
        // ignored.
        data.reminders.find { it.type ==  NotificationReminderType.WEIGH_IN_REMINDER.value }?.let { reminder ->
            setupUpdateModeViews(reminder)
        } ?: emptyView()
    }

    private fun renderReminderError() {
        emptyView()
    }


    /**
     * The caption uses the time returned by the create call.
     */
    private fun renderCreateRemindersSuccess(time: String) {
        enableSettings(true)
        setReminderCaption(time)
    }

    private fun renderDeleteRemindersSuccess() {
        enableSettings(true)
    }

    private fun renderStateError() {
        enableSettings(true)
    }

    private fun enableSettings(isEnable: Boolean = false) {
        reminderSwitch.isEnabled = isEnable
        reminderLabel.isEnabled = isEnable
    }

    /**
     * For example, with a stored reminder the switch is set on. Turning it off dispatches
     * DeleteReminders with its scheduleId. Turning it back on dispatches CreateReminder with the
     * same type and time. Setting isChecked in code does not fire the click listener, but it does
     * fire the change listener, which shows the caption.
     */
    private fun setupUpdateModeViews(reminder: RemindersDataModel) {
        enableSettings(true)
        setReminderCaption(reminder.time)
        reminderSwitch.setOnClickListener {
            if (reminderSwitch.isChecked) {
                viewModel.dispatch(Action.CreateReminder(reminder.type, reminder.time, true))
            } else viewModel.dispatch(Action.DeleteReminders(reminder.scheduleId))
        }
        reminderSwitch.isChecked = true
        reminderLabel.setOnClickListener {
            openEditRemindersScreen(reminder, ReminderMode.UPDATE)
        }
    }

    /**
     * Here switching off dispatches nothing. Switching on opens the create screen, and the refresh
     * that follows resets the switch to off if nothing was saved.
     */
    private fun emptyView() {
        enableSettings(true)
        reminderSwitch.setOnClickListener {
            if (reminderSwitch.isChecked) {
                openEditRemindersScreen(defaultRemindersData, ReminderMode.CREATE)
            }
        }
        reminderSwitch.isChecked = false
    }

    private fun setToggleChangeListener() {
        reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            isToggleOn.value = isChecked
        }
    }

    private fun reminderCaptionVisibility(isToggleOn: Boolean) {
        reminderCaption.visibility = if (isToggleOn) View.VISIBLE else View.GONE
    }

    /**
     * The day name and the formatted time are both derived from the same time string, with the day
     * name using the app's region locale.
     */
    private fun setReminderCaption(time: String) {
        reminderCaption.text = context.getString(
            R.string.weigh_in_reminder_caption,
            locale.getDayName(time),
            getTimeFormatted(time)
        )
    }
}
