/*
 * Shows a screen where the user picks weekdays and a time for a recurring reminder of the type
 * named in the launch intent. onCreate inflates the binding, creates the view model, sends it
 * SetupScreen and observes its state. render turns each State into a UI step: the text and the
 * weekday picker are filled in only after the view model answers with State.SetupScreen. The done
 * button asks the view model to create the reminder, and the outcome closes the screen. On
 * success, and on "not now", false is stored under the passed preference key before finishing.
 */
package com.belvarex.notifications.reminders.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.notifications.R
import com.belvarex.notifications.databinding.ActivityNotificationReminderBinding
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.common.getWeekDaysBasedOnLocal
import com.belvarex.notifications.reminders.di.NotificationReminderComponent
import com.belvarex.notifications.reminders.presentation.Action
import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel
import com.belvarex.notifications.reminders.presentation.State
import com.belvarex.notifications.util.getImplicitSettingsIntent

class NotificationReminderActivity : BaseActivity() {

    private lateinit var binding: ActivityNotificationReminderBinding
    private lateinit var viewModel: NotificationReminderViewModel
    /**
     * Assigned only in setupCreateScreen. The not-now button and the success path read it, so they
     * would throw if State.SetupScreen had not been rendered first.
     */
    private lateinit var prefKey: String

    companion object {
        private const val NOTIFICATION_REMINDER_NOTIFICATION_TYPE_KEY = "notification_reminder_notification_type_key"
        private const val NOTIFICATION_REMINDER_MAIN_HEADER_KEY = "notification_reminder_main_header_key"
        private const val NOTIFICATION_REMINDER_DESCRIPTION_KEY = "notification_reminder_description_key"
        private const val NOTIFICATION_REMINDER_PREF_KEY = "notification_reminder_pref_key"
        /**
         * Builds the only intent this screen expects. The type is stored as its value string,
         * which setupViews reads back raw. The pref key extra is mandatory because
         * setupCreateScreen dereferences it with !!.
         */
        fun getIntent(
            origin: Context,
            notificationType: NotificationReminderType,
            mainHeader: String,
            description: String,
            prefKey: String,
        ): Intent = Intent(origin, NotificationReminderActivity::class.java)
            .putExtra(NOTIFICATION_REMINDER_NOTIFICATION_TYPE_KEY, notificationType.value)
            .putExtra(NOTIFICATION_REMINDER_MAIN_HEADER_KEY, mainHeader)
            .putExtra(NOTIFICATION_REMINDER_DESCRIPTION_KEY, description)
            .putExtra(NOTIFICATION_REMINDER_PREF_KEY, prefKey)
    }

    private fun setupCreateScreen() {
        // Throws if the intent was built without the pref key extra.
        prefKey = intent.getStringExtra(NOTIFICATION_REMINDER_PREF_KEY)!!
        binding.mainHeaderTextView.setText(intent.getStringExtra(NOTIFICATION_REMINDER_MAIN_HEADER_KEY))
        binding.descriptionTextView.setText(intent.getStringExtra(NOTIFICATION_REMINDER_DESCRIPTION_KEY))
        with(binding.weekDaysView) {
            setLifecycleOwner(this@NotificationReminderActivity)
            // The order of the weekdays follows the app region's locale rather than a fixed list.
            val weekDays = appComponent.region().locale.getWeekDaysBasedOnLocal()
            addAllDays(*weekDays.toTypedArray())
            // Default reminder time is 08:00
            setupInitialTime(8, 0)
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setupViewModel because render writes into its views.
        binding = ActivityNotificationReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel()
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from system settings checks again. "Allow"
        // opens settings and leaves the screen open; "cancel" dismisses the dialog and finishes
        // the activity.
        val notificationsEnabled = NotificationManagerCompat.from(this.application).areNotificationsEnabled()
        if (notificationsEnabled.not()) {
            confirmYesNo(
                "",
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.notification_permission_dialog_message),
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.allow),
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.cancel),
                { _, _ -> this@NotificationReminderActivity.startActivity(this.getImplicitSettingsIntent()) },
                { dialog, _ ->
                    dialog.dismiss()
                    finish()
                })
        }
    }

    private fun setupViewModel() {
        viewModel = viewModel(modelClass = NotificationReminderViewModel::class.java, factory = getViewModelFactory())
        // The action is sent before the observer is attached. The screen stays unfilled until a
        // State.SetupScreen emission reaches render.
        viewModel.dispatch(Action.SetupScreen)
        viewModel.observableState.observe(this) { render(it) }
    }

    private fun getViewModelFactory(): ViewModelProvider.Factory = NotificationReminderComponent.getComponent(this).notificationReminderViewModelFactory

    private fun setupViews() {
        binding.reminderDoneButton.setOnClickListener {
            // The type is passed on as the raw string extra, not converted back to
            // NotificationReminderType. It throws if the extra is missing.
            val notificationType = intent.getStringExtra(NOTIFICATION_REMINDER_NOTIFICATION_TYPE_KEY)!!
            // The picker gives the chosen days and time as an ISO string. Reminders made here are
            // always recurring.
            val dateTime = binding.weekDaysView.getSelectedDateTimeISO()
            viewModel.dispatch(Action.CreateReminder(notificationType, dateTime, recurring = true))
        }
        binding.notNowButton.setOnClickListener {
            val persistentManager: PersistentPreferencesManager = appComponent.persistentPreferencesManager()
            // This writes the same false flag as the success path, then closes without creating
            // anything.
            persistentManager.putBoolean(prefKey, false)
            finish()
        }

    }

    private fun render(state: State) {
        // Idle leaves the UI as it is. Loading shows the loading fragment, which the success and
        // error handlers later dismiss.
        when (state) {
            is State.Loading -> showLoading()
            is State.SetupScreen -> setupCreateScreen()
            is State.CreateReminderSuccess -> renderCreateReminderSuccess()
            is State.CreateReminderError -> renderCreateReminderError()
            is State.Idle -> Unit
        }
    }

    private fun renderCreateReminderSuccess() {
        dismissLoading()
        val persistentManager: PersistentPreferencesManager = appComponent.persistentPreferencesManager()
        persistentManager.putBoolean(prefKey, false)
        showSnackBar(R.string.weighin_reminder_success)
        finish()
    }

    /**
     * The error path leaves the prefKey flag untouched, unlike success and "not now".
     */
    private fun renderCreateReminderError() {
        dismissLoading()
        showSnackBar(R.string.weighin_reminder_fail)
        finish()
    }

    private fun showLoading() {
        supportFragmentManager.showLoadingFragment(true)
    }

    private fun dismissLoading() {
        // The no-argument call returns the loading dialog as a nullable DialogFragment. Null means
        // there is nothing to dismiss.
        val fragment: DialogFragment? = supportFragmentManager.showLoadingFragment()
        fragment?.dismiss()
    }

    private fun showSnackBar(@StringRes messageID: Int) {
        val snack = PendingSnackbar(messageID)
        snack.queue()
    }

}
