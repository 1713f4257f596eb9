/*
 * Returns the app version and uuid given at construction, and builds a session id from the uuid,
 * an underscore and the current time in ISO 8601 form.
 */
package com.belvarex.tracking.analytics.utils

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class AnalyticsSessionUtil(
    private val appVersion: String,
    private val uuid: String
) {
    fun getAppVersion() = appVersion

    fun getUuid() = uuid

    fun getSessionID() = "${uuid}_${ISODateTimeFormat.dateTime().print(DateTime())}"
}
