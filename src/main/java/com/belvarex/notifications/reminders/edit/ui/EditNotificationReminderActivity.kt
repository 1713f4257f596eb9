/*
 * Edits one notification reminder on a screen that is started for a result. The caller registers a
 * result callback and launches the screen with a mode, a reminder model and a preference key as
 * intent extras. onCreate inflates the layout and hands the mode to the view model. Views are
 * filled and buttons wired only when a SetupScreen state is rendered, and each tap becomes an
 * action dispatched to the view model. Success or error states close the screen with RESULT_OK or
 * RESULT_CANCELED, and a successful create also writes false under the passed preference key.
 */
package com.belvarex.notifications.reminders.edit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.notifications.R
import com.belvarex.notifications.databinding.ActivityNotificationReminderEditBinding
import com.belvarex.notifications.reminders.common.ReminderMode
import com.belvarex.notifications.reminders.common.RemindersDataModel
import com.belvarex.notifications.reminders.common.getDayOfWeek
import com.belvarex.notifications.reminders.common.getHours
import com.belvarex.notifications.reminders.common.getMinute
import com.belvarex.notifications.reminders.common.getWeekDaysBasedOnLocal
import com.belvarex.notifications.reminders.di.NotificationReminderComponent
import com.belvarex.notifications.reminders.edit.presentation.Action
import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel
import com.belvarex.notifications.reminders.edit.presentation.State
import com.belvarex.notifications.reminders.ui.DaysTimeViews

internal class EditNotificationReminderActivity : ToolbarActivity() {

    /**
     * Read lazily from the intent on first use. The !! and the cast make a launch without a
     * RemindersDataModel extra throw, so startWith, which always puts it, is how this screen is
     * opened.
     */
    private val remindersDataModel by lazy {
        intent.getParcelableExtra<Parcelable>(
            REMINDER_DATA_MODEL_KEY
        )!! as RemindersDataModel
    }

    /**
     * startWith stores ReminderMode.name, so valueOf gets the same constant back. A missing extra
     * or an unknown name throws.
     */
    private val mode by lazy { (ReminderMode.valueOf(intent.getStringExtra(REMINDER_MODE_KEY)!!)) }
    private lateinit var viewModel: EditNotificationReminderViewModel
    private lateinit var binding: ActivityNotificationReminderEditBinding
    /**
     * Assigned only in setupViews, so renderCreateReminderSuccess relies on a SetupScreen state
     * having been rendered first, or the lateinit access throws.
     */
    private lateinit var prefKey: String

    private fun setupViews() {
        prefKey = intent.getStringExtra(REMINDER_PREF_KEY)!!
        title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.weighin_reminder_screen_title)
        // The week days are ordered by the region locale, given the model's day of week. The view
        // then starts at the model's hour and minute.
        val daysList =
            getAppComponent().region().locale.getWeekDaysBasedOnLocal(remindersDataModel.getDayOfWeek())
        binding.weekDaysView.run {
            setLifecycleOwner(this@EditNotificationReminderActivity)
            addAllDays(*daysList.toTypedArray())
            setupInitialTime(remindersDataModel.getHours(), remindersDataModel.getMinute())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationReminderEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // render reaches into binding, so the layout is inflated and set before the view model is
        // created and observed.
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel =
            viewModel(modelClass = EditNotificationReminderViewModel::class.java, factory = viewModelFactory)
        // The SetupScreen action is dispatched before observing. The screen is built only when the
        // resulting state reaches render, and null states are skipped.
        viewModel.dispatch(Action.SetupScreen(mode))
        viewModel.observableState.observe(this) { state: State? -> state?.let { render(it) } }
    }

    private val viewModelFactory: ViewModelProvider.Factory
        get() = NotificationReminderComponent.getComponent(this).editNotificationReminderViewModelFactory

    private fun render(state: State) {
        // Idle changes nothing. Loading shows the loading fragment, and Success,
        // CreateReminderSuccess and Error each dismiss it and finish the activity.
        when (state) {
            is State.Loading -> showLoading()
            is State.SetupScreen -> setupScreen()
            is State.CreateReminderSuccess -> renderCreateReminderSuccess()
            is State.Success -> renderStateSuccess()
            is State.Error -> renderStateError()
            is State.Idle -> Unit
        }
    }

    private fun setupScreen() {
        setupViews()
        // The mode from the intent decides the button wiring. setupViews has already run for both
        // modes.
        when (mode) {
            ReminderMode.CREATE -> setupCreateMode()
            ReminderMode.UPDATE -> setupUpdateMode()
        }
    }

    private fun setupCreateMode() {
        // With no existing schedule, create mode hides delete. Save sends the reminder type, the
        // selected ISO date-time from the week-days view, and true.
        binding.deleteButton.visibility = View.GONE
        binding.saveButton.setOnClickListener {
            viewModel.dispatch(
                Action.CreateReminder(
                    remindersDataModel.type,
                    binding.weekDaysView.getSelectedDateTimeISO(),
                    true
                )
            )
        }
    }

    private fun setupUpdateMode() {
        // Both update and delete are keyed by the scheduleId of the model passed in. Save also
        // sends the selected ISO date-time.
        binding.saveButton.setOnClickListener {
            viewModel.dispatch(
                Action.UpdateReminder(
                    remindersDataModel.scheduleId,
                    binding.weekDaysView.getSelectedDateTimeISO()
                )
            )
        }
        binding.deleteButton.setOnClickListener {
            viewModel.dispatch(
                Action.DeleteReminder(remindersDataModel.scheduleId)
            )
        }
    }

    private fun renderCreateReminderSuccess() {
        val persistentPreferencesManager = getAppComponent().persistentPreferencesManager()
        // Runs only after a create succeeds; an update or delete success goes straight to
        // renderStateSuccess and leaves this preference alone.
        persistentPreferencesManager.putBoolean(prefKey, false)
        renderStateSuccess()
    }

    private fun renderStateSuccess() {
        dismissLoading()
        setResult(RESULT_OK)
        finish()
    }

    private fun renderStateError() {
        dismissLoading()
        // The message is queued through PendingSnackbar just before finish, and the caller then
        // receives RESULT_CANCELED.
        showSnackBar(R.string.serverErrorMessage)
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showLoading() {
        supportFragmentManager.showLoadingFragment(true)
    }

    private fun dismissLoading() {
        // Calls showLoadingFragment without an argument and dismisses what it returns, when that
        // is not null.
        supportFragmentManager.showLoadingFragment()?.dismiss()
    }

    private fun showSnackBar(messageID: Int) {
        PendingSnackbar(messageID).queue()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Registers straight on the origin's activityResultRegistry under a fixed key, then
         * launches at once. callBack receives the ActivityResult when this screen finishes.
         */
        fun startWith(
            origin: ComponentActivity,
            reminderMode: ReminderMode,
            remindersDataModel: RemindersDataModel,
            prefKey: String,
            callBack: (result: ActivityResult) -> Unit
        ) {
            val launcher = origin.activityResultRegistry.register(
                REQUEST_KEY,
                ActivityResultContracts.StartActivityForResult(),
                callBack
            )
            // Release the launcher's registration once the calling activity is destroyed
            runOnMainThread {
                // Lifecycle observers must be added on the main thread, hence the wrapper. On
                // destroy, the observer unregisters the launcher and then removes itself.
                origin.lifecycle.addObserver(
                    object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            launcher.unregister()
                            owner.lifecycle.removeObserver(this)
                        }
                    }
                )
            }
            // The three extras match the keys the activity reads back: the mode as its name
            // string, the model as a Parcelable, and the preference key.
            launcher.launch(
                Intent(
                    origin,
                    EditNotificationReminderActivity::class.java
                )
                    .putExtra(
                        REMINDER_MODE_KEY,
                        reminderMode.name
                    )
                    .putExtra(
                        REMINDER_DATA_MODEL_KEY,
                        remindersDataModel
                    )
                    .putExtra(REMINDER_PREF_KEY, prefKey)
            )
        }

        /**
         * Every startWith call registers with this same key.
         */
        private const val REQUEST_KEY: String = "1000"
        const val REMINDER_PREF_KEY = "notification_reminder_pref_key"
        const val REMINDER_MODE_KEY = "notification_reminder_screen_mode_key"
        const val REMINDER_DATA_MODEL_KEY = "edit_notification_reminder_remindersDataModel_key"
    }
}
