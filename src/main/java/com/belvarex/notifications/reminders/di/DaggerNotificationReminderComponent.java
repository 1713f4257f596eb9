/*
 * Builds ViewModelProvider.Factory objects for three reminder screens: the reminder list, reminder
 * editing and reminder settings. Nothing is cached. Each getter call builds a fresh chain of
 * service, repository, use case, view model and factory. Every chain's service is created from the
 * parent's authRetrofitFactory, and the settings use case also takes the parent's user preferences
 * manager. The builder must receive an AppComponent before build().
 */
package com.belvarex.notifications.reminders.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.notifications.reminders.data.NotificationReminderRepositoryImpl;
import com.belvarex.notifications.reminders.domain.NotificationReminderUseCaseImpl;
import com.belvarex.notifications.reminders.edit.data.EditNotificationReminderRepositoryImpl;
import com.belvarex.notifications.reminders.edit.domain.EditNotificationReminderUseCaseImpl;
import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel;
import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel;
import com.belvarex.notifications.reminders.service.NotificationReminderService;
import com.belvarex.notifications.reminders.settings.data.RemindersSettingsRepositoryImpl;
import com.belvarex.notifications.reminders.settings.domain.RemindersSettingsUseCaseImpl;
import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel;

import dagger.internal.Preconditions;

public final class DaggerNotificationReminderComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Throws NullPointerException at once when given null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationReminderComponent build() {
      // Throws IllegalStateException if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationReminderComponentImpl(appComponent);
    }
  }

  private static final class NotificationReminderComponentImpl implements NotificationReminderComponent {
    /**
     * The only state kept; every dependency from the parent is read from it on demand.
     */
    private final AppComponent appComponent;

    private final NotificationReminderComponentImpl notificationReminderComponentImpl = this;

    private NotificationReminderComponentImpl(AppComponent appComponent) {

      this.appComponent = appComponent;
    }

    private NotificationReminderService notificationReminderService() {
      // Each call creates a new service from the auth Retrofit factory. checkNotNullFromComponent
      // throws if the parent returns a null factory.
      return NotificationReminderModule_ProvideNotificationReminderServiceFactory.provideNotificationReminderService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private NotificationReminderRepositoryImpl notificationReminderRepositoryImpl() {
      // Builds its own service, so the list, edit and settings repositories never share a service
      // instance.
      return new NotificationReminderRepositoryImpl(notificationReminderService());
    }

    private NotificationReminderUseCaseImpl notificationReminderUseCaseImpl() {
      // Example: one call to getNotificationReminderViewModelFactory creates exactly one service,
      // repository, use case and view model.
      return new NotificationReminderUseCaseImpl(notificationReminderRepositoryImpl());
    }

    private NotificationReminderViewModel notificationReminderViewModel() {
      return new NotificationReminderViewModel(notificationReminderUseCaseImpl());
    }

    private EditNotificationReminderRepositoryImpl editNotificationReminderRepositoryImpl() {
      return new EditNotificationReminderRepositoryImpl(notificationReminderService());
    }

    private EditNotificationReminderUseCaseImpl editNotificationReminderUseCaseImpl() {
      return new EditNotificationReminderUseCaseImpl(editNotificationReminderRepositoryImpl());
    }

    private EditNotificationReminderViewModel editNotificationReminderViewModel() {
      return new EditNotificationReminderViewModel(editNotificationReminderUseCaseImpl());
    }

    private RemindersSettingsRepositoryImpl remindersSettingsRepositoryImpl() {
      return new RemindersSettingsRepositoryImpl(notificationReminderService());
    }

    private RemindersSettingsUseCaseImpl remindersSettingsUseCaseImpl() {
      // The settings use case needs both the repository and the parent's user preferences manager;
      // a null manager throws NullPointerException.
      return new RemindersSettingsUseCaseImpl(remindersSettingsRepositoryImpl(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private RemindersSettingsViewModel remindersSettingsViewModel() {
      return new RemindersSettingsViewModel(remindersSettingsUseCaseImpl());
    }

    @Override
    public ViewModelProvider.Factory getNotificationReminderViewModelFactory() {
      // Calls the module's static provider method directly. Each call returns a factory wrapping a
      // newly built view model.
      return NotificationReminderModule_ProvideNotificationReminderViewModelFactory.provideNotificationReminderViewModel(notificationReminderViewModel());
    }

    @Override
    public ViewModelProvider.Factory getEditNotificationReminderViewModelFactory() {
      // Same pattern for the edit screen, with its own service and repository.
      return NotificationReminderModule_ProvideEditNotificationReminderViewModelFactory.provideEditNotificationReminderViewModel(editNotificationReminderViewModel());
    }

    @Override
    public ViewModelProvider.Factory getRemindersSettingsViewModelFactory() {
      // Same pattern for the settings screen; it also reads userPreferencesManager() on each call.
      return NotificationReminderModule_ProvideRemindersSettingsViewModelFactory.provideRemindersSettingsViewModel(remindersSettingsViewModel());
    }
  }
}
