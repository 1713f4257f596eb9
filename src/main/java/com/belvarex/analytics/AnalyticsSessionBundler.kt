/*
 * Saves an analytics session to a Bundle as its type's qualified class name plus session id.
 * Restoring looks that name up in a map of type factories and creates a fresh session on the
 * lazily resolved screen. The screen is only needed when restoring, so toBundle works without one.
 */
package com.belvarex.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvarex.retainedobject.Bundler
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

/**
 * Allows saving an [AnalyticsSession] instance into a [Bundle].
 *
 * Should be used with a known Type.
 */
internal class AnalyticsSessionBundler<T>(
    private val screen: Lazy<AnalyticsScreen>? = null,
    private val typeClass: KClass<out AnalyticsSession.Type<T>>,
) : Bundler<AnalyticsSession<T>, Bundle> {
    public constructor(
        hasAnalytics: HasAnalytics,
        typeClass: KClass<out AnalyticsSession.Type<T>>,
    ) : this(
        screen = lazy { hasAnalytics.analyticsScreen },
        typeClass = typeClass,
    )

    override fun fromBundle(bundledValue: Bundle?): AnalyticsSession<T>? {
        if (bundledValue == null) return null

        // A bundle lacking either key, such as one not made by toBundle, fails here.
        val serializedTypeName = bundledValue.getString(TYPE_KEY)!!
        val id = bundledValue.getString(TYPE_VALUE_KEY)!!
        // A type name missing from the map makes getValue throw.
        val type = sessionTypeMap.getValue(serializedTypeName)(AnalyticsSessionId(id))

        // The cast fails if the rebuilt type is not a typeClass instance, and screen must be
        // non-null, as it is when built from HasAnalytics.
        return typeClass.cast(type).createSession(screen!!.value)
    }

    override fun toBundle(originalValue: AnalyticsSession<T>?): Bundle? =
        originalValue?.let {
            bundleOf(
                TYPE_VALUE_KEY to it.type.id.value,
                TYPE_KEY to it.type::class.qualifiedName,
            )
        }

    private companion object {
        const val TYPE_KEY = "analytics_session_type"
        const val TYPE_VALUE_KEY = "analytics_session_id"

        /**
         * Every sealed subtype of Type needs its own branch below, or building this map throws.
         */
        val sessionTypeMap: Map<String, (AnalyticsSessionId) -> AnalyticsSession.Type<*>> =
            AnalyticsSession.Type::class.sealedSubclasses
                .associate { type ->
                    type.qualifiedName!! to when (type) {
                        AnalyticsSession.Type.Search::class -> {
                            { previousSessionId: AnalyticsSessionId ->
                                AnalyticsSession.Type.Search(previousSessionId)
                            }
                        }
                        else -> {
                            throw IllegalArgumentException("Unknown AnalyticsSession type: $type")
                        }
                    }
                }
    }
}
