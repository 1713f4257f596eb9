/*
 * Drives the notification settings screen: each action runs a repository call inside execute, and
 * the returned preference list becomes a State.LoadPreferences holding UI rows and two switch
 * flags. Loading and every kind of toggle end in loadPreferencesState, so the screen is rebuilt
 * from the list the repository returns. For GLP-enabled users, the GLP exclusion preferences are
 * switched off in the repository during load and bulk toggles, and they are removed from the rows.
 */
package com.belvarex.notifications.settings

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.notifications.api.service.model.NotificationPreference
import com.belvarex.notifications.di.NotificationComponent
import com.belvarex.notifications.repo.NotificationsRepo
import com.belvarex.notifications.ui.NotificationSection
import com.belvarex.notifications.ui.NotificationUiModel

class NotificationSettingsViewModel(
  private val repo: NotificationsRepo,
  private val userManager: UserManager,
  private val wwChatFeature: WWChatFeature,
) : BaseViewModel<Action, State>(State()) {
  fun isNotificationSettingsOn(): Boolean {
    return repo.hasOptedInPush
  }

  override fun handleAction(action: Action) {
    when (action) {
      is Action.Load -> handleActionLoad()
      is Action.SetEnabled -> handleSetEnabled(action.id, action.enabled)
      is Action.SetAllEnabled -> handleSetAllEnabled(action.enabled)
      is Action.SetChatEnabled -> handleSetChatEnabled(action.enabled)
    }
  }

  private fun handleActionLoad() {
    // With this feature flag off, Load leaves the state untouched.
    if (!TrackerFeatures.ProfilePushMasterSwitch.isEnabled()) return
    when (repo.hasNotificationPermission) {
      // Once permission is recorded, the current preferences are fetched and the GLP exclusions
      // are enforced before the state is built.
      true -> suspend {
        val prefs = repo.getPreferences().excludeGlpNotificationsIfNeeded()
        loadPreferencesState(prefs)
      }.execute { State(it) }

      else -> {
        // The flag is stored before dispatching SetAllEnabled, so the first Load turns every
        // preference on and later Loads take the fetch branch instead.
        repo.hasNotificationPermission = true
        dispatch(Action.SetAllEnabled(true))
      }
    }
  }

  private fun handleSetEnabled(
    id: Int,
    enabled: Boolean,
  ) {
    suspend {
      // Single toggles skip the GLP exclusion step, but loadPreferencesState still hides those
      // rows for GLP users.
      val prefs = repo.setPreferenceEnabled(id, enabled)
      loadPreferencesState(prefs)
    }.execute { State(it) }
  }

  private fun handleSetChatEnabled(enabled: Boolean) {
    suspend {
      // All chat ids are written together, including 26, even when chatPreferences hides 26 from
      // this user.
      val prefs = repo.setPreferenceListEnabled(CHAT_PREFERENCES_IDS, enabled)
      loadPreferencesState(prefs)
    }.execute { State(it) }
  }

  private fun handleSetAllEnabled(enabled: Boolean) {
    suspend {
      // The GLP exclusion preferences are forced off whatever the enabled value, so turning
      // everything on leaves them off for GLP users. Turning everything off leaves them off.
      val prefs = repo.setAllPreferencesEnabled(enabled).excludeGlpNotificationsIfNeeded()
      loadPreferencesState(prefs)
    }.execute { State(it) }
  }

  /**
   * Check whether GLP special notification preferences should be forced to disabled.
   */
  private fun List<NotificationPreference>.shouldForceDisableGlpNotifications(): Boolean {
    // Returns true only for a known, GLP-enabled user whose list still has at least one GLP
    // exclusion preference enabled. In every other case it returns false, and the caller then
    // skips the repository write.
    val user = userManager.getUserBlocking() ?: return false
    if (user.isGlpEnabled()) {
      return filter { it.id in GLP_EXCLUSION_PREFERENCES_IDS }
        .takeIf { it.isNotEmpty() }
        ?.any { it.enabled } ?: false
    }
    return false
  }

  // Updates the GLP exclusion preferences to the given value when needed and returns the resulting list.
  private suspend fun List<NotificationPreference>.excludeGlpNotificationsIfNeeded(isEnabled: Boolean = false): List<NotificationPreference> {
    if (shouldForceDisableGlpNotifications()) {
      // If no ids come back, the input list is returned unchanged; otherwise the repository's
      // updated list replaces it.
      return glpExclusionPrefIDList(this)
        .takeIf { it.isNotEmpty() }
        ?.let { repo.setPreferenceListEnabled(it, isEnabled) }
        ?: this
    }
    return this
  }

  private fun loadPreferencesState(prefs: List<NotificationPreference>): State.LoadPreferences {
    val notificationUiModels: MutableList<NotificationUiModel> = mutableListOf()
    val mainNotificationsPrefs = mainPreferences(prefs)
    val reminderNotificationsPrefs = reminderPreference(prefs)
    val chatNotificationsPrefs = chatPreferences(prefs)
    // For example, main ids 1 off and 2 on give true. This one value then sets isEnabled on every
    // row in all three sections, not only the main ones.
    val masterSwitchOn = hasPreferences(mainNotificationsPrefs)
    val chatSwitchOn = hasPreferences(chatNotificationsPrefs)
    notificationUiModels.addAll(
      filteredNotificationUiModels(mainNotificationsPrefs, NotificationSection.MAIN, masterSwitchOn),
    )
    notificationUiModels.addAll(
      filteredNotificationUiModels(reminderNotificationsPrefs, NotificationSection.REMINDER, masterSwitchOn),
    )
    if (wwChatFeature.isChatFeatureEnabled()) {
      notificationUiModels.addAll(filteredNotificationUiModels(chatNotificationsPrefs, NotificationSection.CHAT, masterSwitchOn))
    }

    // Removal runs after all sections are built, so GLP exclusion ids are dropped from whichever
    // section holds them.
    userManager.getUserBlocking()?.let { user ->
      if (user.isGlpEnabled()) {
        notificationUiModels.removeAll { it.id in GLP_EXCLUSION_PREFERENCES_IDS }
      }
    }

    return State.LoadPreferences(
      preferencesUIModelList = notificationUiModels,
      masterSwitchOn = masterSwitchOn,
      chatSwitchOn = chatSwitchOn,
    )
  }

  private fun filteredNotificationUiModels(
    prefs: List<NotificationPreference>,
    section: NotificationSection,
    masterSwitchOn: Boolean,
  ): List<NotificationUiModel> {
    return prefs.map {
      NotificationUiModel(
        preference = it,
        section = section,
        isEnabled = masterSwitchOn,
      )
    }
  }

  private fun hasPreferences(prefs: List<NotificationPreference>): Boolean {
    return prefs.any { it.enabled }
  }

  /**
   * Id 8 goes only to reminders and chat ids go only to chat, so each preference falls into at
   * most one section.
   */
  private fun mainPreferences(prefs: List<NotificationPreference>) =
    prefs.filter { it.id != 8 && !CHAT_PREFERENCES_IDS.contains(it.id) }

  private fun reminderPreference(prefs: List<NotificationPreference>) = prefs.filter { it.id == 8 }

  private fun chatPreferences(prefs: List<NotificationPreference>): List<NotificationPreference> {
    return prefs.filter {
      if (CHAT_PREFERENCES_IDS.contains(it.id)) {
        // Preference 26 is only kept for local chapter users.
        if (userManager.getUserBlocking()?.additionalSettings?.isLocalChapter != true && it.id == 26) {
          return@filter false
        }
        return@filter true
      }
      return@filter false
    }
  }

  companion object : MavericksViewModelFactory<NotificationSettingsViewModel, State> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: State,
    ): NotificationSettingsViewModel {
      // Dependencies come from the component looked up by the hosting activity. The incoming state
      // is not passed on, so each instance starts from State().
      val notificationsComponent = NotificationComponent.getComponent(viewModelContext.activity)
      return NotificationSettingsViewModel(
        notificationsComponent.notificationsRepo(),
        notificationsComponent.userManager(),
        notificationsComponent.wwChatFeature(),
      )
    }
  }
}
