/*
 * Turns the main screen's UI actions into a stream of screen states. It also holds the current
 * tab, the bottom-navigation badges and a few flags that the screen reads and writes directly.
 * bindActions routes each action type to its own Rx pipeline, and each pipeline emits Change
 * values. The reducer folds the merged changes into State, and the result is posted to the
 * inherited state on the main thread. Side work runs in coroutines or Rx chains started from those
 * pipelines: enabling push notifications, clearing the workshop RSVP cache and creating a default
 * weigh-in reminder.
 */
package com.belvarex.mobile.main.presentation

import androidx.lifecycle.viewModelScope
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.mobile.main.domain.GPCDeviceUseCase
import com.belvarex.mobile.main.domain.MainUseCase
import com.belvarex.mobile.main.presentation.model.NotificationPermissionStatus
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.common.RemindersDataModel
import com.belvarex.notifications.reminders.common.defaultReminderDate
import com.belvarex.notifications.reminders.settings.domain.RemindersSettingsUseCase
import com.belvarex.workshop.rsvp.ui.WorkshopRsvpCacheClearUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.joda.time.LocalDateTime
import timber.log.Timber
import timber.log.e

class MainViewModel(
    private val mainUseCase: MainUseCase,
    private val gpcDeviceUseCase: GPCDeviceUseCase,
    private val remindersSettingsUseCase: RemindersSettingsUseCase,
    private val workshopRsvpCacheUseCase: WorkshopRsvpCacheClearUseCase
) : BaseViewModel<Action, State>() {

    /**
     * Only stored and returned through its getter and setter; nothing in this class reads it.
     */
    private var lastTapTime: Long = 0
    private var resetTopTabs: Boolean = false
    /**
     * Seeds the scan in bindActions. Idle is also the value filtered out there, so observers never
     * receive it.
     */
    override val initialState: State = State.Idle

    /**
     * Starts true and is set false by the first Load action, after which shouldShowPushRationale
     * is always false.
     */
    private var _isInitialRun: Boolean = true
    private val tag = MainViewModel::class.java.simpleName

    /**
     * Null until the first UpdateNavItem action arrives.
     */
    private val _currentTabItem = MutableStateFlow<TabItem?>(null)
    val currentTabItem: StateFlow<TabItem?> = _currentTabItem
    /**
     * Defaults to myDay, so isOnMyday is true before any tab update.
     */
    private var currentNavItem: ScreenId = ScreenId.myDay
    fun isOnMyday() = currentNavItem == ScreenId.myDay

    /**
     * Keyed by screen; each change replaces the whole map with an edited copy instead of mutating
     * it.
     */
    private val _bottomNavNotifications = MutableStateFlow<Map<ScreenId, BadgeType>>(
        emptyMap()
    )
    val bottomNavNotifications: StateFlow<Map<ScreenId, BadgeType>> = _bottomNavNotifications

    /**
     * Ignores the previous state: each Change maps to exactly one State, so the last change alone
     * decides what the screen sees.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        val newState: State = when (change) {
            is Change.NavItemUpdated -> {
                State.NavItemUpdated(change.selectedScreenId)
            }

            is Change.Upgrade -> {
                State.UpgradeNeeded
            }

            is Change.UserLoaded -> {
                State.UserUpdated(change.user)
            }

            is Change.UserLoading -> {
                State.UserLoading
            }

            is Change.UserError -> {
                State.UserError

            }

            is Change.NotificationsLoading -> {
                // Loading and error both report a null count, the same as a loaded count of zero.
                State.NotificationsUpdated(null)

            }

            is Change.NotificationsError -> {
                State.NotificationsUpdated(null)

            }

            is Change.NotificationsLoaded -> {
                State.NotificationsUpdated(
                    change.count.takeIf { it > 0 }
                )
            }

            is Change.ShowSnackbar -> {
                State.ShowSnackbar(change.toastData)
            }

            is Change.Idle -> {
                // Produced by UpdateGPCNotificationStatus and then dropped by the filter in
                // bindActions.
                State.Idle
            }

            is Change.WeighInReminderHandled -> {
                State.WeighInReminderHandled
            }
        }
        newState
    }

    val shouldShowPushRationale: Boolean
        get() = _isInitialRun && PermissionsUtil.isPNPermissionRequired()


    fun setNotificationPermissionStatus(value: NotificationPermissionStatus) {
        // Written straight through to the use case; this class keeps no copy.
        gpcDeviceUseCase.notificationStatus = value
    }

    fun getResetTopTabs() = resetTopTabs
    fun setResetTopTabs(resetTopTabs: Boolean) {
        this.resetTopTabs = resetTopTabs
    }

    fun getLastTapTime() = lastTapTime
    fun setLastTapTime(lastTapTime: Long) {
        this.lastTapTime = lastTapTime
    }

    fun clearWorkshopRsvpCache() {
        // Runs in viewModelScope, so the clear is cancelled if the view model is cleared first.
        viewModelScope.launch {
            workshopRsvpCacheUseCase.clearSavedWorkshops()
        }
    }

    fun clearBottomNavNotification(screenId: ScreenId) {
        // Removing a key that is absent yields an equal map, and the StateFlow then emits nothing.
        val notifications = _bottomNavNotifications.value.toMutableMap()
        notifications.remove(screenId)
        _bottomNavNotifications.update { notifications }
    }

    fun addBottomNavNotification(screenId: ScreenId, badgeType: BadgeType) {
        val notifications = _bottomNavNotifications.value.toMutableMap()
        // Setting the same badge type again also yields an equal map, so observers are not
        // notified.
        notifications[screenId] = badgeType
        _bottomNavNotifications.update { notifications }
    }

    init {
        // The subscription is built once, at construction.
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops a count request still in flight when another Load arrives; the
        // initial-run flag is cleared on every Load.
        val loadNotificationsCount = actions.ofType(Action.Load::class.java).switchMap {
            setInitialRun(false)
            getNotificationsObservable()
        }

        val checkUpgrade = actions.ofType(Action.CheckUpgrade::class.java).switchMap {
            // The feature flag is read each time the action arrives. When it is off, the filter
            // empties the stream and no change is emitted.
            Single.just(isEnabled(TrackerFeatures.MIGRATE_PROMPT))
                .filter { it }
                .map<Change> { Change.Upgrade }.toObservable()
        }

        val loadUser = actions.ofType(Action.LoadUser::class.java).switchMap {
            // Emits UserLoading first. A failure becomes UserError instead of an error signal, so
            // it cannot end the merged stream.
            mainUseCase.loadUser().map<Change> { user: CommunityUser -> Change.UserLoaded(user) }
                .toObservable().onErrorReturn { throwable: Throwable -> Change.UserError(throwable) }
                .startWith(Change.UserLoading)
        }
        
        val updateNavItem = actions.ofType(Action.UpdateNavItem::class.java).switchMap { action ->
            _currentTabItem.update { action.tabItem }
            currentNavItem = action.tabItem.screenId
            Observable.just(Change.NavItemUpdated(action.tabItem.screenId))
        }

        val updateGpcNotificationStatus =
            actions.ofType(Action.UpdateGPCNotificationStatus::class.java).switchMap {
                // Fire-and-forget. The Idle change that follows is filtered out, so no state
                // reaches observers.
                updateGPCNotificationStatus()
                Observable.just(Change.Idle)
            }

        val updateWeighInReminders = actions.ofType(Action.UpdateWeighInReminders::class.java)
            .switchMapSingle {
                updateWeighInRemindersStatus()
            }
            .map { Change.WeighInReminderHandled }

        val displaySnackbar = actions.ofType(Action.ShowSnackbar::class.java).switchMap {
            Observable.just(Change.ShowSnackbar(it.toastData))
        }

        // All branches feed one subscription, and an error reaching it ends the subscription after
        // logging. For this reason, the load branches turn their errors into changes.
        val actionsMerged = Observable.mergeArray(
            loadNotificationsCount, checkUpgrade,
            loadUser, updateNavItem, updateGpcNotificationStatus, updateWeighInReminders, displaySnackbar
        )

        disposables.add(
            actionsMerged
                .scan(initialState) { prevState, change ->
                    reducer(prevState, change)
                }
                .filter { it != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = state::setValue,
                    onError = { e -> Timber.tagged(tag).e(e) { "" } }
                )
        )
    }

    private fun getNotificationsObservable(): Observable<Change> {
        // The count is fetched on the io scheduler. A failure becomes NotificationsError after
        // NotificationsLoading has already been emitted.
        return mainUseCase.getNotificationsCount()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map<Change> { count -> Change.NotificationsLoaded(count) }
            .onErrorReturn { Change.NotificationsError }
            .startWith(Change.NotificationsLoading)
    }

    private fun updateGPCNotificationStatus() {
        viewModelScope.launch {
            // defer builds the completable only on subscription, on the io thread. onErrorComplete
            // swallows failures, so await never throws here.
            Completable.defer { gpcDeviceUseCase.enablePushNotifications() }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .await()
        }
    }

    private fun updateWeighInRemindersStatus(): Single<NotificationReminderStatus> {
        // Once the opt-in flag is saved, no reminder lookup or creation happens again.
        if (remindersSettingsUseCase.hasAutoOptedIn(NotificationReminderType.WEIGH_IN_REMINDER)) {
            return Single.just(NotificationReminderStatus.Created)
        }

        // An existing reminder of the weigh-in type counts as opted in: the flag is saved and
        // Created is returned without creating another.
        return remindersSettingsUseCase.getReminders()
            .map { reminder ->
                reminder.reminders.any { it.type == NotificationReminderType.WEIGH_IN_REMINDER.value }
            }
            .flatMap { hasReminder ->
                if (hasReminder) {
                    remindersSettingsUseCase.saveHasAutoOptedIn(NotificationReminderType.WEIGH_IN_REMINDER)
                    return@flatMap Single.just<NotificationReminderStatus>(NotificationReminderStatus.Created)
                } else {
                    var defaultReminderDate = defaultReminderDate()
                    // A default time already past, such as 08:00 when it is 09:00 the same day,
                    // moves to the same time seven days later.
                    if (defaultReminderDate.isBefore(LocalDateTime.now())) {
                        defaultReminderDate = defaultReminderDate.plusWeeks(1)
                    }
                    val reminder = RemindersDataModel(
                        type = NotificationReminderType.WEIGH_IN_REMINDER.value,
                        scheduleId = "",
                        time = defaultReminderDate.toDateTime().toString()
                    )
                    // Only the type and time of the model built above are passed on.
                    return@flatMap remindersSettingsUseCase.createReminder(
                        reminder.type,
                        reminder.time,
                        true
                    ).map<NotificationReminderStatus> {
                        // The flag is saved only after creation succeeds. A failure skips it, so a
                        // later action tries again.
                        remindersSettingsUseCase.saveHasAutoOptedIn(NotificationReminderType.WEIGH_IN_REMINDER)
                        NotificationReminderStatus.New(it)
                    }
                }
            }
            .onErrorReturn {
                // Any failure in the lookup, creation or flag save becomes the Error status
                // instead of an error signal.
                Timber.tagged(tag).e { "Error creating weigh-in reminder: ${it.message}" }
                NotificationReminderStatus.Error
            }
    }

    private fun setInitialRun(status: Boolean) {
        // Only ever called with false, from the Load pipeline.
        _isInitialRun = status
    }
}
