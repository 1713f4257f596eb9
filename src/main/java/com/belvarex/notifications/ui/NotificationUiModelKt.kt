/*
 * Extension filters that split a list of UI models by section. Each keeps the original order and
 * returns an empty list when nothing matches.
 */
@file:JvmName("NotificationUiModelKt")

package com.belvarex.notifications.ui

fun List<NotificationUiModel>.mainPreferences(): List<NotificationUiModel> =
        this.filter { it.section == NotificationSection.MAIN }

fun List<NotificationUiModel>.remindersPreferences(): List<NotificationUiModel> =
        this.filter { it.section == NotificationSection.REMINDER }

fun List<NotificationUiModel>.chatPreferences(): List<NotificationUiModel> =
        this.filter { it.section == NotificationSection.CHAT }
