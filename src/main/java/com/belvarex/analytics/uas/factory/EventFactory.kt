/*
 * Converts an analytics action into the Event upload model. It copies the event's params, adds
 * isStale and requestId from screenData, takes out the duration, referer and url params, and
 * encodes whatever remains as a JSON attributes string. Action, category and label are lowercased,
 * with non-word characters replaced by underscores.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsEvent.Action.Param
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.copy
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.api.serializer.MapStringSerializer
import com.belvarex.analytics.viewIdOrNull
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.functional.isNotNull
import com.belvarex.functional.removeIfInstance

import java.net.URI
import java.util.Locale
import java.util.UUID

import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.serialization.json.Json

internal class EventFactory(private val userManager: UserManager) : UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event> {

    /**
     * Matches any character other than an ASCII letter, digit or underscore, so "Café" becomes
     * "caf_".
     */
    private val sanitizeRegex = "[^\\w\\d_]".toRegex()

    override suspend fun create(event: AnalyticsEvent.Action, screenData: ScreenData): UasEvent.Event {
        // toMutableMap works on a copy, so event.params is left untouched. put replaces any param
        // already named isStale or requestId.
        val eventParams = event.params
            .toMutableMap()
            .apply { screenData.isStale?.let { put("isStale", it) } }
            .apply { screenData.requestId?.let { put("requestId", it.toString()) } }

        // These removals run before attributes is encoded, so their values do not also appear
        // there.
        val duration: Duration? = eventParams.removeParam(Param.Duration)

        val refererStr: String? = eventParams.removeParam(Param.Referer)

        val urlComponent: URI? = eventParams.removeParam(Param.Url)

        // A 1500 ms duration becomes 1.5. With no Url param, both url and query are empty strings.
        // userId is null when getUserBlocking returns no user.
        return UasEvent.Event(
            action = event.name.sanitized(),
            screen = screenData.name,
            screenViewId = screenData.viewIdOrNull,
            category = event.category.sanitized(),
            label = event.label.sanitized(),
            userId = userManager.getUserBlocking()?.uuid,
            duration = duration?.toDouble(DurationUnit.SECONDS),
            attributes = Json.encodeToString(MapStringSerializer, eventParams),
            url = urlComponent?.copy(query = null)?.toString().orEmpty(),
            query = urlComponent?.query ?: "",
            referer = refererStr.orEmpty(),
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
        )
    }

    // Takes the first matching key of the param out of the map
    private fun <T : Any> MutableMap<String, Any>.removeParam(param: Param<T>): T? {
        var result: T? = null
        for (alias in param.values) {
            // Once an alias has produced a non-null value, the remaining aliases are no longer
            // removed, so they stay in the map and end up in attributes.
            if (result == null) {
                result = removeIfInstance(alias, param.expectedType)?.takeIf { it.isNotNull() }
            }
        }
        return result
    }

    private fun String.sanitized(): String {
        // For example "Add Item!" becomes "add_item_". The result is the same on every device
        // locale.
        return replace(sanitizeRegex, "_").lowercase(Locale.ROOT)
    }
}
