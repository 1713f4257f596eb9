/*
 * Wraps a RemindersSettingsViewModel in a ViewModelProvider.Factory through the static
 * NotificationReminderModule method. get() resolves a view model on every call and caches nothing.
 * The component uses the static method with a view model it has just built.
 */
package com.belvarex.notifications.reminders.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationReminderModule_ProvideRemindersSettingsViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<RemindersSettingsViewModel> viewModelProvider;

  public NotificationReminderModule_ProvideRemindersSettingsViewModelFactory(
      Provider<RemindersSettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideRemindersSettingsViewModel(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideRemindersSettingsViewModel(
      RemindersSettingsViewModel viewModel) {
    // Throws NullPointerException if the module returns a null factory.
    return Preconditions.checkNotNullFromProvides(NotificationReminderModule.provideRemindersSettingsViewModel(viewModel));
  }
}
