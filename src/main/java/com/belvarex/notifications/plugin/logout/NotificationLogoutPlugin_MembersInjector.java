/*
 * Sets a NotificationLogoutPlugin's usecase field, replacing any earlier value, with no null
 * check.
 */
package com.belvarex.notifications.plugin.logout;

import com.belvarex.notifications.plugin.logout.domain.NotificationLogoutUsecase;

public final class NotificationLogoutPlugin_MembersInjector {
  public static void injectUsecase(NotificationLogoutPlugin instance,
      NotificationLogoutUsecase usecase) {
    instance.usecase = usecase;
  }
}
