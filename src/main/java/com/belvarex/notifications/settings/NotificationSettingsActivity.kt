/*
 * Runs the notification settings screen from a Mavericks view model. onCreate injects
 * dependencies, builds the two preference lists, the master and chat toggles and the plugin views,
 * and subscribes so that every state change schedules invalidate. invalidate then redraws the
 * loading dialog, the error snackbar and the loaded preferences from the latest state. User
 * changes go back to the view model as dispatched Actions. The reminder's checked value is shared
 * with checkable plugin views through a LiveData.
 */
package com.belvarex.notifications.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.functional.isNotNull
import com.belvarex.notifications.R
import com.belvarex.notifications.analytics.NotificationAnalyticsActions
import com.belvarex.notifications.analytics.NotificationCategory
import com.belvarex.notifications.analytics.NotificationLabel
import com.belvarex.notifications.analytics.NotificationName
import com.belvarex.notifications.analytics.NotificationScreen
import com.belvarex.notifications.databinding.ActivityNotificationSettingsBinding
import com.belvarex.notifications.di.NotificationComponent
import com.belvarex.notifications.facade.NotificationFacade
import com.belvarex.notifications.ui.NotificationUiModel
import com.belvarex.notifications.ui.chatPreferences
import com.belvarex.notifications.ui.mainPreferences
import com.belvarex.notifications.ui.remindersPreferences
import com.belvarex.notifications.util.getImplicitSettingsIntent
import javax.inject.Inject

/**
 * Activity for notifications settings.
 */
class NotificationSettingsActivity : ToolbarActivity(), MavericksView, HasAnalytics {

    @Inject
    override lateinit var analytics: Analytics

    @Inject
    lateinit var wwChatFeature: WWChatFeature

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used only for its plugin manager: setUpViews builds views from its plugin set, and onStart
     * refreshes it.
     */
    @Inject
    internal lateinit var notificationFacade: NotificationFacade

    override val screenName = ScreenName(NotificationScreen.NOTIFICATION_SETTINGS.value)

    /**
     * This is non-null only while a loading dialog is showing, so renderLoading can tell whether
     * one already exists.
     */
    private var loadingFragment: LoadingFragment? = null

    private val viewModel: NotificationSettingsViewModel by viewModel()

    private lateinit var binding: ActivityNotificationSettingsBinding

    /**
     * Holds the last rendered reminder checked value, and Checkable plugin views mirror it. It has
     * no value until a reminder is rendered, so observers stay untouched until then.
     */
    private val isRemindersEnabled = MutableLiveData<Boolean>()

    companion object {
        // createIntent carries no extras, so this screen needs no arguments.
        fun startWith(origin: Context) {
            origin.startActivity(createIntent(origin))
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and setUpViews, because setUpViews reads
        // notificationFacade and the lateinit fields would otherwise throw.
        NotificationComponent.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()

        // onEach with no property selects the whole state, so any change triggers postInvalidate,
        // which in turn calls invalidate.
        viewModel.onEach { postInvalidate() }
    }

    override fun onStart() {
        super.onStart()
        // Loading and plugin refresh only happen when notifications are allowed. Otherwise
        // checkIfNotificationsEnabled shows the disabled view.
        if (viewModel.isNotificationSettingsOn()) {
            viewModel.dispatch(Action.Load)
            notificationFacade.pluginManager.refresh()
        }
        checkIfNotificationsEnabled()
    }

    private fun setUpViews() {
        binding.notificationsList.apply {
            layoutManager = LinearLayoutManager(context)
            // Both lists use the same callback, which sends the row id and new value as
            // SetEnabled.
            adapter = NotificationsAdapter { id, enabled -> viewModel.dispatch(Action.SetEnabled(id, enabled)) }
        }

        binding.chatNotificationsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NotificationsAdapter { id, enabled -> viewModel.dispatch(Action.SetEnabled(id, enabled)) }
        }

        // This flag sets the toggles' first visibility and is passed to each plugin's shouldShow.
        // In onStart, checkIfNotificationsEnabled sets these two visibilities again from the
        // system setting alone.
        val newProfilePushMasterSwitch = isEnabled(TrackerFeatures.ProfilePushMasterSwitch)

        binding.pushEnabledToggle.apply {
            isVisible = newProfilePushMasterSwitch
            label.setText(R.string.notification_settings_push_notifications_master_switch_label)
        }

        binding.chatNotificationsToggle.apply {
            isVisible = newProfilePushMasterSwitch
            label.setText(R.string.chat_preferences_section_title)
        }

        // This runs once per onCreate. Plugin views are appended to the container in the order of
        // the set, after any views it already holds.
        notificationFacade.pluginManager.getPluginSet()
            .filter { plugin -> plugin.shouldShow(this, newProfilePushMasterSwitch) }
            .forEach { plugin ->
                val view = plugin.invoke(this)
                // Only Checkable views follow the reminder value. For example, a reminder rendered
                // unchecked leaves each such view both unchecked and disabled. The observer is
                // bound to this activity's lifecycle.
                if (view is Checkable) {
                    isRemindersEnabled.observe(this, Observer { isReminderEnabled ->
                        view.isChecked = isReminderEnabled
                        view.isEnabled = isReminderEnabled
                    })
                }
                binding.notificationsSettingsContainer.addView(view)
            }

        // The button records two analytics events before it opens the phone settings.
        binding.notificationsSettingsDisabledView.notificationsDisabledCta.setOnClickListener {
            NotificationAnalyticsActions.trackNotAllowed(analytics, screenName)
            analyticsScreen.track(
                    AnalyticsEvent.Action(
                            name = NotificationName.TURNED_OFF.value,
                            category = NotificationCategory.NOTIFICATIONS.value,
                            label = NotificationLabel.GO_TO_PHONE_SETTINGS.value
                    )
            )
            startActivity(getImplicitSettingsIntent())
        }
    }

    private fun checkIfNotificationsEnabled() {
        val notificationsEnabled = viewModel.isNotificationSettingsOn()
        // When system notifications are off, the screen stays open on the disabled layout, whose
        // button leads to the phone settings.
        binding.notificationsSettingsDisabledGroup.isVisible = !notificationsEnabled
        binding.notificationsSettingsContainer.isVisible = notificationsEnabled
        binding.pushEnabledToggle.isVisible = notificationsEnabled
        binding.notificationsSection.isVisible = notificationsEnabled
        binding.chatNotificationsToggle.isVisible = notificationsEnabled
        binding.remindersSection.isVisible = notificationsEnabled
    }

    /**
     * The three render steps run in this order every time, and each reads the same state snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderLoading(state.isLoading())
        renderError(state.isError())
        renderLoaded(state.load)
    }

    private fun renderLoading(loading: Boolean) {
        // The null check stops a second dialog from stacking when loading states repeat. Any state
        // that is not loading dismisses the dialog and clears the field, so a later load can show
        // a new one.
        if (loading && loadingFragment == null) {
            loadingFragment = LoadingFragment().apply { show(supportFragmentManager, null) }
        } else if (!loading) {
            loadingFragment?.dismiss()
            loadingFragment = null
        }
    }

    private fun renderLoaded(state: Async<State.LoadPreferences>) {
        // Nothing is rendered while the Async holds no value, so views keep what they last showed.
        state()?.let { loaded ->

            binding.pushEnabledToggle.apply {
                // notifyListener = false keeps this programmatic change from firing the listener
                // and sending the value back as SetAllEnabled. The listener is assigned again on
                // every render.
                setChecked(loaded.masterSwitchOn, notifyListener = false)
                onCheckedListener = { newState ->
                    if (newState) {
                        NotificationAnalyticsActions.trackAllowed(analytics, screenName)
                    } else {
                        NotificationAnalyticsActions.trackNotAllowed(analytics, screenName)
                    }
                    analyticsScreen.track(
                            AnalyticsEvent.Action(
                                    name = "all_push_toggle",
                                    category = NotificationCategory.NOTIFICATIONS.value,
                                    label = if (newState) "on" else "off"
                            )
                    )
                    viewModel.dispatch(Action.SetAllEnabled(newState))
                }
            }

            binding.chatNotificationsToggle.apply {
                setChecked(loaded.chatSwitchOn, notifyListener = false)
                // The chat toggle can only be changed while the master switch is on. For example,
                // masterSwitchOn = false leaves the toggle showing chatSwitchOn but locked.
                isEnabled = loaded.masterSwitchOn
                onCheckedListener = { newState ->
                    analyticsScreen.track(
                            AnalyticsEvent.Action(
                                    name = "all_push_toggle",
                                    category = NotificationCategory.NOTIFICATIONS.value,
                                    label = if (newState) "on" else "off"
                            )
                    )
                    viewModel.dispatch(Action.SetChatEnabled(newState))
                }
            }

            // Each section is hidden when its list is empty. The adapter cast is safe-call, so a
            // list with another adapter is simply not updated.
            val notificationPreferences = loaded.preferencesUIModelList.mainPreferences()
            binding.notificationsSection.isVisible = notificationPreferences.isNotEmpty()
            (binding.notificationsList.adapter as? NotificationsAdapter)?.submitList(notificationPreferences)

            val chatPreferences = loaded.preferencesUIModelList.chatPreferences()
            binding.notificationsChatSection.isVisible = chatPreferences.isNotEmpty()
            (binding.chatNotificationsList.adapter as? NotificationsAdapter)?.submitList(chatPreferences)

            // Only the first reminder preference is used. When there is none, the section is
            // hidden, renderLoadedReminders is skipped, and isRemindersEnabled keeps its previous
            // value.
            val reminderPreference = loaded.preferencesUIModelList.remindersPreferences().firstOrNull()
            binding.remindersSection.isVisible = reminderPreference.isNotNull()
            reminderPreference?.let(::renderLoadedReminders)
        }
    }

    private fun renderLoadedReminders(reminder: NotificationUiModel) {
        binding.remindersToggle.apply {
            setLabel(reminder.title)
            setCaption(reminder.description)
            isEnabled = reminder.isEnabled
            // Here too the checked state is set without notifying, so rendering never dispatches a
            // SetEnabled for the reminder.
            setChecked(reminder.isChecked, notifyListener = false)
            onCheckedListener = { isChecked -> viewModel.dispatch(Action.SetEnabled(reminder.id, isChecked)) }
        }
        // Publishing this value here keeps the plugin views in step with the reminder toggle after
        // every render that has a reminder.
        isRemindersEnabled.value = reminder.isChecked
    }

    private fun renderError(error: Boolean) {
        if (error) {
            // A snackbar is queued on each render where the state reports an error, and it is
            // scoped to this activity.
            PendingSnackbar(R.string.networkErrorMessage).scope(this).queue()
        }
    }

}
