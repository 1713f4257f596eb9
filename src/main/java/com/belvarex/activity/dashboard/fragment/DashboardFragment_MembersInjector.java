/*
 * Dagger members injector that writes each of six dependencies of DashboardFragment straight into
 * the fragment's matching field. Each static method sets exactly one field and touches nothing
 * else, so the methods can be called in any order. The fragment's fields must not be private,
 * because they are assigned from outside the class.
 */
package com.belvarex.activity.dashboard.fragment;

import com.belvarex.activity.dashboard.network.ActivityDashboardClient;
import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.MembersInjector;

/**
 * Works only through static setters, one per dependency, each taking the target fragment and the
 * value to store.
 */
public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  public static void injectWwsHealthManager(
      DashboardFragment instance, WWSHealthManager wwsHealthManager) {
    // A null argument is stored as is; no check is made here.
    instance.wwsHealthManager = wwsHealthManager;
  }

  public static void injectUserManager(DashboardFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDashboardClient(
      DashboardFragment instance, ActivityDashboardClient dashboardClient) {
    instance.dashboardClient = dashboardClient;
  }

  public static void injectFitnessOnboardingClient(
      DashboardFragment instance, FitnessOnboardingClient fitnessOnboardingClient) {
    instance.fitnessOnboardingClient = fitnessOnboardingClient;
  }

  public static void injectSettingsClient(
      DashboardFragment instance, ActivitySettingsClient settingsClient) {
    instance.settingsClient = settingsClient;
  }

  public static void injectUserPreferencesManager(
      DashboardFragment instance, UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }
}
