/*
 * Extension checks comparing a user's enrollment date with fixed cutoff dates parsed in
 * month/day/year form, used to gate the groups announcement.
 */
@file:JvmName("AbstractGroupsAnnouncementTutorialPluginKt")

package com.belvarex.community.groups.plugins.tutorial

import com.belvarex.foundation.auth.user.model.User

import org.joda.time.format.DateTimeFormat

internal fun User.getCreatedBeforeGroupsLaunch(): Boolean {
    // A missing enrollment date counts as false.
    return this.enrollmentDate?.isBefore(DateTimeFormat.forPattern("MM/dd/yyyy").parseLocalDate("12/5/2018")) ?: false
}

internal fun User.getCreatedAfterRewardsLaunch(): Boolean {
    return this.enrollmentDate?.isAfter(DateTimeFormat.forPattern("MM/dd/yyyy").parseLocalDate("10/4/2018")) ?: false
}
