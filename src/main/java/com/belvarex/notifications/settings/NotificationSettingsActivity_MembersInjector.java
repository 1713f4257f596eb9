/*
 * Static helpers that each assign one given value straight to one field of a
 * NotificationSettingsActivity, so those fields must be visible from this package. Nothing is
 * checked: a null argument is stored as null, and calling a helper again replaces the earlier
 * value.
 */
package com.belvarex.notifications.settings;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.wwchat.WWChatFeature;
import com.belvarex.notifications.facade.NotificationFacade;

public final class NotificationSettingsActivity_MembersInjector {

    public static void injectAnalytics(NotificationSettingsActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectWwChatFeature(NotificationSettingsActivity instance, WWChatFeature wwChatFeature) {
        instance.wwChatFeature = wwChatFeature;
    }

    public static void injectNotificationFacade(NotificationSettingsActivity instance, NotificationFacade notificationFacade) {
        instance.notificationFacade = notificationFacade;
    }

    public static void injectViewModelFactory(NotificationSettingsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
