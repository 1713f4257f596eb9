/*
 * Defines the closed set of analytics events the app records as one sealed hierarchy. Each event
 * gets its app session and wall-clock timestamp lazily on first read, except StartSession, which
 * supplies both itself. Screen-view events turn into generic Action instances through asAction.
 * Action is a named, categorised event with a free-form param map, whose keys can come from the
 * typed Param objects. Equality is hand-written per subclass: some include the lazy timestamp and
 * others ignore it, so sameness depends on the fields each equals lists.
 */
package com.belvarex.analytics

import com.belvarex.appsession.AppSession
import com.belvarex.appsession.getCurrentSession
import com.belvarex.functional.hash
import com.belvarex.http.HttpMethod
import com.belvarex.systemsettings.SystemSettings
import java.net.URI
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.TimeMark
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class AnalyticsEvent {
    /**
     * Evaluated on first access rather than at construction, so the session is whichever one is
     * current when something first reads it. Subclasses may override it with a fixed value, as
     * StartSession does.
     */
    open val session: AppSession by lazy {
        application.getCurrentSession()
    }

    /**
     * Lazy, so the instant is taken on the first read, not when the event is created. Any first
     * read fixes the value, including equals, hashCode or toString. An event built early but read
     * later carries the later time.
     */
    open val timestamp: Instant by lazy {
        Clock.System.now()
    }

    sealed class ScreenView : AnalyticsEvent() {
        /**
         * Lets screen transitions reuse the generic Action shape, so code that handles Action can
         * also consume screen views.
         */
        abstract val asAction: Action

        companion object

        /**
         * Wraps the caller's params into a "screenview" Action with an empty category, because
         * Action's invoke defaults category to "".
         */
        class Enter(private val params: Map<String, Any> = emptyMap()) : ScreenView() {
            override val asAction: Action = Action("screenview", params = params)

            /**
             * Includes the lazy timestamp, so calling equals fixes both events' timestamps. Two
             * Enter events with equal params are equal only if their first reads landed on the
             * same instant.
             */
            override fun equals(other: Any?): Boolean =
                other is Enter && params == other.params && timestamp == other.timestamp

            override fun hashCode(): Int = hash(params, timestamp)

            override fun toString(): String {
                return "${Enter::class.simpleName!!}(params=$params, timestamp=$timestamp)"
            }
        }

        /**
         * The primary constructor is private, so callers must go through the start/end nanosecond
         * constructor below, and the init checks still apply to the difference it computes.
         */
        class Leave private constructor(val duration: Duration) : ScreenView() {
            /**
             * A start later than the end gives a negative duration and makes construction throw
             * IllegalArgumentException. For example, start 3_500_000 and end 1_000_000 give
             * -2.5ms.
             */
            init {
                require(duration.isFinite())
                require(!duration.isNegative())
            }

            /**
             * Duration is end minus start in nanoseconds. For example, start 1_000_000 and end
             * 3_500_000 give 2.5ms. end defaults to timeNanos at construction, so start must
             * come from the same time source.
             */
            constructor(
                startTimeNanos: Long,
                endTimeNanos: Long = timeNanos
            ) : this((endTimeNanos - startTimeNanos).nanoseconds)

            /**
             * Stores the Duration value under the key "duration", the primary value of
             * Param.Duration.
             */
            override val asAction: Action =
                Action("leave_screen", params = mapOf(Action.Param.Duration to duration))

            /**
             * As with Enter, the lazy timestamp takes part, so equal durations are not enough for
             * equality.
             */
            override fun equals(other: Any?): Boolean =
                other is Leave && duration == other.duration && timestamp == other.timestamp

            override fun hashCode(): Int = hash(duration, timestamp)

            override fun toString(): String {
                return "${Leave::class.simpleName!!}(duration=$duration, timestamp=$timestamp)"
            }
        }
    }

    sealed class Performance : AnalyticsEvent() {
        /**
         * Equality and hashCode use only message and duration, not session or timestamp, so two
         * launches with the same values are equal whenever they happened.
         */
        class Launch(val message: String, val duration: Duration) : Performance() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Launch) return false

                if (message != other.message) return false
                if (duration != other.duration) return false

                return true
            }

            override fun hashCode(): Int {
                var result = message.hashCode()
                result = 31 * result + duration.hashCode()
                return result
            }

            override fun toString(): String {
                return "${Launch::class.simpleName}(message=$message, duration=$duration)"
            }
        }

        /**
         * Equality is by message alone, and the hash is the message's own hash, consistent with
         * equals.
         */
        class LowMemory(val message: String) : Performance() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LowMemory) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "${LowMemory::class.simpleName}(message=$message)"
            }
        }

        /**
         * All eight constructor fields take part in equals and in hashCode, in the same order, so
         * the two stay consistent.
         */
        class Network(
            val message: String,
            val duration: Duration,
            val method: HttpMethod,
            val url: String,
            val query: String,
            val bytesSent: Long,
            val bytesReceived: Long,
            val statusCode: Int
        ) : Performance() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Network) return false

                if (message != other.message) return false
                if (duration != other.duration) return false
                if (method != other.method) return false
                if (url != other.url) return false
                if (query != other.query) return false
                if (bytesSent != other.bytesSent) return false
                if (bytesReceived != other.bytesReceived) return false
                if (statusCode != other.statusCode) return false

                return true
            }

            override fun hashCode(): Int {
                var result = message.hashCode()
                result = 31 * result + duration.hashCode()
                result = 31 * result + method.hashCode()
                result = 31 * result + url.hashCode()
                result = 31 * result + query.hashCode()
                result = 31 * result + bytesSent.hashCode()
                result = 31 * result + bytesReceived.hashCode()
                result = 31 * result + statusCode.hashCode()
                return result
            }

            override fun toString(): String {
                return "${Network::class.simpleName}(" +
                    "message=$message, " +
                    "duration=$duration, " +
                    "method=$method, " +
                    "url=$url, " +
                    "query=$query, " +
                    "bytesSent=$bytesSent, " +
                    "bytesReceived=$bytesReceived, " +
                    "statusCode=$statusCode" +
                    ")"
            }
        }
    }

    /**
     * Every Search event carries the id of the search session it belongs to. Subclasses compare by
     * that id plus their baseEvent and ignore timestamp and session.
     */
    sealed class Search : AnalyticsEvent() {
        abstract val searchSessionId: AnalyticsSessionId

        /**
         * Pairs a session id with a Performed event from AnalyticsSession.Type.Search. The hash is
         * searchSessionId.hashCode() * 31 + baseEvent.hashCode(), matching the two fields equals
         * checks.
         */
        class Performed(
            override val searchSessionId: AnalyticsSessionId,
            val baseEvent: AnalyticsSession.Type.Search.Event.Performed,
        ) : Search() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Performed) return false

                if (searchSessionId != other.searchSessionId) return false
                if (baseEvent != other.baseEvent) return false

                return true
            }

            override fun hashCode(): Int {
                return searchSessionId.hashCode() * 31 + baseEvent.hashCode()
            }

            override fun toString(): String {
                return "${Performed::class.simpleName}(searchSessionId=$searchSessionId, baseEvent=$baseEvent)"
            }
        }

        /**
         * Inside Search, the name Action refers to this nested class, not AnalyticsEvent.Action.
         * Code in this scope that wants the generic Action must qualify it.
         */
        sealed class Action : Search() {
            abstract val baseEvent: AnalyticsSession.Type.Search.Event.Action

            /**
             * Click, Swipe and Conversion repeat one pattern: they narrow baseEvent to the
             * matching Action subtype, and equality covers only searchSessionId and baseEvent.
             */
            class Click(
                override val searchSessionId: AnalyticsSessionId,
                override val baseEvent: AnalyticsSession.Type.Search.Event.Action.Click,
            ) : Action() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Click) return false

                    if (searchSessionId != other.searchSessionId) return false
                    if (baseEvent != other.baseEvent) return false

                    return true
                }

                override fun hashCode(): Int {
                    return searchSessionId.hashCode() * 31 + baseEvent.hashCode()
                }

                override fun toString(): String {
                    return "${Click::class.simpleName}(searchSessionId=$searchSessionId, baseEvent=$baseEvent)"
                }
            }

            class Swipe(
                override val searchSessionId: AnalyticsSessionId,
                override val baseEvent: AnalyticsSession.Type.Search.Event.Action.Swipe,
            ) : Action() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Swipe) return false

                    if (searchSessionId != other.searchSessionId) return false
                    if (baseEvent != other.baseEvent) return false

                    return true
                }

                override fun hashCode(): Int {
                    return searchSessionId.hashCode() * 31 + baseEvent.hashCode()
                }

                override fun toString(): String {
                    return "${Swipe::class.simpleName}(searchSessionId=$searchSessionId, baseEvent=$baseEvent)"
                }
            }

            class Conversion(
                override val searchSessionId: AnalyticsSessionId,
                override val baseEvent: AnalyticsSession.Type.Search.Event.Action.Conversion,
            ) : Action() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Conversion) return false

                    if (searchSessionId != other.searchSessionId) return false
                    if (baseEvent != other.baseEvent) return false

                    return true
                }

                override fun hashCode(): Int {
                    return searchSessionId.hashCode() * 31 + baseEvent.hashCode()
                }

                override fun toString(): String {
                    return "${Conversion::class.simpleName}(searchSessionId=$searchSessionId, baseEvent=$baseEvent)"
                }
            }
        }
    }

    /**
     * The constructor is private, so only classes nested here can subclass Action. Outside code
     * gets instances through the companion's invoke.
     */
    abstract class Action private constructor(
        val name: String,
        val category: String,
        val label: String = "",
        val params: Map<String, Any> = emptyMap()
    ) : AnalyticsEvent() {
        companion object {
            /**
             * Makes Action(name, ...) read like a constructor call while returning the private
             * Impl subclass. A blank name fails the init require and throws
             * IllegalArgumentException.
             */
            operator fun invoke(
                name: String,
                category: String = "",
                label: String = "",
                params: Map<String, Any> = emptyMap()
            ): Action {
                return Impl(name, category, label, params)
            }

            @Deprecated(
                "Use invoke and explicitly pass the desired category instead",
                level = DeprecationLevel.WARNING
            )
            /**
             * Same as invoke but always uses the category "cta".
             */
            fun withDefaultCategory(
                name: String,
                label: String = "",
                params: Map<String, Any> = emptyMap()
            ): Action {
                return Impl(name, "cta", label, params)
            }
        }

        /**
         * Rejects empty and whitespace-only names, for every subclass as well as Impl.
         */
        init {
            require(name.isNotBlank())
        }

        /**
         * The runtime class is part of equality. Action("app_launch") builds an Impl, so it is not
         * equal to AppLaunch() even though name, category, label and params all match.
         */
        override fun equals(other: Any?): Boolean =
            other is Action &&
                other::class == this::class &&
                other.name == name &&
                other.category == category &&
                other.label == label &&
                other.params == params

        /**
         * The class is passed to hash alongside the fields equals checks.
         */
        override fun hashCode(): Int = hash(this::class, name, category, label, params)

        override fun toString(): String {
            return "${this::class.simpleName!!}(name='$name', category='$category', label='$label', params=$params)"
        }

        /**
         * The one concrete subclass behind invoke and withDefaultCategory. It adds nothing, so its
         * instances compare equal only to other Impl instances.
         */
        private class Impl(
            name: String,
            category: String,
            label: String,
            params: Map<String, Any>
        ) : Action(name, category, label, params)

        /**
         * Typed keys for Action params. expectedType records the value type, and the private
         * constructor limits the set to the objects nested here.
         */
        abstract class Param<T : Any> private constructor(
            val expectedType: KClass<T>,
            protected val primaryValue: String,
            vararg otherValues: String
        ) {
            /**
             * Holds the primary key plus any alternate spellings, with duplicates collapsed by the
             * set. For Referer this is {"referer", "referrer"}.
             */
            val values: Set<String> = setOf(primaryValue, *otherValues)

            /**
             * Always builds the pair with primaryValue, never an alternate. For example, Referer
             * to "x" gives "referer" to "x", and the generic T keeps the value the declared type.
             */
            infix fun to(that: T): Pair<String, T> = primaryValue to that

            object Url : Param<URI>(URI::class, "url") {
                /**
                 * An overload that parses the string with java.net.URI, so a malformed string
                 * throws URISyntaxException here. The stored value is the parsed URI.
                 */
                infix fun to(that: String): Pair<String, URI> = primaryValue to URI(that)
            }

            object Duration : Param<kotlin.time.Duration>(kotlin.time.Duration::class, "duration")

            object Referer : Param<String>(String::class, "referer", "referrer")
        }

        /**
         * AppLaunch, AppActive and AppInactive have fixed names, an empty category and no params.
         * They differ only by class and name.
         */
        class AppLaunch : Action("app_launch", "")

        class AppActive : Action("app_active", "")

        class AppInactive : Action("app_inactive", "")

        /**
         * A null duration would give empty params. Otherwise the duration goes under "duration"
         * after both require checks pass.
         */
        class AppActiveTime private constructor(duration: kotlin.time.Duration?) :
            Action(
                "active_time",
                "",
                params = duration?.let { value ->
                    mapOf(Param.Duration to value.also {
                        // Runs inside also, before the map is built. An infinite or negative value
                        // throws IllegalArgumentException during construction.
                        require(value.isFinite())
                        require(!value.isNegative())
                    })
                } ?: emptyMap()
            ) {
            // The public path: the time since the mark, measured when the event is constructed.
            constructor(startTime: TimeMark) : this(startTime.elapsedNow())
        }

        /**
         * The tab id is stored under the literal key "tabScreenId", not through a Param object.
         */
        class AppTabSelect(tabScreenId: String) :
            Action("app_tab_select", "", params = mapOf("tabScreenId" to tabScreenId))

        class TopTabSelect(tabScreenId: String) :
            Action("top_tab_select", "", params = mapOf("tabScreenId" to tabScreenId))

        /**
         * The failed screen goes under the key "failedScreen" with an empty category.
         */
        class MoleLoadError(failedScreen: String) :
            Action("mole_load_error", "", params = mapOf("failedScreen" to failedScreen))
    }

    /**
     * Submit carries the query and optional result counts and item ids for two result kinds.
     */
    sealed class SearchBar : AnalyticsEvent() {
        class Submit(
            val searchQuery: String,
            val foodNumResults: Int?,
            val foodItemIds: Set<String>?,
            val recipeNumResults: Int?,
            val recipeItemIds: Set<String>?
        ) : SearchBar() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Submit) return false

                if (searchQuery != other.searchQuery) return false
                if (foodNumResults != other.foodNumResults) return false
                if (foodItemIds != other.foodItemIds) return false
                if (recipeNumResults != other.recipeNumResults) return false
                if (recipeItemIds != other.recipeItemIds) return false

                return true
            }

            override fun hashCode(): Int {
                var result = searchQuery.hashCode()
                // A null count adds 0, the same as a count of 0. So null and 0 collide in the
                // hash, while equals still tells them apart.
                result = 31 * result + (foodNumResults ?: 0)
                result = 31 * result + (foodItemIds?.hashCode() ?: 0)
                result = 31 * result + (recipeNumResults ?: 0)
                result = 31 * result + (recipeItemIds?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "${Submit::class.simpleName}(" +
                    "searchQuery=$searchQuery, " +
                    "foodNumResults=$foodNumResults, " +
                    "foodItemIds=$foodItemIds, " +
                    "recipeNumResults=$recipeNumResults, " +
                    "recipeItemIds=$recipeItemIds" +
                    ")"
            }
        }

        class Focus protected constructor() : SearchBar() {
            // Not assigned anywhere in this class
            lateinit var searchQuery: String
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Focus) return false

                if (searchQuery != other.searchQuery) return false

                return true
            }

            override fun hashCode(): Int {
                return searchQuery.hashCode()
            }

            override fun toString(): String {
                return "${Focus::class.simpleName}(searchQuery=$searchQuery)"
            }
        }
    }

    /**
     * The optional follow-up fields default to null, and equality and hashCode treat null as a
     * distinct value.
     */
    class ContentRating(
        val contentId: String,
        val contentIdType: String,
        val ratingSystem: String,
        val ratingValue: Int,
        val followUpSystem: String? = null,
        val followUpValue: FollowUpValue? = null
    ) : AnalyticsEvent() {
        /**
         * When serialized with kotlinx.serialization, each constant is written as the lowercase
         * name in its SerialName rather than the enum constant's name.
         */
        @Serializable
        enum class FollowUpValue {
            @SerialName("long") LONG,
            @SerialName("irrelevant") IRRELEVANT,
            @SerialName("uneducational") UNEDUCATIONAL,
            @SerialName("unhelpful") UNHELPFUL,
            @SerialName("skip") SKIP,
        }

        /**
         * Compares all six fields, including both nullable follow-ups, and ignores timestamp and
         * session.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentRating) return false

            if (contentId != other.contentId) return false
            if (contentIdType != other.contentIdType) return false
            if (ratingSystem != other.ratingSystem) return false
            if (ratingValue != other.ratingValue) return false
            if (followUpSystem != other.followUpSystem) return false
            if (followUpValue != other.followUpValue) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contentId.hashCode()
            result = 31 * result + contentIdType.hashCode()
            result = 31 * result + ratingSystem.hashCode()
            result = 31 * result + ratingValue.hashCode()
            result = 31 * result + (followUpSystem?.hashCode() ?: 0)
            result = 31 * result + (followUpValue?.hashCode() ?: 0)
            return result
        }

        /**
         * The class name is written out here, while other types use the class's simpleName.
         */
        override fun toString(): String {
            return "ContentRating(contentId=$contentId, contentIdType=$contentIdType, ratingSystem=$ratingSystem, ratingValue=$ratingValue, followUpSystem=$followUpSystem, followUpValue=$followUpValue)"
        }
    }

    class ScreenBlockImpression(
        val blockId: String,
        val requestId: String
    ) : AnalyticsEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenBlockImpression) return false

            if (blockId != other.blockId) return false
            if (requestId != other.requestId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = blockId.hashCode()
            result = 31 * result + requestId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenBlockImpression(blockId=$blockId, requestId=$requestId)"
        }
    }

    class ScreenBlockAction(
        val blockAction: BlockActionType,
        val blockId: String,
        val requestId: String,
    ) : AnalyticsEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenBlockAction) return false

            if (blockAction != other.blockAction) return false
            if (blockId != other.blockId) return false
            if (requestId != other.requestId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = blockAction.hashCode()
            result = 31 * result + blockId.hashCode()
            result = 31 * result + requestId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenBlockAction(blockAction=$blockAction, blockId=$blockId, requestId=$requestId)"
        }

        /**
         * value holds the lowercase string for each type, for example "snooze" for SNOOZE.
         */
        enum class BlockActionType(val value: String) {
            CLICK("click"),
            DISMISS("dismiss"),
            OPTIONS("options"),
            SNOOZE("snooze"),
        }
    }

    /**
     * Takes the session as a constructor argument, replacing the lazy lookup in the base class.
     */
    class StartSession(
        override val session: AppSession,
        val notificationAccess: Boolean,
        params: Map<String, Any> = emptyMap()
    ) : AnalyticsEvent() {
        /**
         * Computed once at construction, so the system settings are those in force when the event
         * is built. In Map plus, right-hand entries win, so a caller key such as "dark_mode" is
         * replaced. text_scaling turns a factor into a rounded percentage: 1.125 gives 112.5,
         * which rounds to "113%".
         */
        val params: Map<String, Any> = params + mapOf(
            "dark_mode" to SystemSettings.isDarkMode,
            "screen_reader" to SystemSettings.isAccessibilityEnabled,
            "text_scaling" to "${(SystemSettings.textScaling * 100).roundToInt()}%"
        )

        /**
         * Taken from the supplied session, so the event time is the session's timestamp rather
         * than the moment this event is built or first read.
         */
        override val timestamp: Instant = session.timestamp
    }
}
