/*
 * Wraps a NotificationReminderViewModel in a ViewModelProvider.Factory through the static
 * NotificationReminderModule method. Each get() resolves the view model anew; nothing is cached.
 * The component calls the static method with a view model it has just created.
 */
package com.belvarex.notifications.reminders.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationReminderModule_ProvideNotificationReminderViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<NotificationReminderViewModel> viewModelProvider;

  public NotificationReminderModule_ProvideNotificationReminderViewModelFactory(
      Provider<NotificationReminderViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideNotificationReminderViewModel(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideNotificationReminderViewModel(
      NotificationReminderViewModel viewModel) {
    // Throws NullPointerException if the module returns a null factory.
    return Preconditions.checkNotNullFromProvides(NotificationReminderModule.provideNotificationReminderViewModel(viewModel));
  }
}
