/*
 * Writes the login and logout use cases straight into a NotificationLoginPlugin's fields. Each
 * method sets one field, overwrites any earlier value and does not check for null.
 */
package com.belvarex.notifications.plugin.login;

import com.belvarex.notifications.plugin.login.domain.NotificationLoginUsecase;
import com.belvarex.notifications.plugin.logout.domain.NotificationLogoutUsecase;

public final class NotificationLoginPlugin_MembersInjector {
  public static void injectLoginUsecase(NotificationLoginPlugin instance,
      NotificationLoginUsecase loginUsecase) {
    instance.loginUsecase = loginUsecase;
  }

  public static void injectLogoutUsecase(NotificationLoginPlugin instance,
      NotificationLogoutUsecase logoutUsecase) {
    instance.logoutUsecase = logoutUsecase;
  }
}
