/*
 * Wraps an EditNotificationReminderViewModel in a ViewModelProvider.Factory via the static
 * NotificationReminderModule method. get() resolves the view model from its provider on every
 * call. The component skips get() and calls the static method with a view model it has just built.
 */
package com.belvarex.notifications.reminders.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationReminderModule_ProvideEditNotificationReminderViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<EditNotificationReminderViewModel> viewModelProvider;

  public NotificationReminderModule_ProvideEditNotificationReminderViewModelFactory(
      Provider<EditNotificationReminderViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideEditNotificationReminderViewModel(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideEditNotificationReminderViewModel(
      EditNotificationReminderViewModel viewModel) {
    // Throws NullPointerException if the module returns a null factory.
    return Preconditions.checkNotNullFromProvides(NotificationReminderModule.provideEditNotificationReminderViewModel(viewModel));
  }
}
