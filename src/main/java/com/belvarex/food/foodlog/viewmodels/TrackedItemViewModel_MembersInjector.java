package com.belvarex.food.foodlog.viewmodels;

import android.app.Application;

import com.belvarex.food.common.ResourceProvider;

import dagger.MembersInjector;

/**
 * Sets the injected fields directly, which is why they are package-private in
 * TrackedItemViewModel.
 */
public final class TrackedItemViewModel_MembersInjector implements MembersInjector<TrackedItemViewModel> {
  public static void injectResourceProvider(TrackedItemViewModel instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectApplication(TrackedItemViewModel instance, Application application) {
    instance.application = application;
  }
}
